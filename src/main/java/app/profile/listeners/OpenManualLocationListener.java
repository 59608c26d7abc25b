/*
 * On click, opens ManualLocationActivity from the edit-profile screen, passing that activity to
 * ProfileUtils.startActivity as the starting context.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.belvemex.app.home.profile.EditProfileActivity;
import app.util.ProfileUtils;

public final class OpenManualLocationListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  public OpenManualLocationListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // No cast is needed because the held reference is already an activity.
    ProfileUtils.startActivity(activity, ManualLocationActivity.class);
  }
}

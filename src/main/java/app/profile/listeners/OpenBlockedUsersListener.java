/*
 * On click, starts BlockedUsersActivity through ProfileUtils.startActivity from the profile
 * screen's context.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.settings.BlockedUsersActivity;
import app.util.ProfileUtils;

public final class OpenBlockedUsersListener implements View.OnClickListener {
  private final MyProfileFragment profileScreen;

  public OpenBlockedUsersListener(MyProfileFragment profileScreen) {
    this.profileScreen = profileScreen;
  }

  @Override
  public final void onClick(View v) {
    // The screen's context must be an Activity, or the cast throws ClassCastException.
    ProfileUtils.startActivity((Activity) profileScreen.context, BlockedUsersActivity.class);
  }
}

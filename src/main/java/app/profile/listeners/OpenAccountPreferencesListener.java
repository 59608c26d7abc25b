/*
 * On click, starts AccountPreferencesActivity through ProfileUtils.startActivity, using the
 * profile screen's context as the starting activity.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;
import app.util.ProfileUtils;

public final class OpenAccountPreferencesListener implements View.OnClickListener {
  private final MyProfileFragment profileScreen;

  public OpenAccountPreferencesListener(MyProfileFragment profileScreen) {
    this.profileScreen = profileScreen;
  }

  @Override
  public final void onClick(View v) {
    // profileScreen.context must be an Activity, or this cast throws ClassCastException.
    ProfileUtils.startActivity((Activity) profileScreen.context, AccountPreferencesActivity.class);
  }
}

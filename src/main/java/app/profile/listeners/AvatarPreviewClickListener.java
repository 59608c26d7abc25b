package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ActivityNavigator;

/**
 * Opens the preview of the current profile from the profile screen.
 */
public final class AvatarPreviewClickListener implements View.OnClickListener {
  private final MyProfileFragment profileScreen;

  /**
   * navigate reads the profile's object id at click time, so a null profile throws when tapped.
   */
  public AvatarPreviewClickListener(MyProfileFragment profileScreen) {
    this.profileScreen = profileScreen;
  }

  @Override
  public final void onClick(View v) {
    // The context is cast to Activity and must be attached.
    ActivityNavigator.navigate((Activity) profileScreen.context, profileScreen.profile, true);
  }
}

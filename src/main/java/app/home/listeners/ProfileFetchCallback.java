/*
 * Finishes a user fetch started from HomeActivity. On success it opens a chat with the user if
 * screenName is "MESSAGES", and the user's profile otherwise; on either outcome it dismisses the
 * progress dialog.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import com.parse.GetCallback;
import com.parse.ParseException;
import app.model.AppUser;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;

import java.util.Objects;

public final class ProfileFetchCallback implements GetCallback<AppUser> {
  public final HomeActivity activity;

  @Override
  public final void done(AppUser user, ParseException parseException) {
    HomeActivity activity = this.activity;
    Objects.requireNonNull(activity);
    // A failed fetch only closes the dialog, and the error is not shown to the user.
    if (parseException == null) {
      if (activity.screenName.equals("MESSAGES")) {
        ProfileUtils.openChat(activity, user);
      } else {
        ActivityNavigator.openProfile(activity, user, false);
      }
      ProfileUtils.dismissProgressDialog(activity);
    } else {
      ProfileUtils.dismissProgressDialog(activity);
    }
  }

  public ProfileFetchCallback(HomeActivity activity) {
    this.activity = activity;
  }
}

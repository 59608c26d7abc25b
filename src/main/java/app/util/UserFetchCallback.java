/*
 * Parse get callback for a user loaded from a notification. It dismisses the progress dialog in
 * every outcome, and on success opens the screen that matches type. "FAVORITED_YOU", "VISITOR" and
 * "MATCHES" open the profile, "LIKED_YOU" opens HomeActivity, and "MESSAGES" opens a chat.
 * "CUBE_LIVE" opens the profile from the application's current activity instead of the held one.
 * Any other type does nothing more. A null type throws NullPointerException at the switch.
 */
package app.util;

import android.app.Activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.HomeActivity;

import app.model.AppUser;

public final class UserFetchCallback implements GetCallback<AppUser> {

    public final Activity activity;
    public final String type;

    public UserFetchCallback(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void done(final AppUser user, final ParseException exception) {
        if (exception == null) {
            ProfileUtils.dismissProgressDialog(activity);
            // Opens the screen that belongs to the notification type
            switch (type) {
                case "FAVORITED_YOU":
                case "VISITOR":
                case "MATCHES":
                    ActivityNavigator.openProfile(activity, user, false);
                    break;
                case "LIKED_YOU":
                    ProfileUtils.startActivity(activity, HomeActivity.class);
                    break;
                case "MESSAGES":
                    ProfileUtils.openChat(activity, user);
                    break;
                case "CUBE_LIVE":
                    // Uses the application's current activity, which may differ from the activity
                    // that started the load.
                    ActivityNavigator.openProfile(Application.getInstance().currentActivity, user, false);
                    break;
                default:
                    break;
            }
        } else {
            // A failed fetch only closes the dialog, and no screen is opened.
            ProfileUtils.dismissProgressDialog(activity);
        }
    }
}

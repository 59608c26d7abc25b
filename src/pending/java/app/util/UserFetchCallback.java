package app.util;

import android.app.Activity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.HomeActivity;

import app.model.AppUser;

/**
 * Hides the loading indicator and opens the screen for the notification type.
 */
public final class UserFetchCallback implements GetCallback {

    public final Activity activity;
    public final String type;

    public UserFetchCallback(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void done(final Object obj, final Throwable throwable) {
        AppUser user = (AppUser) obj;
        ParseException exception = (ParseException) throwable;
        // Loading is hidden on both paths. On failure nothing else happens.
        if (exception == null) {
            ProfileUtils.hideLoading(activity);
            // Opens the screen that belongs to the notification type
            switch (type) {
                case "FAVORITED_YOU":
                case "VISITOR":
                case "MATCHES":
                    UserProfileHelper.openProfile(activity, user, false);
                    break;
                case "LIKED_YOU":
                    ProfileUtils.startActivity(activity, HomeActivity.class);
                    break;
                case "MESSAGES":
                    ProfileUtils.openChat(activity, user);
                    break;
                case "CUBE_LIVE":
                    // Opens the profile from the application's current activity, not from the one
                    // passed in.
                    UserProfileHelper.openProfile(Application.getInstance().currentActivity, user, false);
                    break;
                // An unknown type only hides loading.
                default:
                    break;
            }
        } else {
            ProfileUtils.hideLoading(activity);
        }
    }
}

/*
 * Parse save callback for the user update during Google login. Success calls
 * WelcomeActivity.completeLogin; failure dismisses the progress dialog, shows the error message as
 * a toast and logs the failure.
 */
package app.auth.listeners;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.auth.WelcomeActivity;

import app.util.ProfileUtils;

public final class GoogleUserUpdateCallback implements SaveCallback {
    public final WelcomeActivity activity;

    @Override
    public final void done(ParseException parseException) {
        WelcomeActivity activity = this.activity;
        if (parseException != null) {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, parseException.getMessage(), true);
            Log.d("GOOGLE_LOGIN", "Parse User failed to update");
            return;
        }
        Log.d("GOOGLE_LOGIN", "Parse User updated to to login");
        activity.completeLogin();
    }

    public GoogleUserUpdateCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}

/*
 * Parse save callback for the Google login. On success it passes control to
 * WelcomeActivity.completeLogin. On failure it closes the progress dialog, shows the error message
 * as a toast and logs it.
 */
package app.auth.listeners;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.auth.WelcomeActivity;

import app.util.ProfileUtils;

public final class GoogleSaveCallback implements SaveCallback {
    public final WelcomeActivity activity;

    @Override
    public final void done(ParseException parseException) {
        WelcomeActivity activity = this.activity;
        if (parseException != null) {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, parseException.getMessage(), true);
            StringBuilder message = new StringBuilder("Failed to save Google data to Server");
            // The exception message is appended straight after the fixed text, with no separator
            // between them.
            message.append(parseException.getMessage());
            Log.d("GOOGLE_LOGIN", message.toString());
            return;
        }
        Log.d("GOOGLE_LOGIN", "Saved Google to Server");
        activity.completeLogin();
        Log.d("GOOGLE_LOGIN", "url: null");
    }

    public GoogleSaveCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}

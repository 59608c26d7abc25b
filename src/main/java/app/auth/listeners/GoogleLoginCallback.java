package app.auth.listeners;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;

import app.util.ProfileUtils;

/**
 * Result of the Parse login with the Google account. A new user is filled from the Google account
 * (name, first name, email) and saved; an existing one is saved as is. Both saves end in
 * WelcomeActivity.completeLogin().
 */
public final class GoogleLoginCallback implements LogInCallback {
    public final WelcomeActivity activity;

    @Override
    public final void done(ParseUser user, ParseException parseException) {
        WelcomeActivity activity = this.activity;
        // A null user means the login failed: the dialog closes and the error message is shown, or
        // a generic one without an exception.
        if (user == null) {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, parseException != null ? parseException.getMessage()
                    : activity.getString(R.string.error_ocurred), true);
            return;
        }
        if (user.isNew()) {
            // The account is read again here; with none signed in, the new user is saved without
            // name or email.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                String name = account.getDisplayName();
                if (name != null && !name.trim().isEmpty()) {
                    user.put("name", name.trim());
                    // The first word of the trimmed name; index 0 exists even when the name has no
                    // space.
                    user.put("first_name", name.trim().split(" ")[0]);
                }
                if (account.getEmail() != null) {
                    user.put("email", account.getEmail());
                }
            }
            user.saveInBackground(new GoogleSaveCallback(activity));
        } else {
            // An existing user is saved unchanged, through its own callback.
            user.saveInBackground(new GoogleUserUpdateCallback(activity));
        }
    }

    public GoogleLoginCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}

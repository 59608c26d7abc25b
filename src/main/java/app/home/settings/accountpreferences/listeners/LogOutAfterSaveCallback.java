/*
 * Completion handler for the sign-out save that removed the installation field. Only after that
 * save succeeds does it start an asynchronous Parse logout handled by SignOutCallback; if the save
 * fails the user stays signed in.
 */
package app.home.settings.accountpreferences.listeners;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.util.ProfileUtils;

public final class LogOutAfterSaveCallback implements SaveCallback {
    private final AccountPreferencesActivity activity;

    public LogOutAfterSaveCallback(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            ParseUser.logOutInBackground(new SignOutCallback(activity));
        } else {
            // ConfirmDeleteClickListener showed the progress dialog, so this failure path must
            // dismiss it.
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.error_ocurred),
                    true
            );
        }
    }
}

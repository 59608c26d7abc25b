package app.home.settings.accountpreferences.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.util.ProfileUtils;

/**
 * Runs after the user object is saved during account deletion; on success it deletes the user and
 * hands the outcome to DeleteAccountCallback on the main thread.
 */
public final class SaveSessionCallback implements SaveCallback {

    private final AccountPreferencesActivity activity;

    public SaveSessionCallback(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            activity.currentUser.deleteInBackground(new DeleteAccountCallback(activity));
        } else {
            // A failed save stops the chain, so DeleteAccountCallback is never invoked.
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.error_ocurred),
                    true
            );
        }
    }
}

/*
 * Completion handler for saving the DeletedUser archive record: once the archive is stored it
 * calls deleteAccount, and on failure it logs the message, hides the progress dialog and leaves
 * the account in place.
 */
package app.home.settings.accountpreferences.listeners;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.util.ProfileUtils;

public final class DeleteUserCallback implements SaveCallback {
    private final AccountPreferencesActivity activity;

    public DeleteUserCallback(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            //DELETE USER FUNCTION
            activity.deleteAccount();
        } else {
            Log.d("TAG", "deleteUser: " + e.getMessage());
            ProfileUtils.dismissProgressDialog(activity);
            // Unlike the other callbacks, this shows fixed English text rather than
            // R.string.error_ocurred.
            Toast.makeText(activity, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Completion handler for the asynchronous Parse logout that ends the sign-out chain started in
 * ConfirmDeleteClickListener. On success it hides the progress dialog, shows the sign-out toast
 * and replaces the whole task with WelcomeActivity; on failure it hides the dialog and shows an
 * error while the screen stays open.
 */
package app.home.settings.accountpreferences.listeners;

import android.content.Intent;

import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.util.ProfileUtils;

public final class SignOutCallback implements LogOutCallback {

    private final AccountPreferencesActivity activity;

    public SignOutCallback(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.profile_account_signout_success),
                    false
            );
            Intent intent = new Intent(activity, WelcomeActivity.class);
            // CLEAR_TASK works only together with NEW_TASK; the pair leaves WelcomeActivity as the
            // sole activity, so Back cannot reach the settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();

        } else {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.error_ocurred),
                    true
            );
        }
    }
}

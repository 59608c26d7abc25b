package app.home.settings.accountpreferences.listeners;

import com.parse.ParseException;
import com.parse.ParseObject$52;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.model.AppUser;
import app.util.ProfileUtils;
import lib.callbacks.ParseCallbacks;
import tasks.ChainedContinuation;
import tasks.PendingTask;

import java.util.concurrent.Executor;

/**
 * Runs after the user object is saved during account deletion; on success it chains a further task
 * onto the session token fetch and hands the outcome to DeleteAccountCallback on the main thread.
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
            AppUser user = activity.currentUser;
            DeleteAccountCallback callback = new DeleteAccountCallback(activity);
            // chained onto the task that fetches the current session token
            PendingTask sessionTokenTask = ParseUser.getCurrentSessionTokenAsync();
            ParseObject$52 sessionContinuation = new ParseObject$52(user);
            Executor executor = PendingTask.defaultExecutor;
            // The chained task runs on the default executor, and the result is delivered on the
            // main thread because the callback touches UI.
            ParseCallbacks.callbackOnMainThreadAsync(
                    sessionTokenTask.chain(new ChainedContinuation(sessionTokenTask, sessionContinuation), executor, null),
                    callback
            );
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

/*
 * Completion handler for deleting the user object in Parse. On success it logs out, shows a
 * success toast, resets the stored app language to English and applies it to the activity's
 * resources, then restarts at WelcomeActivity in a fresh task; on failure it only hides the
 * progress dialog and shows an error.
 */
package app.home.settings.accountpreferences.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.util.ProfileUtils;

import java.util.Locale;

public final class DeleteAccountCallback implements DeleteCallback {
    private final AccountPreferencesActivity activity;

    public DeleteAccountCallback(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            // The deleted user stops being the current one.
            ParseUser.logOut();
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.success_delete_acc),
                    false
            );
            // Stored as KEY_LANGUAGE in application_preferences so the English setting persists
            // after this screen closes; apply writes it asynchronously.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putString("KEY_LANGUAGE", "en");
            sharedPreferencesEditor.apply();
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            // The new Configuration carries only the locale, so strings loaded afterwards through
            // these resources come out in English.
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getResources().updateConfiguration(
                    config,
                    activity.getResources().getDisplayMetrics()
            );
            Intent intent = new Intent(activity, WelcomeActivity.class);
            // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
            // cannot return to the deleted account's screens.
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
            // The error is also printed to the log, the only trace of which delete failed.
            e.printStackTrace();
        }

    }
}

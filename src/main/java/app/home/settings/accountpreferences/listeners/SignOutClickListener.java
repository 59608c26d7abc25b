/*
 * Click handler for the sign-out button that asks the activity to show its confirmation dialog
 * with option 2, a value ConfirmDeleteClickListener handles as signing out.
 */
package app.home.settings.accountpreferences.listeners;

import android.view.View;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class SignOutClickListener implements View.OnClickListener {
    private final AccountPreferencesActivity activity;

    public SignOutClickListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showConfirmDialog(2);
    }
}

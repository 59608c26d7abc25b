/*
 * Click handler for the delete-account button that only asks the activity to show its confirmation
 * dialog with option 1, the value ConfirmDeleteClickListener handles as deletion.
 */
package app.home.settings.accountpreferences.listeners;

import android.view.View;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    private final AccountPreferencesActivity activity;

    public DeleteAccountClickListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showConfirmDialog(1);
    }
}

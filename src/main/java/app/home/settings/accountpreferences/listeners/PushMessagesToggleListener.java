/*
 * Switch listener for the messages push setting that writes the opposite of the switch state into
 * pushMessages and queues the user for saving.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class PushMessagesToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public PushMessagesToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted mapping: checking stores false and unchecking stores true, matching the other
        // push switches in this package.
        if (isChecked) {
            activity.currentUser.put("pushMessages", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("pushMessages", true);
            activity.currentUser.saveEventually();
        }
    }
}

/*
 * Switch listener that writes the switch state into the current user's privacyAlmostInvisible
 * field and queues a save, so a checked switch stores true and an unchecked one stores false.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class AlmostInvisibleToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public AlmostInvisibleToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // saveEventually queues the write instead of failing when there is no connection.
        if (isChecked) {
            activity.currentUser.put("privacyAlmostInvisible", true);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("privacyAlmostInvisible", false);
            activity.currentUser.saveEventually();
        }
    }
}

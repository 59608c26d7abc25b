/*
 * Switch listener that writes the inverse of the switch state into the current user's
 * privacyShowDistance field and queues the user for saving.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class ShowDistanceToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public ShowDistanceToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: checking stores false, so the field is true only while the switch is off.
        if (isChecked) {
            activity.currentUser.put("privacyShowDistance", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("privacyShowDistance", true);
            activity.currentUser.saveEventually();
        }
    }
}

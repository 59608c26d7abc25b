/*
 * Switch listener that stores the switch state as the current user's privacyHidePremiumStatus,
 * true when checked and false when unchecked, and queues the user for saving.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class HidePremiumStatusToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public HidePremiumStatusToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unlike the push, distance and online-status switches, this one stores the state as is
        // instead of inverting it.
        if (isChecked) {
            activity.currentUser.put("privacyHidePremiumStatus", true);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("privacyHidePremiumStatus", false);
            activity.currentUser.saveEventually();
        }
    }
}

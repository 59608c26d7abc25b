/*
 * Switch listener for the matches push setting that stores the inverse of the switch state in
 * pushMatches and queues a save.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class PushMatchesToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public PushMatchesToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: checked stores false, unchecked stores true; code that initialises the switch
        // from pushMatches must apply the same inversion.
        if (isChecked) {
            activity.currentUser.put("pushMatches", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("pushMatches", true);
            activity.currentUser.saveEventually();
        }
    }
}

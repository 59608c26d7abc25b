/*
 * Switch listener that writes the inverse of the switch state into the current user's
 * privacyShowOnlineStatus field and queues a save.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class ShowOnlineStatusToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public ShowOnlineStatusToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted mapping: a checked switch stores false and an unchecked one stores true, unlike
        // the almost-invisible and cloaked switches.
        if (isChecked) {
            activity.currentUser.put("privacyShowOnlineStatus", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("privacyShowOnlineStatus", true);
            activity.currentUser.saveEventually();
        }
    }
}

/*
 * Switch listener for the profile-visitor push setting that stores the inverse of the switch state
 * in pushProfileVisitor and queues a save.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class PushProfileVisitorToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public PushProfileVisitorToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: a checked switch saves false and an unchecked one saves true, so code that
        // sets this switch from the stored field must invert it too.
        if (isChecked) {
            activity.currentUser.put("pushProfileVisitor", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("pushProfileVisitor", true);
            activity.currentUser.saveEventually();
        }
    }
}

/*
 * Switch listener for the liked-you push setting that stores the opposite of the switch state in
 * pushLikedYou and queues a save.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class PushLikedYouToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public PushLikedYouToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted mapping: a checked switch saves false and an unchecked one saves true, so the
        // switch reads as an opt-out of this push.
        if (isChecked) {
            activity.currentUser.put("pushLikedYou", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("pushLikedYou", true);
            activity.currentUser.saveEventually();
        }
    }
}

/*
 * Switch listener for the favorited-you push setting that writes the inverse of the switch state
 * into pushFavoritedYou and queues a save.
 */
package app.home.settings.accountpreferences.listeners;

import android.widget.CompoundButton;

import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

public final class PushFavoritedYouToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountPreferencesActivity activity;

    public PushFavoritedYouToggleListener(AccountPreferencesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: checking the switch stores false and unchecking stores true, so any code that
        // sets the switch from this field has to invert it the same way.
        if (isChecked) {
            activity.currentUser.put("pushFavoritedYou", false);
            activity.currentUser.saveEventually();
        } else {
            activity.currentUser.put("pushFavoritedYou", true);
            activity.currentUser.saveEventually();
        }
    }
}

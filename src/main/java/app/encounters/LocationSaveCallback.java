/*
 * Continues after the current user's location save: on success the user is fetched if needed and
 * ReloadEncountersCallback takes over, and on failure the fragment hides its content and shows the
 * map image with a retry message.
 */
package app.encounters;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;

public final class LocationSaveCallback implements SaveCallback {
    public final EncountersFragment fragment;
    @Override
    public final void done(ParseException parseException) {
        EncountersFragment encountersFragment = this.fragment;
        if (parseException == null) {
            encountersFragment.currentUser.fetchIfNeededInBackground(new ReloadEncountersCallback(encountersFragment));
            return;
        }
        encountersFragment.setContentVisible(false);
        encountersFragment.imageView.setImageResource(R.drawable.map);
        encountersFragment.titleText.setText(R.string.permission_alert);
        encountersFragment.briefText.setText(R.string.faailed_try_again);
    }

    public LocationSaveCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}

/*
 * Handles a query for user profiles. A non-empty result replaces the fragment's profile list in
 * random order and shows the card stack. An empty result shows a no-one-nearby message. A failure
 * shows a message chosen by the Parse error code, or, for an invalid session token, logs out and
 * returns to the welcome screen.
 */
package app.encounters;

import android.app.Activity;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;

import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.Collections;
import java.util.List;

public final class EncountersQueryCallback implements FindCallback<AppUser> {
    public final EncountersFragment fragment;

    public EncountersQueryCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void done(List<AppUser> users, ParseException exception) {
        EncountersFragment encountersFragment = this.fragment;
        // A null list is taken to mean failure, so exception is assumed non-null on that path.
        if (users != null) {
            if (users.size() > 0) {
                encountersFragment.profiles.clear();
                encountersFragment.profiles.addAll(users);
                // The shuffle happens before notifyDataSetChanged, so the adapter draws only the
                // final order.
                Collections.shuffle(encountersFragment.profiles);
                encountersFragment.cardAdapter.notifyDataSetChanged();
                encountersFragment.setContentVisible(true);
                return;
            }
            encountersFragment.setContentVisible(false);
            encountersFragment.profiles.clear();
            // setContentVisible(false) leaves emptyLayout as it was, so it is made visible here
            // along with emptyView.
            encountersFragment.emptyLayout.setVisibility(View.VISIBLE);
            encountersFragment.emptyView.setVisibility(View.VISIBLE);
            encountersFragment.imageView.setImageResource(R.drawable.ic_encounters_achievement);
            encountersFragment.titleText.setText(R.string.you_dont_have_any_people_near);
            encountersFragment.briefText.setText(R.string.no_one_found_update);
            return;
        }
        encountersFragment.setContentVisible(false);
        int code = exception.getCode();
        if (code == ParseException.CONNECTION_FAILED) {
            encountersFragment.imageView.setImageResource(R.drawable.ic_internet_not_found);
            encountersFragment.titleText.setText(R.string.not_internet_connection);
            encountersFragment.briefText.setText(R.string.settings_no_inte);
        } else if (code == ParseException.INVALID_SESSION_TOKEN) {
            // Logging out clears the cached user and startActivityAndFinish leaves this screen, so
            // no message is set on this branch.
            ParseUser.logOut();
            Activity activity = (Activity) encountersFragment.context;
            ProfileUtils.startActivityAndFinish(activity, WelcomeActivity.class);
        } else {
            encountersFragment.imageView.setImageResource(R.drawable.ic_close);
            encountersFragment.titleText.setText(R.string.error_ocurred);
            encountersFragment.briefText.setText(exception.getLocalizedMessage());
        }
    }
}

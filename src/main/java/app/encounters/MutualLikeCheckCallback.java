/*
 * Runs when a save completes. If the save succeeded, it looks up the first activity record sent
 * from the held user to the fragment's current user and hands the lookup result to
 * MarkSeenCallback. A failed save ends here with no query and no message.
 */
package app.encounters;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import app.model.ActivityRecord;
import app.model.AppUser;

import java.util.Objects;

public final class MutualLikeCheckCallback implements SaveCallback {
    public final EncountersFragment fragment;
    public final AppUser user;
    @Override
    public final void done(ParseException parseException) {
        EncountersFragment encountersFragment = this.fragment;
        AppUser appUser = this.user;
        Objects.requireNonNull(encountersFragment);
        if (parseException == null) {
            ParseQuery<ActivityRecord> query = ActivityRecord.getQuery();
            query.whereEqualTo("from_user", appUser);
            query.whereEqualTo("to_user", encountersFragment.currentUser);
            query.getFirstInBackground(MarkSeenCallback.INSTANCE);
        }
    }

    public MutualLikeCheckCallback(EncountersFragment encountersFragment, AppUser appUser) {
        this.fragment = encountersFragment;
        this.user = appUser;
    }
}

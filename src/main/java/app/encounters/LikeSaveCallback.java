package app.encounters;

import android.app.Activity;

import com.belvemex.app.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.AppUser;
import app.tasks.ParseCallbacks;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;

/**
 * After a like is saved, sends a LIKED_YOU event to the liked user and opens the match screen when
 * they had liked back.
 */
public final class LikeSaveCallback implements SaveCallback {
    public final AppUser user;
    public final EncountersFragment fragment;

    public LikeSaveCallback(EncountersFragment encountersFragment, AppUser appUser) {
        this.fragment = encountersFragment;
        this.user = appUser;
    }

    @Override
    public final void done(ParseException exception) {
        EncountersFragment fragment1 = this.fragment;
        AppUser user1 = this.user;
        // On a save error the user is told, and nobody is notified.
        if (exception == null) {
            ParseCallbacks.logInteraction(fragment1.currentUser, user1, "LIKED_YOU", null);

            ActivityNavigator.onUserLiked(user1, (Activity) fragment1.context);
        } else {
            ProfileUtils.showStatusToast((Activity) fragment1.context, fragment1.context.getString(R.string.error_ocurred), true);
        }
    }
}

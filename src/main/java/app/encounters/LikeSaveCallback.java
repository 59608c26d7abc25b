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
        EncountersFragment fragment = this.fragment;
        AppUser likedUser = this.user;
        // On a save error the user is told, and nobody is notified.
        if (exception == null) {
            ParseCallbacks.sendPush(fragment.currentUser, likedUser, "LIKED_YOU", null);

            ActivityNavigator.onUserLiked(likedUser, (Activity) fragment.context);
        } else {
            ProfileUtils.showStatusToast((Activity) fragment.context, fragment.context.getString(R.string.error_ocurred), true);
        }
    }
}

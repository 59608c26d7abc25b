/*
 * Parse save callback for a like that was recorded. On success it logs, sends a "LIKED_YOU" push
 * from currentUser to otherUser, and calls ActivityNavigator.onUserLiked. On failure it only logs
 * the exception under the "CardStackView:saveMatch" tag.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.AppUser;
import app.tasks.ParseCallbacks;

public final class MatchSaveCallback implements SaveCallback {

    public final AppUser currentUser;
    public final AppUser otherUser;
    public final Activity activity;

    public MatchSaveCallback(AppUser currentUser, AppUser otherUser, Activity activity) {
        this.currentUser = currentUser;
        this.otherUser = otherUser;
        this.activity = activity;
    }

    @Override
    public final void done(final ParseException exception) {
        // Only on success are sendPush and onUserLiked called.
        if (exception == null) {
            Log.d("CardStackView", "saveMatch");
            // The push goes out before navigation, and the trailing null argument is passed
            // through unchanged.
            ParseCallbacks.sendPush(currentUser, otherUser, "LIKED_YOU", null);
            ActivityNavigator.onUserLiked(otherUser, activity);
        } else {
            Log.d("CardStackView:saveMatch", exception.toString());
        }
    }
}

package app.util;

import android.app.Activity;
import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.AppUser;

import f.f.d.c0.n.j_2;

/**
 * Follows up on a saved like.
 */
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
    public final void done(final Throwable throwable) {
        Exception exception = (ParseException) throwable;
        // Only on success are j_2.a and handleLikeSaved called.
        if (exception == null) {
            Log.d("CardStackView", "saveMatch");
            // Passes "LIKED_YOU" as the type with a null last argument.
            j_2.a(currentUser, otherUser, "LIKED_YOU", null);
            UserProfileHelper.handleLikeSaved(otherUser, activity);
        } else {
            // On failure the error is only logged.
            Log.d("CardStackView:saveMatch", exception.toString());
        }
    }
}

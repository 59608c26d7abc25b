package app.encounters;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.AppUser;
import app.util.ActivityNavigator;

/**
 * After a like is saved, sends a LIKED_YOU event to the liked user and opens their profile.
 */
public final class LikeSaveCallback implements SaveCallback {
    public final AppUser user;
    public final EncountersFragment fragment;

    public LikeSaveCallback(EncountersFragment encountersFragment, AppUser appUser) {
        this.fragment = encountersFragment;
        this.user = appUser;
    }

    @Override
    public final void done(Throwable e) {
        ParseException exception = (ParseException) e;
        EncountersFragment fragment1 = this.fragment;
        AppUser user1 = this.user;
        // On a save error the user gets no notification and no navigation.
        if (exception == null) {
            f.f.d.c0.n.j_2.a(fragment1.currentUser, user1, "LIKED_YOU", null);

            ActivityNavigator.openProfile(user1, (Activity) fragment1.context);
        }
    }
}

package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.AppUser;

/**
 * Reloads encounters after a user fetch, whether or not the fetch succeeded.
 */
public final class ReloadEncountersCallback implements GetCallback {
    public final EncountersFragment fragment;

    public ReloadEncountersCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void done(Object object, Throwable e) {
        AppUser me = (AppUser) object;
        ParseException exception = (ParseException) e;
        this.fragment.loadEncounters();
    }
}

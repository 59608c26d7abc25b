/*
 * Reloads the encounter cards once a user fetch finishes. The reload runs whether or not the fetch
 * failed, since neither the user nor the exception is checked.
 */
package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.AppUser;

public final class ReloadEncountersCallback implements GetCallback<AppUser> {
    public final EncountersFragment fragment;

    public ReloadEncountersCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void done(AppUser me, ParseException exception) {
        this.fragment.loadEncounters();
    }
}

/*
 * Ignores the result of a user fetch, so SaveLocationCallback can refresh the user in the
 * background without reacting to the outcome.
 */
package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.AppUser;

public final class FetchUserCallback implements GetCallback<AppUser> {
    public static final FetchUserCallback INSTANCE = new FetchUserCallback();

    @Override
    public final void done(AppUser me, ParseException exception) {
    }
}

/*
 * After the user's new geopoint is saved, asks Parse to fetch the user if its data is not already
 * available; a failed save stops here. The fetch result goes to FetchUserCallback, which does
 * nothing with it, so the encounter cards are not reloaded on this path.
 */
package app.encounters;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SaveLocationCallback implements SaveCallback {
    public final LocationPermissionHandler handler;

    public SaveLocationCallback(LocationPermissionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void done(ParseException exception) {
        LocationPermissionHandler permissionHandler = this.handler;
        if (exception == null) {
            permissionHandler.fragment.currentUser.fetchIfNeededInBackground(FetchUserCallback.INSTANCE);
        }
    }
}

/*
 * Receives a device location for the encounters fragment. A location is stored as the current
 * user's "geopoint" and "hasGeopoint" is set before the user is saved, and LocationSaveCallback
 * continues the flow. A null location sends the fragment back to requestLocation.
 */
package app.encounters;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseGeoPoint;

import java.util.Objects;

public final class LocationCallback implements OnSuccessListener<Location> {
    public final EncountersFragment fragment;
    @Override
    public final void onSuccess(Location location) {
        EncountersFragment encountersFragment = this.fragment;
        Objects.requireNonNull(encountersFragment);
        if (location != null) {
            ParseGeoPoint parseGeoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            encountersFragment.currentUser.put("geopoint", parseGeoPoint);
            // NearbyUsersCallback only matches users whose hasGeopoint is true, so this flag must
            // be set with the geopoint.
            encountersFragment.currentUser.setHasGeopoint(true);
            encountersFragment.currentUser.saveInBackground(new LocationSaveCallback(encountersFragment));
            return;
        }
        encountersFragment.requestLocation();
    }

    public LocationCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}

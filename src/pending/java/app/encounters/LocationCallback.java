package app.encounters;

import android.location.Location;

import com.parse.ParseGeoPoint;

import java.util.Objects;

/**
 * Gets the device's last location, or null.
 */
public final class LocationCallback implements f.f.b.b.p.h_2 {
    public final EncountersFragment fragment;
    @Override
    public final void b(Object obj) {
        EncountersFragment encountersFragment = this.fragment;
        Location location = (Location) obj;
        Objects.requireNonNull(encountersFragment);
        // A known location is stored as the user's geopoint and saved; hasGeopoint is set so the
        // nearby-users query can match this user.
        if (location != null) {
            ParseGeoPoint parseGeoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            encountersFragment.currentUser.put("geopoint", parseGeoPoint);
            encountersFragment.currentUser.setHasGeopoint(true);
            f.f.d.c0.n.j_2.callbackOnMainThreadAsync(encountersFragment.currentUser.saveInBackground(), new LocationSaveCallback(encountersFragment));
            return;
        }
        // With no last location, a fresh location request is made.
        encountersFragment.requestLocation();
    }

    public LocationCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}

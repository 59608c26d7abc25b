/*
 * Stores the last known device location on the current user as a geopoint, sets the geopoint flag
 * and saves the user. After a successful save, SaveLocationCallback refreshes the user.
 */
package app.encounters;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseGeoPoint;

public final class LocationSuccessListener implements OnSuccessListener<Location> {
    public final LocationPermissionHandler owner;

    public LocationSuccessListener(LocationPermissionHandler locationPermissionHandler) {
        this.owner = locationPermissionHandler;
    }

    @Override
    public final void onSuccess(Location result) {
        LocationPermissionHandler locationPermissionHandler = this.owner;
        // The fused client returns null when it has no cached location, for example right after
        // location is turned on; in that case nothing is saved.
        if (result != null) {
            ParseGeoPoint point = new ParseGeoPoint(result.getLatitude(), result.getLongitude());
            locationPermissionHandler.fragment.currentUser.put("geopoint", point);
            locationPermissionHandler.fragment.currentUser.setHasGeopoint(true);
            locationPermissionHandler.fragment.currentUser.saveInBackground(new SaveLocationCallback(locationPermissionHandler));
        }
    }
}

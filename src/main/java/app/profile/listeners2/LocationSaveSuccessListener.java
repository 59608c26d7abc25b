/*
 * Success listener for a Play Services task whose result is a Location. It either saves the
 * position on the activity's current user or falls back to onLocationUnavailable.
 */
package app.profile.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseGeoPoint;
import com.belvemex.app.profileInfo.LocationActivity;

public final class LocationSaveSuccessListener implements OnSuccessListener<Object> {
    public final LocationActivity activity;

    public LocationSaveSuccessListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null result passes this cast unchanged; any non-Location result throws
        // ClassCastException.
        Location location = (Location) obj;
        if (location != null) {
            // Store the device position on the user object and save it
            ParseGeoPoint point = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            this.activity.currentUser.put("geopoint", point);
            this.activity.currentUser.setHasGeopoint(true);
            // The put and flag only change the local user object; LocationSaveCallback receives
            // the outcome of the background save.
            this.activity.currentUser.saveInBackground(new LocationSaveCallback(this.activity));
        } else {
            this.activity.onLocationUnavailable();
        }
    }
}

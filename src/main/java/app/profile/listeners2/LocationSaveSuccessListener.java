package app.profile.listeners2;

import android.location.Location;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.belvemex.app.profileInfo.LocationActivity;

import f.f.b.b.p.h_2;
import f.f.d.c0.n.j_2;

/**
 * Success handler for the device-location request; a null result is treated the same as a failure.
 */
public final class LocationSaveSuccessListener implements h_2 {
    public final LocationActivity activity;

    public LocationSaveSuccessListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object obj) {
        Location location = (Location) obj;
        // A successful request can still return no location, so null goes to the same path as a
        // failed lookup.
        if (location != null) {
            // Store the device position on the user object and save it
            ParseGeoPoint point = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            this.activity.userObject.put("geopoint", point);
            this.activity.userObject.h0(true);
            ParseObject userObject = this.activity.userObject;
            LocationSavedCallback callback = new LocationSavedCallback(this.activity);
            // The save result is delivered on the main thread, so the callback may touch the UI
            // directly.
            j_2.callbackOnMainThreadAsync(userObject.saveInBackground(), callback);
        } else {
            this.activity.onLocationUnavailable();
        }
    }
}

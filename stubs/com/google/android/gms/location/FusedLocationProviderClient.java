// Stand-in for Google Play services location (com.google.android.gms:play-services-location):
// FusedLocationProviderClient. The last location is Android's LocationManager last known location,
// GPS first, then network (a Robolectric run sets it through ShadowLocationManager).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Activity activity;

    public FusedLocationProviderClient(Activity activity) {
        this.activity = activity;
    }

    /** Completes with the last known location, or null when no provider has one. */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return Tasks.forResult(location);
        } catch (SecurityException e) {
            // Without the location permission the task fails, as Play services' does.
            return Tasks.forException(e);
        }
    }
}

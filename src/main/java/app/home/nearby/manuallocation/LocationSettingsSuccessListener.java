/*
 * Once the location settings check succeeds, asks again for fine and coarse location permission,
 * so the flow resumes in LocationPermissionCallback with a fresh last-location read.
 */
package app.home.nearby.manuallocation;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.greysonparrelli.permiso.Permiso;

public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final ManualLocationActivity activity;

    public LocationSettingsSuccessListener(ManualLocationActivity activity) {this.activity = activity;}

    @Override
    public final void onSuccess(LocationSettingsResponse settingsResponse) {
        // A new callback is built on each success. It needs only the activity, so no state carries
        // over from earlier attempts.
        Permiso.getInstance().requestPermissions(new LocationPermissionCallback(this.activity), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}

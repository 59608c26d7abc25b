package app.home.nearby.manuallocation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import f.g.a.a.d_4;

/**
 * Once location settings are satisfied, asks for fine and coarse location permissions before
 * reading the location.
 */
public final class LocationSettingsSuccessListener implements OnSuccessListener<f.f.b.b.j.g_2> {

    public final ManualLocationActivity activity;

    public LocationSettingsSuccessListener(ManualLocationActivity activity) {this.activity = activity;}

    @Override
    public final void onSuccess(f.f.b.b.j.g_2 settingsResponse) {
        d_4.d(new LocationPermissionCallback(this.activity), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}

/*
 * When reading the last known location fails, falls back to the activity's location settings
 * check. It reaches the activity through the permission callback that started the read.
 */
package app.home.nearby.manuallocation;

import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.home.nearby.ManualLocationActivity;

public final class LocationFallbackFailureListener implements OnFailureListener {

    public final LocationPermissionCallback handler;

    public LocationFallbackFailureListener(LocationPermissionCallback handler) { this.handler = handler;}

    @Override
    public final void onFailure(Exception e) {
        ManualLocationActivity.checkLocationSettings(this.handler.activity);
    }
}

/*
 * Receives the outcome of the location permission request. Once permission is granted, it reads
 * the device's last known location and passes it to SaveLocationSuccessListener, or passes any
 * failure to LocationFallbackFailureListener.
 */
package app.home.nearby.manuallocation;

import android.annotation.SuppressLint;

import com.belvemex.app.R;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.greysonparrelli.permiso.Permiso;

public class LocationPermissionCallback implements Permiso.IOnPermissionResult {

    public final ManualLocationActivity activity;

    public LocationPermissionCallback(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
        // The rationale dialog shows the required-permission message, and the pending request
        // continues through the request object once the user answers it.
        Permiso.getInstance().showRationaleInDialog(null, this.activity.getString(R.string.msg_permission_required), null, request);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionResult(Permiso.ResultSet result) {
        // If any permission is denied, nothing further happens.
        if (result.areAllPermissionsGranted()) {
            // Permission granted.
            this.activity.fusedLocationClient.getLastLocation().addOnSuccessListener(this.activity, new SaveLocationSuccessListener(this)).addOnFailureListener(new LocationFallbackFailureListener(this));
        }
    }
}

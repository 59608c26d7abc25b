/*
 * Handles the answer to the location permission request. A rationale request gets a dialog with
 * the permission-required message, and the title and button text are passed as null. A full grant
 * fetches the current location, or calls checkLocationEnabled when isNetworkEnabled is false, and
 * a denial posts a toast on the UI thread.
 */
package app.profile.listeners2;

import com.belvemex.app.R;
import com.belvemex.app.profileInfo.LocationActivity;
import com.greysonparrelli.permiso.Permiso;

public class LocationPermissionCallback implements Permiso.IOnPermissionResult {
    public final LocationActivity activity;

    public LocationPermissionCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
        Permiso.getInstance().showRationaleInDialog(null, this.activity.getString(R.string.msg_permission_required), null, request);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet result) {
        // Both fine and coarse location must be granted; denying either one leads to the toast.
        if (result.areAllPermissionsGranted()) {
            if (this.activity.isNetworkEnabled()) {
                this.activity.fetchCurrentLocation();
            } else {
                this.activity.checkLocationEnabled();
            }
        } else {
            this.activity.runOnUiThread(new PermissionToastRunnable(this));
        }
    }
}

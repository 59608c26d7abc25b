/*
 * Handles the location permission request for the encounters fragment through Permiso. A rationale
 * request shows Permiso's dialog with only the permission-required message. Full grant moves on to
 * fetchLastLocation, while a denial shows a long toast and switches the fragment to the map image
 * with the location-permission explanation.
 */
package app.encounters;

import android.widget.Toast;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.greysonparrelli.permiso.Permiso;

public class PermissionCallback implements Permiso.IOnPermissionResult {
    public final EncountersFragment fragment;

    public PermissionCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
        Permiso.getInstance().showRationaleInDialog(null, Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), null, request);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet result) {
        // A single denied permission is enough to take the denial branch.
        if (result.areAllPermissionsGranted()) {
            EncountersFragment encountersFragment = this.fragment;
            encountersFragment.fetchLastLocation();
            return;
        }
        Toast.makeText(this.fragment.context, Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), Toast.LENGTH_LONG).show();
        this.fragment.setContentVisible(false);
        this.fragment.imageView.setImageResource(R.drawable.map);
        this.fragment.titleText.setText(R.string.permission_alert);
        this.fragment.briefText.setText(R.string.permissin_in_location);
    }
}

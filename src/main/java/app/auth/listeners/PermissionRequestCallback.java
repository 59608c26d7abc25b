/*
 * Handles Permiso permission callbacks for the welcome screen. When a rationale is requested, it
 * shows Permiso's rationale dialog with no title and the activity's permission message and OK
 * text. It passes the rationale handle on so that Permiso can continue the request after the
 * dialog.
 */
package app.auth.listeners;

import com.belvemex.app.R;
import com.greysonparrelli.permiso.Permiso;
import com.belvemex.app.auth.WelcomeActivity;

public class PermissionRequestCallback implements Permiso.IOnPermissionResult {
    public final WelcomeActivity activity;

    public PermissionRequestCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided rationale, String... permissions) {
        // The null argument is the dialog title, so the dialog shows only the message and the
        // button.
        Permiso.getInstance().showRationaleInDialog(null, activity.getString(R.string.msg_permission_required),
                activity.getString(R.string.ok), rationale);
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet resultSet) {
        // Requests POST_NOTIFICATIONS only when resultSet.areAllPermissionsGranted() returns false.
        if (!resultSet.areAllPermissionsGranted()) {
            resultSet.isPermissionPermanentlyDenied("android.permission.POST_NOTIFICATIONS");
        }
    }
}

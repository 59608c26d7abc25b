/*
 * Handles Permiso permission callbacks for HomeActivity. A rationale request is answered with a
 * dialog that shows the permission-required message and an OK button, and Permiso's callback is
 * passed through to that dialog.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.R;
import com.greysonparrelli.permiso.Permiso;

public class PermissionRequestHandler implements Permiso.IOnPermissionResult {
  public final HomeActivity activity;

  public PermissionRequestHandler(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissionNames) {
    Permiso.getInstance().showRationaleInDialog(
        null,
        activity.getString(R.string.msg_permission_required),
        activity.getString(R.string.ok),
        callback
    );
  }

  @Override
  public void onPermissionResult(Permiso.ResultSet request) {
    // When all permissions are granted, nothing happens here.
    if (!request.areAllPermissionsGranted()) {
      request.isPermissionGranted("android.permission.POST_NOTIFICATIONS");
    }
  }
}

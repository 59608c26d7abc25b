/*
 * Routes the result of the chat's storage and camera permission request. A full grant calls
 * ChatActivity.onPermissionsGranted directly, while a refusal updates the activity's permission
 * views through a Runnable posted to the UI thread. The checks run write storage, then read
 * storage, then camera, then any other refusal, so the first permanently denied permission in that
 * order picks the message. For example, with both storage permissions permanently denied, only the
 * write-storage runnable runs.
 */
package app.home.connections.callbacks;

import android.Manifest;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;
import com.greysonparrelli.permiso.Permiso;

/**
 * Listener for storage permission request
 * for ChatActivity.
 */
public class ChatStoragePermissionListener implements Permiso.IOnPermissionResult {
    public final ChatActivity activity;

    public ChatStoragePermissionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        if (permissionResult.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
        } else if (permissionResult.isPermissionPermanentlyDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.runOnUiThread(new WriteStorageDeniedRunnable(this));
        }
        else if (permissionResult.isPermissionPermanentlyDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            activity.runOnUiThread(new ReadStorageDeniedRunnable(this));
        }
        else if (permissionResult.isPermissionPermanentlyDenied(Manifest.permission.CAMERA)) {
            activity.runOnUiThread(new CameraDeniedRunnable(this));
        } else {
            activity.runOnUiThread(new MissingPermissionUpdater(this));
        }
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided deniedRequest, String... deniedPermissions) {
        String message = activity.getString(R.string.msg_permission_required);
        String settings = activity.getString(R.string.ok);
        // The rationale dialog uses the ok string as its button and hands deniedRequest back to
        // Permiso so the request can carry on.
        Permiso.getInstance().showRationaleInDialog(null, message, settings, deniedRequest);
    }
}

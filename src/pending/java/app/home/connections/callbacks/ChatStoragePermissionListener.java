package app.home.connections.callbacks;

import android.Manifest;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

/**
 * Listener for storage permission request
 * for ChatActivity.
 */
public class ChatStoragePermissionListener implements f.g.a.a.b {
    public final ChatActivity activity;

    public ChatStoragePermissionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f.g.a.a.f_2 permissionResult) {
        if (permissionResult.a()) {
            activity.onPermissionsGranted();
        } else if (permissionResult.c(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The updaters touch views, so they are posted to the UI thread.
            activity.runOnUiThread(new MissingWritePermissionUpdater(this));
        }
        else if (permissionResult.c(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            activity.runOnUiThread(new MissingStoragePermissionUpdater(this));
        }
        else if (permissionResult.c(Manifest.permission.CAMERA)) {
            activity.runOnUiThread(new MissingCameraPermissionUpdater(this));
        } else {
            activity.runOnUiThread(new MissingPermissionUpdater(this));
        }
    }

    @Override
    public void a(f.g.a.a.c_2 deniedRequest, String... deniedPermissions) {
        String message = activity.getString(R.string.msg_permission_required);
        String settings = activity.getString(R.string.ok);
        f.g.a.a.d_4.f(null, message, settings, deniedRequest);
    }
}

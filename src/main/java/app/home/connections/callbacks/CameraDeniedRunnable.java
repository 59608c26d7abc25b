/*
 * Shows the missing-camera message through the chat activity of the owning permission listener,
 * after calling updatePermissionViews with both flags false.
 */
package app.home.connections.callbacks;

import com.belvemex.app.R;

public final class CameraDeniedRunnable implements Runnable {
    public final ChatStoragePermissionListener handler;

    @Override
    public final void run() {
        this.handler.activity.updatePermissionViews(false, false);
        // Set after updatePermissionViews, so this text is the message left showing.
        this.handler.activity.permissionMessageText.setText(R.string.missing_per_camera);
    }

    public CameraDeniedRunnable(ChatStoragePermissionListener handler) {
        this.handler = handler;
    }
}

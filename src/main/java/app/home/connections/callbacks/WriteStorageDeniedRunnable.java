package app.home.connections.callbacks;

import com.belvemex.app.R;

/**
 * Shows the missing-storage message through the chat activity of the owning permission listener,
 * after calling updatePermissionViews with both flags false.
 */
public final class WriteStorageDeniedRunnable implements Runnable {
    public final ChatStoragePermissionListener handler;

    @Override
    public final void run() {
        this.handler.activity.updatePermissionViews(false, false);
        // Set after updatePermissionViews, so this text is the message left showing.
        this.handler.activity.permissionMessageText.setText(R.string.missing_per_whrite_storage);
    }

    public WriteStorageDeniedRunnable(ChatStoragePermissionListener handler) {
        this.handler = handler;
    }
}

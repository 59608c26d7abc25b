/*
 * Runs on the UI thread when the storage and camera request is refused with no permanent denial.
 * It switches the activity's permission views with updatePermissionViews(false, false) and shows
 * the generic missing-permission text.
 */
package app.home.connections.callbacks;

import com.belvemex.app.R;

public final class MissingPermissionUpdater implements Runnable {
  
  public final ChatStoragePermissionListener listener;
  
  public final void run() {
    ChatStoragePermissionListener chatStoragePermissionListener = this.listener;
    chatStoragePermissionListener.activity.updatePermissionViews(false, false);
    chatStoragePermissionListener.activity.permissionMessageText.setText(R.string.missing_per);
  }
  
  public MissingPermissionUpdater(ChatStoragePermissionListener listener) {
    this.listener = listener;
  }
}

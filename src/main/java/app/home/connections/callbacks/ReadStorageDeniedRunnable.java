/*
 * Runs on the UI thread once read storage is found permanently denied and write storage is not. It
 * switches the activity's permission views with updatePermissionViews(false, false) and sets the
 * message to the missing_per_whrite_storage string.
 */
package app.home.connections.callbacks;

import com.belvemex.app.R;

public final class ReadStorageDeniedRunnable implements Runnable {
  
  public final ChatStoragePermissionListener listener;
  
  public final void run() {
    ChatStoragePermissionListener chatStoragePermissionListener = this.listener;
    chatStoragePermissionListener.activity.updatePermissionViews(false, false);
    chatStoragePermissionListener.activity.permissionMessageText.setText(R.string.missing_per_whrite_storage);
  }
  
  public ReadStorageDeniedRunnable(ChatStoragePermissionListener listener) {
    this.listener = listener;
  }
}

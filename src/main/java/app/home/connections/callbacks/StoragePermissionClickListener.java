/*
 * Requests write storage, read storage and camera permissions again on click, through a new
 * ChatStoragePermissionListener. The request matches the one made when the attachment panel opens,
 * so its result is handled the same way.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.home.connections.ChatActivity;
import com.greysonparrelli.permiso.Permiso;

public final class StoragePermissionClickListener implements View.OnClickListener {
     public final ChatActivity activity;

     public StoragePermissionClickListener(ChatActivity activity){
         this.activity = activity;
     }

     @Override
     public final void onClick(View view) {
        ChatStoragePermissionListener callback = new ChatStoragePermissionListener(activity);
        Permiso.getInstance().requestPermissions(callback, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
     }
}

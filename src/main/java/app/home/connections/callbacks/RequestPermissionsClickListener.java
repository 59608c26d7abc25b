/*
 * Click handler that asks Permiso for the record-audio, write-storage and camera permissions in
 * one request. The result goes to a ChatPermissionListener built for this activity with false as
 * its second argument.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.home.connections.ChatActivity;
import com.greysonparrelli.permiso.Permiso;

public final class RequestPermissionsClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        Permiso.getInstance().requestPermissions(new ChatPermissionListener(activity, false), new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});

    }

    public RequestPermissionsClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}

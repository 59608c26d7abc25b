/*
 * Camera tile handler for the chat photo picker. It finds the ChatState of the hosting
 * ChatActivity, names a new .jpg file under external storage, stores its Uri on that state and
 * asks the camera app, through the host, to write the photo there. With no host set, it reports an
 * error instead and launches nothing.
 */
package app.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import com.belvemex.app.chat.media.ChatState;
import com.belvemex.app.home.connections.ChatActivity;

import java.io.File;
import java.util.Objects;
import java.util.Random;

public final class CameraClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    public CameraClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        PhotoAdapter photoAdapter = adapter;
        // Throws ClassCastException if the adapter's activity is not a ChatActivity; a null
        // chatState is rejected on the next line.
        ChatState chatState = ((ChatActivity) photoAdapter.activity).chatState;
        Objects.requireNonNull(chatState);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (chatState.host != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            Random random = new Random();
            // random 10-character file name for the captured photo
            StringBuilder randomName = new StringBuilder(10);
            for (int i = 0; i < 10; i++) {
                // Picks from 36 characters, the digits and lowercase letters, and makes no check
                // for an existing file of the same name.
                randomName.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
            }
            File file = new File(externalStorageDirectory, new StringBuilder().append(randomName.toString()).append(".jpg").toString());
            // Kept on chatState before launching, since the camera writes to this file rather than
            // returning the image.
            chatState.captureUri = Uri.fromFile(file);
            intent.putExtra("output", chatState.captureUri);
            chatState.host.startActivityForResult(intent, 64);
            return;
        }
        chatState.reportError("Activity not assigned");
    }
}

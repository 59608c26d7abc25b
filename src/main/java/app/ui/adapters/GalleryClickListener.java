/*
 * Turns a tap on the gallery tile into an image-pick request started from the chat's host
 * activity, or into an error reported to the chat state when that host is not set.
 */
package app.ui.adapters;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.belvemex.app.chat.media.ChatState;
import com.belvemex.app.home.connections.ChatActivity;

/**
 * Gallery tile tap: opens the system image picker; the picked image comes back to ChatActivity's
 * onActivityResult with ChatState.GALLERY_REQUEST.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    public GalleryClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's activity is cast to ChatActivity, so this listener only works in a
        // PhotoAdapter built by that screen.
        ChatState chatState = ((ChatActivity) adapter.activity).chatState;
        if (chatState.host != null) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The request is started from chatState.host, so that activity gets the result.
            chatState.host.startActivityForResult(intent, ChatState.GALLERY_REQUEST);
            return;
        }
        chatState.reportError("Activity not assigned");
    }
}

package app.adapters;

import android.view.View;

import com.belvemex.app.home.profile.PhotoViewerActivity;

import java.io.File;
import java.util.Objects;

import app.model.Message;
import app.util.ProfileUtils;

/**
 * Opens the full-screen viewer with the local file path (or the URL), but only once the message
 * is a file message whose upload has finished.
 */
public final class SentPhotoClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final Message message;
    public final File file;

    @Override
    public final void onClick(View view) {
        MessageAdapter messageAdapter = this.adapter;
        Message message = this.message;
        File file = this.file;
        // Throws before any check if the adapter is null; its activity is read only when the
        // viewer opens.
        Objects.requireNonNull(messageAdapter);
        if (message.isMessageFile() && message.isFileUploaded()) {
            // The file comes from the download callback and may be null there: the viewer then
            // loads the remote URL, as the row does.
            ProfileUtils.startActivityWithExtra(messageAdapter.activity, PhotoViewerActivity.class, "imageUrl", file != null ? file.getPath() : message.getMessageFile().getUrl());
        }
    }

    /**
     * The file may be null; it is kept as given and resolved to a path or URL only on click.
     */
    public SentPhotoClickListener(MessageAdapter messageAdapter, Message message, File file) {
        this.adapter = messageAdapter;
        this.message = message;
        this.file = file;
    }
}

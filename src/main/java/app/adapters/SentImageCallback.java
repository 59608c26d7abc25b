/*
 * Fills the picture of a sent image message after its file download: the downloaded file path when
 * there is a file with a non-empty path, otherwise the remote URL. It then hides the spinner and
 * wires a SentPhotoClickListener that receives the same file, which may be null.
 */
package app.adapters;

import android.view.View;

import com.parse.GetFileCallback;
import com.parse.ParseException;

import java.io.File;
import java.util.Objects;

import app.model.Message;
import app.util.ProfileUtils;

public final class SentImageCallback implements GetFileCallback {
    public final MessageAdapter adapter;
    public final MessageAdapter.MessageViewHolder holder;
    public final Message message;

    @Override
    public final void done(File file, ParseException parseException) {
        MessageAdapter messageAdapter = this.adapter;
        MessageAdapter.MessageViewHolder messageViewHolder = this.holder;
        Message message = this.message;
        Objects.requireNonNull(messageAdapter);
        // The parseException argument is not read; a null file is handled like a failed download
        // and the remote URL is loaded instead.
        if (file == null || file.getPath().isEmpty()) {
            ProfileUtils.loadAvatarUrl(message.getMessageFile().getUrl(), messageViewHolder.photo);
        } else {
            ProfileUtils.loadAvatarUrl(file.getPath(), messageViewHolder.photo);
        }
        messageViewHolder.progress.setVisibility(View.GONE);
        messageViewHolder.imageLayout.setOnClickListener(new SentPhotoClickListener(messageAdapter, message, file));
    }

    public SentImageCallback(MessageAdapter messageAdapter, MessageAdapter.MessageViewHolder messageViewHolder, Message message) {
        this.adapter = messageAdapter;
        this.holder = messageViewHolder;
        this.message = message;
    }
}

/*
 * Completes the picture of a received image message once its file download finishes. It shows the
 * downloaded file when one came back, otherwise loads the file's remote URL, then hides the
 * spinner and makes the image open through a ReceivedPhotoClickListener that gets the same file.
 */
package app.adapters;

import android.view.View;

import com.parse.GetFileCallback;
import com.parse.ParseException;

import java.io.File;
import java.util.Objects;

import app.model.Message;
import app.util.ProfileUtils;

public final class ReceivedImageCallback implements GetFileCallback {
    public final MessageAdapter adapter;
    public final MessageAdapter.MessageViewHolder holder;
    public final Message message;

    @Override
    public final void done(File file, ParseException parseException) {
        MessageAdapter messageAdapter = this.adapter;
        MessageAdapter.MessageViewHolder messageViewHolder = this.holder;
        Message message = this.message;
        Objects.requireNonNull(messageAdapter);
        // A null file, a null path or an empty path falls back to the remote URL; the
        // parseException argument is never read, so a failed download goes through the same
        // fallback.
        if (!(file == null || file.getPath() == null || file.getPath().isEmpty())) {
            ProfileUtils.loadAvatarUrl(file.getPath(), messageViewHolder.photo);
        } else {
            ProfileUtils.loadAvatarUrl(message.getMessageFile().getUrl(), messageViewHolder.photo);
        }
        messageViewHolder.progress.setVisibility(View.GONE);
        messageViewHolder.imageLayout.setOnClickListener(new ReceivedPhotoClickListener(messageAdapter, message, file));
    }

    public ReceivedImageCallback(MessageAdapter messageAdapter, MessageAdapter.MessageViewHolder messageViewHolder, Message message) {
        this.adapter = messageAdapter;
        this.holder = messageViewHolder;
        this.message = message;
    }
}

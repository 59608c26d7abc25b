/*
 * Binds chat messages to two bubble layouts in a RecyclerView, with index 0 holding the newest
 * message. getItemViewType returns 1 for the current user's messages and 0 for others, and both
 * onCreateViewHolder and onBindViewHolder branch on that value. Image messages are downloaded in
 * the background through ReceivedImageCallback or SentImageCallback, which fill the photo and hide
 * the spinner. Binding a received message marks it read and, through ResetCountCallback, clears
 * the unread count on its Connection. addMessageAtTop and refreshUploadedMessage post their
 * notifications to the UI thread, so they can be called from background callbacks.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseQuery;
import com.vanniktech.emoji.EmojiTextView;
import com.belvemex.app.R;
import com.belvemex.app.modules.circularimageview.RoundedImage;

import java.util.List;

import app.model.AppUser;
import app.model.Message;
import app.util.ProfileUtils;
import app.util.DialogHelper;
import app.tasks.ParseCallbacks;
import app.model.Connection;

public class MessageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Position 0 is the newest message; every insertion in this class goes to the front.
     */
    public List<Message> messages;

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public EmojiTextView body;
        public RelativeLayout imageLayout;
        public ProgressBar progress;
        public RoundedImage photo;
        public TextView status;
        public TextView time;

        public MessageViewHolder(View inflate) {
            super(inflate);
            this.body = (EmojiTextView) inflate.findViewById(R.id.text_message_body);
            this.time = (TextView) inflate.findViewById(R.id.text_message_time);
            this.status = (TextView) inflate.findViewById(R.id.status_messages);
            this.progress = (ProgressBar) inflate.findViewById(R.id.chatMessage_photo_loading);
            this.imageLayout = (RelativeLayout) inflate.findViewById(R.id.image_lyt);
            this.photo = (RoundedImage) inflate.findViewById(R.id.chatMessage_photo_image);
        }
    }

    public MessageAdapter(Activity activity, List<Message> messages) {
        this.messages = messages;
        this.activity = activity;
    }

    /** Adds a message just sent from this screen as the newest one. */
    public void addMessage(Message message) {
        // Notifies directly rather than posting to the UI thread, so this must be called on the UI
        // thread.
        this.messages.add(0, message);
        notifyItemInserted(0);
    }

    public void addMessageAtTop(Message message, RecyclerView recyclerView) {
        this.messages.add(0, message);
        // The insert runs on the calling thread; only the full refresh and the scroll to position
        // 0 are posted to the UI thread through NotifyScrollRunnable.
        this.activity.runOnUiThread(new NotifyScrollRunnable(this, recyclerView));
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    // 1 for messages sent by the current user, 0 for received ones.
    @Override
    public int getItemViewType(int position) {
        // Needs a logged-in user and a sender id on every message, since both are dereferenced for
        // each position.
        if (this.messages.get(position).getFromUserId().equals(AppUser.getCurrent().getObjectId())) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        Message message = this.messages.get(position);
        // The type is recomputed from the message, so the holder's layout and the branch below
        // agree as long as the sender id does not change between create and bind.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            // For incoming messages an attached file takes precedence over text; a message with
            // neither leaves the recycled views as they were.
            if (message.getMessageFile() != null) {
                // The spinner stays on until the file callback hides it.
                messageViewHolder.body.setVisibility(View.GONE);
                messageViewHolder.imageLayout.setVisibility(View.VISIBLE);
                messageViewHolder.progress.setVisibility(View.VISIBLE);
                // The progress listener gets the holder, and the completion callback gets the
                // adapter, holder and message so it can show the picture and set its click
                // handler.
                message.getMessageFile().getFileInBackground(new ReceivedImageCallback(this, messageViewHolder, message), new PhotoUploadProgress(messageViewHolder));
            } else if (message.getMessage() != null && !message.getMessage().isEmpty()) {
                messageViewHolder.imageLayout.setVisibility(View.GONE);
                messageViewHolder.body.setVisibility(View.VISIBLE);
                messageViewHolder.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_left_rect));
                messageViewHolder.body.setText(message.getMessage());
                messageViewHolder.body.setTextColor(Color.BLACK);
            }
            // Incoming messages are expected to have a creation time; only the sent branch checks
            // it for null.
            messageViewHolder.time.setText(ParseCallbacks.formatMessageTime(message.getCreatedAt().getTime()));
            // Each bind of an incoming message not yet reported read sets the read flag and saves
            // it in the background.
            if (!message.isReadSynced()) {
                message.setRead(true);
                message.saveInBackground();
            }
            // Every bind of an incoming message also queries the Connection whose messageId equals
            // this message's id, and ResetCountCallback marks it read with a zero count.
            ParseQuery query = Connection.query();
            query.whereEqualTo("messageId", message.getObjectId());
            query.getFirstInBackground(new ResetCountCallback(this));
        } else if (itemViewType == 1) {
            // Sent file messages have two states: once uploaded with a file attached they are
            // downloaded like received ones, and before that the local picture is shown with the
            // spinner left running.
            if (message.isMessageFile()) {
                if (message.isFileUploaded()) {
                    if (message.getMessageFile() != null) {
                        messageViewHolder.body.setVisibility(View.GONE);
                        messageViewHolder.imageLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.progress.setVisibility(View.VISIBLE);
                        message.getMessageFile().getFileInBackground(new SentImageCallback(this, messageViewHolder, message), new PhotoUploadProgress(messageViewHolder));
                    }
                } else {
                    messageViewHolder.body.setVisibility(View.GONE);
                    messageViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    messageViewHolder.progress.setVisibility(View.VISIBLE);
                    // messageText holds the local path of the picture being uploaded.
                    ProfileUtils.loadAvatarUrl(message.messageText, messageViewHolder.photo);
                }
            } else if (message.getMessage() != null && !message.getMessage().isEmpty()) {
                messageViewHolder.imageLayout.setVisibility(View.GONE);
                messageViewHolder.body.setVisibility(View.VISIBLE);
                messageViewHolder.body.setBackground(this.activity.getResources().getDrawable(R.drawable.bubble_right_rect));
                messageViewHolder.body.setText(message.getMessage());
                messageViewHolder.body.setTextColor(Color.WHITE);
            }
            // Status reads seen or delivered, each with the formatted creation time; without a
            // creation time the status text is left as the recycled row had it.
            if (message.getCreatedAt() != null) {
                if (message.isReadSynced()) {
                    messageViewHolder.status.setText(String.format(this.activity.getString(R.string.message_seen_format), ParseCallbacks.formatMessageTime(message.getCreatedAt().getTime())));
                } else {
                    messageViewHolder.status.setText(String.format(this.activity.getString(R.string.message_delivered_format), ParseCallbacks.formatMessageTime(message.getCreatedAt().getTime())));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // Only 0 and 1 come from getItemViewType; any other value returns null instead of a
        // holder.
        if (viewType == 0) {
            view = DialogHelper.inflate(viewGroup, R.layout.item_message_received, viewGroup, false);
        } else if (viewType == 1) {
            view = DialogHelper.inflate(viewGroup, R.layout.item_message_sent, viewGroup, false);
        }
        if (view == null) {
            return null;
        }
        return new MessageViewHolder(view);
    }

    /**
     * Matches stored entries by objectId; a null message, null ids or a null entry match nothing.
     * A match that is a file message not yet marked uploaded gets fileUploaded set to true and is
     * saved, and every match posts a full refresh to the UI thread so the row is rebound and
     * starts its download.
     */
    public void refreshUploadedMessage(Message message) {
        int size = this.messages.size();
        for (int i = 0; i < size; i++) {
            Message storedMessage = this.messages.get(i);
            if (!(storedMessage == null || storedMessage.getObjectId() == null || message == null || message.getObjectId() == null || !storedMessage.getObjectId().equals(message.getObjectId()))) {
                if (storedMessage.isMessageFile() && !storedMessage.isFileUploaded()) {
                    storedMessage.put("fileUploaded", Boolean.TRUE);
                    storedMessage.saveInBackground();
                }
                this.activity.runOnUiThread(this::notifyDataSetChanged);
            }
        }
    }
}

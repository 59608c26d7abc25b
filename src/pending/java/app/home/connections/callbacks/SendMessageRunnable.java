package app.home.connections.callbacks;

import android.util.Log;

import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

/**
 * Handles a message created on the chat subscription; the chat activity is held strongly.
 */
public final class SendMessageRunnable implements Runnable {
    public final ChatActivity activity;
    public final Message message;

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        Message message = this.message;
        Log.v("Parse", "I sent the message: created");
        // The sender's own messages notify the receiver and are appended; incoming messages are
        // shown only while the chat is not paused.
        if (message.getSenderId().equals(activity.currentUser.getObjectId())) {
            f.f.d.c0.n.j_2.a(message.getReceiverId(), message.getText(), "MESSAGES", message.getChatId());
            activity.messageAdapter.addMessage(message);
        } else if (!activity.isPaused) {
            activity.messageAdapter.addReceivedMessage(message, activity.messagesRecyclerView);
            activity.refreshMessages(false, true);
        }
    }

    public SendMessageRunnable(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }
}

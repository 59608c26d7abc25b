package app.home.connections.callbacks;

import android.util.Log;

import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

/**
 * Handles a message created on the chat subscription; the chat activity is held strongly.
 */
public final class NewMessageRunnable implements Runnable {
    public final ChatActivity activity;
    public final Message message;

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        Message message = this.message;
        Log.v("Parse", "I sent the message: created");
        // The sender's own messages are already shown by the save and the receiver is notified
        // once the connection is saved; incoming messages are shown only while the chat is not
        // paused.
        if (!message.getFromUserId().equals(activity.currentUser.getObjectId()) && !activity.isPaused) {
            activity.messageAdapter.addMessageAtTop(message, activity.messagesRecyclerView);
            activity.loadMessages(false, true);
        }
    }

    /**
     * Created per message; run() reads isPaused when it runs, not when it is created.
     */
    public NewMessageRunnable(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }
}

package app.home.connections.callbacks;

import com.parse.SaveCallback;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

/**
 * Shows a sent text message once its save succeeds, and records it on the connection as CHAT.
 */
public final class ChatSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message message;

    public ChatSaveCallback(ChatActivity activity, Message message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void done(Throwable e) {
        if (e == null) {
            // The message is added to the list only when the activity asks for it. The connection
            // is updated either way.
            if (activity.addSentMessage) {
                activity.messagesAdapter.b(message, activity.addMessageMode);
            }
            activity.updateConnection(message, "CHAT");
        }
    }
}

/*
 * Passes the sent message and the saved connection to the activity's onConnectionSaved once the
 * connection's background save finishes without error; a failed save is dropped with no notice.
 * SendMessageCallback uses it when it updates an existing connection.
 */
package app.home.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Connection;
import app.model.Message;

public final class ConnectionSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message message;
    public final Connection chatItem;

    public ConnectionSaveCallback(ChatActivity chatActivity, Message message, Connection chatItem) {
        this.activity = chatActivity;
        this.message = message;
        this.chatItem = chatItem;
    }

    @Override
    public final void done(ParseException exception) {
        if (exception == null) {
            this.activity.onConnectionSaved(this.message, this.chatItem);
        }
    }
}

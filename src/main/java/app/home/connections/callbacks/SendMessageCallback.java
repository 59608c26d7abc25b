/*
 * Receives the lookup of the chat's connection and records the sent message on it. A found
 * connection is updated in place and saved with ConnectionSaveCallback. When the lookup fails with
 * OBJECT_NOT_FOUND, a new connection is built with the same fields, stored as the activity's
 * chatConnection and saved with NewConnectionSaveCallback. Any other error is ignored.
 */
package app.home.connections.callbacks;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Connection;
import app.model.Message;

public final class SendMessageCallback implements GetCallback<Connection> {
     public final ChatActivity activity;
     public final String messageType;
     public final Message message;

     public SendMessageCallback(ChatActivity activity, String messageType, Message message){
         this.activity = activity;
         this.messageType = messageType;
         this.message = message;
     }

     @Override
     public final void done(Connection connection, ParseException exception) {
        if (connection != null) {
            connection.put("type", "MESSAGE");
            connection.put("messageType", messageType);
            // Text is only overwritten when the message has some, so a message without text keeps
            // the connection's earlier text.
            if (message.getMessage() != null) {
                connection.setText(message.getMessage());
            }
            connection.setMessage(message);
            connection.setMessageId(message.getObjectId());
            connection.setFromUser(message.getFromUser());
            connection.setToUser(message.getToUser());
            // Both users must be set on the message, as their object IDs are read here.
            connection.setFromUserId(message.getFromUser().getObjectId());
            connection.setToUserId(message.getToUser().getObjectId());
            // The connection is marked unread and its count raised before the save.
            connection.setRead(false);
            connection.incrementCount();

            connection.saveInBackground(new ConnectionSaveCallback(activity, message, connection));
        } else if (exception != null) {
            if (exception.getCode() == ParseException.OBJECT_NOT_FOUND) {
                activity.chatConnection = new Connection();
                activity.chatConnection.put("type", "MESSAGE");
                activity.chatConnection.put("messageType", messageType);
                if (message.getMessage() != null) {
                    activity.chatConnection.setText(message.getMessage());
                }
                activity.chatConnection.setFromUser(message.getFromUser());
                activity.chatConnection.setToUser(message.getToUser());
                activity.chatConnection.setFromUserId(message.getFromUser().getObjectId());
                activity.chatConnection.setToUserId(message.getToUser().getObjectId());
                activity.chatConnection.setRead(false);
                activity.chatConnection.incrementCount();
                activity.chatConnection.setMessage(message);
                activity.chatConnection.setMessageId(message.getObjectId());

                activity.chatConnection.saveInBackground(new NewConnectionSaveCallback(activity, message));
            }
        }
     }
}

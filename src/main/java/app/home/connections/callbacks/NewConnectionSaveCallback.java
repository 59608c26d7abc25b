/*
 * Completes the save of a chat connection. On success it passes the held message and the
 * activity's chatConnection to onConnectionSaved. A failed save produces no callback or message.
 * chatConnection is read when the save finishes, not when this callback was created.
 */
package app.home.connections.callbacks;

import androidx.annotation.Nullable;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

final class NewConnectionSaveCallback implements SaveCallback {

    private final ChatActivity activity;
    private final Message message;

    NewConnectionSaveCallback(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void done(@Nullable ParseException e) {
        if (e == null) {
            activity.onConnectionSaved(message, activity.chatConnection);
        }
    }
}

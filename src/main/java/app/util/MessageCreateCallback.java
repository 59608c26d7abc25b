/*
 * Runs after a chat Message has been saved and decides what happens next. On success it builds a
 * Connection of type MESSAGE with messageType CHAT, copying the sender, the recipient, their
 * object ids, the message and its text, then queues it and hands off to MessageSentCallback, which
 * closes the progress dialog. On failure it closes the progress dialog itself and shows an error
 * toast, and no Connection is created.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import app.model.Connection;
import app.model.Message;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;

public final class MessageCreateCallback implements SaveCallback {
    public final Activity activity;
    public final View view;
    public final Message message;

    @Override
    public final void done(ParseException e) {
        MessageCreateCallback messageCreateCallback = this;
        Activity activity = messageCreateCallback.activity;
        View view = messageCreateCallback.view;
        Message message = messageCreateCallback.message;
        if (e == null) {
            Connection connection = new Connection();
            connection.put("type", "MESSAGE");
            connection.incrementCount();
            connection.setRead(false);
            connection.setFromUser(message.getFromUser());
            connection.setFromUserId(message.getFromUser().getObjectId());
            connection.setToUser(message.getToUser());
            connection.setToUserId(message.getToUser().getObjectId());
            connection.setMessage(message);
            // A Parse object's id is only assigned once its save succeeds, which is why the
            // Connection is built inside the e == null branch.
            connection.setMessageId(message.getObjectId());
            connection.setText(message.getMessage());
            connection.put("messageType", "CHAT");
            // saveEventually queues the write and retries it if the device is offline, so
            // MessageSentCallback may run much later.
            connection.saveEventually(new MessageSentCallback(view, activity, message));
            return;
        }
        ProfileUtils.dismissProgressDialog(activity);
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
    }

    public MessageCreateCallback(Activity activity, View view, Message message) {
        this.activity = activity;
        this.view = view;
        this.message = message;
    }
}

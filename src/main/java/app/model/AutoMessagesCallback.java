/*
 * On a successful fetch of an auto message, marks the chat activity as having sent its auto-reply.
 * It then saves a new unread text Message carrying the fetched "response" from the activity's
 * current user to its target user, and ChatSaveCallback handles the save result. Fetch errors are
 * ignored: nothing is logged, flagged or saved.
 */
package app.model;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.belvemex.app.home.connections.ChatActivity;

import app.home.connections.callbacks.AutoMessageChatListener;
import app.home.connections.callbacks.ChatSaveCallback;

public class AutoMessagesCallback implements GetCallback<AutoMessage> {
    public final AutoMessage.Listener listener;

    public AutoMessagesCallback(AutoMessage.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void done(AutoMessage autoMessage, ParseException parseException) {
        if (parseException == null) {
            Log.d("TAG", String.format("autoMessagesModel %s", autoMessage.getString("response")));
            // The listener must be an AutoMessageChatListener, or this cast throws ClassCastException.
            AutoMessageChatListener holder = (AutoMessageChatListener) this.listener;
            ChatActivity activity = holder.activity;
            // The flag is set before the save runs, so it stays true even if the save later fails.
            activity.autoMessageSent = true;
            Message message = new Message();
            message.setMessage(autoMessage.getString("response"));
            message.setMessageFile(false);
            message.setFromUser(activity.currentUser);
            message.setFromUserId(activity.currentUser.getObjectId());
            message.setToUser(activity.targetUser);
            message.setToUserId(activity.targetUser.getObjectId());
            message.setRead(false);
            ChatSaveCallback saveCallback = new ChatSaveCallback(activity, message);
            message.saveInBackground(saveCallback);
        }
    }

}

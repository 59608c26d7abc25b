/*
 * Completion handler for saving one chat message; it holds the chat activity and the message that
 * was saved.
 */
package app.home.connections.callbacks;

import androidx.annotation.Nullable;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;
import app.util.ProfileUtils;

/**
 * A message is appended and its recipient notified only after the save succeeds; a failure shows
 * the error toast.
 */
public final class SaveMessageCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message message;

    @Override
    public final void done(@Nullable ParseException exception) {
        // The local named fragment is the same ChatActivity held in activity.
        ChatActivity fragment = this.activity;
        Message message = this.message;
        if(exception == null) {

            // The message is added to the adapter before updateConnection, which receives it with
            // the "CHAT" type.
            fragment.messageAdapter.addMessage(message);
            fragment.updateConnection(message, "CHAT");

        } else {
            ProfileUtils.showStatusToast(fragment, fragment.getString(R.string.error_ocurred), true);
        }


    }

    public SaveMessageCallback(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

}

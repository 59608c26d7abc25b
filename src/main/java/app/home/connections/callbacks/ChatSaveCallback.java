package app.home.connections.callbacks;

import android.view.View;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;
import app.util.ProfileUtils;

/**
 * Shows a sent text message once its save succeeds, and records it on the connection as CHAT; a
 * failure shows the error toast.
 */
public final class ChatSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message message;

    public ChatSaveCallback(ChatActivity activity, Message message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            // The message is added to the list only while the chat is showing. The connection is
            // updated either way.
            if (!activity.isPaused) {
                activity.messageAdapter.addMessageAtTop(message, activity.messagesRecyclerView);
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.updateConnection(message, "CHAT");
        } else {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}

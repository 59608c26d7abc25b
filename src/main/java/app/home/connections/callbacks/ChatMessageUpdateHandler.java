/*
 * Reacts to live-query events on chat messages, but only for messages the current user sent. A
 * read-synced update flags the matching local copies as read and redraws the list. Any other
 * update reloads the conversation through the activity instead of patching it locally.
 */
package app.home.connections.callbacks;

import android.util.Log;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

import app.adapters.MessageAdapter;
import app.model.Message;

final class ChatMessageUpdateHandler implements SubscriptionHandling.HandleEventCallback<Message> {


    private final ChatActivity activity;

    ChatMessageUpdateHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(ParseQuery<Message> query, Message message) {

        // Events for messages sent by the other participant fall through and do nothing.
        if (message.getFromUserId().equals(activity.currentUser.getObjectId())) {
            Log.v("Parse", "My message updated");

            if (message.isReadSynced()) {
                // Mark the matching local copies as read and refresh the list
                MessageAdapter adapter = activity.messageAdapter;
                int size = adapter.messages.size();
                for (int i = 0; i < size; i++) {
                    Message item = adapter.messages.get(i);
                    // Copies are matched by object id, and null slots in the adapter list are
                    // skipped. The refresh is posted with runOnUiThread because Android requires
                    // adapter notifications on the main thread.
                    if (item != null && message.getObjectId().equals(item.getObjectId())) {
                        item.setRead(true);
                        adapter.activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
                    }
                }
            } else {
                activity.loadMessages(false, true);
            }
        }

    }
}

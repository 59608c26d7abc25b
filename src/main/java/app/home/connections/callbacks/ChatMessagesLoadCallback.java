/*
 * Receives the result of a chat message query and updates ChatActivity's list and empty state. A
 * non-empty result replaces the activity's messages, refreshes the adapter, scrolls to position 0
 * and hides both placeholder views. An empty result shows a gendered "no message" text and
 * triggers the auto-message. An error shows the exception's message unless the load was silent.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import java.util.List;

import app.model.Message;

public final class ChatMessagesLoadCallback implements FindCallback<Message> {

    private final ChatActivity activity;
    /**
     * When true, a failed query leaves the screen as it is. It is unboxed in done, so it must not
     * be null.
     */
    private final Boolean silent;

    public ChatMessagesLoadCallback(ChatActivity activity, Boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void done(List<Message> objects, ParseException e) {
        if (e == null) {
            if (objects.size() > 0) {
                // Clearing before addAll makes each successful load a full replacement, so earlier
                // entries are not kept twice.
                activity.messages.clear();
                activity.messages.addAll(objects);
                activity.messageAdapter.notifyDataSetChanged();
                activity.layoutManager.scrollToPosition(0);
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
            } else {
                String sex;
                // Any gender value other than exactly "male" picks the "her" wording, and
                // getGender() must not be null here.
                if (activity.targetUser.getGender().equals("male")) {
                    sex = activity.getString(R.string.message_him);
                } else {
                    sex = activity.getString(R.string.message_her);
                }
                // The chosen word fills the format placeholder in the no_message string.
                String emptyText = String.format(activity.getString(R.string.no_message), sex);

                activity.loadingView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText(emptyText);
                // A conversation with no message yet gets the auto-message (once per chat screen).
                activity.sendAutoMessage();
            }
        } else {
            if (!silent) {
                String msg = e.getMessage();
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyText.setText(msg);
            }
        }
    }
}

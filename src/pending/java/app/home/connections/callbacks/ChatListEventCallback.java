package app.home.connections.callbacks;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import app.model.Connection;

/**
 * Queues each incoming connection for the chat list, then reloads the list.
 */
public final class ChatListEventCallback implements SubscriptionHandling.HandleEventCallback {
    public final ConnectionsFragment fragment;

    public ChatListEventCallback(ConnectionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ParseQuery parseQuery, ParseObject obj) {
        Connection object = (Connection) obj;

        // Connections missing either user are not queued, but the insert notice and the reload
        // still run.
        if (object.getFromUser() != null && object.getToUser() != null) {
            fragment.pendingConnections.add(object);
        }
        fragment.adapter.notifyItemInserted(0);
        fragment.loadConnections(false);
    }

}

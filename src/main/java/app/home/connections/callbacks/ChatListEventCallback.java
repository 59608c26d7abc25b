package app.home.connections.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import app.model.Connection;

/**
 * Queues each incoming connection for the chat list, then reloads the list.
 */
public final class ChatListEventCallback implements SubscriptionHandling.HandleEventCallback<Connection> {
    public final ConnectionsFragment fragment;

    public ChatListEventCallback(ConnectionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ParseQuery<Connection> parseQuery, Connection object) {
        // Connections missing either user are not queued, but the insert notice and the reload
        // still run. The list and its adapter are touched on the main thread; the newest row goes
        // first, as the list is ordered.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (object.getFromUser() != null && object.getToUser() != null) {
                fragment.pendingConnections.add(0, object);
            }
            fragment.adapter.notifyItemInserted(0);
            fragment.loadConnections(false);
        });
    }

}

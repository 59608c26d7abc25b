/*
 * Reloads the connections list on each live-query event for a connection. It passes false for the
 * empty-state flag, unlike the pull-to-refresh path, so these reloads stay quiet.
 */
package app.home.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import app.model.Connection;

final class ConnectionsUpdateHandler implements SubscriptionHandling.HandleEventCallback<Connection>{

    private final ConnectionsFragment fragment;

    ConnectionsUpdateHandler(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(ParseQuery<Connection> query, Connection object) {
        fragment.loadConnections(false);
    }
}

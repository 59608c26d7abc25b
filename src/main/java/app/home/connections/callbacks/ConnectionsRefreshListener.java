/*
 * Starts a connections reload when the user pulls to refresh. It passes true so that an empty or
 * failed result shows the empty state.
 */
package app.home.connections.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ConnectionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ConnectionsFragment fragment;

    ConnectionsRefreshListener(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadConnections(true);
    }
}

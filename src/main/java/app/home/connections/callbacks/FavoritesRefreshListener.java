package app.home.connections.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh on favorites reloads the list from the server.
 */
final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FavoritesFragment fragment;

    FavoritesRefreshListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The pending list (the cache) is cleared first so the reload does not reuse stale entries.
        fragment.pendingFavorites.clear();
        fragment.loadFavorites(true);
    }
}

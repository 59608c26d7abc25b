/*
 * Swipe-to-refresh handler for the visitors list. It empties the list before reloading because
 * VisitsLoadCallback appends matching connections rather than replacing them.
 */
package app.home.connections.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ClearAndReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VisitorsFragment fragment;

    @Override
    public final void onRefresh() {
        VisitorsFragment fragment = this.fragment;
        fragment.visitors.clear();
        fragment.loadVisitors();
    }

    public ClearAndReloadRefreshListener(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

}

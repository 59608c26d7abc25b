package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh shows the spinner and reloads the nearby users list.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final NearbyUsersFragment fragment;

  @Override
  public final void onRefresh() {
    NearbyUsersFragment fragment = this.fragment;
    // The spinner is set before loading so it shows for the whole reload.
    fragment.swipeRefreshLayout.setRefreshing(true);
    // The reload starts again from the newest window, in place of the users shown.
    fragment.windowStartHours = -12;
    fragment.windowEndHours = 0;
    fragment.adapter.items.clear();
    fragment.adapter.notifyDataSetChanged();
    fragment.loadUsers();
  }

  public SwipeRefreshListener(NearbyUsersFragment fragment) {
    this.fragment = fragment;
  }
}

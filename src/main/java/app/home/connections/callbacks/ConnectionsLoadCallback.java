/*
 * Handles the result of loading the user's connections into ConnectionsFragment. It first stops
 * any running pull-to-refresh spinner. On success it rebuilds pendingConnections, keeping only
 * rows that have both users set, and installs a fresh ConversationAdapter. An empty result or an
 * error maps to an empty-state screen chosen by error code, but only when showEmptyState is set
 * and the fragment is still attached.
 */
package app.home.connections.callbacks;

import android.app.Activity;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import java.util.List;

import app.adapters.ConversationAdapter;
import app.model.Connection;
import app.util.DialogHelper;

final class ConnectionsLoadCallback implements FindCallback<Connection> {

    /**
     * The live-query update path passes false here, so an empty or failed reload from that path
     * leaves the current screen unchanged.
     */
    private final boolean showEmptyState;
    private final ConnectionsFragment fragment;

    ConnectionsLoadCallback(ConnectionsFragment fragment, boolean showEmptyState) {
        this.fragment = fragment;
        this.showEmptyState = showEmptyState;
    }

    @Override
    public void done(List<Connection> objects, ParseException e) {
        ConnectionsFragment conversationsFragment = this.fragment;
        // The spinner is stopped on every outcome, before success or failure is checked.
        if (conversationsFragment.refreshLayout.isRefreshing()) {
            conversationsFragment.refreshLayout.setRefreshing(false);
        }
        if (e == null) {
            if (objects.size() > 0) {
                // Clearing first makes each load a replacement. For example, 5 results where one
                // has no to-user give 4 rows.
                fragment.pendingConnections.clear();
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i).getFromUser() != null && objects.get(i).getToUser() != null) {
                        fragment.pendingConnections.add(objects.get(i));
                    }
                }
                // A new adapter is built on every successful load. The fragment's context is cast
                // to Activity, so it must be one.
                fragment.adapter = new ConversationAdapter((Activity) fragment.context, fragment.pendingConnections, 0);
                fragment.connectionsList.setAdapter(fragment.adapter);

                // The isAdded check skips view changes if the fragment was detached while the
                // query ran, but the list and adapter are still replaced.
                if (fragment.isAdded()) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.connectionsList.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                }
            } else {
                if (showEmptyState) {
                    if (fragment.isAdded()) {
                        fragment.showEmptyState(DialogHelper.getString(R.string.no_chat_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_chat_yet_explain),
                                R.drawable.ic_tabbar_mess);
                    }
                }
            }
        } else {
            int code = e.getCode();
            // OBJECT_NOT_FOUND is treated like an empty result and shows the no-chats state.
            if (code == ParseException.OBJECT_NOT_FOUND) {
                if (showEmptyState) {
                    if (fragment.isAdded()) {
                        fragment.showEmptyState(DialogHelper.getString(R.string.no_chat_yet),
                                Application.getInstance().getBaseContext().getString(R.string.no_chat_yet_explain),
                                R.drawable.ic_tabbar_mess);
                    }
                }
            } else if (code == ParseException.CONNECTION_FAILED) {
                // A failed connection shows the no-internet title and explanation with its own
                // icon resource.
                if (showEmptyState) {
                    if (fragment.isAdded()) {
                        fragment.showEmptyState(DialogHelper.getString(R.string.not_internet_connection),
                                Application.getInstance().getBaseContext().getString(R.string.settings_no_inte),
                                2131231098);
                    }
                }
            } else {
                // Any other error uses its localized message as the title, over a generic error
                // text.
                if (showEmptyState) {
                    if (fragment.isAdded()) {
                        fragment.showEmptyState(e.getLocalizedMessage(),
                                Application.getInstance().getBaseContext().getString(R.string.error_ocurred),
                                R.drawable.ic_close);
                    }
                }
            }
        }
    }
}

/*
 * Fills the visitors screen from a find over connection records. The refresh spinner is stopped
 * first. Then each result whose two users are set and whose receiving user is the current user is
 * appended to the fragment's visitors list, and the adapter is refreshed. When no visitor remains,
 * or the query fails, DialogHelper shows an empty state that depends on the outcome: no visits
 * yet, no internet, or a generic error with the exception text.
 */
package app.home.connections.callbacks;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.model.Connection;
import app.util.DialogHelper;

import java.util.List;

public final class VisitsLoadCallback implements FindCallback<Connection> {
    public final VisitorsFragment fragment;

    @Override
    public final void done(@Nullable List<Connection> connections, @Nullable ParseException exception) {
        VisitorsFragment fragment = this.fragment;
        // Stopped for every outcome, so a pull-to-refresh spinner never stays on.
        if(fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }

        if(exception == null) {
            if(connections.size() > 0) {
                int i = 0;


                // Records with a missing user are skipped, and only visits made to the current
                // user count. For example, of three results where one has no from user and one
                // targets another user, only one is added.
                for(int size = connections.size(); i < size; ++i) {
                    if(connections.get(i).getFromUser() != null && connections.get(i).getToUser() != null && connections.get(i)
                            .getToUser().getObjectId().equals(fragment.currentUser.getObjectId()) ) {
                        fragment.visitors.add(connections.get(i));
                    }
                }

                // visitors is checked rather than connections, so a non-empty result that filters
                // down to nothing still shows the no-visits state.
                if(fragment.visitors.isEmpty()) {
                    DialogHelper.showEmptyState(R.string.no_visit_yet_explain, fragment, DialogHelper.getString(R.string.no_visit_yet), R.drawable.ic_navigation_bar_visible);

                } else {
                    fragment.visitorsAdapter.notifyDataSetChanged();
                    // View changes are made only while the fragment is attached to its activity.
                    if(fragment.isAdded()) {
                        Log.d("TAG", "InitializeVisits: ");
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.loadingView.setVisibility(View.GONE);
                    }

                }
            } else {
                Log.d("TAG", "InitializeVisits: 5");
                DialogHelper.showEmptyState(R.string.no_visit_yet_explain, fragment, Application.getInstance().getBaseContext().getString(R.string.no_visit_yet), R.drawable.ic_navigation_bar_visible);

            }

        } else {
            // A not-found error is treated like an empty result and shows the same no-visits
            // state.
            if(exception.getCode() == ParseException.OBJECT_NOT_FOUND) {
                Log.d("TAG", "InitializeVisits: 6");
                DialogHelper.showEmptyState(R.string.no_visit_yet_explain, fragment, Application.getInstance().getBaseContext().getString(R.string.no_visit_yet), R.drawable.ic_navigation_bar_visible);
            } else if(exception.getCode() == ParseException.CONNECTION_FAILED) {
                Log.d("TAG", "InitializeVisits: 7");
                // A failed connection shows the no-internet texts instead of the no-visits ones.
                DialogHelper.showEmptyState(R.string.settings_no_inte, fragment, Application.getInstance().getBaseContext().getString(R.string.not_internet_connection), 2131231098);
            } else {
                Log.d("TAG", "InitializeVisits: 8");
                // Any other error code shows the generic error string with the exception's
                // localized message.
                DialogHelper.showEmptyState(R.string.error_ocurred, fragment, exception.getLocalizedMessage(), R.drawable.ic_close);
            }

        }

    }

    public VisitsLoadCallback(VisitorsFragment fragment) {
        this.fragment = fragment;
    }

}

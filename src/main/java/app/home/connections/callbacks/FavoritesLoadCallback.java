/*
 * Handles the result of loading favorite connections into FavoritesFragment. After stopping any
 * refresh spinner, it rebuilds the favorites list: rows missing either user are skipped, and only
 * the first row for each to-user object id is kept. It then installs a new ConversationAdapter.
 * Empty results and errors go through DialogHelper.showEmptyState, with texts chosen by error
 * code, and only when showEmptyState is set. The exception is a non-empty result whose rows were
 * all dropped, which shows the empty state regardless of the flag.
 */
package app.home.connections.callbacks;

import android.app.Activity;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.belvemex.app.R;

import java.util.List;

import app.adapters.ConversationAdapter;
import app.model.Connection;
import app.util.DialogHelper;

final class FavoritesLoadCallback implements FindCallback<Connection> {

    private final boolean showEmptyState;
    private final FavoritesFragment fragment;

    FavoritesLoadCallback(FavoritesFragment fragment, boolean showEmptyState) {
        this.fragment = fragment;
        this.showEmptyState = showEmptyState;
    }

    @Override
    public void done(List<Connection> objects, ParseException e) {

        FavoritesFragment favoritesFragment = fragment;
        if (favoritesFragment.refreshLayout.isRefreshing()) {
            favoritesFragment.refreshLayout.setRefreshing(false);
        }

        if (e == null) {
            if (objects.size() > 0) {
                // Clearing first makes each load a full replacement of the favorites list.
                fragment.favorites.clear();
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i).getFromUser() != null && objects.get(i).getToUser() != null) {
                        // The first kept row is added without a duplicate scan, since there is
                        // nothing yet to compare against.
                        if (fragment.favorites.isEmpty()) {
                            fragment.favorites.add(objects.get(i));
                            objects.get(i).getToUser().getObjectId();
                        } else {
                            // Duplicates are detected by to-user id. For example, rows to users A,
                            // B, A keep the first A and B, giving 2 entries. The linear scan makes
                            // the cost grow with the square of the result count.
                            String objectId = objects.get(i).getToUser().getObjectId();
                            boolean added = true;
                            for (int j = 0; j < fragment.favorites.size(); j++) {
                                if (fragment.favorites.get(j).getToUser().getObjectId().equals(objectId)) {
                                    added = false;
                                    break;
                                }
                            }
                            if (added) {
                                fragment.favorites.add(objects.get(i));
                            }
                        }
                    }
                }

                // The adapter receives the deduplicated list, and the fragment's context must be
                // an Activity for the cast.
                fragment.adapter = new ConversationAdapter((Activity) fragment.context, fragment.favorites, 3);
                fragment.favoritesList.setAdapter(fragment.adapter);
                // A result can be non-empty yet leave nothing after filtering. That case shows the
                // no-favorites state even when showEmptyState is false.
                if (fragment.favorites.isEmpty()) {
                    DialogHelper.showEmptyState(R.string.no_favorite_yet_explain, fragment, DialogHelper.getString(R.string.no_favorite_yet), R.drawable.ic_profile_favorite);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                    // Visibility changes are applied only while the fragment is attached.
                    if (fragment.isAdded()) {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.favoritesList.setVisibility(View.VISIBLE);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (showEmptyState) {
                    DialogHelper.showEmptyState(R.string.no_favorite_yet_explain, fragment, DialogHelper.getString(R.string.no_favorite_yet), R.drawable.ic_profile_favorite);
                }
            }
        } else {
            int code = e.getCode();
            // OBJECT_NOT_FOUND counts as having no favorites.
            if (code == ParseException.OBJECT_NOT_FOUND) {
                if (showEmptyState) {
                    DialogHelper.showEmptyState(R.string.no_favorite_yet_explain, fragment, DialogHelper.getString(R.string.no_favorite_yet), R.drawable.ic_profile_favorite);
                }
            } else if (code == ParseException.CONNECTION_FAILED) {
                if (showEmptyState) {
                    // DialogHelper takes the explanation string id first, then the title text,
                    // then the icon resource.
                    DialogHelper.showEmptyState(R.string.settings_no_inte, fragment, DialogHelper.getString(R.string.not_internet_connection), 2131231098);
                }
            } else {
                if (showEmptyState) {
                    // Other errors show the exception's localized message as the title, over a
                    // generic error text.
                    DialogHelper.showEmptyState(R.string.error_ocurred, fragment, e.getLocalizedMessage(), R.drawable.ic_close);
                }
            }
        }
    }
}

/*
 * Shows the users the current user has marked as favorites, in a two-column grid. onCreate builds
 * the backing list and adapter, and onCreateView binds views from the same layout the connections
 * screen uses. onCreateView also attaches the adapter and starts a first load with the loading
 * view shown, and swipe-to-refresh runs further loads. Results go to FavoritesLoadCallback, which
 * receives this fragment and the showLoading flag.
 */
package app.home.connections.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvemex.app.R;

import java.util.ArrayList;

import app.adapters.ConversationAdapter;
import app.model.AppUser;
import app.model.Connection;

public class FavoritesFragment extends Fragment {

    public ArrayList<Connection> favorites, pendingFavorites;
    public ConversationAdapter adapter;
    public RecyclerView favoritesList;
    public Context context;
    public AppUser currentUser;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyView,emptyLayout, loadingView;
    public TextView titleText,briefText;
    public ImageView image;


    public FavoritesFragment() {
        // Required empty public constructor
    }

    /**
     * showLoading true shows the full loading view; false refreshes with the list left visible.
     */
    public final void loadFavorites(final boolean showLoading) {
        // The isAdded check stops a load started while the fragment is detached from touching
        // views; the query still runs.
        if (showLoading) {
            if (isAdded()) {
                favoritesList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
            ParseQuery<Connection> favoritesQuery = Connection.query();
            // Only FAVORITE rows the current user created are kept, newest first by creation time.
            // The toUser inequality leaves out any row in which users favorited themselves.
            favoritesQuery.whereEqualTo("type", "FAVORITE");
            favoritesQuery.whereEqualTo("fromUser", currentUser);
            favoritesQuery.whereNotEqualTo("toUser", currentUser);
            // Both user pointers are included, so full user objects come back with each row
            // instead of bare pointers.
            favoritesQuery.include("toUser");
            favoritesQuery.include("fromUser");
            favoritesQuery.orderByDescending("createdAt");
            favoritesQuery.findInBackground(new FavoritesLoadCallback(this,showLoading));
    }

    /**
     * Replaces the list and the loading view with the empty-state text and image. Nothing happens
     * when the fragment is not attached, as the view fields are set only in onCreateView.
     */
    public final void showEmptyState(String title, String brief, int imageResId) {
        if (isAdded()) {
            titleText.setText(title);
            briefText.setText(brief);
            image.setImageResource(imageResId);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            favoritesList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            getArguments().getInt("param1");
            getArguments().getString("param2");
        }
        favorites = new ArrayList<>();
        pendingFavorites = new ArrayList<>();
        // The adapter is created once per fragment instance and handed to each new RecyclerView
        // that onCreateView builds.
        adapter = new ConversationAdapter(getActivity(), favorites, 0);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection_pager, container, false);

        // currentUser must be set before loadFavorites below, which uses it in two constraints.
        // Parse returns null here when nobody is logged in.
        currentUser = (AppUser) ParseUser.getCurrentUser();

        favoritesList = (RecyclerView) view.findViewById(R.id.connections_rv);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        loadingView = (LinearLayout) view.findViewById(R.id.loading);
        image = (ImageView) view.findViewById(R.id.image);
        titleText = (TextView) view.findViewById(R.id.title);
        briefText = (TextView) view.findViewById(R.id.brief);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // Two columns, so favorites fill the grid row by row, two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        favoritesList.setAdapter(adapter);
        // Up to 12 off-screen items stay attached before recycling. Fixed size lets RecyclerView
        // skip resizing the list view itself when items change.
        favoritesList.setItemViewCacheSize(12);
        favoritesList.setHasFixedSize(true);
        favoritesList.setNestedScrollingEnabled(true);
        favoritesList.setBackgroundResource(R.color.white);
        favoritesList.setBackgroundColor(Color.WHITE);
        favoritesList.setLayoutManager(layoutManager);
        // onCreateView can run again on the same fragment when its view is rebuilt, but onCreate
        // does not, so pendingFavorites is emptied here before each first load.
        pendingFavorites.clear();
        loadFavorites(true);
        refreshLayout.setOnRefreshListener(new FavoritesRefreshListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

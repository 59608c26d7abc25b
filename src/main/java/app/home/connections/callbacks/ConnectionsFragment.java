/*
 * Shows the current user's chat conversations in a list and keeps the list current. onCreate
 * builds the backing list and adapter, onCreateView binds the views and starts a first load with
 * the loading view shown, and swipe-to-refresh triggers further loads. Each onResume opens a Parse
 * LiveQuery subscription on every Connection the user sends or receives and runs a quiet reload.
 * onPause ends that subscription, so live events are handled only while the fragment is resumed.
 * Query results and live events go to separate callback classes that receive this fragment.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.livequery.ParseLiveQueryClient;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.ConversationAdapter;
import app.model.AppUser;
import app.model.Connection;
import app.ui.adapters2.PreferencesStore;

public class ConnectionsFragment extends Fragment {

    /**
     * connections is the list the adapter is built with in onCreate. pendingConnections is created
     * here and not read by this class.
     */
    public ArrayList<Connection> connections, pendingConnections;
    public ConversationAdapter adapter;
    public RecyclerView connectionsList;
    public Context context;
    public TextView  titleText,briefText;
    public ImageView emptyImage;
    public LinearLayout emptyView,emptyLayout, loadingView;
    public PreferencesStore counterStore;
    /**
     * connectionsQuery is rebuilt on every load. liveQuery is the query the current live
     * subscription was made with.
     */
    public ParseQuery<Connection> connectionsQuery, liveQuery;

    public AppUser currentUser;
    /**
     * liveClient and subscription are both set anew on each onResume; onPause needs both to end
     * the subscription.
     */
    public ParseLiveQueryClient liveClient;
    public SubscriptionHandling<Connection> subscription;
    public SwipeRefreshLayout refreshLayout;


    public ConnectionsFragment() {
        // Required empty public constructor
    }

    /**
     * showLoading true shows the full loading view for a first load; false refreshes quietly,
     * keeping the current list visible.
     */
    public final void loadConnections(final boolean showLoading) {
        // The isAdded check stops a load started while the fragment is detached from touching
        // views; the query still runs either way.
        if (showLoading) {
            if (isAdded()) {
                connectionsList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        ParseQuery<Connection> leftQuery = Connection.query();
        leftQuery.whereEqualTo("fromUser", currentUser);
        leftQuery.whereEqualTo("type", "MESSAGE");
        ParseQuery<Connection> rightQuery = Connection.query();
        rightQuery.whereEqualTo("toUser", currentUser);
        rightQuery.whereEqualTo("type", "MESSAGE");
        // The OR combines both directions: conversations the user started and conversations
        // started with the user. Both subqueries come from Connection.query(), since ParseQuery.or
        // needs a single class.
        connectionsQuery = ParseQuery.or(Arrays.asList(rightQuery, leftQuery));
        // Constraints added after the OR apply to its combined result: only CHAT or IMAGE messages
        // are kept, with the most recently updated first.
        connectionsQuery.whereContainedIn("messageType", Arrays.asList("CHAT", "IMAGE"));
        connectionsQuery.whereEqualTo("type", "MESSAGE");
        connectionsQuery.orderByDescending("updatedAt");

        // Rows missing either user pointer are dropped. The include calls make the two users and
        // the message come back as full objects with each row, not as bare pointers.
        connectionsQuery.whereExists("toUser");
        connectionsQuery.whereExists("fromUser");
        connectionsQuery.include("fromUser");
        connectionsQuery.include("toUser");
        connectionsQuery.include("message");

        // The callback receives the same showLoading flag, so it can tell a first load from a
        // quiet refresh.
        connectionsQuery.findInBackground(new ConnectionsLoadCallback(this,showLoading));
    }
    /**
     * Shows the empty-state text and image in place of the list and the loading view. Nothing
     * happens when the fragment is not attached, since the view fields are set only in
     * onCreateView.
     */
    public final void showEmptyState(String title, String brief, int imageResId) {
        if (isAdded()) {
            titleText.setText(title);
            briefText.setText(brief);
            emptyImage.setImageResource(imageResId);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            connectionsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getInt("param1");
            getArguments().getString("param2");
        }

        context = getActivity();

        connections = new ArrayList<>();
        pendingConnections = new ArrayList<>();
        adapter = new ConversationAdapter(getActivity(), connections, 0);
        counterStore = new PreferencesStore(getActivity());
        counterStore.getIntPreference("COUNTER_MESSAGES", 0);
        counterStore.getIntPreference("COUNTER_FAVORITES", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection_pager, container, false);

        // currentUser must be set before loadConnections below uses it in both subqueries. Parse
        // returns null here when nobody is logged in.
        currentUser = (AppUser) ParseUser.getCurrentUser();

        connectionsList = (RecyclerView) view.findViewById(R.id.connections_rv);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        loadingView = (LinearLayout) view.findViewById(R.id.loading);
        emptyImage = (ImageView) view.findViewById(R.id.image);
        titleText = (TextView) view.findViewById(R.id.title);
        briefText = (TextView) view.findViewById(R.id.brief);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Up to 12 off-screen rows stay attached before going to the recycled pool. Fixed size
        // tells RecyclerView that adapter changes do not resize the list view itself.
        connectionsList.setItemViewCacheSize(12);
        connectionsList.setHasFixedSize(true);
        connectionsList.setNestedScrollingEnabled(true);
        connectionsList.setBackgroundResource(R.color.white);
        connectionsList.setBackgroundColor(Color.WHITE);
        connectionsList.setLayoutManager(layoutManager);

        // First load, with the loading view shown over a hidden list.
        loadConnections(true);

        refreshLayout.setOnRefreshListener(new ConnectionsRefreshListener(this));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops live events while paused; the next onResume subscribes again with new objects.
        liveClient.unsubscribe(liveQuery, subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            URI uri = new URI(getString(R.string.parse_server_url).replaceFirst("^http", "ws"));
            liveClient = ParseLiveQueryClient.Factory.getClient(uri);
            // connectIfNeeded opens the socket only when the client is not already connected.
            liveClient.connectIfNeeded();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Unlike loadConnections, the live query has no type or messageType filter, so any
        // Connection the user sends or receives raises an event, favorites included.
        ParseQuery<Connection> leftParseQuery = Connection.query();
        leftParseQuery.whereEqualTo("toUser", currentUser);
        ParseQuery<Connection> rightParseQuery = Connection.query();
        rightParseQuery.whereEqualTo("fromUser", currentUser);

        // Kept in its own field: onPause unsubscribes with this query, not the one from
        // loadConnections.
        liveQuery = ParseQuery.or(Arrays.asList(leftParseQuery, rightParseQuery));
        subscription = liveClient.subscribe(liveQuery);
        // Created rows go to ChatListEventCallback and updated rows to ConnectionsUpdateHandler;
        // no other event type is registered.
        subscription.handleEvent(SubscriptionHandling.Event.CREATE, new ChatListEventCallback(this));
        subscription.handleEvent(SubscriptionHandling.Event.UPDATE, new ConnectionsUpdateHandler(this));
        subscription.handleUnsubscribe(new ConnectionUnsubscribeHandler(this));
        // Quiet reload with the list left visible. Because onResume follows onCreateView, the
        // first display starts both this load and the one with the loading view.
        loadConnections(false);
    }
}

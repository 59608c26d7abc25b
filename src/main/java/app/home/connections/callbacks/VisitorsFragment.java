/*
 * Lists, in a two-column grid, the VISITOR connections other users made to the current user, most
 * recently updated first. onCreate creates the visitors list and adapter. onCreateView binds the
 * views, shows the loading state and starts loadVisitors, whose results go to VisitsLoadCallback;
 * a swipe-down refresh goes to ClearAndReloadRefreshListener. showEmptyState swaps the loading
 * view for a message when needed.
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

import app.adapters.ConversationAdapter;
import app.model.AppUser;
import app.model.Connection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VisitorsFragment extends Fragment {

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public ArrayList<Connection> visitors;
    public ConversationAdapter visitorsAdapter;

    public LinearLayout emptyView;
    public LinearLayout emptyLayout;
    public LinearLayout loadingView;

    public ImageView imageView;
    public TextView titleText;
    public TextView briefText;

    public AppUser currentUser;

    public Context context;

    public int earlierOffset = -5;
    public int laterOffset = 0;


    public VisitorsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the visitors query and runs it in the background. It reads currentUser, so it must
     * only be called after onCreateView has set that field.
     */
    public final void loadVisitors() {

        ParseQuery<Connection> query = Connection.query();

        query.whereEqualTo("toUser", currentUser);
        // Connections the current user made to themselves are left out.
        query.whereNotEqualTo("fromUser", currentUser);
        query.whereEqualTo("type", "VISITOR");
        // Both user pointers are fetched in the same response, so their fields can be read from
        // the results without another query.
        query.include("toUser");
        query.include("fromUser");
        query.orderByDescending("updatedAt");

        Calendar earlierDate = Calendar.getInstance();
        earlierDate.setTime(new Date(System.currentTimeMillis()));
        earlierDate.add(Calendar.HOUR, earlierOffset);
        earlierOffset -=5;

        Calendar laterDate = Calendar.getInstance();
        laterDate.setTime(new Date(System.currentTimeMillis()));
        laterDate.add(Calendar.HOUR, laterOffset);
        laterOffset -= 5;

        query.findInBackground(new VisitsLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (getArguments() != null) {
            int mParam1 = getArguments().getInt("param1");
            String mParam2 = getArguments().getString("param2");
        }

        visitors = new ArrayList<>();
        visitorsAdapter = new ConversationAdapter(getActivity(), visitors,
                2);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connection_pager,
                container, false);
        // Read before loadVisitors below, which filters on this user.
        currentUser = (AppUser) ParseUser.getCurrentUser();

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        recyclerView = rootView.findViewById(R.id.connections_rv);

        emptyView = rootView.findViewById(R.id.empty_view);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        loadingView = rootView.findViewById(R.id.loading);

        imageView = rootView.findViewById(R.id.image);
        titleText = rootView.findViewById(R.id.title);
        briefText = rootView.findViewById(R.id.brief);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        recyclerView.setAdapter(visitorsAdapter);
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(visitorsAdapter);

        // The list is emptied so a recreated view starts without old rows. The loading spinner
        // then shows inside the empty layout, with the list and the empty message hidden until
        // results arrive.
        visitors.clear();
        // The visibility changes run only while the fragment is attached to its activity.
        if (isAdded()){
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        loadVisitors();

        refreshLayout.setOnRefreshListener(new ClearAndReloadRefreshListener(this));

        return rootView;
    }

    /**
     * Shows the given title, brief text and image resource in place of the list and the spinner.
     * emptyLayout keeps the visibility set earlier, so it stays visible after the loading state.
     * Nothing changes if the fragment is detached.
     */
    public final void showEmptyState(String message, String brief, int resId){
        if (isAdded()){
            titleText.setText(message);
            briefText.setText(brief);
            imageView.setImageResource(resId);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}

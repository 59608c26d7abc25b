/*
 * Shows users in a two-column staggered grid fed by a NearbyUserAdapter, whose data source is
 * built from a NearbyQueryBuilder tied to this fragment. loadUsers marks a load as started and
 * runs the nearby query in the background, and ItemsAppendedCallback hands the results to the
 * adapter. The load callback registered in onCreateView then either starts the next load or
 * settles the screen into its list, empty or error state. Permiso must have the hosting activity
 * set, on create and again on resume, and receives forwarded permission results.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.utils.StaggeredGridLayoutManagerWrapper;

import app.adapters.NearbyUserAdapter;
import app.model.AppUser;
import app.ui.adapters2.ItemsAppendedCallback;
import app.ui.adapters2.ParseQueryAdapter;
import app.ui.adapters2.PreferencesStore;
import app.util.ProfileUtils;

import java.util.List;

public class NearbyUsersFragment extends Fragment {

    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public LinearLayout loadingView;
    public LinearLayout emptyView;
    public ImageView imageView;
    public TextView emptyTitleView, briefView;
    public static final int INITIAL_VALUE = 0;
    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout nearbyExplanationView;
    public PreferencesStore nearbyHelper;
    public NearbyUserAdapter adapter;
    public AppUser currentUser;
    /**
     * pageCount starts at 0 and rises once per non-null batch. The window fields start at -12 and
     * 0 hours.
     */
    public int pageCount = 0, windowStartHours = -12, windowEndHours = 0;

    /**
     * Each call makes a new builder bound to this fragment; onCreateView passes one to the
     * adapter.
     */
    public NearbyQueryBuilder createQueryBuilder() {
        return new NearbyQueryBuilder(this);
    }

    /**
     * The adapter is told a load started before the query runs, and the results come back to the
     * same adapter through ItemsAppendedCallback.
     */
    public final void loadUsers() {
        this.adapter.notifyLoadStarted();
        this.adapter.dataSource.buildNearbyQuery().findInBackground(new ItemsAppendedCallback(this.adapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the hosting activity; it is later cast to Activity for Permiso and the
        // adapter.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_users, viewGroup, false);
        nearbyHelper = new PreferencesStore(context);
        nearbyExplanationView = root.findViewById(R.id.nearby_explanation);
        recyclerView = root.findViewById(R.id.rvChat);
        // Two columns laid out vertically. Twelve off-screen item views are kept cached, and fixed
        // size tells the RecyclerView that adapter changes do not resize it.
        StaggeredGridLayoutManagerWrapper mLayoutManager = new StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(mLayoutManager);
        nearbyExplanationView.setVisibility(View.GONE);

        swipeRefreshLayout = root.findViewById(R.id.swiperefreshlayout);
        emptyView = root.findViewById(R.id.empty_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
        loadingView = root.findViewById(R.id.loading);
        imageView = root.findViewById(R.id.image);
        emptyTitleView = root.findViewById(R.id.title);
        briefView = root.findViewById(R.id.brief);
        nearbyExplanationView = root.findViewById(R.id.nearby_explanation);
        AppCompatButton startExploringButton = root.findViewById(R.id.peopleNearby_explanationButton);
        currentUser = AppUser.getCurrent();
        // The current user is refreshed in the background; view setup does not wait for it.
        currentUser.fetchInBackground();
        nearbyHelper = new PreferencesStore(context);
        nearbyExplanationView.setVisibility(View.GONE);
        // Permiso needs the hosting activity before any request; onResume sets it again.
        Permiso.getInstance().setActivity((Activity) context);
        swipeRefreshLayout.setRefreshing(false);
        // Starting state: loading shown, empty message and list hidden until setListVisible
        // decides.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        nearbyExplanationView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Init adapter
        this.adapter = new NearbyUserAdapter(this.createQueryBuilder(), true, (Activity)context);
        recyclerView.setAdapter(adapter);

        ParseQueryAdapter.LoadCallback<AppUser> loadCallback = new ParseQueryAdapter.LoadCallback<AppUser>() {
            @Override
            public void onLoadStarted() {

            }

            @Override
            public void onItemsLoaded(List<AppUser> users, ParseException exception) {
                // A null list marks a failed load, and the exception is then read, so it must be
                // non-null in that case.
                if(users != null) {
                    AppUser user = currentUser;
                    // A batch with users starts the load of the next, older window; an empty one
                    // ends the paging, and shows the empty view when nothing was found at all.
                    if(users.size() > 0) {
                        loadUsers();
                        setListVisible(NearbyUsersFragment.this, true);
                    } else if(adapter.getItemCount() == 0) {
                        setListVisible(NearbyUsersFragment.this, false);
                    }
                    // Counts every non-null batch, including the empty one that ends paging. For
                    // example, two batches with users followed by an empty one leave it at 3.
                    ++pageCount;
                } else {
                    setListVisible(NearbyUsersFragment.this, false);
                    // The list is hidden first, so the empty view shows the error texts set next.
                    if(exception.getCode() == ParseException.CONNECTION_FAILED) {
                        imageView.setImageResource(2131231098);
                        emptyTitleView.setText(R.string.not_internet_connection);
                        briefView.setText(R.string.settings_no_inte);
                    } else if(exception.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                        ParseUser.logOut();
                        ProfileUtils.startActivityAndFinish(getActivity(), WelcomeActivity.class);
                    } else {
                        imageView.setImageResource(R.drawable.ic_close);
                        emptyTitleView.setText(R.string.error_ocurred);
                        briefView.setText(exception.getLocalizedMessage());
                    }

                }
                // The spinner is stopped after each answer, whether it succeeded or failed.
                if(swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);

            }
        };
        // Register the load callback only once
        if (!adapter.loadCallbacks.contains(loadCallback)) {
            adapter.loadCallbacks.add(loadCallback);
        }

        swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));

        // Pull-to-refresh and the explanation button get handlers that hold this fragment.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        startExploringButton.setOnClickListener(new NearbyBadgeClickListener(this));

        // Init List data
        loadUsers();

        return root;
    }

    /**
     * Ends the loading state. When visible is true it shows the list and hides the empty layout;
     * otherwise it shows the empty view and hides the list. The loading view is hidden in both
     * cases, so setListVisible(f, false) after a failed load leaves only the empty view.
     */
    public static void setListVisible(NearbyUsersFragment nearbyUsersFragment, boolean visible) {
        if(visible) {
            nearbyUsersFragment.emptyLayout.setVisibility(View.GONE);
            nearbyUsersFragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            nearbyUsersFragment.emptyView.setVisibility(View.VISIBLE);
            nearbyUsersFragment.recyclerView.setVisibility(View.GONE);
        }
        nearbyUsersFragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points Permiso at the activity again each time the fragment resumes.
        Permiso.getInstance().setActivity((Activity) context);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so Permiso can deliver the result to the listener of the matching request.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}

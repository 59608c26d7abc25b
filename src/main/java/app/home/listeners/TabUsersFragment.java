/*
 * Inflates the same users layout as the nearby screen and prepares it without data. The
 * RecyclerView gets a two-column vertical staggered grid and cache settings, the explanation view
 * is hidden and the refresh spinner is stopped. No adapter is set and nothing is loaded. onCreate
 * reads the "Tab" argument, which defaults to 0, and the current user is fetched in the background
 * when the view is created.
 */
package app.home.listeners;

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

import com.belvemex.app.R;
import com.belvemex.app.utils.StaggeredGridLayoutManagerWrapper;

import app.model.AppUser;

public class TabUsersFragment extends Fragment {

    public RecyclerView recyclerView;
    public static final int INITIAL_VALUE = 0;
    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout nearbyExplanationView;
    public AppUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context holds the hosting activity from creation on.
        context = getActivity();

        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle args = getArguments();
        // A missing "Tab" key yields INITIAL_VALUE, which is 0.
        int tabIndex = args.getInt("Tab", INITIAL_VALUE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_users, viewGroup, false);

        nearbyExplanationView = root.findViewById(R.id.nearby_explanation);
        recyclerView = root.findViewById(R.id.rvChat);
        // Two columns laid out vertically.
        StaggeredGridLayoutManagerWrapper mLayoutManager = new StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL);
        // Up to 12 off-screen item views stay cached, and fixed size tells the RecyclerView that
        // adapter changes do not resize it.
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(mLayoutManager);
        nearbyExplanationView.setVisibility(View.GONE);

        swipeRefreshLayout = root.findViewById(R.id.swiperefreshlayout);
        // These views are kept only as locals, unlike the fields in NearbyUsersFragment, so
        // nothing can reach them after this method returns.
        LinearLayout emptyView = root.findViewById(R.id.empty_view);
        LinearLayout emptyLayout = root.findViewById(R.id.empty_layout);
        LinearLayout loadingView = root.findViewById(R.id.loading);
        ImageView imageView = root.findViewById(R.id.image);
        TextView emptyTitleView = root.findViewById(R.id.title);
        TextView briefView = root.findViewById(R.id.brief);
        nearbyExplanationView = root.findViewById(R.id.nearby_explanation);
        AppCompatButton startExploringButton = root.findViewById(R.id.peopleNearby_explanationButton);
        // The current user is refreshed in the background; the view is returned without waiting
        // for it.
        currentUser = AppUser.getCurrent();
        currentUser.fetchInBackground();
        nearbyExplanationView.setVisibility(View.GONE);
        // The layout starts with the refresh spinner off.
        swipeRefreshLayout.setRefreshing(false);

        return root;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Lists the users who liked the current user and whose like is still unseen, in a two-column
 * staggered grid. loadLikes switches to the loading state, empties the list and starts the query,
 * and LikedYouCallback receives the records. The likes list is shared with LikedYouAdapter, so it
 * is changed in place. A like drops out of this list once its record is saved with seen set to
 * true, as MarkSeenCallback does.
 */
package app.encounters;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.parse.ParseQuery;
import com.belvemex.app.R;

import app.adapters.LikedYouAdapter;
import app.model.ActivityRecord;
import app.model.AppUser;

import java.util.ArrayList;

public class LikedYouFragment extends Fragment {

    public LikedYouAdapter adapter;
    /**
     * Holds activity records, not users; each is fetched with its from_user included so the liker
     * is available without another query.
     */
    public ArrayList<ActivityRecord> likes;
    public LinearLayout emptyView;
    public LinearLayout emptyLayout;
    public LinearLayout loadingView;
    public LinearLayout headerView;
    public ImageView imageView;
    public TextView titleText;
    public TextView briefText;
    public AppUser currentUser;
    public Context context;

    public final void loadLikes() {
        this.showLoading();

        // Cleared before querying so a reload does not duplicate items, since onCreateView and
        // onResume both load; the adapter is told, so the list never shows rows it no longer holds.
        this.likes.clear();
        this.adapter.notifyDataSetChanged();

        // Matches records sent to the current user that are still unseen. Passes recorded from the
        // encounters screen are saved as seen, so they never appear here.
        final ParseQuery parseQuery = ActivityRecord.getQuery().whereEqualTo("to_user", this.currentUser).whereEqualTo("seen", false).include("from_user");
        final LikedYouCallback likedYouCallback = new LikedYouCallback(this);
        parseQuery.findInBackground(likedYouCallback);
    }

    /**
     * Ends the loading state either way. true hides emptyLayout and shows the header. false shows
     * the empty message inside emptyLayout, which showLoading left visible, and hides the header.
     */
    public final void setContentVisible(final boolean visible) {
        if (visible) {
            this.emptyLayout.setVisibility(View.GONE);
            this.headerView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.headerView.setVisibility(View.GONE);
        }
        this.loadingView.setVisibility(View.GONE);
    }

    public final void showLoading() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.headerView.setVisibility(View.GONE);
    }

    /**
     * currentUser comes from AppUser.getCurrent and must be non-null before loadLikes uses it in
     * the query.
     */
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.context = this.getActivity();
        this.likes = new ArrayList<>();
        this.adapter = new LikedYouAdapter(this.likes);
        this.currentUser = AppUser.getCurrent();
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.activity_liked_you, viewGroup, false);
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvChat);
        this.emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        this.loadingView = (LinearLayout) rootView.findViewById(R.id.loading);
        this.headerView = (LinearLayout) rootView.findViewById(R.id.header);
        this.imageView = (ImageView) rootView.findViewById(R.id.image);
        this.titleText = (TextView) rootView.findViewById(R.id.title);
        this.briefText = (TextView) rootView.findViewById(R.id.brief);
        this.showLoading();
        recyclerView.setAdapter(this.adapter);
        // Two columns, vertical orientation.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Twelve off-screen item views are kept for reuse, and the fixed-size flag lets the grid
        // skip re-measuring itself when its items change.
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(layoutManager);
        this.loadLikes();
        return rootView;
    }

    /**
     * Reloads every time the fragment resumes, so likes received or marked seen elsewhere appear
     * when the user comes back.
     */
    public void onResume() {
        super.onResume();
        this.loadLikes();
    }

}

/*
 * Builds the connections screen: a horizontal spotlight strip above a tabbed pager of four pages.
 * onCreate creates the spotlight list and its adapter. onCreateView reads the current user, sets
 * the toolbar and wires up the pager and the strip. Each onResume refills the strip, first with
 * the current user alone and then through a background user query whose results go to
 * SpotlightInitCallback. onResume relies on currentUser, which onCreateView sets earlier in the
 * fragment lifecycle.
 */
package app.home.connections.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;

import app.adapters.SpotlightAdapter;
import app.encounters.LikedYouFragment;
import app.model.AppUser;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConnectionsScreenFragment extends Fragment {

    public ArrayList<AppUser> connections;
    public SpotlightAdapter connectionsAdapter;

    public AppUser currentUser;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public Context context;

    public ConnectionsScreenFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the toolbar call in onCreateView, which casts it to HomeActivity, so the host
        // must be that activity.
        context = getActivity();
        connections = new ArrayList<>();
        connectionsAdapter = new SpotlightAdapter(getActivity(), connections);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_connections, container,
                false);
        currentUser = (AppUser) ParseUser.getCurrentUser();

        if (context != null){
            ((HomeActivity)context).setupToolbar(0, R.drawable.ic_navigation_bar_filter, "CONNECTIONS");
        }

        RecyclerView spotlightRv = rootView.findViewById(R.id.spotlight_rv);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);

        // The pages are child fragments, owned by this fragment's child FragmentManager.
        viewPager.setAdapter(new ConnectionsPagerAdapter(getChildFragmentManager()));
        // Keeps one page on each side of the current one alive, so a neighbouring tab is not
        // rebuilt when swiped to.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setupWithViewPager(viewPager);

        setHasOptionsMenu(true);

        LinearLayoutManager spotlightLayoutManager = new LinearLayoutManager(context);
        spotlightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        spotlightRv.setAdapter(connectionsAdapter);
        // Holds up to 12 off-screen item views before they go back to the recycled pool.
        spotlightRv.setItemViewCacheSize(12);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        spotlightRv.setHasFixedSize(true);
        spotlightRv.setNestedScrollingEnabled(true);
        spotlightRv.setBackgroundResource(R.color.white);
        spotlightRv.setBackgroundColor(Color.WHITE);
        spotlightRv.setLayoutManager(spotlightLayoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The current user is put back as the first entry and shown at once, before any query
        // results arrive.
        connections.clear();
        connections.add(currentUser);

        connectionsAdapter.notifyDataSetChanged();

        List<AppUser> blockedUsers = new ArrayList<>();
        // With the current user as the only entry, the array filter below drops users whose
        // blockedUsers list holds the current user.
        blockedUsers.add(currentUser);

        ParseQuery<AppUser> userQuery = AppUser.query();
        userQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        userQuery.whereEqualTo("hasGeopoint", true);
        userQuery.whereExists("photos");
        userQuery.whereExists("birthday");
        // Keeps users within the current user's distance filter, in kilometres, of the current
        // user's geo point.
        userQuery.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), currentUser.getDistanceFilter());
        userQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        userQuery.whereNotContainedIn("blockedUsers", blockedUsers);
        // Only users whose getMoreVisits date has not yet passed are kept, and the one that passes
        // soonest comes first.
        userQuery.whereGreaterThanOrEqualTo("getMoreVisits", new Date());
        userQuery.orderByAscending("getMoreVisits");
        // Users with activationStatus true are left out; users with false or no value at all stay.
        userQuery.whereNotEqualTo("activationStatus", true);

        // Users the current user blocked are excluded by objectId. Duplicates are skipped, so a
        // blocked list of A, B, A yields the IDs A and B.
        if (currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size() > 0) {
            List<String> blockedUserIds = new ArrayList<>();
            for (AppUser user : currentUser.getBlockedUsers()) {
                if (!blockedUserIds.contains(user.getObjectId())){
                    blockedUserIds.add(user.getObjectId());
                }
            }
            userQuery.whereNotContainedIn("objectId", blockedUserIds);
        }

        currentUser.getGender();

        // A male user sees only female users and a female user only male ones; any other gender
        // value adds no gender filter.
        if (currentUser.getGender().equals("male")){
            userQuery.whereEqualTo("gender", "female");
        }
        else if (currentUser.getGender().equals("female")){
            userQuery.whereEqualTo("gender", "male");
        }

        userQuery.findInBackground(new SpotlightInitCallback(this));
    }

    /**
     * Maps positions 0 to 3 to the ConnectionsFragment, VisitorsFragment, FavoritesFragment and
     * LikedYouFragment pages.
     */
    public class ConnectionsPagerAdapter extends FragmentPagerAdapter {
        public ConnectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0 to 2 each get a bundle with param1 set to their position and param2 empty.
            // Every other position, in practice 3, gets a LikedYouFragment with no arguments.
            if (position == 0) {

                ConnectionsFragment tab1 = new ConnectionsFragment();
                Bundle args = new Bundle();
                args.putInt("param1", position);
                args.putString("param2", "");
                tab1.setArguments(args);

                return tab1;
            } else if (position == 1) {

                VisitorsFragment tab2 = new VisitorsFragment();
                Bundle args = new Bundle();
                args.putInt("param1", position);
                args.putString("param2", "");
                tab2.setArguments(args);

                return tab2;
            } else if (position == 2) {

                FavoritesFragment tab3 = new FavoritesFragment();
                Bundle args = new Bundle();
                args.putInt("param1", position);
                args.putString("param2", "");
                tab3.setArguments(args);

                return tab3;
            }
            else {
                return new LikedYouFragment();
            }
        }

        @Override
        public int getCount() {
            // Must match the titles in getPageTitle() and the branches in getItem().
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources through DialogHelper; a position outside 0 to 3
            // gets an empty title.
            switch (position) {
                case 0:
                    return DialogHelper.getString(R.string.chats);
                case 1:
                    return DialogHelper.getString(R.string.visited_you);
                case 2:
                    return DialogHelper.getString(R.string.favorites);
                case 3:
                    return DialogHelper.getString(R.string.activity_liked_you_title);
                default:
                    break;
            }
            return "";
        }
    }
}

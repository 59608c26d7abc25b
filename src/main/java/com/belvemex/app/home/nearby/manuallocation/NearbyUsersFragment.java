/*
 * Hosts a two-tab pager and a horizontal spotlight strip for the nearby screen. onCreate builds
 * the spotlight adapter around the nearbyUsers list, and onCreateView wires the tabs, toolbar and
 * strip. Each onResume resets that list to the current user and queries users updated in the last
 * two minutes, passing the results to UsersFindCallback. A country picker result is stored on the
 * current user as a nationality preference.
 */
package com.belvemex.app.home.nearby.manuallocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseQuery;
import com.belvemex.app.R;
import app.adapters.SpotlightAdapter;
import com.belvemex.app.home.HomeActivity;
import app.home.listeners.TabUsersFragment;
import app.model.AppUser;
import com.belvemex.app.model.items.Country;
import com.belvemex.app.components.dialog.FilterBottomSheetDialog;
import app.ui.adapters.CountryList;
import com.belvemex.app.utils.CustomViewPager;

import app.home.nearby.manuallocation.UsersFindCallback;
import app.home.nearby.manuallocation.ViewPagerCheckedListener;
import app.tasks.ParseCallbacks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows nearby users in "All Users" / "Online Users" tabs, with a
 * spotlight list of users that were active in the last minutes.
 */
public class NearbyUsersFragment extends Fragment {

    /**
     * Global Placeholder for the current user
     */
    public AppUser currentUser;
    /**
     * SwitchCompat is going to be used as an on/off button to switch between all the users
     * or only on the users online
     */
    public SwitchCompat onlineSwitch;

    /**
     * Custom ViewPager used to show all the fragments in on Views
     */
    public CustomViewPager viewPager;

    /**
     * The tab layout that works with with the view pager.
     * It contains all the current tabs at that exists
     */
    public TabLayout tabLayout;

    /**
     * Global Placeholder for the list of users that are around us or whom we are using a filter
     */
    public ArrayList<AppUser> nearbyUsers;

    /**
     * Global Placeholder for the AppUserSpotlightAdapter
     */
    public SpotlightAdapter userAdapter;

    /**
     * Global Placeholder for the filter dialog
     */
    public FilterBottomSheetDialog filterDialog;

    /**
     * Global Placeholder for the Context
     */
    public Context context;

    /**
     * Global Placeholder for the list of country
     */
    public CountryList countries;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // 17: country picker request
            if (requestCode == 17) {
                // The picker returns an ISO country code; the country list is reloaded here, the
                // code is mapped to its index, and the entry's nationality, not the code, is saved
                // on the user.
                String countryCode = intent.getStringExtra("countryIso");
                countries = ParseCallbacks.loadCountries(context);
                int countryIndex = countries.indexOfCode(countryCode);
                Country country = countries.get(countryIndex);
                currentUser.put("pref_nationality", country.nationality);
                // saveEventually queues the change, so the preference is kept for upload even if
                // the device is offline right now.
                currentUser.saveEventually();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context; it is later cast to Activity and to
        // HomeActivity.
        context = getActivity();
        nearbyUsers = new ArrayList<>();
        // The adapter holds this same list instance, which onResume clears and refills in place,
        // so nearbyUsers must not be reassigned after this point.
        userAdapter = new SpotlightAdapter((Activity) context, nearbyUsers);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_users_near, container, false);
        onlineSwitch = rootView.findViewById(R.id.online_user_sw);

        viewPager = rootView.findViewById(R.id.container);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With two tabs, a limit of one keeps both pages alive while switching between them.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        RecyclerView spotlightRV = rootView.findViewById(R.id.spotlight_rv);
        // The fetch is not awaited, so the fields read in onResume may still hold the previously
        // cached values.
        currentUser = AppUser.getCurrent();
        currentUser.fetchInBackground();

        // Toolbar setup needs the host to be a HomeActivity; it is skipped when no activity was
        // available in onCreate.
        if (context != null) {
            ((HomeActivity) context).setupToolbar(
                0,
                R.drawable.ic_navigation_bar_filter,
                "NEAR_BY"
            );
        }

        setHasOptionsMenu(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        spotlightRV.setAdapter(userAdapter);
        spotlightRV.setItemViewCacheSize(12);
        spotlightRV.setHasFixedSize(true);
        spotlightRV.setNestedScrollingEnabled(true);
        spotlightRV.setBackgroundResource(R.color.white);
        // Both a color resource and Color.WHITE are applied; this later setBackgroundColor call
        // replaces the background set just before.
        spotlightRV.setBackgroundColor(Color.WHITE);
        spotlightRV.setLayoutManager(layoutManager);

        // Changes to the online switch go to ViewPagerCheckedListener, which receives this
        // fragment.
        onlineSwitch.setOnCheckedChangeListener(new ViewPagerCheckedListener(this));

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow triggers the activity's back handling; the event is still passed on to
        // super afterwards.
        if (item.getItemId() == android.R.id.home) {
            ((Activity) context).onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The current user always sits first in the spotlight strip and is shown right away,
        // before the query returns.
        nearbyUsers.clear();
        nearbyUsers.add(currentUser);
        userAdapter.notifyDataSetChanged();

        // Single-item list used to exclude users whose blockedUsers array contains the current
        // user.
        final ArrayList<AppUser> currentUserList = new ArrayList<>();
        currentUserList.add(currentUser);

        ParseQuery<AppUser> mainQuery = AppUser.query();
        mainQuery.whereNotEqualTo("objectId", currentUser.getObjectId());
        mainQuery.whereEqualTo("hasGeopoint", true);
        mainQuery.whereExists("photos");
        mainQuery.whereExists("birthday");
        // The radius is the current user's distance filter in kilometers around their geopoint.
        mainQuery.whereWithinKilometers("geopoint", currentUser.getGeoPoint(), currentUser.getDistanceFilter());
        mainQuery.whereNotEqualTo("privacyAlmostInvisible", true);
        mainQuery.whereNotContainedIn("blockedUsers", currentUserList);
        mainQuery.whereNotEqualTo("activationStatus", true);
        mainQuery.orderByAscending("updatedAt");

        // The cutoff lies two minutes before now; if now is 600000 ms, only users with updatedAt
        // at or after 480000 ms match.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        cal.add(Calendar.MINUTE, -2);
        Date twoMinutesAgo = cal.getTime();

        mainQuery.whereGreaterThanOrEqualTo("updatedAt", twoMinutesAgo);
        mainQuery.whereNotEqualTo("privacyAlmostInvisible", true);

        // Also excludes users the current user has blocked, by object id, with duplicate ids
        // dropped before the list goes into the query.
        if(currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size() > 0) {
            ArrayList<String> blockedList = new ArrayList<>();
            for(AppUser user : currentUser.getBlockedUsers()) {
                if(!blockedList.contains(user.getObjectId())) {
                    blockedList.add(user.getObjectId());
                }
            }
            mainQuery.whereNotContainedIn("objectId", blockedList);
        }

        currentUser.getGender();
        //Filter opposite gender
        if(currentUser.getGender().equals("male")) {
            mainQuery.whereEqualTo("gender", "female");
        } else if(currentUser.getGender().equals("female")) {
            mainQuery.whereEqualTo("gender", "male");
        }

        // Runs asynchronously, and its results go to UsersFindCallback together with this
        // fragment.
        mainQuery.findInBackground(new UsersFindCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Pager adapter with exactly two pages.
     */
    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "All Users";
                case 1:
                    return "Online Users";
                default:
                    // Positions beyond the two tabs get an empty title.
                    return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the fragment class of the same simple name from
            // app.home.listeners, written in full because this class shares its name, and position
            // 1 builds TabUsersFragment. Both receive their position under the "Tab" key.
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("Tab", position);
                Fragment fragment = new app.home.listeners.NearbyUsersFragment();
                fragment.setArguments(bundle);
                return fragment;

            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("Tab", position);
                Fragment fragment = new TabUsersFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }
}

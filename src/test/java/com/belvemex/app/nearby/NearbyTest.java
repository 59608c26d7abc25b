/*
 * Tests the Nearby tab of the home screen: a spotlight strip of tiles, an All users grid that
 * pages through users, an Online tab behind a switch, pull to refresh, a first-visit explanation
 * and a filter sheet. Each test seeds women around a random point with a random age shared by this
 * run, then opens the tab as a man filtering for that age. Because the shared server keeps other
 * runs' users, asserts go through names() and position(), which keep only users carrying this
 * run's tag. The end of the grid's paging is detected by loading(), which waits to see whether
 * another page arrives.
 */
package com.belvemex.app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;
import com.belvemex.app.home.payments.PaymentsActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.belvemex.app.modules.rangeBarView.RangeSeekBar;
import com.parse.ParseGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.adapters.NearbyUserAdapter;
import app.adapters.SpotlightAdapter;
import app.model.AppUser;

/** The Nearby tab: spotlight strip, All users grid, Online tab, refresh, "start exploring", filter sheet. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends ParseTestSupport {

    private HomeActivity home;
    private AppUser me;
    /** Other runs' users stay on the server: this run's have this name suffix and live around a point of their own. */
    private final String tag = "-" + UUID.randomUUID();
    /**
     * Whole degrees, latitude from -60 to 59 and longitude from -170 to 169, which leaves room for
     * the 3-degree offset used below.
     */
    private final double lat = new Random().nextInt(120) - 60, lng = new Random().nextInt(340) - 170;
    /** The grid has no distance limit: this run's women share an age few others have, which I look for. */
    private final int age = 41 + new Random().nextInt(8);

    /** Signs up a woman (marked online now) at lat + dLat. */
    private AppUser woman(String name, double dLat) throws Exception {
        // The offset moves only latitude: 0.01 puts a woman about 1.1 km away, and 3 puts her
        // about 334 km away.
        AppUser user = People.person(name + tag, "female", lat + dLat, lng);
        user.put("age", age);
        // lastOnline set to now makes her count as online unless People.lastActive changes it
        // afterwards.
        user.put("lastOnline", new Date());
        user.save();
        return user;
    }

    /** A woman the grid leaves out (profile_status 2). */
    private void suspended() throws Exception {
        AppUser suspended = woman("Suspended", 0);
        // profile_status 2 is saved after the sign-up, and the grid is expected to leave her out.
        suspended.put("profile_status", 2);
        suspended.save();
    }

    /** Me, a man looking within 100 km for women of this run's age; then the home screen on the Nearby tab. */
    private NearbyUsersFragment openNearby() throws Exception {
        me = People.person("Me" + tag, "male", lat, lng);
        // A 100 km limit takes in Near but not Far.
        me.put("distanceFilter", 100);
        me.put("prefMinAge", age);
        me.put("prefMaxAge", age);
        me.save();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.navigation_nearby);
        // The Nearby fragment is put into the frame asynchronously after the tab is selected,
        // hence the wait.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof NearbyUsersFragment);
        return (NearbyUsersFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Two classes share the simple name NearbyUsersFragment; this returns the child tab of the
     * other class, after waiting for the pager to add its children.
     */
    private static app.home.listeners.NearbyUsersFragment allUsers(NearbyUsersFragment nearby) {
        idleUntil(() -> !nearby.getChildFragmentManager().getFragments().isEmpty());
        for (Fragment tab : nearby.getChildFragmentManager().getFragments()) {
            if (tab instanceof app.home.listeners.NearbyUsersFragment) {
                return (app.home.listeners.NearbyUsersFragment) tab;
            }
        }
        throw new AssertionError("no All users tab");
    }

    /** This run's users among users, by name without the suffix, in their order. */
    private List<String> names(List<?> users) {
        List<String> names = new ArrayList<>();
        for (Object user : users) {
            String name = ((AppUser) user).getString("name");
            // Names without the suffix belong to other runs and are dropped; null names are
            // skipped as well.
            if (name != null && name.endsWith(tag)) {
                // Strips the suffix, so "Near" plus the tag becomes "Near".
                names.add(name.substring(0, name.length() - tag.length()));
            }
        }
        return names;
    }

    /**
     * Index of the user whose full name is the given name plus the tag; a missing name fails the
     * test with that name as the message.
     */
    private int position(List<?> users, String name) {
        for (int i = 0; i < users.size(); i++) {
            if ((name + tag).equals(((AppUser) users.get(i)).getString("name"))) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void spotlightShowsMeThenWomenOnlineWithinMyDistance() throws Exception {
        AppUser near = woman("Near", 0.01);
        woman("Far", 3);
        // Away is made inactive, Man is male and Hidden asks to be almost invisible; none of these
        // may appear, nor Far, who is beyond 100 km.
        People.lastActive(woman("Away", 0), 10);
        People.person("Man" + tag, "male", lat, lng);
        AppUser hidden = woman("Hidden", 0);
        hidden.put("privacyAlmostInvisible", true);
        hidden.save();

        NearbyUsersFragment nearby = openNearby();
        // Waits for more than my own tile before checking.
        idleUntil(() -> nearby.nearbyUsers.size() > 1);
        // My own tile comes first, and Near is the only other user from this run to pass.
        assertEquals(List.of("Me", "Near"), names(nearby.nearbyUsers));

        // My own tile, without credit, offers to buy visits; another tile opens that profile.
        SpotlightAdapter.SpotlightViewHolder tile = (SpotlightAdapter.SpotlightViewHolder)
                nearby.userAdapter.onCreateViewHolder(new android.widget.FrameLayout(home), 0);
        nearby.userAdapter.onBindViewHolder(tile, 0);
        // My own tile shows the add button, and its photo opens payments for visits.
        assertEquals(View.VISIBLE, tile.addButton.getVisibility());
        tile.photo.performClick();
        Intent buy = nextStartedActivity(home);
        assertEquals(PaymentsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("GET_MORE_VISITS", buy.getStringExtra("PAYMENT_TYPE"));
        // Rebinding the same holder to position 1 turns it into Near's tile.
        nearby.userAdapter.onBindViewHolder(tile, 1);
        tile.photo.performClick();
        Intent profile = nextStartedActivity(home);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(near.getObjectId(), profile.getStringExtra(UserProfileActivity.EXTRA_USER_ID));
    }

    @Test
    public void allUsersShowsMatchingWomenWithBadgeDistanceAndOnlineDotThenStopsPaging() throws Exception {
        woman("Near", 0.01);
        woman("Far", 3);
        People.lastActive(woman("Away", 0), 10);
        People.person("Man" + tag, "male", lat, lng);
        // Older is one year above my age range, so she must be left out.
        AppUser older = woman("Older", 0);
        older.put("age", age + 1);
        older.save();
        suspended();

        app.home.listeners.NearbyUsersFragment grid = allUsers(openNearby());
        // The newest 12 hours hold them all; the paging ends at the first empty window.
        idleUntil(() -> names(grid.adapter.items).size() == 3 && !loading(grid));
        // Far is listed because the grid has no distance limit, while Man, Older and Suspended are
        // left out; the grid's order is not asserted, hence the sort.
        assertEquals(List.of("Away", "Far", "Near"), sorted(names(grid.adapter.items)));
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());

        NearbyUserAdapter.NearbyUserHolder cell = (NearbyUserAdapter.NearbyUserHolder)
                grid.adapter.onCreateViewHolder(grid.recyclerView, 0);
        grid.adapter.onBindViewHolder(cell, position(grid.adapter.items, "Near"));
        // Near's cell shows the badge, hides the distance and shows the online dot.
        assertEquals(View.VISIBLE, cell.badge.getVisibility());
        assertEquals(View.GONE, cell.distance.getVisibility());
        assertEquals(View.VISIBLE, cell.status.getVisibility());
        grid.adapter.onBindViewHolder(cell, position(grid.adapter.items, "Far"));
        assertEquals(View.GONE, cell.badge.getVisibility());
        // Far's distance is formatted with two decimals in km and a US decimal point, about 334 km
        // for 3 degrees of latitude.
        assertEquals(String.format(Locale.US, "%.2f km", new ParseGeoPoint(lat + 3, lng).distanceInKilometersTo(new ParseGeoPoint(lat, lng))),
                cell.distance.getText().toString());
        grid.adapter.onBindViewHolder(cell, position(grid.adapter.items, "Away"));
        // Away's online dot is hidden because she was made inactive.
        assertEquals(View.GONE, cell.status.getVisibility());

        // The profile opened once the count reached the threshold (5) shows the ad and counts anew.
        for (int i = 0; i < 6; i++) {
            cell.photo.performClick();
        }
        // The default of -1 keeps a missing key from passing as 0.
        assertEquals(0, home.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getInt("user_inter_ad_clicks", -1));
    }

    @Test
    public void refreshReloadsFromTheNewestUsersAndTheSwitchShowsTheOnlineTab() throws Exception {
        woman("First", 0);
        suspended();
        NearbyUsersFragment nearby = openNearby();
        app.home.listeners.NearbyUsersFragment grid = allUsers(nearby);
        // Waits until First alone is shown and paging has stopped.
        idleUntil(() -> names(grid.adapter.items).size() == 1 && !loading(grid));
        woman("Second", 0);
        // People.become(me) runs again after Second is created, so the reload runs as me.
        People.become(me);
        // A refresh listener is built on the grid and fired directly, as a pull on the list would.
        new app.home.listeners.SwipeRefreshListener(grid).onRefresh();
        // The refreshing state is set synchronously, before the reload returns.
        assertTrue(grid.swipeRefreshLayout.isRefreshing());
        idleUntil(() -> names(grid.adapter.items).size() == 2 && !loading(grid) && !grid.swipeRefreshLayout.isRefreshing());
        // The reload starts again from the newest users and picks up Second.
        assertEquals(List.of("First", "Second"), sorted(names(grid.adapter.items)));

        // Forced visible so the button's effect on it can be observed.
        grid.nearbyExplanationView.setVisibility(View.VISIBLE);
        home.findViewById(R.id.peopleNearby_explanationButton).performClick();
        assertEquals(View.GONE, grid.nearbyExplanationView.getVisibility());
        // With a default of true, the flag must actually have been written as false.
        assertFalse(home.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getBoolean("IS_NEARBY_NEW", true));

        nearby.onlineSwitch.setChecked(true);
        // Checking the switch moves the pager to page 1, the Online tab; unchecking it returns to
        // page 0.
        assertEquals(1, nearby.viewPager.getCurrentItem());
        nearby.onlineSwitch.setChecked(false);
        assertEquals(0, nearby.viewPager.getCurrentItem());
    }

    @Test
    public void filterSheetSavesTheChoicesAndReloadsAndItsLocationRowOpensManualLocation() throws Exception {
        NearbyUsersFragment nearby = openNearby();
        home.toolbarRightIcon.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet appears asynchronously.
        idleUntil(sheet::isShowing);
        sheet.findViewById(R.id.radio_female).performClick();
        sheet.findViewById(R.id.radio_filter_online).performClick();
        RangeSeekBar distance = sheet.findViewById(R.id.rangeBar_distance);
        // The bar must be laid out before a touch position means anything.
        idleUntil(() -> distance.getWidth() > 0);
        // A tap at the left padding picks the bar's lowest distance, which the saved value shows
        // to be 20.
        touch(distance, distance.getPaddingLeft());
        sheet.findViewById(R.id.filter_confirm).performClick();
        // Confirm closes the sheet at once; the save itself is polled on the server.
        assertFalse(sheet.isShowing());

        // A separate object without data, so fetch reads the server copy and not the session user.
        AppUser onServer = AppUser.createWithoutData(AppUser.class, me.getObjectId());
        idleUntil(() -> {
            try {
                onServer.fetch();
                // prefStatus is polled as the sign that the save has landed before the other
                // fields are checked.
                return "online".equals(onServer.getString("prefStatus"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("female", onServer.getString("prefGender"));
        assertEquals(20, onServer.getInt("distanceFilter"));
        // Confirming replaces the tab with a new NearbyUsersFragment, which is how the reload
        // shows up.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof NearbyUsersFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != nearby);
        assertNotSame(nearby, home.getSupportFragmentManager().findFragmentById(R.id.frame_layout));

        home.toolbarRightIcon.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The location row closes the sheet and opens the manual location screen.
        again.findViewById(R.id.locationInput).performClick();
        assertFalse(again.isShowing());
        assertEquals(ManualLocationActivity.class.getName(), nextStartedActivityClassName(home));
    }

    /** Whether a page load is on its way: the paging starts the next one from the last result. */
    private static boolean loading(app.home.listeners.NearbyUsersFragment grid) {
        // Page count before the wait.
        int pages = grid.pageCount;
        // Waits 1.5 s and then runs what is queued on the main looper, so a page that arrived in
        // that time is applied; every call costs that wait.
        SystemClock.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged count means no page came in, which the tests take as paging done.
        return grid.pageCount != pages;
    }

    private static void touch(View bar, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap at x on the bar's vertical
        // middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static List<String> sorted(List<String> names) {
        // Sorts in place in natural order and returns the same list.
        names.sort(null);
        return names;
    }
}

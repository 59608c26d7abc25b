/*
 * Tests the Connections screen and its tab fragments under Robolectric against a live Parse
 * server. Each test signs up users, saves Connection rows between them, shows a fragment (through
 * `show` or the home activity) and waits with idleUntil for the asynchronous loads. It then checks
 * list items, visibilities and the Intent each click starts. Each sign-up makes the new user the
 * current one, so the user the tab should load for is always created last. `host` is set by `show`
 * and read by `nextStarted` and the pause/resume loop.
 */
package com.belvemex.app.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.connections.FeatureActivationActivity;
import com.belvemex.app.home.payments.PaymentsActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

import app.home.connections.callbacks.ConnectionsFragment;
import app.home.connections.callbacks.ConnectionsScreenFragment;
import app.home.connections.callbacks.FavoritesFragment;
import app.home.connections.callbacks.VisitorsFragment;
import app.model.AppUser;
import app.model.Connection;

/** Jobs 18 to 20: the Connections screen and its Chats, Visited-you and Favorites tabs, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTabsTest extends ParseTestSupport {

    /**
     * Controller of the activity made by the latest `show`; nextStarted and the lifecycle calls
     * use it. The spotlight test never calls show, so it reads started intents from the home
     * activity instead, since this field would still be null there.
     */
    private ActivityController<AppCompatActivity> host;

    /**
     * Builds and fully sets up a bare AppCompatActivity, then adds the fragment to its content
     * view. commitNow makes the fragment's view exist before this returns. Each call replaces
     * `host`, so a second call in one test leaves the first activity unreachable.
     */
    private <F extends Fragment> F show(F fragment) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Another user, signed up with the given fields; signing up makes it the current user. Readable
     * by all: Parse Server 9 makes new users private unless enforcePrivateUsers is false.
     */
    private static AppUser other(String name, Object... fields) throws Exception {
        // Signing up switches the current user, so rows and later saves run under this new user's
        // session until someone else signs up.
        AppUser user = signUpNewUser();
        // The ACL keeps write access for the user itself, which the save below needs. Public read
        // lets the other users' queries fetch this profile's name fields.
        ParseACL acl = new ParseACL(user);
        acl.setPublicReadAccess(true);
        user.setACL(acl);
        user.put("name", name);
        user.put("first_name", name);
        // The varargs are key/value pairs, keys at even indexes. For example ("gender", "female",
        // "credit", 50) puts two fields. An odd count throws on the last key, because fields[i +
        // 1] is out of range.
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        user.save();
        return user;
    }

    /** Signs up the test user with a profile above the 70 % completion gate of the chat. */
    private static AppUser me() throws Exception {
        AppUser me = signUpNewUser();
        completeProfile(me);
        return me;
    }

    /**
     * Saves a Connection of the given type. With a text it also gets chat fields: unread, with
     * count 2, which the Chats tab shows as a "2" badge. With null it carries only the two users
     * and the type, as favorite and visitor rows do.
     */
    private static Connection row(AppUser from, AppUser to, String type, String text) throws Exception {
        Connection row = new Connection();
        row.put("fromUser", from);
        row.put("toUser", to);
        row.put("type", type);
        if (text != null) {
            row.put("messageType", "CHAT");
            row.put("text", text);
            row.put("read", false);
            row.put("count", 2);
        }
        row.save();
        return row;
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition stays null until the RecyclerView has laid out and
        // bound that position, so this waits for that first.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the id names a TextView inside the item. A missing id throws a NullPointerException,
     * and another view type throws a ClassCastException.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Setting refreshing from code does not call the layout's listener, so the private
        // listener field is read by reflection and called directly. Setting refreshing first lets
        // tests wait for the fragment to clear it when its reload ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Pops the next intent the host activity started, or null if none is pending; each call
     * consumes one.
     */
    private Intent nextStarted() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void connectionsScreenShowsTheSpotlightAndFourTabs() throws Exception {
        // Roughly 30 years back, ignoring leap days. The 30L keeps the product in long arithmetic:
        // about 9.46e11 ms would overflow an int.
        Date born = new Date(System.currentTimeMillis() - 30L * 365 * 86_400_000);
        ParseGeoPoint paris = new ParseGeoPoint(48.85, 2.35);
        // A getMoreVisits date one day ahead puts this user in the spotlight; the hidden user has
        // no such date and must stay out.
        AppUser farah = other("Farah", "gender", "female", "getMoreVisits", new Date(System.currentTimeMillis() + 86_400_000),
                "birthday", born, "photos", new ArrayList<>(), "hasGeopoint", true, "geopoint", paris);
        AppUser hidden = other("Hidden", "gender", "female", "birthday", born, "photos", new ArrayList<>(), "hasGeopoint", true,
                "geopoint", paris);
        // Created last, so this user is the current one. Its 50 credits are too few for the
        // feature.
        AppUser me = other("Me", "gender", "male", "credit", 50, "birthday", born, "photos", new ArrayList<>(), "hasGeopoint", true, "geopoint", paris);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the item swaps the fragment asynchronously, hence the wait below.
        home.bottomNavigation.setSelectedItemId(R.id.navigation_connections);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ConnectionsScreenFragment);
        ConnectionsScreenFragment screen = (ConnectionsScreenFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals("CONNECTIONS", home.screenName);
        String[] tabs = {"Chats", "Visited you", "Favorites", "Liked you"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], screen.tabLayout.getTabAt(i).getText().toString());
        }
        // The spotlight: me first, then the users whose more-visits period runs (earlier runs' too).
        idleUntil(() -> screen.connections.stream().anyMatch(user -> user.getObjectId().equals(farah.getObjectId())));
        // Waiting on one known user, not a list size, since spotlight users left by earlier runs
        // also appear.
        assertEquals(me.getObjectId(), screen.connections.get(0).getObjectId());
        assertTrue(screen.connections.stream().noneMatch(user -> user.getObjectId().equals(hidden.getObjectId())));

        // My own tile: too few credits go to payments, enough to the feature's activation.
        View myTile = item(screen.getView().findViewById(R.id.spotlight_rv), 0).findViewById(R.id.spotlightProfilePhoto);
        myTile.performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("GET_MORE_VISITS", pay.getStringExtra("PAYMENT_TYPE"));
        // Changed in memory only, not saved. The click must read this instance's credit, which
        // puts the price above 50 and at most 100.
        me.put("credit", 100);
        myTile.performClick();
        Intent activation = shadowOf(home).getNextStartedActivity();
        assertEquals(FeatureActivationActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("GET_MORE_VISITS", activation.getStringExtra("feature_type"));
    }

    @Test
    public void chatsListMyConversationsNewestFirstAndOpenTheChat() throws Exception {
        // The recent lastOnline is what the second row's status dot checks below. Chadi's
        // activationStatus true is the setup the test treats as blocked.
        AppUser bilal = other("Bilal", "lastOnline", new Date());
        AppUser chadi = other("Chadi", "activationStatus", true);
        // Created last so it is the current user and the rows below are read as this user's.
        AppUser me = me();
        // Of these four rows only the two MESSAGE rows involving me belong in Chats: the FAVORITE
        // row and the row between two other users are left out, giving the count of 2 awaited
        // below.
        row(bilal, me, "MESSAGE", "Salam");
        row(me, chadi, "MESSAGE", "Hello");
        row(bilal, me, "FAVORITE", null);
        row(bilal, chadi, "MESSAGE", "Not mine");

        ConnectionsFragment chats = show(new ConnectionsFragment());
        // A one-element array so the lambda can set a flag the test reads later.
        boolean[] subscribed = new boolean[1];
        // Set once the live subscription is confirmed. The live row further down must only be
        // saved after this, or it could be missed.
        chats.subscription.handleSubscribe(query -> subscribed[0] = true);
        idleUntil(() -> chats.connectionsList.getAdapter() != null && chats.connectionsList.getAdapter().getItemCount() == 2);
        View first = item(chats.connectionsList, 0), second = item(chats.connectionsList, 1);
        // Newest first: the "Hello" row was saved after "Salam", so it is at position 0.
        assertEquals("Chadi", text(first, R.id.title));
        assertEquals("Hello", text(first, R.id.message));
        // This row was sent by me, so it shows no unread count. Bilal's incoming row below shows
        // the count of 2 set by row().
        assertEquals(View.GONE, first.findViewById(R.id.countContainer).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.peopleNearby_personStatus).getVisibility());
        assertEquals("Bilal", text(second, R.id.title));
        assertEquals("Salam", text(second, R.id.message));
        assertEquals("2", text(second, R.id.countBadge));
        assertEquals(View.VISIBLE, second.findViewById(R.id.countContainer).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.peopleNearby_personStatus).getVisibility());

        // Chadi is blocked: nothing opens. Bilal's row opens the chat with him.
        first.findViewById(R.id.root).performClick();
        assertNull(nextStarted());
        second.findViewById(R.id.root).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bilal.getObjectId(), ((AppUser) chat.getParcelableExtra("user_to_id")).getObjectId());

        // Pull to refresh shows a conversation saved meanwhile, one whose last message is a picture.
        Connection image = row(me, bilal, "MESSAGE", "Second");
        image.put("messageType", "IMAGE");
        image.save();
        pullToRefresh(chats.refreshLayout);
        // Three rows now. Waiting on the refreshing flag too makes sure the reload finished, not
        // just a partial update.
        idleUntil(() -> chats.connectionsList.getAdapter().getItemCount() == 3 && !chats.refreshLayout.isRefreshing());
        assertEquals(host.get().getString(R.string.image_message), text(item(chats.connectionsList, 0), R.id.message));

        // Live: a conversation another user starts shows up while the tab is shown.
        idleUntil(() -> subscribed[0]);
        row(bilal, me, "MESSAGE", "Live hello");
        idleUntil(() -> chats.connectionsList.getAdapter().getItemCount() == 4);
        assertEquals("Live hello", text(item(chats.connectionsList, 0), R.id.message));

        // Pausing removes the subscription (the server confirms it), each time.
        for (int i = 0; i < 2; i++) {
            host.pause();
            idleUntil(() -> chats.subscription == null);
            host.resume();
        }
    }

    @Test
    public void chatsShowEmptyErrorAndNoInternetStates() throws Exception {
        AppUser me = me();
        ConnectionsFragment chats = show(new ConnectionsFragment());
        // With no rows at all the empty view must appear.
        idleUntil(() -> chats.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No chats yet", chats.titleText.getText().toString());

        // The session is ended on the server: the load fails with its error.
        endSession(me);
        // Cleared so the wait below sees the error text arrive, not the earlier "No chats yet".
        chats.titleText.setText("");
        pullToRefresh(chats.refreshLayout);
        idleUntil(() -> chats.titleText.getText().length() > 0);
        assertEquals("Invalid session token", chats.titleText.getText().toString());
        assertEquals("An error occurred", chats.briefText.getText().toString());

        // No server to reach: the no-internet state.
        tearDownParse();
        // Parse is set up again against a local port the test expects nothing to answer, with no
        // retries, so the refresh fails at once with a connection error.
        Parse.initialize(new Parse.Configuration.Builder(Application.getInstance()).applicationId(Application.getInstance().getString(R.string.parse_app_id))
                .server("http://127.0.0.1:9/parse/").maxRetries(0).build());
        pullToRefresh(chats.refreshLayout);
        idleUntil(() -> chats.titleText.getText().toString().equals("No internet connection"));
    }

    @Test
    public void visitedYouListsMyVisitorsAndOpensTheProfile() throws Exception {
        AppUser bilal = other("Bilal");
        AppUser chadi = other("Chadi");
        AppUser me = me();
        // Only visits to me count, so two rows: me to bilal and bilal to chadi are left out.
        row(bilal, me, "VISITOR", null);
        row(chadi, me, "VISITOR", null);
        row(me, bilal, "VISITOR", null);
        row(bilal, chadi, "VISITOR", null);

        VisitorsFragment visits = show(new VisitorsFragment());
        idleUntil(() -> visits.visitors.size() == 2 && visits.recyclerView.getVisibility() == View.VISIBLE);
        View first = item(visits.recyclerView, 0);
        // Chadi's visit was saved later, so it is listed first.
        assertEquals("Chadi", text(first, R.id.title));
        assertEquals("Bilal", text(item(visits.recyclerView, 1), R.id.title));
        first.findViewById(R.id.root).performClick();
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());

        // A visit without a visitor hides its row; that row, bound again to a visit, shows.
        Connection anonymous = new Connection();
        // This visit has no fromUser, which is the case the adapter must hide.
        anonymous.put("toUser", me);
        anonymous.put("type", "VISITOR");
        anonymous.save();
        // Appended straight to the adapter's list without notifying it, at position 2. The test
        // then creates and binds a holder by hand instead of going through layout.
        visits.visitors.add(anonymous);
        RecyclerView.ViewHolder recycled = visits.visitorsAdapter.onCreateViewHolder(visits.recyclerView, 0);
        visits.visitorsAdapter.onBindViewHolder(recycled, 2);
        assertEquals(View.GONE, recycled.itemView.getVisibility());
        // Rebinding the same holder to a real visit must make it visible again, so a recycled
        // holder does not stay hidden.
        visits.visitorsAdapter.onBindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.getVisibility());
        // Removed again so the refresh count below starts from the two real visits.
        visits.visitors.remove(anonymous);

        // A second visit from the same user adds its own row, so the refresh yields three, unlike
        // favorites below.
        row(bilal, me, "VISITOR", null);
        pullToRefresh(visits.refreshLayout);
        idleUntil(() -> visits.visitors.size() == 3 && !visits.refreshLayout.isRefreshing());
    }

    @Test
    public void favoritesListOnePerUserAndOpenTheProfile() throws Exception {
        AppUser bilal = other("Bilal");
        AppUser chadi = other("Chadi");
        AppUser dina = other("Dina");
        AppUser me = me();
        // Three favorites from me, two of them to bilal: the tab must list each user once, giving
        // 2. Bilal's favorite of me is not mine and is left out.
        row(me, chadi, "FAVORITE", null);
        row(me, bilal, "FAVORITE", null);
        row(me, bilal, "FAVORITE", null);
        row(bilal, me, "FAVORITE", null);

        FavoritesFragment favorites = show(new FavoritesFragment());
        idleUntil(() -> favorites.favorites.size() == 2 && favorites.favoritesList.getVisibility() == View.VISIBLE);
        View first = item(favorites.favoritesList, 0);
        // Bilal's newest favorite was saved after chadi's, so bilal comes first.
        assertEquals("Bilal", text(first, R.id.title));
        assertEquals("Chadi", text(item(favorites.favoritesList, 1), R.id.title));
        first.findViewById(R.id.root).performClick();
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());

        // A new favorite saved before the refresh must appear at the top afterwards, as the third
        // entry.
        row(me, dina, "FAVORITE", null);
        pullToRefresh(favorites.refreshLayout);
        idleUntil(() -> favorites.favorites.size() == 3 && !favorites.refreshLayout.isRefreshing());
        assertEquals("Dina", text(item(favorites.favoritesList, 0), R.id.title));
    }

    @Test
    public void emptyVisitsAndFavoritesShowTheirEmptyStates() throws Exception {
        // A current user with no rows, so both tabs load empty.
        me();
        VisitorsFragment visits = show(new VisitorsFragment());
        idleUntil(() -> visits.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No visits yet", visits.titleText.getText().toString());
        // show builds a second host activity; the first one is no longer used.
        FavoritesFragment favorites = show(new FavoritesFragment());
        idleUntil(() -> favorites.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No favorites yet", favorites.titleText.getText().toString());
    }
}

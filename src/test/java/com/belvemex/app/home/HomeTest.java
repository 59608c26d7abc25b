/*
 * Tests the home activity under Robolectric against a live Parse server: bottom navigation and
 * toolbar, the offline banner, and the encounters card stack. The stack part covers its filtering,
 * like and pass by button and by swipe, the match screen, the filter sheet, rewind after a
 * rewarded ad, the interstitial counter and the location fallback. Users are signed up one after
 * another, each becoming the current user, so tests call becomeMe to act as me again through the
 * stored session token. Each test gets random coordinates so only its own users are near. The ad
 * managers' static state is reset after each test. Helpers drive the stack with synthetic touch
 * drags and poll the server for ActivityRecords.
 */
package com.belvemex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import app.model.Message;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.encounters.MutualAttractionActivity;
import com.belvemex.app.modules.rangeBarView.RangeSeekBar;
import com.parse.ParseQuery;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.Fragment;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.encounters.EncountersFragment;
import app.home.connections.callbacks.ConnectionsScreenFragment;
import app.model.ActivityRecord;
import app.model.AppUser;
import app.profile.listeners.MyProfileFragment;
import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;
import com.google.android.gms.ads.MobileAds;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Jobs 11 to 13: the home shell, the encounters stack, its filter sheet and the match screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ParseTestSupport {
    /** A place of its own for each test, so users left on the server by other runs are not near. */
    static double LAT, LNG;
    /**
     * The session token of the latest me(). It is static and overwritten by each test that calls
     * me().
     */
    static String myToken;

    @Before
    public void setUp() {
        // LAT falls in [−50, 50) and LNG in [−150, 150), drawn again before every test.
        LAT = Math.random() * 100 - 50;
        LNG = Math.random() * 300 - 150;
    }

    @After
    public void resetAds() {
        // These ad fields are static and outlive a test in the same JVM, so a loaded ad would
        // otherwise carry over into the next test.
        MobileAds.fillAdsForTest(false);
        RewardedAdManager.isRewardedAdLoaded = false;
        RewardedAdManager.rewardedAd = null;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoadingInterstitial = false;
    }

    /** Signs up a user the encounters query can show (it becomes the current user). */
    static AppUser person(String gender, int age, double lat, double lng) throws ParseException {
        AppUser user = signUpNewUser();
        Calendar birthday = Calendar.getInstance();
        // Birthday is age years before now; the age is also stored as its own field.
        birthday.add(Calendar.YEAR, -age);
        // Names come out as, for example, "female30".
        user.put("name", gender + age);
        user.put("gender", gender);
        user.put("birthday", birthday.getTime());
        user.put("age", age);
        user.put("photos", new ArrayList<>());
        // A latitude of 0 means no location: neither geopoint nor hasGeopoint is set. me(false)
        // relies on this.
        if (lat != 0) {
            user.put("geopoint", new ParseGeoPoint(lat, lng));
            user.put("hasGeopoint", true);
        }
        user.save();
        return user;
    }

    /** Me: a man of 30 at the test's place looking 100 km around, with a complete profile. */
    static AppUser me(boolean located) throws ParseException {
        AppUser me = person("male", 30, located ? LAT : 0, LNG);
        // A 100 km search radius, per the javadoc above. The user 5 degrees away (about 550 km)
        // falls outside it.
        me.put("distanceFilter", 100);
        completeProfile(me);
        // Kept so becomeMe can sign back in after other users are signed up.
        myToken = me.getSessionToken();
        return me;
    }

    /** Signs in again as me (signing up the others switched the current user). */
    static AppUser becomeMe() throws ParseException {
        // The cast assumes become returns the app's AppUser subclass.
        return (AppUser) ParseUser.become(myToken);
    }

    static ActivityRecord record(AppUser from, AppUser to, boolean liked) throws ParseException {
        ActivityRecord record = new ActivityRecord();
        record.put("from_user", from);
        record.put("to_user", to);
        record.setLiked(liked);
        record.setSeen(false);
        record.save();
        return record;
    }

    /** The record from one user to another on the server, or null. */
    static ActivityRecord find(AppUser from, AppUser to) {
        try {
            // getFirst throws when nothing matches; that and any other failure give null, so
            // polling callers simply try again.
            return ActivityRecord.getQuery().whereEqualTo("from_user", from).whereEqualTo("to_user", to).getFirst();
        } catch (ParseException e) {
            return null;
        }
    }

    static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static EncountersFragment encounters(HomeActivity home) {
        // Null while the frame is empty. It throws ClassCastException if another screen is shown
        // there.
        return (EncountersFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Waits until the stack shows the given number of cards; returns the encounters screen. */
    static EncountersFragment cards(HomeActivity home, int count) {
        // Waits until profiles exist, hold exactly count users, and at least one card view is laid
        // out, so tests can touch the top card.
        idleUntil(() -> encounters(home) != null && encounters(home).profiles != null
                && encounters(home).profiles.size() == count && encounters(home).cardStackView.getChildCount() > 0);
        return encounters(home);
    }


    private static Fragment shown(HomeActivity home, int item) {
        // Remembered so the wait below can tell when the click replaced the fragment and the new
        // one has a view.
        Fragment before = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        home.findViewById(item).performClick();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != before
                && home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView() != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void bottomNavigationSwitchesScreensAndToolbar() throws Exception {
        AppUser me = me(true);
        // One minute back, so a small clock difference between device and server does not fail the
        // check.
        long before = System.currentTimeMillis() - 60000;
        HomeActivity home = launch();

        idleUntil(() -> encounters(home) != null && "ENCOUNTERS".equals(home.screenName));
        assertEquals("Encounters", home.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, home.toolbarLeftIcon.getVisibility());
        assertTrue(shown(home, R.id.navigation_nearby) instanceof NearbyUsersFragment);
        idleUntil(() -> "NEAR_BY".equals(home.screenName));
        assertEquals(View.GONE, home.toolbarLeftIcon.getVisibility());
        assertTrue(shown(home, R.id.navigation_connections) instanceof ConnectionsScreenFragment);
        idleUntil(() -> "CONNECTIONS".equals(home.screenName));
        assertTrue(shown(home, R.id.navigation_profile) instanceof MyProfileFragment);
        idleUntil(() -> "MY_PROFILE".equals(home.screenName));
        assertEquals("My profile", home.toolbarTitle.getText().toString());
        assertTrue(shown(home, R.id.navigation_encounters) instanceof EncountersFragment);

        // lastOnline was saved when the screen came up.
        idleUntil(() -> {
            try {
                Date lastOnline = ParseUser.getQuery().get(me.getObjectId()).getDate("lastOnline");
                return lastOnline != null && lastOnline.getTime() > before;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void connectionBannerShowsWhileOffline() throws Exception {
        me(true);
        HomeActivity home = launch();
        // The banner must be hidden while connected before the network is taken away.
        idleUntil(() -> home.connectionStatusLayout.getVisibility() == View.GONE);

        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow does not call network callbacks on its own, so the test clears the active
        // network and calls onLost on each registered callback.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).getNetworkCallbacks().forEach(c -> c.onLost(ShadowNetwork.newInstance(1)));
        idleUntil(() -> home.connectionStatusLayout.getVisibility() == View.VISIBLE
                && home.connectionTitleText.getText().toString().equals(home.getString(R.string.error_network_connection_lost)));

        // Restoring a connected Wi-Fi network and calling onAvailable must hide the banner again.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(manager).getNetworkCallbacks().forEach(c -> c.onAvailable(ShadowNetwork.newInstance(1)));
        idleUntil(() -> home.connectionStatusLayout.getVisibility() == View.GONE);
    }

    @Test
    public void stackShowsOnlyUsersMatchingMyFilters() throws Exception {
        AppUser me = me(true);
        // 0.1 degrees of latitude is about 11 km, inside the 100 km radius.
        AppUser shown = person("female", 30, LAT + 0.1, LNG);
        person("male", 30, LAT, LNG); // same gender
        person("female", 30, LAT + 5, LNG); // 550 km away
        person("female", 50, LAT, LNG); // older than my 40
        AppUser blockedMe = person("female", 30, LAT, LNG);
        // Saved while blockedMe is the current user, since a user can only save itself.
        blockedMe.add("blockedUsers", me);
        blockedMe.save();
        AppUser swiped = person("female", 30, LAT, LNG);
        // Sign in as me again before changing my own preferences.
        me = becomeMe();
        me.put("prefMaxAge", 40);
        me.save();
        // A pass on this user already exists, so the user must not come back in the stack.
        record(me, swiped, false);

        // Of the six users only `shown` passes all filters: gender, distance, max age 40, not
        // blocking me, not swiped.
        EncountersFragment encounters = cards(launch(), 1);

        assertEquals(shown.getObjectId(), encounters.profiles.get(0).getObjectId());
    }

    @Test
    public void stackLeavesOutWhomIBlockedBeforeAnySwipe() throws Exception {
        me(true);
        AppUser shown = person("female", 30, LAT, LNG);
        AppUser blocked = person("female", 30, LAT, LNG);
        // Blocked by me with no swipe records at all; the stack must still leave this user out.
        AppUser me = becomeMe();
        me.add("blockedUsers", blocked);
        me.save();

        EncountersFragment encounters = cards(launch(), 1);

        assertEquals(shown.getObjectId(), encounters.profiles.get(0).getObjectId());
    }

    @Test
    public void likeAndPassByButtonAndSwipeSaveTheirRecords() throws Exception {
        AppUser me = me(true);
        person("female", 30, LAT, LNG);
        person("female", 31, LAT, LNG);
        person("female", 32, LAT, LNG);
        me = becomeMe();
        HomeActivity home = launch();
        EncountersFragment encounters = cards(home, 3);
        // Copied before swiping, since each swipe changes the stack.
        List<AppUser> order = new ArrayList<>(encounters.profiles);

        // Each action hits whatever card is on top at that moment, so the three records belong to
        // the users in `order`, one by one.
        top(encounters).findViewById(R.id.likeBtn).performClick();
        top(encounters).findViewById(R.id.dislikeBtn).performClick();
        drag(encounters.cardStackView, -0.6f);

        ActivityRecord like = await(me, order.get(0)), pass = await(me, order.get(1)), swipe = await(me, order.get(2));
        // A like is saved unseen, while both a pass button and a left swipe are saved as seen.
        assertTrue(like.getBoolean("liked") && !like.getBoolean("seen"));
        assertTrue(!pass.getBoolean("liked") && pass.getBoolean("seen"));
        assertTrue(!swipe.getBoolean("liked") && swipe.getBoolean("seen"));
        assertEquals(View.VISIBLE, home.rewindButton.getVisibility());
    }

    @Test
    public void aLikeTheServerRefusesSaysSo() throws Exception {
        AppUser me = me(true);
        person("female", 30, LAT, LNG);
        me = becomeMe();
        EncountersFragment encounters = cards(launch(), 1);
        // Ending the session makes the like's save fail. Resetting toasts keeps an earlier toast
        // from being taken for the error.
        endSession(me);
        ShadowToast.reset();
        top(encounters).findViewById(R.id.likeBtn).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(encounters.getString(R.string.error_ocurred), toastText());
    }

    @Test
    public void mutualLikeOpensTheMatchScreenAndSaysHello() throws Exception {
        AppUser me = me(true);
        AppUser her = person("female", 30, LAT, LNG);
        // She already liked me, so my right swipe is mutual.
        record(her, me, true);
        me = becomeMe();
        HomeActivity home = launch();
        drag(cards(home, 1).cardStackView, 0.6f);

        Intent next = nextStartedActivity(home);
        assertEquals(MutualAttractionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(her.getObjectId(), next.getStringExtra(MutualAttractionActivity.EXTRA_USER_ID));
        // The match also marks her record to me as seen.
        idleUntil(() -> find(her, AppUser.getCurrent()).getBoolean("seen"));

        MutualAttractionActivity match = Robolectric.buildActivity(MutualAttractionActivity.class, next).setup().get();
        idleUntil(() -> match.matchUser != null);
        match.findViewById(R.id.say_hello).performClick();
        // The lambda needs an effectively final variable, and me was reassigned above.
        AppUser sender = me;
        idleUntil(() -> {
            try {
                return "Hello!".equals(ParseQuery.getQuery(Message.class).whereEqualTo("fromUser", sender)
                        .whereEqualTo("toUser", her).getFirst().getMessage());
            } catch (ParseException e) {
                return false;
            }
        });
        match.findViewById(R.id.open_chat).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        // Keep swiping finishes the match screen.
        match.findViewById(R.id.keep_swiping).performClick();
        assertTrue(match.isFinishing());
    }

    @Test
    public void passOnAUserWhoLikedMeIsNoMatch() throws Exception {
        AppUser me = me(true);
        AppUser her = person("female", 30, LAT, LNG);
        record(her, me, true);
        me = becomeMe();
        HomeActivity home = launch();
        // Passing on someone who liked me must save nothing that opens a match; only her record
        // gets marked seen.
        top(cards(home, 1)).findViewById(R.id.dislikeBtn).performClick();

        idleUntil(() -> find(her, AppUser.getCurrent()).getBoolean("seen"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void filterSheetSavesMyPreferencesAndReloadsTheStack() throws Exception {
        AppUser me = me(true);
        AppUser young = person("female", 30, LAT, LNG);
        // With no max age set yet, this 50-year-old shows too, so the stack starts with two cards.
        person("female", 50, LAT, LNG);
        me = becomeMe();
        HomeActivity home = launch();
        EncountersFragment before = cards(home, 2);

        home.toolbarRightIcon.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The drag positions below depend on the bar's width, which is 0 until it is laid out.
        idleUntil(() -> sheet.findViewById(R.id.rangeBar).getWidth() > 0);
        // The bar maps x linearly over 62 years starting at 18, so width × 22/62 lands on 18 + 22
        // = 40. The drag starts at 61/62, just inside the right edge where the upper thumb sits.
        // Pixel rounding is why 39 is accepted as well.
        RangeSeekBar ages = sheet.findViewById(R.id.rangeBar);
        // The upper thumb from 80 down to 40 (the bar runs from 18 to 80).
        drag(ages, ages.getWidth() * 61 / 62f, ages.getWidth() * 22 / 62f);
        ((RadioButton) sheet.findViewById(R.id.radio_female)).performClick();
        // Confirming saves the preferences and must reload the stack with a new fragment.
        sheet.findViewById(R.id.filter_confirm).performClick();

        EncountersFragment after = cards(home, 1);
        assertTrue(after != before);
        idleUntil(() -> !sheet.isShowing());
        assertEquals(young.getObjectId(), after.profiles.get(0).getObjectId());
        AppUser saved = (AppUser) ParseUser.getQuery().get(me.getObjectId());
        assertTrue(saved.getPrefMaxAge() >= 39 && saved.getPrefMaxAge() <= 40);
        assertEquals("female", saved.getString("prefGender"));
    }

    @Test
    public void rewindAfterARewardedAdBringsThePassBack() throws Exception {
        AppUser me = me(true);
        AppUser her = person("female", 30, LAT, LNG);
        me = becomeMe();
        // Makes ad loads succeed in the test; resetAds turns it off again.
        MobileAds.fillAdsForTest(true);
        HomeActivity home = launch();
        EncountersFragment encounters = cards(home, 1);
        // Wait until the rewarded ad is loaded before passing, so rewind can use it.
        idleUntil(() -> RewardedAdManager.isRewardedAdLoaded);
        top(encounters).findViewById(R.id.dislikeBtn).performClick();
        await(me, her);

        home.rewindButton.performClick();

        // Rewind brings the card back to the top and deletes the pass record from the server.
        idleUntil(() -> encounters.layoutManager.state.topPosition == 0 && find(AppUser.getCurrent(), her) == null);
        assertEquals(View.GONE, home.rewindButton.getVisibility());
    }

    @Test
    public void interstitialShowsOnTheFifthSwipe() throws Exception {
        me(true);
        person("female", 30, LAT, LNG);
        person("female", 31, LAT, LNG);
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("application_preferences", 0);
        becomeMe();
        // Set after becomeMe so the next pass is the fifth swipe.
        preferences.edit().putInt("user_inter_swaps", 4).apply();
        MobileAds.fillAdsForTest(true);
        HomeActivity home = launch();
        EncountersFragment encounters = cards(home, 2);

        top(encounters).findViewById(R.id.dislikeBtn).performClick();
        // The first pass raises the swipe count to 5 while the ad counter stays 0. The second pass
        // raises the ad counter to 1.
        idleUntil(() -> preferences.getInt("user_inter_swaps", 0) == 5);
        assertEquals(0, preferences.getInt("user_inter_ads_counter", 0));
        top(encounters).findViewById(R.id.dislikeBtn).performClick();
        idleUntil(() -> preferences.getInt("user_inter_ads_counter", 0) == 1);
    }

    @Test
    public void withoutAGeopointTheDeviceLocationIsSavedAndTheStackLoads() throws Exception {
        // Me without a geopoint, so the stack has to use the device location.
        AppUser me = me(false);
        person("female", 30, LAT, LNG);
        me = becomeMe();
        grantLocation();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        // The last known GPS fix is set at the test's place, where the saved geopoint and the
        // nearby user are checked.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        cards(launch(), 1);

        AppUser saved = (AppUser) ParseUser.getQuery().get(me.getObjectId());
        assertTrue(saved.getBoolean("hasGeopoint"));
        // Compared within 1e-6 degrees, since the value goes through the server as a double.
        assertEquals(LAT, saved.getGeoPoint().getLatitude(), 1e-6);
    }

    @Test
    public void withLocationOffTheSettingsAreAskedFor() throws Exception {
        me(false);
        grantLocation();
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // Both providers off while permission is granted, so the location settings request is
        // expected.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        HomeActivity home = launch();

        idleUntil(() -> shadowOf(home).getLastIntentSenderRequest() != null);
        assertEquals(0x464, shadowOf(home).getLastIntentSenderRequest().requestCode);
    }

    private static View top(EncountersFragment encounters) {
        // The test treats the last child of the stack as the top card.
        return encounters.cardStackView.getChildAt(encounters.cardStackView.getChildCount() - 1);
    }

    /** A finger drag across the view, from and to the given x (in pixels), at mid height. */
    private static void drag(View view, float fromX, float toX) {
        // A down, two moves (halfway, then the end) and an up, 10 ms apart, all at mid height.
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, y, 0));
        idleUntil(() -> true);
    }

    /** Drags the top card sideways by the given share of the stack's width (negative: left). */
    private static void drag(View stack, float share) {
        // For example, width 1000 and share 0.6 drag from 500 to 1100; −0.6 drags from 500 to
        // −100.
        drag(stack, stack.getWidth() / 2f, stack.getWidth() / 2f + share * stack.getWidth());
    }

    private static ActivityRecord await(AppUser from, AppUser to) {
        // The record is saved asynchronously, so the server is polled until it exists.
        idleUntil(() -> find(from, to) != null);
        return find(from, to);
    }

    private static void grantLocation() {
        // Both location permissions are granted so the activity can read the device location
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}

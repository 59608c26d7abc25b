/*
 * Tests the rewarded ad on My profile inside HomeActivity. openMyProfile switches the bottom
 * navigation to the profile tab and returns its fragment. watchAd taps the ad text and returns the
 * toast text. awaitOnServer polls the saved user until credit and credit_count reach the given
 * values. MobileAds.fillAdsForTest controls whether an ad loads, and the loaded ad lives in static
 * fields of RewardedAdManager. That is why noMoreAds resets both after each test, so no ad carries
 * over into the next one.
 */
package com.belvemex.app.payments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.google.android.gms.ads.MobileAds;
import com.parse.ParseException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.RewardedAdManager;
import app.model.AppUser;
import app.profile.listeners.MyProfileFragment;

/** Job 26 (watch an ad): My profile's rewarded ad gives 10 credits, 3 times a day. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest extends ParseTestSupport {

    /**
     * Uses the same day format as reward_date on the user, so a stored date can be compared with
     * today or seeded as today.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

    @After
    public void noMoreAds() {
        MobileAds.fillAdsForTest(false);
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.isRewardedAdLoaded = false;
    }

    private static MyProfileFragment openMyProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        // The fragment arrives after the tab change, so the frame is polled rather than read at
        // once.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MyProfileFragment);
        return (MyProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Taps "see an ad" and returns the text of the toast it ends with. */
    private static String watchAd(MyProfileFragment profile) {
        ShadowToast.reset();
        profile.seeAdText.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The app's status toasts carry their own view; the daily-limit one is a plain text toast.
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.message)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The one-element array lets the lambda keep the last fetched user for the return. Each poll
     * fetches again, so the user returned is the one that matched both values.
     */
    private static AppUser awaitOnServer(AppUser user, int credit, int creditCount) {
        AppUser[] saved = new AppUser[1];
        idleUntil(() -> {
            try {
                saved[0] = AppUser.query().get(user.getObjectId());
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
            return saved[0].getCredit() == credit && saved[0].getInt("credit_count") == creditCount;
        });
        return saved[0];
    }

    @Test
    public void withoutAFillNothingIsGivenAndAWatchedAdGivesTenCredits() throws Exception {
        AppUser user = signUpNewUser();
        user.put("credit", 5);
        user.save();
        MyProfileFragment profile = openMyProfile();

        // Without a fill the ad is not ready and no credit is given. The attempt still stamps
        // today's reward_date, with credit left at 5 and the count at 0.
        assertEquals("The video is not ready yet, try again in a moment", watchAd(profile));
        assertEquals(TODAY, awaitOnServer(user, 5, 0).getString("reward_date"));

        MobileAds.fillAdsForTest(true);
        // This tap's toast is not checked; the wait that follows is for an ad to finish loading.
        watchAd(profile);
        idleUntil(() -> RewardedAdManager.isRewardedAdLoaded);
        // A loaded ad gives 10 credits, raising 5 to 15 and the daily count to 1.
        assertEquals("credits added to your account", watchAd(profile));
        awaitOnServer(user, 15, 1);
    }

    @Test
    public void theFourthAdOfTheDayIsRefused() throws Exception {
        AppUser user = signUpNewUser();
        // Seeds today's date with two ads already counted, so one more ad is allowed and the next
        // one is the fourth.
        user.put("reward_date", TODAY);
        user.put("credit_count", 2);
        user.save();
        MobileAds.fillAdsForTest(true);
        MyProfileFragment profile = openMyProfile();
        idleUntil(() -> RewardedAdManager.isRewardedAdLoaded);

        assertEquals("credits added to your account", watchAd(profile));
        // The third ad of the day takes the credit from 0 to 10 and the count to 3.
        awaitOnServer(user, 10, 3);
        assertEquals("You can only see 3 ads daily.", watchAd(profile));
        // The refusal leaves both credit and count where they were.
        awaitOnServer(user, 10, 3);
    }
}

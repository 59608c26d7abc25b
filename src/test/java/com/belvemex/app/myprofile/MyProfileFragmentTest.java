/*
 * Checks the My profile tab of HomeActivity. Each test puts fields on a user and saves them, then
 * opens HomeActivity, selects the profile item and waits for the fragment to appear in
 * frame_layout. The tests read the fragment's name, credit and completion views, click rows
 * through click, which checks the started activity's class and returns its intent for extra
 * checks, and verify credit and flag changes on the server with the shared helpers from the other
 * profile tests.
 */
package com.belvemex.app.myprofile;

import static com.belvemex.app.myprofile.EditProfileActivityTest.awaitOnServer;
import static com.belvemex.app.myprofile.EditProfileActivityTest.onServer;
import static com.belvemex.app.myprofile.PhotosTest.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.payments.PaymentsActivity;
import com.belvemex.app.home.profile.EditProfileActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.belvemex.app.home.settings.BlockedUsersActivity;
import com.belvemex.app.home.settings.WebUrlsActivity;
import com.belvemex.app.home.settings.about.AboutActivity;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import app.model.AppUser;
import app.profile.listeners.MyProfileFragment;

/** Job 23: My profile in HomeActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest extends ParseTestSupport {

    /**
     * Set by openMyProfile, so openMyProfile must run before click; it also provides pause and
     * resume.
     */
    private ActivityController<HomeActivity> home;

    private MyProfileFragment openMyProfile() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        // The fragment can be committed after setSelectedItemId returns, so the frame is polled
        // until it holds a MyProfileFragment.
        idleUntil(() -> home.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MyProfileFragment);
        return (MyProfileFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The screen the view opens, by class name, and its intent. */
    private Intent click(int viewId, Class<?> expected) {
        // getNextStartedActivity consumes the recorded intent, so each click checks exactly the
        // screen opened by that click.
        home.get().findViewById(viewId).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Subtracting one more day puts the 30th birthday safely in the past, so the age computes as
     * 30 on any date. Fields are only put here; callers save.
     */
    private static AppUser userAged30(int credit) throws Exception {
        AppUser user = signUpNewUser();
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_YEAR, -1);
        user.put("name", "Amina");
        user.put("first_name", "Amina");
        user.put("gender", "female");
        user.put("birthday", birthday.getTime());
        user.put("credit", credit);
        return user;
    }

    @Test
    public void showsTheAccountAndOpensEachRow() throws Exception {
        AppUser user = userAged30(150);
        // Phone, about me and a "no answer" profession: 20 + 2/18 * 80 = 28.
        user.put("phone_number", "+212600000000");
        user.put("aboutMe", "Hello there");
        user.put("profession", "na");
        user.save();
        MyProfileFragment profile = openMyProfile();

        // The name line starts with a space and joins first name and age with a comma.
        assertEquals(" Amina, 30", profile.nameText.getText().toString());
        assertEquals("150", profile.creditText.getText().toString());
        // The computed 28.9 is shown as 28, both in the label and in the progress bar.
        assertEquals("28%", profile.bannerArrowText.getText().toString());
        assertEquals(28, profile.progressIndicator.getProgress());
        // With the profile incomplete, opening the tab leaves allow false on the server and the
        // blocked-users row disabled.
        awaitOnServer(user, "allow", false);
        assertFalse(profile.blockedUsersLayout.isEnabled());

        // Two different views open the editor; each click consumes its own intent.
        click(R.id.edit_profile, EditProfileActivity.class);
        click(R.id.toolbar_right_icon, EditProfileActivity.class);
        click(R.id.settings_ll, AccountPreferencesActivity.class);
        // The help and payment rows are told apart only by the string extra on their intents.
        assertEquals("https://help.example/p/popular-questions.html",
                click(R.id.help_center, WebUrlsActivity.class).getStringExtra("WEB_URL_TYPE"));
        click(R.id.about, AboutActivity.class);
        assertEquals("3X_POPULAR", click(R.id.buy_credit, PaymentsActivity.class).getStringExtra("PAYMENT_TYPE"));
        assertEquals("ADD_EXTRA_SHOWS", click(R.id.removeAds, PaymentsActivity.class).getStringExtra("PAYMENT_TYPE"));
        // The name line and the avatar both open the profile preview; the name line's intent
        // carries this user's id and the own-profile flag.
        Intent preview = click(R.id.myProfileNameAndAge, UserProfileActivity.class);
        assertEquals(user.getObjectId(), preview.getStringExtra(UserProfileActivity.EXTRA_USER_ID));
        assertTrue(preview.getBooleanExtra(UserProfileActivity.EXTRA_OWN_PROFILE, false));
        click(R.id.avatar, UserProfileActivity.class);

        home.get().findViewById(R.id.support_ll).performClick();
        // Support opens a dialog rather than an activity, recognised by its issue_type_layout
        // view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.issue_type_layout) != null);
    }

    @Test
    public void aCompleteProfileShowsTheNoticeOnceAndOpensBlockedUsers() throws Exception {
        AppUser blocked = signUpNewUser();
        AppUser user = userAged30(0);
        // completeProfile fills the scored fields so that the banner reads 100%.
        completeProfile(user);
        user.put("blockedUsers", Collections.singletonList(blocked));
        user.save();
        MyProfileFragment profile = openMyProfile();

        assertEquals("100%", profile.bannerArrowText.getText().toString());
        // At 100% a notice dialog is showing; OK must save allow as true.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_ok).performClick();
        awaitOnServer(user, "allow", true);

        home.pause().resume();
        // After pause and resume the latest dialog is still the same object, so no second notice
        // was created.
        assertSame(notice, ShadowDialog.getLatestDialog());

        assertTrue(profile.blockedUsersLayout.isEnabled());
        click(R.id.blocked_users, BlockedUsersActivity.class);
    }

    @Test
    public void boostingSpendsHundredCreditsForSevenDaysOfVisits() throws Exception {
        AppUser user = userAged30(120);
        user.save();
        MyProfileFragment profile = openMyProfile();

        // From 120 credits a boost leaves 20 on the server, and getMoreVisits is set within a
        // minute of seven days from the test's clock.
        profile.boostProfileText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> toastShown(home.get().getString(R.string.feature_activated)));
        assertEquals(20, onServer(user, "credit"));
        Calendar inAWeek = Calendar.getInstance();
        inAWeek.add(Calendar.DAY_OF_YEAR, 7);
        Date visits = (Date) onServer(user, "getMoreVisits");
        assertTrue(Math.abs(visits.getTime() - inAWeek.getTimeInMillis()) < 60_000);

        // 20 credits left: refused, nothing spent.
        profile.boostProfileText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The refusal toast is checked without polling, and neither the local nor the server
        // credit changes from 20.
        assertTrue(toastShown(home.get().getString(R.string.no_credits)));
        assertEquals(20, user.getCredit());
        assertEquals(20, onServer(user, "credit"));
    }
}

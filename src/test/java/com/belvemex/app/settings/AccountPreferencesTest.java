/*
 * Drives AccountPreferencesActivity against a Parse server with the helpers of ParseTestSupport.
 * One test taps each of the ten switches, polls the server until its flag is true, then reopens
 * the screen and expects every switch to show the opposite of before. The sign-out tests check
 * that user and installation are unlinked and that, once the session is ended, an error toast
 * leaves the user signed in. The delete tests check the account is gone from the server and that a
 * DeletedUsers copy is made only at 70 percent profile completion or more.
 */
package com.belvemex.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import app.model.AppUser;
import app.util.ProfileUtils;

/** Job 28: Account preferences: the ten switches, sign out and delete account. */
@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesTest extends ParseTestSupport {

    /**
     * Parallel arrays: SWITCHES[i] is the switch for user field FLAGS[i], so both must keep the
     * same order and length.
     */
    private static final int[] SWITCHES = {R.id.noti_liked_you, R.id.noti_profile_visitor, R.id.noti_messages,
            R.id.noti_matches, R.id.noti_favorited_you, R.id.show_distance, R.id.show_online, R.id.almost_invisible,
            R.id.cloaked_invisibility, R.id.hide_premium_status};
    private static final String[] FLAGS = {"pushLikedYou", "pushProfileVisitor", "pushMessages", "pushMatches",
            "pushFavoritedYou", "privacyShowDistance", "privacyShowOnlineStatus", "privacyAlmostInvisible",
            "privacyCloakedInvisibility", "privacyHidePremiumStatus"};

    private static AccountPreferencesActivity open() {
        return Robolectric.buildActivity(AccountPreferencesActivity.class).setup().get();
    }

    /** Taps the row, then OK in its confirm dialog. */
    private static void confirm(AccountPreferencesActivity screen, int row) {
        screen.findViewById(row).performClick();
        // getLatestDialog gives the dialog the tap opened; it must hold a view with id btn_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    private static void assertWelcomeOnNewTask(Intent next) {
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking keeps other flags out of the check while requiring both, e.g. an intent with
        // NEW_TASK alone masks to a different value and fails.
        assertEquals(flags, next.getFlags() & flags);
    }

    private static AppUser onServer(AppUser user) throws ParseException {
        // Reads a fresh copy by id from the server, not the local object, so it shows what the app
        // saved; a deleted user makes get throw ParseException.
        return AppUser.query().get(user.getObjectId());
    }

    @Test
    public void switchesSaveTheirFlagsAndShowThemAgain() throws Exception {
        AppUser user = signUpNewUser();
        AccountPreferencesActivity screen = open();
        boolean[] shown = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            SwitchCompat view = screen.findViewById(SWITCHES[i]);
            // The state before the tap is kept so the reopened screen can be checked against its
            // negation.
            shown[i] = view.isChecked();
            view.performClick();
            // A new user shows the notifications, distance and online status on (all flags unset):
            // each tap stores its flag as true.
            String flag = FLAGS[i];
            // The save is not awaited by the tap, so the server is polled until the flag reads
            // true; a ParseException becomes an AssertionError naming the flag.
            idleUntil(() -> {
                try {
                    return onServer(user).getBoolean(flag);
                } catch (ParseException e) {
                    throw new AssertionError(flag, e);
                }
            });
        }

        // Refreshes the local user with the server's flags before the screen is opened again.
        user.fetch();
        AccountPreferencesActivity again = open();
        for (int i = 0; i < SWITCHES.length; i++) {
            // E.g. a switch shown on before its tap must now show off.
            assertEquals(FLAGS[i], !shown[i], ((SwitchCompat) again.findViewById(SWITCHES[i])).isChecked());
        }
    }

    /** Signs up a user linked to this device as sign-in does: installation and user point at each other, on "global". */
    private static AppUser signIn() throws ParseException {
        AppUser user = signUpNewUser();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("user", user);
        // addAllUnique adds "global" only if the channels list lacks it.
        installation.addAllUnique("channels", Collections.singletonList("global"));
        installation.save();
        user.put("installation", installation);
        user.save();
        return user;
    }

    @Test
    public void signOutUnlinksTheDeviceAndGoesToWelcome() throws Exception {
        AppUser user = signIn();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        AccountPreferencesActivity screen = open();
        confirm(screen, R.id.signOut);
        assertWelcomeOnNewTask(nextStartedActivity(screen));
        assertNull(ParseUser.getCurrentUser());
        // The user's pointer is checked at once, while the installation's unlink is polled below
        // until it shows.
        assertFalse(onServer(user).has("installation"));
        ParseInstallation device = ParseObject.createWithoutData(ParseInstallation.class, installation.getObjectId());
        idleUntil(() -> {
            try {
                device.fetch();
                return !device.has("user") && !device.getList("channels").contains("global");
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void signOutFailureKeepsTheUserSignedInAndSaysSo() throws Exception {
        AppUser user = signIn();
        // The session is signed out elsewhere: the server refuses the save that comes before logout.
        endSession(user);

        AccountPreferencesActivity screen = open();
        confirm(screen, R.id.signOut);
        // The toast follows the refused server call, so it is awaited before being read.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view; its text sits in the child with id message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(screen.getString(R.string.error_ocurred), message.getText().toString());
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(ProfileUtils.progressDialog.isShowing());
    }

    /** Deletes the signed-in user's account from the screen; returns the DeletedUsers copies made of it. */
    private static int deleteAccount(AppUser user) throws Exception {
        // A random name makes the DeletedUsers count below match only this user's copy.
        String name = "n" + UUID.randomUUID();
        user.put("name", name);
        user.put("gender", "female");
        user.put("birthday", new Date(0));
        user.save();
        AccountPreferencesActivity screen = open();
        // Sets the language to fr before deleting so the check below shows deletion sets it back
        // to en.
        screen.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit()
                .putString("KEY_LANGUAGE", "fr").commit();

        confirm(screen, R.id.accountDelete);
        assertWelcomeOnNewTask(nextStartedActivity(screen));
        assertEquals("en", screen.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                .getString("KEY_LANGUAGE", null));
        assertNull(ParseUser.getCurrentUser());
        // get on a deleted user must throw OBJECT_NOT_FOUND; a found user or any other code fails
        // the test.
        try {
            onServer(user);
            throw new AssertionError("the user is still on the server");
        } catch (ParseException e) {
            assertEquals(ParseException.OBJECT_NOT_FOUND, e.getCode());
        }
        // Counts on the server; the tests below expect 0 or 1.
        return ParseQuery.getQuery("DeletedUsers").whereEqualTo("name", name).count();
    }

    @Test
    public void deleteBelow70PercentDeletesWithoutACopy() throws Exception {
        AppUser user = signUpNewUser();
        // A fresh sign-up must start under the 70 percent line that decides whether a copy is
        // kept.
        assertTrue(ProfileUtils.getProfileCompletionPercent() < 70);
        assertEquals(0, deleteAccount(user));
    }

    @Test
    public void deleteAt70PercentSavesADeletedUsersCopyFirst() throws Exception {
        AppUser user = signUpNewUser();
        // A phone number and eleven profile fields lift completion to 70 percent or more, which
        // the assert below confirms before deleting.
        user.put("phone_number", "+212600000000");
        for (String key : new String[]{"aboutMe", "profile_language", "disability", "Complexion", "education",
                "income", "profile_relationship", "profile_kids", "sect", "hijab", "nationality"}) {
            user.put(key, "x");
        }
        assertTrue(ProfileUtils.getProfileCompletionPercent() >= 70);
        assertEquals(1, deleteAccount(user));
    }
}

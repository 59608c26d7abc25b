/*
 * Each test starts the splash screen against the local Parse Server and checks which activity it
 * starts first, for a signed-out user, a user flagged on the server, and a user with only name and
 * gender.
 */
package com.belvemex.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.AppUser;

/** Job 1: the launcher picks the first screen from the signed-in user's state on the server. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends ParseTestSupport {

    private static String launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits up to 30 s on the main looper for the splash screen to start an activity.
        return nextStartedActivityClassName(splash);
    }

    @Test
    public void signedOutGoesToWelcome() {
        // No user is signed up here, and the previous test's teardown logged out.
        assertEquals(WelcomeActivity.class.getName(), launch());
    }

    @Test
    public void blockedByAdminIsSignedOutAndGoesToWelcome() throws Exception {
        AppUser user = signUpNewUser();
        // The flag is set on the server; the launcher must see it, not the cached copy.
        AppUser onServer = ParseUser.createWithoutData(AppUser.class, user.getObjectId());
        // Written through a separate object, so the cached current user does not carry the flag.
        onServer.put("activationStatus", true);
        onServer.save();

        assertEquals(WelcomeActivity.class.getName(), launch());
        // The launcher must also have logged the flagged user out.
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void incompleteProfileGoesToBasicProfileInfo() throws Exception {
        AppUser user = signUpNewUser();
        // Name and gender alone leave the fields that completeProfile fills empty.
        user.put("name", "Amina");
        user.put("gender", "female");
        user.save();

        assertEquals(BasicProfileInfoActivity.class.getName(), launch());
    }
}

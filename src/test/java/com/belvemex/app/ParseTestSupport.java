package com.belvemex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.model.AppUser;

/**
 * Base of the tests that run the app against the local Parse Server (server/start.sh).
 * Each test gets a fresh Application, so Parse is taken down after each one.
 */
public abstract class ParseTestSupport {

    /**
     * A device grants ACCESS_NETWORK_STATE at install; Robolectric does not. Parse made its
     * saveEventually queue before the grant and that queue never sees the network: drop it, the
     * next saveEventually makes one that does.
     */
    @Before
    public void allowSaveEventually() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        dropEventuallyQueue();
    }

    private static void dropEventuallyQueue() throws Exception {
        // Reads a private field of Parse by name; if Parse renames it, this throws
        // NoSuchFieldException.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    @After
    public void tearDownParse() throws Exception {
        // Logged out while Parse is still set up, so the next test starts signed out.
        ParseUser.logOut();
        // The command cache of saveEventually can't be taken down under Robolectric: drop it.
        dropEventuallyQueue();
        // destroy is not public; calling it lets the next test set up Parse again on its fresh
        // Application.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /** Runs the main looper (where Parse calls back) until the condition holds, for 30 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        // A 30 s wall-clock limit, not looper time.
        long end = System.currentTimeMillis() + 30000;
        // Checked before the first round, so a condition that already holds returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // Moves the looper clock 100 ms per round, so delayed callbacks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Lets Parse's background threads run between rounds.
            Thread.yield();
        }
    }

    /** Signs up a new user with a unique name; it becomes the current user. */
    public static AppUser signUpNewUser() throws ParseException {
        AppUser user = new AppUser();
        // "u" plus 12 hex digits of a random UUID, e.g. "u3f2a9c0b1d4e": 48 random bits, so names
        // do not clash between runs.
        String name = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        user.setUsername(name);
        // Derived from the name, so each user's password is unique.
        user.setPassword("secret-" + name);
        // Blocks until the server answers, and makes this user the current one.
        user.signUp();
        return user;
    }

    /** Fills the fields ProfileUtils.getProfileCompletionPercent counts (100 %), then saves the user. */
    public static void completeProfile(AppUser user) throws ParseException {
        user.put("phone_number", "+33600000000");
        // Saved as a number, not a string like the other fields.
        user.put("profile_body_height", 175);
        for (String key : new String[]{"aboutMe", "profile_language", "disability", "Complexion", "education",
                "profession", "income", "profile_relationship", "profile_kids", "marraige_plan", "sect", "hijab",
                "prayer", "profile_halal_food", "profile_smoking", "nationality"}) {
            user.put(key, "x");
        }
        // A blocking save: the server has the full profile before the test goes on.
        user.save();
    }

    /** Waits on the main looper until the activity starts another one; returns its intent. */
    public static Intent nextStartedActivity(Activity activity) {
        Intent[] next = new Intent[1];
        // The assignment keeps the intent, because getNextStartedActivity takes it off
        // Robolectric's queue.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits on the main looper until the activity starts another one; returns its class name. */
    public static String nextStartedActivityClassName(Activity activity) {
        // Throws if the started intent has no component, such as an implicit intent.
        return nextStartedActivity(activity).getComponent().getClassName();
    }

    /** Signs the user's session out on the server (as from another device); the app keeps its token. */
    public static void endSession(AppUser user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // parse_server_url must end with a slash: ".../parse/" gives ".../parse/logout".
        HttpURLConnection http = (HttpURLConnection) new URL(context.getString(R.string.parse_server_url) + "logout").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("X-Parse-Application-Id", context.getString(R.string.parse_app_id));
        http.setRequestProperty("X-Parse-Client-Key", context.getString(R.string.parse_client_key));
        // The token the app still holds; after this call the server no longer accepts it.
        http.setRequestProperty("X-Parse-Session-Token", user.getSessionToken());
        // getResponseCode sends the request; any answer but 200 fails the test.
        if (http.getResponseCode() != 200) {
            throw new AssertionError("logout: " + http.getResponseCode());
        }
    }

    /** The text of the latest toast, shown with the app's own toast layout. */
    public static String toastText() {
        // Works only for toasts built with a view holding R.id.message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}

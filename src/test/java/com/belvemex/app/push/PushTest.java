/*
 * Tests sending pushes through the server and showing the ones that arrive. A push is sent with
 * ParseCallbacks.sendPush and awaited with ParseCallbacks.wait, which gives true when it went out
 * and false when the receiver switched that type off. delivered reads, through the deliveredPushes
 * cloud function, what the server's push adapter sent. signInOnThisDevice must run before sending,
 * because delivery follows the installation linked to the receiver. The last test replays each
 * delivered payload as a push broadcast to a running activity, then checks the in-app toast and
 * the screen its tap opens.
 */
package com.belvemex.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.belvemex.app.home.settings.about.AboutActivity;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.AppUser;
import app.tasks.ParseCallbacks;

/** Jobs 32 and 33: telling the other user through the server, and showing what arrives. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ParseTestSupport {

    /** What sign-in does: this device's installation belongs to the user. */
    private static void signInOnThisDevice(AppUser user) throws ParseException {
        // Links the current installation to the user and saves it, so pushes addressed to that
        // user reach this device.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("user", user);
        installation.save();
    }

    /** The pushes the server's push adapter delivered to this device, oldest first. */
    private static List<Map<String, Object>> delivered() {
        // A ParseException becomes an AssertionError so the helper can run inside idleUntil
        // lambdas.
        try {
            return ParseCloud.callFunction("deliveredPushes", new HashMap<String, Object>());
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs up a user with a name; pushes carry it as userName and the in-app notification shows
     * it as the title.
     */
    private static AppUser named(String name) throws ParseException {
        AppUser user = signUpNewUser();
        user.put("name", name);
        user.save();
        return user;
    }

    @Test
    public void aLikeReachesTheOtherUsersInstallation() throws Exception {
        AppUser receiver = signUpNewUser();
        signInOnThisDevice(receiver);
        // The liker signs up on this device too; the installation still belongs to the receiver.
        AppUser liker = named("Alice");
        // true means the server accepted and sent the push.
        assertEquals(true, ParseCallbacks.wait(ParseCallbacks.sendPush(liker, receiver, "LIKED_YOU", null)));
        idleUntil(() -> !delivered().isEmpty());
        // The payload carries the type plus the sender's id and name.
        Map<String, Object> push = delivered().get(0);
        assertEquals("LIKED_YOU", push.get("type"));
        assertEquals(liker.getObjectId(), push.get("userId"));
        assertEquals("Alice", push.get("userName"));
    }

    @Test
    public void aTypeTheReceiverSwitchedOffIsNotSent() throws Exception {
        AppUser receiver = signUpNewUser();
        signInOnThisDevice(receiver);
        AccountPreferencesActivity preferences = Robolectric.buildActivity(AccountPreferencesActivity.class).setup().get();
        SwitchCompat likedYou = preferences.findViewById(R.id.noti_liked_you);
        // The liked-you switch starts checked.
        assertTrue(likedYou.isChecked());
        likedYou.performClick();
        // Polls the saved user until the switch change has reached the server, before any push is
        // sent.
        idleUntil(() -> {
            try {
                return AppUser.query().get(receiver.getObjectId()).getBoolean("pushLikedYou");
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });

        AppUser liker = named("Alice");
        // false: the switched-off type is refused.
        assertEquals(false, ParseCallbacks.wait(ParseCallbacks.sendPush(liker, receiver, "LIKED_YOU", null)));
        // A type that is still on goes through. The single delivered push therefore shows that
        // only the refused type was dropped.
        ParseCallbacks.wait(ParseCallbacks.sendPush(liker, receiver, "MESSAGES", null));
        idleUntil(() -> !delivered().isEmpty());
        assertEquals(1, delivered().size());
        assertEquals("MESSAGES", delivered().get(0).get("type"));
    }

    @Test
    public void eachTypeArrivesAsANotificationWhoseTapOpensItsScreen() throws Exception {
        AppUser sender = named("Alice");
        // The receiver is signed in here, with a profile above the chat's 70 % gate.
        AppUser me = signUpNewUser();
        completeProfile(me);
        signInOnThisDevice(me);
        // A running activity receives the broadcasts below; its own tap targets are checked
        // through nextStartedActivityClassName.
        AboutActivity foreground = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // Each row holds the push type, the string resource expected as the message, and the
        // screen a tap should open.
        Object[][] types = {
                {"LIKED_YOU", R.string.in_app_notification_liked_you, HomeActivity.class},
                {"MATCHES", R.string.in_app_notification_matches, UserProfileActivity.class},
                {"VISITOR", R.string.in_app_notification_visitor, UserProfileActivity.class},
                {"FAVORITED_YOU", R.string.in_app_notification_favorited, UserProfileActivity.class},
                {"MESSAGES", R.string.in_app_notification_message, ChatActivity.class},
                {"CUBE_LIVE", R.string.in_app_notification_live, UserProfileActivity.class}};
        for (int i = 0; i < types.length; i++) {
            // The payload the helper sent through the server to this device ...
            ParseCallbacks.wait(ParseCallbacks.sendPush(sender, me, (String) types[i][0], null));
            // An effectively final copy for the lambda. Each send adds one delivered push, so the
            // payload for row i sits at index i.
            int count = i + 1;
            idleUntil(() -> delivered().size() == count);
            // The delivered map is turned back into JSON, the form the push broadcast carries.
            JSONObject data = new JSONObject(delivered().get(i));
            // ... as the broadcast Android delivers it.
            ShadowToast.reset();
            foreground.sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
                    .setPackage(foreground.getPackageName())
                    .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, data.toString()));
            // Runs the receiver on the main looper so the toast exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The in-app notification is a toast with its own view: the title is the sender's name
            // and the message is the type's text.
            View notification = ShadowToast.getLatestToast().getView();
            assertEquals("Alice", ((TextView) notification.findViewById(R.id.inapp_notification_title)).getText().toString());
            assertEquals(foreground.getString((Integer) types[i][1]),
                    ((TextView) notification.findViewById(R.id.inapp_notification_message)).getText().toString());
            notification.findViewById(R.id.inapp_notification_body).performClick();
            // The type is passed as the assertion message, so a failure names the push type.
            assertEquals((String) types[i][0], ((Class<?>) types[i][2]).getName(), nextStartedActivityClassName(foreground));
        }

        // Any other type is a notice from the app: its name over the message.
        foreground.sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
                .setPackage(foreground.getPackageName())
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, "{\"type\":\"NOTICE\",\"message\":\"New version\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // NOTICE matches none of the rows above.
        View notice = ShadowToast.getLatestToast().getView();
        assertEquals(foreground.getString(R.string.app_name), ((TextView) notice.findViewById(R.id.inapp_notification_title)).getText().toString());
        assertEquals("New version", ((TextView) notice.findViewById(R.id.inapp_notification_message)).getText().toString());
    }
}

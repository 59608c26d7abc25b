/*
 * Drives UserProfileActivity under Robolectric against the local Parse server. Each test signs up
 * users through People, opens the profile with open, clicks its views, then polls the server
 * through idleUntil until the expected Connection or ActivityRecord rows exist. Every sign-up
 * makes the new user current, so the user signed up last is the viewer unless People.become
 * switches back. The connections and likes helpers count rows by sender, receiver and type, and
 * can run inside idleUntil conditions.
 */
package com.belvemex.app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.home.encounters.MutualAttractionActivity;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import com.belvemex.app.home.profile.ReportBlockActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.model.Connection;
import app.model.Message;

/** Another user's profile: shown, visited, liked, favorited, messaged, reported; and my own preview. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends ParseTestSupport {

    /**
     * Builds the activity through its whole lifecycle, then idles until the screen has set its
     * user field, so callers can read the views at once. The user must already be saved, because
     * only its object id travels in the intent.
     */
    private static UserProfileActivity open(AppUser user, boolean own) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.EXTRA_USER_ID, user.getObjectId())
                .putExtra(UserProfileActivity.EXTRA_OWN_PROFILE, own);
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        idleUntil(() -> screen.user != null);
        return screen;
    }

    /**
     * Counts Connection rows in one direction for one type. Swapping from and to counts the other
     * direction, which tells a visit by the viewer apart from a visit to the viewer.
     */
    private static int connections(AppUser from, AppUser to, String type) {
        try {
            return Connection.query().whereEqualTo("fromUser", from).whereEqualTo("toUser", to)
                    .whereEqualTo("type", type).count();
        } catch (ParseException e) {
            // Rethrown unchecked so the helper can be called from the lambdas given to idleUntil.
            throw new AssertionError(e);
        }
    }

    @Test
    public void otherProfileShowsTheUserAndRecordsAVisit() throws Exception {
        // Placed 0.1 degree of latitude north of the viewer. At about 111.2 km per degree that is
        // the 11.12 km the screen is expected to show.
        AppUser other = People.person("Leila", "female", People.LAT + 0.1, People.LNG);
        other.put("sect", "su");
        // Replaces the empty photo list People.person saved with one file, so the photo view has
        // something to open at the end of the test.
        other.put("photos", Collections.singletonList(new ParseFile("a.jpg", new byte[]{1, 2, 3})));
        other.save();
        // Signed up last, so Omar is the current user, the viewer whose visit gets recorded.
        AppUser me = People.person("Omar", "male", People.LAT, People.LNG);

        UserProfileActivity screen = open(other, false);
        // The 30 is the age People.person stores for every user.
        assertEquals("Leila, 30", screen.nameText.getText().toString());
        assertEquals("11.12 km", screen.distanceText.getText().toString());
        assertEquals(View.VISIBLE, screen.buttonsLayout.getVisibility());
        assertEquals(View.GONE, screen.blockControls.getVisibility());
        // The visit row can land after the screen opens, hence the polling. A count of exactly one
        // shows that opening the screen records a single visit.
        idleUntil(() -> connections(me, other, "VISITOR") == 1);
        idleUntil(() -> screen.messageLayout.getVisibility() == View.VISIBLE);

        screen.photoView.performClick();
        Intent photos = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotosViewerActivity.class.getName(), photos.getComponent().getClassName());
    }

    @Test
    public void likeIsSavedAndALikeBackOpensTheMatchScreen() throws Exception {
        AppUser other = People.person("Rania", "female", People.LAT, People.LNG);
        AppUser me = People.person("Sami", "male", People.LAT, People.LNG);
        // Switches to Rania so the like saved next goes from her to Sami. That pending like is
        // what makes Sami's like mutual.
        People.become(other);
        ActivityRecord.saveActivity(other, me, true, false, null);
        idleUntil(() -> likes(other, me) == 1);
        // Back to Sami before opening, so the screen acts for him.
        People.become(me);
        UserProfileActivity screen = open(other, false);

        screen.likeButton.performClick();
        // The button hides at once on click, before the server save polled for next.
        assertEquals(View.GONE, screen.likeButton.getVisibility());
        idleUntil(() -> likes(me, other) == 1);
        // Rania already liked Sami, so his like back is mutual and the match screen starts.
        assertEquals(MutualAttractionActivity.class.getName(), nextStartedActivityClassName(screen));
    }

    /**
     * Counts ActivityRecord rows marked liked from one user to the other. These rows use the
     * from_user and to_user field names, not Connection's fromUser and toUser.
     */
    private static int likes(AppUser from, AppUser to) {
        try {
            return ActivityRecord.getQuery().whereEqualTo("from_user", from).whereEqualTo("to_user", to)
                    .whereEqualTo("liked", true).count();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void favoriteThenUnfavorite() throws Exception {
        AppUser other = People.person("Sara", "female", People.LAT, People.LNG);
        AppUser me = People.person("Adam", "male", People.LAT, People.LNG);
        UserProfileActivity screen = open(other, false);
        // Waits until the button has a listener, because a click before it is attached would be
        // lost.
        idleUntil(() -> screen.favoriteButton.hasOnClickListeners());

        screen.favoriteButton.performClick();
        idleUntil(() -> connections(me, other, "FAVORITE") == 1);

        // A fresh screen reads the saved favorite. Its label must come back as Favorited before
        // the second click removes it.
        UserProfileActivity again = open(other, false);
        idleUntil(() -> again.favoriteButton.getText().toString().equals("Favorited"));
        again.favoriteButton.performClick();
        // The label flips at once, while the row's deletion is only polled for.
        assertEquals("Add to favorites", again.favoriteButton.getText().toString());
        idleUntil(() -> connections(me, other, "FAVORITE") == 0);
    }

    @Test
    public void firstMessageIsSentAndTheBoxHides() throws Exception {
        AppUser other = People.person("Nour", "female", People.LAT, People.LNG);
        AppUser me = People.person("Yusuf", "male", People.LAT, People.LNG);
        UserProfileActivity screen = open(other, false);
        idleUntil(() -> screen.messageLayout.getVisibility() == View.VISIBLE);

        screen.messageInput.setText("Salam");
        screen.sendButton.performClick();
        // The message box hiding is the signal that sending has finished, so the server is queried
        // only after it.
        idleUntil(() -> screen.messageLayout.getVisibility() == View.GONE);
        List<Message> sent = ParseQuery.getQuery(Message.class).whereEqualTo("fromUser", me)
                .whereEqualTo("toUser", other).find();
        assertEquals("Salam", sent.get(0).getMessage());
        // Besides the message itself, one MESSAGE connection of kind CHAT is recorded from sender
        // to receiver.
        assertEquals(1, connections(me, other, "MESSAGE"));
        assertEquals("CHAT", Connection.query().whereEqualTo("fromUser", me).whereEqualTo("toUser", other)
                .whereEqualTo("type", "MESSAGE").getFirst().getString("messageType"));
    }

    @Test
    public void reportOpensTheReportScreenWithTheUser() throws Exception {
        AppUser other = People.person("Hana", "female", People.LAT, People.LNG);
        // Karim is signed up only to become the current user who views Hana.
        People.person("Karim", "male", People.LAT, People.LNG);
        UserProfileActivity screen = open(other, false);

        screen.actionsButton.performClick();
        // The actions button opens a dialog, and its report entry is looked up on the latest
        // dialog Robolectric tracked.
        ShadowDialog.getLatestDialog().findViewById(com.belvemex.app.R.id.action_report).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportBlockActivity.class.getName(), report.getComponent().getClassName());
        // The reported user travels as a parcelable under the userObject extra, not as a bare id.
        assertEquals(other.getObjectId(), ((AppUser) report.getParcelableExtra("userObject")).getObjectId());
    }

    @Test
    public void ownPreviewHasNoActionsAndRecordsNoVisit() throws Exception {
        AppUser me = People.person("Amal", "female", People.LAT, People.LNG);
        // With the own-profile flag set, Amal is both the user shown and the current user.
        UserProfileActivity screen = open(me, true);
        assertEquals(View.GONE, screen.buttonsLayout.getVisibility());
        assertEquals(View.GONE, screen.actionsButton.getVisibility());
        assertEquals(View.GONE, screen.messageLayout.getVisibility());
        assertNotNull(screen.nameText.getText());
        // No VISITOR row from the user to herself exists once the screen has loaded.
        assertEquals(0, connections(me, me, "VISITOR"));
    }
}

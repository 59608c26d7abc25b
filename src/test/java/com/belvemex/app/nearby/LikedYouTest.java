package com.belvemex.app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.encounters.MutualAttractionActivity;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters.LikedYouAdapter;
import app.encounters.LikedYouFragment;
import app.model.ActivityRecord;
import app.model.AppUser;

/** Liked you: the likes to me not yet answered; like back (a match) or pass, behind the 70 % profile gate. */
@RunWith(RobolectricTestRunner.class)
public class LikedYouTest extends ParseTestSupport {

    private AppUser me, fresh;
    private AppCompatActivity host;

    /**
     * Saves one like record; seen true marks it as already answered, which keeps it off the list.
     */
    private static void like(AppUser from, AppUser to, boolean seen) throws ParseException {
        ActivityRecord record = new ActivityRecord();
        record.put("from_user", from);
        record.put("to_user", to);
        record.setLiked(true);
        record.setSeen(seen);
        record.save();
    }

    /** Fresh liked me, unanswered; Seen's like to me was answered; Other liked Fresh. Fresh's pushes reach this device. */
    private LikedYouFragment open(boolean completeProfile) throws Exception {
        // All four people are placed at the same point.
        me = People.person("Me", "male", People.LAT, People.LNG);
        fresh = People.person("Fresh", "female", People.LAT, People.LNG);
        like(fresh, me, false);
        // The device's installation is tied to Fresh, so a push addressed to Fresh is delivered
        // here and appears in the deliveredPushes list read in the like-back test.
        ParseInstallation device = ParseInstallation.getCurrentInstallation();
        device.put("user", fresh);
        device.save();
        like(People.person("Seen", "female", People.LAT, People.LNG), me, true);
        like(People.person("Other", "female", People.LAT, People.LNG), fresh, false);
        // People.become(me) runs after the others are created, so the fragment loads likes as me.
        me = People.become(me);
        if (completeProfile) {
            // Only with a completed profile does like-back get past the 70 % gate.
            completeProfile(me);
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LikedYouFragment likedYou = new LikedYouFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, likedYou).commitNow();
        // Waiting for exactly one like shows that Seen's answered like and Other's like to Fresh
        // were both left out.
        idleUntil(() -> likedYou.loadingView.getVisibility() == View.GONE && likedYou.likes.size() == 1);
        return likedYou;
    }

    private static LikedYouAdapter.LikedYouHolder row(LikedYouFragment likedYou) {
        // The row is created in a throwaway parent and bound to position 0 directly, without the
        // grid laying it out.
        LikedYouAdapter.LikedYouHolder row = (LikedYouAdapter.LikedYouHolder)
                likedYou.adapter.onCreateViewHolder(new android.widget.FrameLayout(likedYou.getContext()), 0);
        likedYou.adapter.onBindViewHolder(row, 0);
        return row;
    }

    private static ActivityRecord record(AppUser from, AppUser to) {
        try {
            List<ActivityRecord> records = ActivityRecord.getQuery().whereEqualTo("from_user", from)
                    .whereEqualTo("to_user", to).find();
            // Returns the first match, or null when there is none; a query failure becomes an
            // AssertionError so the helper can run inside idleUntil lambdas.
            return records.isEmpty() ? null : records.get(0);
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listsOnlyTheUnansweredLikesToMe() throws Exception {
        LikedYouFragment likedYou = open(false);
        assertEquals(fresh.getObjectId(), likedYou.likes.get(0).getUser().getObjectId());
        assertEquals(View.VISIBLE, likedYou.headerView.getVisibility());
        assertEquals("Fresh, 30", row(likedYou).nameAndAge.getText().toString());
        // Born on this day of a leap year: her birthday is today.
        Calendar born = Calendar.getInstance();
        born.set(Calendar.YEAR, 1996);
        likedYou.likes.get(0).getUser().put("birthday", born.getTime());
        // The row counts today's birthday as reached: it shows the plain difference of years, the
        // current year minus 1996, not one less.
        assertEquals("Fresh, " + (Calendar.getInstance().get(Calendar.YEAR) - 1996), row(likedYou).nameAndAge.getText().toString());

        // A reload empties the list at once: the grid no longer hands out the row it showed.
        RecyclerView grid = likedYou.getView().findViewById(R.id.rvChat);
        // First waits until the grid has actually laid out row 0.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        likedYou.loadLikes();
        // Checked without idling: loadLikes clears the list synchronously, before any query
        // returns.
        assertNull(grid.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void belowTheProfileGateLikeBackShowsTheCompletionDialogAndSavesNothing() throws Exception {
        LikedYouFragment likedYou = open(false);
        LikedYouAdapter.LikedYouHolder row = row(likedYou);
        // Without completeProfile my profile stands at 14 %, below the gate, which the dialog's
        // progress text confirms.
        row.likeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("14%", ((TextView) dialog.findViewById(R.id.profile_progress)).getText().toString());
        // The row's button panel stays visible and no record from me to Fresh exists, so the click
        // saved nothing.
        assertEquals(View.VISIBLE, row.panel.getVisibility());
        assertEquals(null, record(me, fresh));
    }

    @Test
    public void likeBackMatchesAnswersTheLikeAndNotifies() throws Exception {
        LikedYouFragment likedYou = open(true);
        LikedYouAdapter.LikedYouHolder row = row(likedYou);
        row.likeButton.performClick();
        // The liked layout shows at once, before the saves finish.
        assertEquals(View.VISIBLE, row.likedLayout.getVisibility());
        // Like-back marks Fresh's like to me as seen, which is what keeps it off the list after a
        // reload.
        idleUntil(() -> record(fresh, me).getBoolean("seen"));
        ActivityRecord mine = record(me, fresh);
        assertTrue(mine.getBoolean("liked"));

        // A match opens the mutual-attraction screen.
        assertEquals(MutualAttractionActivity.class.getName(), nextStartedActivityClassName(host));
        idleUntil(() -> {
            try {
                // The push arrives asynchronously, so the cloud function is polled until it
                // reports at least one.
                return !ParseCloud.<List<?>>callFunction("deliveredPushes", new HashMap<>()).isEmpty();
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
        Map<?, ?> push = (Map<?, ?>) ParseCloud.<List<?>>callFunction("deliveredPushes", new HashMap<>()).get(0);
        assertEquals("LIKED_YOU", push.get("type"));
        // The push names me, the user who liked back, as its userId.
        assertEquals(me.getObjectId(), push.get("userId"));
    }

    @Test
    public void passSavesAPassAndTheLikeLeavesTheList() throws Exception {
        LikedYouFragment likedYou = open(true);
        row(likedYou).dislikeButton.performClick();
        idleUntil(() -> record(fresh, me).getBoolean("seen"));
        // A pass is saved as a record from me with liked false.
        assertEquals(false, record(me, fresh).getBoolean("liked"));

        likedYou.loadLikes();
        // After the reload Fresh's like is seen, so nothing remains and the empty view with its
        // text shows.
        idleUntil(() -> likedYou.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(likedYou.likes.isEmpty());
        assertEquals("No one has liked you yet", likedYou.briefText.getText().toString());
    }
}

/*
 * Drives the report/block screen against the Parse test server for a pair of users, a target and
 * me. Each test opens the screen on the target with open(), clicks the block box, a reason and
 * done, then reads back what the server holds: reports() finds reports from me to the target, and
 * blockedOnServer() reads my blockedUsers list. The block box starts checked, so a click on it
 * turns blocking off.
 */
package com.belvemex.app.myprofile;

import static com.belvemex.app.myprofile.PhotosTest.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.ReportBlockActivity;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.AppUser;
import app.model.Report;
import app.util.ProfileUtils;

/** Job 27: report a user once per pair and / or block them. */
@RunWith(RobolectricTestRunner.class)
public class ReportBlockActivityTest extends ParseTestSupport {

    private AppUser target;
    private AppUser me;

    /**
     * Runs before each test, so every test starts with a new pair that has no reports or blocks
     * between them.
     */
    @Before
    public void twoUsers() throws Exception {
        target = signUpNewUser();
        me = signUpNewUser();
    }

    private ReportBlockActivity open() {
        // The screen reads its target from the "userObject" extra; setup() takes the activity
        // through create, start and resume so its views can be clicked at once.
        Intent intent = new Intent().putExtra("userObject", target);
        return Robolectric.buildActivity(ReportBlockActivity.class, intent).setup().get();
    }

    private List<Report> reports() throws ParseException {
        ParseQuery<Report> query = ParseQuery.getQuery(Report.class);
        query.whereEqualTo("from_author", me);
        query.whereEqualTo("to_author", target);
        return query.find();
    }

    @SuppressWarnings("unchecked")
    private List<ParseObject> blockedOnServer() throws ParseException {
        // Fetches my user by id instead of reading the local object, so the check sees what was
        // written on the server; the cast is unchecked because the field comes back untyped.
        return (List<ParseObject>) ParseQuery.getQuery(AppUser.class).get(me.getObjectId()).get("blockedUsers");
    }

    @Test
    public void aReportIsSavedOncePerPair() throws Exception {
        ReportBlockActivity first = open();
        // Unchecks blocking, so this screen only reports.
        first.blockCheck.performClick();
        first.spamOption.performClick();
        first.doneButton.performClick();
        idleUntil(first::isFinishing);
        assertTrue(toastShown(first.getString(R.string.user_reported)));
        assertEquals(1, reports().size());
        assertEquals("SPAM", reports().get(0).getString("report_type"));
        // With blocking off no block is saved, and the list may be absent or empty.
        assertTrue(me.getBlockedUsers() == null || me.getBlockedUsers().isEmpty());

        // A second report from the same pair, with a different reason, is refused: the toast says
        // so and the count stays at one.
        ReportBlockActivity second = open();
        second.blockCheck.performClick();
        second.scamOption.performClick();
        second.doneButton.performClick();
        idleUntil(() -> toastShown(second.getString(R.string.already_reported)));
        assertEquals(1, reports().size());
    }

    @Test
    public void aFailedReportLookupClosesTheProgressAndSaysSo() throws Exception {
        // The session was ended elsewhere: the server refuses the lookup.
        endSession(me);
        // With the session gone the report lookup fails; the test expects the progress dialog
        // dismissed and the screen left open.
        ReportBlockActivity screen = open();
        screen.blockCheck.performClick();
        screen.spamOption.performClick();
        screen.doneButton.performClick();
        idleUntil(() -> toastShown(screen.getString(R.string.error_ocurred)));
        assertFalse(ProfileUtils.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void blockingAloneOrWithAReasonUpdatesBlockedUsers() throws Exception {
        ReportBlockActivity blockOnly = open();
        // Done with blocking still checked and no reason blocks without reporting, and the screen
        // finishes at once, before the save lands, so the block is polled on the server.
        blockOnly.doneButton.performClick();
        assertTrue(blockOnly.isFinishing());
        assertEquals(0, reports().size());
        idleUntil(() -> {
            try {
                List<ParseObject> blocked = blockedOnServer();
                // Exactly one blocked user, and it is the target.
                return blocked != null && blocked.size() == 1
                        && blocked.get(0).getObjectId().equals(target.getObjectId());
            } catch (ParseException e) {
                return false;
            }
        });

        // Nothing picked: nothing is saved and the screen stays.
        ReportBlockActivity nothing = open();
        // Unchecking blocking and picking no reason is what counts as nothing picked.
        nothing.blockCheck.performClick();
        nothing.doneButton.performClick();
        assertTrue(toastShown(nothing.getString(R.string.select_report_or_block)));

        // A reason with blocking left checked does both; the target is already blocked from the
        // first screen, yet the list still holds one entry afterwards.
        ReportBlockActivity reportAndBlock = open();
        reportAndBlock.inappropriateOption.performClick();
        reportAndBlock.doneButton.performClick();
        idleUntil(reportAndBlock::isFinishing);
        // This is the only report, since the earlier screens in this test saved none.
        assertEquals("INAPPROPRIATE_CONTENT", reports().get(0).getString("report_type"));
        assertEquals(1, ((AppUser) ParseUser.getCurrentUser()).getBlockedUsers().size());
    }
}

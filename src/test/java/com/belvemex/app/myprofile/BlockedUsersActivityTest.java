/*
 * Runs a full block-and-unblock round trip against the Parse backend under Robolectric. One user
 * is blocked through the report screen's done button. The blocked-users list is then checked to
 * show that user, and tapping the row leads to the profile screen, whose unblock button clears the
 * block. Saves finish asynchronously, so server state is read with onServer and polled with
 * idleUntil after each step. The list activity is paused while the profile is shown, then resumed
 * to check that it reflects the now-empty block list.
 */
package com.belvemex.app.myprofile;

import static com.belvemex.app.myprofile.EditProfileActivityTest.onServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.ReportBlockActivity;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.belvemex.app.home.settings.BlockedUsersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.model.AppUser;

/** Job 27: a user blocked from the report screen is listed, and unblocked from his profile. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersActivityTest extends ParseTestSupport {

    @Test
    public void blockedFromTheReportScreenThenUnblockedFromTheProfile() throws Exception {
        // The blocked user gets a saved name so the list row has text to bind. The user signed up
        // last, me, is the account whose blockedUsers array the test watches.
        AppUser karim = signUpNewUser();
        karim.put("name", "Karim");
        karim.save();
        AppUser me = signUpNewUser();
        Robolectric.buildActivity(ReportBlockActivity.class, new Intent().putExtra("userObject", karim))
                .setup().get().doneButton.performClick();
        // The done click saves in the background, so the server row is polled until its array
        // holds exactly one entry.
        idleUntil(() -> ((List<?>) onServer(me, "blockedUsers")).size() == 1);

        ActivityController<BlockedUsersActivity> controller = Robolectric.buildActivity(BlockedUsersActivity.class).setup();
        BlockedUsersActivity activity = controller.get();
        RecyclerView list = activity.blockedUsersList;
        assertEquals(1, list.getAdapter().getItemCount());
        // Creating and binding position 0 by hand gives a holder without a layout pass, so its
        // name view can be read at once.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Karim", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());

        // The row's clickable view has the id blocked_users. The intent it starts is taken from
        // the shadow and then given to a separately built profile activity.
        row.itemView.findViewById(R.id.blocked_users).performClick();
        Intent profileIntent = shadowOf(activity).getNextStartedActivity();
        // Pausing here lets the later resume run the list activity's resume step after the server
        // has changed.
        controller.pause();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
        // The block controls appear only after the profile loads. For a blocked user the report
        // button reads unblock and the block button is hidden.
        idleUntil(() -> profile.blockControls.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.unblock), profile.reportButton.getText().toString());
        assertEquals(View.GONE, profile.blockButton.getVisibility());

        // The buttons flip right after the click, before the server confirms; the poll below then
        // waits for the emptied array.
        profile.reportButton.performClick();
        assertEquals(View.VISIBLE, profile.blockButton.getVisibility());
        assertEquals(activity.getString(R.string.report_user_title), profile.reportButton.getText().toString());
        idleUntil(() -> ((List<?>) onServer(me, "blockedUsers")).isEmpty());
        // Resuming after the unblock is what must leave blockedUsers empty and contentLayout
        // hidden.
        controller.resume();
        assertEquals(0, activity.blockedUsers.size());
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
    }
}

package com.belvemex.app.myprofile;

import static com.belvemex.app.myprofile.EditProfileActivityTest.onServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.UserProfileActivity;
import com.belvemex.app.home.settings.BlockedUsersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.AppUser;
import app.util.UnblockUserOnClick;

/** The blocked users list: a row opens the profile, where unblocking removes them from the list. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersActivityTest extends ParseTestSupport {

    private static AppUser named(String name) throws Exception {
        AppUser user = signUpNewUser();
        user.put("name", name);
        user.save();
        return user;
    }

    /** The unblock button of a profile screen shown over the activity. */
    private static void unblock(AppUser me, AppUser blocked, Activity screen) {
        new UnblockUserOnClick(me, Collections.singletonList(blocked), false, new ImageView(screen),
                new AppCompatButton(screen), new ImageView(screen), new AppCompatButton(screen), screen).onClick(null);
    }

    @Test
    public void listsBlockedUsersAndRefreshesAfterUnblocking() throws Exception {
        AppUser sara = named("Sara");
        AppUser omar = named("Omar");
        AppUser me = signUpNewUser();
        me.addAll("blockedUsers", Arrays.asList(sara, omar));
        me.save();

        ActivityController<BlockedUsersActivity> controller = Robolectric.buildActivity(BlockedUsersActivity.class).setup();
        BlockedUsersActivity activity = controller.get();
        RecyclerView list = activity.blockedUsersList;
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Sara", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());

        row.itemView.findViewById(R.id.blocked_users).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(sara.getObjectId(), profile.getStringExtra(UserProfileActivity.EXTRA_USER_ID));

        // Unblocked on the profile screen, then back to the list.
        controller.pause();
        unblock(me, sara, Robolectric.buildActivity(Activity.class).setup().get());
        controller.resume();
        assertEquals(1, activity.blockedUsers.size());
        assertEquals(omar.getObjectId(), activity.blockedUsers.get(0).getObjectId());

        // Unblocked while this screen is the one shown: no one is left, the list is hidden.
        unblock(me, omar, activity);
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        idleUntil(() -> ((List<?>) onServer(me, "blockedUsers")).isEmpty());
    }
}

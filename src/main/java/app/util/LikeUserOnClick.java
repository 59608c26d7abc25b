/*
 * Click listener that records that currentUser likes otherUser and hides the like icon.
 * ActivityRecord.saveActivity does the save and is given a MatchSaveCallback, which sends a push
 * and runs the follow-up navigation once the save succeeds.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.model.ActivityRecord;
import app.model.AppUser;

public final class LikeUserOnClick implements View.OnClickListener {

    public final AppUser currentUser;
    public final AppUser otherUser;
    public final Activity activity;
    public final ImageView likeIcon;

    public LikeUserOnClick(AppUser currentUser,
                           AppUser otherUser,
                           Activity activity,
                           ImageView likeIcon) {
        this.currentUser = currentUser;
        this.otherUser = otherUser;
        this.activity = activity;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(final View view) {
        ActivityRecord.saveActivity(currentUser, otherUser, true, false,
                new MatchSaveCallback(currentUser, otherUser, activity));
        // The icon is hidden right away, without waiting for the save result.
        likeIcon.setVisibility(View.GONE);
    }
}

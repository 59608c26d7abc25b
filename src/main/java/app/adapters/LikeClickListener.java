/*
 * Handles a like tapped on a liked-you card. Below 70 profile completion it only shows the
 * incomplete-profile dialog. Otherwise it swaps the card panel for the liked layout at once and
 * saves the like record in the background, and LikeSaveCallback reacts to the result.
 */
package app.adapters;

import android.view.View;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ProfileUtils;

public final class LikeClickListener implements View.OnClickListener {
    public LikeClickListener(int profileCompletion, LikedYouAdapter.LikedYouHolder viewHolder, ActivityRecord item) {
        this.profileCompletion = profileCompletion;
        this.viewHolder = viewHolder;
        this.card = item;
    }

    public final int profileCompletion;
    public final LikedYouAdapter.LikedYouHolder viewHolder;
    public final ActivityRecord card;

    @Override
    public final void onClick(View view) {
        int profileCompletion = this.profileCompletion;
        LikedYouAdapter.LikedYouHolder viewHolder = this.viewHolder;
        ActivityRecord item = this.card;
        // The threshold is exclusive: 69 shows the dialog, while 70 goes through.
        if (profileCompletion < 70) {
            ProfileUtils.showProfileIncompleteDialog(profileCompletion, view.getContext());
        } else {
            viewHolder.likedLayout.setVisibility(View.VISIBLE);
            viewHolder.panel.setVisibility(View.GONE);
            ActivityRecord.saveActivity(AppUser.getCurrent(), item.getUser(), true, true, new LikeSaveCallback(item));
        }
    }
}

/*
 * Pass-button handler for a liked-you card and the counterpart of LikeClickListener. It uses the
 * same threshold of 70, but it shows the disliked layout and saves the record with false as the
 * third argument, where LikeClickListener passes true.
 */
package app.adapters;

import android.view.View;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ProfileUtils;

/**
 * Marks a liked-you card as disliked, unless profileCompletion is below 70, in which case only a
 * threshold notice is shown.
 */
public final class UnlikeClickListener implements View.OnClickListener {
    public UnlikeClickListener(int profileCompletion, LikedYouAdapter.LikedYouHolder viewHolder, ActivityRecord item) {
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
        // 69 shows the dialog, while 70 and above proceed.
        if (profileCompletion < 70) {
            ProfileUtils.showProfileIncompleteDialog(profileCompletion, view.getContext());
        } else {
            // The card switches right away; UnlikeSaveCallback only logs a failure and leaves the
            // layout as set here.
            viewHolder.dislikedLayout.setVisibility(View.VISIBLE);
            viewHolder.panel.setVisibility(View.GONE);
            ActivityRecord.saveActivity(AppUser.getCurrent(), item.getUser(), false, true, new UnlikeSaveCallback(item));
        }
    }
}

/*
 * Handles the result of the liked-you query for its fragment and picks one of three screens: a
 * filled list, an empty state or an error state. Results replace the fragment's likes and notify
 * its adapter. An empty result shows the empty layout with the liked-you icon and texts. A failure
 * is sorted by Parse error code, and an invalid session logs the user out and moves to the welcome
 * screen.
 */
package app.encounters;

import android.app.Activity;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;

import app.model.ActivityRecord;
import app.util.ProfileUtils;

import java.util.List;
import java.util.Objects;

public final class LikedYouCallback implements FindCallback<ActivityRecord> {
    public final LikedYouFragment fragment;
    @Override
    public final void done(List<ActivityRecord> list, ParseException parseException) {
        LikedYouFragment likedYouFragment = this.fragment;
        Objects.requireNonNull(likedYouFragment);
        if (list != null) {
            if (list.size() > 0) {
                // The list is cleared and refilled in place, so the adapter bound to likes sees
                // the new records when notified.
                likedYouFragment.likes.clear();
                likedYouFragment.likes.addAll(list);
                likedYouFragment.adapter.notifyDataSetChanged();
                likedYouFragment.setContentVisible(true);
                return;
            }
            likedYouFragment.setContentVisible(false);
            likedYouFragment.likes.clear();
            likedYouFragment.emptyLayout.setVisibility(View.VISIBLE);
            likedYouFragment.loadingView.setVisibility(View.GONE);
            likedYouFragment.emptyView.setVisibility(View.VISIBLE);
            likedYouFragment.imageView.setImageResource(R.drawable.ic_navigation_bar_liked_you_indicator);
            likedYouFragment.titleText.setText(R.string.you_dont_have_any_people_near);
            likedYouFragment.briefText.setText(R.string.no_one_liked_you);
            return;
        }
        // This branch relies on the Parse contract that a null list comes with a non-null
        // exception.
        likedYouFragment.setContentVisible(false);
        int code = parseException.getCode();
        if (code == ParseException.CONNECTION_FAILED) {
            likedYouFragment.imageView.setImageResource(2131231098);
            likedYouFragment.titleText.setText(R.string.not_internet_connection);
            likedYouFragment.briefText.setText(R.string.settings_no_inte);
        } else if (code == ParseException.INVALID_SESSION_TOKEN) {
            ParseUser.logOut();
            // The cast requires the fragment's context to be an Activity.
            ProfileUtils.startActivityAndFinish((Activity) likedYouFragment.context, WelcomeActivity.class);
        } else {
            likedYouFragment.imageView.setImageResource(R.drawable.ic_close);
            likedYouFragment.titleText.setText(R.string.error_ocurred);
            likedYouFragment.briefText.setText(parseException.getLocalizedMessage());
        }
    }

    public LikedYouCallback(LikedYouFragment likedYouFragment) {
        this.fragment = likedYouFragment;
    }
}

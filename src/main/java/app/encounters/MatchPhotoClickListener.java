package app.encounters;

import android.view.View;

import com.belvemex.app.home.encounters.MutualAttractionActivity;

import app.util.ProfileUtils;

/**
 * Opens the chat with the match when their photo is clicked, the same as OpenChatClickListener.
 */
public final class MatchPhotoClickListener implements View.OnClickListener {
    public final MutualAttractionActivity.MatchCallback parent;
    @Override
    public final void onClick(View view) {
        // The match user is read from the activity at click time, not when the listener is built.
        MutualAttractionActivity activity = parent.activity;
        ProfileUtils.openChat(activity, activity.matchUser);
    }

    public MatchPhotoClickListener(MutualAttractionActivity.MatchCallback callback) {
        this.parent = callback;
    }
}

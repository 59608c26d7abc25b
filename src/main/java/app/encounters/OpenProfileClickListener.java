package app.encounters;

import android.view.View;

import com.belvemex.app.home.encounters.MutualAttractionActivity;

import app.util.ProfileUtils;

/**
 * Despite the name, this opens the chat with the match, the same as OpenChatClickListener.
 */
public final class OpenProfileClickListener implements View.OnClickListener {
    public final MutualAttractionActivity.MatchCallback parent;
    @Override
    public final void onClick(View view) {
        MutualAttractionActivity activity = parent.activity;
        ProfileUtils.openChat(activity, activity.matchUser);
    }

    public OpenProfileClickListener(MutualAttractionActivity.MatchCallback callback) {
        this.parent = callback;
    }
}

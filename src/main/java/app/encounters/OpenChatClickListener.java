/*
 * Opens the chat between the mutual-attraction activity and its matched user when the view is
 * clicked, reading the activity and match from the parent callback at click time.
 */
package app.encounters;

import android.view.View;

import com.belvemex.app.home.encounters.MutualAttractionActivity;

import app.util.ProfileUtils;

public final class OpenChatClickListener implements View.OnClickListener {
    public final MutualAttractionActivity.MatchCallback parent;
    @Override
    public final void onClick(View view) {
        MutualAttractionActivity activity = parent.activity;
        ProfileUtils.openChat(activity, activity.matchUser);
    }

    public OpenChatClickListener(MutualAttractionActivity.MatchCallback callback) {
        this.parent = callback;
    }
}

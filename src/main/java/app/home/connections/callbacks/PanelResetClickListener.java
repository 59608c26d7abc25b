/*
 * Forwards each click to the activity's onPhotoSelected with false and an empty string.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.home.connections.ChatActivity;

public final class PanelResetClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public PanelResetClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPhotoSelected(false, "");
    }

}

/*
 * Closes the emoji popup on click: when it is showing, the popup is dismissed, the attachment
 * panel hidden and the attachment button set back to the multimedia icon; otherwise the click does
 * nothing.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class AttachmentCloseListener implements View.OnClickListener {
    public final ChatActivity activity;

    public AttachmentCloseListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.emojiPopup.isShowing()) {
            activity.emojiPopup.dismiss();
            activity.attachmentPanel.setVisibility(View.GONE);
            activity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        }
    }
}

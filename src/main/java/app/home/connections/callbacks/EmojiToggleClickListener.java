package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

/**
 * Closes the attachment panel, then toggles the emoji popup: it opens (raising the keyboard for
 * its input field first) or, when already showing, closes.
 */
public final class EmojiToggleClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View it) {
        ChatActivity activity = this.activity;
        // The attachment panel is closed first so the two panels are not open at once, and its
        // button gets back the multimedia icon.
        activity.attachmentPanel.setVisibility(View.GONE);
        activity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        activity.emojiPopup.toggle();
    }

    public EmojiToggleClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}

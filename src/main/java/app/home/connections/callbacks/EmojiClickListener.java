/*
 * Hides the attachment panel and sets the attachment button back to the multimedia icon whenever
 * an emoji is picked from the popup.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class EmojiClickListener implements OnEmojiClickListener {
    public final ChatActivity activity;

    public EmojiClickListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onEmojiClick(EmojiImageView view, Emoji emoji) {
        activity.attachmentPanel.setVisibility(View.GONE);
        activity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
}

/*
 * Builds and shows the chat options popup, anchored to the activity's options button. It titles
 * the block item "block" or "unblock" from isBlocked and hands item taps to
 * BlockMenuItemClickListener.
 */
package app.home.connections.callbacks;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class ChatOptionsClickListener implements View.OnClickListener {

    private final ChatActivity activity;

    public ChatOptionsClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity,
                activity.optionsButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_menu_block, popup.getMenu());
        popup.show();
        // The popup's menu is kept on the activity. The title set below still takes effect after
        // show() because it edits that same Menu object.
        activity.optionsMenu = popup.getMenu();

        if (activity.isBlocked) {
            activity.optionsMenu.findItem(R.id.block).setTitle(R.string.unblock);
        } else {
            activity.optionsMenu.findItem(R.id.block).setTitle(R.string.block);
        }

        popup.setOnMenuItemClickListener(new BlockMenuItemClickListener(activity));
    }
}

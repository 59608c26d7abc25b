/*
 * Handles taps in the chat options popup. The report item opens the report screen for the chat
 * partner. The block item uses the activity's isBlocked flag to either look up and remove, or
 * create, a BlockChatUsers row that links the current user to the target user. Both block paths
 * run in the background and pass the activity to their callback, which finishes the work.
 */
package app.home.connections.callbacks;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.home.profile.ReportBlockActivity;

final class BlockMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final ChatActivity activity;

    BlockMenuItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.report) {
            Intent intent = new Intent(activity, ReportBlockActivity.class);
            intent.putExtra("userObject", activity.targetUser);
            activity.startActivity(intent);
        } else if (id == R.id.block) {
            // When isBlocked is true, the rows matching this from_user and to_user pair are
            // fetched so UnblockQueryCallback can act on them. Otherwise a new row with the same
            // two ids is saved.
            if (activity.isBlocked) {
                // Query
                ParseQuery<ParseObject> query = ParseQuery.getQuery("BlockChatUsers");
                query.whereEqualTo("from_user", activity.currentUser.getObjectId());
                query.whereEqualTo("to_user", activity.targetUser.getObjectId());
                query.findInBackground(new UnblockQueryCallback(activity));
            } else {
                ParseObject blockChatUser = new ParseObject("BlockChatUsers");
                blockChatUser.put("from_user", activity.currentUser.getObjectId());
                blockChatUser.put("to_user", activity.targetUser.getObjectId());
                blockChatUser.saveInBackground(new BlockUserSaveCallback(activity, blockChatUser));
            }
        }
        // Returning true marks every click as consumed, including item ids not matched above.
        return true;
    }
}

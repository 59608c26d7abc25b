/*
 * Decides whether the chat must be locked because of a block record. When a lookup finds such a
 * record, the activity is marked blocked and its message input is swapped for the blocked notice.
 * When the lookup fails, a second query starts for a BlockChatUsers record with the target user as
 * from_user and the current user as to_user. BlockedByTargetCallback handles the outcome of that
 * second query.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class BlockStatusCallback implements GetCallback<ParseObject> {
    public final ChatActivity activity;

    @Override
    public final void done(ParseObject object, ParseException exception) {

        // Any exception, not only an empty result, counts as no block here and leads to the
        // reverse lookup.
        if(exception == null) {
            // Yes, the user is blocked
            this.activity.isBlocked = true;
            String blockId = object.getObjectId();


            // Hide text input and show blocked text
            this.activity.inputLayout.setVisibility(View.GONE);
            this.activity.blockedText.setVisibility(View.VISIBLE);
            this.activity.blockedText.setText(this.activity.getString(R.string.this_user_is_blocked));


        } else {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("BlockChatUsers");
            String id = this.activity.targetUser.getObjectId();
            // The conditions match the object ID strings the block record stores.
            query.whereEqualTo("from_user", id);
            id = this.activity.currentUser.getObjectId();
            query.whereEqualTo("to_user", id);
            query.getFirstInBackground(new BlockedByTargetCallback(this.activity));
        }

    }

    public BlockStatusCallback(ChatActivity activity) {
        this.activity = activity;
    }

}

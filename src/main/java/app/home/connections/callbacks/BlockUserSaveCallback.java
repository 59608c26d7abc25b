/*
 * Handles the result of saving a block record made from the chat. On success it marks the activity
 * blocked, replaces the message input with the blocked notice and confirms with a toast. On
 * failure it only shows a toast with the exception message and leaves the chat state as it was.
 */
package app.home.connections.callbacks;

import android.view.View;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class BlockUserSaveCallback implements SaveCallback {

    /**
     * Activity whose blocked flag and input views are updated.
     */
    public final ChatActivity activity;
    /**
     * The block record whose save this callback waits for.
     */
    public final ParseObject blockedUser;

    @Override
    public final void done(ParseException parseException) {
        ChatActivity activity = this.activity;
        ParseObject blockedUser = this.blockedUser;
        if (parseException == null) {
            // User successfully blocked
            activity.isBlocked = true;
            String blockId = blockedUser.getObjectId();

            // Hide text input and show blocked text
            activity.inputLayout.setVisibility(View.GONE);
            activity.blockedText.setVisibility(View.VISIBLE);
            activity.blockedText.setText(activity.getString(R.string.this_user_is_blocked));

            Toast.makeText(activity, activity.getString(R.string.success_block), Toast.LENGTH_SHORT).show();


        } else {
            // Toast text is "error " followed by the exception message, for example "error
            // timeout".
            String message = "error " + parseException.getMessage();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        }

    }

    public BlockUserSaveCallback(ChatActivity activity, ParseObject blockedUser) {
        this.activity = activity;
        this.blockedUser = blockedUser;
    }
}

/*
 * First step of unblocking. The rows returned by the find are deleted together with
 * deleteAllInBackground, and DeleteResultCallback updates the chat when that finishes. A find
 * error ends the chain with isBlocked unchanged.
 */
package app.home.connections.callbacks;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.belvemex.app.home.connections.ChatActivity;

import java.util.List;

public class UnblockQueryCallback implements FindCallback<ParseObject> {
    public final ChatActivity activity;


    public UnblockQueryCallback(ChatActivity activity) {
        this.activity = activity;

    }
    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            ParseObject.deleteAllInBackground(objects,new DeleteResultCallback(this));
        }
    }
}

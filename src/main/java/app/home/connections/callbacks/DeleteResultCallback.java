/*
 * Finishes an unblock. Once the rows found by UnblockQueryCallback are deleted without error, the
 * chat is marked as not blocked and the text input replaces the blocked notice; on error nothing
 * changes.
 */
package app.home.connections.callbacks;

import android.util.Log;
import android.view.View;

import com.parse.DeleteCallback;
import com.parse.ParseException;

public class DeleteResultCallback implements DeleteCallback {
    public final UnblockQueryCallback owner;
    public DeleteResultCallback(UnblockQueryCallback owner) {
        this.owner = owner;
    }
    @Override
    public void done(ParseException e) {
        Log.d("delted","success");
        if (e == null) {
            owner.activity.isBlocked = false;
            owner.activity.inputLayout.setVisibility(View.VISIBLE);
            owner.activity.blockedText.setVisibility(View.GONE);
        }
    }
}

/*
 * Callback for a lookup of an existing visitor Connection between two users. If one is found, its
 * from and to users are rewritten and it is saved again. If the lookup fails with
 * OBJECT_NOT_FOUND, a new Connection of type VISITOR is created, and any other error is ignored.
 * Both save paths end in a VISITOR push through VisitorSaveCallback or VisitorRecordSaveCallback.
 */
package app.util;

import android.util.Log;

import app.model.AppUser;
import app.model.Connection;
import com.parse.GetCallback;
import com.parse.ParseException;

public final class SetVisitorCallback implements GetCallback<Connection> {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(final Connection connection, ParseException parseException) {
        SetVisitorCallback setVisitorCallback = this;
        final AppUser fromUser = setVisitorCallback.fromUser;
        final AppUser toUser = setVisitorCallback.toUser;
        if (parseException == null) {
            Log.d("TAG", "setVisitor: ");
            // The found connection keeps its stored type; only the two users are set again.
            connection.setFromUser(fromUser);
            connection.setToUser(toUser);
            connection.saveInBackground(new VisitorSaveCallback(fromUser, toUser));
        } else if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // No existing record found: create a new visitor entry
            Log.d("TAG", "setVisitor: " + parseException.getMessage());
            Connection newConnection = new Connection();
            newConnection.setFromUser(fromUser);
            newConnection.setToUser(toUser);
            newConnection.put("type", "VISITOR");
            // The push waits for this save, so a failed create sends no notification.
            newConnection.saveInBackground(new VisitorRecordSaveCallback(fromUser, toUser));
        }
    }

    public SetVisitorCallback(AppUser fromUser, AppUser toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }
}

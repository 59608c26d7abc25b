package app.util;

import android.util.Log;

import app.model.AppUser;
import app.model.Connection;
import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Handles the lookup of a visitor Connection between two users: reuses a found record or creates
 * one when none exists.
 */
public final class SetVisitorCallback implements GetCallback<Connection> {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(final Connection connection, ParseException parseException) {
        SetVisitorCallback setVisitorCallback = this;
        final AppUser appUser = setVisitorCallback.fromUser;
        final AppUser appUser2 = setVisitorCallback.toUser;
        if (parseException == null) {
            Log.d("TAG", "setVisitor: ");
            // A found record is re-saved with the same users.
            connection.setFromUser(appUser);
            connection.setToUser(appUser2);
            connection.saveInBackground(new VisitorSaveCallback(appUser, appUser2));
        } else if (parseException.getCode() == 101) {
            // No existing record found: create a new visitor entry
            Log.d("TAG", "setVisitor: " + parseException.getMessage());
            // Code 101 is the only error that leads to a new record; any other error is dropped
            // silently.
            Connection connection2 = new Connection();
            connection2.setFromUser(appUser);
            connection2.setToUser(appUser2);
            connection2.put("type", "VISITOR");
            connection2.saveInBackground(new VisitorRecordSaveCallback(appUser, appUser2));
        }
    }

    public SetVisitorCallback(AppUser appUser, AppUser appUser2) {
        this.fromUser = appUser;
        this.toUser = appUser2;
    }
}

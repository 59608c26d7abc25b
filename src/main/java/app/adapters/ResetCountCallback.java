/*
 * Marks the Connection found for a displayed incoming message as read and sets its unread count to
 * 0, saving in the background; a null result or a record already read is left alone.
 */
package app.adapters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.Connection;

public class ResetCountCallback implements GetCallback<Connection> {
    public ResetCountCallback(MessageAdapter messageAdapter) {
    }

    @Override
    public void done(Connection connection, ParseException parseException) {
        if (connection != null && !connection.isRead()) {
            connection.setRead(true);
            connection.put("count", (Object) 0);
            connection.saveInBackground();
        }
    }
}

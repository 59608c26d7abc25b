/*
 * Parse subclass for the Connections class, linking a fromUser to a toUser with a type such as
 * FAVORITE or MESSAGE, plus read, count, text and message fields. Its two static lookups query
 * asynchronously for the first matching row and hand the outcome to callback classes, which turn
 * it into FavoriteListener or ConnectionCheckListener calls. Setters only stage values until the
 * object is saved.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;

@ParseClassName("Connections")
public class Connection extends ParseObject {

    public Connection() {
        super("_Automatic");
    }

    public static ParseQuery<Connection> query() {
        return ParseQuery.getQuery(Connection.class);
    }

    /**
     * Looks for a FAVORITE row from the logged-in user to favoritedUser; FavoriteQueryCallback
     * reports a hit as onSuccess, object-not-found as onEmpty and any other failure as onError.
     */
    public static void findFavorite(AppUser favoritedUser, final FavoriteListener listener) {
        ParseQuery<Connection> favoriteQuery = query();
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        favoriteQuery.whereEqualTo("fromUser", currentUser);
        favoriteQuery.whereEqualTo("toUser", favoritedUser);
        favoriteQuery.whereEqualTo("type", "FAVORITE");
        favoriteQuery.getFirstInBackground(new FavoriteQueryCallback(listener));
    }

    public String getType() {
        return getString("type");
    }

    public AppUser getFromUser() {
        return (AppUser) getParseObject("fromUser");
    }

    public AppUser getToUser() {
        return (AppUser) getParseObject("toUser");
    }

    public boolean isRead() {
        return getBoolean("read");
    }

    public void incrementCount() {
        increment("count");
    }

    /**
     * Attaching a message also resets both hidden flags to false, so a hide by either side is
     * undone on the next save.
     */
    public void setMessage(Message message) {
        put("message", message);
        Boolean falseValue = Boolean.FALSE;
        put("hiddenBySender", falseValue);
        put("hiddenByReceiver", falseValue);
    }

    public void setMessageId(final String id) {
        put("messageId", id);
    }

    public void setRead(final boolean isRead) {
        put("read", isRead);
    }

    public void setText(final String text) {
        put("text", text);
    }

    public void setFromUser(final AppUser fromUser) {
        put("fromUser", fromUser);
    }

    public void setFromUserId(final String fromUserId) {
        put("fromUserId", fromUserId);
    }

    public void setToUser(final AppUser toUser) {
        put("toUser", toUser);
    }

    public void setToUserId(final String toUserId) {
        put("toUserId", toUserId);
    }

    /**
     * Combines a sent and a received MESSAGE query with or, so a message in either direction
     * between the two users counts; ConnectionCheckCallback turns a found row into onResult(true),
     * object-not-found into onResult(false) and other errors into onError.
     */
    public static void checkMessaged(AppUser messagedUser, final ConnectionCheckListener listener) {
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        ParseQuery<Connection> sentQuery = query();
        sentQuery.whereEqualTo("fromUser", currentUser);
        sentQuery.whereEqualTo("toUser", messagedUser);
        sentQuery.whereEqualTo("type", "MESSAGE");
        ParseQuery<Connection> receivedQuery = query();
        receivedQuery.whereEqualTo("fromUser", messagedUser);
        receivedQuery.whereEqualTo("toUser", currentUser);
        receivedQuery.whereEqualTo("type", "MESSAGE");
        ArrayList<ParseQuery<Connection>> list = new ArrayList<>();
        list.add(receivedQuery);
        list.add(sentQuery);
        ParseQuery<app.model.Connection> either = ParseQuery.or(list);
        either.whereEqualTo("type", "MESSAGE");
        either.getFirstInBackground(new ConnectionCheckCallback(listener));
    }

    /**
     * Answer of checkMessaged: whether any message connection exists, or the query error.
     */
    public interface ConnectionCheckListener {

        void onResult(boolean hasData);

        void onError(ParseException e);
    }

    public interface FavoriteListener {

        void onEmpty();

        void onError(ParseException e);

        void onSuccess(Connection connection);

    }
}

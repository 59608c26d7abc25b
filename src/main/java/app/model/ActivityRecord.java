package app.model;

import com.parse.ParseClassName;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * One swipe of one user on another (Parse class "Follow", the class FollowQueryCallback reads):
 * from_user liked or passed to_user. seen is false only for a like the other side has not handled
 * yet: such records make the other user's "liked you" list.
 */
@ParseClassName("Follow")
public class ActivityRecord extends Follow {

    /** Receives the answer of a record lookup (see FollowQueryCallback). */
    public interface Listener {
    }

    /**
     * The query is typed to ActivityRecord, so its results come back as this class under the
     * "Follow" name.
     */
    public static ParseQuery<ActivityRecord> getQuery() {
        return ParseQuery.getQuery(ActivityRecord.class);
    }

    /**
     * Saves a new record from one user to another: liked for a like, seen true when the other side
     * has nothing to see (a pass, or a like back on a like already received).
     */
    public static void saveActivity(AppUser fromUser, AppUser toUser, boolean liked, boolean seen, SaveCallback callback) {
        ActivityRecord record = new ActivityRecord();
        // The keys "from_user" and "to_user" must match the names getUser reads back.
        record.put("from_user", fromUser);
        record.put("to_user", toUser);
        record.setLiked(liked);
        record.setSeen(seen);
        record.saveInBackground(callback);
    }

    /** The user on the other side of the record from the signed-in user. */
    public AppUser getUser() {
        // from_user is cast to AppUser, so stored users must load as that subclass.
        AppUser fromUser = (AppUser) getParseUser("from_user");
        ParseUser me = ParseUser.getCurrentUser();
        // When the signed-in user is the sender, the other side is to_user. Otherwise from_user is
        // returned, even when no one is signed in, and it may be null.
        if (fromUser != null && me != null && me.getObjectId().equals(fromUser.getObjectId())) {
            return (AppUser) getParseUser("to_user");
        }
        return fromUser;
    }

    public void setLiked(boolean liked) {
        put("liked", liked);
    }

    public void setSeen(boolean seen) {
        put("seen", seen);
    }

    public void setRead(boolean read) {
        put("read", read);
    }
}

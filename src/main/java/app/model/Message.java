/*
 * Parse subclass for one chat Message: text, an optional attached ParseFile, sender and recipient
 * as both pointers and id strings, and read, file-upload and is-file flags. Setters only stage
 * values for a later save, and getters read what is already loaded. isReadSynced waits on a
 * background fetch, so it blocks the caller, and it returns false when the fetch fails.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import app.tasks.ParseCallbacks;

@ParseClassName("Message")
public class Message extends ParseObject {

    public static final int DEFAULT = 0;
    /**
     * Plain Java field, not a Parse key, so it is never saved or fetched with the object.
     */
    public String messageText;

    public String getMessage() {
        return this.getString("message");
    }

    public ParseFile getMessageFile() {
        Object value = this.get("messageFile");
        // Returns null both when no file is stored and when the field holds something other than a
        // ParseFile, instead of throwing on the cast.
        return !(value instanceof ParseFile) ? null : (ParseFile) value;
    }

    public void setRead(final boolean isRead) {
        put("read", isRead);
    }

    // Blocks until the object is fetched
    public boolean isReadSynced() {
        boolean isRead = false;
        try {
            isRead = ParseCallbacks.wait(this.fetchIfNeededInBackground()).getBoolean("read");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isRead;
    }

    public Message() {
        super("_Automatic");
    }

    public AppUser getToUser() {
        return (AppUser) this.getParseObject("toUser");
    }

    public void setToUser(AppUser toUser) {
        put("toUser", toUser);
    }

    public void setToUserId(String toUserId) {
        put("toUserId", toUserId);

    }

    public void setFromUser(final AppUser fromUser) {
        put("fromUser", fromUser);
    }

    public void setFromUserId(final String fromUserId) {
        put("fromUserId", fromUserId);
    }

    public AppUser getFromUser() {
        return (AppUser) this.getParseObject("fromUser");
    }

    public String getFromUserId() {
        return this.getString("fromUserId");
    }

    public boolean isFileUploaded() {
        return this.getBoolean("fileUploaded");
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setMessageFile(boolean isMessageFile) {
        put("isMessageFile", isMessageFile);
    }

    public boolean isMessageFile() {
        return getBoolean("isMessageFile");
    }

}

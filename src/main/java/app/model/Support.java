/*
 * Parse subclass for a Support request; each setter stages one string field (date-time, message,
 * issue type, user email) that is sent only when the object is saved.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Support")
public class Support extends ParseObject {

    public Support() {
        super("_Automatic");
    }

    public void setDateTime(String dateTime) {
        put("dateTime", dateTime);
    }

    public void setMessage(String message) {
        put("message", message);
    }

    public void setIssueType(String issueType) {
        put("issueType", issueType);
    }

    public void setUserEmail(String userEmail) {
        put("userEmail", userEmail);
    }
}

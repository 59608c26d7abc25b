/*
 * Parse subclass bound to AutoMessages, with an empty Listener marker type that
 * AutoMessagesCallback receives.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("AutoMessages")
public class AutoMessage extends ParseObject {

    public interface Listener {

    }

    public static final int DEFAULT = 0;


    public AutoMessage() {
        super("_Automatic");
    }
}

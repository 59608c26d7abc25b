package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Support")
public class Support extends ParseObject {

    /**
     * Parse needs a public no-argument constructor to create instances of this subclass.
     */
    public Support() {
        super("_Automatic");
    }
}

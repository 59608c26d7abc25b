/*
 * Empty Parse subclass bound to the Follow class through its annotation.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Follow")
public class Follow extends ParseObject {

    public Follow() {
        super("_Automatic");
    }
}

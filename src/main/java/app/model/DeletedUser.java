/*
 * Empty Parse subclass bound to the DeletedUsers class through its annotation.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("DeletedUsers")
public class DeletedUser extends ParseObject {


    public DeletedUser() {
        super("_Automatic");
    }
}

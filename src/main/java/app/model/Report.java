/*
 * Empty Parse subclass bound to the Report class through its annotation, with a DEFAULT constant
 * of zero.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Report")
public class Report extends ParseObject {

    public static final int DEFAULT = 0;

    public Report() {
        super("_Automatic");
    }

}

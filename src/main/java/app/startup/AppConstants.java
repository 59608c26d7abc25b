/*
 * App-wide constants: the app name from resources, and one- and two-minute durations in
 * milliseconds.
 */
package app.startup;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;

public class AppConstants {
    /**
     * This is read in a static initializer, so the Application instance must exist before this
     * class is first used.
     */
    public static final String appName = Application.getInstance().getApplicationContext().getString(R.string.app_name);
    public static long oneMinuteMs = 60000;
    public static long twoMinutesMs = 120000;
}

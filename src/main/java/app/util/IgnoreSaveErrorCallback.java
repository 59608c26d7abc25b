/*
 * Parse save callback that does nothing with the result, shared through the single INSTANCE. It
 * holds no state, so one object serves every caller.
 */
package app.util;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class IgnoreSaveErrorCallback implements SaveCallback {

    public static final IgnoreSaveErrorCallback INSTANCE = new IgnoreSaveErrorCallback();

    @Override
    public final void done(final ParseException e) {
        // The save result is ignored
    }
}

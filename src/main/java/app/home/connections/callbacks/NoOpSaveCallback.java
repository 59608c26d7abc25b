package app.home.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class NoOpSaveCallback implements SaveCallback {
  /**
   * Shared stateless instance, used where a save result is ignored.
   */
  public static final NoOpSaveCallback instance = new NoOpSaveCallback();
  
  /**
   * Errors passed here are dropped.
   */
  public final void done(ParseException paramParseException) {}
}

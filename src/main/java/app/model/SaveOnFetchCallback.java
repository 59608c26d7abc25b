/*
 * Shared stateless callback: after a successful fetch it marks the ActivityRecord read and queues
 * the change with saveEventually; errors are ignored.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class SaveOnFetchCallback
  implements GetCallback<ActivityRecord>
{
  public static final SaveOnFetchCallback INSTANCE = new SaveOnFetchCallback();
  
  @Override
  public final void done(ActivityRecord record, ParseException parseException)
  {
    if (parseException == null)
    {
      record.setRead(true);
      record.saveEventually();
    }
  }
}

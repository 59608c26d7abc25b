package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

/**
 * Stateless, so one shared instance serves every fetch.
 */
public final class SaveOnFetchCallback
  implements GetCallback
{
  public static final SaveOnFetchCallback INSTANCE = new SaveOnFetchCallback();
  
  @Override
  public final void done(Object object, Throwable throwable)
  {
    ActivityRecord record = (ActivityRecord)object;
    ParseException parseException = (ParseException)throwable;
    int defaultValue = ActivityRecord.DEFAULT;
    // On success, marks the record read; saveEventually queues the save so it survives being
    // offline.
    if (parseException == null)
    {
      record.setRead(true);
      record.saveEventually();
    }
  }
}

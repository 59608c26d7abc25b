/*
 * Turns the single-row result of an ActivityRecord query into a yes or no answer: a record means
 * true, OBJECT_NOT_FOUND means false, and other errors go to onError. The listener is cast to
 * BooleanResultListener on every path, so passing any other ActivityRecord.Listener throws
 * ClassCastException.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.util.BooleanResultListener;

import java.util.Objects;

public final class FollowQueryCallback
  implements GetCallback<ActivityRecord>
{
  public final ActivityRecord.Listener listener;
  
  public FollowQueryCallback(ActivityRecord.Listener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void done(ActivityRecord record, ParseException parseException)
  {
    ActivityRecord.Listener recordListener = this.listener;
    if (record != null)
    {
      ((BooleanResultListener)recordListener).onResult(true);
      return;
    }
    if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND)
    {
      ((BooleanResultListener)recordListener).onResult(false);
      return;
    }
    // Every other error code goes to onError.
    Objects.requireNonNull((BooleanResultListener)recordListener);
    ((BooleanResultListener)recordListener).onError(parseException);
  }
}

/*
 * Turns the single-row result of checkMessaged into a yes or no answer: a row means true, Parse's
 * OBJECT_NOT_FOUND means false, and any other error goes to onError.
 */
package app.model;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class ConnectionCheckCallback
  implements GetCallback<Connection>
{
  public final Connection.ConnectionCheckListener listener;
  
  public ConnectionCheckCallback(Connection.ConnectionCheckListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void done(Connection connection, ParseException parseException)
  {
    Connection.ConnectionCheckListener checkListener = this.listener;
    if (connection != null)
    {
      checkListener.onResult(true);
      return;
    }
    if (parseException.getCode() == ParseException.OBJECT_NOT_FOUND)
    {
      checkListener.onResult(false);
      return;
    }
    checkListener.onError(parseException);
  }
}

/*
 * Routes the first-row result of Connection.findFavorite to its listener: a found row goes to
 * onSuccess, and a missing row is logged and then split by error code.
 */
package app.model;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;

public final class FavoriteQueryCallback
  implements GetCallback<Connection>
{
  public final Connection.FavoriteListener listener;
  
  public FavoriteQueryCallback(Connection.FavoriteListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void done(Connection connection, ParseException parseException)
  {
    Connection.FavoriteListener favoriteListener = this.listener;
    if (connection != null)
    {
      favoriteListener.onSuccess(connection);
      return;
    }
    // Reached only with a null row, where parseException must be non-null, because its code is
    // read next.
    Log.d("myapp", "favorite is null");
    // Code 101 (no favorite) goes to onEmpty; every other error code goes to onError.
    int code = parseException.getCode();
    if (code == ParseException.OBJECT_NOT_FOUND) {
      favoriteListener.onEmpty();
    } else {
      favoriteListener.onError(parseException);
    }
  }
}

/*
 * Unfavorites the target user on click. The button turns back to the plain icon right away, and
 * the stored FAVORITE Connection is deleted with deleteEventually, which Parse queues and retries
 * until the server is reached, so the UI does not wait for the deletion.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.R;

import app.model.Connection;

public final class FavoriteRemoveClickListener implements View.OnClickListener {
  
  public final FavoriteStateListener listener;
  
  /**
   * The saved favorite row, handed over by FavoriteStateListener.onSuccess.
   */
  public final Connection favorite;
  
  public final void onClick(View view) {
    FavoriteStateListener favoriteStateListener = this.listener;
    Connection connection = this.favorite;
    favoriteStateListener.activity.favoriteButton.setEnabled(true);
    favoriteStateListener.activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite);
    connection.deleteEventually();
    // The next tap favorites the user again.
    favoriteStateListener.activity.favoriteButton.setOnClickListener(new FavoriteAddClickListener(favoriteStateListener));
  }
  
  public FavoriteRemoveClickListener(FavoriteStateListener listener, Connection favorite) {
    this.listener = listener;
    this.favorite = favorite;
  }
}

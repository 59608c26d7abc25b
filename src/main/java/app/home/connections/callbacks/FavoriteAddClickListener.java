/*
 * Favorites the chat's target user on click. The button shows the added icon at once, and a
 * FAVORITE Connection from the current user to the target is saved in the background.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.R;

import app.model.Connection;

public final class FavoriteAddClickListener implements View.OnClickListener {
  
  public final FavoriteStateListener listener;
  
  public final void onClick(View view) {
    FavoriteStateListener favoriteStateListener = this.listener;
    favoriteStateListener.activity.favoriteButton.setEnabled(true);
    favoriteStateListener.activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite_added);
    // onSuccess receives this same connection once it is saved, so the remove listener it installs
    // deletes exactly this row.
    Connection connection = new Connection();
    connection.setFromUser(favoriteStateListener.activity.currentUser);
    connection.setToUser(favoriteStateListener.activity.targetUser);
    connection.put("type", "FAVORITE");
    // A failure is never reported. Once saved, the button shows the favorite and the next tap
    // removes it.
    connection.saveInBackground(e -> {
      if (e == null) {
        favoriteStateListener.onSuccess(connection);
      }
    });
  }
  
  public FavoriteAddClickListener(FavoriteStateListener listener) {
    this.listener = listener;
  }
}

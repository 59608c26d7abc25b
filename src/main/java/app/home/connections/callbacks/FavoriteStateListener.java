/*
 * Drives the chat's favorite button from the outcome of a favorite lookup and from the add and
 * remove listeners. onSuccess and onEmpty each set the icon and install the listener for the next
 * tap, remove or add respectively, while onError disables the button. Both click listeners call
 * back into this object to reach the ChatActivity.
 */
package app.home.connections.callbacks;

import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Connection;

/**
 * Favorite state listener.
 */

public class FavoriteStateListener implements Connection.FavoriteListener {
    public final ChatActivity activity ;

    public FavoriteStateListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ParseException e) {
        activity.favoriteButton.setEnabled(false);
    }

    @Override
    public void onSuccess(Connection connection) {
        activity.favoriteButton.setEnabled(true);
        activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite_added);
        activity.favoriteButton.setOnClickListener(new FavoriteRemoveClickListener(this, connection));
    }

    @Override
    public void onEmpty() {
        activity.favoriteButton.setEnabled(true);
        activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite);
        activity.favoriteButton.setOnClickListener(new FavoriteAddClickListener(this));
    }
}

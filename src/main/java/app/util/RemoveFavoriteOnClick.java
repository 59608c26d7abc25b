/*
 * Click listener that undoes a favorite. It resets the button label to "add to favorites" and
 * deletes the given Connection with Parse's deleteEventually, which queues the delete to run when
 * the server can be reached.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.belvemex.app.R;

import app.model.Connection;

/**
 * Holds the Connection to delete and the button whose label is reset.
 */
public final class RemoveFavoriteOnClick implements View.OnClickListener {

    public final AppCompatButton button;
    public final Activity activity;
    public final Connection favorite;

    public RemoveFavoriteOnClick(AppCompatButton button, Activity activity, Connection favorite) {
        this.button = button;
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(final View view) {
        button.setText(activity.getString(R.string.add_to_favorites));
        favorite.deleteEventually();
    }
}

/*
 * Click listener that marks toUser as a favorite of fromUser. It changes the button label, then
 * creates a Connection with the fromUser, toUser and type "FAVORITE" fields and saves it in the
 * background with a callback that ignores the result.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseObject;
import com.belvemex.app.R;

import app.model.AppUser;
import app.model.Connection;

public final class FavoriteClickListener implements View.OnClickListener {

    public final AppCompatButton button;
    public final Activity activity;
    public final AppUser fromUser;
    public final AppUser toUser;

    public FavoriteClickListener(AppCompatButton button,
                                 Activity activity,
                                 AppUser fromUser,
                                 AppUser toUser) {
        this.button = button;
        this.activity = activity;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    @Override
    public final void onClick(final View view) {
        // The label changes before the save starts and is not changed back by the ignoring
        // callback. Each click builds and saves a new Connection.
        button.setText(activity.getString(R.string.favorited));
        ParseObject favorite = new Connection();
        favorite.put("fromUser", fromUser);
        favorite.put("toUser", toUser);
        favorite.put("type", "FAVORITE");
        favorite.saveInBackground(IgnoreSaveErrorCallback.INSTANCE);
    }
}

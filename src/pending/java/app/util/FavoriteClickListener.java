package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseObject;
import com.belvemex.app.R;

import app.model.AppUser;
import app.model.Connection;

import f.f.d.c0.n.j_2;

/**
 * Saves a FAVORITE connection from fromUser to toUser.
 */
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
        // The label changes before the save, so it reads as favorited even if the save fails.
        button.setText(activity.getString(R.string.favorited));
        ParseObject favorite = new Connection();
        // Each key is checked as mutable before its value is put.
        favorite.checkKeyIsMutable("fromUser");
        favorite.performPut("fromUser", fromUser);
        favorite.checkKeyIsMutable("toUser");
        favorite.performPut("toUser", toUser);
        favorite.checkKeyIsMutable("type");
        favorite.performPut("type", "FAVORITE");
        // The save outcome is ignored, so a failed save does not change the label back.
        j_2.callbackOnMainThreadAsync(favorite.saveInBackground(), IgnoreSaveErrorCallback.INSTANCE);
    }
}

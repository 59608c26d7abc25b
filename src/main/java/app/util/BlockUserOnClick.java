/*
 * Click listener on the user actions dialog. It cancels the dialog and then opens a chat with the
 * given user through ProfileUtils.openChat, using the given activity.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import app.model.AppUser;
import client.app.core.widget.dialog.UserActionsDialog;

public final class BlockUserOnClick implements View.OnClickListener {

    public final UserActionsDialog dialog;
    public final Activity activity;
    public final AppUser user;

    public BlockUserOnClick(UserActionsDialog dialog, Activity activity, AppUser user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(final View view) {
        dialog.cancel();
        ProfileUtils.openChat(activity, user);
    }
}

/*
 * Click listener that dismisses the given dialog and then opens EditProfileActivity with an
 * explicit intent built from the held context. The dialog is closed first, so it does not stay
 * open behind the new screen.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

public final class EditProfileOnClick implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public EditProfileOnClick(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }
}

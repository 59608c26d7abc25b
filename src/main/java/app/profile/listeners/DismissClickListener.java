/*
 * Closes the dialog given to its constructor when the clicked view fires; it reads and writes no
 * profile data, and the view passed to onClick is ignored.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

public final class DismissClickListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Reading the static field makes sure EditProfileActivity is initialized.
        int i = EditProfileActivity.INIT_MARKER;
        dialog.dismiss();
    }
}

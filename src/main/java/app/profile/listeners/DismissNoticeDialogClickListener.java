/*
 * Closes the notice dialog given to its constructor when its view is clicked; dismissal is the
 * only action it performs.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Clic para cerrar el Dialog
 */
public final class DismissNoticeDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissNoticeDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

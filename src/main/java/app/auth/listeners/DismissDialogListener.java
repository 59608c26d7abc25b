/*
 * Click handler that dismisses the dialog given to its constructor. LanguageDialogListener puts it
 * on its cancel button.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}

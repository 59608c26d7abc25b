/*
 * Click handler that only dismisses the dialog given at construction; the clicked view is ignored
 * and nothing else changes.
 */
package app.home.settings.accountpreferences.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

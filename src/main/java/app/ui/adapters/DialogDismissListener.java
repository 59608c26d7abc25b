/*
 * Click handler that dismisses the dialog it was built with; LanguageAdapter's restart prompt uses
 * it for its cancel button.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler that closes the dialog passed to its constructor; it holds no other state and
 * saves nothing.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class ClickDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ClickDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

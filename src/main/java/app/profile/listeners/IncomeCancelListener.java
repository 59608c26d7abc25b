/*
 * Click handler that closes the dialog it was given, without touching any profile data.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class IncomeCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public IncomeCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

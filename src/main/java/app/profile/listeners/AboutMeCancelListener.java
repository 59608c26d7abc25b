/*
 * Closes the Dialog passed at construction whenever the view it is attached to is clicked.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class AboutMeCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public AboutMeCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

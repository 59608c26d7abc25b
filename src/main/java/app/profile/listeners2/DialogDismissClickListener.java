/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked.
 */
package app.profile.listeners2;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public DialogDismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }

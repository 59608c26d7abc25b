/*
 * Click handler that dismisses the photos dialog it was given.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class PhotosDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public PhotosDialogDismissListener(Dialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

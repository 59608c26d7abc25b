/*
 * Turns a delete click on a photo into a confirmation step. It closes the activity's options sheet
 * and opens a non-cancelable message dialog. The dialog's ok button runs DeletePhotoListener with
 * the stored photo and position, and its cancel button gets PhotosDialogDismissListener.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import app.model.AppUser;
import app.util.DialogHelper;

/**
 * Clic para eliminar foto
 */
public final class DeletePhotoClickListener implements View.OnClickListener {
    public final PhotosViewerActivity activity;
    public final AppUser photo;
    public final int position;

    public DeletePhotoClickListener(PhotosViewerActivity activity, AppUser photo, int position) {
        this.activity = activity;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The confirmation dialog appears only while the options sheet is showing; otherwise the
        // click does nothing.
        if (activity.bottomSheet.isShowing()) {
            // Dismissing the sheet here means that, because of the isShowing check, a second click
            // does nothing until the sheet is shown again.
            activity.bottomSheet.dismiss();

            Dialog dialog = new Dialog(activity);
            // With setCancelable(false), a back press or a touch outside does not close the
            // dialog, so the user must pick ok or cancel.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_message);
            DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView infoText = dialog.findViewById(R.id.info_txt);
            TextView okBtn = dialog.findViewById(R.id.btn_ok);
            TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);

            infoText.setText(activity.getString(R.string.are_you_sure_delete));

            okBtn.setOnClickListener(new DeletePhotoListener(activity, dialog, photo, position));
            cancelBtn.setOnClickListener(new PhotosDialogDismissListener(dialog));

            dialog.show();
        }
    }
}

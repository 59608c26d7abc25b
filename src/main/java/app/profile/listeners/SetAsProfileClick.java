/*
 * Asks for confirmation before making a photo the avatar. It closes the photo viewer's options
 * sheet and opens a non-cancelable full-screen message dialog. Ok goes to
 * SetAvatarPositionListener with the profile and photo index captured at construction, and cancel
 * goes to PhotoDialogCancelListener.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvemex.app.R;
import app.model.AppUser;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import app.util.DialogHelper;

public final class SetAsProfileClick implements View.OnClickListener {

    public final PhotosViewerActivity activity;
    public final AppUser profile;
    public final int position;

    public SetAsProfileClick(PhotosViewerActivity activity, AppUser profile, int position) {

        this.activity = activity;
        this.profile = profile;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        PhotosViewerActivity a = this.activity;

        // It acts only while the options sheet is open, and closes it before showing the dialog.
        if (a.bottomSheet.isShowing()) {

            a.bottomSheet.dismiss();

            // A new dialog is built on every accepted click. setCancelable(false) means only ok or
            // cancel can close it.
            final Dialog dialog = new Dialog(a);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_message);

            // Set up the entire width and height of the dialog
            DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            TextView info = (TextView) dialog.findViewById(R.id.info_txt);
            TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
            TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

            // Only the message text is set here; the ok and cancel labels come from the
            // dialog_message layout.
            info.setText(a.getString(R.string.set_as_profile));

            // The position passed on is the index fixed when this listener was built, not one read
            // when ok is pressed.
            ok.setOnClickListener(new SetAvatarPositionListener(a, dialog, profile, position));
            cancel.setOnClickListener(new PhotoDialogCancelListener(dialog));
            dialog.show();
        }
    }
}

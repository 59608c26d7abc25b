package app.profile.listeners2;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

/**
 * Closes a dialog without applying any change.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int flag = BasicProfileInfoActivity.DEFAULT_FLAG;
        this.dialog.dismiss();
    }
}

/*
 * Opens a full-screen dialog for editing the profile's first name. The text field starts with the
 * current first name. Ok hands the activity, the field and the dialog to NameSaveClickListener,
 * and cancel hands the dialog to DialogDismissListener.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class EditTextDialogClick implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EditTextDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final EditProfileActivity a = this.activity;
        final Dialog dialog = new Dialog(a);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit);
        // Both window settings come after setContentView. The transparent drawable replaces the
        // window's default background, so only the layout's own views are drawn.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(a.getResources().getColor(R.color.transparent)));

        TextView info = (TextView) dialog.findViewById(R.id.info_txt);
        EditText edit = (EditText) dialog.findViewById(R.id.edit_text);
        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        // Prefilled with the stored name, so leaving the field unchanged keeps the current value
        // in the EditText that NameSaveClickListener receives.
        edit.setText(a.profile.getFirstName());

        ok.setOnClickListener(new NameSaveClickListener(a,edit,dialog));
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }
}

/*
 * Builds and shows a full-screen dialog that asks for the profile height, prefilled with the
 * current value. Saving is handed to HeightSaveClickListener along with the text field and the
 * dialog. Cancel only dismisses the dialog through CloseDialogListener, so this listener writes
 * nothing to the profile itself.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class EditHeightDialogListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  public EditHeightDialogListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Dialog dialog = new Dialog(activity);
    // Back presses and outside taps cannot close it, so only the two buttons end the dialog.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_edit);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
    TextView infoText = (TextView) dialog.findViewById(R.id.info_txt);
    EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
    TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
    TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
    infoText.setText(R.string.tell_hieght);
    editText.setSingleLine(true);
    editText.setMinLines(1);
    // numeric input, "done" action
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    editText.setMaxEms(3);
    editText.setMinEms(2);
    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setHint(R.string.cm_hint);
    // Concatenating with an empty string turns whatever getHeight returns into text for the field.
    editText.setText("" + activity.profile.getHeight());
    // The save listener gets the field itself rather than its current text, so it can read what
    // the user typed when OK is pressed.
    okButton.setOnClickListener(new HeightSaveClickListener(activity, editText, dialog));
    cancelButton.setOnClickListener(new CloseDialogListener(dialog));
    dialog.show();
  }
}

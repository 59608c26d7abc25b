/*
 * Closes the given dialog on click; EditMplanDialogListener attaches it to the mplan picker's
 * cancel button.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {

  private final Dialog dialog;

  public CancelDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}

/*
 * Dismisses the dialog it was constructed with whenever the view it is attached to is clicked.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogAltListener implements View.OnClickListener {
  private final Dialog dialog;

  public CancelDialogAltListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}

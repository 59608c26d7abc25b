/*
 * Dismisses the dialog passed to its constructor when clicked, and changes no profile field.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class HalalFoodCancelListener implements View.OnClickListener {

  private final Dialog dialog;

  public HalalFoodCancelListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}

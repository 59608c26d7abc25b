/*
 * Opens the boost dialog over the profile fragment, filling the window and using the fragment's
 * stored context. OK is handed to BuyVisitsListener with the fragment and the dialog, and Cancel
 * to BoostCancelListener with the dialog alone.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvemex.app.R;

import java.util.Objects;

import app.util.DialogHelper;

public final class BoostDialogClickListener implements View.OnClickListener {

    public final MyProfileFragment fragment;

    public BoostDialogClickListener(MyProfileFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        MyProfileFragment accountFragment = this.fragment;
        Objects.requireNonNull(accountFragment);
        Dialog dialog = new Dialog(accountFragment.context);
        // Not cancelable, so back presses and outside taps leave the dialog open and only its two
        // buttons can act on it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_boost_profile);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(new BuyVisitsListener(accountFragment, dialog));
        cancelButton.setOnClickListener(new BoostCancelListener(dialog));
        dialog.show();
    }
}

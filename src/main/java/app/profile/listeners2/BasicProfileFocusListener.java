/*
 * Focus handler that runs the same steps as the done button when a view gains focus: it hides the
 * keyboard and then opens the birthday picker.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

public final class BasicProfileFocusListener implements View.OnFocusChangeListener {

    public final BasicProfileInfoActivity activity;

    public BasicProfileFocusListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus also fires this callback, so the flag check keeps the picker from opening
        // on the way out.
        if (hasFocus) {
            activity.hideKeyboard(v);
            activity.showBirthdayPicker();
        }
    }
}

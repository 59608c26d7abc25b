/*
 * Keeps an image button enabled only while the watched text is non-empty. All three callbacks
 * apply the same length test. beforeTextChanged sees the old text, but afterTextChanged runs last
 * with the new text, so the final state follows the new text; for example, deleting the last
 * character leaves the button disabled.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

public class ButtonEnableWatcher implements TextWatcher {
    public final ImageButton button;

    public ButtonEnableWatcher(ImageButton button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() < 1) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}

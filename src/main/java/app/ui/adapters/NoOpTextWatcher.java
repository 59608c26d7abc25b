package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing.
 */
public class NoOpTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Leave it blank
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Leave it blank
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leave it blank
    }
}

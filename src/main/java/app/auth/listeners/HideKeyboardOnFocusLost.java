package app.auth.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardOnFocusLost implements View.OnFocusChangeListener {
    public final Context context;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Context context = this.context;
        // The keyboard is hidden only when focus is lost, not when it is gained.
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            if (inputMethodManager != null) {
                // Flag 2 is HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
        }
    }

    public HideKeyboardOnFocusLost(Context context) {
        this.context = context;
    }
}

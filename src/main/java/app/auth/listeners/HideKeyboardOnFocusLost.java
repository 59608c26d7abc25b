/*
 * Focus listener that hides the soft keyboard when the watched view loses focus. It looks up the
 * input method service through the context passed in at construction.
 */
package app.auth.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardOnFocusLost implements View.OnFocusChangeListener {
    public final Context context;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Context context = this.context;
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and in that case nothing is hidden.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public HideKeyboardOnFocusLost(Context context) {
        this.context = context;
    }
}

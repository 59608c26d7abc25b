/*
 * Fades ProfileUtils.progressLayout to transparent over 500 ms; the single shared instance holds
 * no state.
 */
package app.util;

import app.ui.adapters2.CallbackAnimatorListener;

public final class FadeOutRunnable implements Runnable {
    public static final FadeOutRunnable INSTANCE = new FadeOutRunnable();

    @Override
    public final void run() {
        // Alpha is reset first so the fade always starts from full opacity.
        ProfileUtils.progressLayout.setAlpha(1.0f);
        ProfileUtils.progressLayout.animate().setDuration(500).setListener(new CallbackAnimatorListener(null)).alpha(0.0f);
    }
}

/*
 * Sets the given view to GONE, freeing its layout space; MessageSentCallback posts this to the UI
 * thread.
 */
package app.util;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }

    public HideViewRunnable(View view) {
        this.view = view;
    }
}

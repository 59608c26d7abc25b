package app.profile.listeners;

import android.view.View;

/**
 * Listeners to handle no operation click callback.<p/>
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Shared stateless instance, so callers need not allocate one per view.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Do nothing
    }
}

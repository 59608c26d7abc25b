package app.home.connections.callbacks;

import android.view.View;

/**
 * A shared click handler that does nothing, kept as a single instance.
 */
public final class ViewClickLogger implements f.h.a.w.a {
    public static final ViewClickLogger INSTANCE = new ViewClickLogger();

    @Override
    public final void a(View it) {
        // No action is taken for this click.
    }
}

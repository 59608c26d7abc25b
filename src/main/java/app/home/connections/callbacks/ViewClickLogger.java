package app.home.connections.callbacks;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

/**
 * A shared click handler that does nothing, kept as a single instance.
 */
public final class ViewClickLogger implements OnEmojiBackspaceClickListener {
    public static final ViewClickLogger INSTANCE = new ViewClickLogger();

    @Override
    public final void onEmojiBackspaceClick(View it) {
        // No action is taken for this click.
    }
}

/*
 * Ignores emoji backspace clicks. It has no state, so the single shared INSTANCE can be passed
 * wherever such a listener is needed.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class NoOpBackspaceClickListener implements OnEmojiBackspaceClickListener {
    public static final NoOpBackspaceClickListener INSTANCE = new NoOpBackspaceClickListener();

    @Override
    public final void onEmojiBackspaceClick(View it) {
        // No action is taken for this click.
    }
}

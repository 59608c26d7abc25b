/*
 * Ignores the emoji popup being shown; the stateless shared INSTANCE serves every caller.
 */
package app.home.connections.callbacks;

import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

public final class NoOpPopupShownListener implements OnEmojiPopupShownListener {
    public static final NoOpPopupShownListener INSTANCE = new NoOpPopupShownListener();

    @Override
    public void onEmojiPopupShown() {
    }
}

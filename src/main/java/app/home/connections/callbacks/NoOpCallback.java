package app.home.connections.callbacks;

import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

/**
 * A shared stateless instance, reused wherever this callback is needed.
 */
public final class NoOpCallback implements OnEmojiPopupShownListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onEmojiPopupShown() {
    }
}

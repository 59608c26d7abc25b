package app.home.connections.callbacks;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

/**
 * Shared instance with no members of its own.
 */
public final class EmptyCallback implements OnEmojiPopupDismissListener {
  public static final EmptyCallback instance = new EmptyCallback();

  @Override
  public void onEmojiPopupDismiss() {
  }
}

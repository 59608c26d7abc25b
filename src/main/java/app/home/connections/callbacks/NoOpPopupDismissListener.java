/*
 * A shared listener for the emoji popup's dismiss event that does nothing; it holds no state, so
 * the single static instance can be reused.
 */
package app.home.connections.callbacks;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;

public final class NoOpPopupDismissListener implements OnEmojiPopupDismissListener {
  public static final NoOpPopupDismissListener instance = new NoOpPopupDismissListener();

  @Override
  public void onEmojiPopupDismiss() {
  }
}

/*
 * Closes the chat screen on click by finishing its ChatActivity, which removes it from the back
 * stack.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.home.connections.ChatActivity;

public final class CloseClickListener implements View.OnClickListener {
  
  public final ChatActivity activity;
  
  public final void onClick(View view) {
    this.activity.finish();
  }
  
  public CloseClickListener(ChatActivity activity) {
    this.activity = activity;
  }
}

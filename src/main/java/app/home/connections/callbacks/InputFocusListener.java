/*
 * Collapses the chat's attachment panel when the message input gains focus and resets the
 * attachment button to its multimedia icon; losing focus changes nothing.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class InputFocusListener implements View.OnFocusChangeListener {
  
  public final ChatActivity activity;
  
  public final void onFocusChange(View view, boolean hasFocus) {
    ChatActivity chatActivity = this.activity;
    if (hasFocus) {
      // Hide the multimedia panel while typing
      chatActivity.attachmentPanel.setVisibility(View.GONE);
      // The icon is reset too, so the button matches the closed panel.
      chatActivity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
    }
  }
  
  public InputFocusListener(ChatActivity activity) {
    this.activity = activity;
  }
}

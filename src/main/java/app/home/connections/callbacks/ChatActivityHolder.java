/*
 * Holds a fixed reference to a ChatActivity so the activity can be passed along as one object.
 */
package app.home.connections.callbacks;

import com.belvemex.app.home.connections.ChatActivity;

public final class ChatActivityHolder {
  
  public final ChatActivity activity;
  
  public ChatActivityHolder(ChatActivity activity) {
    this.activity = activity;
  }
}

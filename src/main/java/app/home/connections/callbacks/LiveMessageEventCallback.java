/*
 * Forwards a LiveQuery event to the chat screen. The event object is cast to Message, and a
 * NewMessageRunnable for it is posted to the UI thread, where Android requires view changes.
 */
package app.home.connections.callbacks;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

public final class LiveMessageEventCallback implements SubscriptionHandling.HandleEventCallback {
  
  public final ChatActivity activity;
  
  public final void onEvent(ParseQuery query, ParseObject object) {
    ChatActivity chatActivity = this.activity;
    // The cast throws ClassCastException if the subscribed query yields objects that are not
    // Message.
    Message message = (Message)object;
    chatActivity.runOnUiThread(new NewMessageRunnable(chatActivity, message));
  }
  
  public LiveMessageEventCallback(ChatActivity activity) {
    this.activity = activity;
  }
}

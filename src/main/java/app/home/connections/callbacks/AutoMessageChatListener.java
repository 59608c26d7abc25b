/*
 * Implements AutoMessage.Listener and only keeps the given ChatActivity in a final field.
 */
package app.home.connections.callbacks;

import com.belvemex.app.home.connections.ChatActivity;

import app.model.AutoMessage;

public final class AutoMessageChatListener implements AutoMessage.Listener {
     public final ChatActivity activity;

     public AutoMessageChatListener(ChatActivity activity){
         this.activity = activity;
     }
}

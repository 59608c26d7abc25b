/*
 * Only holds a final reference to the ChatActivity passed to its constructor.
 */
package app.home.connections.callbacks;

import com.belvemex.app.home.connections.ChatActivity;

public final class ChatActivityWrapper {
     public final ChatActivity activity;

     public ChatActivityWrapper(ChatActivity activity){
         this.activity = activity;
     }
}

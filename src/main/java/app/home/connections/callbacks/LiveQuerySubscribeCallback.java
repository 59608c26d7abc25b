/*
 * Once the live query subscription is confirmed, attaches the chat's handlers to the activity's
 * message subscription. New messages go to LiveMessageEventCallback, updated ones to
 * ChatMessageUpdateHandler, and an unsubscribe goes to ChatUnsubscribeCallback.
 */
package app.home.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

public final class LiveQuerySubscribeCallback implements SubscriptionHandling.HandleSubscribeCallback {
     public final ChatActivity activity;

     public LiveQuerySubscribeCallback(ChatActivity activity){
         this.activity = activity;
     }

     @Override
     public final void onSubscribe(ParseQuery query) {
         SubscriptionHandling<Message> handling = activity.messageSubscription;
         // With no messageSubscription on the activity, no handler is registered and this callback
         // does nothing.
         if (handling != null) {
             SubscriptionHandling.HandleEventCallback newMessage = new LiveMessageEventCallback(activity);
             // Each handler is registered for its event type.
             handling.handleEvent(SubscriptionHandling.Event.CREATE, newMessage);

             SubscriptionHandling.HandleEventCallback<Message> updatedMessage = new ChatMessageUpdateHandler(activity);
             handling.handleEvent(SubscriptionHandling.Event.UPDATE, updatedMessage);

             SubscriptionHandling.HandleUnsubscribeCallback unsubscribeCallback = new ChatUnsubscribeCallback(activity);
             handling.handleUnsubscribe(unsubscribeCallback);
         }
     }
}

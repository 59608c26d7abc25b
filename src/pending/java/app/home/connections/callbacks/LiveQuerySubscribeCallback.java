package app.home.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.Subscription;
import com.parse.livequery.Subscription$1;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;

/**
 * Once the live query subscribes, attaches the create, update and unsubscribe handlers to the
 * chat's message subscription.
 */
public final class LiveQuerySubscribeCallback implements SubscriptionHandling.HandleSubscribeCallback {
     public final ChatActivity activity;

     public LiveQuerySubscribeCallback(ChatActivity activity){
         this.activity = activity;
     }

     @Override
     public final void onSubscribe(ParseQuery query) {
         SubscriptionHandling<Message> handling = activity.messageSubscription;
         // No handlers are attached if the activity has no subscription yet.
         if (handling != null) {
             SubscriptionHandling.HandleEventCallback newMessage = new LiveMessageEventCallback(activity);
             // Handlers are added straight to the subscription's lists, each wrapped for its event
             // type.
             Subscription subscription = (Subscription) handling;
             Subscription$1 createHandler = new Subscription$1(subscription, SubscriptionHandling.Event.CREATE, newMessage);
             subscription.handleEventsCallbacks.add(createHandler);

             SubscriptionHandling.HandleEventCallback updatedMessage = new ChatMessageUpdateHandler(activity);
             Subscription$1 updateHandler = new Subscription$1(subscription, SubscriptionHandling.Event.UPDATE, updatedMessage);
             subscription.handleEventsCallbacks.add(updateHandler);

             SubscriptionHandling.HandleUnsubscribeCallback unsubscribeCallback = new ChatUnsubscribeCallback(activity);
             subscription.handleUnsubscribeCallbacks.add(unsubscribeCallback);
         }
     }
}

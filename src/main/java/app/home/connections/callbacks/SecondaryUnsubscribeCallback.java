/*
 * Clears the chat activity's statusSubscription when that live query reports it is unsubscribed.
 * ChatUnsubscribeCallback does the same for messageSubscription.
 */
package app.home.connections.callbacks;

import androidx.annotation.Nullable;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

public final class SecondaryUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {

    @Override
    public final void onUnsubscribe(@Nullable ParseQuery query) {
        this.activity.statusSubscription = null;
    }

    public SecondaryUnsubscribeCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public final ChatActivity activity;
}

/*
 * Clears the chat activity's messageSubscription once the live query reports that it is
 * unsubscribed, so the field no longer refers to the ended subscription.
 */
package app.home.connections.callbacks;

import androidx.annotation.Nullable;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

public final class ChatUnsubscribeCallback implements SubscriptionHandling.HandleUnsubscribeCallback {

    @Override
    public final void onUnsubscribe(@Nullable ParseQuery query) {
        this.activity.messageSubscription = null;
    }

    public ChatUnsubscribeCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public final ChatActivity activity;
}

/*
 * Stateless error handler for live-query subscriptions that writes the exception message to the
 * verbose log under the "Parse" tag. Its single shared INSTANCE can be registered on any number of
 * subscriptions.
 */
package app.home.connections.callbacks;

import android.util.Log;

import androidx.annotation.Nullable;

import com.parse.ParseQuery;
import com.parse.livequery.LiveQueryException;
import com.parse.livequery.SubscriptionHandling;

public final class ChatErrorLogger implements SubscriptionHandling.HandleErrorCallback  {
    public static final ChatErrorLogger INSTANCE = new ChatErrorLogger();

    @Override
    public final void onError(@Nullable ParseQuery query, @Nullable LiveQueryException exception) {
        Log.v("Parse", "I sent the message: " + exception.getMessage());
    }
}

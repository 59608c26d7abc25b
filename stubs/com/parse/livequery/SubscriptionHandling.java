// Stand-in for com.parse:parse-livequery-android (not served here): the handle of one subscription,
// where the app hangs its callbacks. Every callback runs on the main looper.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public interface SubscriptionHandling<T extends ParseObject> {

    /**
     * Unlike the library, this stub has no handleEvents for every event.
     */
    SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback);

    SubscriptionHandling<T> handleError(HandleErrorCallback<T> callback);

    SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback);

    SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback);

    interface HandleEventCallback<T extends ParseObject> {
        void onEvent(ParseQuery<T> query, T object);
    }

    interface HandleErrorCallback<T extends ParseObject> {
        void onError(ParseQuery<T> query, LiveQueryException exception);
    }

    interface HandleSubscribeCallback<T extends ParseObject> {
        void onSubscribe(ParseQuery<T> query);
    }

    interface HandleUnsubscribeCallback<T extends ParseObject> {
        void onUnsubscribe(ParseQuery<T> query);
    }

    enum Event {
        CREATE, ENTER, UPDATE, LEAVE, DELETE
    }
}

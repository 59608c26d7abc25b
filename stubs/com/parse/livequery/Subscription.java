// Stand-in for com.parse:parse-livequery-android (not served here): one subscription (its request
// id and query) and the callbacks hung on it; the client calls the did* methods on the main looper.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class Subscription<T extends ParseObject> implements SubscriptionHandling<T> {

    final int requestId;
    final ParseQuery<T> query;
    private final List<HandleEventsCallback<T>> eventsCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleErrorCallback<T>> errorCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleSubscribeCallback<T>> subscribeCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleUnsubscribeCallback<T>> unsubscribeCallbacks = new CopyOnWriteArrayList<>();

    Subscription(int requestId, ParseQuery<T> query) {
        this.requestId = requestId;
        this.query = query;
    }

    @Override
    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        eventsCallbacks.add(callback);
        return this;
    }

    @Override
    public SubscriptionHandling<T> handleEvent(final Event event, final HandleEventCallback<T> callback) {
        return handleEvents((query, callbackEvent, object) -> {
            if (callbackEvent == event) {
                callback.onEvent(query, object);
            }
        });
    }

    @Override
    public SubscriptionHandling<T> handleError(HandleErrorCallback<T> callback) {
        errorCallbacks.add(callback);
        return this;
    }

    @Override
    public SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback) {
        subscribeCallbacks.add(callback);
        return this;
    }

    @Override
    public SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback) {
        unsubscribeCallbacks.add(callback);
        return this;
    }

    void didReceive(Event event, T object) {
        for (HandleEventsCallback<T> callback : eventsCallbacks) {
            callback.onEvents(query, event, object);
        }
    }

    void didEncounter(LiveQueryException error) {
        for (HandleErrorCallback<T> callback : errorCallbacks) {
            callback.onError(query, error);
        }
    }

    void didSubscribe() {
        for (HandleSubscribeCallback<T> callback : subscribeCallbacks) {
            callback.onSubscribe(query);
        }
    }

    void didUnsubscribe() {
        for (HandleUnsubscribeCallback<T> callback : unsubscribeCallbacks) {
            callback.onUnsubscribe(query);
        }
    }
}

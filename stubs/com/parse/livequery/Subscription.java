// Stand-in for com.parse:parse-livequery-android (not served here): one subscription (its request
// id and query) and the callbacks hung on it; the client calls the did* methods on the main looper.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class Subscription<T extends ParseObject> implements SubscriptionHandling<T> {

    final int requestId;
    final ParseQuery<T> query;
    /** By event; a list for every event, filled in by the constructor. */
    private final Map<Event, List<HandleEventCallback<T>>> eventCallbacks = new EnumMap<>(Event.class);
    private final List<HandleErrorCallback<T>> errorCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleSubscribeCallback<T>> subscribeCallbacks = new CopyOnWriteArrayList<>();
    private final List<HandleUnsubscribeCallback<T>> unsubscribeCallbacks = new CopyOnWriteArrayList<>();

    Subscription(int requestId, ParseQuery<T> query) {
        this.requestId = requestId;
        this.query = query;
        for (Event event : Event.values()) {
            eventCallbacks.put(event, new CopyOnWriteArrayList<>());
        }
    }

    @Override
    public SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback) {
        eventCallbacks.get(event).add(callback);
        return this;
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
        for (HandleEventCallback<T> callback : eventCallbacks.get(event)) {
            callback.onEvent(query, object);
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

// Stand-in for com.parse:parse-livequery-android (not served here): the client over OkHttp's
// WebSocket, speaking Parse Server's LiveQuery protocol: "connect" with the application id, client
// key and the current user's session token; "subscribe" with the query's className and where (sent
// again after every "connected"); "unsubscribe"; the server's create / enter / update / leave /
// delete events, "subscribed", "unsubscribed" and "error" are handed to the subscription's
// callbacks on the main looper.
package com.parse.livequery;

import android.os.Handler;
import android.os.Looper;

import com.parse.LiveQueryCodec;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class ParseLiveQueryClientImpl implements ParseLiveQueryClient {

    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** By request id; guarded by this. */
    private final Map<Integer, Subscription<?>> subscriptions = new LinkedHashMap<>();
    private WebSocket webSocket;
    private boolean connected;
    private int nextRequestId = 1;

    ParseLiveQueryClientImpl(URI uri) {
        this.url = uri.toString();
    }

    @Override
    public synchronized void connectIfNeeded() {
        if (webSocket == null) {
            webSocket = HTTP_CLIENT.newWebSocket(new Request.Builder().url(url).build(), new Listener());
        }
    }

    @Override
    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        Subscription<T> subscription = new Subscription<>(nextRequestId++, query);
        subscriptions.put(subscription.requestId, subscription);
        if (connected) {
            sendSubscribe(subscription);
        } else {
            connectIfNeeded();
        }
        return subscription;
    }

    /** The subscription of that handle (the one subscribe returned for the query), if still held. */
    @Override
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> subscriptionHandling) {
        Subscription<?> subscription = subscriptions.get(((Subscription<T>) subscriptionHandling).requestId);
        if (subscription == null) {
            return;
        }
        if (connected) {
            send(json("op", "unsubscribe", "requestId", subscription.requestId));
        } else {
            // Not subscribed on the server (yet or any more): it is simply dropped.
            subscriptions.remove(subscription.requestId);
            mainHandler.post(subscription::didUnsubscribe);
        }
    }

    private void sendSubscribe(Subscription<?> subscription) {
        JSONObject query = json("className", subscription.query.getClassName(),
                "where", LiveQueryCodec.where(subscription.query));
        send(json("op", "subscribe", "requestId", subscription.requestId, "query", query,
                "sessionToken", sessionToken()));
    }

    private static String sessionToken() {
        ParseUser user = ParseUser.getCurrentUser();
        return user == null ? null : user.getSessionToken();
    }

    private static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(JSONObject message) {
        webSocket.send(message.toString());
    }

    private synchronized void onMessage(JSONObject message) throws JSONException {
        String op = message.getString("op");
        Subscription<?> subscription = subscriptions.get(message.optInt("requestId", -1));
        switch (op) {
            case "connected":
                connected = true;
                for (Subscription<?> pending : subscriptions.values()) {
                    sendSubscribe(pending);
                }
                break;
            case "subscribed":
                if (subscription != null) {
                    mainHandler.post(subscription::didSubscribe);
                }
                break;
            case "unsubscribed":
                if (subscription != null) {
                    subscriptions.remove(subscription.requestId);
                    mainHandler.post(subscription::didUnsubscribe);
                }
                break;
            case "create":
            case "enter":
            case "update":
            case "leave":
            case "delete":
                if (subscription != null) {
                    deliver(subscription, SubscriptionHandling.Event.valueOf(op.toUpperCase(Locale.ROOT)),
                            message.getJSONObject("object"));
                }
                break;
            case "error":
                // The server's error code is dropped; the library reports a
                // ServerReportedException carrying it.
                LiveQueryException error = new LiveQueryException(message.optString("error"));
                for (Subscription<?> target : subscription != null ? Collections.singletonList(subscription) : new ArrayList<>(subscriptions.values())) {
                    mainHandler.post(() -> target.didEncounter(error));
                }
                break;
            default:
                break;
        }
    }

    private <T extends ParseObject> void deliver(Subscription<T> subscription, SubscriptionHandling.Event event, JSONObject json) {
        T object = LiveQueryCodec.decode(json, subscription.query.getClassName());
        mainHandler.post(() -> subscription.didReceive(event, object));
    }

    private synchronized void dropSocket(WebSocket socket, Throwable failure) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        connected = false;
        if (failure != null) {
            LiveQueryException error = new LiveQueryException(String.valueOf(failure.getMessage()), failure);
            for (Subscription<?> subscription : subscriptions.values()) {
                mainHandler.post(() -> subscription.didEncounter(error));
            }
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            socket.send(json("op", "connect", "applicationId", LiveQueryCodec.applicationId(),
                    "clientKey", LiveQueryCodec.clientKey(), "sessionToken", sessionToken()).toString());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                ParseLiveQueryClientImpl.this.onMessage(new JSONObject(text));
            } catch (JSONException e) {
                dropSocket(socket, e);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
            dropSocket(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            dropSocket(socket, t);
        }
    }
}

// Stand-in for com.parse:parse-livequery-android (not served here): the LiveQuery client the app
// subscribes through. Factory.getClient() derives ws://.../parse from the server Parse was
// initialized with; getClient(uri) takes the LiveQuery URL itself.
package com.parse.livequery;

import com.parse.LiveQueryCodec;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.net.URI;
import java.net.URISyntaxException;

public interface ParseLiveQueryClient {

    <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query);

    void connectIfNeeded();

    <T extends ParseObject> void unsubscribe(ParseQuery<T> query);

    <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> subscriptionHandling);

    class Factory {

        private Factory() {
        }

        public static ParseLiveQueryClient getClient() {
            try {
                return getClient(new URI(LiveQueryCodec.server().replaceFirst("^http", "ws")));
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }

        public static ParseLiveQueryClient getClient(URI uri) {
            return new ParseLiveQueryClientImpl(uri);
        }
    }
}

// Stand-in for com.parse:parse-livequery-android (not served here): the LiveQuery client the app
// subscribes through; Factory.getClient(uri) takes the LiveQuery server's ws:// URL.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.net.URI;

public interface ParseLiveQueryClient {

    <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query);

    void connectIfNeeded();

    <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> subscriptionHandling);

    class Factory {

        private Factory() {
        }

        public static ParseLiveQueryClient getClient(URI uri) {
            return new ParseLiveQueryClientImpl(uri);
        }
    }
}

/*
 * Clears the fragment's stored live-query subscription once the unsubscribe completes, so the
 * fragment no longer holds a subscription that has ended.
 */
package app.home.connections.callbacks;

import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

final class ConnectionUnsubscribeHandler implements SubscriptionHandling.HandleUnsubscribeCallback {

    private final ConnectionsFragment fragment;

    ConnectionUnsubscribeHandler(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnsubscribe(ParseQuery query) {
        fragment.subscription = null;
    }

}

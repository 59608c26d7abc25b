// Stand-in for the connectivity checker the app vendored (Novoda Merlin / MerlinsBeard, not served
// here). Whether there is internet access is read from Android's ConnectivityManager (the active
// network is connected); checks registered on callbackRegistry run on the main looper; bind() runs
// a task now and again whenever the default network comes or goes.
package com.belvemex.app.components.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConnectivityChecker {

    /** Hears the answer of one internet-access check. */
    public interface AccessCallback {
        void onAccessChanged(boolean hasAccess);
    }

    /** Where checks are queued: each runs once, on the main looper. */
    public static final class CallbackRegistry {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void register(ConnectivityCheckTask task) {
            handler.post(task);
        }
    }

    public final CallbackRegistry callbackRegistry = new CallbackRegistry();
    private final ConnectivityManager connectivityManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;

    public ConnectivityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean hasInternetAccess() {
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        // Only a connected network counts here; Merlin's internet check also requests an endpoint.
        return active != null && active.isConnected();
    }

    /** Runs onChange now and on the main looper whenever the default network changes. */
    public void bind(Runnable onChange) {
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(onChange);
            }

            @Override
            public void onLost(Network network) {
                handler.post(onChange);
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
        handler.post(onChange);
    }

    public void unbind() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
}

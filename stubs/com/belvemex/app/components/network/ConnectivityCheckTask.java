// Stand-in for the connectivity checker the app vendored (Novoda Merlin / MerlinsBeard, not served
// here): one internet-access check, answered to its callback.
package com.belvemex.app.components.network;

public class ConnectivityCheckTask implements Runnable {
    private final ConnectivityChecker checker;
    private final ConnectivityChecker.AccessCallback callback;

    public ConnectivityCheckTask(ConnectivityChecker checker, ConnectivityChecker.AccessCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAccessChanged(checker.hasInternetAccess());
    }
}

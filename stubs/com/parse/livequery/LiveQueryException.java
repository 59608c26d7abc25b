// Stand-in for com.parse:parse-livequery-android (not served here): the error a subscription's
// error callback gets (a server "error" message or a failed connection).
package com.parse.livequery;

public class LiveQueryException extends Exception {

    public LiveQueryException(String message) {
        super(message);
    }

    public LiveQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}

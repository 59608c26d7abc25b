package app.util;

/**
 * Receives a yes / no answer, such as whether a record was found (FollowQueryCallback).
 */
public interface BooleanResultListener {
    void onResult(boolean result);
}

package app.util;

import com.parse.ParseException;

/**
 * Receives a yes / no answer, such as whether a record was found (FollowQueryCallback), or the
 * error that kept the lookup from answering.
 */
public interface BooleanResultListener {
    /**
     * Called with the answer when the lookup succeeds.
     */
    void onResult(boolean result);

    /**
     * Called with the error when the lookup could not answer.
     */
    void onError(ParseException e);
}

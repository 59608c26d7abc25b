package app.home.connections.callbacks;

import android.util.Log;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Appends spotlight results to the connections list. An error is only logged, and a null or empty
 * list leaves the list unchanged.
 */
public final class SpotlightInitCallback implements FindCallback {

    @Override
    public final void done(@Nullable List spotlights, @Nullable ParseException exception) {
        ConnectionsFragment fragment = this.fragment;
        if (exception != null) {
            Log.d("TAG", "initializeSpotlight: " + exception.getMessage());
        }

        if (spotlights != null && spotlights.size() > 0) {
            fragment.connections.addAll(spotlights);
            fragment.connectionsAdapter.notifyDataSetChanged();
        }

    }

    public final ConnectionsFragment fragment;


    public SpotlightInitCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }
}

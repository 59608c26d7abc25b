/*
 * Appends the spotlight users returned by a find query to the connections fragment's list and
 * refreshes its adapter.
 */
package app.home.connections.callbacks;

import android.util.Log;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

import app.model.AppUser;

public final class SpotlightInitCallback implements FindCallback<AppUser> {

    @Override
    public final void done(@Nullable List<AppUser> spotlights, @Nullable ParseException exception) {
        ConnectionsScreenFragment fragment = this.fragment;
        // An error is only logged and processing continues; a null list is then skipped by the
        // check below.
        if (exception != null) {
            Log.d("TAG", "initializeSpotlight: " + exception.getMessage());
        }

        // Results are appended, so entries already in the list stay ahead of them; an empty or
        // null result leaves the adapter untouched.
        if (spotlights != null && spotlights.size() > 0) {
            fragment.connections.addAll(spotlights);
            fragment.connectionsAdapter.notifyDataSetChanged();
        }

    }

    public final ConnectionsScreenFragment fragment;


    public SpotlightInitCallback(ConnectionsScreenFragment fragment) {
        this.fragment = fragment;
    }
}

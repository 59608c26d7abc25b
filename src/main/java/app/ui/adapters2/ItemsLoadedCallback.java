package app.ui.adapters2;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Replaces the adapter's items with the query results. On an error nothing changes and no listener
 * is told.
 */
public final class ItemsLoadedCallback implements FindCallback<ParseObject> {
    public final ParseQueryAdapter adapter;

    public ItemsLoadedCallback(ParseQueryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            // Clearing before adding makes this result replace the list rather than append to it.
            this.adapter.items.clear();
            this.adapter.items.addAll(objects);
            this.adapter.notifyItemsLoaded(objects, e);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyChangeListeners();
        }
    }
}

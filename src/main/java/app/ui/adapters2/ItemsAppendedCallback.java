package app.ui.adapters2;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Adds query results after the existing items. On an error the list stays as it was and the
 * listeners get a null list with the error.
 */
public final class ItemsAppendedCallback implements FindCallback<ParseObject> {
    public final ParseQueryAdapter adapter;

    public ItemsAppendedCallback(ParseQueryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            this.adapter.items.addAll(objects);
            this.adapter.notifyItemsLoaded(objects, e);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyChangeListeners();
        } else {
            this.adapter.notifyItemsLoaded(null, e);
        }
    }
}

package app.ui.adapters2;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Adds query results after the existing items. On an error the list stays as it was and no
 * listener is notified.
 */
public final class ItemsAppendedCallback implements FindCallback {
    public final ParseQueryAdapter adapter;

    public ItemsAppendedCallback(ParseQueryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void done(Object obj, Throwable obj2) {
        List objects = (List) obj;
        ParseException e = (ParseException) obj2;
        if (e == null) {
            this.adapter.items.addAll(objects);
            this.adapter.notifyItemsLoaded(objects, e);
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyChangeListeners();
        }
    }
}

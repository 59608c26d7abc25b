package app.ui.adapters2;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseObject;

import app.home.listeners.NearbyQueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter filled from the data source's nearby query; its owner starts the loads.
 */
public abstract class ParseQueryAdapter<T extends ParseObject, U extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<U> {
    public final List<T> items;
    public final List<ParseQueryAdapter.ChangeListener> changeListeners;
    public final List<ParseQueryAdapter.LoadCallback<T>> loadCallbacks;
    public final NearbyQueryBuilder dataSource;
    public final boolean stableIds;

    public interface LoadCallback<T> {
        void onItemsLoaded(List<T> items, ParseException exception);
        void onLoadStarted();
    }

    public interface ChangeListener {
        void onChanged();
    }

    public ParseQueryAdapter(NearbyQueryBuilder dataSource, boolean stableIds) {
        this.dataSource = dataSource;
        this.items = new ArrayList<>();
        this.changeListeners = new ArrayList<>();
        this.loadCallbacks = new ArrayList<>();

        this.stableIds = stableIds;
        this.setHasStableIds(stableIds);
    }

    public final void notifyLoadStarted() {
        for (var callback : this.loadCallbacks) { callback.onLoadStarted(); }
    }

    /**
     * Receives the results, or a null list and the error when a query fails.
     */
    public final void notifyItemsLoaded(List<T> items, ParseException exception) {
        for (var callback : this.loadCallbacks) { callback.onItemsLoaded(items, exception); }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int pos) {
        // With stable ids, the id comes from the item's object id, so it stays when items before
        // it are added or removed.
        return stableIds ? items.get(pos).getObjectId().hashCode() : super.getItemId(pos);
    }

    public void notifyChangeListeners() {
        for (int i = 0; i < this.changeListeners.size(); i++) {
            this.changeListeners.get(i).onChanged();
        }

    }
}

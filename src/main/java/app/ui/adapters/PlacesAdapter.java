/*
 * RecyclerView adapter for place search results. Each row from item_places shows a PlaceItem's
 * description. Tapping the row passes the adapter and that item to PlaceFetchClickListener. The
 * adapter keeps the list it was given, so whoever changes that list must call the adapter's notify
 * methods.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import app.model.places.PlaceItem;

import java.util.List;

/**
 * Adapter for search of places
 *
 */
public class PlacesAdapter extends RecyclerView.Adapter {
    public List<PlaceItem> places;
    public Activity activity;

    public PlacesAdapter(Activity activity, List<PlaceItem> places) {
        this.places = places;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * assigning each place address and assign onclick listener
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateViewHolder only returns PlaceViewHolder.
        PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
        final PlaceItem item = places.get(i);
        viewHolder.addressText.setText(item.description);
        // A new listener is set on every bind, so a recycled row never keeps the click target of
        // the item it showed before.
        viewHolder.placeLayout.setOnClickListener(new PlaceFetchClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_places, viewGroup, false);
        return new PlaceViewHolder(v);
    }

    /**
     * viewholder
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout placeLayout;
        public TextView addressText;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding only sets the text and the
            // listener.
            placeLayout = (LinearLayout) itemView.findViewById(R.id.place_layout);
            addressText = (TextView) itemView.findViewById(R.id.place_address);
        }
    }
}

/*
 * Reports the adapter row at a fixed position to the adapter's context as the selected profession,
 * then redraws the list.
 */
package app.profile.listeners;

import android.view.View;

/**
 * Clic con profesion seleccionada
 */
public final class AdapterItemClickListener implements View.OnClickListener {

    public final ProfessionAdapter adapter;
    public final int position;

    public AdapterItemClickListener(ProfessionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must implement OnProfessionSelectedListener, or this cast throws
        // ClassCastException; the listener field is reassigned on every click.
        adapter.listener = (ProfessionAdapter.OnProfessionSelectedListener) adapter.context;
        adapter.listener.onItemSelected(adapter.items.get(position));
        adapter.notifyDataSetChanged();
    }
}

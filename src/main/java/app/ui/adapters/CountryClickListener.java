/*
 * Row click in CountryAdapter: it returns the tapped country's iso code and name to the caller as
 * RESULT_OK extras "countryIso" and "countryName", then finishes the adapter's activity.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvemex.app.model.items.Country;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter.CountryHolder holder;

    public CountryClickListener(CountryAdapter.CountryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CountryAdapter.CountryHolder holder = this.holder;
        Country country;
        Intent intent;
        // Any exception is swallowed, including the one from a NO_POSITION (-1) index for a row no
        // longer bound, so the tap then does nothing and the activity stays open.
        try {
            country = holder.adapter.countries.get(holder.getAdapterPosition());
            intent = new Intent();
            intent.putExtra("countryIso", country.iso);
            intent.putExtra("countryName", country.name);
            holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
            holder.adapter.activity.finish();
        } catch (Exception e) {
        }
    }
}

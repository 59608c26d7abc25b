/*
 * Filters the country picker list as the user types in the search field and shows or hides the
 * clear button. On each edit, onTextChanged matches every country in the activity's countryList
 * against the trimmed, lower-cased query. It then edits the adapter's own countries list in place,
 * with remove, insert and move notifications so the RecyclerView animates, and scrolls to the top.
 * The clear button is hidden before each edit, shown after onTextChanged, and hidden again by
 * afterTextChanged when the text ends up empty.
 */
package app.auth.listeners;

import android.annotation.TargetApi;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.belvemex.app.auth.CountryActivity;

import com.belvemex.app.model.items.Country;
import app.ui.adapters.CountryAdapter;
import app.ui.adapters.NoOpTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchWatcher extends NoOpTextWatcher {
    public final CountryActivity countryActivity;
    public final ImageView clearButton;

    public CountrySearchWatcher(CountryActivity countryActivity, ImageView clearButton) {
        super();
        this.countryActivity = countryActivity;
        this.clearButton = clearButton;
    }

    @TargetApi(16)
    @Override
    public void afterTextChanged(Editable s) {
        // Empty text means the search was cleared. Hide the clear button; onTextChanged has already
        // put every country back, since it filters the full country list.
        if (s.length() == 0) {
            clearButton.setVisibility(View.GONE);
        }
    }

    @TargetApi(16)
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs first for every edit. onTextChanged makes the button visible again, so it stays
        // hidden only when afterTextChanged then finds the field empty.
        clearButton.setVisibility(View.GONE);
    }

    @TargetApi(16)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CountryAdapter adapter = countryActivity.countryAdapter;
        // The adapter gets the raw, untrimmed text, while the matching below uses the trimmed
        // query.
        adapter.filter = s.toString();
        adapter.notifyDataSetChanged();

        // Filters all countries and animates the changes to the shown ones item by item
        String filter = s.toString().trim();
        List<Country> allCountries = countryActivity.countryList;
        String lowerCaseFilter = filter.toLowerCase();
        List<Country> filteredModelList = new ArrayList<>();

        // Matching is a case-insensitive substring test, and an empty query is contained in every
        // name, so it selects all countries. Example: " an" becomes "an", which matches "Canada"
        // but not "Peru".
        for (Country country : allCountries) {
            final String name = country.name.toLowerCase();
            if (name.contains(lowerCaseFilter)) {
                filteredModelList.add(country);
            }
        }

        // When nothing matches, the shown list is left as it was, and only adapter.filter and the
        // clear button change.
        if (filteredModelList.size() != 0) {
            // Remove items from backing list here
            for (int i = adapter.countries.size() - 1; i >= 0; i--) {
                final Country country = adapter.countries.get(i);
                if (!filteredModelList.contains(country)) {
                    adapter.countries.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }

            // Add items back to backing list here
            for (int i = 0, filteredCount = filteredModelList.size(); i < filteredCount; i++) {
                final Country country = filteredModelList.get(i);

                if (!adapter.countries.contains(country)) {
                    adapter.countries.add(i, country);
                    adapter.notifyItemInserted(i);
                }
            }

            // Move items to final positions here
            for (int toPosition = filteredModelList.size() - 1; toPosition >= 0; toPosition--) {
                final Country country = filteredModelList.get(toPosition);
                final int fromPosition = adapter.countries.indexOf(country);

                // indexOf and the contains checks above compare with Country.equals, and an item
                // already at its target index is not moved.
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    adapter.countries.add(toPosition, adapter.countries.remove(fromPosition));
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
            }

            countryActivity.recyclerView.scrollToPosition(0);
        }

        clearButton.setVisibility(View.VISIBLE);
    }
}

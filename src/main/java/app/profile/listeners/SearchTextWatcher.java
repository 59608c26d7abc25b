/*
 * Filters a list of maps as the user types and shows the matches in a new profession adapter.
 * allItems is only read here; filteredList is emptied and refilled on every change, then handed,
 * with the profile's current profession or "na" when none is stored, to a fresh ProfessionAdapter
 * on the recycler view.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchTextWatcher implements TextWatcher {

    public final EditProfileActivity activity;

    public final List filteredList;

    public final List allItems;

    public final RecyclerView recyclerView;

    public SearchTextWatcher(EditProfileActivity activity, List filteredList, List allItems, RecyclerView recyclerView) {
        this.activity = activity;
        this.filteredList = filteredList;
        this.allItems = allItems;
        this.recyclerView = recyclerView;
    }

    /**
     * All filtering happens in onTextChanged, so this callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Emptied first so earlier matches don't carry over.
        this.filteredList.clear();
        Iterator iterator = this.allItems.iterator();
        while (iterator.hasNext()) {
            // Every entry of each map is tested, so one item with several entries can add several
            // matches; keys and values must be Strings or the casts throw.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) iterator.next()).entrySet()) {
                // Label and query are both lowercased, so "doc" finds "Doctor". An empty query
                // matches every entry.
                if (((String) entry.getValue()).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    this.filteredList.add(this.activity.singleEntryMap((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }
        if (this.activity.profile.getProfession() != null) {
            this.recyclerView.setAdapter(new ProfessionAdapter(this.filteredList, this.activity, this.activity.profile.getProfession()));
        } else {
            this.recyclerView.setAdapter(new ProfessionAdapter(this.filteredList, this.activity, "na"));
        }
    }
}

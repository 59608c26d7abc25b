package com.belvemex.app.auth;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.model.items.Country;

import app.auth.listeners.ClearTextListener;
import app.auth.listeners.CloseActivityListener;
import app.auth.listeners.CountrySearchWatcher;
import app.tasks.ParseCallbacks;
import app.ui.adapters.CountryAdapter;
import app.util.ProfileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker (request 17): a searchable list of the countries of all_country_phones.json. A
 * tapped row returns "countryIso" and "countryName" (CountryClickListener).
 */
public class CountryActivity extends AppCompatActivity {
    public EditText searchInput;
    /** Every country; the search filters the adapter's own copy from it. */
    public List<Country> countryList;
    public CountryAdapter countryAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        searchInput = findViewById(R.id.search_input);
        ImageView clearButton = findViewById(R.id.clear_search);
        ImageView closeButton = findViewById(R.id.close);
        recyclerView = findViewById(R.id.country_list);

        // The list must exist before loadCountryCodes fills it.
        countryList = new ArrayList<>();
        // The adapter is attached while still empty; its country list is replaced below, once the
        // data is loaded.
        countryAdapter = new CountryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countryAdapter);
        // This fills countryList. The adapter is created first because loadCountryCodes is given
        // it too.
        ProfileUtils.loadCountryCodes(this, countryList, countryAdapter);
        // loadCountryCodes hands the adapter the list itself: the adapter gets a copy to filter.
        countryAdapter.countries = new ArrayList<>(countryList);

        // The watcher is given the clear button along with the activity.
        searchInput.addTextChangedListener(new CountrySearchWatcher(this, clearButton));
        clearButton.setOnClickListener(new ClearTextListener(this));
        closeButton.setOnClickListener(new CloseActivityListener(this));
    }
}

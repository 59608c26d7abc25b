/*
 * Lets the user pick a location by hand: a search field feeds a list of places, and a "people
 * nearby" row starts device location. onCreate wires the views, the toolbar with an up arrow, a
 * fused location client, a high-accuracy location request and a Places client. It then attaches
 * SearchTextWatcher and LocateClickListener, each constructed with this activity.
 * checkLocationSettings asks Play Services whether device settings satisfy locationRequest and
 * hands the outcome to a success or failure listener. updateViewState switches between showing the
 * loader, the list or neither, and permission results are forwarded to Permiso.
 */
package com.belvemex.app.home.nearby;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseUser;
import com.belvemex.app.R;

import app.home.nearby.manuallocation.LocateClickListener;
import app.home.nearby.manuallocation.LocationSettingsSuccessListener;
import app.home.nearby.manuallocation.ResolutionFailureListener;
import app.home.nearby.manuallocation.SearchTextWatcher;
import app.model.AppUser;
import app.model.places.PlaceItem;
import app.tasks.ParseCallbacks;
import app.ui.adapters.PlacesAdapter;

import java.util.ArrayList;

public class ManualLocationActivity extends AppCompatActivity {

    public FusedLocationProviderClient fusedLocationClient;

    public Toolbar toolbar;
    public EditText searchInput;
    public ProgressBar loadingBar;
    public LinearLayout peopleNearby;
    public RecyclerView placesRecyclerView;
    public LocationRequest locationRequest;

    public AppUser user;

    public PlacesAdapter adapter;
    public PlacesClient placesClient;
    public ArrayList<PlaceItem> places;

    /**
     * Static helper that takes the activity explicitly. If locationRequest is still null, the
     * settings request is built with no location requests. Registering both listeners with the
     * activity ties them to its lifecycle, so Play Services removes them when the activity stops.
     */
    public static void checkLocationSettings(ManualLocationActivity activity) {
        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest request = activity.locationRequest;
        if (request != null) {
            requests.add(request);
        }
        Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build());
        settingsTask.addOnSuccessListener(activity, new LocationSettingsSuccessListener(activity));
        settingsTask.addOnFailureListener(activity, new ResolutionFailureListener(activity));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key and reports the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manual_location);

        toolbar = findViewById(R.id.toolbar);
        searchInput = findViewById(R.id.search);
        loadingBar = findViewById(R.id.loading);
        placesRecyclerView = findViewById(R.id.places_recycler_view);
        peopleNearby = findViewById(R.id.people_nearby);

        // The loader and the places list both start hidden.
        updateViewState(false, false);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        setSupportActionBar(toolbar);
        // Clearing the title leaves the toolbar showing only the up arrow and its elevation.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(3.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Permiso is pointed at this activity before any permission request can be made; onResume
        // repeats this.
        Permiso.getInstance().setActivity(this);

        user =(AppUser) ParseUser.getCurrentUser();

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationRequest = LocationRequest.create();
        // Requests an update every 10 000 ms, but no more often than every 5 000 ms, at high
        // accuracy. checkLocationSettings tests the device settings against this request.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Initialize the SDK
        if (!Places.isInitialized()) {
            // Initialization runs only when the Places SDK is not yet set up. Later launches skip
            // it and only create a new client.
            Places.initialize(this, getString(R.string.google_api_key_geo));
        }

        // Create a new Places client instance.
        placesClient = Places.createClient(this);

        peopleNearby.setOnClickListener(new LocateClickListener(this));

        // places recycler view
        places = new ArrayList<PlaceItem>();
        // The adapter is built over the same list object that the places field holds.
        adapter = new PlacesAdapter(this, places);

        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        placesRecyclerView.setAdapter(adapter);
        // A fixed size tells the RecyclerView that its own dimensions do not change with the
        // adapter contents.
        placesRecyclerView.setHasFixedSize(true);
        placesRecyclerView.setBackgroundResource(R.color.white);
        placesRecyclerView.setBackgroundColor(Color.WHITE);

        placesRecyclerView.setLayoutManager(llm);

        // search places flow
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * showLoader takes precedence: when it is true, the list is hidden whatever showPlacesList
     * says. For example, (true, true) shows only the loader, (false, true) shows only the list,
     * and (false, false) shows neither.
     */
    public void updateViewState(boolean showLoader, boolean showPlacesList) {
        if (showLoader) {
            loadingBar.setVisibility(View.VISIBLE);
            placesRecyclerView.setVisibility(View.GONE);

        } else {

            if (showPlacesList) {
                loadingBar.setVisibility(View.GONE);
                placesRecyclerView.setVisibility(View.VISIBLE);

            } else {
                loadingBar.setVisibility(View.GONE);
                placesRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this activity with Permiso each time it returns to the foreground.
        Permiso.getInstance().setActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the superclass call, the same request code, permissions and results are passed
        // unchanged to Permiso.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

}

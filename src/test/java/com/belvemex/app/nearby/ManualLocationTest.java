/*
 * Tests the screen that sets my location: typing a city searches a geocoder and tapping a result
 * saves it, while the people-nearby button saves the device's last known GPS fix. Both tests sign
 * up a user, drive the screen, wait for it to finish and then fetch the user from the server to
 * read the saved fields. prefLocationType ends up false for a searched city and true for the
 * device location.
 */
package com.belvemex.app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.parse.ParseGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import app.model.AppUser;
import app.ui.adapters.PlacesAdapter;

/** Manual location: a searched city, or the device's location, becomes the user's location. */
@RunWith(RobolectricTestRunner.class)
public class ManualLocationTest extends ParseTestSupport {

    @Test
    public void typedCityIsListedAndTappingItSavesItAndFinishes() throws Exception {
        AppUser me = signUpNewUser();
        ManualLocationActivity screen = Robolectric.buildActivity(ManualLocationActivity.class).setup().get();
        Address lyon = new Address(Locale.US);
        lyon.setAddressLine(0, "Lyon, France");
        lyon.setLocality("Lyon");
        lyon.setLatitude(45.76);
        lyon.setLongitude(4.84);
        // The shadow geocoder answers every lookup with Lyon alone, so the typed text only decides
        // whether a search runs at all.
        shadowOf(screen.placesClient.geocoder).setFromLocation(Collections.singletonList(lyon));

        screen.searchInput.setText("Lyo");
        // Checked straight after three letters: no place is listed at that point.
        assertTrue(screen.places.isEmpty());
        screen.searchInput.setText("Lyon");
        // Four letters bring the result, which arrives asynchronously.
        idleUntil(() -> screen.places.size() == 1);

        // The holder is made and bound by hand against the screen's list so its click handler can
        // be invoked.
        PlacesAdapter.PlaceViewHolder row = (PlacesAdapter.PlaceViewHolder)
                screen.adapter.onCreateViewHolder(screen.placesRecyclerView, 0);
        screen.adapter.onBindViewHolder(row, 0);
        row.placeLayout.performClick();
        idleUntil(screen::isFinishing);

        // Refetched so the asserts read the fields as saved on the server.
        me.fetch();
        assertEquals("Lyon, France", me.getLocation());
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(45.76, me.getGeoPoint().getLatitude(), 1e-6);
        assertTrue(me.getBoolean("hasGeopoint"));
        assertFalse(me.isPrefLocationType());
    }

    @Test
    public void useMyLocationSavesTheDeviceLocation() throws Exception {
        AppUser me = signUpNewUser();
        // Location permissions are granted before the screen is built, so it can read the location
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(43.3);
        device.setLongitude(5.37);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // This last known GPS fix is what the screen is expected to save.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        ManualLocationActivity screen = Robolectric.buildActivity(ManualLocationActivity.class).setup().get();

        screen.peopleNearby.performClick();
        idleUntil(screen::isFinishing);

        me.fetch();
        ParseGeoPoint saved = me.getGeoPoint();
        assertEquals(43.3, saved.getLatitude(), 1e-6);
        // A device location sets prefLocationType to true, the opposite of a searched city.
        assertTrue(me.isPrefLocationType());
    }
}

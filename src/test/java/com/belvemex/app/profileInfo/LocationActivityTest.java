/*
 * Tests LocationActivity, which saves the device location on the current user. providers turns the
 * GPS and network providers of Robolectric's LocationManager on or off. Each test then clicks the
 * share or skip view and checks which activity starts next. Sharing needs both location
 * permissions and a last known GPS location. It stores that location as the user's geopoint on the
 * server, sets hasGeopoint, then moves on to HomeActivity.
 */
package com.belvemex.app.profileInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import app.model.AppUser;

/** Job 10: LocationActivity shares the device location, or asks for GPS, or is skipped. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest extends ParseTestSupport {

    /**
     * Sets both providers the same way, so the screen sees location as fully on or fully off. The
     * shadow is returned so a last known location can be set on it.
     */
    private static ShadowLocationManager providers(boolean enabled) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        return shadow;
    }

    @Test
    public void sharingSavesGeopointAndGoesHome() throws Exception {
        AppUser user = signUpNewUser();
        // Both location permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.5731);
        here.setLongitude(-7.5898);
        // This last known GPS fix is what the activity reads, so 33.5731, -7.5898 is what must
        // reach the server.
        providers(true).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.findViewById(R.id.btn_lets_do).performClick();

        assertEquals(HomeActivity.class.getName(), nextStartedActivityClassName(activity));
        // The user is fetched fresh by id, so the geopoint is read from the server rather than the
        // local object.
        AppUser onServer = ParseQuery.getQuery(AppUser.class).get(user.getObjectId());
        ParseGeoPoint point = onServer.getParseGeoPoint("geopoint");
        // Compared within 1e-6 degrees to allow for floating-point rounding.
        assertEquals(33.5731, point.getLatitude(), 1e-6);
        assertEquals(-7.5898, point.getLongitude(), 1e-6);
        assertTrue(onServer.getBoolean("hasGeopoint"));
    }

    @Test
    public void locationOffShowsTheGpsDialogWhoseOkOpensSettings() throws Exception {
        signUpNewUser();
        // Both providers are off, so the share click shows the GPS dialog instead of saving.
        providers(false);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.findViewById(R.id.btn_lets_do).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK on that dialog sends the user to the system's location source settings.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void skipGoesHome() throws Exception {
        // Skip needs no provider or permission setup; it goes straight to HomeActivity.
        signUpNewUser();
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.findViewById(R.id.textSkip).performClick();
        assertEquals(HomeActivity.class.getName(), nextStartedActivityClassName(activity));
    }
}

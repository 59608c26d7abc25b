/*
 * Tests spending credits on a feature. A user with the given credit is signed up,
 * FeatureActivationActivity is opened for a feature type, activate is pressed, and the test waits
 * for the screen to finish with a success toast. The user is then read back from the server to
 * check the shown texts, the credits left and a date about a week ahead under the feature's own
 * key.
 */
package com.belvemex.app.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.connections.FeatureActivationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.AppUser;

/** Job 22: spending credits on a feature for 7 days. */
@RunWith(RobolectricTestRunner.class)
public class FeatureActivationTest extends ParseTestSupport {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, computed as a long.
     */
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    private static FeatureActivationActivity activate(String feature, int credit) throws Exception {
        AppUser me = signUpNewUser();
        me.put("credit", credit);
        me.save();
        Intent intent = new Intent(Application.getInstance(), FeatureActivationActivity.class).putExtra("feature_type", feature);
        FeatureActivationActivity screen = Robolectric.buildActivity(FeatureActivationActivity.class, intent).setup().get();
        screen.activate_btn.performClick();
        // The screen finishes once activation is done. The toast check below fails the calling
        // test here if activation was refused.
        idleUntil(screen::isFinishing);
        assertEquals("Feature activated", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        return screen;
    }

    private static void assertAWeekAhead(AppUser saved, String key) {
        // Allows one minute of difference, for the device and server clocks and the time the run
        // takes. For example, a date 2,000 ms short of a week gives |−2000| < 60,000 and passes.
        long ahead = saved.getDate(key).getTime() - System.currentTimeMillis();
        assertTrue(key + " is " + ahead + " ms ahead", Math.abs(ahead - WEEK_MS) < 60_000);
    }

    @Test
    public void getMoreVisitsShowsItsCostAndActivationSpendsTheCredits() throws Exception {
        FeatureActivationActivity screen = activate("GET_MORE_VISITS", 150);
        assertEquals("Get more visits", screen.title_txt.getText().toString());
        assertEquals("Put your profile in the spotlight for 7 days.", screen.explain_txt.getText().toString());
        assertEquals("Cost of service: 100 credits", screen.cost_txt.getText().toString());

        AppUser saved = AppUser.query().get(screen.user.getObjectId());
        // 150 credits minus the 100 the screen shows as the cost leaves 50.
        assertEquals(50, saved.getCredit());
        assertAWeekAhead(saved, "getMoreVisits");
    }

    @Test
    public void threeTimesPopularIsStoredUnderAKeyTheServerAccepts() throws Exception {
        FeatureActivationActivity screen = activate("3X_POPULAR", 200);
        assertEquals("Cost of service: 200 credits", screen.cost_txt.getText().toString());

        AppUser saved = AppUser.query().get(screen.user.getObjectId());
        // 200 − 200 = 0. The date is stored as popular3x, not under the 3X_POPULAR feature type.
        assertEquals(0, saved.getCredit());
        assertAWeekAhead(saved, "popular3x");
    }
}

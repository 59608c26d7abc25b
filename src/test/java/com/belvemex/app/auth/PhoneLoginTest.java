/*
 * Drives the phone login and country picker screens under Robolectric against the Parse server
 * that ParseTestSupport connects to. The code tests first call sendCode, which types a US number,
 * submits it with the Done action and waits for the code field. They then type either the last
 * code PhoneAuthProvider sent or a copy with its first digit changed, and read the outcome back
 * from the server by polling with idleUntil. The country test filters the list on CountryActivity,
 * clears the filter, picks a row, and checks the result intent the activity finishes with.
 */
package com.belvemex.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.SplashScreen;
import com.belvemex.app.model.items.Country;
import com.google.firebase.auth.PhoneAuthProvider;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.AppUser;
import app.ui.adapters.CountryAdapter;

/** Jobs 5 and 6: the phone number verified through the Firebase phone stand-in, and the country picker. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends ParseTestSupport {

    /** Sends a code to a US number and returns the code field, shown once the code is sent. */
    private static EditText sendCode(PhoneLoginActivity activity) {
        // The number is typed with spaces. The saved phone_number keeps that form, while
        // phone_number_full gets the dial code and no spaces, so this text must match the
        // assertions in the first test.
        activity.phoneNumberInput.setText("202 555 0143");
        // Submitting through the editor's Done action, not a button, is what starts the code
        // request here.
        activity.phoneNumberInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditText code = activity.findViewById(R.id.verification_code);
        // The code field becomes visible only after the send completes asynchronously, so the
        // looper is idled until then rather than read at once.
        idleUntil(() -> code.getVisibility() == View.VISIBLE);
        return code;
    }

    @Test
    public void theRightCodeSavesThePhoneFieldsAndCloses() throws Exception {
        AppUser user = signUpNewUser();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Only the text is set and no button is pressed, so verification starts from the code
        // field's own text handling.
        sendCode(activity).setText(PhoneAuthProvider.getLastSentCode());

        // A one-element array lets the polling lambda hand the last fetched user out to the
        // assertions after the wait.
        AppUser[] onServer = new AppUser[1];
        // The phone fields are saved only after verification finishes asynchronously, so the
        // server copy is fetched again until phone_number_full appears. A fetch error fails the
        // test at once instead of retrying.
        idleUntil(() -> {
            try {
                onServer[0] = ParseQuery.getQuery(AppUser.class).get(user.getObjectId());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return onServer[0].getString("phone_number_full") != null;
        });
        // The full number is the dial code followed by the digits without spaces: "+1" +
        // "2025550143".
        assertEquals("+12025550143", onServer[0].getString("phone_number_full"));
        assertEquals("202 555 0143", onServer[0].getString("phone_number"));
        assertEquals("United States", onServer[0].getString("country"));
        assertEquals("US", onServer[0].getString("country_code"));
        assertEquals("+1", onServer[0].getString("country_dial_code"));
    }

    @Test
    public void afterTheLaunchThePhoneScreenStartsOnTheDeviceCountry() {
        // The device is en_US and no language was chosen: the launch keeps the country.
        Robolectric.buildActivity(SplashScreen.class).setup();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // "+1" is the dial code of the en_US device country.
        assertEquals("+1", activity.countryDialCode);
    }

    @Test
    public void aWrongCodeShowsTheSignInErrorAndSavesNothing() throws Exception {
        AppUser user = signUpNewUser();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        EditText code = sendCode(activity);
        String sent = PhoneAuthProvider.getLastSentCode();
        // Only the first digit changes: a leading 1 becomes 2 and anything else becomes 1. The
        // code therefore always differs from the sent one but keeps its length, for example
        // "123456" becomes "223456" and "456789" becomes "156789".
        code.setText((sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        // The progress dialog closing marks the end of the failed verification, so the checks
        // below see its final state.
        idleUntil(() -> !activity.progressDialog.isShowing());

        // The error toast uses a custom view, so its text is read from the view's message
        // TextView.
        assertEquals(activity.getString(R.string.phone_sign_in_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // The wrong code leaves phone_number_full unset on the server.
        assertNull(ParseQuery.getQuery(AppUser.class).get(user.getObjectId()).getString("phone_number_full"));
    }

    @Test
    public void countrySearchFiltersClearRestoresAndARowIsReturned() {
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        int all = activity.countryList.size();
        // More than 200 countries are required, so the filter checks below cannot pass on an empty
        // or tiny list.
        assertTrue(all > 200);

        activity.searchInput.setText("fran");
        for (Country country : activity.countryAdapter.countries) {
            // Each remaining country name must contain the query, ignoring case. The name is the
            // failure message, so a failure shows which country slipped through.
            assertTrue(country.name, country.name.toLowerCase().contains("fran"));
        }
        activity.searchInput.setText("fr");
        assertTrue(activity.countryAdapter.countries.size() > 1);
        // Clearing the search must bring back the full count captured before any filtering.
        activity.findViewById(R.id.clear_search).performClick();
        assertEquals(all, activity.countryAdapter.countries.size());

        activity.searchInput.setText("Morocco");
        // Idling the main looper lets the RecyclerView lay out the filtered rows, so position 0
        // can be found below.
        shadowOf(Looper.getMainLooper()).idle();
        // A row bound before the list has laid it out (no adapter position yet) shows its country.
        CountryAdapter.CountryHolder unplaced = (CountryAdapter.CountryHolder) activity.countryAdapter.onCreateViewHolder(activity.recyclerView, 0);
        // The position is passed explicitly as 0, so the row shows the first filtered country even
        // without an adapter position.
        activity.countryAdapter.onBindViewHolder(unplaced, 0);
        assertEquals("Morocco", unplaced.nameText.getText().toString());
        // Tapping the first filtered row sets RESULT_OK, puts the ISO code and name into the
        // result intent, and finishes the activity.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MA", shadowOf(activity).getResultIntent().getStringExtra("countryIso"));
        assertEquals("Morocco", shadowOf(activity).getResultIntent().getStringExtra("countryName"));
        assertTrue(activity.isFinishing());
    }
}

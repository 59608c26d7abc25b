/*
 * Exercises the Welcome screen with Robolectric against the Parse server that ParseTestSupport
 * connects to. It covers choosing a language with and without a session, the terms text and
 * checkbox that gate the Google button, the support dialog, and Google sign-in. Language tests go
 * through chooseLanguage, which opens the dialog, taps a row and waits for the restart prompt.
 * Sign-in tests go through signInWithGoogle, which feeds back an Intent built by account, and then
 * poll the server, reading installations with the master key taken from server/config.json. The
 * main looper and the toast history are shared across steps and are read with idle, idleUntil and
 * toastText.
 */
package com.belvemex.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.DispatchActivity;
import com.belvemex.app.app.SplashScreen;
import com.belvemex.app.home.settings.WebUrlsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;

import app.model.AppUser;
import app.ui.adapters2.PreferencesStore;
import app.util.FeedbackSaveCallback;
import app.util.ProfileUtils;

/** Jobs 2 to 4: the Welcome screen, Google sign-in through the sign-in stand-in, and the support dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ParseTestSupport {

    /**
     * Builds a fresh Welcome activity on each call and runs it through create, start and resume,
     * so no test reuses another's screen.
     */
    private static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * Runs everything queued on the main looper. This is needed after clicks that post dialogs or
     * layout work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the language dialog, taps the row at position, and waits for the restart prompt. */
    private static Dialog chooseLanguage(WelcomeActivity activity, int position) {
        // The click only posts the dialog, so the looper must run before the dialog's list can be
        // read.
        activity.findViewById(R.id.changeLanguage).performClick();
        idle();
        // The language list is found through the profession_rcv id.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.profession_rcv);
        // The tests use position 2, which stores "fr", and position 1, which stores "ar", as their
        // assertions check.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The restart prompt is a later dialog that has info_txt. Waiting for it means the choice
        // has been handled, including any save to the server.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.info_txt) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void languageSignedOutIsStoredAndRestartPromptRestartsSplash() {
        WelcomeActivity activity = welcome();
        Dialog prompt = chooseLanguage(activity, 2);
        // When signed out, the choice is kept only in PreferencesStore.
        assertEquals("fr", new PreferencesStore(activity).getLanguage(activity));
        assertEquals(activity.getString(R.string.you_need_to_restart_the_application),
                ((TextView) prompt.findViewById(R.id.info_txt)).getText().toString());
        // OK on the prompt starts SplashScreen. Building the splash afterwards applies the stored
        // language to the default Locale, which the next line checks.
        prompt.findViewById(R.id.btn_ok).performClick();
        assertEquals(SplashScreen.class.getName(), nextStartedActivityClassName(activity));
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void languageSignedInIsSavedAsProfileLanguage() throws Exception {
        AppUser user = signUpNewUser();
        WelcomeActivity activity = welcome();
        chooseLanguage(activity, 1);
        assertEquals("ar", new PreferencesStore(activity).getLanguage(activity));
        // When a user is signed in, the choice is also written to that user's profile_language on
        // the server.
        assertEquals("ar", ParseQuery.getQuery(AppUser.class).get(user.getObjectId()).getString("profile_language"));
    }

    @Test
    public void termsSpansOpenWebPagesCheckboxEnablesGoogleAndBackTwiceExits() {
        WelcomeActivity activity = welcome();
        Spanned text = (Spanned) activity.termsText.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected. Each span's click starts WebUrlsActivity with
        // a WEB_URL_TYPE extra, and getNextStartedActivity takes each start off the queue, so the
        // loop sees them one by one.
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(activity.termsText);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebUrlsActivity.class.getName(), page.getComponent().getClassName());
            assertNotNull(page.getStringExtra("WEB_URL_TYPE"));
        }

        // The Google button stays disabled until the terms are accepted. Unchecking disables it
        // again and shows the term_condition_error toast.
        assertFalse(activity.googleLoginButton.isEnabled());
        activity.termsCheckBox.setChecked(true);
        assertTrue(activity.googleLoginButton.isEnabled());
        activity.termsCheckBox.setChecked(false);
        assertFalse(activity.googleLoginButton.isEnabled());
        assertEquals(activity.getString(R.string.term_condition_error), ShadowToast.getTextOfLatestToast());

        // The first back press does not finish the activity and the second one does, so the two
        // calls must follow each other with nothing in between.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportDialogRefusesAnEmptyMessageThenSavesSupport() throws Exception {
        WelcomeActivity activity = welcome();
        activity.findViewById(R.id.support).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third issue type is saved as issueType "3", as checked below.
        dialog.findViewById(R.id.issue_type_three).performClick();
        // A random e-mail makes the saved Support row findable by userEmail on the shared server,
        // whatever earlier runs left behind.
        String email = "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        ((EditText) dialog.findViewById(R.id.feedback_email)).setText(email);
        EditText message = dialog.findViewById(R.id.feedback_message);
        // Submitting with an empty message puts the please_enter error on the field and keeps the
        // dialog open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_enter), message.getError().toString());
        assertTrue(dialog.isShowing());

        message.setText("The app closes when I open my profile");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Earlier toasts may still be the latest, so the wait holds out for the success text
        // itself, not just any toast.
        idleUntil(() -> ShadowToast.getLatestToast() != null
                && activity.getString(R.string.message_submitted_successfully).equals(toastText()));
        ParseObject support = ParseQuery.getQuery("Support").whereEqualTo("userEmail", email).getFirst();
        assertEquals("The app closes when I open my profile", support.getString("message"));
        assertEquals("3", support.getString("issueType"));

        // A save that fails says so.
        new FeedbackSaveCallback(activity).done(new ParseException(ParseException.CONNECTION_FAILED, "offline"));
        assertEquals(activity.getString(R.string.error_ocurred), toastText());
    }

    /** Taps the Google button and plays the sign-in screen (request 62987) with the given result. */
    private static WelcomeActivity signInWithGoogle(Intent result) {
        WelcomeActivity activity = welcome();
        // The terms must be checked, because the Google button is disabled otherwise.
        activity.termsCheckBox.setChecked(true);
        activity.googleLoginButton.performClick();
        // The progress dialog is a static on ProfileUtils and is already showing right after the
        // click, before any idling.
        assertTrue(ProfileUtils.progressDialog.isShowing());
        // (Permiso's notification permission request comes first.)
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Started activities are taken one at a time inside the condition. Any that do not carry
        // request code 62987 are consumed and skipped until the sign-in request appears.
        idleUntil(() -> (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && request[0].requestCode == 62987);
        // Clearing drops whatever else was started, so later getNextStartedActivity calls see only
        // what the result handling starts.
        shadowOf(activity).clearNextStartedActivities();
        // The result always comes back as RESULT_OK with the given Intent as data. Whether the
        // sign-in succeeds depends only on that Intent's extras.
        shadowOf(activity).receiveResult(request[0].intent, Activity.RESULT_OK, result);
        return activity;
    }

    /**
     * Puts the id, e-mail and name under the GoogleSignIn extra keys. An Intent without them is
     * the no-account case used in the failure test.
     */
    private static Intent account(String id, String email, String name) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID, id).putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_NAME, name);
    }

    /** The installation as the server holds it (clients may not read installations: master key). */
    private static JSONObject installationOnServer(WelcomeActivity activity, String id) throws Exception {
        // The master key is read from the server's config file, with the path taken relative to
        // the working directory the tests run in.
        String masterKey = new JSONObject(new String(Files.readAllBytes(Paths.get("server/config.json")),
                StandardCharsets.UTF_8)).getString("masterKey");
        HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.parse_server_url)
                + "/classes/_Installation/" + id).openConnection();
        connection.setRequestProperty("X-Parse-Application-Id", activity.getString(R.string.parse_app_id));
        connection.setRequestProperty("X-Parse-Master-Key", masterKey);
        // The \A delimiter makes the Scanner return the whole response body in one next() call.
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }

    @Test
    public void googleSignInFillsNewUserLinksInstallationAndUpdatesExistingUser() throws Exception {
        // A random UUID is the Google id, and its first eight characters form the e-mail, so every
        // run signs in a user the server has not seen.
        String id = UUID.randomUUID().toString();
        String email = id.substring(0, 8) + "@example.com";
        WelcomeActivity activity = signInWithGoogle(account(id, email, "Amina Diallo"));
        assertEquals(DispatchActivity.class.getName(), nextStartedActivityClassName(activity));
        AppUser user = AppUser.getCurrent();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        AppUser[] onServer = new AppUser[1];
        JSONObject[] linked = new JSONObject[1];
        // Polls until the user points to an installation and that installation has both a user and
        // channels. Until its first save the installation has no objectId, so the server read is
        // skipped then.
        idleUntil(() -> {
            try {
                onServer[0] = ParseQuery.getQuery(AppUser.class).get(user.getObjectId());
                linked[0] = installation.getObjectId() == null ? null : installationOnServer(activity, installation.getObjectId());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return onServer[0].has("installation") && linked[0] != null && linked[0].has("user") && linked[0].has("channels");
        });
        assertEquals("Amina Diallo", onServer[0].getString("name"));
        // first_name is the first word of the Google display name.
        assertEquals("Amina", onServer[0].getString("first_name"));
        assertEquals(email, onServer[0].getString("email"));
        assertEquals(installation.getObjectId(), onServer[0].getParseObject("installation").getObjectId());
        assertEquals(user.getObjectId(), linked[0].getJSONObject("user").getString("objectId"));
        // The linked installation's first channel is "global".
        assertEquals("global", linked[0].getJSONArray("channels").getString(0));

        // The same Google account again: the existing user is logged in and updated, not created.
        ParseUser.logOut();
        // The same id comes back with a different name. The existing user is logged in, and the
        // check below shows the name saved first is kept.
        WelcomeActivity again = signInWithGoogle(account(id, email, "Another Name"));
        assertEquals(DispatchActivity.class.getName(), nextStartedActivityClassName(again));
        assertEquals(user.getObjectId(), AppUser.getCurrent().getObjectId());
        assertEquals("Amina Diallo", ParseQuery.getQuery(AppUser.class).get(user.getObjectId()).getString("name"));
    }

    @Test
    public void failedGoogleSignInDismissesTheProgressAndSaysSo() throws Exception {
        // No account in the sign-in result.
        WelcomeActivity activity = signInWithGoogle(new Intent());
        // With no account in the result, the progress is already dismissed without idling, and no
        // screen is started.
        assertFalse(ProfileUtils.progressDialog.isShowing());
        assertTrue(toastText(), toastText().contains("No Google account"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The new user's e-mail belongs to another account: the save is refused.
        AppUser other = signUpNewUser();
        // Giving the other user this e-mail makes the new Google user's save collide with it. The
        // server's refusal text is what the toast shows.
        String email = other.getUsername() + "@example.com";
        other.setEmail(email);
        other.save();
        ParseUser.logOut();
        WelcomeActivity refused = signInWithGoogle(account(UUID.randomUUID().toString(), email, "Amina"));
        // The refusal comes back asynchronously, so the wait lasts until the progress dialog
        // closes.
        idleUntil(() -> !ProfileUtils.progressDialog.isShowing());
        assertEquals("Account already exists for this email address.", toastText());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}

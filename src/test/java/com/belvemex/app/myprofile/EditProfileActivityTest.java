/*
 * Exercises each row of the edit-profile screen against a Parse test backend. Before every test a
 * fresh user is signed up and the activity is built. A test clicks a row, then drives the dialog,
 * date picker or started activity that results. Each field is first checked on the local AppUser
 * right after the click, then polled on the server with awaitOnServer, because saves run in the
 * background. onServer and awaitOnServer are static and package-visible, so the other profile
 * tests reuse them.
 */
package com.belvemex.app.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.auth.CountryActivity;
import com.belvemex.app.auth.PhoneLoginActivity;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.belvemex.app.home.profile.EditProfileActivity;
import com.parse.ParseException;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import app.model.AppUser;
import app.util.ProfileUtils;

/** Job 24: every row of Edit profile saves its field on the user and shows the new label. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest extends ParseTestSupport {

    /**
     * Signed up anew for each test in openScreen; assertions read its fields to see what the
     * screen stored locally.
     */
    private AppUser user;
    /**
     * Built after the sign-up, so its rows start from this user's empty profile.
     */
    private EditProfileActivity activity;

    /** The value of the key in the user's row on the server (a fresh query each time). */
    static Object onServer(AppUser user, String key) {
        // A fresh get by objectId reflects the server row rather than the local object. A
        // ParseException becomes an AssertionError, so callers inside idleUntil lambdas need no
        // checked-exception handling.
        try {
            return ParseQuery.getQuery(AppUser.class).get(user.getObjectId()).get(key);
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls until the server value equals expected. The call is expected.equals, so expected must
     * be non-null, and its type must match what the server returns: Integer 172 matches a numeric
     * field, but the String "172" would not.
     */
    static void awaitOnServer(AppUser user, String key, Object expected) {
        try {
            idleUntil(() -> expected.equals(onServer(user, key)));
        } catch (AssertionError e) {
            // The server is read once more so the message shows the value at the moment of
            // failure, with the timeout error kept as the cause.
            throw new AssertionError(key + " on server: " + onServer(user, key) + ", expected " + expected, e);
        }
    }

    @Before
    public void openScreen() throws Exception {
        // Order matters: the activity is set up only after the user exists.
        user = signUpNewUser();
        activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
    }

    /**
     * Returns the newest dialog Robolectric has recorded, so it suits only rows whose click opens
     * a dialog right away.
     */
    private Dialog openRow(int rowId) {
        activity.findViewById(rowId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void radioDialogsSaveTheirCodeAndShowTheLabel() {
        // row, radio button, field, stored code, label on the screen
        Object[][] rows = {
                {R.id.editMyProfile_disability, R.id.autism, "disability", "asm", activity.disabilityText},
                {R.id.editMyProfile_complexion, R.id.brown, "Complexion", "br", activity.complexionText},
                {R.id.edit_education, R.id.master, "education", "ma", activity.educationText},
                {R.id.edit_income, R.id.i500_1000, "income", "i2", activity.incomeText},
                {R.id.edit_marital_status, R.id.relation_single, "profile_relationship", "sl", activity.maritalStatusText},
                {R.id.edit_marriage_plan, R.id.mw1_2_year, "marraige_plan", "mw12y", activity.marriagePlanText},
                {R.id.edit_sect, R.id.shia, "sect", "sh", activity.sectText},
                {R.id.edit_food, R.id.only_halal, "profile_halal_food", "oh", activity.foodText},
                {R.id.edit_hijab, R.id.hijab_dont_like, "hijab", "dnl", activity.hijabText},
                {R.id.edit_praying, R.id.prayer_usually, "prayer", "usually", activity.prayingText},
                {R.id.editMyProfile_children, R.id.kids_already, "profile_kids", "no", activity.childrenText},
                {R.id.editMyProfile_smoking, R.id.smoke_occasionally, "profile_smoking", "OC", activity.smokingText},
        };
        // The label check only asserts that the text moved away from this no-answer string, not
        // its exact wording; the children row is the one exact check below.
        String noAnswer = activity.getString(R.string.profile_no_answer);
        for (Object[] row : rows) {
            Dialog dialog = openRow((int) row[0]);
            dialog.findViewById((int) row[1]).performClick();
            dialog.findViewById(R.id.btn_ok).performClick();
            // The key is passed as the assertion message, so a failing row names itself. Reading
            // the local user with no wait requires OK to set the field before its save completes.
            assertEquals((String) row[2], row[3], user.getString((String) row[2]));
            assertNotEquals((String) row[2], noAnswer, ((TextView) row[4]).getText().toString());
        }
        // Choosing kids_already stores the code "no", and the label shows the R.string.no text.
        assertEquals(activity.getString(R.string.no), activity.childrenText.getText().toString());
        // Cancel keeps the stored choice.
        Dialog sect = openRow(R.id.edit_sect);
        // Selecting another radio and then cancelling must leave the "sh" code stored by the loop
        // above.
        sect.findViewById(R.id.sunni).performClick();
        sect.findViewById(R.id.btn_cancel).performClick();
        assertEquals("sh", user.getString("sect"));
        // Server checks run last, after all twelve dialogs, so the saves overlap instead of being
        // awaited one at a time.
        for (Object[] row : rows) {
            awaitOnServer(user, (String) row[2], row[3]);
        }
    }

    @Test
    public void textRowsRefuseValuesUnderTheMinimum() {
        // The height value is the Integer 172, not a String, because awaitOnServer compares with
        // equals against the server's number.
        Object[][] rows = { // row, too short, accepted, field, stored value
                {R.id.editMyProfile_basicInfo, "A", "Amina Khan", "name", "Amina Khan"},
                {R.id.about_you_ll, "ab", "I like hiking", "aboutMe", "I like hiking"},
                {R.id.editMyProfile_height, "9", "172", "profile_body_height", 172},
        };
        for (Object[] row : rows) {
            Dialog dialog = openRow((int) row[0]);
            EditText input = dialog.findViewById(R.id.edit_text);
            input.setText((String) row[1]);
            dialog.findViewById(R.id.btn_ok).performClick();
            // A too-short value sets an error on the input, keeps the dialog open and leaves the
            // local field null, since the user is new.
            assertNotNull(input.getError());
            assertTrue(dialog.isShowing());
            assertNull(user.get((String) row[3]));

            input.setText((String) row[2]);
            dialog.findViewById(R.id.btn_ok).performClick();
            // An accepted value closes the dialog before the server save is awaited.
            assertTrue(!dialog.isShowing());
            awaitOnServer(user, (String) row[3], row[4]);
        }
        // Saving the two-word name also stores first_name as its first word, which is what the
        // basic-info label shows.
        assertEquals("Amina", onServer(user, "first_name"));
        // This label updates only after the save returns, hence the poll; the about and height
        // labels are read directly, height with a " cm" suffix.
        idleUntil(() -> activity.basicInfoText.getText().toString().equals("Amina"));
        assertEquals("I like hiking", activity.aboutMeText.getText().toString());
        assertEquals("172 cm", activity.heightText.getText().toString());
    }

    @Test
    public void aBlankNameIsRefusedAndAFailedNameSaveSaysSo() throws Exception {
        Dialog dialog = openRow(R.id.editMyProfile_basicInfo);
        EditText input = dialog.findViewById(R.id.edit_text);
        // Whitespace only is refused even though it is three characters long, while the
        // one-character "A" above was refused for length.
        input.setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertNotNull(input.getError());
        assertTrue(dialog.isShowing());

        // The session was ended elsewhere: the server refuses the save and the screen says so.
        endSession(user);
        // This name passes the local checks, so the failure can only come from the server. The
        // test waits for ProfileUtils' shared progress dialog to close, then expects the server's
        // error text as the toast.
        input.setText("Amina Khan");
        dialog.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> !ProfileUtils.progressDialog.isShowing());
        assertEquals("Invalid session token", toastText());
    }

    @Test
    public void pickersSaveGenderBirthdayNationalityAndProfession() {
        Dialog gender = openRow(R.id.gender_ll);
        gender.findViewById(R.id.female_img).performClick();
        gender.findViewById(R.id.btn_ok).performClick();
        // The gender label is the i_m_a string followed by the stored value.
        assertEquals(activity.getString(R.string.i_m_a) + " female", activity.genderText.getText().toString());

        // The birthday picker only offers ages 18 to 73.
        DatePickerDialog birthday = (DatePickerDialog) openRow(R.id.date_of_birth_ll);
        // The maximum date is the newest allowed birthday, at age 18, and the minimum the oldest,
        // at age 73. Only years are compared, so the check holds on any day of the year.
        Calendar newest = Calendar.getInstance();
        newest.setTimeInMillis(birthday.getDatePicker().getMaxDate());
        Calendar oldest = Calendar.getInstance();
        oldest.setTimeInMillis(birthday.getDatePicker().getMinDate());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year - 18, newest.get(Calendar.YEAR));
        assertEquals(year - 73, oldest.get(Calendar.YEAR));
        // 12 May 1990 lies inside that range; the positive button saves it.
        birthday.updateDate(1990, Calendar.MAY, 12);
        birthday.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();

        activity.findViewById(R.id.editMyProfile_nationality).performClick();
        // The nationality row starts CountryActivity for a result. The result is delivered
        // straight through the shadow with a countryIso extra, and the label then shows the
        // country name, which is also the stored value.
        Intent country = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CountryActivity.class.getName(), country.getComponent().getClassName());
        shadowOf(activity).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("countryIso", "MA"));
        assertEquals("Morocco", activity.nationalityText.getText().toString());

        // The searchable list: typing part of a label finds it; picking it saves its key at once.
        Dialog profession = openRow(R.id.edit_profession);
        ((EditText) profession.findViewById(R.id.edit_text)).setText("mecha");
        // Filtering must narrow the list to exactly one row. That row's clickable view has the id
        // no_answer, and clicking it stores the key "mech" while the label shows the translated
        // text.
        RecyclerView list = profession.findViewById(R.id.profession_rcv);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.no_answer).performClick();
        assertEquals(activity.getString(R.string.mechanic), activity.professionText.getText().toString());

        // All server checks wait until the end, so the four saves run concurrently.
        awaitOnServer(user, "gender", "female");
        awaitOnServer(user, "nationality", "Morocco");
        awaitOnServer(user, "profession", "mech");
        Calendar saved = Calendar.getInstance();
        // The birthday is polled for non-null first because the Date cast and setTime need a
        // value. It is then compared field by field in local time, since the Date also carries a
        // time of day.
        idleUntil(() -> onServer(user, "birthday") != null);
        saved.setTime((Date) onServer(user, "birthday"));
        assertEquals(1990, saved.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, saved.get(Calendar.MONTH));
        assertEquals(12, saved.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void languageIsSavedAndPhoneAndLocationRowsOpenTheirScreens() {
        Dialog languages = openRow(R.id.editMyProfile_language);
        // The language dialog reuses the profession_rcv id; its first row is expected to store
        // "en" when clicked.
        RecyclerView list = languages.findViewById(R.id.profession_rcv);
        RecyclerView.ViewHolder english = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(english, 0);
        english.itemView.findViewById(R.id.layout).performClick();
        awaitOnServer(user, "profile_language", "en");


        // The phone and location rows start ordinary activities rather than ones for a result, so
        // getNextStartedActivity finds them.
        activity.findViewById(R.id.editMyProfile_phone).performClick();
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.editMyProfile_location).performClick();
        assertEquals(ManualLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

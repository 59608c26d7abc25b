/*
 * Runs the screen where the signed-in user edits their profile. onCreate binds the views, takes
 * the current ParseUser as an AppUser and gives each row a listener object built with this
 * activity. It also sets up a three-column photo grid. onResume refreshes the name, birthday,
 * gender and location, calls loadProfile for the remaining labels and rebuilds the padded photo
 * list. Edits change the shared profile object with put followed by saveEventually: profession in
 * onItemSelected, nationality from the country picker result and birthday in dateSetListener. A
 * picked gallery image is re-encoded as JPEG and uploaded as a ParseFile, and PhotoUploadCallback
 * receives the result.
 */
package com.belvemex.app.home.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseFile;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import com.greysonparrelli.permiso.Permiso;
import app.adapters.MyPhotosAdapter;
import app.tasks.ParseCallbacks;
import app.ui.adapters.CountryList;
import app.ui.adapters.LanguageAdapter;
import app.profile.listeners.AboutMeDialogListener;
import app.profile.listeners.BirthdayPickerClickListener;
import app.profile.listeners.ComplexionDialogClick;
import app.profile.listeners.CountryPickerClickListener;
import app.profile.listeners.DisabilityDialogListener;
import app.profile.listeners.EditHeightDialogListener;
import app.profile.listeners.EditMplanDialogListener;
import app.profile.listeners.EditTextDialogClick;
import app.profile.listeners.EducationDialogClick;
import app.profile.listeners.GenderDialogClickListener;
import app.profile.listeners.HalalFoodDialogClickListener;
import app.profile.listeners.HijabDialogClickListener;
import app.profile.listeners.IncomeDialogListener;
import app.profile.listeners.KidsDialogClick;
import app.profile.listeners.LanguageDialogListener;
import app.profile.listeners.OpenManualLocationListener;
import app.profile.listeners.OpenPhoneLoginListener;
import app.profile.listeners.OpenPrayingDialogListener;
import app.profile.listeners.PhotoUploadCallback;
import app.profile.listeners.PickPhotoListener;
import app.profile.listeners.ProfessionAdapter;
import app.profile.listeners.ProfessionDialogListener;
import app.profile.listeners.RelationshipDialogClick;
import app.profile.listeners.SectDialogClick;
import app.profile.listeners.EditProfilePreviewListener;
import app.profile.listeners.SmokingDialogListener;
import com.belvemex.app.model.items.Country;
import com.belvemex.app.model.items.Language;
import app.util.ProfileUtils;
import app.model.AppUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements two callbacks: profession choices from ProfessionAdapter and photo slot clicks from
 * MyPhotosAdapter. Its fields are public, and every listener in onCreate is constructed with this
 * activity.
 */
public class EditProfileActivity extends AppCompatActivity implements
        ProfessionAdapter.OnProfessionSelectedListener, MyPhotosAdapter.PhotoSlotListener {

    public Toolbar toolbar;
    /**
     * Set once in onCreate from ParseUser.getCurrentUser. When no user is signed in it is null,
     * and onResume then skips all refreshing.
     */
    public AppUser profile;
    public TextView previewText, addPhotoText, titleText, basicInfoText, aboutMeText, locationText, contactText;
    public RecyclerView photosRecycler;
    public MyPhotosAdapter photoAdapter;
    /**
     * The list MyPhotosAdapter was built with in onCreate. It is cleared and refilled in place and
     * never reassigned, so the adapter keeps reading the same list object.
     */
    public ArrayList<ParseFile> photos;
    public TextView  nationalityText;
    public LinearLayout nationalityLayout;
    public CountryList countries;
    public LinearLayout basicInfoLayout, locationLayout, phoneLayout;
    /**
     * Holds at most one entry, the URI of the latest picked image. onActivityResult clears it
     * before each add.
     */
    public ArrayList<String> selectedPhotoUris;
    public Date birthDate;
    /**
     * Set by dateSetListener to the computed age, as is ageYears.
     */
    public int age = 0;
    public TextView ageText,heightText;
    public Integer ageYears;
    public LinearLayout languageLayout;

    public LanguageAdapter languageAdapter;
    public LinearLayout aboutYouLayout, genderLayout,
            heightLayout, childrenLayout, hijabLayout,
            marriagePlanLayout, smokingLayout;


    public TextView  genderText,
            incomeText, professionText,
           childrenText, smokingText;
    public Date selectedBirthDate;
    public LinearLayout dateOfBirthLayout;
    public TextView dateOfBirthText;
    public LinearLayout    prayingLayout,
            foodLayout, sectLayout, professionLayout,
            educationLayout, incomeLayout, maritalStatusLayout;

    public TextView educationText;
    public TextView prayingText,
            foodText, sectText, maritalStatusText,
            languageText, hijabText, marriagePlanText;
    public LinearLayout complexionLayout, disabilityLayout;

    public TextView complexionText, disabilityText;
    /**
     * The request code for the gallery picker. It differs from 17, which onActivityResult treats
     * as the country picker, so the two results are never confused.
     */
    public int photoRequestCode = 1001;


    /**
     * Filled from the DatePicker callback. The month is zero-based, as Calendar expects.
     */
    public int selectedYear, selectedMonth, selectedDay;
    public String pendingValue = null;
    public String selectedGender;
    public static int INIT_MARKER;

    @Override
    public void onItemSelected(Map<String, String> selected) {

        for (Map.Entry<String, String> entry : selected.entrySet()) {
            professionText.setText(entry.getValue());
            profile.put("profession", entry.getKey());
            profile.saveEventually();
        }
    }

    /*
     * Hides the soft keyboard
     * */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing is hidden. Otherwise the keyboard
        // attached to the given view's window is closed.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onPhotoClicked() {
        // The list is cleared rather than replaced because the adapter holds this same list
        // reference.
        photos.clear();
        photos.addAll(profile.getPhotos());

        int max = 6;
        if (photos.size() < max) {
            // The loop appends 6 - size nulls. With 2 photos the list grows to 6 entries, 2
            // photos and 4 null slots. With 0 photos it grows to 6 null slots. The adapter treats
            // null entries as empty slots.
            for (int i = photos.size(); i < max; i++) {
                photos.add(null);
            }
        }
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Above S_V2 (API 32), that is on API 33 and later, only READ_MEDIA_IMAGES is requested. Older
     * versions request both external storage permissions. On a grant, both branches open the same
     * content picker limited to JPEG and PNG, and the choice returns to onActivityResult under
     * photoRequestCode.
     */
    public final void pickPhoto() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Permiso.IOnPermissionResult permissionsCallbacks = new Permiso.IOnPermissionResult() {
                @Override
                public void onPermissionResult(Permiso.ResultSet result) {
                    if (result.areAllPermissionsGranted()) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setType("image/*");
                        String[] mimeTypes = {"image/jpeg", "image/png"};
                        photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        startActivityForResult(photoPickerIntent, photoRequestCode);
                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_MEDIA_IMAGES)) {
                        ProfileUtils.showStatusToast(EditProfileActivity.this, getString(R.string.missing_per_whrite_storage), true);
                    } else {
                        ProfileUtils.showStatusToast(EditProfileActivity.this, getString(R.string.missing_per), true);
                    }
                }



                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
                    // Shows the rationale with no title. The request handle is passed on so
                    // Permiso can continue the permission request after the dialog.
                    Permiso.getInstance().showRationaleInDialog(null,
                            getString(R.string.msg_permission_required),
                            getString(R.string.ok), request);
                }
            };
            // Callbacks arrive through onRequestPermissionsResult, which forwards to Permiso. That
            // forwarding must stay in place.
            Permiso.getInstance().requestPermissions(permissionsCallbacks, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            Permiso.IOnPermissionResult permissionsCallbacks = new Permiso.IOnPermissionResult() {



                @Override
                public void onPermissionResult(Permiso.ResultSet result) {
                    if (result.areAllPermissionsGranted()) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setType("image/*");
                        String[] mimeTypes = {"image/jpeg", "image/png"};
                        photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        startActivityForResult(photoPickerIntent, photoRequestCode);
                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ProfileUtils.showStatusToast(EditProfileActivity.this, getString(R.string.missing_per_whrite_storage), true);
                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ProfileUtils.showStatusToast(EditProfileActivity.this, getString(R.string.missing_per_whrite_storage), true);
                    } else {
                        ProfileUtils.showStatusToast(EditProfileActivity.this, getString(R.string.missing_per), true);
                    }
                }

                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
                    Permiso.getInstance().showRationaleInDialog(null,
                            getString(R.string.msg_permission_required),
                            getString(R.string.ok), request);
                }
            };
            Permiso.getInstance().requestPermissions(permissionsCallbacks, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    // Utilities
    public Map<String, String> singleEntryMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Sets every profile label, most through ProfileUtils formatters. The language row is the
     * exception: it comes from the app's stored language preference, not from the profile.
     */
    public void loadProfile() {

        Log.d("TAG", "loadProfile: " + profile.getPhotoUrls());
        //  I D E N T I T Y
        aboutMeText.setText(profile.getAboutMe().isEmpty() ? Application.getInstance().context.getString(R.string.profile_your_about_empty) : profile.getAboutMe());

        nationalityText.setText(ProfileUtils.getNationalityLabel(profile));
        foodText.setText(ProfileUtils.getHalalPreferenceLabel(profile));
        prayingText.setText(ProfileUtils.getPrayerLabel(profile));
        hijabText.setText(ProfileUtils.getStrictnessLabel(profile));
        sectText.setText(ProfileUtils.getSectLabel(profile));
        marriagePlanText.setText(ProfileUtils.getMarriagePlanLabel(profile));
        maritalStatusText.setText(ProfileUtils.getMaritalStatusLabel(profile));
        incomeText.setText(ProfileUtils.getIncomeLabel(profile));
        professionText.setText(ProfileUtils.getProfessionLabel(profile));
        educationText.setText(ProfileUtils.getEducationLabel(profile));
        complexionText.setText(ProfileUtils.getSkinToneLabel(profile));
        disabilityText.setText(ProfileUtils.getDisabilityLabel(profile));
        // A null phone number shows the tap-to-add hint. Any non-null value is shown as stored.
        contactText.setText(profile.getPhoneNumber() != null ? profile.getPhoneNumber() : Application.getInstance().context.getString(R.string.tap_to_add_contact));

        heightText.setText(ProfileUtils.getHeightLabel(profile));

        // A null kids value or an empty string shows no answer, and exactly "no" shows no. Any
        // other value shows yes, so "yes" or "2" both display yes.
        childrenText.setText(profile.getKids() != null
                ? profile.getKids().equals("") ? Application.getInstance().context.getString(R.string.profile_no_answer) :
                profile.getKids().equals("no") ? Application.getInstance().context.getString(R.string.no) : Application.getInstance().context.getString(R.string.yes) : Application.getInstance().context.getString(R.string.profile_no_answer));
        // Maps the stored two-letter smoking code to its label. Any other value, including an
        // empty string, shows no answer.
        smokingText.setText(switch (profile.getSmoking()) {
            case "SM" -> Application.getInstance().context.getString(R.string.smoke_social);
            case "OC" -> Application.getInstance().context.getString(R.string.smoke_occasionally);
            case "ES" -> Application.getInstance().context.getString(R.string.smoke_heavy);
            case "DL" -> Application.getInstance().context.getString(R.string.smoke_not_like);
            default -> Application.getInstance().context.getString(R.string.profile_no_answer);
        });
        // Reads KEY_LANGUAGE with "en" as the default. A stored empty string leaves value at "en",
        // so the label falls back to English.
        SharedPreferences settings = getSharedPreferences("application_preferences", MODE_PRIVATE);
        String value = "en";
        if (!settings.getString("KEY_LANGUAGE", "en").equals(""))
            value = getSharedPreferences("application_preferences", MODE_PRIVATE).getString("KEY_LANGUAGE", "en");
        // These six codes are replaced by "en" before the switch below. A stored "ja", for
        // example, displays the English label.
        if (value.equals("de") || value.equals("it") || value.equals("ja") || value.equals("ko") || value.equals("pt") || value.equals("ur"))
            value = "en";


        // Any code not listed here, such as "es", also displays the English label.
        languageText.setText(switch (value) {
            case "ar" -> Application.getInstance().context.getString(R.string.lang_ar);
            case "fr" -> Application.getInstance().context.getString(R.string.lang_fr);
            case "hi" -> Application.getInstance().context.getString(R.string.lang_hi);
            case "in" -> Application.getInstance().context.getString(R.string.lang_in);
            case "it" -> Application.getInstance().context.getString(R.string.lang_it);
            case "ja" -> Application.getInstance().context.getString(R.string.lang_ja);
            case "ko" -> Application.getInstance().context.getString(R.string.lang_ko);
            case "pt" -> Application.getInstance().context.getString(R.string.lang_pt);
            case "ur" -> Application.getInstance().context.getString(R.string.lang_ur);
            case "tr" -> Application.getInstance().context.getString(R.string.lang_tr);
            case "de" -> Application.getInstance().context.getString(R.string.lang_de);
            case "zh" -> Application.getInstance().context.getString(R.string.lang_zh);
            default -> Application.getInstance().context.getString(R.string.lang_en);
        });

    }

    public ArrayList<Language> itemList;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) { // country picker
                // The country picker returns an ISO code under countryIso. The country list is
                // reloaded through ParseCallbacks.loadCountries to look it up.
                String iso = data.getStringExtra("countryIso");
                countries = ParseCallbacks.loadCountries(this);
                int position = countries.indexOfCode(iso);
                // An ISO code missing from the asset changes nothing.
                if (position >= 0) {
                Country country = countries.get(position);
                // The matched country's name, not its ISO code, is stored under nationality and
                // shown.
                profile.put("nationality", country.name);
                profile.saveEventually();
                nationalityText.setText(country.name);
                }
            } else if (requestCode == photoRequestCode) {
                Uri uri = null;
                Log.v("GALLEY", "GOT NEW PHOTO");
                // A gallery result without data or without a URI goes to the error toast in the
                // else branch.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    String picturePath = uri.toString();

                    if (picturePath != null && !picturePath.isEmpty()) {
                        selectedPhotoUris.clear();
                        selectedPhotoUris.add(uri.toString());


                        // The thread policy is replaced with one that permits everything before
                        // the image is read and encoded on this thread.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();
                        StrictMode.setThreadPolicy(policy);

                        Bitmap image = null;
                        try {
                            // Decodes the full bitmap from the single URI just stored in
                            // selectedPhotoUris.
                            image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(this.selectedPhotoUris.get(0)));
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Re-encodes as JPEG at quality 100 whatever the source format was, so
                            // a picked PNG is uploaded as JPEG bytes.
                            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byteArray = stream.toByteArray();

                            // Wraps the bytes in a ParseFile named picture.jpg. The upload runs in
                            // the background, and PhotoUploadCallback gets the activity and a
                            // one-element list holding this file.
                            ParseFile file = new ParseFile("picture.jpg", byteArray, "jpeg");
                            ArrayList<ParseFile> images = new ArrayList<>();
                            images.add(file);
                            file.saveInBackground(new PhotoUploadCallback(this, images));
                        } catch (IOException e) {
                            e.printStackTrace();
                            ProfileUtils.showStatusToast(this, getString(R.string.error_ocurred), true);
                        }
                    }
                } else {
                    Log.v("GALLEY", "ERROR");
                    ProfileUtils.showStatusToast(this, getString(R.string.error_ocurred), true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or each lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile_edit);


        toolbar = findViewById(R.id.toolbar);
        // The profile is read before the photo adapter is built further down, because the adapter
        // receives it.
        profile = (AppUser) ParseUser.getCurrentUser();

        // Permiso gets this activity here and again in onResume, so it receives the
        // current instance after each resume.
        Permiso.getInstance().setActivity(this);
        // Created here so onActivityResult always has a list to clear and fill.
        selectedPhotoUris = new ArrayList<>();

        languageLayout = findViewById(R.id.editMyProfile_language);

            /*  I D E N T I T Y  */


        previewText = findViewById(R.id.editMyProfile_preview);
        photosRecycler = findViewById(R.id.editMyProfile_photos);
        addPhotoText = findViewById(R.id.editMyProfile_addPhoto);
        titleText = findViewById(R.id.textStyleTitle);




        // A B O U T   Y O U


        aboutYouLayout = findViewById(R.id.about_you_ll);
        genderText = findViewById(R.id.gender_txt);
        genderLayout = findViewById(R.id.gender_ll);
        dateOfBirthLayout = findViewById(R.id.date_of_birth_ll);
        dateOfBirthText = findViewById(R.id.date_of_birth);
        ageText = findViewById(R.id.age_txt);

        // Heritage & Religion


        nationalityLayout = findViewById(R.id.editMyProfile_nationality);
        nationalityText = findViewById(R.id.nationality);
        foodLayout = findViewById(R.id.edit_food);
        foodText = findViewById(R.id.profile_food);
        prayingLayout = findViewById(R.id.edit_praying);
        prayingText = findViewById(R.id.profile_praying);
        hijabLayout = findViewById(R.id.edit_hijab);
        hijabText = findViewById(R.id.profile_hijab);
        sectLayout = findViewById(R.id.edit_sect);
        sectText = findViewById(R.id.profile_sect);

        // Social & Career

        marriagePlanLayout = findViewById(R.id.edit_marriage_plan);
        marriagePlanText = findViewById(R.id.profile_marriage_plan);

        maritalStatusLayout = findViewById(R.id.edit_marital_status);
        maritalStatusText = findViewById(R.id.profile_marital_status);
        incomeLayout = findViewById(R.id.edit_income);
        incomeText = findViewById(R.id.profile_income);
        professionLayout = findViewById(R.id.edit_profession);
        professionText = findViewById(R.id.profile_profession);
        educationLayout = findViewById(R.id.edit_education);
        educationText = findViewById(R.id.profile_education);


        // Appearance & Contact
        complexionLayout = findViewById(R.id.editMyProfile_complexion);
        complexionText = findViewById(R.id.profile_complexion);
        disabilityLayout = findViewById(R.id.editMyProfile_disability);
        disabilityText = findViewById(R.id.profile_disability);
        phoneLayout = findViewById(R.id.editMyProfile_phone);
        contactText = findViewById(R.id.contact_no);



        // Identity
        basicInfoLayout = findViewById(R.id.editMyProfile_basicInfo);
        basicInfoText = findViewById(R.id.basic_info);

        /*  A B O U T   M E  */
        aboutMeText = findViewById(R.id.editMyProfile_aboutMe);


        // Identity
        locationLayout = findViewById(R.id.editMyProfile_location);
        locationText = findViewById(R.id.current_location);

        heightLayout = findViewById(R.id.editMyProfile_height);
        childrenLayout = findViewById(R.id.editMyProfile_children);
        smokingLayout = findViewById(R.id.editMyProfile_smoking);
        heightText = findViewById(R.id.profile_height);

        childrenText = findViewById(R.id.profile_children);
        smokingText = findViewById(R.id.profile_smoking);
        languageText = findViewById(R.id.profile_language);


        // Each listener gets this activity. Which fields each one later reads or writes depends on
        // the listener classes.
        languageLayout.setOnClickListener(new LanguageDialogListener(this));
        phoneLayout.setOnClickListener(new OpenPhoneLoginListener(this));
        nationalityLayout.setOnClickListener(new CountryPickerClickListener(this));
        disabilityLayout.setOnClickListener(new DisabilityDialogListener(this));
        complexionLayout.setOnClickListener(new ComplexionDialogClick(this));
        educationLayout.setOnClickListener(new EducationDialogClick(this));
        professionLayout.setOnClickListener(new ProfessionDialogListener(this));
        incomeLayout.setOnClickListener(new IncomeDialogListener(this));
        maritalStatusLayout.setOnClickListener(new RelationshipDialogClick(this));

        // marriage plan
        marriagePlanLayout.setOnClickListener(new EditMplanDialogListener(this));
        sectLayout.setOnClickListener(new SectDialogClick(this));
        foodLayout.setOnClickListener(new HalalFoodDialogClickListener(this));
        dateOfBirthLayout.setOnClickListener(new BirthdayPickerClickListener(this));
        genderLayout.setOnClickListener(new GenderDialogClickListener(this));

        // The toolbar must be installed first. Otherwise getSupportActionBar returns null and
        // requireNonNull throws.
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        // The up arrow triggers onSupportNavigateUp, which routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The status bar gets the white color resource, then the light status bar style.
        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        /* I D E N T I T Y */
        basicInfoLayout.setOnClickListener(new EditTextDialogClick(this));


// P H O T O ***********************************************************************************
        locationLayout.setOnClickListener(new OpenManualLocationListener(this));
        addPhotoText.setOnClickListener(new PickPhotoListener(this));
        // Starts empty. onResume, which runs after onCreate, fills it with the stored photos and
        // null padding.
        photos = new ArrayList<>();
        photoAdapter = new MyPhotosAdapter(this, photos, profile);
        // The photo grid has three columns. With the 6-entry padded list this gives two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);


        photosRecycler.setAdapter(photoAdapter);
        // Keeps up to twelve off-screen item views cached, more than the six padded slots.
        photosRecycler.setItemViewCacheSize(12);
        photosRecycler.setHasFixedSize(true);
        photosRecycler.setNestedScrollingEnabled(true);
        photosRecycler.setBackgroundResource(R.color.white);
        photosRecycler.setBackgroundColor(Color.WHITE);
        photosRecycler.setLayoutManager(layoutManager);


        // A B O U T   Y O U

        aboutYouLayout.setOnClickListener(new AboutMeDialogListener(this));




        heightLayout.setOnClickListener(new EditHeightDialogListener(this));
        childrenLayout.setOnClickListener(new KidsDialogClick(this));
        smokingLayout.setOnClickListener(new SmokingDialogListener(this));
        hijabLayout.setOnClickListener(new HijabDialogClickListener(this));
        prayingLayout.setOnClickListener(new OpenPrayingDialogListener(this));

        previewText.setOnClickListener(new EditProfilePreviewListener(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The existing comment covers the forwarding. The super call runs first so the framework's
        // handling is kept as well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to Permiso, which delivers them to the callbacks registered in
        // pickPhoto.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this instance with Permiso after every resume.
        Permiso.getInstance().setActivity(this);
        if (profile != null) {
            // The fetch runs in the background. The reads that follow use whatever field values
            // the profile object holds at this moment.
            profile.fetchIfNeededInBackground();
            titleText.setText(profile.getFirstName());
            basicInfoText.setText(profile.getFirstName());
            // The date text and the age line are set only when a birthday exists.
            if (profile.getBirthday() != null) {
            dateOfBirthText.setText(ProfileUtils.formatDate(profile.getBirthday()));
            // The age comes from ProfileUtils.getAge on the stored birthday, not from the age
            // field set by dateSetListener.
            ageText.setText(String.format(getString(R.string.you_are_years_old), ProfileUtils.getAge(profile.getBirthday())));
            }

            if (!profile.getGender().isEmpty()) {
                genderText.setText(getString(R.string.i_m_a) + " " + profile.getGender());
            }

            // The location label comes from the profile through ProfileUtils and is refreshed on
            // each resume, not in loadProfile.
            locationText.setText(ProfileUtils.getCityName(profile));
            loadProfile();
            // Manage Photos
            photos.clear();
            photos.addAll(profile.getPhotos());

            int max = 6;
            if (photos.size() < max) {
                // Same padding as in onPhotoClicked, giving 6 - size null entries. With 5 photos
                // the list holds 6 items, 5 photos and 1 empty slot. No padding is added once 6 or
                // more photos are stored.
                for (int i = photos.size(); i < max; i++) {
                    photos.add(null);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,

                                      int year,

                                      int monthOfYear,

                                      int dayOfMonth) {

                    selectedYear  = year;
                    selectedMonth = monthOfYear;

                    selectedDay = dayOfMonth;
                    Calendar calendar = Calendar.getInstance();

                    // Calendar.getInstance starts at the current time, so the resulting Date has
                    // the chosen day and today's time of day.
                    calendar.set(selectedYear, selectedMonth, selectedDay);

                    Date selected = calendar.getTime();
                    Calendar dob = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    dob.set(selectedYear, selectedMonth, selectedDay);

                    // The age is first the plain year difference, then one less if this year's
                    // birthday is still ahead. For example, with a year gap of 25, today's month
                    // index 2 and a birth month index of 5, 25 becomes 24.
                    int ageInYears = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

                    // Month and day are compared, so leap years do not shift the birthday.
                    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                        ageInYears = ageInYears - 1;
                    }

                    ageYears = ageInYears;

                    birthDate = selected;
                    long time = selected.getTime();
                    age = ageYears;

                    // A separate Date with the same instant feeds the formatted label, while
                    // birthDate is the value saved to the profile.
                    selectedBirthDate = new Date(selected.getTime());
                    dateOfBirthText.setText(ProfileUtils.formatDate(selectedBirthDate));

                    // The age is turned into a string before formatting the you-are-years-old
                    // resource.
                    ageText.setText(String.format(getString(R.string.you_are_years_old), age + ""));
                    dateOfBirthText.setVisibility(View.VISIBLE);
                    // Stored under birthday and queued with saveEventually, the same save path
                    // onItemSelected and the country picker use.
                    profile.put("birthday",birthDate);
                    profile.saveEventually();
                }

            };

}

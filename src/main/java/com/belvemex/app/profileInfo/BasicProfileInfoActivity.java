/*
 * Lets the signed-in AppUser edit basic profile details on one screen: name, email, gender,
 * birthday and a profile photo. onCreate binds the layout through EditProfileBinding and loads the
 * current Parse user. It fills the views from that user and gives each button a listener object
 * that receives this activity, which exposes its state as public fields such as binding, user,
 * selectedPhotos, gender, birthday and age. A picked birthday is written straight to the user and
 * saved in the background. The photo flow asks for permission through Permiso, opens a system
 * image picker and keeps the returned URI in selectedPhotos, and onResume refills the views from
 * the user each time the screen returns.
 */
package com.belvemex.app.profileInfo;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.databinding.BaseEditProfileBinding;
import app.databinding.EditProfileBinding;
import app.util.ProfileUtils;
import app.model.AppUser;
import app.profile.listeners2.BasicProfileSupportListener;
import app.profile.listeners2.BasicProfileDoneListener;
import app.profile.listeners2.BasicProfileFocusListener;
import app.profile.listeners2.BasicProfileGalleryListener;
import app.profile.listeners2.BasicProfileImageListener;
import app.profile.listeners2.BasicProfileSaveClickListener;
import app.profile.listeners2.GenderDialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BasicProfileInfoActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public BaseEditProfileBinding binding;

    /**
     * Holds at most one URI string, because onActivityResult clears the list before adding a newly
     * picked image, so each pick replaces the previous one.
     */
    public ArrayList<String> selectedPhotos;

    public ImageView supportIcon;

    /**
     * Whole years between the picked birthday and today; set only in dateSetListener, so it stays
     * 0 until a date is picked on this screen.
     */
    public int age;

    public AppUser user ;

    /**
     * Date the birthday dialog opens on; the month is zero-based like Calendar.MONTH, so January
     * is 0.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    /**
     * Only ever "male", "female" or null; onCreate maps any other stored value to null and leaves
     * it null when the stored gender is empty.
     */
    public String gender = null;
    public Date birthday;



    public void hideKeyboard(View v) {

        // The null check skips hiding when the input method service cannot be obtained; the window
        // token of v identifies which window's keyboard to close.
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(imm!=null)imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Opens the date dialog at selectedYear/Month/Day, bounded so only a birthday between 73 and
     * 18 years before today can be chosen; if today is day D of year Y, the range runs from day D
     * of Y-73 to day D of Y-18. The chosen date arrives in dateSetListener.
     */
    public void showBirthdayPicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                R.style.DatePickerTheme, dateSetListener,
                selectedYear, selectedMonth, selectedDay);
        Calendar calendar = Calendar.getInstance();
        Calendar eighteenYearsAgo = Calendar.getInstance();
        eighteenYearsAgo.add(Calendar.YEAR, -18);
        datePickerDialog.getDatePicker().setMaxDate(eighteenYearsAgo.getTimeInMillis());
        // This Calendar is separate from eighteenYearsAgo, so subtracting 73 years here does not
        // shift the max bound that was already set.
        calendar.add(Calendar.YEAR, -73);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }
    /**
     * Stores the picked day, derives age and birthday from it, shows the formatted date and saves
     * it on the user in the background as soon as it is picked.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            selectedYear = year;
            selectedMonth = month;
            selectedDay = day;

            // Calendar.getInstance starts at the current moment and set replaces only year, month
            // and day, so the resulting date carries the current time of day.
            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.set(selectedYear, selectedMonth, selectedDay);
            Date date = calendarInstance.getTime();

            Calendar dob = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            dob.set(selectedYear, selectedMonth, selectedDay);
            // Example: born on the 20th of month 8 (September) of year Y-30, with today the 10th
            // of month 2 (March) of year Y, the difference is 30, the month test is true, and age
            // becomes 29.
            int yearDifference = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            // The age is reduced by one when this year's birthday has not come yet. Month and day
            // are compared, so leap years do not shift the birthday.
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
                yearDifference--;
            }
            age = yearDifference;

            // A separate Date built from the same millis, so birthday is not the same object that
            // is handed to user.put.
            birthday = new Date(date.getTime());
            binding.dateOfBirthLabel.setText(ProfileUtils.formatDate(birthday));
            // Clears any error previously shown on the label now that a valid date is present.
            binding.dateOfBirthLabel.setError(null);

            // Stored under the "birthday" key on the Parse user; saveInBackground returns at once
            // and no result or failure is handled here.
            user.put("birthday", date);
            user.saveInBackground();

        }
    };

    /**
     * Above S_V2 (API 32), meaning from API 33, only READ_MEDIA_IMAGES is requested; older
     * versions request both external storage permissions. In either branch a full grant starts the
     * picker with request code 1001, which onActivityResult matches.
     */
    public final void requestPhotoPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided shouldRequest, String... permissions) {
                    // The rationale dialog is given shouldRequest, through which Permiso continues
                    // the request once the user acknowledges it.
                    Permiso.getInstance().showRationaleInDialog(null, getString(R.string.msg_permission_required),
                            getString(R.string.ok), shouldRequest);
                }


                @Override
                public void onPermissionResult(Permiso.ResultSet result) {
                    if (result.areAllPermissionsGranted()) {
                        // ACTION_GET_CONTENT with the generic image type, narrowed through
                        // EXTRA_MIME_TYPES to JPEG and PNG for pickers that honour that extra.
                        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        pickerIntent.setType("image/*");


                        pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new
                                String[]{"image/jpeg", "image/png"});

                        startActivityForResult(pickerIntent, 1001);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_MEDIA_IMAGES)) {
                        // A permanently denied permission gets no further system prompt, so the
                        // user is only told with a toast.
                        ProfileUtils.showStatusToast(BasicProfileInfoActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else {
                        // Denied this time but not permanently, so a later tap can ask again.
                        ProfileUtils.showStatusToast(BasicProfileInfoActivity.this,
                                getString(R.string.missing_per), true);
                    }
                }
            }, Manifest.permission.READ_MEDIA_IMAGES);
        }
        else {
            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided shouldRequest, String... permissions) {
                    Permiso.getInstance().showRationaleInDialog(null, getString(R.string.msg_permission_required),
                            getString(R.string.ok), shouldRequest);
                }


                @Override
                public void onPermissionResult(Permiso.ResultSet result) {
                    if (result.areAllPermissionsGranted()) {
                        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        pickerIntent.setType("image/*");


                        pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new
                                String[]{"image/jpeg", "image/png"});

                        startActivityForResult(pickerIntent, 1001);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Either storage permission being permanently denied shows the same
                        // message; WRITE is checked before READ.
                        ProfileUtils.showStatusToast(BasicProfileInfoActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ProfileUtils.showStatusToast(BasicProfileInfoActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else {
                        ProfileUtils.showStatusToast(BasicProfileInfoActivity.this,
                                getString(R.string.missing_per), true);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1001 is handled; a cancelled picker or any other code
        // falls through and does nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001:
                        Log.v("GALLEY", "GOT NEW PHOTO");
                        // A missing intent or URI counts as a failure and shows an error toast,
                        // while a URI whose string is empty is ignored silently.
                        if (data != null && data.getData() != null) {
                            Uri imageUri = data.getData();
                            String selectedPhoto = imageUri.toString();
                            if (!selectedPhoto.isEmpty()) {
                                selectedPhotos.clear();
                                selectedPhotos.add(imageUri.toString());
                                Context context = Application.getInstance().getApplicationContext();
                                // The translucent white drawable fills the image both while
                                // loading and if loading fails.
                                int colorInt = ContextCompat.getColor(context, R.color.white_alpha_15);
                                ColorDrawable placeholderColor = new ColorDrawable(colorInt);

                                // centerCrop followed by circleCrop shows the picked image as a
                                // circle in profileImage, and dontAnimate skips the fade-in.
                                Glide.with(this).load(selectedPhoto).placeholder(placeholderColor).centerCrop().circleCrop().dontAnimate().error(placeholderColor).into(binding.profileImage);


                                Log.d("TAG", "onActivityResult: " + selectedPhotos.size());

                            }
                        } else {
                            Log.v("GALLEY", "ERROR");
                            ProfileUtils.showStatusToast(this, getString(R.string.error_ocurred), true);
                        }
                        return;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to the helper registered in onCreate, so that the
        // callbacks passed to Permiso.requestPermissions get their result.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_profile_info);
        // The binding wraps the first child of the content frame, which is the root inflated by
        // setContentView, so it has to come after that call.
        binding = new EditProfileBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        user = (AppUser) ParseUser.getCurrentUser();

        selectedPhotos = new ArrayList<>();
        Permiso.getInstance().setActivity(this);

        // A uid of 0 is treated as unset and replaced with a generated id.
        if (user != null && user.getInt("uid") == 0){
            user.setUid(ProfileUtils.generateRandomId());
        }


        // From here on, user is used without a null check, so onCreate needs a logged-in current
        // user.
        if (!user.getDisplayName().isEmpty()) {
            binding.nameEditText.setText(user.getDisplayName());

        }
        if (!user.getEmailAddress().isEmpty()) {
            binding.dateOfBirthValue.setText(user.getEmailAddress());

        }
        if (user.getBirthday() != null) {
            // When a birthday is stored, the label shows it and the dialog fields are preset to
            // it.
            binding.dateOfBirthLabel.setText(ProfileUtils.formatDate(user.getBirthday()));
            binding.dateOfBirthLabel.setError(null);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(user.getBirthday().getTime());
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        }

        if (!user.getGender().isEmpty()) {
            if(user.getGender().equals("male")) {
                gender = "male";
            } else if(user.getGender().equals("female")) {
                gender = "female";
            } else {
                gender = null;
            }
        }


        // This default is parsed and written to selectedYear/Month/Day after the birthday block
        // above, so once onCreate ends the dialog date is this default, and onResume then replaces
        // it with the stored birthday when there is one. The pattern matches the literal, so the
        // parse is not expected to throw; the catch rethrows it unchecked.
        String defaultDateTimeString = "01-01-1995";
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        try {
            Date defaultDate = dateTimeFormat.parse(defaultDateTimeString);
            calendar.setTimeInMillis(defaultDate.getTime());
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);




        // The date button has both a focus and a click listener, so it reacts both when it gains
        // focus and when it is tapped.
        binding.selectDobButton.setOnFocusChangeListener(new BasicProfileFocusListener(this));
        binding.selectDobButton.setOnClickListener(new BasicProfileDoneListener(this));
        supportIcon = findViewById(R.id.support);
        supportIcon.setOnClickListener(new BasicProfileSupportListener(this));
        binding.genderLayout.setOnClickListener(new GenderDialogListener(this));
        binding.selectPicButton.setOnClickListener(new BasicProfileGalleryListener(this));
        binding.profileImage.setOnClickListener(new BasicProfileImageListener(this));

        binding.saveButton.setOnClickListener(new BasicProfileSaveClickListener(this));
    }



    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the screen, reloading name, email, gender
        // label and, when present, the birthday and dialog date from the user.
        super.onResume();
        if (user != null) {
            if (!user.getDisplayName().isEmpty()) {
                binding.nameEditText.setText(user.getDisplayName());

            }
            user.getEmailAddress();
            binding.dateOfBirthValue.setText(user.getEmailAddress());
            user.getGender();

            // Unlike onCreate, the label uses the raw stored gender string joined after the i_m_a
            // text and a space, without mapping it to male or female.
            binding.genderLabel.setText(getString(R.string.i_m_a) +" "+ user.getGender());
            if (user.getBirthday() != null) {
                binding.dateOfBirthLabel.setText(ProfileUtils.formatDate(user.getBirthday()));
                binding.dateOfBirthLabel.setError(null);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(user.getBirthday().getTime());
                selectedYear = calendar.get(Calendar.YEAR);
                selectedMonth = calendar.get(Calendar.MONTH);
                selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

            }
        }

    }

}

/*
 * Onboarding screen where the signed-in user can pick a profile photo. onCreate binds the layout
 * through OnboardingBinding and loads the current Parse user. It attaches listener objects, each
 * given this activity, to the skip text, the select button, the support icon, the circle image,
 * the placeholder layout and the next button. pickProfilePhoto requests media or storage
 * permission through Permiso and, once it is granted, opens the system image picker.
 * onActivityResult stores the chosen URI in photoPath and replaces the placeholder layout with a
 * circular preview.
 */
package com.belvemex.app.profileInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.databinding.BaseOnboardingBinding;
import app.databinding.OnboardingBinding;
import app.model.AppUser;
import app.util.ProfileUtils;
import app.profile.listeners2.ProfilePictureSelectListener;
import app.profile.listeners2.ProfilePictureImageListener;
import app.profile.listeners2.ProfilePictureNextListener;
import app.profile.listeners2.ProfilePictureSupportListener;
import app.profile.listeners2.ProfilePictureGalleryListener;
import app.profile.listeners2.ProfilePictureLocationListener;

public class ProfilePictureActivity extends AppCompatActivity {

    public BaseOnboardingBinding binding;
    public ImageView supportIcon;
    public AppUser user;

    /**
     * Null until a photo is picked; each later pick overwrites it with the new URI string.
     */
    public String photoPath;

    /**
     * From API 33 (above S_V2) only READ_MEDIA_IMAGES is requested; older versions request both
     * external storage permissions. A full grant in either branch starts the picker with request
     * code 1001, which onActivityResult matches.
     */
    public final void pickProfilePhoto() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                @Override
                public void onRationaleRequested(Permiso.IOnRationaleProvided shouldRequest, String... permissions) {
                    // The rationale dialog receives shouldRequest, through which Permiso continues
                    // the request once the user acknowledges it.
                    Permiso.getInstance().showRationaleInDialog(null, getString(R.string.msg_permission_required),
                            getString(R.string.ok), shouldRequest);
                }


                @Override
                public void onPermissionResult(Permiso.ResultSet result) {
                    if (result.areAllPermissionsGranted()) {
                        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        // The generic image type is narrowed through EXTRA_MIME_TYPES to JPEG and
                        // PNG for pickers that honour that extra.
                        pickerIntent.setType("image/*");


                        pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new
                                String[]{"image/jpeg", "image/png"});

                        startActivityForResult(pickerIntent, 1001);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_MEDIA_IMAGES)) {
                        // A permanently denied permission gets no further system prompt, so only a
                        // toast is shown.
                        ProfileUtils.showStatusToast(ProfilePictureActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else {
                        ProfileUtils.showStatusToast(ProfilePictureActivity.this,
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


                        pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                        startActivityForResult(pickerIntent, 1001);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Either storage permission being permanently denied gives the same
                        // message, with WRITE checked before READ; any other denial falls to the
                        // generic message below.
                        ProfileUtils.showStatusToast(ProfilePictureActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else if (result.isPermissionPermanentlyDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ProfileUtils.showStatusToast(ProfilePictureActivity.this, getString(R.string.missing_per_whrite_storage), true);

                    } else {
                        ProfileUtils.showStatusToast(ProfilePictureActivity.this,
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
        // does nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001:
                        Log.v("GALLEY", "GOT NEW PHOTO");
                        // A missing intent or URI shows an error toast, while a URI whose string
                        // is empty is ignored without a message.
                        if (data != null && data.getData() != null) {
                            Uri imageUri = data.getData();
                            String selectedPhoto = imageUri.toString();
                            if (!selectedPhoto.isEmpty()) {
                                photoPath = imageUri.toString();

                                // The translucent white drawable fills the circle both while
                                // loading and if loading fails.
                                Context context = Application.getInstance().getApplicationContext();
                                int colorInt = ContextCompat.getColor(context, R.color.white_alpha_15);
                                ColorDrawable placeholderColor = new ColorDrawable(colorInt);

                                // centerCrop followed by circleCrop shows the image as a circle,
                                // and dontAnimate skips the fade-in.
                                Glide.with(this).load(selectedPhoto).placeholder(placeholderColor).centerCrop().circleCrop().dontAnimate().error(placeholderColor).into(binding.circleImage);

                                // After a pick, the placeholder layout is hidden and the circle
                                // shown, so taps go to circleImage's listener instead of
                                // imageLayout's.
                                binding.imageLayout.setVisibility(View.GONE);
                                binding.circleImage.setVisibility(View.VISIBLE);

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
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);
        // Wraps the first child of the content frame, which is the root inflated by
        // setContentView, so it must follow that call.
        binding = new OnboardingBinding(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        user = (AppUser) ParseUser.getCurrentUser();

        // The permission helper is registered here so that onRequestPermissionsResult can forward
        // results to the callbacks passed to Permiso.requestPermissions.
        Permiso.getInstance().setActivity(this);

        binding.skipText.setOnClickListener(new ProfilePictureLocationListener(this));
        binding.selectPictureButton.setOnClickListener(new ProfilePictureSelectListener(this));
        supportIcon = findViewById(R.id.support);
        supportIcon.setOnClickListener(new ProfilePictureSupportListener(this));
        binding.circleImage.setOnClickListener(new ProfilePictureGalleryListener(this));
        binding.imageLayout.setOnClickListener(new ProfilePictureImageListener(this));
        binding.nextButton.setOnClickListener(new ProfilePictureNextListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to Permiso so the callbacks given to requestPermissions in
        // pickProfilePhoto receive it.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}

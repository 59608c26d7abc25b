package com.belvemex.app.home.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.belvemex.app.R;

import app.adapters.PhotoSliderAdapter;
import app.model.AppUser;
import app.profile.listeners.PhotoSheetListener;
import app.tasks.ParseCallbacks;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Full-screen slider over a user's photos ("user_object"), opened on "photo_position". For the
 * signed-in user's own photos the options button opens the sheet to set the shown photo as the
 * avatar or delete it.
 */
public class PhotosViewerActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public AppUser profile;
    /** Index of the photo on screen; the options sheet acts on it. */
    public int position;
    public ArrayList<ParseFile> photos;
    public PhotoSliderAdapter photosAdapter;
    public ViewPager2 photosPager;
    public ImageView optionsButton;
    /** The options sheet, built by PhotoSheetListener and dismissed by its item listeners. */
    public BottomSheetDialog bottomSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_viewer);

        profile = getIntent().getParcelableExtra("user_object");
        // Without the extra, the slider opens on the first photo.
        position = getIntent().getIntExtra("photo_position", 0);

        // The signed-in user's own photos are edited on the current user object, so the other
        // screens see the change.
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        // The users are compared by objectId. When no one is signed in, the photos count as
        // someone else's.
        boolean ownPhotos = currentUser != null && currentUser.getObjectId().equals(profile.getObjectId());
        if (ownPhotos) {
            profile = currentUser;
        }

        toolbar = findViewById(R.id.toolbar);
        photosPager = findViewById(R.id.photos_pager);
        optionsButton = findViewById(R.id.photo_options);

        setSupportActionBar(toolbar);
        // The title is blanked so that the toolbar shows only the up arrow over the photo.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ParseCallbacks.setStatusBarColor(this, R.color.black);

        // The slider gets its own list; changes to it do not change the list returned by
        // getPhotos.
        photos = new ArrayList<>(profile.getPhotos());
        photosAdapter = new PhotoSliderAdapter(this, photos);
        photosPager.setAdapter(photosAdapter);
        // This jumps to the photo without animation. It runs before the callback is registered,
        // and position already holds this index.
        photosPager.setCurrentItem(position, false);
        // This keeps position on the shown page, so the options sheet acts on the photo on screen.
        photosPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                position = page;
            }
        });

        // Only the signed-in user's own photos get the options button.
        optionsButton.setVisibility(ownPhotos ? View.VISIBLE : View.GONE);
        optionsButton.setOnClickListener(new PhotoSheetListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and returns to the opening screen; true marks it as handled.
        onBackPressed();
        return true;
    }
}

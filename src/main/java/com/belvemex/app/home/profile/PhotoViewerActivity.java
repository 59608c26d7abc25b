package com.belvemex.app.home.profile;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.app.R;
import com.bumptech.glide.Glide;

/**
 * Shows one image full screen: the chat picture whose local path (or URL) comes in the "imageUrl"
 * extra. A tap on the image closes the viewer.
 */
public class PhotoViewerActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URL = "imageUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        ImageView image = findViewById(R.id.photo_viewer_image);
        // The extra may be a local file path or a URL; Glide loads either from the string.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(image);
        // A tap anywhere on the image closes the viewer.
        image.setOnClickListener(v -> finish());
    }
}

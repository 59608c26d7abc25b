package com.belvemex.app.home.profile;

import androidx.appcompat.app.AppCompatActivity;

public class PhotosViewerActivity extends AppCompatActivity {
}

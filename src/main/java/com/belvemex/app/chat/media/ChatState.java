package com.belvemex.app.chat.media;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

/**
 * The chat's camera and gallery picking: the activity that starts the pickers and gets their
 * results, and the file the camera writes the photo to.
 */
public class ChatState {
    /** Request codes of the camera and gallery pickers, checked in the host's onActivityResult. */
    public static final int CAMERA_REQUEST = 64;
    public static final int GALLERY_REQUEST = 65;

    /**
     * The activity that starts the camera and gallery pickers; their results come back to this
     * activity's onActivityResult.
     */
    public Activity host;
    /**
     * The file the camera writes the photo to. When it is null, a camera result is ignored.
     */
    public Uri captureUri;

    public ChatState(Activity host) {
        this.host = host;
    }

    public void reportError(String message) {
        // This only logs, under the tag "ChatState"; the user sees nothing.
        Log.e("ChatState", message);
    }
}

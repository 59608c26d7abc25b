package app.adapters;

import android.view.View;

import com.belvemex.app.home.profile.PhotoViewerActivity;

import app.model.Message;
import app.util.ProfileUtils;

import java.io.File;

/**
 * Built by ReceivedImageCallback after the download, with the file it got, which may be null.
 */
public final class ReceivedPhotoClickListener implements View.OnClickListener {
  public final MessageAdapter owner;
  public final Message item;
  public final File file;

  /**
   * Opens the viewer only for uploaded photo messages, with the local file path (the remote URL
   * when the download gave no file).
   */
  @Override public final void onClick(View v) {
    MessageAdapter adapter = this.owner;
    Message item = this.item;
    File file = this.file;

    // Both checks must hold; otherwise the click does nothing.
    if (item.isMessageFile() && item.isFileUploaded()) {
      // A null file falls back to the message file's URL; a non-null file with an empty path is
      // passed as is.
      ProfileUtils.startActivityWithExtra(adapter.activity, PhotoViewerActivity.class, "imageUrl", file != null ? file.getPath() : item.getMessageFile().getUrl());
    }
  }

  public ReceivedPhotoClickListener(MessageAdapter owner, Message item, File file) {
    this.owner = owner;
    this.item = item;
    this.file = file;
  }
}

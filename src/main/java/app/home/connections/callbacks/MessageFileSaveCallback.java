/*
 * Second step of sending an image, run after the ParseFile upload finishes. On success the file is
 * attached to the message under messageFile, and the message is saved with ImageSaveCallback. On
 * failure the activity's uploadingImage flag is cleared and the error text is shown as a toast.
 */
package app.home.connections.callbacks;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;
import app.util.ProfileUtils;

public final class MessageFileSaveCallback implements SaveCallback {
  
  public final ChatActivity activity;
  
  public final Message message;
  
  public final ParseFile file;
  
  public final void done(ParseException exception) {
    ChatActivity chatActivity = this.activity;
    Message message = this.message;
    ParseFile parseFile = this.file;
    if (exception == null) {
      message.put("messageFile", parseFile);
      message.saveInBackground(new ImageSaveCallback(chatActivity, message));
    } else {
      // The flag is cleared only on failure. On success it stays set while the message save runs.
      chatActivity.uploadingImage = false;
      ProfileUtils.showStatusToast(chatActivity, exception.getMessage(), true);
    } 
  }
  
  public MessageFileSaveCallback(ChatActivity activity, Message message, ParseFile file) {
    this.activity = activity;
    this.message = message;
    this.file = file;
  }
}

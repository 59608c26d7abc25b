/*
 * Reacts to the result of a lookup made for a chat: a found object means the other user has
 * blocked the current one, so the text input is hidden and a blocked notice is shown; any error
 * restores the input and hides the notice.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

public final class BlockedByTargetCallback implements GetCallback<ParseObject> {
  
  public final ChatActivity activity;
  
  public final void done(ParseObject parseObject, ParseException parseException) {
    ChatActivity chatActivity = this.activity;
    // Any exception, whatever its cause, takes the else branch. That branch leaves blockedByTarget
    // untouched, so this class only ever sets the flag to true.
    if (parseException == null) {
      chatActivity.blockedByTarget = true;
      parseObject.getObjectId();
      chatActivity.inputLayout.setVisibility(View.GONE);
      chatActivity.blockedText.setVisibility(View.VISIBLE);
      chatActivity.blockedText.setText(chatActivity.getString(R.string.you_are_blocked));
    } else {
      chatActivity.inputLayout.setVisibility(View.VISIBLE);
      chatActivity.blockedText.setVisibility(View.GONE);
    } 
  }
  
  public BlockedByTargetCallback(ChatActivity activity) {
    this.activity = activity;
  }
}

package app.home.connections.callbacks;

import android.view.View;

import app.util.ActivityNavigator;
import com.belvemex.app.home.connections.ChatActivity;

/**
 * Opens the profile of the user being chatted with; the target user is read at click time.
 */
public final class ChatHeaderClickListener implements View.OnClickListener {
  
  public final ChatActivity activity;
  
  /**
   * Opens the target user's profile from the chat screen, passing false to the navigator.
   */
  public final void onClick(View view) {
    ChatActivity chatActivity = this.activity;
    ActivityNavigator.openProfile(chatActivity, chatActivity.targetUser, false);
  }
  
  public ChatHeaderClickListener(ChatActivity activity) {
    this.activity = activity;
  }
}

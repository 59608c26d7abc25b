/*
 * Toggles the chat's attachment panel on click. Closing hides the panel and restores the
 * multimedia icon. Opening shows the panel with the keyboard icon and hides the soft keyboard and
 * the emoji popup. It then rebuilds the photo list and adapter, asks for storage and camera
 * permissions and lays the photos out in a three-column vertical grid.
 */
package app.home.connections.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;
import com.greysonparrelli.permiso.Permiso;

import app.ui.adapters.PhotoAdapter;
import app.ui.adapters2.SpacingItemDecoration;

import java.util.ArrayList;

public final class AttachmentToggleListener implements View.OnClickListener {
    public final ChatActivity activity;

    public AttachmentToggleListener(ChatActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A visible panel means this click closes it, and nothing after the return runs.
        if (activity.attachmentPanel.getVisibility() == View.VISIBLE) {
            activity.attachmentPanel.setVisibility(View.GONE);
            activity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
            return;
        }
        activity.attachmentPanel.setVisibility(View.VISIBLE);
        activity.attachmentButton.setImageResource(R.drawable.ic_chat_control_action_keyboard);
        activity.hideKeyboard(view);
        if (activity.emojiPopup.isShowing()) {
            activity.emojiPopup.dismiss();
        }

        // A fresh list and adapter replace those from any earlier open, so each open starts with
        // an empty photo list before loadMedia runs.
        activity.photoList = new ArrayList<>();

        activity.photoAdapter = new PhotoAdapter(activity, activity.photoList);
        // Permiso is bound to this activity before the permission request below is made.
        Permiso.getInstance().setActivity(activity);
        activity.loadMedia(true, false);
        ChatStoragePermissionListener callback = new ChatStoragePermissionListener(activity);
        Permiso.getInstance().requestPermissions(callback, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // The permission button repeats the same request through its own listener.
        activity.mediaPermissionButton.setOnClickListener(new StoragePermissionClickListener(activity));
        activity.photosRecyclerView.setAdapter(activity.photoAdapter);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(activity, R.dimen.item_offset);
        // The spacing decoration is added on the first open only, so repeated opens keep the spacing.
        if (activity.photosRecyclerView.getItemDecorationCount() == 0) {
            activity.photosRecyclerView.addItemDecoration(itemDecoration);
        }
        activity.photosRecyclerView.setBackgroundResource(R.color.white);
        activity.photosRecyclerView.setBackgroundColor(Color.WHITE);
        activity.photosRecyclerView.setLayoutManager(layoutManager);
    }
}

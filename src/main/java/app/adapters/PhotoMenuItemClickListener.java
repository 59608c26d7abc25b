/*
 * Handles the two photo popup menu items for one slot. Set-as-default either shows a toast saying
 * the slot already holds the avatar, or opens a confirmation dialog wired to
 * SetAvatarClickListener. Delete always opens a confirmation dialog wired to
 * DeletePhotoClickListener. Both dialogs share one message layout and are non-cancelable, so only
 * their own buttons close them. The chosen action runs only when OK is tapped.
 */
package app.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belvemex.app.R;

import app.model.AppUser;
import app.util.ProfileUtils;

public final class PhotoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public PhotoMenuItemClickListener(MyPhotosAdapter photosAdapter, AppUser user, int position) {
        this.adapter = photosAdapter;
        this.profile = user;
        this.position = position;
    }

    public final MyPhotosAdapter adapter;
    public final AppUser profile;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MyPhotosAdapter photosAdapter = this.adapter;
        AppUser user = this.profile;
        int position = this.position;
        // Returning true tells the PopupMenu the click was consumed; only unknown item ids fall
        // through and return false.
        boolean handled = true;

        switch (menuItem.getItemId()){
            case R.id.makeDefault:
                // Comparing with the stored avatar index skips the dialog when nothing would
                // change; for example, avatar 2 and position 2 just shows the toast.
                if (user.getAvatarPosition()==position){
                    ProfileUtils.
                            showStatusToast(photosAdapter.activity,
                                    photosAdapter.activity.getString(R.string.chosen_as_default), false);
                }
                else {
                    final Dialog dialog = new Dialog(photosAdapter.activity);
                    // Because the dialog is non-cancelable, back and outside taps do not close it,
                    // so the OK or cancel listener must dismiss it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_message);
                    // Transparent window background and full-screen size let
                    // the layout draw its own frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView dialogInfoTxt = dialog.findViewById(R.id.info_txt);
                    TextView dialogOkBtn = dialog.findViewById(R.id.btn_ok);
                    TextView dialogCancelBtn = dialog.findViewById(R.id.btn_cancel);

                    dialogInfoTxt.setText(photosAdapter.activity.getString(R.string.set_as_profile));

                    // The OK listener dismisses this dialog, saves the new avatar index and then
                    // notifies the activity.
                    dialogOkBtn.setOnClickListener(new SetAvatarClickListener(photosAdapter, dialog, user, position));

                    dialogCancelBtn.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                }
                break;
            case R.id.delete:

                // Same dialog setup as above; only the message text and the button listeners
                // differ.
                final Dialog dialog = new Dialog(photosAdapter.activity);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_message);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView dialogInfoTxt = dialog.findViewById(R.id.info_txt);
                TextView dialogOkBtn = dialog.findViewById(R.id.btn_ok);
                TextView dialogCancelBtn = dialog.findViewById(R.id.btn_cancel);
                dialogInfoTxt.setText(photosAdapter.activity.getString(R.string.are_you_sure_delete));
                // Deletion runs only after confirmation, and the listener dismisses the dialog
                // before acting.
                dialogOkBtn.setOnClickListener(new DeletePhotoClickListener(photosAdapter, dialog, user, position));
                dialogCancelBtn.setOnClickListener(new CancelDialogClickListener(dialog));
                dialog.show();
                break;
            default:
                handled = false;
                break;

        }
       return handled;
    }
}

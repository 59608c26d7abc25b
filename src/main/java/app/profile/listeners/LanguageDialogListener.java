/*
 * Opens a non-cancelable language list dialog on the edit screen. Each click builds a fresh item
 * list and LanguageAdapter and stores both on the activity, replacing any left from an earlier
 * opening. Other code reading activity.itemList or activity.languageAdapter therefore sees this
 * dialog's data. The list is filled from ProfileUtils.getLanguageOptions.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.LanguageAdapter;
import app.util.DialogHelper;
import app.util.ProfileUtils;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.ArrayList;

public final class LanguageDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public LanguageDialogListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit_lang);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This cancel image is the only control wired here; there is no OK button, and back
        // presses or outside taps don't close the dialog.
        ImageView cancelBtn = dialog.findViewById(R.id.btn_cancel);
        RecyclerView recyclerView = dialog.findViewById(R.id.profession_rcv);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.itemList = new ArrayList<>();
        activity.languageAdapter = new LanguageAdapter(activity, activity.itemList);
        recyclerView.setAdapter(activity.languageAdapter);
        // Keeps up to 12 offscreen rows bound instead of rebinding them on scroll.
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        activity.itemList.clear();
        activity.itemList.addAll(ProfileUtils.getLanguageOptions());
        // Tells the adapter that rows changed once the options have been added to the list it was
        // built with.
        activity.languageAdapter.notifyDataSetChanged();

        cancelBtn.setOnClickListener(new DismissProfileDialogClickListener(dialog));
        dialog.show();
    }

}

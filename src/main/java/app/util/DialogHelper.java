package app.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.List;
import java.util.Map;

import app.model.AppUser;

/**
 * Helpers the dialogs and lists share: the dialog window, row inflation and picker intents.
 */
public final class DialogHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DialogHelper() {
    }

    /** Gives the dialog window a plain background colour and the given size. */
    public static void setupDialogWindow(int color, Window window, Dialog dialog, int width, int height) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        // The colour goes on the given window and the size on the dialog's own window. Both steps
        // act on the same window only when window is dialog.getWindow().
        dialog.getWindow().setLayout(width, height);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The parent's context is used, so the row is inflated with the parent's theme. The root
        // and attachToRoot values go to LayoutInflater unchanged.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Saves the edited profile, shows it again on the edit screen and closes the dialog. */
    public static void saveProfile(AppUser profile, Dialog dialog, EditProfileActivity activity) {
        // saveEventually queues the save until the network allows it. loadProfile therefore shows
        // the local edits even before the server has them.
        profile.saveEventually();
        activity.loadProfile();
        dialog.dismiss();
    }

    /** Adds the label under its key to the list and returns the string of nextRes. */
    public static String addEntry(EditProfileActivity activity, String key, String label, List<Map<String, String>> list, int nextRes) {
        list.add(activity.singleEntryMap(key, label));
        // The returned text comes from the activity's resources, not from the application context.
        return activity.getString(nextRes);
    }

    /** An intent for the action with the given MIME type, such as a content picker. */
    public static Intent intentOfType(String action, String type) {
        return new Intent(action).setType(type);
    }

    /** The app's string for the resource id. */
    public static String getString(int res) {
        // This needs Application.onCreate to have run, because getInstance() is null before then.
        return com.belvemex.app.app.Application.getInstance().getBaseContext().getString(res);
    }

    /** Shows the list's empty state: the title, the string of briefRes and the image. */
    public static void showEmptyState(int briefRes, app.home.connections.callbacks.FavoritesFragment fragment, String title, int imageRes) {
        fragment.showEmptyState(title, getString(briefRes), imageRes);
    }

    /**
     * Does the same as the favorites overload, for the visitors list.
     */
    public static void showEmptyState(int briefRes, app.home.connections.callbacks.VisitorsFragment fragment, String title, int imageRes) {
        fragment.showEmptyState(title, getString(briefRes), imageRes);
    }
}

package com.belvemex.app.components.dialog;

import android.content.Context;

import com.belvemex.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet the filter screens are built in (FilterDialogClickListener): the caller sets
 * its content, expands it through the behavior and shows it.
 */
public class FilterBottomSheetDialog extends BottomSheetDialog {

    public FilterBottomSheetDialog(Context context) {
        // Every filter sheet gets the app's bottom sheet theme, so all the filter screens look the
        // same.
        super(context, R.style.AppBottomSheetDialogTheme);
    }
}

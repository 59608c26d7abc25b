package com.belvemex.app.home.nearby;

import com.belvemex.app.components.dialog.FilterBottomSheetDialog;

/**
 * Holds the nearby filter sheet while it is shown: FilterDialogClickListener builds the sheet into
 * dialog, and the sheet's listeners close it through this holder.
 */
public class NearbyFilterSheet {
    /**
     * This is null until FilterDialogClickListener builds the sheet.
     */
    public FilterBottomSheetDialog dialog;
}

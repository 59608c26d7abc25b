/*
 * Concrete edit-profile binding. It collects the layout's views into an 11-slot array with
 * mapBindings, using viewIdToIndex to place each view id, and passes the slots to
 * BaseEditProfileBinding. The root ScrollView, kept in slot 0, is stored here. The layout has no
 * binding variables, so dirtyFlags only tracks whether a rebind is pending: the constructor and
 * invalidateAll set it to 1 and request a rebind, and executeBindings clears it. Access to
 * dirtyFlags is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.belvemex.app.R;

public class EditProfileBinding extends BaseEditProfileBinding {

    @NonNull
    public final ScrollView rootScrollView;

    /**
     * Starts at -1 and is set to 1 by the constructor before the first requestRebind() call.
     */
    public long dirtyFlags = -1;
    // Maps view ids to their slots in the bound views array
    public static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 to 10 come from this table, and slot 0 is read as the root ScrollView. For
        // example, R.id.btnSave is slot 8, and objectArray[8] becomes saveButton.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.support, 1);
        viewIdToIndex.put(R.id.edtName, 2);
        viewIdToIndex.put(R.id.edtEmail, 3);
        viewIdToIndex.put(R.id.textDateOfBirt, 4);
        viewIdToIndex.put(R.id.selectDob, 5);
        viewIdToIndex.put(R.id.textGender, 6);
        viewIdToIndex.put(R.id.genderLl, 7);
        viewIdToIndex.put(R.id.btnSave, 8);
        viewIdToIndex.put(R.id.profile_pic, 9);
        viewIdToIndex.put(R.id.select_pic, 10);
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapViews(bindingComponent, root));
    }
    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        // The casts must agree with the view types in the layout, or construction throws
        // ClassCastException; slot 3 (R.id.edtEmail) is passed as dateOfBirthValue.
        super(bindingComponent, root, 0, (Button) objectArray[8], (TextView) objectArray[3], (EditText) objectArray[2], (ImageView) objectArray[7], (de.hdodenhof.circleimageview.CircleImageView) objectArray[9], (ImageView) objectArray[5], (ImageView) objectArray[10], (ImageView) objectArray[1], (TextView) objectArray[4], (TextView) objectArray[6]);
        this.rootScrollView = (ScrollView) objectArray[0];
        // Clears the tag on the root ScrollView after mapBindings has read it.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so that it can be found from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private static Object[] mapViews(DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten ids in viewIdToIndex. The null argument
        // means there are no included layouts.
        return mapBindings(bindingComponent, root, 11, null, viewIdToIndex);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no binding variables, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction or invalidateAll until the next executeBindings
            // resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

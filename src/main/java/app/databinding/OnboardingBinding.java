/*
 * Concrete onboarding binding. It uses mapBindings with an 8-slot array and viewIdToIndex to find
 * the layout's views and passes them to BaseOnboardingBinding. Slot 0, the root ScrollView, is
 * kept here. Without binding variables, dirtyFlags only marks a pending rebind: it is set to 1 by
 * the constructor and invalidateAll and cleared by executeBindings, always under a lock on this
 * object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.belvemex.app.R;

public class OnboardingBinding extends BaseOnboardingBinding {

    @NonNull
    public final ScrollView rootScrollView;

    /**
     * Starts at -1 and is set to 1 by the constructor before the first requestRebind() call.
     */
    public long dirtyFlags = -1;
    // Maps view ids to their slots in the bound views array
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Slots 1 to 7 come from here, and slot 0 holds the root. For example, R.id.btnNext is 7
        // and becomes nextButton, and R.id.Skip is 1 and becomes skipText.
        viewIdToIndex.put(R.id.Skip, 1);
        viewIdToIndex.put(R.id.support, 2);
        viewIdToIndex.put(R.id.textView4, 3);
        viewIdToIndex.put(R.id.imageLl, 4);
        viewIdToIndex.put(R.id.circleImageView, 5);
        viewIdToIndex.put(R.id.imageSelectPicture, 6);
        viewIdToIndex.put(R.id.btnNext, 7);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapViews(bindingComponent, root));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        // Each cast must match the layout's view type, or construction fails with
        // ClassCastException. Slots 2 and 3 are passed as supportImage and titleText.
        super(bindingComponent, root, 0, (TextView) objectArray[1], (Button) objectArray[7], (de.hdodenhof.circleimageview.CircleImageView) objectArray[5], (RelativeLayout) objectArray[4], (Button) objectArray[6], (ImageView) objectArray[2], (TextView) objectArray[3]);
        this.rootScrollView = (ScrollView) objectArray[0];
        this.rootScrollView.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding, so later lookups from the
        // view return this object.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private static Object[] mapViews(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus seven mapped ids. The null argument means there are
        // no included layouts.
        return mapBindings(bindingComponent, root, 8, null, viewIdToIndex);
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
        // Has no variables, so any id returns true and nothing changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

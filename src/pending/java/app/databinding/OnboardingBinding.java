package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvemex.app.R;

public class OnboardingBinding extends BaseOnboardingBinding {

    @NonNull
    public final ScrollView rootScrollView;

    /**
     * Starts at -1 and is set to 1 by the constructor before the first g() call.
     */
    public long dirtyFlags = -1;
    // Maps view ids to their slots in the bound views array
    public static final SparseIntArray viewIdToIndex;
    static {
        // The index of each id is its slot in the array filled by mapViews. Slot 0 is the root
        // ScrollView.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Skip, 1);
        viewIdToIndex.put(R.id.support, 2);
        viewIdToIndex.put(R.id.textView4, 3);
        viewIdToIndex.put(R.id.imageLl, 4);
        viewIdToIndex.put(R.id.circleImageView, 5);
        viewIdToIndex.put(R.id.imageSelectPicture, 6);
        viewIdToIndex.put(R.id.btnNext, 7);
    }

    public OnboardingBinding(d.l.c_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapViews(bindingComponent, root));
    }
    private OnboardingBinding(d.l.c_2 bindingComponent, View root, Object[] objectArray) {
        // Casts by slot. For example, slot 1 (Skip) becomes skipText and slot 7 (btnNext) becomes
        // nextButton. Keep this in step with the map.
        super(bindingComponent, root, 0, (TextView) objectArray[1], (Button) objectArray[7], (de.hdodenhof.circleimageview.CircleImageView) objectArray[5], (RelativeLayout) objectArray[4], (Button) objectArray[6], (ImageView) objectArray[2], (TextView) objectArray[3]);
        this.rootScrollView = (ScrollView) objectArray[0];
        this.rootScrollView.setTag(null);
        // Stores the binding on the root view so it can be found from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        g();
    }

    private static Object[] mapViews(d.l.c_2 bindingComponent, @NonNull View root) {
        // Size 8 is the highest slot, 7, plus one.
        Object[] objectArray = new Object[8];
        ViewDataBinding.e(bindingComponent, root, objectArray, viewIdToIndex, true);
        return objectArray;
    }

    @Override
    public void a() {
        synchronized (this) {
            // Clears all dirty flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            // Returns true while any flag bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

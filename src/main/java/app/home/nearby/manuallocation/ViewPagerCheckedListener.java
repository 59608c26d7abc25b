/*
 * Switches the fragment's view pager from a toggle: unchecked shows page 0 and checked shows page
 * 1, whether the change came from the user or from code.
 */
package app.home.nearby.manuallocation;

import android.widget.CompoundButton;

import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;

public final class ViewPagerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NearbyUsersFragment fragment;

    public ViewPagerCheckedListener(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(!isChecked) this.fragment.viewPager.setCurrentItem(0);
        else this.fragment.viewPager.setCurrentItem(1);
    }
}

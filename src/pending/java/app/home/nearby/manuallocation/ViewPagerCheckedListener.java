package app.home.nearby.manuallocation;

import android.widget.CompoundButton;

/**
 * Unchecked shows page 0, checked shows page 1, so the pager must have at least two pages.
 */
public final class ViewPagerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NearbyFragment fragment;

    public ViewPagerCheckedListener(NearbyFragment dialogMatchList) {
        this.fragment = dialogMatchList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(!isChecked) this.fragment.viewPager.setCurrentItem(0);
        else this.fragment.viewPager.setCurrentItem(1);
    }
}

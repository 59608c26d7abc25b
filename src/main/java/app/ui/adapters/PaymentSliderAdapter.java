/*
 * ViewPager adapter that shows one payment slide per PaymentItem, each inflated from
 * item_payment_slider. A NORMAL item gets a sentence made from the you_need string, the amount and
 * the label, with the amount in bold. A PREMIUM item shows only its label. Both show the current
 * user's profile image, and every item shows its badge. The page inflated last is kept in
 * currentView, and destroyItem removes the pages the pager hands back.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.belvemex.app.R;
import com.belvemex.app.model.item.PaymentItem;
import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.List;

public class PaymentSliderAdapter extends PagerAdapter {
    public Context context;
    /**
     * Holds the page inflated by the latest instantiateItem call; it is overwritten for each new
     * page.
     */
    public View currentView;
    public List<PaymentItem> items;

    public PaymentSliderAdapter(Context context, List<PaymentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The key object is the page view itself, so it can be removed from the container
        // directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        if (layoutInflater != null) {
            currentView = layoutInflater.inflate(R.layout.item_payment_slider, viewGroup, false);
        }
        PaymentItem item = items.get(position);
        TextView titleText = (TextView) currentView.findViewById(R.id.title);
        ImageView avatarImage = (ImageView) currentView.findViewById(R.id.avatar);
        ImageView badgeImage = (ImageView) currentView.findViewById(R.id.popularity_promoBadgeRight);
        if (item.type.equals("NORMAL")) {
            // For example, with you_need text "You need", amount 50 and label "coins", the title
            // reads "You need 50 coins".
            String format = String.format("%s %s %s", new Object[]{context.getString(R.string.you_need), item.amount, item.label});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            // The span covers the first occurrence of the amount text.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), format.indexOf(item.amount), format.indexOf(item.amount) + String.valueOf(item.amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(spannableStringBuilder);
            ProfileUtils.loadProfileImage(avatarImage, AppUser.getCurrent());
        } else if (item.type.equals("PREMIUM")) {
            titleText.setText(item.label);
            ProfileUtils.loadProfileImage(avatarImage, AppUser.getCurrent());
        }
        // The badge is set for every item type; a type other than NORMAL or PREMIUM leaves the
        // title and avatar as inflated.
        badgeImage.setImageResource(item.badgeResId);
        // The page is added to the container and also returned as its key, which isViewFromObject
        // matches by identity.
        viewGroup.addView(currentView);
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

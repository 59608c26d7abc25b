package app.home.payments.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.i_2;
import f.b.a.a.k_2;
import f.b.a.a.l_2;

import java.util.List;

public class SubscriptionListener implements l_2 {

    public final PaymentsActivity activity;

    public SubscriptionListener(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2 billingResult, List<k_2> list) {
        if (billingResult.a_4 == 0) {
            if (list.size() > 0) {
                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.addProducts(list, (k_2) list.get(0));
                        activity.showProductList(true);
                    }
                }, 2000L);
            } else {
                activity.showProductList(false);
                activity.imageView.setImageResource(R.drawable.ic_badge_feature_premium);
                activity.titleText.setText(R.string.no_subs_found);
                activity.briefText.setText(R.string.no_subs_found_explain);
            }
        } else {
            activity.showProductList(false);
            activity.imageView.setImageResource(R.drawable.ic_close);
            activity.titleText.setText(R.string.error_ocurred);
            activity.briefText.setText(R.string.error_try_again_later);
        }
    }

}

package app.home.payments.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.i_2;
import f.b.a.a.l_2;

import java.util.List;

/**
 * Listens for availability of subscriptions to show
 * for purchase in the app
 */
public final class SubscriptionQueryListener implements l_2 {

    public final PaymentsActivity activity;

    public SubscriptionQueryListener(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    @Override
    public final void a(i_2 billingResult, List products) {
        PaymentsActivity paymentsActivity = this.activity;

        if (billingResult.a_4 == 0) {
            if (products.size() > 0) {
                paymentsActivity.handler.postDelayed(new ProductsLoadedRunnable(paymentsActivity, products), 2000);
            } else {
                paymentsActivity.showProductList(false);

                paymentsActivity.imageView.setImageResource(R.drawable.ic_badge_feature_premium);
                paymentsActivity.titleText.setText(R.string.no_subs_found);
                paymentsActivity.briefText.setText(R.string.no_subs_found_explain);
            }
        } else {
            paymentsActivity.showProductList(false);

            paymentsActivity.imageView.setImageResource(R.drawable.ic_close);
            paymentsActivity.titleText.setText(R.string.error_ocurred);
            paymentsActivity.briefText.setText(R.string.error_try_again_later);
        }
    }
}

/*
 * Gives the same three outcomes as SubscriptionListener for a product details query, but hands the
 * non-empty case to ProductsLoadedRunnable, which also clears the activity's current products
 * before adding the new ones. Response code 0 is OK; an empty list leaves the list hidden with the
 * no-subscriptions texts, and any other code shows the error texts.
 */
package app.home.payments.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

/**
 * Listens for availability of subscriptions to show
 * for purchase in the app
 */
public final class SubscriptionQueryListener implements ProductDetailsResponseListener {

    public final PaymentsActivity activity;

    public SubscriptionQueryListener(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List products) {
        PaymentsActivity paymentsActivity = this.activity;

        if (billingResult.getResponseCode() == 0) {
            if (products.size() > 0) {
                // Posted with a 2000 ms delay on the activity's handler; the non-empty check makes
                // the runnable's get(0) call safe.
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

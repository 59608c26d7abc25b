/*
 * Handles a product details query result and updates the payments screen in one of three ways.
 * With products, it waits 2000 ms on the activity's handler, then adds them with the first one
 * passed alongside and shows the list. With an OK result but no products, it hides the list and
 * shows a premium badge with a no-subscriptions message; any other result hides the list and shows
 * a close icon with an error message.
 */
package app.home.payments.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public class SubscriptionListener implements ProductDetailsResponseListener {

    public final PaymentsActivity activity;

    public SubscriptionListener(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult.getResponseCode() == 0) {
            if (list.size() > 0) {
                // The size check above guarantees that list.get(0) exists when this delayed
                // runnable runs.
                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.addProducts(list, (ProductDetails) list.get(0));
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

/*
 * Runnable that swaps the activity's product list for a loaded one: it clears the current
 * products, adds the new list with its first entry passed alongside to addProducts, then shows the
 * list. It reads element 0, so it must only run with a non-empty list, which
 * SubscriptionQueryListener checks.
 */
package app.home.payments.callbacks;

import com.belvemex.app.home.payments.PaymentsActivity;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Replaces the products in the purchase activity
 * with the loaded ones and shows the list
 */
public final class ProductsLoadedRunnable implements Runnable {

    public final PaymentsActivity activity;
    public final List products;

    public ProductsLoadedRunnable(PaymentsActivity paymentsActivity, List products) {
        this.activity = paymentsActivity;
        this.products = products;
    }

    @Override
    public final void run() {
        PaymentsActivity paymentsActivity = this.activity;
        List products = this.products;

        paymentsActivity.products.clear();
        paymentsActivity.addProducts(products, (ProductDetails) products.get(0));
        paymentsActivity.showProductList(true);
    }
}

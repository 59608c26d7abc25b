/*
 * Handles a tap anywhere on a payment product row's box with the same steps as the radio listener,
 * so both targets select the row. Either one stores the product on the PaymentsActivity, posts an
 * AdapterRefresher and enables the purchase button.
 */
package app.ui.adapters;

import android.view.View;

import com.belvemex.app.home.payments.PaymentsActivity;
import com.android.billingclient.api.ProductDetails;

import app.home.payments.callbacks.AdapterRefresher;

public final class PaymentRowClickListener implements View.OnClickListener {
    public final PaymentAdapter.ProductHolder holder;

    public PaymentRowClickListener(PaymentAdapter.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PaymentAdapter.ProductHolder holder = this.holder;
        // A row that is not currently bound gives NO_POSITION (-1), which matches no row's checked
        // test.
        PaymentAdapter.selectedPosition = holder.getAdapterPosition();
        PaymentAdapter.ProductHolder.ProductSelectionListener listener = holder.selectionListener;
        ProductDetails product = holder.product;
        PaymentsActivity activity = (PaymentsActivity) listener;
        activity.selectedProduct = product;
        activity.handler.post(new AdapterRefresher(activity));
        activity.purchaseButton.setEnabled(true);
    }
}

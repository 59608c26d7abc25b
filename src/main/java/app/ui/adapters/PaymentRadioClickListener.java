/*
 * Radio-button tap on a payment product row. It writes the row's position to PaymentAdapter's
 * static selectedPosition and stores the row's product as the PaymentsActivity's selectedProduct.
 * It then posts an AdapterRefresher to the activity's handler and enables the purchase button.
 */
package app.ui.adapters;

import android.view.View;

import com.belvemex.app.home.payments.PaymentsActivity;
import com.android.billingclient.api.ProductDetails;

import app.home.payments.callbacks.AdapterRefresher;

public final class PaymentRadioClickListener implements View.OnClickListener {
    public final PaymentAdapter.ProductHolder holder;

    public PaymentRadioClickListener(PaymentAdapter.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PaymentAdapter.ProductHolder holder = this.holder;
        PaymentAdapter.selectedPosition = holder.getAdapterPosition();
        PaymentAdapter.ProductHolder.ProductSelectionListener listener = holder.selectionListener;
        ProductDetails product = holder.product;
        // The holder's listener must be a PaymentsActivity, or this cast throws.
        PaymentsActivity activity = (PaymentsActivity) listener;
        activity.selectedProduct = product;
        activity.handler.post(new AdapterRefresher(activity));
        activity.purchaseButton.setEnabled(true);
    }
}

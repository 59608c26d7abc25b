package app.home.payments.callbacks;

import android.view.View;

import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.h_2;
import f.b.a.a.k_2;

import java.util.ArrayList;

/**
 * Listens for a click on the buy button.
 * Starts the billing flow for the selected product,
 * or disables the button when no product is selected
 */
public final class BuyButtonClickListener implements View.OnClickListener {

    public final PaymentsActivity activity;

    public BuyButtonClickListener(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "offerToken is required for constructing ProductDetailsParams.";
        String str2 = "ProductDetails is required for constructing ProductDetailsParams.";

        PaymentsActivity paymentsActivity = this.activity;
        k_2 productItem = paymentsActivity.selectedProduct;

        if (productItem != null) {
            if (!paymentsActivity.paymentType.equals("3X_POPULAR")) {
                h_2.b.a params = new h_2.b.a();
                params.a(productItem);

                String offerToken = ((k_2.c_2) paymentsActivity.selectedProduct.h.get(0)).a;

                params.b = offerToken;
                f.f.b.b.d.a.T1(params.a, str2);

                f.f.b.b.d.a.T1(params.b, str);

                f.f.c.a.l_2 listOf = new f.f.c.a.l_2<>(new h_2.b(params));
                h_2.a newBuilder = new h_2.a();
                newBuilder.a = new ArrayList<>(listOf);

                h_2 flowParams = newBuilder.a();

                paymentsActivity.billingClient.b(paymentsActivity, flowParams);
            } else {
                h_2.b.a params = new h_2.b.a();
                params.a(productItem);

                f.f.b.b.d.a.T1(params.a, str2);
                f.f.b.b.d.a.T1(params.b, str);

                f.f.c.a.l_2 listOf = new f.f.c.a.l_2<>(new h_2.b(params));
                h_2.a newBuilder = new h_2.a();
                newBuilder.a = new ArrayList<>(listOf);

                h_2 flowParams = newBuilder.a();

                paymentsActivity.billingClient.b(paymentsActivity, flowParams);
            }
        } else {
            paymentsActivity.purchaseButton.setEnabled(false);
        }
    }
}

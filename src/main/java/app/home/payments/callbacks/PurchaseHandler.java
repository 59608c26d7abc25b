/*
 * Receives purchase updates from the billing client and routes each purchased item by its first
 * product id: coin packs go to consumePurchase with their coin count, and the two yearly products
 * are acknowledged with a 365-day listener whose callback saves the premium expiry. A canceled
 * flow and any other failure each show a toast instead, and purchases in any state other than
 * PURCHASED are skipped.
 */
package app.home.payments.callbacks;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.payments.PaymentsActivity;

import app.util.ProfileUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Handles purchases: coin packs are consumed,
 * yearly products are acknowledged
 */
public final class PurchaseHandler implements PurchasesUpdatedListener {

    public final PaymentsActivity activity;

    public PurchaseHandler(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PaymentsActivity paymentsActivity = this.activity;
        // Response code 0 is OK; an OK result with a null list fails this test and falls through
        // to the error toast in the last branch.
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            // Loops until the iterator is exhausted; the else branch returning from the method is
            // the only way out.
            while (true) {
                if (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        int c = 0;
                        // Only the first product of a purchase is examined, so a purchase holding
                        // several products is routed by its first one.
                        String str = purchase.getProducts().get(0);

                        // Maps the product id to a case number; the 300-coin id gives 3, which
                        // consumes 300 coins below. An unknown id gives -1, which matches no case,
                        // so that purchase is neither consumed nor acknowledged.
                        switch (str) {
                            case "halaldate.550.coins":
                                break;
                            case "halaldate.100.coins":
                                c = 1;
                                break;
                            case "halaldate.1.year":
                                c = 2;
                                break;
                            case "halaldate.300.coins":
                                c = 3;
                                break;
                            case "halaldate.1.yearcoins":
                                c = 4;
                                break;
                            default:
                                c = -1;
                                break;
                        }
                        switch (c) {
                            case 0: //550 coins
                                paymentsActivity.consumePurchase(550, purchase);
                                break;
                            case 1: //100 coins
                                paymentsActivity.consumePurchase(100, purchase);
                                break;
                            case 2:
                                // The plain yearly product is acknowledged rather than consumed;
                                // PurchaseRetryListener saves 365 days with flag false once the
                                // acknowledgement returns OK.
                                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                PurchaseRetryListener purchaseRetryListener = new PurchaseRetryListener(paymentsActivity, 365);
                                paymentsActivity.billingClient.acknowledgePurchase(acknowledgeParams, purchaseRetryListener);
                                break;
                            case 3: //300 coins
                                paymentsActivity.consumePurchase(300, purchase);
                                break;
                            case 4:
                                // The yearly product with coins takes the same acknowledgement
                                // path, but PurchaseAckListener saves the 365 days with flag true.
                                AcknowledgePurchaseParams acknowledgeParams2 = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                PurchaseAckListener purchaseAckListener = new PurchaseAckListener(paymentsActivity, 365);
                                paymentsActivity.billingClient.acknowledgePurchase(acknowledgeParams2, purchaseAckListener);
                                break;
                        }
                    }
                } else return;
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Response code 1 means the user canceled the flow.
            ProfileUtils.showStatusToast(paymentsActivity, Application.getInstance().getString(R.string.purchase_canceled), true);
        } else {
            ProfileUtils.showStatusToast(paymentsActivity, Application.getInstance().getString(R.string.error_try_again_later), true);
        }
    }
}

package app.home.payments.callbacks;

import com.android.billingclient.api.Purchase;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.i_2;
import f.f.d.c0.n.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles purchases: coin packs are consumed,
 * yearly products are acknowledged
 */
public final class PurchaseHandler {

    public final PaymentsActivity activity;

    public PurchaseHandler(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    public final void handlePurchases(i_2 billingResult, List list) {
        PaymentsActivity paymentsActivity = this.activity;
        if (billingResult.a_4 == 0 && list != null) {
            Iterator it = list.iterator();
            while (true) {
                int i = 1;
                if (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    int optInt = purchase.c.optInt("purchaseState", 1);
                    int i2 = 4;

                    if (optInt != 4) {
                        i2 = 1;
                    }

                    if (i2 == 1) {
                        int c = 0;
                        ArrayList arrayList = new ArrayList();
                        if (purchase.c.has("productIds")) {
                            JSONArray optJSONArray = purchase.c.optJSONArray("productIds");

                            if (optJSONArray != null) {
                                int i3 = 0;
                                while (i3 < optJSONArray.length()) {
                                    arrayList.add(optJSONArray.optString(i3));
                                    i3 += i;
                                }
                            }
                        } else {
                            if (purchase.c.has("productId")) {
                                String asStr = purchase.c.optString("productId");
                                arrayList.add(asStr);
                            }
                        }

                        String str = (String) arrayList.get(0);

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
                                String yearToken = purchase.a();
                                if (yearToken != null) {
                                    f.b.a.a.a acknowledgeParams = new f.b.a.a.a();
                                    acknowledgeParams.a = yearToken;
                                    PurchaseRetryListener purchaseRetryListener = new PurchaseRetryListener(paymentsActivity, 365);
                                    paymentsActivity.billingClient.a(acknowledgeParams, purchaseRetryListener);
                                    break;
                                } else {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                            case 3: //300 coins
                                paymentsActivity.consumePurchase(300, purchase);
                                break;
                            case 4:
                                String yearCoinsToken = purchase.a();
                                if (yearCoinsToken != null) {
                                    f.b.a.a.a acknowledgeParams2 = new f.b.a.a.a();
                                    acknowledgeParams2.a = yearCoinsToken;
                                    PurchaseAckListener purchaseAckListener = new PurchaseAckListener(paymentsActivity, 365);
                                    paymentsActivity.billingClient.a(acknowledgeParams2, purchaseAckListener);
                                    break;
                                } else {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                        }
                    }
                } else return;
            }
        } else if (billingResult.a_4 == 1) {
            j_2.c(paymentsActivity, Application.getInstance().getString(R.string.purchase_canceled), 1, 1, true);
        } else {
            j_2.c(paymentsActivity, Application.getInstance().getString(R.string.error_try_again_later), 1, 1, true);
        }
    }
}

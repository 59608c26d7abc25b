package com.belvemex.app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.model.AppUser;
import app.ui.adapters.PaymentAdapter;

/** Job 30/31: the store screen lists the products, selects one and buys it through the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PaymentsActivityTest extends ParseTestSupport {

    /** saveEventually needs the network-state permission (granted at install) and a network. */
    @Before
    public void grantNetworkState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the screen for the type and waits for the store's products to be listed. */
    private static PaymentsActivity open(String paymentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentsActivity.class)
                .putExtra("PAYMENT_TYPE", paymentType);
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class, intent).setup().get();
        idleUntil(() -> !activity.products.isEmpty() && activity.productList.getChildCount() == activity.products.size());
        return activity;
    }

    private static TextView row(PaymentsActivity activity, int position, int id) {
        return activity.productList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void clickRow(PaymentsActivity activity, int position) {
        activity.productList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String buyAndWaitForToast(PaymentsActivity activity) {
        ShadowToast.reset();
        activity.purchaseButton.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static AppUser onServer(AppUser user) throws Exception {
        return AppUser.query().get(user.getObjectId());
    }

    @Test
    public void coinPacksAreListedAndAnUnpaidPurchaseDoesNotComplete() throws Exception {
        AppUser user = signUpNewUser();
        PaymentsActivity activity = open("3X_POPULAR");

        RecyclerView list = activity.productList;
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertEquals("300 credits", row(activity, 1, R.id.productListItem_name).getText().toString());
        assertEquals("$4.99", row(activity, 1, R.id.productListItem_details1).getText().toString());
        assertEquals("halaldate.100.coins", activity.selectedProduct.getProductId());
        assertEquals(0, PaymentAdapter.selectedPosition);

        clickRow(activity, 1);
        assertEquals("halaldate.300.coins", activity.selectedProduct.getProductId());

        assertEquals("Purchase canceled", buyAndWaitForToast(activity));
        assertEquals(0, onServer(user).getCredit());
    }

    @Test
    public void aPaidCoinPackIsConsumedAndCredited() throws Exception {
        AppUser user = signUpNewUser();
        PaymentsActivity activity = open("3X_POPULAR");
        clickRow(activity, 2);

        BillingClient.completeNextPurchaseForTest();
        assertEquals("550 credits added to your account", buyAndWaitForToast(activity));
        assertEquals(550, onServer(user).getCredit());
    }
}

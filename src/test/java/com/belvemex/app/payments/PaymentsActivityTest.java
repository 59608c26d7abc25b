/*
 * Tests the store screen, PaymentsActivity. The class qualifier gives a tall screen so the whole
 * product list can be laid out. open starts the screen with a PAYMENT_TYPE extra and waits until
 * every product has a row. Rows are selected by clicking their item views. buy clicks purchase,
 * polls the server copy of the user for an expected credit and returns the toast text.
 * BillingClient.completeNextPurchaseForTest is called before buy when the purchase should succeed;
 * without it the purchase ends as canceled.
 */
package com.belvemex.app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.payments.PaymentsActivity;
import com.parse.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.model.AppUser;

/** Job 30/31: the store screen lists the products, selects one and buys it through the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PaymentsActivityTest extends ParseTestSupport {

    /** Opens the screen for the type and waits for the store's products to be listed. */
    private static PaymentsActivity open(String paymentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentsActivity.class)
                .putExtra("PAYMENT_TYPE", paymentType);
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class, intent).setup().get();
        // Waits until the products are loaded and the list shows one child per product. Only then
        // does findViewHolderForAdapterPosition find a holder for every row.
        idleUntil(() -> !activity.products.isEmpty() && activity.productList.getChildCount() == activity.products.size());
        return activity;
    }

    /**
     * Looks up a view inside the row at an adapter position. The holder exists only for rows that
     * are laid out, which open made sure of.
     */
    private static TextView row(PaymentsActivity activity, int position, int id) {
        return activity.productList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void clickRow(PaymentsActivity activity, int position) {
        activity.productList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks Buy, waits for the user's credit on the server (if given), then for the toast. */
    private static String buy(PaymentsActivity activity, AppUser user, int credit) {
        // Clears earlier toasts so the wait below sees only the toast this purchase ends with.
        ShadowToast.reset();
        activity.purchaseButton.performClick();
        // A null user skips the credit wait; it is passed when no credit change is expected.
        if (user != null) {
            idleUntil(() -> onServer(user).getCredit() == credit);
        }
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // The toast has its own view, so its text is read from the message TextView inside it.
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static AppUser onServer(AppUser user) {
        try {
            // Fetches the user fresh by id, so credit and premium are checked on the saved record,
            // not the local object.
            return AppUser.query().get(user.getObjectId());
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void coinPacksAreListedAndAnUnpaidPurchaseDoesNotComplete() throws Exception {
        AppUser user = signUpNewUser();
        PaymentsActivity activity = open("3X_POPULAR");

        RecyclerView list = activity.productList;
        // Four items are listed for 3X_POPULAR. The one at position 3 has view type 1, while
        // positions 0 to 2 are clicked as products in these tests.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertEquals("300 credits", row(activity, 1, R.id.productListItem_name).getText().toString());
        assertEquals("$4.99", row(activity, 1, R.id.productListItem_details1).getText().toString());
        // Before any click, row 0 (the 100-coin pack) is selected and its radio is checked.
        assertEquals("halaldate.100.coins", activity.selectedProduct.getProductId());
        assertTrue(((RadioButton) activity.productList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.productListItem_radio)).isChecked());

        clickRow(activity, 1);
        // Clicking row 1 moves the selection to the 300-coin pack shown in that row.
        assertEquals("halaldate.300.coins", activity.selectedProduct.getProductId());

        // No completion was arranged, so the store reports a cancel and the server credit stays 0.
        assertEquals("Purchase canceled", buy(activity, null, 0));
        assertEquals(0, onServer(user).getCredit());
    }

    @Test
    public void aPaidCoinPackIsConsumedAndCredited() throws Exception {
        AppUser user = signUpNewUser();
        PaymentsActivity activity = open("3X_POPULAR");
        clickRow(activity, 2);

        // Makes the store complete the next purchase, so the pack at row 2 is paid, consumed and
        // credited.
        BillingClient.completeNextPurchaseForTest();
        // The pack at row 2 is worth 550 credits. buy waits for that amount on the server before
        // reading the toast.
        assertEquals("550 credits added to your account", buy(activity, user, 550));
    }

    @Test
    public void aPaidYearWithCoinsMakesThePremiumForAYearAndCredits() throws Exception {
        AppUser user = signUpNewUser();
        PaymentsActivity activity = open("ADD_EXTRA_SHOWS");
        // ADD_EXTRA_SHOWS lists three items, and the one-year product is selected first.
        assertEquals(3, activity.productList.getAdapter().getItemCount());
        assertEquals("halaldate.1.year", activity.selectedProduct.getProductId());
        clickRow(activity, 1);
        // The user starts without premium, so the checks after the purchase show a change.
        assertFalse(user.isPremium());

        BillingClient.completeNextPurchaseForTest();
        // One purchase both sets premium and adds 1300 credits; both are checked below.
        assertEquals("You are premium now", buy(activity, user, 1300));
        AppUser saved = onServer(user);
        assertEquals(1300, saved.getCredit());
        // The number of whole days until premium ends, from integer division of the millisecond
        // gap by 86,400,000. A one-year premium saved a moment ago gives about 365.
        long days = (saved.getDate("premium").getTime() - new Date().getTime()) / 86400000L;
        // The range 364 to 366 allows for the truncation, a leap year and the time between saving
        // and reading.
        assertTrue("premium ends in " + days + " days", days >= 364 && days <= 366);
        assertTrue(saved.isPremium());
    }
}

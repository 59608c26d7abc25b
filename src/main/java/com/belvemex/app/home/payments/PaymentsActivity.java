/*
 * Shows a screen of Google Play Billing products and handles buying them. onCreate binds the views
 * and starts in a loading state. It fills a one-item carousel, builds the BillingClient with a
 * PurchaseHandler listener, then connects through startBillingConnection. The PAYMENT_TYPE extra
 * decides which products are queried, and SubscriptionQueryListener receives the results;
 * addProducts fills the products list that PaymentAdapter renders. The public fields are the state
 * shared with the callback classes, each of which is given this activity. consumePurchase consumes
 * a bought item asynchronously, and savePremiumExpiry writes a premium expiry date, and optionally
 * credits, to the current Parse user.
 */
package com.belvemex.app.home.payments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.model.item.PaymentItem;
import app.model.AppUser;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import app.home.payments.callbacks.AdapterRefresher;
import app.home.payments.callbacks.BuyButtonClickListener;
import app.home.payments.callbacks.CoinCreditor;
import app.home.payments.callbacks.PremiumSaveCallback;
import app.home.payments.callbacks.PurchaseHandler;
import app.home.payments.callbacks.SubscriptionQueryListener;
import app.tasks.ParseCallbacks;
import app.ui.adapters.PaymentAdapter;
import app.ui.adapters.PaymentSliderAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Displays products list for purchase
 */
@SuppressWarnings("ALL")
public class PaymentsActivity extends AppCompatActivity implements PaymentAdapter.ProductHolder.ProductSelectionListener {

    public static final int DEFAULT_CODE = 0;


    /**
     * Read from the PAYMENT_TYPE intent extra; the value "3X_POPULAR" selects the in-app coin
     * packs and any other value selects the yearly subscriptions.
     */
    public String paymentType;
    public Toolbar toolbar;

    public TextView productListTitle;


    public AppCompatButton purchaseButton;


    public RecyclerView productList;


    /**
     * Built over the same products list instance, so appending to products and refreshing the
     * adapter is enough to show new items.
     */
    public PaymentAdapter productAdapter;

    public PaymentSliderAdapter sliderAdapter;

    /**
     * The same list instance is given to sliderAdapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    public ArrayList<PaymentItem> carouselItems;
    public ViewPager carouselPager;


    /**
     * Shown only when billing setup fails, through showProductList(false).
     */
    public LinearLayout emptyView;

    /**
     * Visible from onCreate and hidden once products are shown.
     */
    public LinearLayout emptyLayout;


    public TextView briefText;

    public TextView titleText;

    public ImageView imageView;


    /**
     * Main holder for list of products available for purchase
     */
    public List<ProductDetails> products;

    /**
     * The selected credit plan to purchase
     */

    public ProductDetails selectedProduct;

    /**
     * Holds the current user details
     */
    public AppUser user;

    /**
     * Created in onCreate before startBillingConnection runs; consumePurchase and the query calls
     * all depend on it being set.
     */
    public BillingClient billingClient;


    /**
     * Created in onCreate, so it is bound to the looper of the main thread.
     */
    public Handler handler;


    /**
     * Visible from onCreate until showProductList hides it, whatever the outcome of billing setup.
     */
    public LinearLayout loadingView;
    /**
     * Page change listener for the carousel
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Builds consume params from the purchase token. Consumption runs asynchronously, so the
     * outcome is delivered to CoinCreditor, which gets this activity and resultCode. Consuming an
     * in-app product is what lets Play sell it again.
     */
    public void consumePurchase(int resultCode, Purchase purchase) {
        // Generate consume action
        final ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        CoinCreditor consumeListener = new CoinCreditor(this, resultCode);
        billingClient.consumeAsync(consumeParams, consumeListener);

    }

    /**
     * The expiry starts from now. For example, planDays 30 gives now plus 30 days and 365 gives
     * now plus 12 months; any other value leaves the expiry at the current time.
     */
    public void savePremiumExpiry(int planDays, boolean addCredits) {
        final Calendar expiry = Calendar.getInstance();
        if (planDays == 7) {
            expiry.add(Calendar.DAY_OF_WEEK, 7);
        } else if (planDays == 30) {
            expiry.add(Calendar.DATE, 30);
        } else if (planDays == 365) {
            expiry.add(Calendar.MONTH, 12);
        }
        // Stores a Date under the "premium" key of the user object.
        user.put("premium", expiry.getTime());
        // Add subscription coins
        if (addCredits) {
            // Subscription purchases also grant 1300 credits when addCredits is true.
            user.addCredit(1300);
        }

        ParseObject userObject = user;
        PremiumSaveCallback saveCallback = new PremiumSaveCallback(this);
        // saveEventually queues the save so that it is kept even without a network connection, and
        // PremiumSaveCallback is notified once it completes.
        userObject.saveEventually(saveCallback);
    }

    /**
     * Appends to the list without clearing it, with in-app items first and the subscription last.
     * The adapter refresh is posted to the list view so that it runs on the UI thread. For two
     * in-app items and one subscription the list holds 3 entries, and the first in-app item
     * becomes the default selection.
     */
    public final void addProducts(List<ProductDetails> inApps, ProductDetails subscription) {
        // merge in-app and subscription products together
        products.addAll(inApps);
        // The subscription is added even when inApps is empty, so the list has at least one entry
        // before get(0).
        products.add(subscription);

        // Update adapter for new products
        productList.post(new AdapterRefresher(this));

        // select first product on list by default
        selectedProduct = products.get(0);

    }


    public void startBillingConnection() {

        BillingClientStateListener listener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Any code other than 0 (OK) ends the loading state with the empty view, and no
                // products are queried.
                if (billingResult.getResponseCode() != 0) {
                    showProductList(false);
                    return;
                }
                if (!paymentType.equals("3X_POPULAR")) {
                    // Query available coin subscription options
                    QueryProductDetailsParams.Product yearProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("halaldate.1.year").setProductType("subs").build();
                    // Two subscription products are requested together in one query.
                    QueryProductDetailsParams.Product yearCoinsProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("halaldate.1.yearcoins").setProductType("subs").build();
                    ImmutableList<QueryProductDetailsParams.Product> queryProducts = ImmutableList.of(yearProduct, yearCoinsProduct);
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(queryProducts).build();
                    billingClient.queryProductDetailsAsync(params, new SubscriptionQueryListener(PaymentsActivity.this));
                } else {
                    // Query list of in-app product for coin purchases
                    QueryProductDetailsParams.Product smallProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("halaldate.100.coins").setProductType("inapp").build();
                    // Three in-app coin packs are requested in one query; both branches hand their
                    // results to SubscriptionQueryListener.
                    QueryProductDetailsParams.Product mediumProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("halaldate.300.coins").setProductType("inapp").build();
                    QueryProductDetailsParams.Product largeProduct = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("halaldate.550.coins").setProductType("inapp").build();
                    ImmutableList<QueryProductDetailsParams.Product> queryProducts = ImmutableList.of(smallProduct, mediumProduct, largeProduct);
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(queryProducts).build();
                    billingClient.queryProductDetailsAsync(params, new SubscriptionQueryListener(PaymentsActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        billingClient.startConnection(listener);
    }


    /**
     * true hides emptyLayout and shows the list and the buy button. false hides the list and the
     * button and shows emptyView, leaving emptyLayout as it was. Either way the loading view is
     * hidden.
     */
    public final void showProductList(boolean purchasesList) {
        if (purchasesList) {
            emptyLayout.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.VISIBLE);
        } else {
            productList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);


        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        setContentView(R.layout.activity_payments_product_list);

        // Created before any billing callbacks can run.
        handler = new Handler();

        // Read payment type from intent
        paymentType = getIntent().getStringExtra("PAYMENT_TYPE");

        // Load user details
        user = (AppUser) ParseUser.getCurrentUser();

        // initiate prop objects
        products = new ArrayList<>();
        // The activity is passed twice, as context and as the ProductSelectionListener.
        productAdapter = new PaymentAdapter(this, this, products);
        carouselItems = new ArrayList<>();
        sliderAdapter = new PaymentSliderAdapter(this, carouselItems);

        // bind view objects
        carouselPager = findViewById(R.id.productList_carouselPager);
        productList = findViewById(R.id.productList_productPackageList);
        emptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingView = findViewById(R.id.loading);
        imageView = findViewById(R.id.image);
        titleText = findViewById(R.id.title);
        briefText = findViewById(R.id.brief);
        toolbar = findViewById(R.id.toolbar);
        productListTitle = findViewById(R.id.productList_title);
        purchaseButton = findViewById(R.id.payments_purchaseButton);

        // set default view visibility
        productList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        purchaseButton.setVisibility(View.GONE);

        SpringDotsIndicator indicator = findViewById(R.id.productList_carouselIndicator);

        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here because setSupportActionBar has just installed the
        // toolbar; the title is blanked.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setElevation(2.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Bind product details layout
        productList.setAdapter(productAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        // Keeps up to 12 off-screen item views cached before they are recycled.
        productList.setItemViewCacheSize(12);
        // Declares that item changes don't alter the list's own size, which avoids a full relayout
        // on each refresh.
        productList.setHasFixedSize(true);
        productList.setNestedScrollingEnabled(true);
        productList.setBackgroundResource(R.color.white);
        productList.setBackgroundColor(Color.WHITE);
        productList.setLayoutManager(layoutManager);


        // define views with information
        // Set title
        productListTitle.setText(R.string.refill_cre);

        // add carousel information
        // Custom pager adapters to hold the carousel information
        carouselPager.setAdapter(sliderAdapter);
        // bind indicator to view pager
        indicator.setViewPager(carouselPager);
        // listen to changes in pager
        carouselPager.addOnPageChangeListener(pageChangeListener);

        purchaseButton.setOnClickListener(new BuyButtonClickListener(PaymentsActivity.this));


        // Assemble carousel items
        List<PaymentItem> items = new ArrayList<>();

        String.format("%s %s", 200, getString(R.string.credits_));
        Application.getInstance().getApplicationContext().getString(R.string.enyoy_service);
        String.format("%s %s", 50, getString(R.string.credits_));
        Application.getInstance().getApplicationContext().getString(R.string.first_nearby);
        String.format("%s %s", 100, getString(R.string.credits_));

        Application.getInstance().getApplicationContext().getString(R.string.more_matches);
        String.format("%s %s", 100, getString(R.string.credits_));

        Application.getInstance().getApplicationContext().getString(R.string.you_re_online);

        // The only item actually added to the carousel.
        PaymentItem carouselItem = new PaymentItem();

        carouselItem.type = "NORMAL";
        carouselItem.amount = String.format("%s %s", 100, getString(R.string.credits_));

        carouselItem.label = Application.getInstance().getApplicationContext().getString(R.string.more_visits);
        carouselItem.badgeResId = R.drawable.ic_badge_feature_spotlight;
        items.add(carouselItem);


        // render new adapter with update list
        carouselItems.clear();
        carouselItems.addAll(items);
        // notify the carousel adapter about the new items
        sliderAdapter.notifyDataSetChanged();

        // Receives purchase updates for every purchase flow this client starts.
        PurchaseHandler billingStateCallback = new PurchaseHandler(this);

        // The billing library requires pending purchases to be enabled before build().
        billingClient = BillingClient.newBuilder(this).setListener(billingStateCallback).enablePendingPurchases().build();
        // Called last, because the setup callback reads paymentType and the list views, and may
        // touch the views set up above.
        startBillingConnection();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through the same back handling as the system back button;
        // returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}

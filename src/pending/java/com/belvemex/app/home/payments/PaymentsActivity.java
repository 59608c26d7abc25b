package com.belvemex.app.home.payments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.model.carousel.CarouselItem;
import app.model.AppUser;
import com.belvemex.app.modules.dotsindicator.SpringDotsIndicator;
import com.belvemex.app.home.listeners.BillingStateCallback;
import com.belvemex.app.home.listeners.CoinDetailsCallback;
import com.belvemex.app.home.listeners.ConsumeListener;
import com.belvemex.app.home.listeners.ProductListUpdater;
import com.belvemex.app.home.listeners.PurchaseClickListener;
import com.belvemex.app.home.listeners.SaveCallback;
import com.belvemex.app.home.listeners.SubscriptionDetailsCallback;
import app.ui.adapters.PaymentAdapter;
import app.ui.adapters.PaymentSliderAdapter;

import d.b.c.f_2;

import f.b.a.a.a0;
import f.b.a.a.b0;
import f.b.a.a.g_2;
import f.b.a.a.i_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.m_2;
import f.b.a.a.q;
import f.b.a.a.r;
import f.b.a.a.v;
import f.b.a.a.w;
import f.b.a.a.x;

import f.f.b.b.i.l.u;
import f.f.c.a.h_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Displays products list for purchase
 */
@SuppressWarnings("ALL")
public class PaymentsActivity extends f_2 implements PaymentAdapter.ProductHolder.ProductSelectionListener {

    public static final int DEFAULT_CODE = 0;


    public String paymentType;
    public Toolbar toolbar;

    public TextView productListTitle;


    public AppCompatButton purchaseButton;


    public RecyclerView productList;


    public PaymentAdapter productAdapter;

    public PaymentSliderAdapter sliderAdapter;

    public ArrayList<CarouselItem> carouselItems;
    public ViewPager carouselPager;


    public LinearLayout emptyView;

    public LinearLayout emptyLayout;


    public TextView briefText;

    public TextView titleText;

    public ImageView imageView;


    /**
     * Main holder for list of products available for purchase
     */
    public List<k_2> products;

    /**
     * The selected credit plan to purchase
     */

    public k_2 selectedProduct;

    /**
     * Holds the current user details
     */
    public AppUser user;

    public f.b.a.a.e_2 billingClient;


    public Handler handler;


    public LinearLayout loadingView;
    /**
     * Page change listener for the carousel
     */
    public ViewPager.i_2 pageChangeListener = new ViewPager.i_2() {
        @Override
        public void a(int pos, float posOffset, int posOffsetPixels) {
        }

        @Override
        public void b(int pos) {

        }

        @Override
        public void c(int state) {
        }
    };


    public void consumePurchase(int resultCode, Purchase purchase) {
        String purchaseToken = purchase.a();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        // Generate consume action
        final j_2 consumeParams = new j_2();
        consumeParams.a = purchaseToken;

        ConsumeListener consumeListener = new ConsumeListener(this, resultCode);
        final f.b.a.a.f_2 client = (f.b.a.a.f_2) billingClient;
        if (!client.d()) {
            client.f_3.a(d.q.a.U(2, 4, r.i));
            consumeListener.a(r.i, consumeParams.a);
            return;
        }

        if (client.i(new a0(client, consumeParams, consumeListener), 30000L,
                new b0(client, consumeListener, consumeParams), client.e()) == null) {
            i_2 result = client.g();
            client.f_3.a(d.q.a.U(25, 4, result));
            consumeListener.a(result, consumeParams.a);
        }


    }

    public void savePremiumExpiry(int planDays, boolean addCredits) {
        final Calendar expiry = Calendar.getInstance();
        if (planDays == 7) {
            expiry.add(Calendar.DAY_OF_WEEK, 7);
        } else if (planDays == 30) {
            expiry.add(Calendar.DATE, 30);
        } else if (planDays == 365) {
            expiry.add(Calendar.MONTH, 12);
        }
        user.put("premium", expiry.getTime());
        // Add subscription coins
        if (addCredits) {
            user.addCredit(1300);
        }

        ParseObject userObject = user;
        SaveCallback saveCallback = new SaveCallback(this);
        f.f.d.c0.n.j_2.callbackOnMainThreadAsync(userObject.saveEventually(), saveCallback);
    }

    public final void addProducts(List<k_2> inApps, k_2 subscription) {
        // merge in-app and subscription products together
        products.addAll(inApps);
        products.add(subscription);

        // Update adapter for new products
        productList.post(new ProductListUpdater(this));

        // select first product on list by default
        selectedProduct = products.get(0);

    }


    public void startBillingConnection() {

        f.b.a.a.e_2 billing = billingClient;
        g_2 listener = new g_2() {

            @Override
            public void a(i_2 billingResult) {

                if (billingResult.a_4 != 0) {
                    return;
                }
                if (!paymentType.equals("3X_POPULAR")) {
                    // Query available coin subscription options
                    m_2.b.a yearBuilder = new m_2.b.a();
                    yearBuilder.a = "halaldate.1.year";
                    yearBuilder.b = "subs";
                    m_2.b yearProduct = yearBuilder.a();
                    m_2.b.a yearCoinsBuilder = new m_2.b.a();
                    yearCoinsBuilder.a = "halaldate.1.yearcoins";
                    yearCoinsBuilder.b = "subs";
                    m_2.b yearCoinsProduct = yearCoinsBuilder.a();
                    h_2<m_2.b> queryProducts = h_2.c(yearProduct, yearCoinsProduct);
                    m_2.a paramsBuilder = new m_2.a();
                    paramsBuilder.a(queryProducts);
                    m_2 params = new m_2(paramsBuilder);
                    billingClient.c(params, new SubscriptionDetailsCallback(PaymentsActivity.this));
                } else {
                    // Query list of in-app product for coin purchases
                    m_2.b.a smallBuilder = new m_2.b.a();
                    smallBuilder.a = "halaldate.100.coins";
                    smallBuilder.b = "inapp";
                    m_2.b smallProduct = smallBuilder.a();
                    m_2.b.a mediumBuilder = new m_2.b.a();
                    mediumBuilder.a = "halaldate.300.coins";
                    mediumBuilder.b = "inapp";
                    m_2.b mediumProduct = mediumBuilder.a();
                    m_2.b.a largeBuilder = new m_2.b.a();
                    largeBuilder.a = "halaldate.550.coins";
                    largeBuilder.b = "inapp";
                    m_2.b largeProduct = largeBuilder.a();
                    h_2<m_2.b> queryProducts = h_2.c(smallProduct, mediumProduct, largeProduct);
                    m_2.a paramsBuilder = new m_2.a();
                    paramsBuilder.a(queryProducts);
                    m_2 params = new m_2(paramsBuilder);
                    billingClient.c(params, new CoinDetailsCallback(PaymentsActivity.this));
                }
            }
        };

        final f.b.a.a.f_2 impl = (f.b.a.a.f_2) billing;
        if (impl.d()) {
            u.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            impl.f_3.b(d.q.a.V(6));
            listener.a(r.h);
            return;
        }
        if (impl.a_4 == 1) {
            u.e("BillingClient", "Client is already in the process of connecting to billing service.");
            impl.f_3.a(d.q.a.U(37, 6, r.d));
            listener.a(r.d);
            return;
        }
        if (impl.a_4 == 3) {
            u.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            impl.f_3.a(d.q.a.U(38, 6, r.i));
            listener.a(r.i);
            return;
        }
        // 1 => connecting
        impl.a_4 = 1;
        x broadcastManager = impl.d_4;
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        w broadcastReceiverHolder = broadcastManager.b;
        Context context = broadcastManager.a;
        if (!broadcastReceiverHolder.d_4) {
            context.registerReceiver(broadcastReceiverHolder.e.b, intentFilter);
            broadcastReceiverHolder.d_4 = true;
        }

        u.d("BillingClient", "Starting in-app billing setup.");
        impl.h = new q(impl, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> listQueryIntentServices = impl.e.getPackageManager().queryIntentServices(intent, 0);
        int errorCode = 1;
        if (listQueryIntentServices != null && !listQueryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = listQueryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", impl.b);
                    if (impl.e.bindService(intent2, impl.h, 1)) {
                        u.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    u.e("BillingClient", "Connection to Billing service is blocked.");
                    errorCode = 39;
                } else {
                    u.e("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                }
            }
        } else {
            errorCode = 41;
        }
        // Report the failed setup
        impl.a_4 = 0;
        u.d("BillingClient", "Billing service unavailable on device.");
        impl.f_3.a(d.q.a.U(errorCode, 6, r.c));
        listener.a(r.c);

    }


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


        f.f.d.c0.n.j_2.L(this, R.color.white);
        f.f.d.c0.n.j_2.M(this);

        setContentView(R.layout.activity_payments_product_list);

        handler = new Handler();

        // Read payment type from intent
        paymentType = getIntent().getStringExtra("PAYMENT_TYPE");

        // Load user details
        user = (AppUser) ParseUser.getCurrentUser();

        // initiate prop objects
        products = new ArrayList<>();
        productAdapter = new PaymentAdapter(this, this, products);
        carouselItems = new ArrayList<>();
        sliderAdapter = new PaymentSliderAdapter(this, carouselItems);

        // bind view objects
        carouselPager = (ViewPager) findViewById(R.id.productList_carouselPager);
        productList = (RecyclerView) findViewById(R.id.productList_productPackageList);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        loadingView = (LinearLayout) findViewById(R.id.loading);
        imageView = (ImageView) findViewById(R.id.image);
        titleText = (TextView) findViewById(R.id.title);
        briefText = (TextView) findViewById(R.id.brief);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        productListTitle = (TextView) findViewById(R.id.productList_title);
        purchaseButton = (AppCompatButton) findViewById(R.id.payments_purchaseButton);

        // set default view visibility
        productList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        purchaseButton.setVisibility(View.GONE);

        SpringDotsIndicator indicator = (SpringDotsIndicator) findViewById(R.id.productList_carouselIndicator);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).q("");
        getSupportActionBar().o(2.0F);
        getSupportActionBar().m(true);

        // Bind product details layout
        productList.setAdapter(productAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        layoutManager.E1(false);
        productList.setItemViewCacheSize(12);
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
        carouselPager.b(pageChangeListener);

        purchaseButton.setOnClickListener(new PurchaseClickListener(PaymentsActivity.this));


        // Assemble carousel items
        List<CarouselItem> items = new ArrayList<>();

        String.format("%s %s", 200, getString(R.string.credits_));
        Application.h().getApplicationContext().getString(R.string.enyoy_service);
        String.format("%s %s", 50, getString(R.string.credits_));
        Application.h().getApplicationContext().getString(R.string.first_nearby);
        String.format("%s %s", 100, getString(R.string.credits_));

        Application.h().getApplicationContext().getString(R.string.more_matches);
        String.format("%s %s", 100, getString(R.string.credits_));

        Application.h().getApplicationContext().getString(R.string.you_re_online);

        CarouselItem carouselItem = new CarouselItem();

        carouselItem.a = "NORMAL";
        carouselItem.c = String.format("%s %s", 100, getString(R.string.credits_));

        carouselItem.b = Application.h().getApplicationContext().getString(R.string.more_visits);
        carouselItem.d = R.drawable.ic_badge_feature_spotlight;
        items.add(carouselItem);


        // render new adapter with update list
        carouselItems.clear();
        carouselItems.addAll(items);
        // notify the carousel adapter about the new items
        d.g0.a.a pagerAdapter = sliderAdapter;
        synchronized (pagerAdapter) {
            DataSetObserver observer = pagerAdapter.b_3;
            if (observer != null) {
                observer.onChanged();
            }
        }
        pagerAdapter.a_4.notifyChanged();

        v clientParams = new v();

        BillingStateCallback billingStateCallback = new BillingStateCallback(this);

        billingClient = new f.b.a.a.f_2(clientParams, this, billingStateCallback, null);
        startBillingConnection();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

/*
 * Shows one product's detail page. It reads a product id and a related-search keyword from the
 * launching intent, fetches the product detail, and on success fills the title, price, discount,
 * store, rating and image slider in setViewData, then requests related products. Network failures
 * and HTTP 502 answers for the detail and promotion-link requests share the retries counter: they
 * retry through the proxy or direct Api until the counter runs out, then offer a manual retry in a
 * Snackbar. The buy and reviews buttons fetch a promotion link for the product URL and open it in
 * a browser, while related products and images open new screens.
 */
package com.calbeto.aligram.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.AdapterImageSlider;
import com.calbeto.aligram.adapters.CurrentProductImagesAdapter;
import com.calbeto.aligram.adapters.CurrentProductZoomImgAdapter;
import com.calbeto.aligram.api.Api;
import com.calbeto.aligram.controllers.App;
import com.calbeto.aligram.models.Image;
import com.calbeto.aligram.models.LPRequestModel;
import com.calbeto.aligram.models.responseGetPromotionProductDetail.GetPromotionProductDetailModel;
import com.calbeto.aligram.models.responseGetPromotionUrl.PromotionUrlsItem;
import com.calbeto.aligram.models.responseGetPromotionUrl.ResponseGetPromotionUrl;
import com.calbeto.aligram.models.responseListPromotionProduct.ListPromotionProduct;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.models.responseListPromotionProduct.Result;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the buy, reviews, share and seller buttons, which onClick tells
 * apart by view id.
 */
public class CurrentProductActivity extends AppCompatActivity implements View.OnClickListener {
    Button discountButton;

    AdapterImageSlider adapterImageSlider;
    Button trusted_seller;
    ImageView mainImage;
    TextView productTitle;
    TextView price;
    TextView priceStriked;
    TextView storeName;
    TextView storeScore;
    TextView monthSells;
    AppCompatRatingBar productRating;
    LinearLayout relativeProductsBlock;
    ProgressBar progressBarCurrentProduct;
    AppCompatButton buyIt;
    ImageButton favorites_on;
    ImageButton favorites_off;
    TextView description;
    AppCompatButton btReadReviews;
    String monthVolume;
    String discount;
    Toolbar toolbar;
    NestedScrollView nestedScrollViewCurrentProduct;
    LinearLayout layout_dots;
    ViewPager viewPager;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Image URLs from the last successful detail load, split from one comma-separated string; the
     * list returned by Arrays.asList is fixed-size.
     */
    List<String> imageUrls;
    /**
     * Two Api clients from App, one built with the proxy flag true and one with false; the retry
     * helpers choose between them.
     */
    Api apiProxy;
    Api apiNoProxy;

    FloatingActionButton shareButton;
    String promotionUrlString;
    Tools tools;

    Context context;

    /**
     * The id and keyword come from the intent in initComponent, and the URLs and title are set by
     * setViewData. The click handlers read these fields, so they stay null until a detail load
     * succeeds.
     */
    String currentId;
    String currentProductUrl;
    String currentProductTitle;
    String currentRelativeKeyword;
    String currentStoreUrl;

    CurrentProductImagesAdapter currentProductImagesAdapter = new CurrentProductImagesAdapter();
    CurrentProductZoomImgAdapter currentProductZoomImgAdapter = new CurrentProductZoomImgAdapter();

    View parent_view;

    private RecyclerView rv2;
    private RecyclerView rv_activity_current_products_zoom;

    /**
     * Automatic retry budget shared by the detail and promotion-link loads. Each automatic retry
     * decrements it, and at zero the Snackbar appears instead. Starting at 4, a detail request
     * gets its first attempt plus up to four automatic retries.
     */
    int retries = 4;

    /**
     * Reused for every related-products request; loadRelatedProducts() overwrites each of its
     * fields before the call.
     */
    LPRequestModel relatedProductsRequest = new LPRequestModel();

    FavoritesManager favoritesManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        // The direct client (flag false) serves every first attempt; the proxy client is only used
        // by the retry helpers.
        apiNoProxy = App.getApi(false);
        apiProxy = App.getApi(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        favoritesManager = new FavoritesManager();

        tools = new Tools();
        setContentView(R.layout.activity_current_product);

        toolbar = findViewById(R.id.toolbarCurrentProductActivity);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        parent_view = findViewById(R.id.parent_view);

        productTitle = findViewById(R.id.productTitle);
        storeScore = findViewById(R.id.storeScore);
        storeName = findViewById(R.id.storeName);
        monthSells = findViewById(R.id.monthSells);

        price = findViewById(R.id.priceBig);
        priceStriked = findViewById(R.id.priceStriked);
        description = findViewById(R.id.description);
        productRating = findViewById(R.id.productRating);

        buyIt = findViewById(R.id.bt_add_buy);
        btReadReviews = findViewById(R.id.bt_read_reviews);

        nestedScrollViewCurrentProduct = findViewById(R.id.nestedScrollViewCurrentProduct);
        progressBarCurrentProduct = findViewById(R.id.progressBarCurrentProduct);
        relativeProductsBlock = findViewById(R.id.relativeProductsBlock);
        shareButton = findViewById(R.id.shareButton);
        favorites_on = findViewById(R.id.favorites_on);
        favorites_off = findViewById(R.id.favorites_off);
        trusted_seller = findViewById(R.id.trustedSellerButton);
        discountButton = findViewById(R.id.discountButton);

        // The two favorite listeners set here are replaced in initComponent, because a view keeps
        // only its latest click listener.
        favorites_on.setOnClickListener(this);
        favorites_off.setOnClickListener(this);
        buyIt.setOnClickListener(this);
        btReadReviews.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        trusted_seller.setOnClickListener(this);
        discountButton.setOnClickListener(this);

        /* RecyclerView related products */
        rv2 = findViewById(R.id.rv2);
        LinearLayoutManager llmForRecyclerView2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv2.setLayoutManager(llmForRecyclerView2);
        rv2.setAdapter(currentProductImagesAdapter);

        rv_activity_current_products_zoom = findViewById(R.id.rv_activity_current_products_zoom);
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv_activity_current_products_zoom.setLayoutManager(llm);
        rv_activity_current_products_zoom.setAdapter(currentProductZoomImgAdapter);

        /* Image slider */
        layout_dots = findViewById(R.id.layout_dots);
        viewPager = findViewById(R.id.pager);
        // Starts empty; setViewData supplies the images once the detail request succeeds.
        adapterImageSlider = new AdapterImageSlider(this, new ArrayList<Image>());

        adapterImageSlider.setOnItemClickListener(new AdapterImageSlider.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Image obj) {
                startPhotoActivity(obj.getImageUrl());
            }
        });

        /* Set up click listener */
        currentProductImagesAdapter.setOnItemClickListener(new CurrentProductImagesAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, ProductsItem obj, int position) {

                // Opens another instance of this screen on top of the current one, passing the
                // same keyword so the new page can also show related products.
                Intent intent = new Intent(context, CurrentProductActivity.class);
                intent.putExtra("KEY_PRODUCT_ID", obj.getProductId());
                intent.putExtra("KEY_RELATIVE_KEYWORD", currentRelativeKeyword);
                startActivity(intent);
            }
        });

        /* Set up click listener for additional product images in current product page */
        currentProductZoomImgAdapter.setOnItemClickListener(new CurrentProductZoomImgAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, String obj, int position) {
                startPhotoActivity(obj);
            }
        });

        // Must run after the views above are bound, because loadData immediately shows the
        // progress bar and setViewData later writes into these views.
        initComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initComponent() {
        currentId = getIntent().getStringExtra("KEY_PRODUCT_ID");
        currentRelativeKeyword = getIntent().getStringExtra("KEY_RELATIVE_KEYWORD");
        Log.d(MainActivity.MLOG, "Try Get KEY_PRODUCT_ID: " + currentId);
        Log.d(MainActivity.MLOG, "Try Get KEY_RELATIVE_KEYWORD: " + currentRelativeKeyword);
        // The first attempt always goes through the direct Api; the proxy is reached only through
        // cannotLoadData.
        loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, currentId, apiNoProxy);

        // The two favorite buttons form a toggle: each click updates FavoritesManager for
        // currentId, hides the pressed button and shows the other one.
        favorites_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoritesManager.DeleteFromFavoritesString(currentId);
                tools.sendToast(context, getString(R.string.deleted_from_favorites_msg));

                favorites_on.setVisibility(View.GONE);
                favorites_off.setVisibility(View.VISIBLE);
            }
        });

        favorites_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoritesManager.AddToFavorites(currentId);
                tools.sendToast(context, getString(R.string.added_to_favorites_msg));

                favorites_on.setVisibility(View.VISIBLE);
                favorites_off.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Null or empty URLs do nothing. Any exception from parsing or starting the view intent, such
     * as no app able to handle it, is caught and reported with the no_browser toast.
     */
    public void goToUrl(String url) {
        try {
            if (url != null && !url.isEmpty()) {


                Uri uriUrl = Uri.parse(url);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.no_browser, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The favorite menu items only show a toast; they do not change FavoritesManager.
        if (item.getItemId() == R.id.menu_item_add_favorites_menu) {
            tools.sendToast(this, getString(R.string.added_to_favorites_msg));

        }

        if (item.getItemId() == R.id.menu_item_delete_favorites_menu) {
            // delete from favorites
            tools.sendToast(this, getString(R.string.deleted_from_favorites_msg));
        }

        // Home closes the screen. Every other item, including the two above, also toasts its own
        // title, so those items show two toasts.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(context, item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With can true, it repeats the detail request through the proxy when App.isIfProxy6Working()
     * reports true, and directly otherwise, then spends one retry. With can false, it shows an
     * indefinite Snackbar whose Retry restarts from the direct Api.
     */
    private void cannotLoadData(boolean can, boolean repeat) {
        if (can) {

            if (App.isIfProxy6Working()) {
                Log.d(MainActivity.MLOG, "CurrentProductActivity 502 Bad Gateway, apiProxy");
                loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, currentId, apiProxy);
            } else {
                loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, currentId, apiNoProxy);
            }

            retries--;

        } else {

            Snackbar.make(findViewById(android.R.id.content), R.string.problems_with_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.d(MainActivity.MLOG, "CurrentProductActivity 502 Bad Gateway: 4 retry attempts are over");
                            // Resets the budget to 3, not the initial 4, so a manual retry allows
                            // three more automatic retries.
                            retries = 3;
                            loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, currentId, apiNoProxy);

                        }
                    }).show();
        }
    }

    /**
     * Follows the same pattern as cannotLoadData for the promotion-link request. Here the Snackbar
     * anchors on parent_view, and its Retry goes through the proxy Api instead of the direct one.
     */
    private void cannotLoadPromoLink(boolean can, boolean repeat) {
        if (can) {

            if (App.isIfProxy6Working()) {
                Log.d(MainActivity.MLOG, "CurrentProductActivity: 502 Bad Gateway, use proxy api");
                loadPromoLink(currentProductUrl, apiProxy);

                retries--;
            } else {
                loadPromoLink(currentProductUrl, apiNoProxy);
            }

            retries--;

        } else {

            Snackbar.make(parent_view, R.string.problems_with_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retries = 3;

                            loadPromoLink(currentProductUrl, apiProxy);
                        }
                    }).show();
        }
    }

    /**
     * Asks the Api to turn the product URL into promotion links, passing 83490 as-is as the first
     * argument, and opens the first link returned. A 200 answer that fails any check (null body or
     * result, empty list, other error code) ends silently, as does any status other than 200 and
     * 502. A 502 or a transport failure goes to cannotLoadPromoLink while retries remain.
     */
    private void loadPromoLink(String oldUrl, Api usingApi) {
        usingApi.getPromotionLinks(83490, oldUrl)
                .enqueue(new Callback<ResponseGetPromotionUrl>() {
                    @Override
                    public void onResponse(Call<ResponseGetPromotionUrl> call,
                                           Response<ResponseGetPromotionUrl> response) {
                        int statusCode = response.code();
                        if (statusCode == 200) {

                            if (response.body() != null && response.body().getResult() != null &&
                                    response.body().getResult().getPromotionUrls().size() != 0 &&
                                    response.body().getErrorCode() == 20010000) {

                                List<PromotionUrlsItem> promoUrlsItems = response.body().getResult().getPromotionUrls();

                                promotionUrlString = promoUrlsItems.get(0).getPromotionUrl();

                                goToUrl(promotionUrlString);

                            }

                        } else if (statusCode == 502) {
                            if (retries > 0) {

                                // A zero delay still defers the retry to a later pass of this
                                // thread's message queue instead of running it inside the current
                                // callback.
                                Handler h1 = new Handler();
                                h1.postDelayed(new Runnable() {
                                    public void run() {
                                        cannotLoadPromoLink(true, true);
                                    }
                                }, 0);
                            } else {
                                cannotLoadPromoLink(false, true);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseGetPromotionUrl> call, Throwable t) {
                        if (retries > 0) {
                            Handler h1 = new Handler();
                            h1.postDelayed(new Runnable() {
                                public void run() {
                                    cannotLoadPromoLink(true, true);
                                }
                            }, 0);

                        } else {
                            cannotLoadPromoLink(false, true);
                        }

                    }
                });
    }


    /**
     * Fetches one page of products matching the request's keyword. nextInt(2) yields 0 or 1, so
     * the page requested is 1 or 2 at random, which varies the related products between visits.
     */
    private void loadRelatedProducts(LPRequestModel request, Api usingApi, boolean isUsingProxy) {

        Random generator = new Random();
        int randomPageNumber = generator.nextInt(2) + 1;

        usingApi.getListPromotionProduct(DataUtils.getApiId(0),
                request.getLanguage(),
                request.getLocalCurrency(),
                request.getKeywords(),
                request.getPageSize(),
                Integer.toString(randomPageNumber),
                request.getOriginalPriceFrom(),
                request.getCategoryId(),
                request.getOriginalPriceTo(),
                request.getSort(), request.getVolumeFrom())
                .enqueue(new Callback<ListPromotionProduct>() {

                    @Override
                    public void onResponse(Call<ListPromotionProduct> call, Response<ListPromotionProduct> response) {
                        int statusCode = response.code();
                        if (statusCode == 200) {

                            Result result = response.body().getResult();

                            // The related block is revealed only for a non-null result with error
                            // code 20010000 and at least one hit. Otherwise, and on failure, the
                            // block is left as it was and nothing is retried.
                            if (result != null && response.body().getErrorCode() == 20010000
                                    && result.getTotalResults() != 0) {
                                List<ProductsItem> productsItems = response.body().getResult().getProducts();
                                /* a block related products get visible */
                                relativeProductsBlock.setVisibility(View.VISIBLE);

                                // Reorders the returned page in place before the adapter receives
                                // it.
                                Collections.shuffle(productsItems);
                                populateData(productsItems);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<ListPromotionProduct> call, Throwable t) {
                    }
                });
    }

    /**
     * Shows the progress bar, then requests the detail for productId. Success (200, non-null
     * result, error code 20010000) fills the views, starts the related-products request and hides
     * the bar. A 200 without a usable result, or any status other than 200 or 502, goes straight
     * to the Snackbar. A 502 or a transport failure retries through cannotLoadData while retries
     * is above zero. The bar stays visible on every path except success.
     */
    private void loadData(String language, String currency, String productId, Api usingApi) {
        progressBarCurrentProduct.setVisibility(View.VISIBLE);

        usingApi.getPromotionProductDetail(DataUtils.getApiId(0),
                language, currency, productId)
                .enqueue(new Callback<GetPromotionProductDetailModel>() {
                    @Override
                    public void onResponse(Call<GetPromotionProductDetailModel> call,
                                           Response<GetPromotionProductDetailModel> response) {
                        int statusCode = response.code();
                        if (statusCode == 200) {
                            com.calbeto.aligram.models
                                    .responseGetPromotionProductDetail.Result result =
                                    response.body().getResult();

                            if (result != null && response.body().getErrorCode() == 20010000) {
                                setViewData(result);
                                loadRelatedProducts();

                                // hide loading bar
                                progressBarCurrentProduct.setVisibility(View.GONE);

                                Log.d(MainActivity.MLOG, "CurrentProductActivity 200 OK, apiNoProxy");
                            } else {
                                cannotLoadData(false, false);
                            }

                        } else if (statusCode == 502) {
                            if (retries > 0) {
                                Handler h2 = new Handler();
                                h2.postDelayed(new Runnable() {
                                    public void run() {
                                        cannotLoadData(true, true);
                                    }
                                }, 0);
                            } else {
                                cannotLoadData(false, true);
                            }
                        } else {
                            // any other status offers the manual retry at once
                            cannotLoadData(false, true);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetPromotionProductDetailModel> call, Throwable t) {
                        if (retries > 0) {
                            Handler h3 = new Handler();
                            h3.postDelayed(new Runnable() {
                                public void run() {
                                    cannotLoadData(true, true);
                                }
                            }, 0);

                        } else {
                            cannotLoadData(false, true);
                        }
                    }
                });
    }

    /**
     * Copies one detail result into the views and into the fields the click handlers use. If
     * reading or shortening the title throws, it opens NoInternetActivity and returns before
     * touching anything else.
     */
    private void setViewData(com.calbeto.aligram.models
                                     .responseGetPromotionProductDetail.Result result) {
        currentProductTitle = null;
        String fullTitle;

        try {
            currentProductTitle = result.getProductTitle();
            // The full title goes to the description, while the result of tools.getFirstWords
            // becomes the headline and the share subject.
            fullTitle = currentProductTitle;
            currentProductTitle = tools.getFirstWords(currentProductTitle);
        } catch (Exception e) {
            Intent intent = new Intent(context, NoInternetActivity.class);
            startActivity(intent);
            return;
        }

        if (result.getEvaluateScore() != null && !result.getEvaluateScore().isEmpty()) {
            // The score string is parsed once and shown both as stars and as text; for example,
            // "4.8" sets 4.8 stars and the text 4.8.
            float evaRate = Float.parseFloat(result.getEvaluateScore());

            productRating.setRating(evaRate);
            Log.d(MainActivity.MLOG, Float.toString(evaRate));
            storeScore.setText(Float.toString(evaRate));
        }

        String shopName = result.getStoreName();
        currentProductUrl = result.getProductUrl();
        currentStoreUrl = result.getStoreUrl();

        monthVolume = result.getVolume();

        // if no such product id in favorites show add to favorites button
        if (favoritesManager.isInFavorites(currentId))
            favorites_on.setVisibility(View.VISIBLE);
        else favorites_off.setVisibility(View.VISIBLE);

        // lp is kept because the discount block below labels the struck price the same way,
        // depending on whether lp was present.
        String lp = result.getLocalPrice();


        // If local price is null or empty, use original price with $ (USD)
        String priceValue = "";
        String priceCurrency = "";
        if (lp != null && !lp.isEmpty()) {
            // Every character except digits and dots is removed, so "RUB 1,234.50" becomes
            // "1234.50", shown with a space and the current currency spelling.
            priceValue = lp.replaceAll("[^0-9.]", "");
            priceCurrency = LoadLocal.CURRENT_CURRENCY_SPELLING;
            priceCurrency = priceValue + " " + priceCurrency;
        } else {
            // Fallback example: an original price of "US $5.99" strips to "5.99" and is shown as
            // "US $5.99". Either way, priceValue stays a bare number for the discount math below.
            priceValue = result.getOriginalPrice();
            priceValue = priceValue.replaceAll("[^0-9.]", "");
            priceCurrency = "US $";
            priceCurrency = priceCurrency + priceValue;
        }

        productTitle.setText(currentProductTitle);
        storeName.setText(shopName);
        toolbar.setTitle(shopName);


        description.setText(fullTitle);

        price.setText(priceCurrency);

        monthSells.setText(getString(R.string.month_sale) + ": " + monthVolume);


        discount = result.getDiscount();

        // The struck price and discount button appear only for a discount that is not "0%", not
        // null or empty, and contains no "$"; otherwise both keep their layout visibility.
        if (!"0%".equals(discount)){
            if (discount != null && !discount.isEmpty() && !discount.contains("$")) {

            discount = discount.replaceAll("%", "");

            // Both strings must parse as plain numbers here, or Double.valueOf throws: the "%" is
            // removed just above, and priceValue keeps only digits and dots.
            double convertedDiscount = Double.valueOf(discount);
            double convertedPrice = Double.valueOf(priceValue);

            // price before discount, shown struck through
            double fullPrice = convertedPrice * 100 / (100 - convertedDiscount);
            // Example: a price of "80.00" with discount "20%" gives 80 * 100 / (100 - 20) = 100,
            // formatted as "100.00".
            String fullPriceValue = String.format("%.2f", fullPrice);
            // labelled as the price above: the currency spelling, or "US $" for the fallback
            String fullPriceCurrency = (lp != null && !lp.isEmpty())
                    ? fullPriceValue + " " + LoadLocal.CURRENT_CURRENCY_SPELLING : "US $" + fullPriceValue;


            priceStriked.setVisibility(View.VISIBLE);
            discountButton.setVisibility(View.VISIBLE);

            // The discount string has lost its "%" by now, so it is added back; for example, "20%
            // " followed by the localized discount word.
            discountButton.setText(discount + "% " + getString(R.string.discount));
            priceStriked.setText(fullPriceCurrency);
            // The new flags are OR-ed into the current ones, so the view's other paint flags are
            // kept.
            priceStriked.setPaintFlags(priceStriked.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }}

        String fullImages = result.getAllImageUrls();

        // A string without commas yields a single URL; the same list feeds both the zoom strip and
        // the slider.
        imageUrls = Arrays.asList(fullImages.split(","));


        populateDataZoomImages(imageUrls);

        // init view pager slider
        List<Image> images = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            Image image = new Image();
            image.imageUrl = imageUrl;

            images.add(image);
        }

        adapterImageSlider.setItems(images);

        viewPager.setAdapter(adapterImageSlider);

        viewPager.setCurrentItem(0);
        // Dots are drawn for the first page now and redrawn by the page listener on each
        // selection.
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Returns false for every event, so touches always pass on to the pager's own paging.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return false;
                }
                return false;
            }
        });

    }

    /**
     * Builds the related-products query from the intent's keyword: 8 items sorted by volumeDown in
     * the current language and currency, with no category, price or volume filter. Without a
     * keyword no request is made. The request always uses the direct Api and has no retry.
     */
    private void loadRelatedProducts() {
        relatedProductsRequest.setCategoryId(null);
        relatedProductsRequest.setKeywords(currentRelativeKeyword);

        relatedProductsRequest.setPageSize("8");
        relatedProductsRequest.setLanguage(LoadLocal.CURRENT_LANG);
        relatedProductsRequest.setLocalCurrency(LoadLocal.CURRENT_CURRENCY);

        relatedProductsRequest.setOriginalPriceFrom(null);
        relatedProductsRequest.setOriginalPriceTo(null);
        relatedProductsRequest.setSort("volumeDown");
        relatedProductsRequest.setVolumeFrom(null);

        if (currentRelativeKeyword != null)
            loadRelatedProducts(relatedProductsRequest, apiNoProxy, false);

        if (currentRelativeKeyword == null) Log.d(MainActivity.MLOG, "currentRelativeKeyword is null!!!, cant show relative products");
    }

    @Override
    public void onClick(View view) {
        // Buy and reviews both open the product's promotion link through loadPromoLink, while
        // share sends the plain product URL instead of a promotion link.
        switch (view.getId()) {
            case R.id.bt_add_buy:
                loadPromoLink(currentProductUrl, apiNoProxy);
                break;
            case R.id.bt_read_reviews:

                loadPromoLink(currentProductUrl, apiNoProxy);
                break;
            case R.id.shareButton:
                String shareTitle = currentProductTitle;

                if (shareTitle != null && !shareTitle.isEmpty()) {
                    // Removes any <font> and <b> tags from the title so the share subject is plain
                    // text.
                    shareTitle = shareTitle.replaceAll("<font>", "").replaceAll("<b>", "")
                            .replaceAll("</font>", "").replaceAll("</b>", "");
                }

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, currentProductUrl);

                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
                break;

            case R.id.trustedSellerButton:
                // currentStoreUrl stays null until setViewData runs, and goToUrl does nothing for
                // null.
                goToUrl(currentStoreUrl);
                break;
        }

    }

    /**
     * The slider and the zoom strip both open the full-screen viewer this way, passing the URL
     * under "ClickImageUrl".
     */
    private void startPhotoActivity(String photoURL) {
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("ClickImageUrl", photoURL);
        startActivity(intent);
    }


    /**
     * Rebuilds every dot on each call instead of recoloring. It removes the old views, adds size
     * circles of 15x15 pixels with 12-pixel margins tinted colorPrimaryDark, then tints the
     * current one with overlay_light_20. current must be below size; the length check covers only
     * the empty case, where size 0 draws nothing.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(12, 12, 12, 12);

            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.overlay_light_20), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Hands the shuffled related products to the horizontal strip's adapter.
     */
    private void populateData(List<ProductsItem> itemList) {
        currentProductImagesAdapter.setItems(itemList);
    }

    /**
     * Feeds the zoom strip with the same URL list the slider uses.
     */
    private void populateDataZoomImages(List<String> itemList) {
        currentProductZoomImgAdapter.setItems(itemList);
    }
}

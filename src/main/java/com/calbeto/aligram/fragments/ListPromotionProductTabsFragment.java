/*
 * Shows a two-column, pageable grid of promotion products for one tab, chosen by the main
 * category, subcategory and tab ids in the arguments. onCreateView turns those ids into a keyword
 * map, fills one shared request model from it and starts loading. Scrolling near the end and
 * pull-to-refresh load more pages through the same model. loadData sends each request
 * asynchronously and hands each non-empty page to the adapter; on 403, 502 or a network failure it
 * calls cannotLoadData after a delay, which repeats the request while the shared loadRetries
 * budget lasts. Item taps open a product screen, and the more button offers sharing and favorites
 * changes.
 */
package com.calbeto.aligram.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.CurrentProductActivity;
import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.adapters.ListPromotionProductAdapter;
import com.calbeto.aligram.api.Api;
import com.calbeto.aligram.controllers.App;
import com.calbeto.aligram.models.LPRequestModel;
import com.calbeto.aligram.models.responseListPromotionProduct.ListPromotionProduct;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.models.responseListPromotionProduct.Result;
import com.calbeto.aligram.utils.CacheManager;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;
import com.calbeto.aligram.utils.subCategoryMatch.KidsSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.ManSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.TopSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.WomenSubCategoryMatch;
import com.calbeto.aligram.widget.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListPromotionProductTabsFragment extends Fragment {
    public static final String MAINCATEGORYID = "MAINCATEGORYID";
    public static final String SUBCATEGORYID = "SUBCATEGORYID";
    public static final String TABID = "TABID";
    public static final String SUBCATEGORYTITLE = "SUBCATEGORYTITLE";
    static CacheManager cacheManager = new CacheManager();
    FavoritesManager favoritesManager = new FavoritesManager();
    View activityView;
    Context context;
    Activity activity;
    /**
     * Two API clients from App: apiProxy goes through the proxy and apiNoProxy does not. Every
     * first attempt uses apiNoProxy, and only retries may switch to apiProxy.
     */
    Api apiProxy, apiNoProxy;
    Tools tools = new Tools();
    /**
     * Keyword strings keyed by integer. If mainCategoryId is outside 0 to 3 on the first view
     * creation, the map stays empty, no request is sent and currentKeyword stays null.
     */
    Map<Integer, String> keywords = new HashMap<>();
    /**
     * The one request model shared by the first loads, scroll loads, refreshes and retries. The
     * page number is not stored in it; it is taken from currentPageCount each time a call is
     * built.
     */
    LPRequestModel requestModel = new LPRequestModel();
    /**
     * Retry budget shared by every request of this fragment. Each retry in cannotLoadData lowers
     * it by one and nothing here raises it again, so after 25 retries failures are only logged.
     */
    int loadRetries = 25;
    /**
     * Count of pages added so far. The next request asks for page currentPageCount + 1, and a page
     * is only added while this differs from maxPageCount. That allows at most 9 pages of 40 items,
     * 360 in all.
     */
    int currentPageCount = 0;
    int maxPageCount = 9;
    /**
     * True from a scroll-triggered load until its response or failure arrives, so only one scroll
     * load is in flight at a time. The first loads and refreshes do not set it.
     */
    boolean isLoading = false;
    String pageSize = "40";
    SwipeRefreshLayout swipeRefreshLayout;
    ListPromotionProductAdapter listPromotionProductAdapter;
    int mainCategoryId, subCategoryId, tabId;
    String subCategoryTitle;
    /**
     * Keyword passed to the product screen on every item tap; it is the first value the keyword
     * map yields.
     */
    String currentKeyword;

    /**
     * Packs the ids and the title into the arguments bundle that onCreateView reads back. A null
     * title makes the screen title fall back to the top-products string.
     */
    public static ListPromotionProductTabsFragment newInstance(int mainCategoryId, int subCategoryId, int tabId, String subCategoryTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(MAINCATEGORYID, mainCategoryId);
        bundle.putInt(SUBCATEGORYID, subCategoryId);
        bundle.putInt(TABID, tabId);
        bundle.putString(SUBCATEGORYTITLE, subCategoryTitle);

        ListPromotionProductTabsFragment fragment = new ListPromotionProductTabsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields such as loadRetries outlive configuration changes. The view, the adapter, the
        // page count and the first load are still redone in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_tabs, container, false);
        context = getContext();
        activity = getActivity();
        activityView = activity.findViewById(android.R.id.content);
        // Both clients are fetched on each view creation: apiNoProxy is used by the loads below
        // and apiProxy only by retries.
        apiNoProxy = App.getApi(false);
        apiProxy = App.getApi(true);
        swipeRefreshLayout = view.findViewById(R.id.fragment_products_tabs_SwipeRefresh);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_products_tabs_RecyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Two columns with 8 dp spacing, converted to pixels for this device.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(context, 8), true));
        recyclerView.setHasFixedSize(true);
        listPromotionProductAdapter = new ListPromotionProductAdapter();
        recyclerView.setAdapter(listPromotionProductAdapter);
        // the new, empty adapter starts again at page 1
        currentPageCount = 0;
        Bundle args = getArguments();
        mainCategoryId = args.getInt(MAINCATEGORYID);
        subCategoryId = args.getInt(SUBCATEGORYID);
        tabId = args.getInt(TABID);
        subCategoryTitle = args.getString(SUBCATEGORYTITLE);

        Pair<Integer, Integer> subCategoryAndTab = new Pair<Integer, Integer>(subCategoryId, tabId);

        // Main category 0 to 3 picks the matcher that turns the (subcategory, tab) pair into
        // keywords. Any other id leaves keywords unchanged.
        switch (mainCategoryId) {
            case 0:
                keywords = new ManSubCategoryMatch().getKeywordsMan(subCategoryAndTab, context);
                break;
            case 1:
                keywords = new WomenSubCategoryMatch().getKeywordsWomen(subCategoryAndTab, context);
                break;
            case 2:
                keywords = new KidsSubCategoryMatch().getKeywordsKids(subCategoryAndTab, context);
                break;
            case 3:
                keywords = new TopSubCategoryMatch().getKeywordsTopNorm(subCategoryAndTab, context);
                break;
        }

        // Keeps the first value in the map's iteration order; later values are skipped because
        // currentKeyword is then non-null. Since the instance is retained, a value set by an
        // earlier view creation is kept.
        for (int key : keywords.keySet()) {
            if (currentKeyword == null) {
                currentKeyword = keywords.get(key);
                Log.d(MainActivity.MLOG, "currentkeyword: " + currentKeyword);
            }
        }

        if (subCategoryTitle == null) {
            activity.setTitle(getString(R.string.topProducts));
        } else {
            activity.setTitle(subCategoryTitle);
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a next-page load.
                if (dy > 0) //check for scroll down
                {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                    // Fires only when exactly six items remain after the last visible one. With 40
                    // items and last visible position 33, 40 - 1 - 33 = 6, so the next page loads.
                    if (listPromotionProductAdapter.getItemCount() - 1 - layoutManager.findLastVisibleItemPosition() == 6) {
                        // currentPageCount only moves in the response, so without this flag
                        // further scroll events could request the same page again before it
                        // arrives.
                        if (!isLoading) {
                            isLoading = true;
                            loadDataFromAnySource(requestModel, false);
                            Log.d(MainActivity.MLOG, "onScrolled end");
                        }
                    }
                }
            }
        });


        listPromotionProductAdapter.setOnItemClickListener(new ListPromotionProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProductsItem obj, int position) {
                // A click can arrive after the fragment is detached, and starting an activity then
                // would throw, so the click is ignored.
                if ((activity != null) && (isAdded())) {
                    Intent intent = new Intent(activity, CurrentProductActivity.class);
                    intent.putExtra("KEY_PRODUCT_ID", obj.getProductId());
                    intent.putExtra("KEY_RELATIVE_KEYWORD", currentKeyword);
                    startActivity(intent);
                }
            }
        });


        listPromotionProductAdapter.setOnMoreButtonClickListener(new ListPromotionProductAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(final View view, final ProductsItem obj, int pos) {
                final PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_share:
                                // Strips the <font> and <b> tags from the title so the share
                                // subject is plain text; the product URL goes in as the share
                                // text.
                                String shareBody = obj.getProductTitle().replaceAll("<font>", "").replaceAll("<b>", "").replaceAll("</font>", "").replaceAll("</b>", "");
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, obj.getProductUrl());
                                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
                                break;
                            case R.id.delete_from_favorites:
                                favoritesManager.DeleteFromFavoritesString(obj.getProductId());
                                tools.sendToast(context, getString(R.string.deleted_from_favorites_msg));
                                // Removes the entry just used, so the same favorites action is not
                                // offered again in this popup.
                                popupMenu.getMenu().removeItem(R.id.delete_from_favorites);
                                break;
                            case R.id.add_to_favorites:
                                favoritesManager.AddToFavorites(obj.getProductId());
                                tools.sendToast(context, getString(R.string.added_to_favorites_msg));
                                popupMenu.getMenu().removeItem(R.id.add_to_favorites);
                                break;
                        }
                        return true;
                    }
                });
                // inflate menu
                popupMenu.inflate(R.menu.menu_product_more);

                popupMenu.show();
                // Only one of the two favorites entries stays, chosen by whether the product is
                // already a favorite.
                if (favoritesManager.isInFavorites(obj.getProductId())) {
                    popupMenu.getMenu().removeItem(R.id.add_to_favorites);
                } else {
                    popupMenu.getMenu().removeItem(R.id.delete_from_favorites);
                }
            }
        });

        // Fills the shared model and sends one load per keyword. Each pass overwrites the
        // keywords, so later scroll loads, refreshes and retries use the last keyword in iteration
        // order, while currentKeyword holds the first. All these loads ask for the same page
        // number because currentPageCount changes only in the responses.
        for (int key : keywords.keySet()) {
            requestModel.setCategoryId(null);
            requestModel.setKeywords(keywords.get(key));
            requestModel.setPageSize(pageSize);
            requestModel.setLanguage(LoadLocal.CURRENT_LANG);
            requestModel.setLocalCurrency(LoadLocal.CURRENT_CURRENCY);
            requestModel.setOriginalPriceFrom(null);
            requestModel.setOriginalPriceTo(null);
            requestModel.setSort("volumeDown");
            requestModel.setVolumeFrom(null);

            loadDataFromAnySource(requestModel, false);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1. It passes true so the adapter is cleared when
                // the response arrives, not before.
                currentPageCount = 0;
                loadDataFromAnySource(requestModel, true);
            }
        });

        return view;
    }

    /**
     * Every first attempt goes out without the proxy; the proxy can only be tried from
     * cannotLoadData.
     */
    private void loadDataFromAnySource(LPRequestModel requestModel, boolean ifSwipeRefreshClear) {
        loadData(requestModel, apiNoProxy, ifSwipeRefreshClear);
    }

    /**
     * With true, it repeats the last request through the proxy if App reports it working,
     * otherwise directly, and clears the list as the failed request would have. With false it
     * only logs.
     */
    private void cannotLoadData(boolean ifNeedReload, boolean ifSwipeRefreshClear) {
        Log.d(MainActivity.MLOG, "CannotLoadData");
        if (ifNeedReload) {
            if (App.isIfProxy6Working()) {
                loadData(requestModel, apiProxy, ifSwipeRefreshClear);
            } else {
                loadData(requestModel, apiNoProxy, ifSwipeRefreshClear);
            }
            // The budget is lowered here, once per retry that is actually sent, and onResponse and
            // onFailure check it before scheduling the next one.
            loadRetries--;
        }
    }

    private void loadData(LPRequestModel requestModel, Api api, final boolean ifSwipeRefreshClear) {
        // Turns on the refresh spinner for every request, scroll loads included; onResponse and
        // onFailure turn it off again.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }

        // The arguments are positional and must match the order of the Api method's parameters.
        // The page number is computed at call time: with 0 pages loaded it sends "1".
        api.getListPromotionProduct(DataUtils.getApiId(0),
                requestModel.getLanguage(),
                requestModel.getLocalCurrency(),
                requestModel.getKeywords(),
                requestModel.getPageSize(),
                Integer.toString(currentPageCount + 1), //current page number
                requestModel.getOriginalPriceFrom(),
                requestModel.getCategoryId(),
                requestModel.getOriginalPriceTo(),
                requestModel.getSort(),
                requestModel.getVolumeFrom()
        ).enqueue(new Callback<ListPromotionProduct>() {
            @Override
            public void onResponse(Call<ListPromotionProduct> call, final Response<ListPromotionProduct> response) {
                // Cleared for every status code, so the next scroll can trigger a load even after
                // an error.
                isLoading = false;
                switch (response.code()) {
                    case 200:
                        if (response.isSuccessful()) {
                            ListPromotionProduct obj = response.body();

                            if (obj != null) {
                                // Products are used only when the body's error code equals
                                // 20010000. Any other code leaves the list as it is and does not
                                // move currentPageCount.
                                if (response.body().getErrorCode() == 20010000) {
                                    Result result = response.body().getResult();
                                    if (result != null) {
                                        List<ProductsItem> products = result.getProducts();
                                        // A refresh clears the old items only once a non-null
                                        // result with that code arrives, even if it holds no
                                        // products. A failed refresh keeps the old list.
                                        if (ifSwipeRefreshClear) {
                                            listPromotionProductAdapter.clearItems();
                                        }
                                        // At maxPageCount the page is dropped. An empty page also
                                        // leaves currentPageCount unchanged, so the next scroll
                                        // asks for the same page again.
                                        if ((products != null) && (currentPageCount != maxPageCount)) {
                                            if (response.body().getErrorCode() == 20010000) {
                                                if (!products.isEmpty()) {
                                                    populateData(products);
                                                    currentPageCount++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // A 403 waits one second before retrying, longer than the 30 ms used for 502
                    // and for network failures.
                    case 403:
                        Log.d(MainActivity.MLOG, "403 error: Too much call for this api now, please wait a moment");
                        Log.d(MainActivity.MLOG, "loadRetries: " + loadRetries);
                        Log.d(MainActivity.MLOG, "listPromotionProductAdapter.getItemCount(): " + listPromotionProductAdapter.getItemCount());
                        if (loadRetries > 0) {
                            Log.d(MainActivity.MLOG, "Thread 1: loadData > 0: " + loadRetries);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cannotLoadData(true, ifSwipeRefreshClear);
                                }
                            }, 1000); // 1s = 1000 milliseconds
                        } else {
                            // With the budget used up, cannotLoadData(false, ...) only logs and
                            // the list stays as it is.
                            Log.d(MainActivity.MLOG, "loadData = 0");
                            cannotLoadData(false, ifSwipeRefreshClear);
                        }
                        break;
                    case 502:
                        Log.d(MainActivity.MLOG, "502 error");
                        if (loadRetries > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cannotLoadData(true, ifSwipeRefreshClear);
                                }
                            }, 30);
                        } else {
                            cannotLoadData(false, ifSwipeRefreshClear);
                        }
                        break;
                }
                // Runs for every status code, including unhandled ones such as 404. A delayed
                // retry turns the spinner back on when loadData runs.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ListPromotionProduct> call, Throwable e) {
                Log.d(MainActivity.MLOG, "ListPromotionProductTabsFragment onFailure exception" + e.getMessage());
                isLoading = false;

                if (loadRetries > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cannotLoadData(true, ifSwipeRefreshClear);
                        }
                    }, 30);
                } else {
                    cannotLoadData(false, ifSwipeRefreshClear);
                }
                // The spinner is turned off right away; a scheduled retry turns it on again when
                // it starts.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each non-empty page is handed to the adapter as is; the adapter decides how the items are
     * kept.
     */
    private void populateData(List<ProductsItem> products) {
        listPromotionProductAdapter.setItems(products);
    }

}

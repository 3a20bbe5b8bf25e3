/*
 * Shows the user's favorite products in a two-column grid, fetching the details of each saved
 * product id one request at a time. getFavoritesOffers resets the state and starts the chain.
 * loadData sends the request for the id at currentProductsLoading and calls itself again from the
 * response, until that index reaches the list size, and then hands the collected results to the
 * adapter. cannotLoadData handles 502 replies by retrying through the proxy or the direct api
 * while retries lasts; once they run out it shows an indefinite snackbar whose action resumes the
 * chain. The chain starts on every onStart and on every swipe-to-refresh.
 */
package com.calbeto.aligram.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.CurrentProductActivity;
import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.adapters.FavoritesProductsAdapter;
import com.calbeto.aligram.api.Api;
import com.calbeto.aligram.controllers.App;
import com.calbeto.aligram.models.responseGetPromotionProductDetail.GetPromotionProductDetailModel;
import com.calbeto.aligram.models.responseGetPromotionProductDetail.Result;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;
import com.calbeto.aligram.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesProductsFragment extends Fragment {
    FavoritesProductsAdapter favoritesProductsAdapter = new FavoritesProductsAdapter();
    Context context;
    Activity activity;
    RecyclerView recyclerView;
    View parent_view;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout haveNoFavoritesRl;
    /**
     * Results gathered by the running chain of requests; cleared at the start of each run and
     * again right after it is handed to the adapter.
     */
    List<Result> finalOffers = new ArrayList<>();
    /**
     * Product ids being loaded, read from FavoritesManager at the start of each run;
     * currentProductsLoading indexes into it.
     */
    ArrayList<String> favoritesIdList = new ArrayList<>();
    View noInternetView;
    /**
     * Automatic retries left for 502 replies. Each automatic retry decrements it, and the snackbar
     * action sets it to 3. getFavoritesOffers does not reset it, so retries used in one run lower
     * those left for the next.
     */
    int retries = 4;
    /**
     * Index of the next id to fetch, which also equals the number of products collected so far in
     * the run.
     */
    int currentProductsLoading = 0;

    View activityView;
    Api apiNoProxy;
    Api apiProxy;

    @Override
    public void onStart() {
        super.onStart();
        // Both clients must exist before getFavoritesOffers, because loadData and cannotLoadData
        // use them; false gives the client stored as apiNoProxy and true the one stored as
        // apiProxy.
        apiNoProxy = App.getApi(false);
        apiProxy = App.getApi(true);
        getFavoritesOffers();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        noInternetView = view.findViewById(R.id.no_internet);
        parent_view = view.findViewById(R.id.fragment_favorites_ParentView);
        swipeRefreshLayout = view.findViewById(R.id.favoritesSwipeRefreshLayout);

        // The activity's root content view anchors the snackbar in cannotLoadData.
        activityView = activity.findViewById(android.R.id.content);

        apiNoProxy = App.getApi(false);
        apiProxy = App.getApi(true);

        activity.setTitle(getString(R.string.favorites));

        recyclerView = view.findViewById(R.id.fragment_favorites_RecycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The 2 here matches the grid's span count, so the 8 dp spacing is laid out evenly across
        // both columns.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(activity, 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(favoritesProductsAdapter);

        haveNoFavoritesRl = view.findViewById(R.id.haveNoFavoritesRl);

        favoritesProductsAdapter.setOnItemClickListener(new FavoritesProductsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final Result obj, int position) {
                // Guards against a click that arrives after the fragment is detached, when
                // starting an activity from it would throw.
                if (activity != null && isAdded()) {
                    Intent goCurrentProductIntent = new Intent(activity, CurrentProductActivity.class);
                    goCurrentProductIntent.putExtra("KEY_PRODUCT_ID", obj.getProductId());
                    startActivity(goCurrentProductIntent);
                    favoritesProductsAdapter.notifyDataSetChanged();
                }
            }
        });

        favoritesProductsAdapter.setOnMoreButtonClickListener(new FavoritesProductsAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(final View view, final Result productModel, final int position) {
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete_from_favorites:
                                // Removes the id from storage and the row from the grid. position
                                // is the value captured when the menu was opened, so it refers to
                                // the row as it was at that moment.
                                FavoritesManager.DeleteFromFavoritesString(productModel.getProductId());
                                favoritesProductsAdapter.delItems(position);
                                return true;
                        }
                        // Any other menu item is also reported as handled, with no action.
                        return true;
                    }
                });
                popupMenu.inflate(R.menu.menu_product_favorites_more);
                popupMenu.show();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFavoritesOffers();
            }
        });

        return view;
    }

    public void getFavoritesOffers (){
        // The saved ids are read again on every run, so removals made elsewhere show up, and
        // resetting currentProductsLoading to 0 restarts the chain from the first id.
        favoritesIdList = FavoritesManager.getFavoritesIdList();
        finalOffers.clear();
        favoritesProductsAdapter.clearItems();
        currentProductsLoading = 0;
        Log.d(MainActivity.MLOG, "favoritesIdList items count: " + favoritesIdList.size());
        // With nothing saved, the empty-state layout is shown and pull-to-refresh is turned off;
        // it is turned back on only when a run of loadData finishes.
        if (favoritesIdList.isEmpty() || favoritesIdList == null){
            haveNoFavoritesRl.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        } else {
            haveNoFavoritesRl.setVisibility(View.GONE);
            // The first request always goes direct; only the 502 retries may switch to the proxy.
            loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiNoProxy);
        }
    }

    private void cannotLoadData(boolean tryagain){
        if (tryagain){
            // Retries through the proxy when App reports it working, otherwise directly again.
            // retries drops by one per attempt, so starting from 4 there are four automatic
            // retries (4→3→2→1→0) before the next 502 reaches the snackbar.
            if (App.isIfProxy6Working()){
                Log.d(MainActivity.MLOG, "CurrentProductActivity 502 Bad Gateway, apiProxy");
                loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiProxy);
            } else {
                loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiNoProxy);
            }
            retries--;
            return;
        } else {
            // The snackbar stays until acted on. Its action grants three more automatic retries
            // and resumes from the current index, because currentProductsLoading is not reset
            // there.
            final Snackbar snackbar = Snackbar.make(activityView, R.string.problems_with_internet,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(MainActivity.MLOG, "CurrentProductActivity 502 Bad Gateway: 4 retry attempts are over");
                    retries = 3;
                    loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiNoProxy);
                }
            });

            snackbar.show();
        }
    }

    private void loadData(final String lang, final String currency, final Api api) {
            swipeRefreshLayout.setRefreshing(true);
            // This is the chain's stop condition. For example, with 3 ids, three successful
            // responses raise the index to 3, and the fourth call lands here and publishes the
            // results.
            if (currentProductsLoading == favoritesIdList.size()){
                populateData(finalOffers);
                // Clearing right after the hand-off lets the next run start empty; as a result,
                // the log below always prints 0 for finalOffers.
                finalOffers.clear();
                noInternetView.setVisibility(View.GONE);
                Log.d(MainActivity.MLOG, "populateData, finalOffers size: " + finalOffers.size());
                Log.d(MainActivity.MLOG, "populateData, favoritesProductsAdapter item count: "
                        + favoritesProductsAdapter.getItemCount());
                currentProductsLoading = 0;
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            } else {
                // The next request is sent only from this one's response, so within one chain each
                // id is fetched in turn and requests do not overlap.
                api.getFavoritesProducts(DataUtils.getApiId(0), lang, currency,
                        favoritesIdList.get(currentProductsLoading)).enqueue(
                        new Callback<GetPromotionProductDetailModel>() {
                            @Override
                            public void onResponse(Call<GetPromotionProductDetailModel> call,
                                                   Response<GetPromotionProductDetailModel> response) {
                                switch (response.code()){
                                    case 200:
                                        Result product = response.body().getResult();
                                        if (product == null){
                                            // Товар из избранного больше недоступен: удаляем его из избранного
                                            // и повторяем загрузку
                                            FavoritesManager.DeleteFromFavoritesString(favoritesIdList
                                                    .get(currentProductsLoading));
                                            loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiNoProxy);
                                        } else {
                                            // Each result is inserted at the front, so the grid
                                            // shows favorites in reverse order of the id list: ids
                                            // [a, b, c] give [c, b, a].
                                            finalOffers.add(0, product);
                                            currentProductsLoading++;
                                            // Later steps of the chain go direct, even when this
                                            // reply came through the proxy.
                                            loadData(LoadLocal.CURRENT_LANG, LoadLocal.CURRENT_CURRENCY, apiNoProxy);
                                        }
                                        break;
                                    case 502:
                                        if (retries > 0){
                                            // Each automatic retry waits 50 ms. The Handler binds
                                            // to the thread running this callback, which on
                                            // Android is the main thread for Retrofit's enqueue.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    cannotLoadData(true);
                                                }
                                            }, 50);
                                        } else {
                                            cannotLoadData(false);
                                        }
                                        break;
                                    default:
                                        // any other status offers the manual retry at once
                                        swipeRefreshLayout.setRefreshing(false);
                                        cannotLoadData(false);
                                        break;
                                }

                            }

                            @Override
                            public void onFailure(Call<GetPromotionProductDetailModel> call, Throwable t) {
                                // A network failure shows the no-internet view and ends the run
                                // without retrying. The index stays where it was until the next
                                // swipe or onStart restarts the chain from 0.
                                noInternetView.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                                favoritesProductsAdapter.notifyDataSetChanged();
                            }
                        });
            }
    }

    private void populateData(List<Result> promotionModelList){
        favoritesProductsAdapter.setItems(promotionModelList);
    }
}

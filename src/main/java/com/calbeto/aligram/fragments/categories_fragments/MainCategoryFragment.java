/*
 * Shows the top-level shopping categories from DataUtils.getMainShoppingCategory in a vertical
 * list. A tap is routed by the item's categoryId to one of four subcategory fragments. The
 * subcategory screens need arguments, but this one reads none, so it can be constructed directly.
 * Each routed tap replaces the container's content through replaceFragment with a back-stack
 * entry, then calls ShowAds.interstitialAdShow with the current context and activity.
 */
package com.calbeto.aligram.fragments.categories_fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.AdapterListShopCategoryImg;
import com.calbeto.aligram.models.ShopCategory;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.ShowAds;

import java.util.List;

public class MainCategoryFragment extends Fragment {


    /**
     * Reassigned in every onCreateView so that, with the instance retained, they follow the
     * current host rather than a destroyed activity.
     */
    Context context;
    Activity activity;
    private RecyclerView recyclerView;
    private AdapterListShopCategoryImg mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        activity = getActivity();
        View view = inflater.inflate(R.layout.activity_shopping_category_image, container, false);


        // set app title
        activity.setTitle("");
        activity.setTitle(getString(R.string.select_category));

        initComponent(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes; only onCreateView reruns, and it rebuilds
        // the list and listener each time.
        this.setRetainInstance(true);
    }


    private void initComponent(View view) {
        recyclerView = view.findViewById(R.id.fragment_products_tabs_RecyclerView);
        // Single-column vertical list, unlike the two-column grids of the subcategory screens, and
        // no spacing decoration is added.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        List<ShopCategory> items = DataUtils.getMainShoppingCategory(context);

        //set data and list adapter
        mAdapter = new AdapterListShopCategoryImg(context, items);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterListShopCategoryImg.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ShopCategory obj, int position) {

                // Dispatch uses categoryId, not the adapter position, so reordering the DataUtils
                // list does not change which screen opens. For example, tapping an item with
                // categoryId 2 builds KidsCategoryFragment.newInstance(2), and that fragment later
                // forwards 2 to CategoryTabsHelperFragment as its main category id.
                switch (obj.categoryId) {

                    case 0: //man
                        replaceFragment(ManCategoryFragment.newInstance(obj.categoryId),true);
                        // Runs only in the four routed cases, after the replace transaction has
                        // been committed.
                        ShowAds.interstitialAdShow(context,activity);
                        break;
                    case 1: //woman
                        replaceFragment(WomansCategoryFragment.newInstance(obj.categoryId),true);
                        ShowAds.interstitialAdShow(context,activity);
                        break;
                    case 2: //kids
                        replaceFragment(KidsCategoryFragment.newInstance(obj.categoryId),true);
                        ShowAds.interstitialAdShow(context,activity);
                        break;
                    case 3: //top
                        replaceFragment(TopCategoryFragment.newInstance(obj.categoryId),true);
                        ShowAds.interstitialAdShow(context,activity);
                        break;
                    // Any other categoryId is ignored: no navigation and no ad call.
                    default:
                        break;
                }

            }
        });

    }


    /**
     * Swaps the fragment in R.id.container; with addToBackStack true, Back restores this list.
     * commitAllowingStateLoss still commits after the activity has saved its state, but the change
     * may then be dropped on restore. A null argument does nothing.
     */
    public <T extends Fragment> void replaceFragment(T fragment, boolean addToBackStack) {

        if (fragment != null) {
            if (addToBackStack) {
                getFragmentManager().beginTransaction()
                        .addToBackStack(null).replace(R.id.container, fragment).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
            }
        }
    }



}

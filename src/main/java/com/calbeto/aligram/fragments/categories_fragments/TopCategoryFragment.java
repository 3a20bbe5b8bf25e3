/*
 * Shows the top-category screen: a header image and description above a two-column grid of items
 * from DataUtils.getTopShoppingCategoryNorm. Tapping an item opens CategoryTabsHelperFragment. The
 * parent category id arrives in the bundle built by newInstance and is read into mainCategoryId
 * before the grid is set up. The click listener forwards that id, the item's categoryId and its
 * title through replaceFragment. The fragment must come from newInstance, because onCreateView
 * dereferences getArguments() unconditionally.
 */
package com.calbeto.aligram.fragments.categories_fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.AdapterGridShopCategory;
import com.calbeto.aligram.fragments.CategoryTabsHelperFragment;
import com.calbeto.aligram.models.ShopCategory;
import com.calbeto.aligram.utils.DataUtils;
import com.calbeto.aligram.utils.Tools;
import com.calbeto.aligram.widget.SpacingItemDecoration;

import java.util.List;

public class TopCategoryFragment extends Fragment {

    /**
     * Parent category id from the arguments, read by the click listener when a tap happens.
     */
    int mainCategoryId;
    /**
     * Key used by both newInstance and onCreateView; if they disagree, getInt falls back to 0.
     */
    public static String MAINCATEGORYID="MAINCATEGORYID";



    /**
     * Puts the id in the argument bundle, which the framework restores when it recreates the
     * fragment. MainCategoryFragment passes the tapped categoryId, 3 in its top branch.
     */
    public static TopCategoryFragment newInstance(int mainCategoryId)
    {

        Bundle args = new Bundle();

        args.putInt(MAINCATEGORYID, mainCategoryId);
        TopCategoryFragment fragment = new TopCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reassigned at each onCreateView, keeping a retained instance pointed at the current host
     * activity.
     */
    Context context;
    Activity activity;

    ImageView subcategoryMainImg;
    TextView subcategoryMainTitle;

    private RecyclerView recyclerView;
    private AdapterGridShopCategory mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment instance survives configuration changes; onCreate is not repeated, but
        // onCreateView rebuilds views and rereads arguments.
        this.setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();

        View view = inflater.inflate(R.layout.shopping_subcategory_card, container, false);

        activity.setTitle("");
        activity.setTitle(getString(R.string.top_subcategory_maintitle));

        // NullPointerException when no arguments exist; a bundle missing the key yields 0.
        mainCategoryId = getArguments().getInt(MAINCATEGORYID);

        subcategoryMainImg = view.findViewById(R.id.subcat_mainimg);
        subcategoryMainTitle = view.findViewById(R.id.subcat_maintitle);

        subcategoryMainImg.setImageResource(R.drawable.top_cat_1);
        subcategoryMainTitle.setText(getResources().getString(R.string.top_subcategory_description));

        initComponent(view);

        return view;
    }

    private void initComponent(View view) {
        recyclerView = view.findViewById(R.id.fragment_products_tabs_RecyclerView);
        // Two-column grid; the spacing decoration next also takes 2 as its first argument.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The RecyclerView is a new inflated view each time, so this decoration is added once per
        // view and does not accumulate.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(context, 8), true));
        // Assures RecyclerView that adapter updates never change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        // Takes the list out of nested scrolling so an enclosing scrolling parent, if any, scrolls
        // instead.
        recyclerView.setNestedScrollingEnabled(false);

        List<ShopCategory> items = DataUtils.getTopShoppingCategoryNorm(context);

        //set data and list adapter
        mAdapter = new AdapterGridShopCategory(context, items);
        recyclerView.setAdapter(mAdapter);

        // on item list clicked
        mAdapter.setOnItemClickListener(new AdapterGridShopCategory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ShopCategory obj, int position) {
                // Sends title, parent id and item id; the back-stack entry means Back returns
                // here.
                replaceFragment(CategoryTabsHelperFragment.newInstance(obj.getTitle(),mainCategoryId,obj.categoryId),true);
            }
        });

    }


    /**
     * Replaces the fragment held in R.id.container and does nothing for null.
     * commitAllowingStateLoss allows the commit after the activity has saved its state, at the
     * risk that the change is lost on restore.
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

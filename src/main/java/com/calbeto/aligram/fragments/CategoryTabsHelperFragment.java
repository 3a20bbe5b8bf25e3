/*
 * Hosts a tab strip over a ViewPager whose tabs are the subdivisions of one subcategory.
 * newInstance stores the subcategory name and the main and sub category ids in the arguments
 * bundle. onCreateView reads them back into fields and pairs the two ids as categoryKey.
 * setupViewPager then picks a title table by main category id, asks it for the tab titles for that
 * key, and adds one ListPromotionProductTabsFragment per tab. Those fields must be set before
 * setupViewPager runs, because it reads them rather than taking them as parameters.
 */
package com.calbeto.aligram.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.SectionsPagerAdapter;
import com.calbeto.aligram.utils.subCategoryMatch.KidsSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.ManSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.TopSubCategoryMatch;
import com.calbeto.aligram.utils.subCategoryMatch.WomenSubCategoryMatch;

import java.util.LinkedHashMap;

public class CategoryTabsHelperFragment extends Fragment {

    private TabLayout tab_layout;
    private ViewPager view_pager;
    Pair<Integer, Integer> categoryKey;
    public View parent_view;
    int mainCategoryId;
    int subCategoryId;
    String subCategoryName;
    Context context;

    private static final String SUBCATEGORYNAME = "SUBCATEGORYNAME";
    private static final String MAINCATEGORYID = "MAINCATEGORYID";
    private static final String SUBCATEGORYID = "SUBCATEGORYID";

    public CategoryTabsHelperFragment() {
    }

    /**
     * Use this factory instead of the constructor: the values go into the arguments bundle, which
     * the framework keeps and restores when it recreates the fragment, whereas fields set directly
     * would be lost.
     */
    public static CategoryTabsHelperFragment newInstance(String subCategoryName, int mainCategoryId,
                                                         int subCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBCATEGORYNAME, subCategoryName);
        bundle.putInt(MAINCATEGORYID, mainCategoryId);
        bundle.putInt(SUBCATEGORYID, subCategoryId);
        CategoryTabsHelperFragment fragment = new CategoryTabsHelperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_products_helper_tabs, container, false);
        parent_view = view.findViewById(R.id.parent_view_TabsAdditionalFragment);

        view_pager = view.findViewById(R.id.view_pager);
        tab_layout = view.findViewById(R.id.tab_layout);
        // Links the tab strip to the pager so the tabs follow the pager's adapter, which
        // setupViewPager attaches further down.
        tab_layout.setupWithViewPager(view_pager);

        Bundle bundle = getArguments();
        mainCategoryId = bundle.getInt(MAINCATEGORYID);
        subCategoryId = bundle.getInt(SUBCATEGORYID);
        subCategoryName = bundle.getString(SUBCATEGORYNAME);
        categoryKey = new Pair<>(mainCategoryId, subCategoryId);
        setupViewPager(view_pager);
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment, not in the activity.
        FragmentManager fm = getChildFragmentManager();
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fm);

        LinkedHashMap<Integer, String> mapTabs = new LinkedHashMap<>();
        // Ids 0 to 3 select the man, women, kids and top title tables. Any other id leaves mapTabs
        // as the empty map made above, so the pager gets no pages rather than a null map.
        switch (mainCategoryId){
            case 0:
                mapTabs = new ManSubCategoryMatch().getTabsTitles(categoryKey, context);
                break;
            case 1:
                mapTabs = new WomenSubCategoryMatch().getTabsTitles(categoryKey, context);
                break;
            case 2:
                mapTabs = new KidsSubCategoryMatch().getTabsTitles(categoryKey, context);
                break;
            case 3:
                mapTabs = new TopSubCategoryMatch().getTabsTitles(categoryKey, context);
                break;
        }
        // LinkedHashMap keeps insertion order, so the tabs appear in the order the table returns
        // them. Each key becomes the third id passed to its page; for example, a key 5 titled
        // "Shoes" yields a page built from (mainCategoryId, subCategoryId, 5) with the tab title
        // Shoes.
        for (int i:mapTabs.keySet()){
            adapter.addFragment(ListPromotionProductTabsFragment.newInstance(mainCategoryId, subCategoryId,
                    i, subCategoryName), mapTabs.get(i));
        }
        viewPager.setAdapter(adapter);
    }
}

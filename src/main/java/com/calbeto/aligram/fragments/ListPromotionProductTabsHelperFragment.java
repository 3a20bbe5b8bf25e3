/*
 * Hosts a ViewPager of product tabs with a TabLayout bound to it. The pager uses a
 * SectionsPagerAdapter built on the child fragment manager, so the page fragments live inside this
 * fragment. The views, pager and adapter are rebuilt on each onCreateView, while the fragment
 * object itself is retained across configuration changes.
 */
package com.calbeto.aligram.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.adapters.SectionsPagerAdapter;

public class ListPromotionProductTabsHelperFragment extends Fragment {
    public View parent_view;
    private ViewPager view_pager;
    private TabLayout tab_layout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_helper_tabs, container, false);
        parent_view = view.findViewById(R.id.parent_view_TabsAdditionalFragment);
        view_pager = view.findViewById(R.id.view_pager);
        setupViewPager(view_pager);

        tab_layout = view.findViewById(R.id.tab_layout);
        // The tabs take their titles from the pager's adapter, which setupViewPager sets just
        // above.
        tab_layout.setupWithViewPager(view_pager);

        return view;
    }


    /**
     * Maps a tab title to a comma-separated keyword string; any title not listed gets the default
     * string. A null title throws a NullPointerException, as a switch on a String does.
     */
    public String getCurrentKeywords(String currentTab) {
        switch (currentTab) {
            case "PC":
                return "meizu";
            case "Beauty":
                return "meizu,xiaomi";
            case "For Kids":
                return "meizu,xiaomi";
            case "For Phones":
                return "meizu,xiaomi";
            case "Hobbies":
                return "meizu,xiaomi";
            case "Bags":
                return "meizu,xiaomi";
            case "Watches":
                return "meizu,xiaomi";
            case "Sport":
                return "spinner,sport";
            default:
                return "meizu,xiaomi";
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager);
        Log.d(MainActivity.MLOG, "ProductsTabsHelperFragment setupViewPager");
        viewPager.setAdapter(adapter);
    }


}

/*
 * Sets up the main screen: the toolbar becomes the action bar, the stored currency is passed to
 * LoadLocal, the favourite ids are loaded, and the bottom bar swaps one of four fragments into the
 * container. Every tab change goes through showFragment, which empties the back stack before
 * replacing the container's content. The favourite ids loaded in onCreate are written back in
 * onPause, so changes made while the activity is shown are kept when it leaves the foreground. On
 * a fresh start the categories screen is shown; after recreation the fragment manager brings back
 * the one that was shown.
 */
package com.calbeto.aligram.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.calbeto.aligram.R;
import com.calbeto.aligram.fragments.CashbackFragment;
import com.calbeto.aligram.fragments.FavoritesProductsFragment;
import com.calbeto.aligram.fragments.SettingsFragment;
import com.calbeto.aligram.fragments.categories_fragments.MainCategoryFragment;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;

/**
 * Launcher: a toolbar, the fragment container and the bottom navigation between the four screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Log tag shared with other classes; Tools logs a failed image load under it.
     */
    public static final String MLOG = "MLOG";
    /**
     * Name of the private SharedPreferences file from which onCreate reads the stored currency.
     */
    public static final String APP_PREFERENCES = "AppPreferences";
    public static String policyUrl = "https://example.com/privacy-policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // true on every start: only the first-run branches fill CURRENCY_SPELLING_LIST
        String savedCurrency = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE)
                .getString("CURRENCY_FROM_PREF", null);
        Log.d(MLOG, "MainActivity saved currency: " + savedCurrency);
        // The currency is null when none was ever stored; this runs before the first fragment is
        // created below.
        new LoadLocal().initializeLocal(true, savedCurrency);
        // Fills the favourite ids before any tab can read them; onPause writes them back.
        FavoritesManager.loadFavoritesIdList(this);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each known item returns true so the bar marks it selected; any other id returns
                // false and the selection stays as it was.
                switch (item.getItemId()) {
                    case R.id.nav_categories:
                        showFragment(new MainCategoryFragment());
                        return true;
                    case R.id.nav_favorites:
                        showFragment(new FavoritesProductsFragment());
                        return true;
                    case R.id.nav_cashback:
                        showFragment(new CashbackFragment());
                        return true;
                    case R.id.nav_settings:
                        showFragment(new SettingsFragment());
                        return true;
                }
                return false;
            }
        });

        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and a new one here would replace it.
        if (savedInstanceState == null) {
            showFragment(new MainCategoryFragment());
        }
    }

    /**
     * The subcategory screens sit on the back stack; it is emptied first so that back does not
     * bring them over another tab.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the Immediate form does
        // it now, before the replace below is queued.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved; such a switch is not kept if the activity is later restored.
        fm.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the favourites each time the activity leaves the foreground;
        // FavouritesPersistTest relies on this across a restart.
        FavoritesManager.putFavoritesIdList();
    }
}

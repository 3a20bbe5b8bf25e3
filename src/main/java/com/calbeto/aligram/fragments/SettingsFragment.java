/*
 * Shows the app version and the current currency. It lets the user pick a new currency from a
 * single-choice dialog or open the policy link. The dialog's pick is held in fields between the
 * list tap and the OK button. OK saves the pick to shared preferences, passes it to
 * LoadLocal.initializeLocal and shows it in the currency row.
 */
package com.calbeto.aligram.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.models.CurrencySpelling;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    Context context;
    Activity activity;

    TextView settingsBuildVersion;
    TextView settingsCurrencyValue;

    LinearLayout settingsLangLt;
    LinearLayout settingsPrivatePolicyLt;
    LinearLayout settingsCurrencyLt;

    CurrencySpelling currencySpellingObj;
    LoadLocal loadLocal = new LoadLocal();
    /**
     * Set on each list tap and kept after the dialog closes, so a later dialog confirmed without a
     * tap applies the earlier pick again. It is null until the first tap.
     */
    private String newCurrentCurrency;
    private String newCurrentSpelling;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        activity = getActivity();
        activity.setTitle(getResources().getText(R.string.nav_settings));
        context = getContext();
        settingsBuildVersion = view.findViewById(R.id.settingsBuildVersion);
        settingsCurrencyValue = view.findViewById(R.id.settingsCurrencyValue);
        settingsLangLt = view.findViewById(R.id.settingsLangLt);
        settingsCurrencyLt = view.findViewById(R.id.settingsCurrencyLt);
        settingsPrivatePolicyLt = view.findViewById(R.id.settingsPrivatePolicyLt);
        settingsLangLt.setOnClickListener(SettingsFragment.this);
        settingsCurrencyLt.setOnClickListener(SettingsFragment.this);
        settingsPrivatePolicyLt.setOnClickListener(SettingsFragment.this);
        initComponent(view);
        return view;
    }

    /**
     * Fills the version label and shows the currency currently held by LoadLocal.
     */
    private void initComponent(View view) {
        settingsBuildVersion.setText(getAppVersion());
        showCurrentCurrency();
    }

    private void showCurrentCurrency() {
        settingsCurrencyValue.setText(LoadLocal.getCurrentCurrency());
    }

    private void showCurrencyChoiceDialog() {
        currencySpellingObj = LoadLocal.CURRENCY_SPELLING_LIST.get(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select currency");
        // The -1 opens the list with nothing checked. The tapped index is used for both
        // CURRENCY_SETTINGS_ARRAY and CURRENCY_SPELLING_LIST, so the two must line up entry by
        // entry.
        builder.setSingleChoiceItems(LoadLocal.CURRENCY_SETTINGS_ARRAY, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                newCurrentCurrency = LoadLocal.CURRENCY_SETTINGS_ARRAY[i];
                newCurrentSpelling = LoadLocal.CURRENCY_SPELLING_LIST.get(i).getSpelling();
                Log.d(MainActivity.MLOG, "CURRENCY_SETTINGS_ARRAY size " + LoadLocal.CURRENCY_SETTINGS_ARRAY.length);
                Log.d(MainActivity.MLOG, "CURRENCY_SPELLING_LIST size " + LoadLocal.CURRENCY_SPELLING_LIST.size());
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nothing was selected in the list
                if (newCurrentCurrency == null) {
                    return;
                }
                // Saved under CURRENCY_FROM_PREF in the app's private preferences; apply writes it
                // to disk in the background.
                SharedPreferences prefs = activity.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                try {
                    editor.putString("CURRENCY_FROM_PREF", newCurrentCurrency);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(MainActivity.MLOG, "Save SharedPreferences CURRENCY: " + newCurrentCurrency);
                // LoadLocal is set up again with the new currency, and the row shows the chosen
                // value directly rather than reading it back from LoadLocal.
                loadLocal.initializeLocal(false, newCurrentCurrency);
                settingsCurrencyValue.setText(newCurrentCurrency);
            }
        });
        // Cancel only closes the dialog; the pending pick stays in the fields.
        builder.setNegativeButton("Cancel", null);

        builder.show();
    }

    /**
     * Builds the label from the appVersion string and the versionName of this app's own package.
     */
    private String getAppVersion() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return getString(R.string.appVersion) + ": " + packageInfo.versionName;
    }

    @Override
    public void onClick(View view) {
        // The language row and the currency row both open the currency dialog; the policy row
        // opens MainActivity.policyUrl through Tools.goToUrl.
        switch (view.getId()) {
            case R.id.settingsLangLt:
                showCurrencyChoiceDialog();
                break;
            case R.id.settingsCurrencyLt:
                showCurrencyChoiceDialog();
                break;
            case R.id.settingsPrivatePolicyLt:
                Tools.goToUrl(MainActivity.policyUrl, activity);
                break;
        }
    }
}

/*
 * Shows a vertical list of cashback entries and opens an entry's link in a browser when it is
 * tapped. onCreateView builds the list, fills the adapter with the fixed data from
 * CashbackModelData.cashbackData() and wires item clicks to goToUrl, which hands the entry's URL
 * to whatever app handles ACTION_VIEW.
 */
package com.calbeto.aligram.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.CashbackAdapter;
import com.calbeto.aligram.models.CashbackModelData;

public class CashbackFragment extends Fragment {
    CashbackAdapter cashbackAdapter;
    Activity activity;
    RecyclerView rv;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes so its fields survive, while
        // onCreateView still runs again and rebuilds the view and the adapter.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rv_cashback, container, false);
        context = getContext();
        activity = getActivity();
        activity.setTitle(getString(R.string.cashback_title));
        rv = view.findViewById(R.id.cashback_Rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        cashbackAdapter = new CashbackAdapter();
        cashbackAdapter.setOnItemClickListener(new CashbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CashbackModelData obj, int position) {
                goToUrl(obj.getCashbackUrl());
            }
        });
        rv.setAdapter(cashbackAdapter);
        // The items are set after the adapter is attached, and notifyDataSetChanged on the next
        // line asks the list to redraw with them.
        cashbackAdapter.setItems(CashbackModelData.cashbackData());
        cashbackAdapter.notifyDataSetChanged();
        return view;

    }

    /**
     * Parses the string as a URI and starts a VIEW intent for it; startActivity throws
     * ActivityNotFoundException if no installed app handles that URI, so the url needs a scheme
     * such as https.
     */
    public void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }
}

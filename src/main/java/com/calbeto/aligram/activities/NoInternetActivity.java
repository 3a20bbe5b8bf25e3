package com.calbeto.aligram.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calbeto.aligram.R;

/**
 * Shown when a product cannot be read; it only tells the user about the connection.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
    }
}

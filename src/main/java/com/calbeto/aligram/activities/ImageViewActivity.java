/*
 * Full-screen viewer that loads the image URL passed in the ClickImageUrl extra into a zoomable
 * PhotoView with Glide, under a toolbar whose back arrow closes the screen. toastShow separately
 * builds a custom toast that hints at double-tap zoom.
 */
package com.calbeto.aligram.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbeto.aligram.R;

public class ImageViewActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_image_view);
        //установка тулбара
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Once the toolbar is set as the support action bar below, taps on this icon arrive in
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(R.string.image_view);
        setSupportActionBar(toolbar);

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);

        //находим photoview и заполняем его
        photoView = findViewById(R.id.photo_view);
        String imgUrl = getIntent().getStringExtra("ClickImageUrl");
        // Glide loads the image asynchronously; because it is given the application context, the
        // request follows the application's lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).load(imgUrl).into(photoView);
    }


    //тулбар с кнопкой назад
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // After finish, control still reaches super, and its return value is what this
                // method passes back.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    //выводим подсказку о масштабировании рисунка
    public void toastShow() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, findViewById(R.id.custom_toast_layout_id));

        // set a message
        TextView text = layout.findViewById(R.id.text);
        // White text is set so that it shows against the deep-orange card background applied
        // below.
        text.setTextColor(Color.WHITE);
        text.setText(R.string.tap_2times_for_zoom);

        // Set background
        CardView cardView = layout.findViewById(R.id.lyt_card);
        cardView.setCardBackgroundColor(getResources().getColor(R.color.deep_orange_300));

        // Toast...
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}

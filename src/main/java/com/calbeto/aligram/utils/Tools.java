/*
 * Static helpers used by the screens and adapters: Glide image loading that hides a progress bar,
 * dp to pixel conversion, a four-word title shortener, opening a URL in a browser, and a short
 * toast. None of them keep state; each takes the Context or Activity it works with.
 */
package com.calbeto.aligram.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.MainActivity;

/**
 * Small helpers shared by the screens and adapters.
 */
public class Tools {

    /**
     * Loads the url into the ImageView; the progress bar is hidden when the load succeeds or fails.
     */
    public static void displayImageOriginalListener(Context ctx, ImageView img, final ProgressBar progressBar, String url) {
        // Both callbacks return false, so Glide still updates img itself as usual; the listener
        // only hides the bar.
        Glide.with(ctx)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hidden on failure too, so a broken url does not leave the spinner
                        // turning.
                        progressBar.setVisibility(View.GONE);
                        Log.d(MainActivity.MLOG, "Tools displayImageOriginalListener onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img);
    }

    public static int dpToPx(Context c, int dp) {
        // applyDimension multiplies by the screen density; for example 8 dp at xhdpi, density 2.0,
        // gives 16.0, rounded to 16 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    /**
     * Short title: the first 4 words of the text. A null text throws, which callers rely on.
     */
    public static String getFirstWords(String text) {
        // Trimming first keeps leading spaces from making an empty first word, and "\\s+" splits
        // on runs of whitespace; for example "  Men Coat Wool Blend Winter " gives "Men Coat Wool
        // Blend". An empty or blank text yields one empty word and so returns "".
        String[] words = text.trim().split("\\s+");
        StringBuilder shortText = new StringBuilder();
        for (int i = 0; i < words.length && i < 4; i++) {
            // A space goes before every word but the first, so the result never ends in a space.
            if (i > 0) {
                shortText.append(" ");
            }
            shortText.append(words[i]);
        }
        return shortText.toString();
    }

    /**
     * Same as CurrentProductActivity.goToUrl: a null or empty url is ignored, a missing browser
     * ends in a toast.
     */
    public static void goToUrl(String url, Activity activity) {
        try {
            if (url != null && !url.isEmpty()) {
                Uri uriUrl = Uri.parse(url);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                activity.startActivity(launchBrowser);
            }
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when no app handles ACTION_VIEW,
            // ends here instead of crashing the caller.
            e.printStackTrace();
            Toast.makeText(activity, R.string.no_browser, Toast.LENGTH_LONG).show();
        }
    }

    public static void sendToast(Context context, String message) {
        // Short toast for any Context; the message is shown as given.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

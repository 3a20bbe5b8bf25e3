/*
 * Supplies pages for a ViewPager, each showing one Image that Glide loads from its URL, with a
 * progress bar that hides once the load finishes or fails. instantiateItem inflates a page, starts
 * the load, wires taps to the optional listener and adds the page to the container. destroyItem
 * removes that same view, and isViewFromObject pairs pages by identity because the page view
 * itself is the key object. setItems swaps the list and calls notifyDataSetChanged so the pager
 * recounts through getCount.
 */
package com.calbeto.aligram.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calbeto.aligram.R;
import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.models.Image;

import java.util.List;

public class AdapterImageSlider extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, Image obj);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<Image> items;

    public OnItemClickListener onItemClickListener;

    public Activity act;
    /**
     * Static, so it holds the context of whichever container most recently built a page, across
     * every instance of this adapter.
     */
    static Context ctx;

    public AdapterImageSlider(Activity act, List<Image> items) {
        this.act = act;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }



    public Image getItem(int pos) {
        return items.get(pos);
    }

    public void setItems(List<Image> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a reference
        // comparison is enough to match a view to its key.
        return view == ((RelativeLayout) object);
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager's own context is used for the inflater and for Glide, rather than the act
        // field.
        ctx = container.getContext();
        final Image o = items.get(position);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_slider_image, container, false);

        ImageView image = v.findViewById(R.id.image_imageslider);
        final ProgressBar progressBarSlider = v.findViewById(R.id.progressBarSlider);
        MaterialRippleLayout lyt_parent = v.findViewById(R.id.lyt_parent_imageslider);

        // Glide loads asynchronously. Whichever of the two callbacks below fires, it hides this
        // page's spinner.
        Glide.with(ctx)
                .load(o.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBarSlider.setVisibility(View.GONE);
                        Log.d(MainActivity.MLOG,"AdapterImageSlider onLoadFailed");
                        // Returning false lets Glide continue its normal failure handling on the
                        // ImageView target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBarSlider.setVisibility(View.GONE);
                        // Returning false lets Glide set the drawable into the ImageView itself;
                        // true would leave that to this listener.
                        return false;
                    }
                })
                .into(image);

        lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional here, so with none set a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, o);
                }
            }
        });

        ((ViewPager) container).addView(v);

        // Returning the view itself is what lets the identity check in isViewFromObject match it.
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}

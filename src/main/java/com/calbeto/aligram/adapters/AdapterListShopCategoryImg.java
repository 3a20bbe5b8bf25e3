/*
 * Binds a list of ShopCategory objects to rows of item_shop_category_image, each showing a
 * background drawable, a title and a brief, and reports row taps to one optional listener. The
 * constructor keeps the caller's list itself, so later changes to that list show after the adapter
 * is notified. Click handling is set once per holder and looks up the holder's position at tap
 * time, so a recycled holder reports the item it currently shows.
 */
package com.calbeto.aligram.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.models.ShopCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * List of shop categories, each row a background picture with a title and a brief.
 */
public class AdapterListShopCategoryImg extends RecyclerView.Adapter<AdapterListShopCategoryImg.OriginalViewHolder> {

    /**
     * Replaced by the constructor's argument, which must not be null because getItemCount calls
     * size on it.
     */
    private List<ShopCategory> items = new ArrayList<>();

    private Context ctx;
    /**
     * Only one listener is held; a later setOnItemClickListener replaces it, and null turns taps
     * off.
     */
    private AdapterListShopCategoryImg.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopCategory obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AdapterListShopCategoryImg(Context ctx, List<ShopCategory> items) {
        this.items = items;
        this.ctx = ctx;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_bg;
        public TextView title;
        public TextView brief;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image_bg = v.findViewById(R.id.image_bg);
            title = v.findViewById(R.id.title);
            brief = v.findViewById(R.id.brief);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_shop_category_image, parent, false);
        final AdapterListShopCategoryImg.OriginalViewHolder holder = new AdapterListShopCategoryImg.OriginalViewHolder(v);
        // Attached once when the holder is created, not in onBindViewHolder, so rebinding a
        // recycled holder adds no second listener.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time; it is NO_POSITION for a row being removed or not yet laid out,
                // and such a tap is dropped.
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, items.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        ShopCategory item = items.get(position);
        holder.title.setText(item.title);
        holder.brief.setText(item.brief);
        // image_bg holds a drawable resource id, so the picture is set straight from resources
        // without Glide.
        holder.image_bg.setImageResource(item.image_bg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

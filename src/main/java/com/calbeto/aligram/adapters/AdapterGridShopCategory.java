/*
 * Shows a list of ShopCategory items as cards in a RecyclerView, with each card showing the item's
 * title and drawable. The constructor keeps the caller's list reference, and both binding and
 * counting read from it. Taps on a card's lyt_parent view go to the listener given to
 * setOnItemClickListener, together with the item at the holder's current adapter position. A
 * listener must be set before any card is tapped, because the click handler calls it directly.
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

public class AdapterGridShopCategory extends RecyclerView.Adapter<AdapterGridShopCategory.OriginalViewHolder> {

    private List<ShopCategory> items = new ArrayList<>();

    private Context ctx;
    private AdapterGridShopCategory.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ShopCategory obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AdapterGridShopCategory(Context ctx, List<ShopCategory> items) {
        // Assigns the caller's list reference, so the empty list from the field initializer is
        // replaced, and later changes to the caller's list show up at the next bind or count.
        this.items = items;
        this.ctx = ctx;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing
        // parent still lets the card's layout params come from it.
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_shop_category_card, parent, false);
        final AdapterGridShopCategory.OriginalViewHolder holder = new AdapterGridShopCategory.OriginalViewHolder(v);
        // The listener is attached once per holder rather than on each bind, so it reads the
        // position when the tap happens instead of capturing a stale one.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                // NO_POSITION is returned when the holder is no longer tied to an item, for
                // example after removal before layout. The tap is then dropped, so items.get is
                // never called with -1.
                if(position != RecyclerView.NO_POSITION){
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
        holder.image.setImageDrawable(item.imageDrw);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

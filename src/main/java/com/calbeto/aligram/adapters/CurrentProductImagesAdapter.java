/*
 * Shows promotion products as rows with an image, a cleaned title, a price, a star rating with its
 * score text and a discount badge, and reports row taps. setItems appends products to the
 * adapter's own list. RecyclerView then builds rows in onCreateViewHolder and fills each one
 * through OriginalViewHolder.fillViews. The holder is an inner class, so fillViews uses the
 * adapter's ctx, which onCreateViewHolder stores before any holder exists. A tap on a row goes to
 * the listener set by setOnItemClickListener, along with the product and its position.
 */
package com.calbeto.aligram.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.SmallBang;
import com.calbeto.aligram.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CurrentProductImagesAdapter extends RecyclerView.Adapter<CurrentProductImagesAdapter.OriginalViewHolder> {
    /**
     * Owned by the adapter: setItems adds the caller's elements with addAll, so later changes to
     * the caller's list do not show here.
     */
    private List<ProductsItem> productsItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Context of the RecyclerView. It is set on every onCreateViewHolder, and every holder reads
     * it for image loading.
     */
    private Context ctx;

    public CurrentProductImagesAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Must run before any fillViews, because holders read ctx to load images; RecyclerView
        // always creates a holder before it binds one.
        ctx = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_list, viewGroup, false);
        final OriginalViewHolder originalViewHolder = new OriginalViewHolder(itemView);
        // The handler is attached once per holder, not once per bind. The holder is reused for
        // other products, so the position has to be read at click time.
        originalViewHolder.lyt_parent_rectcler_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = originalViewHolder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION while the row is being removed or laid out,
                // and get(-1) would throw. The listener is called without a null check, so
                // setOnItemClickListener must be called before rows can be tapped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, productsItems.get(position), position);
                }
            }
        });
        return originalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder originalViewHolder, int i) {
        final ProductsItem productsItem = productsItems.get(i);
        originalViewHolder.fillViews(productsItem);
    }

    @Override
    public int getItemCount() {
        return productsItems.size();
    }

    /**
     * Appends rather than replaces: two calls with three products each leave six rows. oldCount is
     * read before addAll so the insert starts at the first new row; notifyDataSetChanged then
     * rebinds every row.
     */
    public void setItems(List<ProductsItem> productsItems) {
        int oldCount = this.productsItems.size();
        this.productsItems.addAll(productsItems);
        notifyItemRangeInserted(oldCount, this.productsItems.size());
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductsItem productsItem, int pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View lyt_parent_rectcler_list;
        TextView title;
        TextView discount;
        TextView cutprice;
        TextView price;
        TextView ratingText;
        RatingBar ratingbar;
        ProgressBar progressBar;
        private SmallBang mSmallBang;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_rectcler_list);
            title = itemView.findViewById(R.id.title_rectcler_list);
            price = itemView.findViewById(R.id.price_rectcler_list);
            ratingText = itemView.findViewById(R.id.ratingtext_rectcler_list);
            progressBar = itemView.findViewById(R.id.progressbar_rectcler_list);
            discount = itemView.findViewById(R.id.discount_rectcler_list);
            lyt_parent_rectcler_list = itemView.findViewById(R.id.lyt_parent_rectcler_list);
            ratingbar = itemView.findViewById(R.id.ratingbar_rectcler_list);
            // Layer 2 holds the filled stars
            LayerDrawable starsRating = (LayerDrawable) ratingbar.getProgressDrawable();
            // SRC_ATOP tints only the opaque pixels of that layer, so the filled stars keep their
            // shape but take the given color, while the other layers keep theirs.
            starsRating.getDrawable(2).setColorFilter(Color.parseColor("#f8d64e"), PorterDuff.Mode.SRC_ATOP);
        }

        public void fillViews(ProductsItem productsItem) {
            // If loading the image throws, the title, price, rating and discount are still bound.
            try {
                Tools.displayImageOriginalListener(ctx, image, progressBar, productsItem.getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String productTitle = productsItem.getProductTitle();
            // Each tag is removed as literal text, since none of these patterns holds a regex
            // metacharacter. A null title would throw here.
            productTitle = productTitle.replaceAll("<font>", "");
            productTitle = productTitle.replaceAll("<b>", "");
            productTitle = productTitle.replaceAll("</font>", "");
            productTitle = productTitle.replaceAll("</b>", "");
            productTitle = Tools.getFirstWords(productTitle);
            title.setText(productTitle);
            String productPrice = productsItem.getLocalPrice();
            if (productPrice != null && !productPrice.isEmpty()) {
                // Keeps only digits and dots, then adds a space and
                // LoadLocal.CURRENT_CURRENCY_SPELLING. For example, "$1,234.50" becomes "1234.50"
                // followed by the spelling.
                productPrice = productPrice.replaceAll("[^0-9.]", "");
                productPrice = productPrice + " " + LoadLocal.CURRENT_CURRENCY_SPELLING;
            } else {
                productPrice = productsItem.getOriginalPrice();
                // Used when the local price is null or empty, so "US $5.99" shows as "$5.99". A
                // null original price would throw here.
                productPrice = productPrice.replaceAll("US ", "");
            }
            price.setText(productPrice);
            // If the score is missing or empty, the bar and its text are cleared.
            if (productsItem.getEvaluateScore() != null && !productsItem.getEvaluateScore().isEmpty()) {
                // A non-numeric score makes parseFloat throw NumberFormatException, and nothing
                // here catches it. A score of "4.8" sets the bar to 4.8 and shows "4.8" as text.
                float rating = Float.parseFloat(productsItem.getEvaluateScore());
                ratingbar.setRating(rating);
                ratingText.setText(productsItem.getEvaluateScore());
            } else {
                ratingbar.setRating(0);
                ratingText.setText("");
            }
            String discountString = productsItem.getDiscount();
            // The comparison is on exact text, so only "0%" hides the badge and "0.0%" would still
            // show it. A null discount throws here. INVISIBLE keeps the badge's layout space,
            // unlike GONE.
            if (!discountString.equals("0%")) {
                discount.setText(discountString);
                discount.setVisibility(View.VISIBLE);
            } else {
                discount.setVisibility(View.INVISIBLE);
            }
        }
    }

}

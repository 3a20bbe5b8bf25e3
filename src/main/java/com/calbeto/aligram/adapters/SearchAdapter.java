/*
 * Shows search results as product rows with an image, a cleaned title, a price, a star rating and
 * a "more" button. setItems appends a batch of results and notifies only the inserted range.
 * clearItems empties the list and notifies the removal of every former row. Row taps and
 * more-button taps go to two listeners that receive only the view and the product, not the
 * position. Each static holder formats its row in fillViews using its own view's Context.
 */
package com.calbeto.aligram.adapters;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.OffersViewHolder> {
    /**
     * Owned by the adapter; results from each setItems call are appended after the ones already
     * shown.
     */
    private List<ProductsItem> productsItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    /**
     * With 10 results present and 10 added, rows 10 to 19 are reported as inserted, and the
     * earlier rows are left as they are.
     */
    public void setItems(List<ProductsItem> item) {
        int itemCount = productsItems.size();
        productsItems.addAll(item);
        notifyItemRangeInserted(itemCount, item.size());
    }

    /**
     * The count is read before clear so every former row is reported removed. An empty list gives
     * a range of length zero.
     */
    public void clearItems() {
        int itemCount = productsItems.size();
        productsItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }


    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_products, parent, false);
        final OffersViewHolder offersViewHolder = new OffersViewHolder(view);
        offersViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because the holder is reused for other results. NO_POSITION
                // during removal would make get(-1) throw.
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Only the view and product are passed on. The listener is not null-checked,
                    // so it must be set before a row is tapped.
                    onItemClickListener.onItemClick(view, productsItems.get(position));
                }
            }
        });
        offersViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Same rule for the more button: setOnMoreButtonClickListener must be called
                    // first.
                    onMoreButtonClickListener.onItemClick(view, productsItems.get(position));
                }
            }
        });
        return offersViewHolder;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.OffersViewHolder holder, int position) {
        ProductsItem productsItem = productsItems.get(position);
        holder.fillViews(productsItem);
    }

    @Override
    public int getItemCount() {
        return productsItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductsItem obj);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ProductsItem obj);
    }


    static class OffersViewHolder extends RecyclerView.ViewHolder {

        ImageButton more;
        TextView text1;
        ImageView imageView;
        TextView price;
        AppCompatRatingBar appCompatRatingBar;
        View lyt_parent;
        ProgressBar progressBar;

        public OffersViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            text1 = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.price);
            appCompatRatingBar = itemView.findViewById(R.id.ratingProduct);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            progressBar = itemView.findViewById(R.id.progressBar);

        }

        public void fillViews(ProductsItem productsItem) {
            // If the image call throws, the title, price and rating are still set.
            try {
                Tools.displayImageOriginalListener(itemView.getContext(), imageView, progressBar, productsItem.getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String productTitle = productsItem.getProductTitle();
            // Each tag is removed as literal text, since no pattern holds a regex metacharacter. A
            // null title throws here.
            productTitle = productTitle.replaceAll("<font>", "");
            productTitle = productTitle.replaceAll("<b>", "");
            productTitle = productTitle.replaceAll("</font>", "");
            productTitle = productTitle.replaceAll("</b>", "");
            productTitle = Tools.getFirstWords(productTitle);
            text1.setText(productTitle);
            String productPrice = productsItem.getLocalPrice();
            if (productPrice != null && !productPrice.isEmpty()) {
                // Keeps only digits and dots, so "$1,234.50" becomes "1234.50", followed by a
                // space and LoadLocal.CURRENT_CURRENCY_SPELLING.
                productPrice = productPrice.replaceAll("[^0-9.]", "");
                productPrice = productPrice + " " + LoadLocal.CURRENT_CURRENCY_SPELLING;
            } else {
                productPrice = productsItem.getOriginalPrice();
                // Used when the local price is null or empty, so "US $5.99" shows as "$5.99". A
                // null original price throws here.
                productPrice = productPrice.replaceAll("US ", "");
            }
            price.setText(productPrice);
            // If the score is missing or empty, the bar is cleared. A non-numeric score makes
            // parseFloat throw.
            if (productsItem.getEvaluateScore() != null && !productsItem.getEvaluateScore().isEmpty()) {
                // A score of "4.8" sets the bar to 4.8. Unlike the image loading above, a parse
                // failure here is not caught.
                float rating = Float.parseFloat(productsItem.getEvaluateScore());
                appCompatRatingBar.setRating(rating);
            } else {
                appCompatRatingBar.setRating(0);
            }
        }
    }
}

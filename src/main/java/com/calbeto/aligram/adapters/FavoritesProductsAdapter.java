/*
 * Shows saved favorite products as rows with an image, a cleaned title, a price, a star rating and
 * a "more" button. Callers fill the list with setItems, empty it with clearItems and drop one row
 * with delItems, and the holder's fillViews formats each row. Two listeners receive taps, one for
 * the row body and one for the more button, and each gets the product and its adapter position.
 * The holder is static and takes its Context from its row view.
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
import com.calbeto.aligram.models.responseGetPromotionProductDetail.Result;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class FavoritesProductsAdapter extends RecyclerView.Adapter<FavoritesProductsAdapter.OffersViewHolder> {
    /**
     * Owned by the adapter. An index here is the position that RecyclerView reports to the click
     * handlers.
     */
    private List<Result> products = new ArrayList<>();
    private FavoritesProductsAdapter.OnItemClickListener onItemClickListener;
    private OnMoreButtonClickListener onMoreButtonClickListener;

    public void setOnItemClickListener(FavoritesProductsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMoreButtonClickListener(FavoritesProductsAdapter.OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    /**
     * Appends: with 2 favorites present and 3 passed in, the list holds 5 and the insert starts at
     * index 2. notifyDataSetChanged then rebinds all rows.
     */
    public void setItems(List<Result> item) {
        int itemCount = products.size();
        products.addAll(item);
        notifyItemRangeInserted(itemCount, products.size());
        notifyDataSetChanged();
    }

    /**
     * The count is read before clear so the removal notice covers every former row. An empty list
     * yields a range of length zero.
     */
    public void clearItems() {
        int itemCount = products.size();
        products.clear();
        notifyItemRangeRemoved(0, itemCount);
    }
    /**
     * position must be within 0 to size-1, or remove throws. notifyDataSetChanged afterwards
     * rebinds every row, so later rows match their shifted positions.
     */
    public void delItems(int  position) {
        notifyItemRemoved( position);
        products.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public FavoritesProductsAdapter.OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_products_favorites, parent, false);
        FavoritesProductsAdapter.OffersViewHolder offersViewHolder = new FavoritesProductsAdapter.OffersViewHolder(view);
        offersViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because the listener is attached once and the holder is
                // reused for other rows. NO_POSITION during removal would otherwise make get
                // throw.
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(view, products.get(position), position);
                }
            }
        });
        offersViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Called without a null check, so setOnMoreButtonClickListener must be called
                    // before the more button can be tapped, just as setOnItemClickListener must be
                    // for row taps.
                    onMoreButtonClickListener.onItemClick(view, products.get(position), position);
                }
            }
        });
        return offersViewHolder;
    }

    @Override
    public void onBindViewHolder(FavoritesProductsAdapter.OffersViewHolder holder, int position) {
        Result result = products.get(position);
        holder.fillViews(result);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Result obj, int pos);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, Result obj, int pos);
    }

    static class OffersViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        ImageView imageView;
        TextView price;
        AppCompatRatingBar appCompatRatingBar;
        View lyt_parent;
        ProgressBar progressBar;
        ImageButton more;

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

        public void fillViews(Result product) {
            // A null or empty image URL clears the picture; the title, price and rating are bound
            // all the same. Errors from the image loader are not caught here.
            if (product.getImageUrl() == null || product.getImageUrl().isEmpty()) imageView.setImageDrawable(null);
            else Tools.displayImageOriginalListener(itemView.getContext(), imageView, progressBar, product.getImageUrl());
            String productTitle = product.getProductTitle();
            // Each tag is removed as literal text, since no pattern holds a regex metacharacter. A
            // null title throws here.
            productTitle = productTitle.replaceAll("<font>", "");
            productTitle = productTitle.replaceAll("<b>", "");
            productTitle = productTitle.replaceAll("</font>", "");
            productTitle = productTitle.replaceAll("</b>", "");
            productTitle = Tools.getFirstWords(productTitle);
            text1.setText(productTitle);
            String productPrice = product.getLocalPrice();
            if (productPrice != null && !productPrice.isEmpty()) {
                // Keeps only digits and dots, so "$1,234.50" becomes "1234.50", followed by a
                // space and LoadLocal.CURRENT_CURRENCY_SPELLING.
                productPrice = productPrice.replaceAll("[^0-9.]", "");
                productPrice = productPrice + " " + LoadLocal.CURRENT_CURRENCY_SPELLING;
            } else {
                productPrice = product.getOriginalPrice();
                // Used when the local price is null or empty, so "US $5.99" shows as "$5.99". A
                // null original price throws here.
                productPrice = productPrice.replaceAll("US ", "");
            }
            price.setText(productPrice);
            // A missing or empty score clears the bar. A non-numeric score makes parseFloat throw.
            if (product.getEvaluateScore() != null && !product.getEvaluateScore().isEmpty()) {
                float rating = Float.parseFloat(product.getEvaluateScore());
                appCompatRatingBar.setRating(rating);
            } else {
                appCompatRatingBar.setRating(0);
            }
        }
    }
}

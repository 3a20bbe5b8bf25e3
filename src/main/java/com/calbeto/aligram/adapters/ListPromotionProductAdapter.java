/*
 * Shows pages of promotion products as rows with an image, a cleaned title, a price, a star rating
 * and a "more" button. Callers append pages with setItems and reset the list with clearItems.
 * RecyclerView builds holders in onCreateViewHolder and fills them through fillViews. Row taps and
 * more-button taps go to two separate listeners, each with the product and its position. The
 * holder is static and takes its Context from its own row view.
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

public class ListPromotionProductAdapter extends RecyclerView.Adapter<ListPromotionProductAdapter.OffersViewHolder> {
    /**
     * Owned by the adapter, and elements are only appended, so index n is row n on screen.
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
     * Notifies only the new range: with 20 items present and 20 added, rows 20 to 39 are inserted
     * and the first 20 are not rebound.
     */
    public void setItems(List<ProductsItem> item) {
        int itemCount = productsItems.size();
        productsItems.addAll(item);
        notifyItemRangeInserted(itemCount, item.size());
    }

    /**
     * Size is read before clear so the removal notice covers every former row. Clearing an empty
     * list sends a range of length zero.
     */
    public void clearItems() {
        int itemCount = productsItems.size();
        productsItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public ListPromotionProductAdapter.OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_products, parent, false);
        final ListPromotionProductAdapter.OffersViewHolder offersViewHolder = new ListPromotionProductAdapter.OffersViewHolder(view);
        offersViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because one listener serves every product this holder is
                // reused for. NO_POSITION would make get(-1) throw.
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Neither listener is null-checked, so both must be set before rows or their
                    // more buttons can be tapped.
                    onItemClickListener.onItemClick(view, productsItems.get(position), position);
                }
            }
        });
        offersViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = offersViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onMoreButtonClickListener.onItemClick(view, productsItems.get(position), position);
                }
            }
        });
        return offersViewHolder;
    }

    @Override
    public void onBindViewHolder(ListPromotionProductAdapter.OffersViewHolder holder, int position) {
        ProductsItem productsItem = productsItems.get(position);
        holder.fillViews(productsItem);
    }

    @Override
    public int getItemCount() {
        return productsItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductsItem obj, int pos);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, ProductsItem obj, int pos);
    }


    static class OffersViewHolder extends RecyclerView.ViewHolder {
        ImageButton more;
        TextView text1;
        ImageView imageView;
        TextView price;
        AppCompatRatingBar appCompatRatingBar;
        View lyt_parent, addToFavorites, deleteFromFavorites;
        ProgressBar progressBar;

        public OffersViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            text1 = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.price);
            appCompatRatingBar = itemView.findViewById(R.id.ratingProduct);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            addToFavorites = itemView.findViewById(R.id.add_to_favorites);
            deleteFromFavorites = itemView.findViewById(R.id.delete_from_favorites);
            progressBar = itemView.findViewById(R.id.progressBar);

        }

        public void fillViews(ProductsItem product) {
            // If the image call throws, the rest of the row is still bound.
            try {
                Tools.displayImageOriginalListener(itemView.getContext(), imageView, progressBar, product.getImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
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
                // Keeps only digits and dots, so "$19.99" becomes "19.99", followed by a space and
                // the current currency spelling.
                productPrice = productPrice.replaceAll("[^0-9.]", "");
                productPrice = productPrice + " " + LoadLocal.CURRENT_CURRENCY_SPELLING;
            } else {
                productPrice = product.getOriginalPrice();
                // Used when the local price is null or empty, so "US $5.99" shows as "$5.99". A
                // null original price throws here.
                productPrice = productPrice.replaceAll("US ", "");
            }
            price.setText(productPrice);
            // A missing or empty score clears the rating. A non-numeric score makes parseFloat
            // throw.
            if (product.getEvaluateScore() != null && !product.getEvaluateScore().isEmpty()) {
                // A score of "4.6" gives a rating of 4.6. No score text is shown in this row.
                float rating = Float.parseFloat(product.getEvaluateScore());
                appCompatRatingBar.setRating(rating);
            } else {
                appCompatRatingBar.setRating(0);
            }
        }
    }

}

/*
 * Shows a product's zoom images as a list, one image per row from a list of URLs, and reports
 * which image was tapped. setItems appends URLs. onBindViewHolder hands each URL to the holder,
 * which loads it into the row's image, with a progress bar, through Tools. The inner holder uses
 * the adapter's ctx, which onCreateViewHolder stores before any bind.
 */
package com.calbeto.aligram.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calbeto.aligram.R;
import com.calbeto.aligram.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CurrentProductZoomImgAdapter extends RecyclerView.Adapter<CurrentProductZoomImgAdapter.OriginalViewHolder> {
    /**
     * URLs are only ever appended, so calling setItems twice with the same list shows every image
     * twice.
     */
    private List<String> productZoomImagesUrls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context ctx;

    public CurrentProductZoomImgAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CurrentProductZoomImgAdapter.OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stored here because fillViews needs a Context, and the holder keeps none of its own.
        ctx = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_current_item_zoom_img, viewGroup, false);
        final OriginalViewHolder originalViewHolder = new OriginalViewHolder(itemView);
        originalViewHolder.lyt_parent_current_item_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = originalViewHolder.getAdapterPosition();
                // Guards against NO_POSITION during removal or layout, which would make get(-1)
                // throw. The listener is not null-checked, so it must be set before a row is
                // tapped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, productZoomImagesUrls.get(position), position);
                }
            }
        });
        return originalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder originalViewHolder, int i) {
        final String imageUrl = productZoomImagesUrls.get(i);
        originalViewHolder.fillViews(imageUrl);
    }

    @Override
    public int getItemCount() {
        return productZoomImagesUrls.size();
    }

    /**
     * oldCount is read before addAll so the inserted range begins at the first new URL.
     * notifyDataSetChanged then rebinds all rows.
     */
    public void setItems(List<String> productZoomImagesUrls) {
        int oldCount = this.productZoomImagesUrls.size();
        this.productZoomImagesUrls.addAll(productZoomImagesUrls);
        notifyItemRangeInserted(oldCount, this.productZoomImagesUrls.size());
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String imgUrl, int pos);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        ImageView zoomImage;
        ProgressBar zoomProgressBar;
        LinearLayout lyt_parent_current_item_zoom;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            zoomImage = itemView.findViewById(R.id.image_current_item_zoom);
            zoomProgressBar = itemView.findViewById(R.id.pb_current_item_zoom);
            lyt_parent_current_item_zoom = itemView.findViewById(R.id.lyt_parent_current_item_zoom);
        }

        public void fillViews(String imageUrl) {
            // Loader exceptions are printed and swallowed, so the row is left without its image
            // instead of failing the whole list.
            try {
                Tools.displayImageOriginalListener(ctx, zoomImage, zoomProgressBar, imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

}

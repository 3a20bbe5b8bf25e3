/*
 * Lists CashbackModelData entries in a RecyclerView, with each row showing an image resource, a
 * title, a description, an advantages line and a button label. The list comes only from setItems,
 * which does not notify the RecyclerView. Callers therefore set items before the adapter is
 * attached, or call a notify method afterwards. Each row's button carries the entry's cashback URL
 * as its tag. Tapping it passes the view, the entry and the current adapter position to the
 * listener from setOnItemClickListener, which must be set before any tap.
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
import com.calbeto.aligram.models.CashbackModelData;

import java.util.ArrayList;
import java.util.List;

public class CashbackAdapter extends RecyclerView.Adapter<CashbackAdapter.RecyclerViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<CashbackModelData> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, CashbackModelData cashbackModelData, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<CashbackModelData> items){
        this.items = items;
    }

    @Override
    public CashbackAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no constructor taking a context, so it is taken from the parent when the first
        // holder is created.
        ctx = parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_cashback, parent, false);
        final RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        recyclerViewHolder.button_cashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The position is read at tap time because the holder may have been rebound to
                // another item since it was created. NO_POSITION means it is no longer bound, and
                // the tap is then ignored.
                final int position = recyclerViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION){
                    CashbackAdapter.this.onItemClickListener.onItemClick(v, items.get(position), position);
                }

            }
        });
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView image_cashback;
        TextView title_cashback,
                description_cashback,
                advantages_cashback,
                button_cashback;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            image_cashback = itemView.findViewById(R.id.image_cashback);
            title_cashback = itemView.findViewById(R.id.title_cashback);
            description_cashback = itemView.findViewById(R.id.description_cashback);
            advantages_cashback = itemView.findViewById(R.id.advantages_cashback);
            button_cashback = itemView.findViewById(R.id.button_cashback);
        }

        public void bind(CashbackModelData data) {

            // getPhotoId is used as a drawable resource ID, so it must name an existing resource.
            image_cashback.setImageResource(data.getPhotoId());
            title_cashback.setText(data.getTitle());
            description_cashback.setText(data.getDescription());
            advantages_cashback.setText(data.getAdvantages());
            button_cashback.setText(data.getButtonText());
            // Storing the URL in the button's tag lets a listener that receives the view read it
            // with getTag, without looking up the entry.
            button_cashback.setTag(data.getCashbackUrl());

        }
    }
}

/*
 * Lists CategoriesItem entries in a RecyclerView, with each row showing a title, an icon and a
 * brief line of text. Binding resets the icon to the store image and clears the brief. Tapping a
 * row switches the icon according to the item's string ID, fills the brief for one ID, and then
 * passes the item to the listener. The tap changes the holder's views and not the data, so the new
 * look lasts only until the holder is next bound. The list is set with setCategoryItems, which
 * does not notify the RecyclerView, and a listener must be set before any tap.
 */
package com.calbeto.aligram.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.models.responseOffCategory.CategoriesItem;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.OriginalViewHolder> {

    private Context ctx;
    /**
     * Starts empty, so getItemCount returns 0 until setCategoryItems is called.
     */
    private List<CategoriesItem> categoryItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CategoriesAdapter() {
    }

    public void setCategoryItems(List<CategoriesItem> list) {
        // Keeps the caller's list reference. The RecyclerView redraws only once the caller
        // notifies it.
        categoryItems = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CategoriesItem categories);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public TextView brief;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            icon = v.findViewById(R.id.image);
            brief = v.findViewById(R.id.brief);

            // After super(v), itemView is v, so this lookup searches the same row view as the ones
            // above.
            lyt_parent = itemView.findViewById(R.id.lyt_parent);

        }

        /**
         * Sets the title and puts the icon and brief back as an untapped row shows them, so what a
         * tap set on this holder does not stay after it is rebound to another item.
         */
        public void fillViews(CategoriesItem categories) {
            title.setText(categories.getTitle());
            icon.setImageResource(R.mipmap.ic_store);
            brief.setText("");
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories, parent, false);
        final OriginalViewHolder holder = new OriginalViewHolder(v);

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // A holder no longer bound to an item has nothing to read, so the tap is ignored
                // before categoryItems is indexed.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // IDs are matched as exact strings. For example, an item with ID "13" gets the
                // house icon and keeps the empty brief from fillViews, while an ID not listed here
                // falls to the default store icon.
                switch(categoryItems.get(position).getId()) {

                    case "7":{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_computer));
                        // This is the only case that sets the brief; every other case leaves it as
                        // fillViews cleared it.
                        holder.brief.setText("hiho");
                        break;
                    }

                    case "13":{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_house));
                        break;
                    }

                    case "15":{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_home_repair));
                        break;
                    }

                    case "18":{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_sport));
                        break;
                    }

                    case "21":{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_lamp));
                        break;
                    }

                    // Sets the same store icon that fillViews uses, so a tap on an unlisted ID
                    // leaves the icon looking as it did when bound.
                    default:{
                        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_store));
                        break;
                    }


                }

                // Runs after the icon switch, so the listener is called once this row's views
                // already show the tapped state.
                if(position != RecyclerView.NO_POSITION){
                    onItemClickListener.onItemClick(v, categoryItems.get(position));
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(OriginalViewHolder holder, int position) {
        holder.fillViews(categoryItems.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }
}

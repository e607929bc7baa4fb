package com.zennozo.espa.calendario;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a grid of icons and highlights the one at selectedPosition.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    List<IconItem> items;
    int selectedPosition;

    // Provide a suitable constructor (depends on the kind of dataset)
    IconAdapter(Context context, List<IconItem> items, int selectedposition) {
        this.items = items;
        // A position outside the list, such as -1, leaves every icon unhighlighted.
        this.selectedPosition = selectedposition;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        return new IconViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.iconImage.setImageResource(items.get(position).getIconRes());
        // Both branches set a background because recycled holders keep the one from their previous
        // position.
        if (selectedPosition == position) {
            holder.iconImage.setBackgroundResource(R.drawable.bgrectangle);

        } else {
            holder.iconImage.setBackgroundResource(R.color.AntiqueWhite);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Provide a reference to the views for each data item
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;

        IconViewHolder(View v) {
            super(v);
            iconImage = (ImageView) v.findViewById(R.id.imageViewIcon);
        }
    }
}

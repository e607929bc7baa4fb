/*
 * Shows small JPEG images from the app's assets in a RecyclerView, one item per name in paths,
 * with a highlight background behind the item at the selected index. Each bind opens and decodes
 * its asset again, and nothing is cached between binds.
 */
package com.zennozo.espa.calendario.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.espa.calendario.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
{

    Context context;
	List<String> paths;
    /**
     * Position to highlight; only the constructor sets it.
     */
    int selected;

    public ImageAdapter(Context context, List<String> paths, int selected)
    {

        this.context = context;
		this.paths = paths;
        this.selected = selected;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view

        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_cal, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(rowView);

        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder viewHolder, final int position) {
        Drawable drawable;
        try{
            // A name becomes an asset path, e.g. the name x gives us/img/small/x.jpg.
            InputStream ims = context.getAssets().open("us/img/small/"+paths.get(position)+".jpg");

            drawable = Drawable.createFromStream(ims, null);
            ims.close();
            viewHolder.image.setImageDrawable(drawable);
        }catch(IOException ex) {
            // If the asset can't be opened, the method returns before the background step, so a
            // recycled holder keeps its earlier image and background.
            return;
        }
        // Both branches set a background, so a recycled view doesn't keep the highlight from
        // another position.
        if (selected == position)
            viewHolder.image.setBackgroundResource(R.drawable.bgrectangle);

        else
            viewHolder.image.setBackgroundResource(R.color.AntiqueWhite);

        viewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

	public static class ImageViewHolder extends RecyclerView.ViewHolder
	{
        ImageView image;

        ImageViewHolder(View v) {
            super(v);
            image = (ImageView)v.findViewById(R.id.imageViewIcon);
        }
    }
}

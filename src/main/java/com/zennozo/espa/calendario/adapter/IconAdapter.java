/*
 * Feeds a list view with one row per League, showing its icon, name and description on alternately
 * tinted backgrounds. getView reuses a recycled row when given one, and only for a new row does it
 * inflate the layout and look up the child views, caching them in a RowHolder kept as the view's
 * tag.
 */
package com.zennozo.espa.calendario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennozo.espa.calendario.R;
import com.zennozo.espa.calendario.model.League;

import java.util.ArrayList;

public class IconAdapter extends ArrayAdapter<League>
{

    Context context;

    public IconAdapter(Context ctx, int resourceId, ArrayList<League>
            objects) {
        super(ctx, resourceId, objects);
        context = ctx;
    }

    /**
     * Cached child views of one inflated row, so a recycled row skips the findViewById lookups.
     */
    private class RowHolder {
        ImageView icon;
        TextView name;
        TextView description;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        League rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RowHolder holder;
        View view = convertView;
        // A null convertView means there is no row to recycle; otherwise the tag holds that row's
        // RowHolder.
        if (view == null) {
            view = mInflater.inflate(R.layout.rowiconew, null);
            holder = new RowHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.itemname);
            holder.description = (TextView)
                    view.findViewById(R.id.itemdesc);
            view.setTag(holder);
        } else holder = (RowHolder) view.getTag();

        holder.description.setText(rowItem.getDescription());
        holder.name.setText(rowItem.getName());
        holder.icon.setImageDrawable(context.getResources().getDrawable(rowItem.getIconRes()));

        // Rows 0, 2 and 4 get AntiqueWhite and odd rows get White; both branches set a colour, so
        // a recycled row never keeps its old one.
        if (position % 2 == 0)
            view.setBackgroundColor(
                    context.getResources().getColor(R.color.AntiqueWhite));
        else
            view.setBackgroundColor(context.getResources().getColor(R.color.White));

        return view;
    }
}

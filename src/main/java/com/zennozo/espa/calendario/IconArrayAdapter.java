/*
 * Adapts a list of IconItem objects for a spinner-style view, showing each item's name and icon
 * drawable in the row_icon layout. getView and getDropDownView both delegate to createRowView, so
 * the closed view and the dropdown rows look the same.
 */
package com.zennozo.espa.calendario;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class IconArrayAdapter extends ArrayAdapter<String>
{
    private Activity activity;
    /**
     * Raw list in which every element must be an IconItem, because createRowView casts each one.
     */
    private ArrayList items;

    LayoutInflater inflater;
    IconItem rowIcon = null;

    public IconArrayAdapter(Activity activity, int textViewResourceId, ArrayList items, Resources res) {
        super(activity,textViewResourceId,items);
        this.activity   = activity;
        this.items      = items;
        inflater        = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on every call and keeps the bound item in rowIcon, so that field holds
     * the most recently drawn item.
     */
    public View createRowView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.row_icon, parent, false);
        rowIcon = (IconItem)items.get(position);

        TextView companyName = (TextView)rowView.findViewById(R.id.company);
        ImageView companyImage = (ImageView)rowView.findViewById(R.id.image);

        companyName.setText( rowIcon.getName());
        companyImage.setImageDrawable( activity.getResources().getDrawable(rowIcon.getIconRes()));

        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return createRowView(position,convertView,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(position,convertView,parent);
    }

}

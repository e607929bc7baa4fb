/*
 * Supplies spinner rows that show an icon next to a label, using one row builder for both the
 * closed spinner and its drop-down list. Elements of the list passed to the constructor are read
 * back as IconItem objects, so every element must be one.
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

public class IconSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList items;
    /**
     * Holds the item of the row built most recently; each buildRow call overwrites it.
     */
    IconItem rowIcon=null;
    LayoutInflater inflater;

    public IconSpinnerAdapter(Activity activityContext, int resource, ArrayList objects, Resources resLocal) {
        super(activityContext, resource, objects);

        activity = activityContext;
        items = objects;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Builds the row view for one spinner item
    public View buildRow(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is passed along but not read, so
        // each row is built from scratch.
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);

        rowIcon = (IconItem) items.get(position);

        TextView label = (TextView) row.findViewById(R.id.company);
        ImageView image= (ImageView) row.findViewById(R.id.image);
        label.setText(rowIcon.getName());
        image.setImageDrawable(activity.getResources().getDrawable(rowIcon.getIconRes()));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildRow(position, convertView, parent);
    }
}

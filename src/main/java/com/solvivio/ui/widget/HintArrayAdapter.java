/*
 * Array adapter for a dropdown whose first item acts as a hint: that row is drawn gray and cannot
 * be chosen, while every other row is black and enabled. The constructors only forward to
 * ArrayAdapter. The behaviour lives in the two overrides, which agree that position 0 is the hint.
 */
package com.solvivio.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HintArrayAdapter extends ArrayAdapter {

    public HintArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public HintArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public HintArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    public HintArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public HintArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public HintArrayAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        // The cast assumes each dropdown row is a bare TextView; with a textViewResourceId
        // constructor the row can be a wrapper view, and this cast would then throw
        // ClassCastException.
        TextView tv = (TextView) view;
        if (position == 0) {
            // Set the hint text color gray
            tv.setTextColor(Color.GRAY);
        } else {
            // Rows other than the first are set back to black because convertView may be a
            // recycled hint row that is still gray.
            tv.setTextColor(Color.BLACK);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 stops the hint row from being picked in the dropdown.
        if (position == 0) {
            return false;
        } else {
            return true;
        }
    }
}

/*
 * Backs a spinner whose first entry serves as a hint. Position 0 is drawn gray in the dropdown and
 * reported as disabled so it cannot be picked, while every other row is drawn black and stays
 * selectable. Rows are inflated by ArrayAdapter from the given layout.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.main.login.domain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HintAdapter extends ArrayAdapter<String> {


    public HintAdapter(@NonNull Context context, @NonNull List<String> items, @LayoutRes int layoutId) {
        super(context, layoutId, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        // The cast requires the layout's root view to be a TextView; any other root type throws
        // ClassCastException here.
        TextView tv = (TextView) view;
        if (position == 0) {
            tv.setTextColor(Color.GRAY);
        }else {
            tv.setTextColor(Color.BLACK);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disable the first item from spinner
        // First item will be use for hint
        return position != 0;
    }
}

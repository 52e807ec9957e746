package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Items of the toolbar spinner. The selected item is shown in white on the toolbar, the drop-down
 * rows in the default style. An item's id is its position, which the schedule reads as the day.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public static final String TAG = CustomSpinnerAdapter.class.getName();

    public CustomSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void addItem(String item) {
        add(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.WHITE);
        return view;
    }
}

/*
 * Builds one list row per stored Code, filling an id, code and date text from the list passed in.
 * Each call to getView inflates a fresh row rather than reusing convertView.
 */
package com.drabevel.productorigin.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevel.productorigin.Entity.Code;
import com.drabevel.productorigin.R;

import java.util.ArrayList;

public class CodeAdapter extends ArrayAdapter<Code> {

    private final Context context;
    private final ArrayList<Code> values;

    public CodeAdapter(Context context, ArrayList<Code> values) {

        // The resource id of -1 is never used to inflate anything, because getView is overridden
        // and inflates item_detail itself.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so scrolling creates views instead of recycling
        // convertView.
        View rowView = inflater.inflate(R.layout.item_detail, parent, false);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.img_icon);
        TextView textViewId = (TextView) rowView.findViewById(R.id.txt_id);
        TextView textViewCode = (TextView) rowView.findViewById(R.id.txt_code);
        TextView textViewDate = (TextView) rowView.findViewById(R.id.txt_date);

        // Appending "" turns the int id into text; passing the int directly would make setText
        // treat it as a string resource id.
        textViewId.setText(values.get(position).getId()+"");
        textViewCode.setText(values.get(position).getCode()+ "");
        // A null code or date is shown as the text "null".
        textViewDate.setText(values.get(position).getDate()+ "");


        return rowView;
    }



}

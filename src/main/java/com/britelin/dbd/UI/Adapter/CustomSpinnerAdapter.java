/*
 * Feeds a spinner from a list of string maps, showing for each entry the value stored under the
 * key given at construction. The closed view and the drop-down rows are plain TextViews, built
 * fresh on each call with the content font and black text. Only the closed view carries a trailing
 * arrow icon and is limited to one line.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<HashMap<String,String>> asr;
    private final Context activity;
    /**
     * Names the map key whose value is displayed. getItem returns the whole map, so callers can
     * read the other keys of the chosen entry.
     */
    private String strSpn;
    private Fonts fonts;
    public CustomSpinnerAdapter(Context ctx,ArrayList<HashMap<String,String>> asr,String strSpn){
        this.asr = asr;
        this.activity = ctx;
        this.strSpn = strSpn;
        fonts = new Fonts(activity);
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        // The recycled view argument is ignored, so a new label is created for every row request.
        TextView label = new TextView(activity);
        fonts.setTextSizeDynamic(label);
        label.setTypeface(fonts.getFontContent());
        label.setPadding(16,16,16,16);
        label.setGravity(Gravity.LEFT);
        label.setText(asr.get(i).get(strSpn));
        label.setTextColor(Color.parseColor("#000000"));
        return label;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView label = new TextView(activity);
        fonts.setTextSizeDynamic(label);
        label.setTypeface(fonts.getFontContent());
        label.setGravity(Gravity.LEFT);
        label.setMaxLines(1);
        label.setPadding(16,16,16,16);
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_drop_down_black_18x18, 0);

        label.setText(asr.get(i).get(strSpn));
        label.setTextColor(Color.parseColor("#000000"));
        return label;
    }

}

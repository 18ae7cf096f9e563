/*
 * Shows one row per stock item for a day, pairing an item name with its quantity from two parallel
 * lists. The row count comes from a separate rowSize argument rather than from either list, so the
 * caller must keep rowSize no larger than both lists. Each getView call reuses the recycled row
 * when there is one, then applies the user's chosen font size and the content typeface before
 * filling in the text.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class AdapterStockItemByDay extends BaseAdapter {
    private ArrayList<String> itemNames = new ArrayList<>();
    private ArrayList<String> qtys = new ArrayList<>();
    /**
     * Returned by getCount, so positions 0 to rowSize-1 index both lists directly.
     */
    private int rowSize = 0;
    private Context mContext;
    private TextView tv_item_name, tv_qty;
    private Fonts fonts;

    public AdapterStockItemByDay(Context c, ArrayList<String> itemNames, ArrayList<String> qtys, int rowSize) {
        mContext = c;
        this.itemNames = itemNames;
        this.qtys = qtys;
        this.rowSize = rowSize;
        fonts = new Fonts(mContext);
    }

    public int getCount() {
        return rowSize;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_stock_item_byday, parent, false);
        }
        tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
        tv_qty = (TextView) convertView.findViewById(R.id.tv_qty);

        // The small setting maps to the font_meduim dimension and the large one to
        // font_meduim_meduim; for any other value no size is set here. getDimension returns
        // pixels, which is why COMPLEX_UNIT_PX is passed.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            tv_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            tv_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            tv_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        tv_item_name.setTypeface(fonts.getFontContent());
        tv_qty.setTypeface(fonts.getFontContent());

        // The same position indexes both lists, so the name and quantity at index i make up one
        // row.
        tv_item_name.setText(itemNames.get(position));
        tv_qty.setText(qtys.get(position));

        return convertView;
    }


}

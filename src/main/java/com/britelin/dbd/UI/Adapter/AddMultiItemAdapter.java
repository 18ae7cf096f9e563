/*
 * Shows rows built from JSON objects, one per list entry, each rendering its barcode, detail,
 * price and price_show fields as text. Rows are reused through convertView, and the four text
 * views are looked up again on every call.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMultiItemAdapter extends BaseAdapter {
    Context mContext;
    private ArrayList<JSONObject> jsonList;

    private Fonts fonts;

    /**
     * The list is kept by reference, so the caller can change it and call notifyDataSetChanged to
     * refresh the rows.
     */
    public AddMultiItemAdapter(Context c, ArrayList<JSONObject> json) {
        mContext = c;
        this.jsonList = json;
        fonts = new Fonts(mContext);
    }

    public int getCount() {
        return jsonList.size();
    }

    public Object getItem(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_add_multi_item, parent, false);
        }
        TextView textView_adapter_multiitem_barcode = (TextView) convertView.findViewById(R.id.textView_adapter_multiitem_barcode);
        TextView textView_adapter_multiitem_detail = (TextView) convertView.findViewById(R.id.textView_adapter_multiitem_detail);
        TextView textView_adapter_multiitem_price = (TextView) convertView.findViewById(R.id.textView_adapter_multiitem_price);
        TextView textView_adapter_multiitem_price_show = (TextView) convertView.findViewById(R.id.textView_adapter_multiitem_price_show);

        // getString throws JSONException when a key is missing. That skips the remaining setText
        // calls, so fields after the missing one keep whatever text the reused row already showed.
        try {

            textView_adapter_multiitem_barcode.setText(jsonList.get(position).getString("barcode"));
            textView_adapter_multiitem_detail.setText(jsonList.get(position).getString("detail"));
            textView_adapter_multiitem_price.setText(jsonList.get(position).getString("price"));
            textView_adapter_multiitem_price_show.setText(jsonList.get(position).getString("price_show"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}

/*
 * ListView adapter over a caller-supplied list of JSON objects, one row per object. Each row shows
 * the object's "e_order_no" and "reg_outlet_name" values, each after a fixed label. The text size
 * depends on the font size saved in AppPreference, and the typeface comes from Fonts.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>WaitConfirmFullfillListViewAdapter</h2>
 * <p> WaitConfirmFullfillListViewAdapter Adapter </p>
 **/
public class WaitConfirmFullfillListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list reference is kept as given, and getCount returns its current size.
     */
    private ArrayList<JSONObject> jsonArray;
    private Fonts fonts;

    // Constructor
    public WaitConfirmFullfillListViewAdapter(Context context, ArrayList<JSONObject> jsonArray){
        this.mContext = context;
        this.jsonArray = jsonArray;
        fonts = new Fonts(context);
    }

    @Override
    public int getCount() {
        return jsonArray.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is offered; a recycled row is reused as
        // it is.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_listview_waitconfirmfullfill, parent, false);
        }

        TextView number = (TextView) convertView.findViewById(R.id.textView_listview_waitconfirmfullfill_number);
        TextView name = (TextView) convertView.findViewById(R.id.textView_listview_waitconfirmfullfill_name);

        // FONT_SMALL sets both texts to font_meduim, and FONT_LARGE sets number to
        // font_meduim_meduim and name to font_meduim. Any other setting leaves the sizes as they
        // already are.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        }

        number.setTypeface(fonts.getFontContent());
        name.setTypeface(fonts.getFontContent());

        // A missing key makes getString throw JSONException, which is printed, and the row keeps
        // whatever text it already had.
        try {
            JSONObject json = jsonArray.get(position);
            number.setText("เลขที่จอง: "+json.getString("e_order_no"));
            name.setText("ผู้จัดจำหน่าย: "+json.getString("reg_outlet_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}

/*
 * Lists items from a JSONArray of objects, filling one reused row per element with an image, name,
 * barcode, sale price, unit quantity and unit name. An image is loaded through Picasso when
 * item_pic_path holds an object; otherwise any pending load is cancelled and the theme's default
 * icon is shown. setQoItems swaps the array, and the count is read from whichever array is
 * current. A JSONException is caught per row and printed, so the row keeps the fields set before
 * the failure.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineItemPolicyPriceAdapter extends BaseAdapter {

    public Context _context;
    private JSONArray _qoItems;
    private Fonts _fonts;

    public OnlineItemPolicyPriceAdapter(Context context , JSONArray qodata) {
        this._context = context;
        this._qoItems = qodata;
        this._fonts = new Fonts(_context);
    }

    /**
     * Only replaces the reference. The list picks up the new length and rows after
     * notifyDataSetChanged.
     */
    public void setQoItems(JSONArray qodata) {
        _qoItems = qodata;
    }

    @Override
    public int getCount() {
        return _qoItems.length();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed, so callers must use the position to index the array
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Gets the inflater from the context on every call, even when a row is reused.
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as is. Every field below is rewritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_online_item_policy_price_list, parent, false);
        }
        // Typefaces for the value fields, the labels and text_list_next are all set on every bind.
        ImageView itemImage = convertView.findViewById(R.id.image_item);
        TextView nmText1 = convertView.findViewById(R.id.text_itemname);
        nmText1.setTypeface(_fonts.getFontContent());
        TextView nmText2 = convertView.findViewById(R.id.text_itembarcode);
        nmText2.setTypeface(_fonts.getFontContent());
        TextView nmText3 = convertView.findViewById(R.id.text_itemprice);
        nmText3.setTypeface(_fonts.getFontContent());
        TextView nmText4 = convertView.findViewById(R.id.text_itemcontain);
        nmText4.setTypeface(_fonts.getFontContent());
        TextView nmText5 = convertView.findViewById(R.id.text_itemcontainname);
        nmText5.setTypeface(_fonts.getFontContent());

        TextView nmText6 = convertView.findViewById(R.id.text_itemname_labal);
        nmText6.setTypeface(_fonts.getFontContent());
        TextView nmText7 = convertView.findViewById(R.id.text_itembarcode_labal);
        nmText7.setTypeface(_fonts.getFontContent());
        TextView nmText10 = convertView.findViewById(R.id.text_itemprice_labal);
        nmText10.setTypeface(_fonts.getFontContent());
        TextView nmText11 = convertView.findViewById(R.id.text_itemcontain_labal);
        nmText11.setTypeface(_fonts.getFontContent());

        TextView nmText12 = convertView.findViewById(R.id.text_list_next);
        nmText12.setTypeface(_fonts.getFontContent());

        try {
            // Throws JSONException when the element at this position is not an object, which skips
            // the whole row's content.
            JSONObject obj_0 = _qoItems.getJSONObject(position);

            // Both an absent key and a JSON null go to the default icon branch.
            if (obj_0.has("item_pic_path") && !obj_0.isNull("item_pic_path")) {
                JSONObject tmp;
                tmp = obj_0.getJSONObject("item_pic_path");
                // A missing content_path throws here, before any of the text fields below are set.
                String imgUrl = tmp.getString("content_path");

                String URLpath = ConfigHTTP.URLimage + imgUrl;
                Picasso.get().load(URLpath).into(itemImage);
            }else {
                // Cancelling stops a load started for the row's previous item from landing in this
                // reused view after the default icon is shown.
                Picasso.get().cancelRequest(itemImage);
                itemImage.setImageResource(ConfigTheme.setIconDefault());
            }
            // Each value is read as a string and trimmed; a missing key throws and stops the
            // remaining assignments.
            nmText1.setText(obj_0.getString("item_name").trim());
            nmText3.setText(obj_0.getString("sale_price").trim());
            nmText4.setText(obj_0.getString("base_unit_rate_qty").trim());
            nmText5.setText(obj_0.getString("unit_name").trim());
            // isNull is true for both an absent key and JSON null, and either case shows an empty
            // barcode so a reused row shows no earlier value.
            if (!obj_0.isNull("barcode")) {
                nmText2.setText(obj_0.getString("barcode").trim());

            } else {
                nmText2.setText("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}

/*
 * Renders one row per sale channel from a JSONArray for a list view, showing the channel's
 * picture, its name and a multi-line price text built from its price_list entries. The array is
 * kept by reference and can be swapped with setQoSaleChanels, and getCount reads its current
 * length. getView reuses a recycled row when it gets one and clears the price text first. It then
 * fills the row from the JSON object at that position. A JSON error is logged, and the row is
 * returned with whatever was filled before the error.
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

public class OnlineItemSaleChanelsAdapter extends BaseAdapter{

    public  Context _context;
    private JSONArray _qoSaleChanels;
    private Fonts _fonts;

    public OnlineItemSaleChanelsAdapter(Context _context, JSONArray _qoSaleChanels) {
        this._context = _context;
        this._qoSaleChanels = _qoSaleChanels;
        _fonts = new Fonts(_context);
    }

    /**
     * Swaps the backing array by reference, so getCount and getView read the new array from their
     * next call on.
     */
    public void setQoSaleChanels(JSONArray _qoSaleChanels) {
        this._qoSaleChanels = _qoSaleChanels;
    }

    @Override
    public int getCount() {
        return _qoSaleChanels.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView img ;
        TextView sale_chanels_name, list_price , price_next_list;
        // Per-entry values: each one is reset inside the loop, so one price entry's numbers never
        // carry into the next entry.
        Double costPrice = 0.0;
        Double price = 0.0;
        int s_qty = 0;
        int e_qty = 0 ;
        int sale_chanel_type = 0;

        LayoutInflater inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as it is and only a null convertView is inflated, so every
        // field below must be overwritten for each position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_online_item_policy_price_sale_chanels_list, parent, false);
        }
        img = (ImageView) convertView.findViewById(R.id.image_item_sale_chanels);
        sale_chanels_name = (TextView) convertView.findViewById(R.id.text_sale_chanels_name);
        list_price = (TextView) convertView.findViewById(R.id.list_price);

        sale_chanels_name.setTypeface(_fonts.getFontContent());
        list_price.setTypeface(_fonts.getFontContent());
        price_next_list = (TextView) convertView.findViewById(R.id.text_list_next_sale_chanels);
        price_next_list.setTypeface(_fonts.getFontContent());
        // Clearing first keeps a recycled row from showing another channel's prices when parsing
        // fails or builds nothing.
        list_price.setText("");

        try {
            JSONObject qoSaleChanelsObjects = _qoSaleChanels.getJSONObject(position);
            // A non-null sc_pic object supplies a content_path relative to ConfigHTTP.URLimage.
            // Otherwise the row gets the theme's default icon, so a recycled row doesn't keep an
            // old picture.
            if(qoSaleChanelsObjects.has("sc_pic") && !qoSaleChanelsObjects.isNull("sc_pic")){
                JSONObject qoPic = qoSaleChanelsObjects.getJSONObject("sc_pic");
                String URLImageSlide = ConfigHTTP.URLimage + qoPic.getString("content_path");
                Picasso.get().load(URLImageSlide).into(img);
            }else {
                img.setImageResource(ConfigTheme.setIconDefault());
            }
            sale_chanels_name.setText(qoSaleChanelsObjects.getString("sc_name").trim());

            // Starting from an empty array means a missing or null price_list gives an empty price
            // text instead of throwing.
            JSONArray price_list = new JSONArray();
            if(!qoSaleChanelsObjects.isNull("price_list")) {
                price_list = qoSaleChanelsObjects.getJSONArray("price_list");
            }
            // The channel type chooses the line format in the loop. A missing sc_doc_type throws
            // here, so the price text stays empty.
            sale_chanel_type = qoSaleChanelsObjects.getInt("sc_doc_type");

            String str_list = "";
            for (int i=0 ; i < price_list.length();i++)
            {
                JSONObject list = price_list.getJSONObject(i);
                // A null or missing start quantity counts as 0.
                if(!list.isNull("s_qty")) {
                    s_qty = list.getInt("s_qty");
                }else {
                    s_qty = 0;
                }
                e_qty = 999999999; // no upper bound
                if(!list.isNull("e_qty")) {
                    e_qty = list.getInt("e_qty");
                }
                costPrice = 0.0;
                if(!list.isNull("cost")) {
                    costPrice = list.getDouble("cost");
                }

                price = 0.0;
                if(!list.isNull("price")) {
                    price = list.getDouble("price");
                }

                // Type 100120 writes a quantity range and one price per line. For example, s_qty
                // 1, e_qty 10 and price 50 give the quantity label, "1 - 10", the price label and
                // "50.0". Type 100121 writes the start quantity with cost and price. Any other
                // type adds nothing.
                if(sale_chanel_type == 100120) {
                    str_list += "จำนวน " + s_qty +" - " + e_qty + " ราคา  " + price + "\n";
                }else if(sale_chanel_type == 100121) {
                    str_list += "จำนวน " +s_qty +" ราคาร้านค้า "+ costPrice + " ราคาลูกค้า  " + price + "\n";
                }

            }
            list_price.setText(str_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}

/*
 * Lists price rules held as JSONObjects, with the fields chosen by a numeric type. Type 100120
 * shows s_qty, e_qty and price, and type 100121 shows s_qty, cost and price, with different label
 * texts. Any other type sets no text at all. A null or absent field shows a fixed default instead
 * of throwing. The list and the type can each be replaced through setters, and the next bind uses
 * the new values.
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

public class OnlineItemPolicyPriceSaveAdapter extends BaseAdapter {

    public Context _context;
    private ArrayList<JSONObject> _priceList;
    private Fonts _fonts;
    /**
     * Compared only with 100120 and 100121 in getView.
     */
    private int _sctype;

    public OnlineItemPolicyPriceSaveAdapter(Context context, ArrayList<JSONObject> pricedata, int sc_type) {
        this._context = context;
        this._priceList = pricedata;
        this._fonts = new Fonts(_context);
        this._sctype = sc_type;
    }

    /**
     * Takes effect on the next bind, so the caller must refresh the list to restyle rows already
     * shown.
     */
    public void setSCType(int sc_type) {
        this._sctype = sc_type;
    }

    /**
     * Replaces the list reference; the count follows the new list after a data-set refresh.
     */
    public void setPriceList(ArrayList<JSONObject> pricedata) {
        _priceList = pricedata;
    }

    @Override
    public int getCount() {
        return _priceList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; callers index the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_online_item_policy_price_save_list, parent, false);
        }
        TextView nmText1 = convertView.findViewById(R.id.text_pricestart);
        TextView nmText2 = convertView.findViewById(R.id.text_pricend);
        TextView nmText3 = convertView.findViewById(R.id.text_price);
        TextView nmText7 = convertView.findViewById(R.id.text_pricestart_labal);
        TextView nmText8 = convertView.findViewById(R.id.text_priceend_labal);
        TextView nmText9 = convertView.findViewById(R.id.text_price_labal);
        TextView nmText10 = convertView.findViewById(R.id.text_list_next);

        nmText1.setTypeface(_fonts.getFontContent());
        nmText2.setTypeface(_fonts.getFontContent());
        nmText3.setTypeface(_fonts.getFontContent());

        nmText7.setTypeface(_fonts.getFontContent());
        nmText8.setTypeface(_fonts.getFontContent());
        nmText9.setTypeface(_fonts.getFontContent());
        nmText10.setTypeface(_fonts.getFontContent());

        try {
            // ArrayList.get throws IndexOutOfBoundsException, not JSONException, when the position
            // is out of range.
            JSONObject obj_0 = _priceList.get(position);

            // 100120: price by quantity range, 100121: store price and customer price
            if (_sctype == 100120) {
                // isNull is true for an absent key as well as JSON null, so a missing s_qty is
                // shown as "0".
                if(!obj_0.isNull("s_qty")) {
                    // getInt throws JSONException when the value cannot be read as a number. A
                    // value of 5 is shown as "5".
                    nmText1.setText(Integer.toString(obj_0.getInt("s_qty")));
                }else{
                    nmText1.setText(Integer.toString(0));
                }
                if(!obj_0.isNull("e_qty")) {
                    nmText2.setText(Integer.toString(obj_0.getInt("e_qty")));
                }else{
                    // A null or absent e_qty is shown as the literal 999999999.
                    nmText2.setText(Integer.toString(999999999));
                }
                if(!obj_0.isNull("price")) {
                    // Double.toString shows 25 as "25.0", and a null price as "0.0".
                    nmText3.setText(Double.toString(obj_0.getDouble("price")));
                }else{
                    nmText3.setText(Double.toString(0));
                }

                // The labels are set on every bind because a recycled row may have carried the
                // other type's labels.
                nmText7.setText("จำนวน :");
                nmText8.setText(" - ");
                nmText9.setText("ราคา :");
            }else if (_sctype == 100121) {
                if(!obj_0.isNull("s_qty")) {
                    nmText1.setText(Integer.toString(obj_0.getInt("s_qty")));
                }else{
                    nmText1.setText(Integer.toString(0));
                }
                // In this type the middle field shows cost, formatted as a double, instead of an
                // end quantity.
                if(!obj_0.isNull("cost")) {
                    nmText2.setText(Double.toString(obj_0.getDouble("cost")));
                }else{
                    nmText2.setText(Double.toString(0));
                }
                if(!obj_0.isNull("price")) {
                    nmText3.setText(Double.toString(obj_0.getDouble("price")));
                }else{
                    nmText3.setText(Double.toString(0));
                }

                // This type's labels replace any labels left by the quantity-range type.
                nmText7.setText("จำนวน :");
                nmText8.setText("ราคาร้านค้า :");
                nmText9.setText("ราคาลูกค้า :");
            }

        } catch (JSONException e) {
            // A value that cannot be read as a number stops the row at that field. The row is
            // cleared so a recycled view shows nothing stale, and the error is only printed.
            nmText1.setText("");
            nmText2.setText("");
            nmText3.setText("");
            nmText7.setText("");
            nmText8.setText("");
            nmText9.setText("");
            e.printStackTrace();
        }

        return convertView;
    }
}

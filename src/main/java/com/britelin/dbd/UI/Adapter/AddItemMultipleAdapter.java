/*
 * Lists items for a multi-add screen, showing each item's barcode and name next to an editable
 * price, and passes price edits back to the caller through the OnChange callback. getView inflates
 * a fresh row on every call rather than reusing convertView, shades it by position, fills it from
 * the DB_M_ITEM at that position and then attaches a text watcher to that row's price field. The
 * public view fields always point at the most recently inflated row, so only the position captured
 * in the watcher ties an edit to its item. setOnChange must be called before the user edits any
 * price.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.R;

import java.util.List;

public class AddItemMultipleAdapter extends BaseAdapter {
    private List<DB_M_ITEM> listitem;
    private Context mContext;
    private OnChange onChange;

    public ConstraintLayout panal_it_mp_add;
    public EditText ed_itaddmp_price;
    public TextView tv_itaddmp_txtbarcode, tv_itaddmp_txtitemdesc;

    Fonts fonts;

    public AddItemMultipleAdapter(Context c, List<DB_M_ITEM> listitem) {
        this.mContext = c;
        this.fonts = new Fonts(mContext);
        this.listitem = listitem;
    }

    public int getCount() {
        return listitem.size();
    }

    public Object getItem(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because a new row is inflated each time, each price field gets exactly one watcher;
        // listeners are never added to a reused view.
        View gridView = inflater.inflate(R.layout.item_multi_add, parent, false);
        setBGrow(gridView, position);

        tv_itaddmp_txtbarcode = (TextView) gridView.findViewById(R.id.tv_itaddmp_txtbarcode);
        tv_itaddmp_txtitemdesc = (TextView) gridView.findViewById(R.id.tv_itaddmp_txtitemdesc);
        ed_itaddmp_price = (EditText) gridView.findViewById(R.id.ed_itaddmp_price);
        panal_it_mp_add = (ConstraintLayout) gridView.findViewById(R.id.panel_itaddmp);

        tv_itaddmp_txtbarcode.setTypeface(fonts.getFontContent());
        tv_itaddmp_txtitemdesc.setTypeface(fonts.getFontContent());
        ed_itaddmp_price.setTypeface(fonts.getFontContent());

        Log.d("listitem" , "" + listitem.get(position).getitem_name());
        tv_itaddmp_txtbarcode.setText(listitem.get(position).getbarcode());
        tv_itaddmp_txtitemdesc.setText(listitem.get(position).getitem_name());
        // The stored price is set before setOnEvent attaches the watcher, so loading the initial
        // value does not fire the callback.
        ed_itaddmp_price.setText(listitem.get(position).getprice());

        setOnEvent(position);

        return gridView;
    }

    private void setOnEvent(final int position) {
        try {
            ed_itaddmp_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // report the text of the field that changed, not the last row inflated
                    onChange.OnTextChange(position, s.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    private void setBGrow(View v, int position) {
        // Odd positions get dark_grey and even ones grey, so rows 0, 1 and 2 are grey, dark grey
        // and grey.
        if (position % 2 == 1) {
            v.setBackgroundResource(R.color.dark_grey);
        } else {
            v.setBackgroundResource(R.color.grey);
        }
    }

    public void setOnChange(OnChange onChange) {
        this.onChange = onChange;
    }

    /**
     * Receives the row position and the price field's full text after each edit.
     */
    public interface OnChange {
        void OnTextChange(int pos, String price);
    }
}

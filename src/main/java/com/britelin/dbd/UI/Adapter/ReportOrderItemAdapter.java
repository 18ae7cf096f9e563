/*
 * Builds list rows for ordered items, each showing an item name, a formatted price and a quantity
 * label taken from three parallel string lists at the row's position. The row count is the rowSize
 * passed in, not the size of any list, so each list needs at least rowSize entries. getView reuses
 * an offered view or inflates a new one, looks up its text views into adapter fields and fills
 * them. It then calls setFonts, which sizes and styles those same fields, so setFonts has to run
 * after getView has assigned them. An error while filling a row is printed, and the row is still
 * returned.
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
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class ReportOrderItemAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> itemNames = new ArrayList<>();
    private ArrayList<String> priceShows = new ArrayList<>();
    private ArrayList<String> itemQtys = new ArrayList<>();
    /**
     * Decides getCount on its own, apart from the list sizes.
     */
    private int rowSize = 0;
    private Fonts fonts;

    /**
     * These are shared by all rows. Each getView call overwrites them with the current row's
     * views, so they refer only to the row built last.
     */
    private TextView tvItemName, tvPriceShow, tvItemQty, tv_date, tv_outlet_name;

    public ReportOrderItemAdapter(Context mContext, ArrayList<String> itemNames, ArrayList<String> priceShow,
                                  ArrayList<String> itemQty, int rowSize) {
        this.mContext = mContext;
        this.itemNames = itemNames;
        this.priceShows = priceShow;
        this.itemQtys = itemQty;
        this.rowSize = rowSize;
    }

    @Override
    public int getCount() {
        return rowSize;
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

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_report_order_item,
                    parent, false);
        }

        // An index past a list's end, or a failure in formatting, lands in the catch below. The
        // row then keeps whatever text it already had, which for a recycled view is the text of an
        // earlier row.
        try {
            tvItemName = convertView.findViewById(R.id.tv_item_name);
            tvPriceShow = convertView.findViewById(R.id.tv_price_show);
            tvItemQty = convertView.findViewById(R.id.tv_item_qty);

            tvItemName.setText(itemNames.get(position));
            tvPriceShow.setText(PriceFormat.setPriceFormat(priceShows.get(position)));
            // The quantity goes through number formatting before the fixed label prefix is added.
            tvItemQty.setText("จำนวน "+PriceFormat.setNumberFormat(itemQtys.get(position)));

            tv_outlet_name = convertView.findViewById(R.id.tv_outlet_name);
            tv_date = convertView.findViewById(R.id.tv_date);

            setFonts();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Picks the text size from the stored font-size preference: the small setting uses font_meduim
     * and the large one font_meduim_meduim. Any other value leaves the sizes as the layout or a
     * recycled row set them. The content typeface is then applied to all three fields from
     * getView.
     */
    private void setFonts() {
        try {
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim));
                tvPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim));
                tvItemQty.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim));

            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                tvPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                tvItemQty.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            fonts = new Fonts(mContext);
            tvItemName.setTypeface(fonts.getFontContent());
            tvPriceShow.setTypeface(fonts.getFontContent());
            tvItemQty.setTypeface(fonts.getFontContent());

        } catch (Exception e) {
            throw e;
        }
    }
}

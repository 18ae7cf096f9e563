/*
 * Shows summary boxes, one per row up to rowSize, each pairing a quantity and a formatted amount
 * selected by a type code from three parallel lists. getView reuses or inflates the row, looks up
 * its views into adapter fields and applies the theme backgrounds. It sizes the text from the
 * font-size preference, sets the typeface, and fills text and icon only when the row's type is 1.
 * Any exception while building the row is printed and shown as a short toast with the class name
 * and message. The row is returned either way.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class RevenueOrderSummaryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> amts = new ArrayList<>();
    private ArrayList<String> qtys = new ArrayList<>();
    /**
     * One code per row. getView acts only on the value 1.
     */
    private ArrayList<Integer> types = new ArrayList<>();
    private ImageView img_type;
    /**
     * Each getView call overwrites these. setCartText writes into whichever views were looked up
     * last, so it must run after those lookups.
     */
    private TextView tvAmt, tvQty, tvBoxName;
    private int rowsSize = 0;

    public RevenueOrderSummaryAdapter(Context context, ArrayList<String> amt, ArrayList<String> qty, ArrayList<Integer> type, int rowSize) {
        this.amts = amt;
        this.qtys = qty;
        this.types = type;
        this.rowsSize = rowSize;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rowsSize;
    }

    /**
     * getItem and getItemId both return the position itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_listview_stat, parent, false);
            }

            tvAmt = convertView.findViewById(R.id.tv_right);
            tvQty = convertView.findViewById(R.id.tv_left);
            tvBoxName = convertView.findViewById(R.id.tv_detail);
            ConfigTheme.setBGViewTop((LinearLayout) convertView.findViewById(R.id.ll_stat_top));
            ConfigTheme.setBGViewBottom((LinearLayout) convertView.findViewById(R.id.ll_stat_bottom));
            img_type = convertView.findViewById(R.id.img_type);

            // The small and large preferences use different dimension resources. Any other value
            // keeps the sizes from the layout or from the recycled view.
            if (AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)) {
                tvAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_header_size_24));
                tvQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_header_size_24));
                tvBoxName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));

            } else if (AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)) {
                tvAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tvQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tvBoxName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_meduim));
            }

            tvAmt.setTypeface(new Fonts(context).getFontContent());
            tvQty.setTypeface(new Fonts(context).getFontContent());
            tvBoxName.setTypeface(new Fonts(context).getFontContent());

            // The Integer is unboxed for the comparison, so a null entry throws
            // NullPointerException and ends up in the toast below. For any other type the row
            // keeps the texts and icon it already had, which for a recycled view belong to an
            // earlier row.
            if (types.get(position) == 1) {
                setCartText(qtys.get(position), PriceFormat.setPriceFormat(amts.get(position)), "สรุปรายได้จากการสั่งจอง");
                img_type.setBackgroundResource(R.drawable.credit_card24x24);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }

    /**
     * Writes quantity, amount and label into the views that getView looked up most recently. The
     * catch rethrows the same exception unchanged.
     */
    private void setCartText(String qty, String amt, String text) throws Exception {
        try {
            tvQty.setText(qty);
            tvAmt.setText(amt);
            tvBoxName.setText(text);
        } catch (Exception e) {
            throw e;
        }
    }
}

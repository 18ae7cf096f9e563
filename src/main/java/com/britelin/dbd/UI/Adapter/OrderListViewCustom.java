/*
 * Builds ListView rows for an order from four parallel string lists, one entry per position.
 * getView reuses a recycled row or inflates one, sizes the text according to the stored font-size
 * preference, then fills the quantity, item name, order number and price. Payment-method rows hide
 * the quantity, and rows with an empty order number hide it. Any exception during filling is shown
 * as a toast instead of being thrown.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class OrderListViewCustom extends BaseAdapter {
    Context mContext;
    /**
     * Parallel lists indexed by row position. The constructor replaces these with the caller's
     * list references, so each list must be at least as long as qtys.
     */
    private ArrayList<String> qtys = new ArrayList<>();
    private ArrayList<String> itemNames = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> orderNos = new ArrayList<>();

    public OrderListViewCustom(Context c, ArrayList<String> qtys, ArrayList<String> itemNames, ArrayList<String> prices, ArrayList<String> orderNos) {
        mContext = c;
        this.qtys = qtys;
        this.itemNames = itemNames;
        this.prices = prices;
        this.orderNos = orderNos;
    }

    @Override
    public int getCount() {
        // The row count comes from qtys alone; a shorter itemNames, prices or orderNos list makes
        // getView fail at the later positions.
        return this.qtys.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position reports item 0 and id 0, so these values do not identify a row.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused, so every visibility and size it carries from its previous
        // position stays unless it is set again below.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_listview_retailsale_order, parent, false);
        }
        try {
            TextView txtItemName = (TextView) view.findViewById(R.id.textView_listview_adapter_order_itemname);
            TextView txtPriceName = (TextView) view.findViewById(R.id.textView_listview_adapter_order_price);
            TextView txtQtyName = (TextView) view.findViewById(R.id.textView_listview_adapter_order_qty);
            TextView txtOrderNoName = (TextView) view.findViewById(R.id.textView_listview_adapter_order_no);
            // The small setting selects font_large and font_13dp, and the large setting selects
            // the meduim variants. Any other value leaves sizes as they are, which on a recycled
            // row means the previous sizes.
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                txtItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_large));
                txtPriceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_large));
                txtQtyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_13dp));
                txtOrderNoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_13dp));
            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                txtItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_large));
                txtPriceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_large));
                txtQtyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_13dp));
                txtOrderNoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_13dp));
            }
            txtQtyName.setText("จำนวน " + qtys.get(position));
            txtItemName.setText(this.itemNames.get(position));
            txtOrderNoName.setText("เลขที่จอง " + this.orderNos.get(position));
            // A null price is shown as the formatted value of "0" followed by the baht suffix.
            if (prices.get(position) != null) {
                txtPriceName.setText(PriceFormat.setPriceFormat(prices.get(position)) + " บาท");
            } else {
                txtPriceName.setText(PriceFormat.setPriceFormat("0") + " บาท");
            }
            // payment rows show no quantity
            if (itemNames.get(position).equalsIgnoreCase("เงินสด") ||
                    itemNames.get(position).equalsIgnoreCase("บัตรประชาชน") ||
                    itemNames.get(position).equalsIgnoreCase("บัตรเครดิต")||
                    itemNames.get(position).equalsIgnoreCase("QR Payment")) {
                Log.d("strName1", "" + itemNames.get(position));
                // The match ignores case and covers only the four names above; any other name
                // shows the quantity.
                txtQtyName.setVisibility(View.GONE);
            } else {
                // Quantity is set visible again explicitly, because a recycled row may have been
                // hidden for a payment row.
                txtQtyName.setVisibility(View.VISIBLE);
            }
            // Only an exactly empty order number hides the field. A null entry throws here and
            // ends in the catch below.
            if (orderNos.get(position).equals("")) {
                txtOrderNoName.setVisibility(View.GONE);
            } else {
                txtOrderNoName.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of a shorter list, is shown as a toast;
            // the row is returned partly filled.
            Toast.makeText(mContext, "OrderListViewCustom.getView() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}

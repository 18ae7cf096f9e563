/*
 * Holds the views of one row in a RecyclerView summary list. The constructor looks up each
 * quantity, price and total text field and a divider view once from the inflated row, so an
 * adapter can fill recycled rows without searching the layout again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SPSummaryDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView text_qty, text_price, text_price_result, text_lg_price_result1, text_lg_price, text_item_total_price_result1, text_item_total_price;
    public View view3;

    public SPSummaryDetailViewHolder(View itemView) {
        super(itemView);

        text_qty = itemView.findViewById(R.id.text_qty);
        text_price = itemView.findViewById(R.id.text_price);
        text_price_result = itemView.findViewById(R.id.text_price_result);

        // view3 is kept as a plain View; nothing here sets text on it.
        view3 = itemView.findViewById(R.id.view3);

        text_lg_price_result1 = itemView.findViewById(R.id.text_lg_price_result1);
        text_lg_price = itemView.findViewById(R.id.text_lg_price);
        text_item_total_price_result1 = itemView.findViewById(R.id.text_item_total_price_result1);
        text_item_total_price = itemView.findViewById(R.id.text_item_total_price);
    }

}

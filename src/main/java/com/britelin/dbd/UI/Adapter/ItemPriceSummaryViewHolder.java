/*
 * Holds the views of one payment summary row for a RecyclerView: the payment type icon and label,
 * the header, and label/value pairs for the total, logistic and summary amounts. The constructor
 * looks each view up once, and the public fields let the adapter set the text directly when it
 * binds.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class ItemPriceSummaryViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewPay_type;
    public TextView textView_payment_header;
    public TextView textView_total_price;
    public TextView textView_total_price_result;
    public TextView textView_total_price_logistic;
    public TextView textView_total_price_logistic_result;
    public TextView textView_total_price_summary;
    public TextView textView_total_price_summary_result;
    public TextView textView_payment_type;


    public ItemPriceSummaryViewHolder(View itemView) {
        super(itemView);
        // Each lookup uses this row's itemView, so the layout must contain every id or the field
        // stays null.
        this.imageViewPay_type =itemView.findViewById(R.id.imageViewPay_type);
        this.textView_payment_type =itemView.findViewById(R.id.textView_payment_type);
        this.textView_payment_header = itemView.findViewById(R.id.textView_payment_header);
        this.textView_total_price    = itemView.findViewById(R.id.textView_total_price);
        this.textView_total_price_result   =  itemView.findViewById(R.id.textView_total_price_result);

        this.textView_total_price_logistic    =  itemView.findViewById(R.id.textView_total_price_logistic);
        this.textView_total_price_logistic_result   =  itemView.findViewById(R.id.textView_total_price_logistic_result);

        this.textView_total_price_summary   =  itemView.findViewById(R.id.textView_total_price_summary);
        this.textView_total_price_summary_result   =  itemView.findViewById(R.id.textView_total_price_summary_result);


    }

}

/*
 * Caches a delivery-status row's status label, receipt-date text view, marker image and view3,
 * each found by id once at construction. A RecyclerView adapter can then set them directly for
 * each position it binds.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SPStatusDeliveryDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView text_status_labal,text_date_of_receipt;
    public ImageView imageView_point;
    public View view3;

    public SPStatusDeliveryDetailViewHolder( View itemView) {
        super(itemView);

        text_status_labal = (TextView) itemView.findViewById(R.id.text_status_labal);
        text_date_of_receipt = (TextView) itemView.findViewById(R.id.text_date_of_receipt);
        imageView_point = (ImageView) itemView.findViewById(R.id.imageView_point);
        view3 =  itemView.findViewById((R.id.view3));
    }
}

/*
 * Holds the head row's label and order number views, found by id once per holder, so each bind
 * only sets text and font.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderInfoViewHoder extends RecyclerView.ViewHolder
{
    public TextView e_order_no,order_labal;

    public OnlineOrderInfoViewHoder(View itemView) {
        super(itemView);
        order_labal = itemView.findViewById(R.id.order_labal);
        e_order_no = itemView.findViewById(R.id.order_number);
    }
}

/*
 * Holds the head row of a shipping view: a label and an order number, found by the same ids that
 * OnlineOrderInfoViewHoder uses, plus the panel around them. Each is looked up once per holder.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingHead extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_detail_online_order_head;
    public TextView order_labal, order_number;

    public OnlineOrderShippingHead(View itemView) {
        super(itemView);
        order_labal = itemView.findViewById(R.id.order_labal);
        order_number = itemView.findViewById(R.id.order_number);
        panal_detail_online_order_head = itemView.findViewById(R.id.panal_detail_online_order_head);
    }
}

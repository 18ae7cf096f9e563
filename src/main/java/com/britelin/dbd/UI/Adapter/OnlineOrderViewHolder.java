/*
 * Holds the order label, the order number and the header panel found in an online order header
 * row, so binders can set them without calling findViewById again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderViewHolder extends RecyclerView.ViewHolder {

    public TextView order_no,order_labal;
    public ConstraintLayout panal_detail_online_order_head;

    public OnlineOrderViewHolder(View itemView) {
        super(itemView);
        order_labal = itemView.findViewById(R.id.order_labal);
        order_no = itemView.findViewById(R.id.order_number);
        panal_detail_online_order_head = itemView.findViewById(R.id.panal_detail_online_order_head);
    }
}

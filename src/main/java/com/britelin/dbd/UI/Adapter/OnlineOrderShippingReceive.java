/*
 * Holds a receive row's label and name views and the panel around them. Each is found by id once
 * per holder, so binding only sets their content.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingReceive extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_receive;
    public TextView labal_receive, name_receive;

    public OnlineOrderShippingReceive(View itemView) {
        super(itemView);
        labal_receive = itemView.findViewById(R.id.labal_receive);
        name_receive = itemView.findViewById(R.id.name_receive);
        panal_online_order_receive = itemView.findViewById(R.id.panal_online_order_receive);
    }
}

/*
 * Holds a receive-style row that uses the same label, name and panel ids as
 * OnlineOrderShippingReceive, plus an extra LinearLayout. All are found by id once, when the
 * holder is created.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingCancel extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_receive;
    public LinearLayout linearLayout_labal_receive;
    public TextView labal_receive, name_receive;

    public OnlineOrderShippingCancel(View itemView) {
        super(itemView);
        linearLayout_labal_receive = itemView.findViewById(R.id.linearLayout_labal_receive);
        labal_receive = itemView.findViewById(R.id.labal_receive);
        name_receive = itemView.findViewById(R.id.name_receive);
        panal_online_order_receive = itemView.findViewById(R.id.panal_online_order_receive);
    }
}

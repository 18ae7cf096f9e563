/*
 * Holds a totals row: an order amount label and value, a shipping channel label and price, and the
 * panel. All are found by id once, when the holder is created. The amount and shipping price ids
 * match those used in OnlineOrderInfoFooterViewHoder.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingQTYPrice extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_qtyprice;
    public TextView order_amount_labal,order_amount,shipping_channel_labal,shipping_channel_price;

    public OnlineOrderShippingQTYPrice(View itemView) {
        super(itemView);
        order_amount_labal = itemView.findViewById(R.id.order_amount_labal);
        order_amount = itemView.findViewById(R.id.order_amount);
        shipping_channel_labal = itemView.findViewById(R.id.shipping_channel_labal);
        shipping_channel_price = itemView.findViewById(R.id.shipping_channel_price);
        panal_online_order_qtyprice = itemView.findViewById(R.id.panal_online_order_qtyprice);
    }

}

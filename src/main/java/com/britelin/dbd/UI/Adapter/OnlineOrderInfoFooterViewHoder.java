/*
 * Holds the footer row's views: the total amount label and value, the shipping channel and price,
 * and the confirm button. Each is looked up by id once, when the holder is built.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderInfoFooterViewHoder extends RecyclerView.ViewHolder
{
    public TextView order_amount_labal,order_amount,labal_button_confirm_order,shipping_channel,shipping_channel_price;
    /**
     * Receives a fresh confirm click listener from the adapter on each bind.
     */
    public Button button_confirm_order;

    public OnlineOrderInfoFooterViewHoder(View itemView) {
        super(itemView);
        button_confirm_order = itemView.findViewById(R.id.btnconfirm_online_order);
        order_amount_labal = itemView.findViewById(R.id.order_amount_labal);
        order_amount = itemView.findViewById(R.id.order_amount);
        shipping_channel_price = itemView.findViewById(R.id.shipping_channel_price);
        shipping_channel = itemView.findViewById(R.id.shipping_channel);
    }
}

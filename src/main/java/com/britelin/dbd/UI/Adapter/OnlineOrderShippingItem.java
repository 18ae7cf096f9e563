/*
 * Holds an item row's product name, quantity, price and image views and its panel. Each is found
 * by id when the holder is created, so binding only sets their content.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingItem extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_item;
    public TextView item_name, price, qty;
    public ImageView pic_url;

    public OnlineOrderShippingItem(View itemView) {
        super(itemView);
        item_name = itemView.findViewById(R.id.product_name);
        qty = itemView.findViewById(R.id.qty);
        price = itemView.findViewById(R.id.item_price);
        pic_url = itemView.findViewById(R.id.img_list);
        panal_online_order_item = itemView.findViewById(R.id.panal_online_order_item);
    }
}

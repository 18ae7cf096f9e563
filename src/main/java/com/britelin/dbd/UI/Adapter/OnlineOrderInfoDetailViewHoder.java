/*
 * Holds the views of one item row in the order detail list. They are looked up by id once in the
 * constructor, so the adapter can fill them on each bind without searching the layout again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderInfoDetailViewHoder extends RecyclerView.ViewHolder
{
     /**
      * The adapter sets its click listener on this panel, so a tap anywhere on the row reports the
      * row's member name and phone.
      */
     public ConstraintLayout panal_detail_online_order_info;
     public TextView order_labal,reg_member_name,amount,item_name,qty,price;
     public ImageView pic_url;

    public OnlineOrderInfoDetailViewHoder(View itemView) {
        super(itemView);
        order_labal = itemView.findViewById(R.id.manufacturer_name_info_labal);
        reg_member_name = itemView.findViewById(R.id.manufacturer_name_info);
        price = itemView.findViewById(R.id.order_price_info);
        qty = itemView.findViewById(R.id.order_qty_info);
        pic_url = itemView.findViewById(R.id.img_list_info);
        item_name = itemView.findViewById(R.id.product_name_info);
        panal_detail_online_order_info = itemView.findViewById(R.id.panal_detail_online_order_info);
    }
}

/*
 * Holds the views of one order item row for OnlineOrderAdapter. It looks each one up once from the
 * inflated online_order_detail layout, so the adapter's setup code can fill them directly on every
 * bind.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderDetailViewHoder extends RecyclerView.ViewHolder {
    public TextView manufacturer_name_labal;
    public TextView manufacturer_name;
    public TextView product_name;
    public TextView order_qty;
    public TextView icon_other;

    public ImageView img_list;
    public ConstraintLayout panal_detail_online_order;

    public OnlineOrderDetailViewHoder(View itemView) {
        super(itemView);

        manufacturer_name_labal = (TextView) itemView.findViewById(R.id.manufacturer_name_labal);
        manufacturer_name = (TextView) itemView.findViewById(R.id.manufacturer_name);
        product_name = (TextView) itemView.findViewById(R.id.product_name);
        order_qty = (TextView) itemView.findViewById(R.id.order_qty);
        img_list = (ImageView) itemView.findViewById(R.id.img_list);
        // This panel is the tap target that OnlineOrderAdapter wires to its item click listener.
        panal_detail_online_order =  itemView.findViewById(R.id.panal_detail_online_order);
    }
}

/*
 * Holds the views of a shipping address row: a label, the recipient name, two address lines and
 * the enclosing panel. Each is found by id once, when the holder is created. An id missing from
 * the inflated layout leaves its field null.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingAddress extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_address;
    public TextView address_labal, receive_name, receive_address, receive_address1;

    public OnlineOrderShippingAddress(View itemView) {
        super(itemView);
        address_labal = itemView.findViewById(R.id.address_labal);
        receive_name = itemView.findViewById(R.id.receive_name);
        receive_address = itemView.findViewById(R.id.receive_address);
        receive_address1 = itemView.findViewById(R.id.receive_address1);

        panal_online_order_address = itemView.findViewById(R.id.panal_online_order_address);
    }
}

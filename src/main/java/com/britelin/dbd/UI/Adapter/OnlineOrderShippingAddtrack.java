/*
 * Holds the views of a row for entering a tracking value: a label, a text input, a confirm button
 * and the panel around them. All are found by id once per holder.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingAddtrack extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_addtrack;
    public TextView input_track_labal;
    /**
     * A TextInputEditText, so this row takes text from the user rather than only showing it.
     */
    public TextInputEditText input_track;
    public Button btnconfirm_addtrack;

    public OnlineOrderShippingAddtrack(View itemView) {
        super(itemView);
        input_track = itemView.findViewById(R.id.input_track);
        input_track_labal = itemView.findViewById(R.id.input_track_labal);
        btnconfirm_addtrack = itemView.findViewById(R.id.btnconfirm_addtrack);
        panal_online_order_addtrack = itemView.findViewById(R.id.panal_online_order_addtrack);
    }
}

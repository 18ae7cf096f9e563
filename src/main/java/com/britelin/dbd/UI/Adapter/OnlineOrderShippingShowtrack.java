/*
 * Holds a tracking display row: a label, the shown tracking text, the panel and a LinearLayout.
 * All are found by id once, when the holder is created.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.R;

public class OnlineOrderShippingShowtrack extends RecyclerView.ViewHolder {
    public ConstraintLayout panal_online_order_showtrack;
    public LinearLayout linearLayout_track;
    public TextView show_track_labal, show_input_track;

    public OnlineOrderShippingShowtrack(View itemView) {
        super(itemView);
        // A plain TextView, so this row only shows the tracking value, unlike the input in
        // OnlineOrderShippingAddtrack.
        show_input_track = itemView.findViewById(R.id.show_input_track);
        show_track_labal = itemView.findViewById(R.id.show_track_labal);
        panal_online_order_showtrack = itemView.findViewById(R.id.panal_online_order_showtrack);
        linearLayout_track = itemView.findViewById(R.id.linearLayout_track);
    }
}

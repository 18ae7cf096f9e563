/*
 * Holds a status button and two shipment-date text views, looked up once from an inflated row. A
 * RecyclerView adapter can then fill them on each bind without calling findViewById again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SPButtonDetailViewHolder extends RecyclerView.ViewHolder {

    public Button btn_status;
    public TextView text_shipment_date,text_shipment_date_result;


    public SPButtonDetailViewHolder( View itemView) {
        super(itemView);

        btn_status = (Button) itemView.findViewById(R.id.btn_status);
        text_shipment_date = (TextView) itemView.findViewById(R.id.text_shipment_date);
        text_shipment_date_result = (TextView) itemView.findViewById(R.id.text_shipment_date_result);

    }
}

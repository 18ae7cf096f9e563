/*
 * Holds the four text views of an address row, looked up once when the holder is created, so a
 * binding adapter can fill in the address, name, telephone and address number without searching
 * the layout again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britelin.dbd.R;

public class AddressViewHolder extends RecyclerView.ViewHolder{
    public TextView textView_address , textVieName, textViewTel, textViewAddressNo;


    public AddressViewHolder(View itemView) {
        super(itemView);
        textView_address = (TextView)itemView.findViewById(R.id.textView_address);
        textVieName = (TextView)itemView.findViewById(R.id.textVieName);
        textViewTel = (TextView)itemView.findViewById(R.id.textViewTel);
        textViewAddressNo = (TextView)itemView.findViewById(R.id.textViewAddressNo);
    }
}

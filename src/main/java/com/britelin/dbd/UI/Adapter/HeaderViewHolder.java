/*
 * Holds a shop header row's picture, name label and edit label, each found once by id when the
 * holder is created.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder{

    public ImageView imageViewHeader;
    /**
     * tvUserName holds the view with id textView_supplier_name.
     */
    public TextView tvUserName;

    public TextView textView_supplier_edit;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        tvUserName = (TextView)itemView.findViewById(R.id.textView_supplier_name);
        imageViewHeader = (ImageView)itemView.findViewById(R.id.imageViewHeader);
        textView_supplier_edit = (TextView) itemView.findViewById(R.id.textView_supplier_edit);


    }
}

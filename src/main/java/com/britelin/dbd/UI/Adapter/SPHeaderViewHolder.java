/*
 * Caches a header row's supplier name text view, status text view and image view, found by id once
 * at construction. A RecyclerView adapter can then bind them without searching the layout again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SPHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView textView_supplier_status,textView_supplier_name;
    public ImageView imageViewHeader;

    public SPHeaderViewHolder( View itemView) {
        super(itemView);

        textView_supplier_status = (TextView) itemView.findViewById(R.id.textView_supplier_status);
        imageViewHeader = (ImageView) itemView.findViewById(R.id.imageViewHeader);
        textView_supplier_name = (TextView) itemView.findViewById(R.id.textView_supplier_name);


    }
}

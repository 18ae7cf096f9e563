/*
 * Caches a header row's supplier name, supplier edit text and header image in public fields for
 * binding code to fill.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
    public  TextView textView_supplier_edit;
    public  ImageView imageViewHeader;
    public TextView textView_supplier_name;

    public ItemHeaderViewHolder(View itemView) {
        super(itemView);
        textView_supplier_edit = itemView.findViewById(R.id.textView_supplier_edit);
        imageViewHeader = itemView.findViewById(R.id.imageViewHeader);
        textView_supplier_name = itemView.findViewById(R.id.textView_supplier_name);
    }
}

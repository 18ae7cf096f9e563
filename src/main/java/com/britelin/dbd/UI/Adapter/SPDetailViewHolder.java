/*
 * Caches a row's product name, price, quantity and item-price text views plus a child image view,
 * each found by id once when the holder is created. An adapter binding this row type can then set
 * them directly. findViewById returns null for an id that the row layout lacks.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SPDetailViewHolder extends RecyclerView.ViewHolder {

    public TextView textView_product_cart_name,text_price,text_qty,text_price_item;
    public ImageView imageViewChild;


    public SPDetailViewHolder( View itemView) {
        super(itemView);

        textView_product_cart_name = (TextView) itemView.findViewById(R.id.textView_product_cart_name);
        imageViewChild = (ImageView) itemView.findViewById(R.id.imageViewChild);
        text_price = (TextView) itemView.findViewById(R.id.text_price);
        text_qty = (TextView) itemView.findViewById(R.id.text_qty);
        text_price_item = (TextView) itemView.findViewById(R.id.text_price_item);
    }
}

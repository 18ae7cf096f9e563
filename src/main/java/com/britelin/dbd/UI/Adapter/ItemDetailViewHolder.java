/*
 * Caches a detail row's name, image, price and quantity views in public fields, so binding code
 * elsewhere can set them without repeated lookups.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class ItemDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView textView_product_cart_name;
    public ImageView imageViewChild;
    public TextView text_price;
    public TextView text_qty;

    public ItemDetailViewHolder(View itemView) {
        super(itemView);

        textView_product_cart_name = itemView.findViewById(R.id.textView_product_cart_name);
        imageViewChild = itemView.findViewById(R.id.imageViewChild);
        text_price = itemView.findViewById(R.id.text_price);
        text_qty = itemView.findViewById(R.id.text_qty);
    }
}

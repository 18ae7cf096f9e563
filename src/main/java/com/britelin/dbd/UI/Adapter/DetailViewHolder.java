/*
 * Holds the views of a cart item row: picture, name, price, quantity field, and plus, minus and
 * delete buttons. They are looked up once by id when the holder is created, so binding code can
 * reach them directly.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageViewChild;
    public TextView textView_Product_Name,textView_Price;
    public Button buttonPlus,buttonDel,buttonDelete;
    public EditText editTextQty;
    public DetailViewHolder(View itemView) {
        super(itemView);

        imageViewChild = (ImageView)itemView.findViewById(R.id.imageViewChild);
        textView_Product_Name = (TextView)itemView.findViewById(R.id.textView_product_cart_name);
        textView_Price = (TextView)itemView.findViewById(R.id.textView_product_cart_price);
        buttonPlus = (Button)itemView.findViewById(R.id.buttonplus);
        // buttonDel is the layout's minus button, separate from buttonDelete below.
        buttonDel = (Button)itemView.findViewById(R.id.buttonminus);
        editTextQty = (EditText)itemView.findViewById(R.id.editTextcount);
        buttonDelete = (Button)itemView.findViewById(R.id.buttonDelete);

    }
}

/*
 * Holds the views of one shop offer row: owner image and name, item name, price-tier text,
 * quantity field with minus and plus buttons, info and cart icons, delivery label, and the
 * enclosing shop card. The adapter fills these views on each bind and hides the card when the
 * offer has no doc id.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SupplierCatalogItemRefilItem extends RecyclerView.ViewHolder {

    public ImageView img_owner;
    public ImageView img_item_info;

    public TextView shop_owner_name;
    public TextView item_name;
    public TextView labal_item_description;
    public TextView item_description;

    public Button buttonminus;
    public Button buttonplus;

    /**
     * The adapter also stores this field's current TextWatcher in its tag, so a rebind can remove
     * it before adding a new one.
     */
    public EditText editTextQty;

    public ImageView img_item_addtocart;
    public TextView labal_delivery_time;

    /**
     * The adapter shows this card when doc_id is nonzero and hides it otherwise.
     */
    public ConstraintLayout item_shop;

    /**
     * Looks up every view once by id in the inflated item layout, so repeated binds reuse these
     * references. A view whose id is missing from the layout stays null.
     */
    public SupplierCatalogItemRefilItem(View itemView) {
        super(itemView);

        img_owner = (ImageView) itemView.findViewById(R.id.img_owner);
        img_item_info = (ImageView) itemView.findViewById(R.id.img_item_info);
        shop_owner_name = (TextView) itemView.findViewById(R.id.shop_owner_name);
        item_name = (TextView) itemView.findViewById(R.id.item_name);

        labal_item_description = (TextView) itemView.findViewById(R.id.labal_item_description);
        item_description = (TextView) itemView.findViewById(R.id.item_description);

        buttonminus = (Button) itemView.findViewById(R.id.buttonminus);
        buttonplus = (Button) itemView.findViewById(R.id.buttonplus);

        editTextQty = (EditText) itemView.findViewById(R.id.editTextQty);

        img_item_addtocart = (ImageView) itemView.findViewById(R.id.img_item_addtocart);
        labal_delivery_time = (TextView) itemView.findViewById(R.id.labal_delivery_time);
        item_shop = (ConstraintLayout) itemView.findViewById(R.id.item_shop);

    }
}

/*
 * Caches the views of a head row so the adapter can fill them on each bind without searching the
 * layout again.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;

public class SupplierCatalogItemRefilHead extends RecyclerView.ViewHolder {

    public ImageView img_main_item;
    public ImageView img_main_item_description;

    public TextView shop_owner_name;
    public TextView main_item_name;
    public TextView labal_main_item_name_info;
    public TextView labal_main_item_name_description;

    /**
     * Looks up each view once by id in the inflated head layout. findViewById gives null for any
     * id the layout lacks, so a missing id shows up later as an error when the adapter uses that
     * field.
     */
    public SupplierCatalogItemRefilHead(View itemView) {
        super(itemView);

        img_main_item = (ImageView) itemView.findViewById(R.id.img_main_item);
        img_main_item_description = (ImageView) itemView.findViewById(R.id.img_main_item_description);
        shop_owner_name = (TextView) itemView.findViewById(R.id.shop_owner_name);
        main_item_name = (TextView) itemView.findViewById(R.id.main_item_name);
        labal_main_item_name_info = (TextView) itemView.findViewById(R.id.labal_main_item_name_info);
        labal_main_item_name_description = (TextView) itemView.findViewById(R.id.labal_main_item_name_description);

    }
}

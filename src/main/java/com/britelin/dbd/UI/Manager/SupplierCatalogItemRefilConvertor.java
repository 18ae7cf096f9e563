package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.UI.Model.SupplierCatalogItemRefil;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefilListHead;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefilListItem;

/**
 * Static field-by-field copies from the response beans into list-row models. No state is kept
 * between calls.
 */
public class SupplierCatalogItemRefilConvertor {

    /**
     * Head supplier catalog item refill list head.
     *
     * @param head the head
     * @return the supplier catalog item refill list head
     */
    public static SupplierCatalogItemRefilListHead supplierCatalogItemRefilListHead(SupplierCatalogItemRefil.DataBean.ItemInfoBean head) {
        // There is no null check on head, so a null item info throws NullPointerException at the
        // first getter.
        SupplierCatalogItemRefilListHead setHeader = new SupplierCatalogItemRefilListHead();

        setHeader.setItem_id(head.getItem_id());
        setHeader.setItem_name(head.getItem_name());
        setHeader.setItem_desc(head.getItem_desc());
        setHeader.setPic(head.getPic());

        return setHeader;
    }

    /**
     * Item supplier catalog item refill list item.
     *
     * @param item the item
     * @return the supplier catalog item refill list item
     */
    public static SupplierCatalogItemRefilListItem supplierCatalogItemRefilListItem(SupplierCatalogItemRefil.DataBean.QoInfoBean item) {
        SupplierCatalogItemRefilListItem setItem = new SupplierCatalogItemRefilListItem();

        // A null item gives an empty row object, not null, so callers can always add the result to
        // a list.
        if(item != null) {
            setItem.setDoc_id(item.getDoc_id());
            setItem.setItem_pic_path(item.getItem_pic_path());
            setItem.setOutlet_name(item.getOutlet_name());
            setItem.setItem_name(item.getItem_name());
            setItem.setPrice_list(item.getPrice_list());
            setItem.setPrice_list(item.getPrice_list());
            setItem.setUnit_name(item.getUnit_name());
            setItem.setMin_price(item.getMin_price());
            setItem.setMin_qty(item.getMin_qty());
            setItem.setMax_qty(item.getMax_qty());
            setItem.setMax_price(item.getMax_price());
            setItem.setItem_id(item.getItem_id());
            setItem.setOutlet_pic(item.getOutlet_pic());
        }
        return setItem;
    }
}

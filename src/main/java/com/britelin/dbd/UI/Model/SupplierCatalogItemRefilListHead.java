package com.britelin.dbd.UI.Model;

import static com.britelin.dbd.UI.Manager.SupplierCatalogItemRefil.SUPPLIER_CATALOG_ITEM_REFIL_HEAD;

import com.britelin.dbd.UI.ViewHolder.BaseSupplierCatalogItemRefil;

/**
 * Head row, type 0, copied from one ItemInfoBean.
 */
public class SupplierCatalogItemRefilListHead extends BaseSupplierCatalogItemRefil {

    public SupplierCatalogItemRefilListHead() {
        super(SUPPLIER_CATALOG_ITEM_REFIL_HEAD);
    }

    private int item_id;
    private String item_name;
    private String item_desc;
    private SupplierCatalogItemRefil.DataBean.ItemInfoBean.PicBean pic;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public SupplierCatalogItemRefil.DataBean.ItemInfoBean.PicBean getPic() {
        return pic;
    }

    public void setPic(SupplierCatalogItemRefil.DataBean.ItemInfoBean.PicBean pic) {
        this.pic = pic;
    }
}

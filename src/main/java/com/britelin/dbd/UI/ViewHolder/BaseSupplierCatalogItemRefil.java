/*
 * Stores one integer type tag that is given to the constructor and read by getType.
 */
package com.britelin.dbd.UI.ViewHolder;

public class BaseSupplierCatalogItemRefil  {
    private int type;
    public BaseSupplierCatalogItemRefil(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}

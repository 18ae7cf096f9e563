/*
 * Two int constants, HEAD as 0 and ITEM as 1, distinguishing row kinds.
 */
package com.britelin.dbd.UI.Manager;

public class SupplierCatalogItemRefil {
    public static final int SUPPLIER_CATALOG_ITEM_REFIL_HEAD = 0;
    public static final int SUPPLIER_CATALOG_ITEM_REFIL_ITEM = 1;
}

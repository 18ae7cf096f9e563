/*
 * Declares only a table-type field and an empty constructor; it performs no database calls.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_ITEM_TYPE;

public class ZZ_Order_Item_TypeManager {
    private TABLE_ZZ_ORDER_ITEM_TYPE TZZOIT;

    public ZZ_Order_Item_TypeManager() {

    }
}

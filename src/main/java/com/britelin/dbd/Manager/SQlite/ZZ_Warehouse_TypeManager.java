/*
 * Contains only a table-type field and an empty constructor; it performs no database calls.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WAREHOUSE_TYPE;

public class ZZ_Warehouse_TypeManager {
    private TABLE_ZZ_WAREHOUSE_TYPE TZWT;

    public ZZ_Warehouse_TypeManager() {

    }
}

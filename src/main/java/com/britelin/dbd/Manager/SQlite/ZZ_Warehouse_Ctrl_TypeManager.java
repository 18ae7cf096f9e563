/*
 * Declares a single table-type field and an empty constructor, and defines no database operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WAREHOUSE_CTRL_TYPE;

public class ZZ_Warehouse_Ctrl_TypeManager {

    private TABLE_ZZ_WAREHOUSE_CTRL_TYPE TZWCT;

    public ZZ_Warehouse_Ctrl_TypeManager() {

    }
}

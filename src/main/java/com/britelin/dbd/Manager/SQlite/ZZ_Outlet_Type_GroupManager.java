/*
 * Contains a single table-type field and an empty constructor, and has no database operations at
 * all.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_OUTLET_TYPE_GROUP;

public class ZZ_Outlet_Type_GroupManager {

    private TABLE_ZZ_OUTLET_TYPE_GROUP TZOTG;

    public ZZ_Outlet_Type_GroupManager() {
    }
}

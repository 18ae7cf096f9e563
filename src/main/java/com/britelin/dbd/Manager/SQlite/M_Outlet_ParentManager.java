/*
 * Holds one private TABLE_M_OUTLET_PARENT reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_PARENT;

public class M_Outlet_ParentManager {
    private TABLE_M_OUTLET_PARENT TMOPT;

    public M_Outlet_ParentManager() {
    }
}

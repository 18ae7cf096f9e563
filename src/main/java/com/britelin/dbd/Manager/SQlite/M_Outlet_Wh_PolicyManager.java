/*
 * Holds one private TABLE_M_OUTLET_WH_POLICY reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_WH_POLICY;

public class M_Outlet_Wh_PolicyManager {
    private TABLE_M_OUTLET_WH_POLICY TMOWP;

    public M_Outlet_Wh_PolicyManager() {
    }
}

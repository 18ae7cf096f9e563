/*
 * Holds one private TABLE_M_OUTLET reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET;

public class M_OutletManager {
    private TABLE_M_OUTLET TMO;

    public M_OutletManager() {
    }
}

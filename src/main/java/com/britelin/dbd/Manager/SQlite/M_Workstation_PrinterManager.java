/*
 * Holds one private TABLE_M_WORKSTATION_OUTLET reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WORKSTATION_OUTLET;

public class M_Workstation_PrinterManager {
    private TABLE_M_WORKSTATION_OUTLET TMWP;

    public M_Workstation_PrinterManager() {
    }
}

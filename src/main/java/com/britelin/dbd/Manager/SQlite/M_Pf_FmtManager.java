/*
 * Holds one private TABLE_M_PT_FMT reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PT_FMT;

public class M_Pf_FmtManager {
    private TABLE_M_PT_FMT TMPF;

    public M_Pf_FmtManager() {
    }
}

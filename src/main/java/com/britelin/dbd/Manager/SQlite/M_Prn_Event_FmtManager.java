/*
 * Holds one private TABLE_M_PRN_EVENT_FMT reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PRN_EVENT_FMT;

public class M_Prn_Event_FmtManager {
    private TABLE_M_PRN_EVENT_FMT TMPEF;

    public M_Prn_Event_FmtManager() {
    }
}

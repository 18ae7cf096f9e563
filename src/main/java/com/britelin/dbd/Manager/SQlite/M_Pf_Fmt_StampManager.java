/*
 * Holds one private TABLE_M_PF_FMT_STAMP reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PF_FMT_STAMP;

public class M_Pf_Fmt_StampManager {
    private TABLE_M_PF_FMT_STAMP TMPFS;

    public M_Pf_Fmt_StampManager() {
    }
}

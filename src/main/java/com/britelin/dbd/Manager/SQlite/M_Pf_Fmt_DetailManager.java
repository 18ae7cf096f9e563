/*
 * Holds one private TABLE_M_PF_FMT_DETAIL reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PF_FMT_DETAIL;

public class M_Pf_Fmt_DetailManager {
    private TABLE_M_PF_FMT_DETAIL TMPFD;

    public M_Pf_Fmt_DetailManager() {
    }
}

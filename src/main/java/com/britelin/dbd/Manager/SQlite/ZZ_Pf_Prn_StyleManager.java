/*
 * Contains a single table-type field and an empty constructor, with no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_PRN_STYLE;

public class ZZ_Pf_Prn_StyleManager {
    private TABLE_ZZ_PF_PRN_STYLE TZPPS;

    public ZZ_Pf_Prn_StyleManager() {

    }
}

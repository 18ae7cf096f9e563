/*
 * Declares only a table-type field and an empty constructor, with no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_LINE_COLOR;

public class ZZ_Pf_Line_ColorManager {
    private TABLE_ZZ_PF_LINE_COLOR TZPLC;

    public ZZ_Pf_Line_ColorManager() {
    }
}

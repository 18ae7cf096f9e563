/*
 * Contains a table-type field and an empty constructor, and performs no database operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TYPE_DETAIL;

public class ZZ_Pf_Type_DetailManager {

    private TABLE_ZZ_PF_TYPE_DETAIL TZPTD;

    public ZZ_Pf_Type_DetailManager() {

    }
}

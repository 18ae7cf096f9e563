/*
 * Contains only a table-type field and an empty constructor, with no database calls.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TAG_DETAIL;

public class ZZ_Pf_Tag_DetailManager {

    private TABLE_ZZ_PF_TAG_DETAIL TZPTDT;

    public ZZ_Pf_Tag_DetailManager() {

    }
}

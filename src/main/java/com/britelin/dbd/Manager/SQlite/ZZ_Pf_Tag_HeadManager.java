/*
 * Holds a single table-type field and an empty constructor; it does no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TAG_HEAD;

public class ZZ_Pf_Tag_HeadManager {

    private TABLE_ZZ_PF_TAG_HEAD TZPTH;

    public ZZ_Pf_Tag_HeadManager() {

    }
}

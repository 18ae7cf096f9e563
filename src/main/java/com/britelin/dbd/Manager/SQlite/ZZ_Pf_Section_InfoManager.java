/*
 * Declares a table-type field and an empty constructor, and performs no database operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_SECTION_INFO;

public class ZZ_Pf_Section_InfoManager {

    private TABLE_ZZ_PF_SECTION_INFO TZPSI;

    public ZZ_Pf_Section_InfoManager() {

    }
}

/*
 * Holds only a table-type field and an empty constructor; no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_SECTION;

public class ZZ_Pf_SectionManager {

    private TABLE_ZZ_PF_SECTION TZPS;

    public ZZ_Pf_SectionManager() {

    }
}

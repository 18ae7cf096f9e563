/*
 * Holds only a table-type field and an empty constructor, and performs no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_REPORT_TYPE;

public class ZZ_Report_TypeManager {
    private TABLE_ZZ_REPORT_TYPE TZRT;

    public ZZ_Report_TypeManager() {

    }
}

/*
 * Contains only a table-type field and an empty constructor, and defines no database operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CMD_TYPE;

public class ZZ_Printer_Cmd_TypeManager {
    private TABLE_ZZ_PRINTER_CMD_TYPE TZPCT;

    public ZZ_Printer_Cmd_TypeManager() {

    }
}

/*
 * Holds a table-type field and an empty constructor, and performs no database calls.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CONFIG;

public class ZZ_Printer_ConfigManager {
    private  TABLE_ZZ_PRINTER_CONFIG TZPC;

    public ZZ_Printer_ConfigManager() {
    }
}

/*
 * Declares only a table-type field and an empty constructor; it has no methods that read or write
 * the database.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CONFIG_ESC_CMD;

public class ZZ_Printer_Config_Esc_CmdManager {

    private TABLE_ZZ_PRINTER_CONFIG_ESC_CMD TZPCEC;

    public ZZ_Printer_Config_Esc_CmdManager() {

    }
}

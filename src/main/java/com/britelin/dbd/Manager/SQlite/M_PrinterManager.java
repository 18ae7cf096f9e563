/*
 * Holds one private TABLE_M_PRINTER reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PRINTER;

public class M_PrinterManager {
    private TABLE_M_PRINTER TMPT;

    public M_PrinterManager() {
    }
}

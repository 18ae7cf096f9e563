/*
 * Holds only a table-type field and an empty constructor; no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WS_TYP;

public class ZZ_Ws_TypeManager {

    private TABLE_ZZ_WS_TYP TZWTT;

    public ZZ_Ws_TypeManager() {

    }
}

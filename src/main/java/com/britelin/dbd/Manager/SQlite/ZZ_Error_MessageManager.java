/*
 * Declares only a table-type field and an empty constructor, and runs no database operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ERROR_MESSAGE;

public class ZZ_Error_MessageManager {
    private TABLE_ZZ_ERROR_MESSAGE TZZEM;

    public ZZ_Error_MessageManager() {

    }
}

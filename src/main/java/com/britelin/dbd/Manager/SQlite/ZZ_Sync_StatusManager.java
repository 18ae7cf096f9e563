/*
 * Declares only a table-type field and an empty constructor, and performs no database calls.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SYNC_STATUS;

public class ZZ_Sync_StatusManager {

    private TABLE_ZZ_SYNC_STATUS TZSS;

    public ZZ_Sync_StatusManager() {

    }
}

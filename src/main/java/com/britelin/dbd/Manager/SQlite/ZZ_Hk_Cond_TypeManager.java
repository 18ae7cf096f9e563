/*
 * Holds just a table-type field and an empty constructor; it does no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_HK_COND_TYPE;

public class ZZ_Hk_Cond_TypeManager {

    private TABLE_ZZ_HK_COND_TYPE TZZHCT;

    public ZZ_Hk_Cond_TypeManager() {

    }
}

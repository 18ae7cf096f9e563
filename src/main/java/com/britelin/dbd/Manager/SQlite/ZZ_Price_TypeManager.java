/*
 * Declares a single table-type field and an empty constructor; it does no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRICE_TYPE;

public class ZZ_Price_TypeManager {

    private TABLE_ZZ_PRICE_TYPE TZPTT;

    public ZZ_Price_TypeManager() {

    }
}

/*
 * Holds only a table-type field and an empty constructor, with no database work.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_TEXT_STYLE;

public class ZZ_Text_StyleManager {

    private TABLE_ZZ_TEXT_STYLE TZTS;

    public ZZ_Text_StyleManager() {

    }
}

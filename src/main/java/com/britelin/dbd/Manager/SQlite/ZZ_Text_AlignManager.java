/*
 * Contains a table-type field and an empty constructor; no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_TEXT_ALIGN;

public class ZZ_Text_AlignManager {

    private TABLE_ZZ_TEXT_ALIGN TZTA;

    public ZZ_Text_AlignManager() {

    }
}

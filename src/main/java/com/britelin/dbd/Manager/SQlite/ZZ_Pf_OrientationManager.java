/*
 * Holds a table-type field and an empty constructor; no operations are defined.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_ORIENTATION;

public class ZZ_Pf_OrientationManager {

    private TABLE_ZZ_PF_ORIENTATION TZPO;

    public ZZ_Pf_OrientationManager() {

    }
}

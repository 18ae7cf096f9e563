/*
 * Holds one private TABLE_Z_IT_SPEC field and declares no methods.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SPEC;

public class Z_It_SpecManager {

    private TABLE_Z_IT_SPEC TZIP;

}

/*
 * Holds only a reference field typed to the TABLE_T_WORK_DATE definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_WORK_DATE;

public class T_Work_DateManager {

    private TABLE_T_WORK_DATE TTWD;
}

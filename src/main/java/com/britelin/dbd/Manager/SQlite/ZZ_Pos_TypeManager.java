/*
 * Holds only a table-type field and an empty constructor, with no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_POS_TYPE;

public class ZZ_Pos_TypeManager {

    private TABLE_ZZ_POS_TYPE TZZPOST;

    public  ZZ_Pos_TypeManager() {

    }

}

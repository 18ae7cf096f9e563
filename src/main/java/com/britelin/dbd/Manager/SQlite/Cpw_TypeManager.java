/*
 * Holds only a private TABLE_ZZ_CPW_TYPE field and declares no methods.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_CPW_TYPE;

public class Cpw_TypeManager {
    private TABLE_ZZ_CPW_TYPE cpwTypeTable;
}

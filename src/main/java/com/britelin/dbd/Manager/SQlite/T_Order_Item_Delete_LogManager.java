/*
 * Declares only a private TABLE_T_ORDER_ITEM_DELETE_LOG field and no methods.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_ITEM_DELETE_LOG;

public class T_Order_Item_Delete_LogManager {

    private TABLE_T_ORDER_ITEM_DELETE_LOG TTORIDL;



}

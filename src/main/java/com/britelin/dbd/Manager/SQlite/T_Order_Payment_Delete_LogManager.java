/*
 * Holds only a reference field typed to the TABLE_T_ORDER_PAYMENT_DELETE_LOG definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_DELETE_LOG;

public class T_Order_Payment_Delete_LogManager {

    private TABLE_T_ORDER_PAYMENT_DELETE_LOG TORPDLOG;

}

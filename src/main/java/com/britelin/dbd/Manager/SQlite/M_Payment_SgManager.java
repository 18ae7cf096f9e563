/*
 * Holds one private TABLE_M_PAYMENT_SG reference and exposes no operations.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PAYMENT_SG;

public class M_Payment_SgManager {
    private TABLE_M_PAYMENT_SG TMPSG;

    public M_Payment_SgManager() {
    }
}

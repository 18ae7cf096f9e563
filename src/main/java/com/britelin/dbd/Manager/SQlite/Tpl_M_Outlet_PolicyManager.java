/*
 * Holds only a reference field typed to the TABLE_TPL_M_OUTLET_POLICY definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_OUTLET_POLICY;

public class Tpl_M_Outlet_PolicyManager {

    private TABLE_TPL_M_OUTLET_POLICY TTPMOP;
}

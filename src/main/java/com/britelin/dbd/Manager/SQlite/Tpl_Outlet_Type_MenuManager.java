/*
 * Holds only a reference field typed to the TABLE_TPL_OUTLET_TYPE_MENU definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_OUTLET_TYPE_MENU;

public class Tpl_Outlet_Type_MenuManager {

    private TABLE_TPL_OUTLET_TYPE_MENU TTOTM;
}

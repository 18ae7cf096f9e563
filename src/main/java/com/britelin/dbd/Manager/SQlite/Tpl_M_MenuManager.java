/*
 * Holds only a reference field typed to the TABLE_TPL_M_MENU definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_MENU;

public class Tpl_M_MenuManager {

    private TABLE_TPL_M_MENU TTPMM;
}

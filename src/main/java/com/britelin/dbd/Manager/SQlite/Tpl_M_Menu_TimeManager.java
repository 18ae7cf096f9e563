/*
 * Holds only a reference field typed to the TABLE_TPL_M_MENU_TIME definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_MENU_TIME;

public class Tpl_M_Menu_TimeManager {

    private TABLE_TPL_M_MENU_TIME TTPMMT;
}

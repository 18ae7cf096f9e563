/*
 * Holds only a reference field typed to the TABLE_TPL_M_HOTKEY_TIME definition.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_TIME;

public class Tpl_M_Hotkey_TimeManager {

    private TABLE_TPL_M_HOTKEY_TIME TTPMHT;
}

/*
 * Inserts TPL_M_HOTKEY_DETAIL rows by passing a DB_TPL_M_HOTKEY_DETAIL record and the writable
 * database from the project's SQLHelper to Tpl_M_Hotkey_DetailLogic, returning its JSONObject
 * unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey_Detail.Tpl_M_Hotkey_DetailLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_DETAIL;

import org.json.JSONObject;

public class Tpl_M_Hotkey_DetailManager {

    private TABLE_TPL_M_HOTKEY_DETAIL TTPMHD;

    public JSONObject insertTPLMHotkeyDetails(DB_TPL_M_HOTKEY_DETAIL db_tpl_m_hotkey_detail, SQLHelper sqlHelper) {
        return Tpl_M_Hotkey_DetailLogic.insertTPLMHotkeyDetails(db_tpl_m_hotkey_detail,sqlHelper.getWritableDatabase());
    }
}

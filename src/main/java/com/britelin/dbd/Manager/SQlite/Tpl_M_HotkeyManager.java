/*
 * Inserts TPL_M_HOTKEY rows by passing a DB_TPL_M_HOTKEY record to
 * Tpl_M_HotkeyLogic.insertTPLMHotkey, together with the writable database from the project's
 * SQLHelper, and returns that method's JSONObject.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey.Tpl_M_HotkeyLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY;

import org.json.JSONObject;

public class Tpl_M_HotkeyManager {

    private TABLE_TPL_M_HOTKEY TTPMH;

    public JSONObject insertTPLMotkey(DB_TPL_M_HOTKEY db_tpl_m_hotkey, SQLHelper sqlHelper) {
        return Tpl_M_HotkeyLogic.insertTPLMHotkey(db_tpl_m_hotkey,sqlHelper.getWritableDatabase());
    }
}

/*
 * Inserts TPL_M_HOTKEY_COND rows by passing a DB_TPL_M_HOTKEY_COND record and the writable
 * database to Tpl_M_Hotkey_CondLogic. It takes the project's SQLHelper rather than a plain
 * SQLiteOpenHelper.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.Tpl_M_Hotkey_Cond.Tpl_M_Hotkey_CondLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_TPL_M_HOTKEY_COND;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_COND;

import org.json.JSONObject;

public class Tpl_M_Hotkey_CondManager {

    private TABLE_TPL_M_HOTKEY_COND TTMHCOND;

    public JSONObject insertTPLMotkeyCond(DB_TPL_M_HOTKEY_COND db_tpl_m_hotkey_cond, SQLHelper sqlHelper) {
        return Tpl_M_Hotkey_CondLogic.insertTPLMHotkeyCond(db_tpl_m_hotkey_cond,sqlHelper.getWritableDatabase());
    }
}

/*
 * Forwards hotkey condition insert, full listing and single lookup to M_Hotkey_CondLogic, taking
 * the project's SQLHelper as the database source. The insert opens the writable database and both
 * reads open the readable one. The JSON result is returned unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.M_Hotkey_Cond.M_Hotkey_CondLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_HOTKEY_COND;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_COND;

import org.json.JSONObject;

public class M_Hotkey_CondManager {
    private TABLE_M_HOTKEY_COND TMHC;

    public JSONObject insertHotkeyCond(DB_M_HOTKEY_COND hotkey_cond, SQLHelper db){
            return M_Hotkey_CondLogic.insertHotkeyCond(hotkey_cond,db.getWritableDatabase());
    }
    public JSONObject selectAllData(SQLHelper db){
        return M_Hotkey_CondLogic.selectAllData(db.getReadableDatabase());
    }
    public JSONObject getHotkeyCondInfo(DB_M_HOTKEY_COND hotkey_cond, SQLHelper db) {
        return M_Hotkey_CondLogic.getHotkeyCondInfo(hotkey_cond,db.getReadableDatabase());
    }
}

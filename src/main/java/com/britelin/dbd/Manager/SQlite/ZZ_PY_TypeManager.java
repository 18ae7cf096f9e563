/*
 * Forwards PY type records to the static insert and update methods of ZZ_PY_TypeLogic and returns
 * the JSONObject each one produces. The writable database comes from the helper the caller
 * supplies.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_PY_Type.ZZ_PY_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_PY_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PY_TYPE;

import org.json.JSONObject;

public class ZZ_PY_TypeManager {

    private TABLE_ZZ_PY_TYPE TZZPYT;

    /*
    สำหรับเก็บข้อมูล PY type
 */

    public JSONObject insertPYType(DB_ZZ_PY_TYPE zpt, SQLiteOpenHelper sql) {
        return ZZ_PY_TypeLogic.insert(zpt, sql.getWritableDatabase());
    }

    public JSONObject updatePYType(DB_ZZ_PY_TYPE zpt, SQLiteOpenHelper sql) {
        // Update gets its own writable database in the same way as insert, so the two methods can
        // be called in any order.
        return ZZ_PY_TypeLogic.update(zpt, sql.getWritableDatabase());
    }
}

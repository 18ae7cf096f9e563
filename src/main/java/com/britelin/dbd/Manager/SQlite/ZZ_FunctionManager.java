/*
 * Supports only inserting function records. It takes a writable database from the given helper and
 * returns the JSONObject from ZZ_FunctionLogic directly.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Function.ZZ_FunctionLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FUNCTION;

import org.json.JSONObject;

public class ZZ_FunctionManager {

    /*
        สำหรับเก็บ ข้อมูล Function
     */

    public JSONObject insertFunction(DB_ZZ_FUNCTION df, SQLiteOpenHelper sql) {
        return ZZ_FunctionLogic.insert(df, sql.getWritableDatabase());
    }

}

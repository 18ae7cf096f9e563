/*
 * Sends run-doc-method records to the static insert and update methods of ZZ_Run_Doc_MethodLogic
 * and returns their JSONObject results unchanged. Each call opens a writable database from the
 * caller's SQLiteOpenHelper, so any validation or conflict handling lives in the logic class.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Run_Doc_Method.ZZ_Run_Doc_MethodLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_RUN_DOC_METHOD;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_RUN_DOC_METHOD;

import org.json.JSONObject;

public class ZZ_Run_Doc_MethodManager {
    private TABLE_ZZ_RUN_DOC_METHOD TZZRDM;

    /*
        สำหรับเก็บ Run doc methrod
     */

    public JSONObject insertRunDocMethod(DB_ZZ_RUN_DOC_METHOD zrdm, SQLiteOpenHelper sql) {
        return ZZ_Run_Doc_MethodLogic.insert(zrdm, sql.getWritableDatabase());
    }

    public JSONObject updateRunDocMethod(DB_ZZ_RUN_DOC_METHOD zrdm, SQLiteOpenHelper sql) {
        // Update uses the same record type as insert; which row changes is decided inside the
        // logic class.
        return ZZ_Run_Doc_MethodLogic.update(zrdm, sql.getWritableDatabase());
    }
}

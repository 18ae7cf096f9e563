/*
 * Routes run-doc-type records to ZZ_Run_Doc_TypeLogic for insert or update and returns the
 * JSONObject it produces as is. A writable database is taken from the supplied helper on every
 * call, and no checks happen at this level.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ZZ_Run_Doc_Type.ZZ_Run_Doc_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_RUN_DOC_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_RUN_DOC_TYPE;

import org.json.JSONObject;

public class ZZ_Run_Doc_TypeManager {

    private TABLE_ZZ_RUN_DOC_TYPE TZZRDT;

    /*
        สำหรับเก็บ RunDoc Type
     */

    public JSONObject insertRunDocType(DB_ZZ_RUN_DOC_TYPE ZRDT, SQLiteOpenHelper sql) {
        return ZZ_Run_Doc_TypeLogic.insert(ZRDT, sql.getWritableDatabase());
    }

    public JSONObject updateRunDocType(DB_ZZ_RUN_DOC_TYPE ZRDT, SQLiteOpenHelper sql) {
        // A failure to open the database for writing surfaces here as an SQLiteException, before
        // the logic runs.
        return ZZ_Run_Doc_TypeLogic.update(ZRDT, sql.getWritableDatabase());
    }
}

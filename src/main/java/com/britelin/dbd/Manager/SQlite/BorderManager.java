/*
 * Passes Z_BORDER rows through to BorderLogic: Insert_Z_BORDER hands over the helper's writable
 * database, while GetBorder passes the helper itself and leaves BorderLogic to open the database
 * it needs.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Border.BorderLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_BORDER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_BORDER;

import org.json.JSONObject;

public class BorderManager {
    private TABLE_Z_BORDER borderTable;

    public JSONObject Insert_Z_BORDER(DB_Z_BORDER db_z_BORDER, SQLiteOpenHelper SqlHelper) {
        return BorderLogic.insert(db_z_BORDER, SqlHelper.getWritableDatabase());

    }

    public JSONObject GetBorder(DB_Z_BORDER db_Z_BORDER,SQLiteOpenHelper helper){
        return BorderLogic.GetBorder(db_Z_BORDER,helper);
    }
}

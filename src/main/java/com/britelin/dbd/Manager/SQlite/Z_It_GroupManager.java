/*
 * Sends group inserts and ID lookups to Z_It_GroupLogic after opening the database from the
 * supplied helper: writable for the insert, readable for the lookup.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_It_Group.Z_It_GroupLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_GROUP;

import org.json.JSONObject;

public class Z_It_GroupManager {

    private TABLE_Z_IT_GROUP TZIG;

    public JSONObject Insert_Group(DB_Z_IT_GROUP group, SQLiteOpenHelper dbHelper) {
        // The record is passed on as given; the JSON result or any error comes from
        // Z_It_GroupLogic.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_It_GroupLogic.InsertGroup(group, db);
    }

    public JSONObject getGroupByID(DB_Z_IT_GROUP group, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return Z_It_GroupLogic.getGroupByID(group, db);
    }
}

/*
 * Wraps category operations so callers pass a SQLiteOpenHelper rather than a database: each method
 * opens the database through the helper, then hands the record and connection to
 * Z_It_CategoryLogic and returns its JSONObject unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_It_Category.Z_It_CategoryLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_CATEGORY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_CATEGORY;

import org.json.JSONObject;

public class Z_It_CategoryManager {

    private TABLE_Z_IT_CATEGORY TZIC;

    public JSONObject InsertCategory(DB_Z_IT_CATEGORY category, SQLiteOpenHelper dbHelper) {
        // A writable database is requested because the insert changes data; none of these methods
        // closes the database the helper returns.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_It_CategoryLogic.InsertCategory(category, db);
    }

    public JSONObject getCategoryByID(DB_Z_IT_CATEGORY category, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return Z_It_CategoryLogic.getCategoryByID(category, db);
    }

    public JSONObject SelectCategory(SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return Z_It_CategoryLogic.SelectCategory(db);
    }
}

/*
 * Exposes unit operations over a database taken from the helper; records are typed as
 * DB_Z_IT_CATEGORY, and the insert and ID lookup call Z_It_CategoryLogic while the full listing
 * calls Z_It_UnitLogic.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_It_Category.Z_It_CategoryLogic;
import com.britelin.dbd.BussinessLogic.Z_It_Unit.Z_It_UnitLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_CATEGORY;

import org.json.JSONObject;

public class Z_It_UnitManager {

    public JSONObject InsertUnit(DB_Z_IT_CATEGORY unit, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_It_CategoryLogic.InsertCategory(unit, db);
    }

    public JSONObject getUnitByID(DB_Z_IT_CATEGORY unit, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return Z_It_CategoryLogic.getCategoryByID(unit, db);
    }

    /**
     * Takes only the helper, because the listing needs no record or key.
     */
    public JSONObject SelectUnit(SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return Z_It_UnitLogic.SelectUnit(db);
    }

}

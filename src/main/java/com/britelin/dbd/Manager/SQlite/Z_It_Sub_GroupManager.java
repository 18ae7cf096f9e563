/*
 * Forwards sub-group inserts and ID lookups to Z_It_Sub_GroupLogic after opening the database
 * through the supplied helper, and returns the logic layer's JSONObject directly.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Z_It_Sub_Group.Z_It_Sub_GroupLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SUB_GROUP;

import org.json.JSONObject;

public class Z_It_Sub_GroupManager {

    private TABLE_Z_IT_SUB_GROUP TZISG;

    /**
     * The same DB_Z_IT_SUB_GROUP record type carries the input for both the insert and the lookup;
     * this method forwards to the logic's InsertGroupGroup.
     */
    public JSONObject Insert_Group_Group(DB_Z_IT_SUB_GROUP group_group, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_It_Sub_GroupLogic.InsertGroupGroup(group_group, db);
    }

    public JSONObject getSubGroupByID(DB_Z_IT_SUB_GROUP group_group, SQLiteOpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return Z_It_Sub_GroupLogic.getSubGroupByID(group_group, db);
    }
}

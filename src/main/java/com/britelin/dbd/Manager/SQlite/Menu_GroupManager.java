/*
 * Wraps Menu_GroupLogic: inserting a DB_ZZ_MENU_GROUP opens a writable database here, while
 * listing all groups hands over the helper itself.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Menu_Group.Menu_GroupLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_MENU_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_MENU_GROUP;

import org.json.JSONObject;

public class Menu_GroupManager {
    private TABLE_ZZ_MENU_GROUP TZMG;

    public Menu_GroupManager() {
    }

    public JSONObject insertZZMenuGroup(DB_ZZ_MENU_GROUP dzmg, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMGroup = Menu_GroupLogic.insert(dzmg,sqLiteOpenHelper.getWritableDatabase());
        return jMGroup;
    }

    /**
     * Menu_GroupLogic.getMenuGroup receives the helper, so it chooses the handle and how results
     * are shaped.
     */
    public JSONObject getAllMenuGroup(SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMGroup = Menu_GroupLogic.getMenuGroup(sqLiteOpenHelper);
        return jMGroup;
    }
}

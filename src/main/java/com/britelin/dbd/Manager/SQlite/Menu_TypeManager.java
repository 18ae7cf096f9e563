/*
 * Wraps Menu_TypeLogic: inserting a DB_ZZ_MENU_TYPE opens a writable database here, while listing
 * all types hands over the helper itself.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Menu_Type.Menu_TypeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_MENU_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_MENU_TYPE;

import org.json.JSONObject;

public class Menu_TypeManager {
    private TABLE_ZZ_MENU_TYPE TZMT;

    public Menu_TypeManager() {
    }

    public JSONObject insertZZMenuType(DB_ZZ_MENU_TYPE dzmt, SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMtype = Menu_TypeLogic.insert(dzmt,sqLiteOpenHelper.getWritableDatabase());
        return jMtype;
    }

    /**
     * The helper is passed whole, so Menu_TypeLogic.getMenuType decides which database handle to
     * open.
     */
    public JSONObject getAllMenuType(SQLiteOpenHelper sqLiteOpenHelper){
        JSONObject jMtype = Menu_TypeLogic.getMenuType(sqLiteOpenHelper);
        return jMtype;
    }
}

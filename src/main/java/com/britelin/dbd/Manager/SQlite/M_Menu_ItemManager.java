/*
 * Forwards menu item insert and update to M_Menu_ItemLogic, each on a writable database opened
 * from the caller's helper. Both return the logic's JSON result unchanged.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.M_Menu_Item.M_Menu_ItemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_MENU_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU_ITEM;

import org.json.JSONObject;

public class M_Menu_ItemManager {
    private TABLE_M_MENU_ITEM TMMI;

    public JSONObject insertMMenuItem(DB_M_MENU_ITEM dbmmi, SQLiteOpenHelper db){
        return M_Menu_ItemLogic.insert(dbmmi,db.getWritableDatabase());
    }
    /**
     * Takes the same DB_M_MENU_ITEM type as insert, and M_Menu_ItemLogic.update decides which row
     * the record matches.
     */
    public JSONObject updateMMenuItem(DB_M_MENU_ITEM dbmmi,SQLiteOpenHelper db){
       return M_Menu_ItemLogic.update(dbmmi,db.getWritableDatabase());
    }

}

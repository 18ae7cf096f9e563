/*
 * Hands a DB_M_OUTLET_NON_ITEM record to M_Outlet_Non_ItemLogic.insertNonItem with a writable
 * database and returns its JSONObject as is.
 */
package com.britelin.dbd.Manager.SQlite;

import com.britelin.dbd.BussinessLogic.M_Outlet_Non_Item.M_Outlet_Non_ItemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_NON_ITEM;

import org.json.JSONObject;

public class M_Outlet_Non_ItemManager {
    private TABLE_M_OUTLET_NON_ITEM TMONI;
    /**
     * The project's SQLHelper is required here rather than a plain SQLiteOpenHelper.
     */
    public JSONObject insertM_Outlet_Non_item(DB_M_OUTLET_NON_ITEM dmoni, SQLHelper sqLHelper){
        JSONObject jmoni = M_Outlet_Non_ItemLogic.insertNonItem(dmoni, sqLHelper.getWritableDatabase());
        return jmoni;
    }
}

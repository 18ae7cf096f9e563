/*
 * Forwards sale mode work to Sale_ModeLogic and returns its JSONObject. Insert opens a writable
 * database from the helper first. The full listing passes the helper itself so Sale_ModeLogic
 * opens the database.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Sale_Mode.Sale_ModeLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_SALE_MODE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SALE_MODE;

import org.json.JSONObject;

public class Sale_ModeManager {

    private TABLE_ZZ_SALE_MODE TZSM;

    public JSONObject insertZZSaleMode(DB_ZZ_SALE_MODE DZSM, SQLiteOpenHelper openHelper){
        return Sale_ModeLogic.insert(DZSM,openHelper.getWritableDatabase());
    }

    public JSONObject getAllSaleMode(SQLiteOpenHelper openHelper) {
        return Sale_ModeLogic.getSaleMode(openHelper);
    }
}

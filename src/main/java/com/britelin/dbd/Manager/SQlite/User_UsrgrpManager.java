/*
 * Forwards user-group records to User_UsrgrpLogic for insert or update and returns its JSONObject
 * result as is. Each call first takes a writable database from the supplied helper.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.User_Usrgrp.User_UsrgrpLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_USRGRP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_USRGRP;

import org.json.JSONObject;

public class User_UsrgrpManager {

    private TABLE_Z_USER_USRGRP TZUUS;

    public User_UsrgrpManager() {

    }

    public JSONObject insertUsrGrp(DB_Z_USER_USRGRP uu, SQLiteOpenHelper sql) {
        // The database is fetched on every call, so the caller keeps ownership of the helper and
        // its lifetime.
        return User_UsrgrpLogic.insert(uu, sql.getWritableDatabase());
    }

    public JSONObject updateUsrGrp(DB_Z_USER_USRGRP uu, SQLiteOpenHelper sql) {
        return User_UsrgrpLogic.update(uu, sql.getWritableDatabase());
    }

}

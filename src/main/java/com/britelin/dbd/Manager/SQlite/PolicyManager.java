/*
 * Forwards policy reads and writes to PolicyLogic and returns its JSONObject. Insert and update
 * both open a writable database from the helper, named db here. The full read passes the helper
 * on, so PolicyLogic opens the database itself.
 */
package com.britelin.dbd.Manager.SQlite;

import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Policy.PolicyLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_POLICY;

import org.json.JSONObject;

public class PolicyManager {
    private TABLE_ZZ_POLICY TZZP;

    public JSONObject getAllPolicy(SQLiteOpenHelper db) {
        return PolicyLogic.getPolicy(db);
    }

    public JSONObject insertPolicy(DB_ZZ_POLICY ZZ_POLICY, SQLiteOpenHelper db) {
        return PolicyLogic.insert(ZZ_POLICY, db.getWritableDatabase());
    }

    public JSONObject updatePolicy(DB_ZZ_POLICY ZZ_POLICY, SQLiteOpenHelper db) {
        return PolicyLogic.update(ZZ_POLICY, db.getWritableDatabase());
    }
}

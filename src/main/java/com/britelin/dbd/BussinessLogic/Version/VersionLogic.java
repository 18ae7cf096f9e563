/*
 * Reads and upgrades the schema version kept in the db_version table. GetDBVersion returns the
 * stored version code and name as JSON. UpdateDatabase runs a batch of SQL statements from a JSON
 * array and then stamps the new version, all in one transaction, so a failure leaves the old
 * schema and version in place.
 */
package com.britelin.dbd.BussinessLogic.Version;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionLogic {

    private static String TABLE_NAME = "db_version",
            col_version_code = "version_code",
            col_version_name = "version_name";
    private static JSONObject setData = null;

    public static JSONObject GetDBVersion(SQLiteDatabase db) {

        Cursor cur = null;
        JSONObject obj = null;

        try {

            String sql = "SELECT " + col_version_code + ", " + col_version_name + " FROM " + TABLE_NAME;
            cur = db.rawQuery(sql, null);
            if (cur != null && cur.moveToFirst()) {
                // The loop visits every row but rebuilds obj each time, so with two rows only the
                // second row's code and name are returned.
                for (int i = 0; i < cur.getCount(); i++) {

                    obj = new JSONObject();
                    obj.put(col_version_code, cur.getInt(cur.getColumnIndex(col_version_code)));
                    obj.put(col_version_name, cur.getString(cur.getColumnIndex(col_version_name)));

                    cur.moveToNext();
                }
            }

            // This tells an empty table (fail) apart from a filled one. The cursor is
            // closed in finally.
            if (cur.moveToFirst()) {
                return ErrorLogic.returnJson(1, "success", obj);
            } else {
                return ErrorLogic.returnJson(-1, "fail", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from the cursor, returns -1 with the exception message
            // as its text.
            return ErrorLogic.returnJson(-1, e.getMessage(), null);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Each element of arr must be an object with a "query" string. A missing key makes getString
     * throw, which rolls back the whole batch.
     */
    public static JSONObject UpdateDatabase(Context _context, SQLiteDatabase db,
                                            JSONArray arr, int version_code, String version_name) {
        try {
            String _jobject;
            db.beginTransaction();
            // Statements run in array order, so later ones may depend on tables or columns created
            // by earlier ones.
            for (int i = 0; i < arr.length(); i++)  {
                _jobject = arr.getJSONObject(i).getString("query");
                Utility.execSQLScript(_jobject, db, false);
            }

            // quotes in the version name are escaped for the SQL literal
            Utility.execSQLScript("Update db_version " +
                    "set version_code = "+version_code+", " +
                    "version_name = '"+String.valueOf(version_name).replace("'", "''")+"'",db,false);

            // This is reached only after every statement and the version stamp have run without
            // throwing. The stamp has no WHERE clause, so it sets every db_version row; for
            // example, a name of 1.0'b is written as '1.0''b'.
            db.setTransactionSuccessful();
            return ErrorLogic.returnJson(1, "Database update is successful.", null);
        } catch (Exception e) {
            e.printStackTrace();
            if(_context != null){
                // The error is shown to the user only when a context is given. With a null context
                // the caller gets the JSON result alone.
                Toast.makeText(_context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return ErrorLogic.returnJson(-1, e.getMessage(), null);
        } finally {
            // endTransaction commits if the transaction was marked successful and rolls back
            // otherwise. It must run before close. Both run on every path, so the caller's
            // database is always closed.
            db.endTransaction();
            db.close();
        }

    }
}

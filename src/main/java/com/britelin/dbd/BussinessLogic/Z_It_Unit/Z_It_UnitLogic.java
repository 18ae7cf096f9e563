/*
 * Reads every active row of the z_it_unit table, sorted by unit_name. It returns them in a status
 * JSONObject from ErrorLogic.returnJson, with the rows held under the key "ARRAY".
 */
package com.britelin.dbd.BussinessLogic.Z_It_Unit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class Z_It_UnitLogic {
    private static  String TABLE_NAME   = "z_it_unit";
    private static  String unit_id      = "unit_id";
    private static  String unit_name    = "unit_name";
    private static  String inactive     = "inactive";
    private static  String create_by    = "create_by";
    private static  String create_date  = "create_date";
    private static  String edit_by      = "edit_by";
    private static  String edit_date    = "edit_date" ;
    private static JSONObject setData;

    /**
     * Returns code 1 with the array when at least one active row exists, -1 with null data when
     * none do, and -2 if any exception is thrown. The database is left open.
     */
    public static JSONObject SelectUnit(SQLiteDatabase database) {
        JSONArray array = new JSONArray();
        Cursor c = null;
        try {
            String  sql =   "SELECT * FROM " ;
            sql         +=  TABLE_NAME ;
            sql         +=  " WHERE inactive = 0" ;
            sql         +=  " ORDER BY unit_name" ;
            c = database.rawQuery(sql, null);
            if(c != null && c.moveToFirst()){
                // Each pass copies one row, then advances the cursor. getString turns every
                // column, numeric ones included, into a string in the JSON.
                for (int i = 0; i < c.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put(unit_id, 	    	c.getString(c.getColumnIndex(unit_id)));
                    setData.put(unit_name, 	    	c.getString(c.getColumnIndex(unit_name)));
                    setData.put(inactive, 	        c.getString(c.getColumnIndex(inactive)));
                    setData.put(create_by, 	    	c.getString(c.getColumnIndex(create_by)));
                    setData.put(create_date, 	    c.getString(c.getColumnIndex(create_date)));
                    setData.put(edit_by, 	    	c.getString(c.getColumnIndex(edit_by)));
                    setData.put(edit_date, 	        c.getString(c.getColumnIndex(edit_date)));
                    array.put(i, setData);
                    c.moveToNext();
                }
            }
            setData = new JSONObject();
            setData.put("ARRAY",    array);
            // The second moveToFirst re-checks for rows, so an empty result becomes code -1 rather
            // than code 1 with an empty array.
            if(c.moveToFirst())
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว",setData);
            else
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา",null);
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก SelectUnit",null);
        } finally {
            // Closing in finally releases the cursor on all three return paths.
            if (c != null)
                c.close();
        }
    }
}

/*
 * Builds the menu data for the UI by querying local SQLite tables and wrapping the rows in a JSON
 * result from ErrorLogic. GetMenu returns the menus of one menu group that a user reaches through
 * their user groups. GetBottomMenu returns either the payment methods enabled for the current
 * workstation profile or the functions the user's groups grant. Both methods copy each row into a
 * JSONObject, collect the objects in a JSONArray stored under "ARRAY", then choose code 1 or -1 by
 * moving the cursor to its first row again; a caught exception gives -2.
 */
package com.britelin.dbd.BussinessLogic.Menu;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuLogic {

    /**
     * Both methods reassign this shared field, first to each row's object and last to the wrapper
     * holding "ARRAY".
     */
    private static JSONObject setData;

    public static JSONObject GetMenu(String mg_id,String user_id, SQLiteOpenHelper conn){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor Cr_Data = null;
        try {
            JSONArray ja = new JSONArray();

            // Both inputs are bound to the ? placeholders, so their text is never parsed as SQL.
            // Only active menus and active group links pass the joins, and GROUP BY turns a menu
            // reached through several user groups into one row; for example, two groups that both
            // grant menu 5 yield a single entry for menu 5.
            Cr_Data = db.rawQuery(
                    "SELECT m.menu_id, m.menu_name, m.pic_path, m.pic_path_local " +
                    "FROM z_user_grp_menu ugm " +
                    "INNER JOIN zz_menu m ON ugm.menu_id = m.menu_id AND m.inactive = 0 " +
                    "INNER JOIN zz_menu_group mg ON m.mg_id = mg.mg_id " +
                    "INNER JOIN z_user_usrgrp uug ON ugm.ug_id = uug.ug_id " +
                    "INNER JOIN z_user u ON uug.user_id = u.user_id " +
                    "WHERE ugm.inactive = 0 AND mg.mg_id = ? AND u.user_id = ? " +
                    "GROUP BY m.menu_id, m.menu_name, m.pic_path, m.pic_path_local ORDER BY sort_by ASC",
                    new String[]{String.valueOf(mg_id), String.valueOf(user_id)});

            // moveToFirst returns false on an empty result, so no rows leave ja empty instead of
            // failing.
            if(Cr_Data != null && Cr_Data.moveToFirst()) {
                // The loop runs getCount times and advances the cursor at the end of each pass, so
                // i matches the cursor position and ja fills slots 0 to count-1 in query order.
                for (int i=0;i<Cr_Data.getCount();i++)
                {
                    Log.d("SQLStatement", "" + Cr_Data.getColumnName(0));

                    setData = new JSONObject();
                    // Columns are looked up by name, so each name must appear in the SELECT list.
                    // A NULL column gives null from getString, and JSONObject.put with a null
                    // value leaves that key out.
                    setData.put("menu_id", Cr_Data.getString(Cr_Data.getColumnIndex("menu_id")));
                    setData.put("menu_name", Cr_Data.getString(Cr_Data.getColumnIndex("menu_name")));
                    setData.put("pic_path", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path")));
                    setData.put("pic_path_local", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path_local")));
                    ja.put(i, setData);
                    Cr_Data.moveToNext();

                    System.out.println(setData);
                }
            }


            // The array is wrapped under "ARRAY" on both the success and the -1 paths, so callers
            // get an empty array when no rows match.
            setData = new JSONObject();
            setData.put("ARRAY", ja);
            db.close();

            // Rows present give code 1; an empty result gives -1 together with the empty array.
            if (Cr_Data != null && Cr_Data.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GetMenu :(", setData);
            }
        } catch (Exception e){
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GetMenu :(", null);
        } finally {
            // The cursor is closed on every path, including after the returns above.
            if (Cr_Data != null) Cr_Data.close();
        }
    }

    @SuppressLint("Recycle")
    public static JSONObject GetBottomMenu(String menuType, String user_id, SQLiteOpenHelper conn){
        //-1 ERROR
        //-2 EXCEPTION
        //1 Success
        SQLiteDatabase db = conn.getReadableDatabase();
        JSONArray ja = new JSONArray();
        Cursor Cr_Data = null;
        try {
            Cr_DataBlock:
            {
            }

            // equals is case-sensitive, so only exactly "PAYMENT" selects payment methods and any
            // other value selects functions. A null menuType throws inside the try and ends as
            // code -2.
            if(menuType.equals("PAYMENT")){
                // The workstation profile id from CenterParam is joined into the SQL text. Only
                // active methods flagged on_pos = 1 are kept, ordered by sort_by, and user_id
                // plays no part in this branch.
                Cr_Data = db.rawQuery(
                        "SELECT mp.py_id, mp.py_code, mp.py_name, mp.py_type, mp.have_change, mp.open_drawer, mp.pic_path, mp.pic_path_local \n" +
                        "FROM m_payment mp\n" +
                        "INNER JOIN m_payment_wsp mpw ON mpw.py_id = mp.py_id\n" +
                        "WHERE mpw.wsp_id = " + CenterParam.getWSP_ID() + " AND mp.inactive = 0 AND mp.on_pos = 1 \n" +
                        "ORDER BY mp.sort_by", null);

                if(Cr_Data != null && Cr_Data.moveToFirst()) {
                    for (int i=0; i<Cr_Data.getCount(); i++)
                    {
                        Log.d("SQLStatement", "" + Cr_Data.getColumnName(0));

                        setData = new JSONObject();
                        // getString returns the text form of each column, so flags such as
                        // have_change and open_drawer reach the JSON as strings, not booleans.
                        setData.put("py_id", Cr_Data.getString(Cr_Data.getColumnIndex("py_id")));
                        setData.put("py_code", Cr_Data.getString(Cr_Data.getColumnIndex("py_code")));
                        setData.put("py_name", Cr_Data.getString(Cr_Data.getColumnIndex("py_name")));
                        setData.put("py_type", Cr_Data.getString(Cr_Data.getColumnIndex("py_type")));
                        setData.put("have_change", Cr_Data.getString(Cr_Data.getColumnIndex("have_change")));
                        setData.put("open_drawer", Cr_Data.getString(Cr_Data.getColumnIndex("open_drawer")));
                        setData.put("pic_path", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path_local")));

                        ja.put(i, setData);
                        Cr_Data.moveToNext();

                        System.out.println(setData);                    }
                }
            } else {
                // Functions are filtered only by ugf.inactive = 0, with no inactive check on
                // zz_function itself. GROUP BY collapses a function granted through several groups
                // into one row.
                Cr_Data = db.rawQuery(
                        "SELECT f.func_id, f.func_name, f.pic_path, f.pic_path_local " +
                        "FROM z_user_grp_func ugf " +
                        "INNER JOIN zz_function f ON ugf.func_id = f.func_id " +
                        "INNER JOIN z_user_usrgrp uug ON ugf.ug_id = uug.ug_id " +
                        "INNER JOIN z_user u ON uug.user_id = u.user_id " +
                        "WHERE ugf.inactive = 0 AND u.user_id = ? " +
                        "GROUP BY f.func_id, f.func_name, f.pic_path, f.pic_path_local ORDER BY f.sort_by ASC",
                        new String[]{String.valueOf(user_id)});

                if(Cr_Data != null && Cr_Data.moveToFirst()) {
                    for (int i=0; i<Cr_Data.getCount(); i++)
                    {
                        Log.d("SQLStatement", "" + Cr_Data.getColumnName(0));

                        setData = new JSONObject();
                        setData.put("func_id", Cr_Data.getString(Cr_Data.getColumnIndex("func_id")));
                        setData.put("func_name", Cr_Data.getString(Cr_Data.getColumnIndex("func_name")));
                        setData.put("pic_path", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path")));
                        setData.put("pic_path_local", Cr_Data.getString(Cr_Data.getColumnIndex("pic_path_local")));

                        ja.put(i, setData);
                        Cr_Data.moveToNext();

                        System.out.println(setData);
                    }
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", ja);
            db.close();

            // The status follows the same rule as GetMenu: a first row gives 1, no rows give -1.
            if (Cr_Data != null && Cr_Data.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ดึงข้อมูลเมนูสำเร็จ :)", setData);
            } else {
                return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล GetMenu :(", setData);
            }
        } catch (Exception e){
            // Unlike GetMenu, this path prints the stack trace before returning -2 with no
            // payload.
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาด GetMenu :(", null);
        } finally {
            if (Cr_Data != null) Cr_Data.close();
        }
    }

}

/*
 * Reads and restores rows of the t_order_findoc_ft table on an Android SQLite database that the
 * caller opens and passes in. GetOrderFindocFTForSync turns every row of one outlet and document
 * into a JSON array inside an ErrorLogic envelope. Restore_T_Order_Findoc_Ft upserts one row keyed
 * by outlet_id, doc_id and seq. Both report through ErrorLogic.returnJson codes: 1 for success, -1
 * when a write touched no row, and -2 when an exception was caught.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Findoc_Ft;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_FT;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Findoc_FtLogic {

    /**
     * Table and column names used for the SQL text and as ContentValues keys; the restore method
     * relies on them matching the schema exactly.
     */
    private static String TABLE_NAME = "t_order_findoc_ft";
    private static String outlet_id = "outlet_id";
    private static String doc_id = "doc_id";
    private static String seq = "seq";
    private static String ft_id = "ft_id";
    private static String ft_seq = "ft_seq";
    private static String ft_text = "ft_text";

    private static JSONObject setData;

    public static JSONObject GetOrderFindocFTForSync(String outletId, String docId, SQLiteDatabase db) {

        try
        {
            String query = "SELECT * FROM " + TABLE_NAME + " WHERE outlet_id = ? AND doc_id = ?";

            // String.valueOf on a String argument resolves to valueOf(Object), so a null id is
            // bound as the text "null" rather than throwing.
            JSONArray getData = CheckLogic.GetDataToJSONArray(db.rawQuery(query,
                    new String[]{String.valueOf(outletId), String.valueOf(docId)}));

            JSONObject returnData = new JSONObject();
            // The array is stored under a key equal to the table name, so a document with no rows
            // still returns code 1 with an empty array.
            returnData.put("t_order_findoc_ft",getData);




            return ErrorLogic.returnJson(1 , "ดึงข้อมูลสำเร็จ" , returnData);


        }
        catch (Exception error)
        {

           return ErrorLogic.returnJson(-2 , error.getMessage() , null);

        }

    }

    /**
     * Inserts the row when no row shares its outlet_id, doc_id and seq, and otherwise overwrites
     * that row. The database passed in is closed after either write, so the caller must not reuse
     * it; if an exception is thrown first, it is left open.
     */
    public static JSONObject Restore_T_Order_Findoc_Ft(DB_T_ORDER_FINDOC_FT ft , SQLiteDatabase db)
    {

        long rowUpdate = 0;

        try
        {


            /// Check Duplicate
            boolean dup = CheckLogic.isDuplicate(db,
                    TABLE_NAME,
                    "outlet_id","doc_id","seq",
                    ft.getOutlet_id(),ft.getDoc_id(),ft.getSeq());

            if (!dup) {

                ContentValues cv = new ContentValues();
                cv.put(outlet_id, ft.getOutlet_id());
                cv.put(doc_id, ft.getDoc_id());
                cv.put(seq, ft.getSeq());
                cv.put(ft_id, ft.getFt_id());
                cv.put(ft_seq, ft.getFt_seq());
                cv.put(ft_text, ft.getFt_text());
                rowUpdate = db.insert(TABLE_NAME, null, cv);

                db.close();

                // db.insert returns the new row id, or -1 on failure, so any id of 1 or more
                // counts as success.
                if (rowUpdate >= 1)
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                else
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
            } else {


                ContentValues cv = new ContentValues();
                cv.put(outlet_id, ft.getOutlet_id());
                cv.put(outlet_id, ft.getOutlet_id());
                cv.put(doc_id, ft.getDoc_id());
                cv.put(seq, ft.getSeq());
                cv.put(ft_id, ft.getFt_id());
                cv.put(ft_seq, ft.getFt_seq());
                cv.put(ft_text, ft.getFt_text());
                // The WHERE clause uses the same three key columns as the duplicate check, so only
                // the matched row is rewritten. The key values in the ContentValues are the same
                // ones, so they stay unchanged. update returns the matched row count.
                rowUpdate = db.update(TABLE_NAME, cv, " outlet_id = ? AND doc_id = ? AND seq = ? ",
                        new String[]{String.valueOf(ft.getOutlet_id()),
                                String.valueOf(ft.getDoc_id()),
                                String.valueOf(ft.getSeq())
                        });

                db.close();


                if (rowUpdate >= 1)
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ", null);
                else
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ", null);
            }

        }
        catch (Exception ex){
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก Restore_T_Order_Findoc_Ft ", null);
        }

    }


}

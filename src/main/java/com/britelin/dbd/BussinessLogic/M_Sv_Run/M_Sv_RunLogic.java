/*
 * Reads, seeds and updates m_sv_run rows for one outlet and POS type through a caller-supplied
 * SQLiteDatabase, and wraps each outcome with ErrorLogic.returnJson using 1 for found or done, -1
 * for no rows and -2 for an exception. GetData is the entry point: it queries, and when nothing is
 * found it copies the outlet 0 rows for that POS type and queries again. UpdateLastDoc writes the
 * last document number and running value and then closes the database, so the caller must not
 * reuse that handle. GetOutlet applies the same lookup pattern to m_outlet.
 */
package com.britelin.dbd.BussinessLogic.M_Sv_Run;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_Sv_RunLogic {

    /**
     * Static, so every instance shares it; GetMaxFunc and GetOutlet each replace it with a new
     * object holding their rows under the key ARRAY.
     */
    private static JSONObject setData;

    /**
     * Instance fields; only TABLE_NAME is used in the queries below.
     */
    private String TABLE_NAME = "m_sv_run";
    private String outlet_id = "outlet_id";
    private String pos_type = "pos_type";
    private String run_name = "run_name";
    private String run_name_en = "run_name_en";
    private String remark = "remark";
    private String max_func = "max_func";
    private String run_method = "run_method";
    private String run_reset_val = "run_reset_val";
    private String last_doc_no = "last_doc_no";
    private String last_running = "last_running";
    private String inactive = "inactive";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";


    /**
     * Returns code 1 with the matching rows under ARRAY when at least one row exists, -1 when none
     * does, and -2 on any exception.
     */
    public JSONObject GetMaxFunc(String p_outlet_id, String p_pos_type, SQLiteDatabase db) {
        try {
            String sql = "SELECT * FROM " + TABLE_NAME + " where " +
                    " outlet_id= ?" +
                    " and " +
                    " pos_type = ?";
            Cursor cur = db.rawQuery(sql, new String[]{p_outlet_id, p_pos_type});
            // Rows are converted before the cursor is tested and closed.
            JSONArray Data = CheckLogic.GetDataToJSONArray(cur);

            setData = new JSONObject();
            setData.put("ARRAY", Data);

            // Both branches close the cursor before returning.
            boolean found = cur != null && cur.moveToFirst();
            if (cur != null) {
                cur.close();
            }
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูล Max Func แล้ว ", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่ได้ MAx Func", null);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetMaxFunc ", null);
        }

    }


    /**
     * Returns 1 even when no outlet 0 row matched, because execSQL reports no row count, so
     * callers must query again to know a row now exists.
     */
    public JSONObject InsertMaxFunc(String p_outlet_id, String p_pos_type, SQLiteDatabase db) {
        try {
            db.beginTransaction();
            // copies the default run settings (outlet 0) for this outlet
            db.execSQL("INSERT INTO m_sv_run ( outlet_id ,pos_type ,run_name ,run_name_en ,remark ,max_func ,run_method ,run_reset_val ,\n" +
                    "last_doc_no ,last_running ,inactive ,create_by ,create_date ,edit_by ,edit_date)\n" +
                    "SELECT ? ,? ,run_name ,run_name_en ,remark ,max_func ,run_method ,run_reset_val ,\n" +
                    "last_doc_no ,last_running ,inactive ,create_by ,create_date ,edit_by ,edit_date\n" +
                    "FROM m_sv_run WHERE outlet_id = 0 AND pos_type = ?",
                    new Object[]{p_outlet_id, p_pos_type, p_pos_type});

            db.setTransactionSuccessful();
            return ErrorLogic.returnJson(1, "เพิ่ม Max Func ", null);
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก InsertMaxFunc ", null);
        } finally {
            // Commits only if setTransactionSuccessful ran; after an exception the insert is
            // rolled back.
            db.endTransaction();
        }

    }

    /**
     * Gives back the DATA object of a successful lookup, null when lookup and seeding still find
     * nothing, or an error JSON on exception. Example: outlet "5", type "2" with no row gives -1,
     * InsertMaxFunc copies the outlet 0 rows, and the second GetMaxFunc returns their DATA; if
     * outlet 0 has no type 2 row either, the result is null.
     */
    public JSONObject GetData(String p_outlet_id, String p_pos_type, SQLiteDatabase db) {
        try {
            JSONObject ResultLogic = GetMaxFunc(p_outlet_id, p_pos_type, db);
            JSONObject ResultLogic2;
            if (ResultLogic.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                return ResultLogic.getJSONObject("DATA");
            } else if (ResultLogic.getInt("ERRORCODE") == -1) {
                ResultLogic2 = InsertMaxFunc(p_outlet_id, p_pos_type, db);
                if (ResultLogic2.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    ResultLogic2 = GetMaxFunc(p_outlet_id, p_pos_type, db);
                    if (ResultLogic2.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        return ResultLogic2.getJSONObject("DATA");
                    }
                }
                return null;
            }
            // A -2 from GetMaxFunc skips seeding and also yields null.
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetData ", null);
        }

    }


    /**
     * Updates every row matching the outlet and POS type; when none match, the update still
     * returns 1.
     */
    public JSONObject UpdateLastDoc(String p_outlet_id, String p_pos_type, String p_last_doc_no, String p_last_running, SQLiteDatabase db) {
        try {
            db.beginTransaction();
            db.execSQL("update m_sv_run set last_doc_no = ? , last_running = ?  where outlet_id = ? AND pos_type = ?",
                    new Object[]{p_last_doc_no, p_last_running, p_outlet_id, p_pos_type});
            db.setTransactionSuccessful();
            return ErrorLogic.returnJson(1, "update last doc no ", null);
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก UpdateLastDoc ", null);
        } finally {
            db.endTransaction();
            // Runs after commit or rollback, closing the caller's handle on every path.
            db.close();
        }
    }

    /**
     * Same pattern as GetMaxFunc against m_outlet: 1 with rows under ARRAY, -1 when none, -2 on
     * exception.
     */
    public JSONObject GetOutlet(String p_outlet_id, SQLiteDatabase db) {
        try {
            String sql = "SELECT * FROM m_outlet where " +
                    " outlet_id= ?";
            Cursor cur = db.rawQuery(sql, new String[]{p_outlet_id});
            JSONArray Data = CheckLogic.GetDataToJSONArray(cur);

            setData = new JSONObject();
            setData.put("ARRAY", Data);

            boolean found = cur != null && cur.moveToFirst();
            if (cur != null) {
                cur.close();
            }
            if (found) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูล outlet แล้ว ", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่ได้ outlet", null);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
            return ErrorLogic.returnJson(-2, "เกิดการผิดพลาดจาก GetOutlet ", null);
        }

    }


}

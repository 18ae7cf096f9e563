/*
 * Manages rows of m_outlet_shift: it adds a shift with either a per-outlet computed id or the
 * caller's id, and reads all shifts of one outlet back as JSON. Insert_shift_id first calls
 * CheckMaxID, which uses CheckLogic.isDuplicate and a MAX(shift_id) query to pick the next
 * shift_id for that outlet. It then checks the (outlet_id, shift_id) pair again before
 * insertOrThrow. Insert_shift and search_shift_info each work alone on the given database. The
 * static fields setData, NewData and NewSeq are shared by every call, so CheckMaxID's result can
 * depend on NewSeq from an earlier call.
 */
package com.britelin.dbd.BussinessLogic.M_Outlet_Shift;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;

import org.json.JSONArray;
import org.json.JSONObject;

public class M_Outlet_ShiftLogic {
    /**
     * Scratch JSON object reassigned by CheckMaxID and search_shift_info, so each call replaces
     * the previous value. search_shift_info passes it to ErrorLogic.returnJson as its payload.
     */
    private static JSONObject setData;
    /**
     * NewData holds the last computed integer id and NewSeq its string form. Both outlive a call,
     * which is why CheckMaxID can return an earlier NewSeq.
     */
    private static int NewData;
    private static String TABLE_NAME = "m_outlet_shift";
    private static String NewSeq;

    private static String outlet_id = "outlet_id";
    private static String shift_id = "shift_id";
    private static String shift_code = "shift_code";
    private static String shift_name = "shift_name";
    private static String s_time = "s_time";
    private static String e_time = "e_time";
    private static String inactive = "inactive";

    /**
     * Returns the next shift_id for outlet OutletId as a string. It returns "1" when no row has
     * Column = OutletId, otherwise MAX(shift_id) + 1, so a maximum of "3" gives "4". If the query
     * branch throws, it returns whatever NewSeq held from an earlier call, which is null only if
     * no call has set it yet.
     */
    public static String CheckMaxID(SQLiteDatabase db,String Column,String OutletId){
        Cursor cr;
        // isDuplicate serves as an existence test here: false means no row has that value yet, so
        // numbering starts at 1.
        if(CheckLogic.isDuplicate(db,TABLE_NAME,Column,OutletId)==false){
            NewData = 1;
            NewSeq = String.valueOf(NewData);
        }else{
            try {

                // The query always filters on outlet_id, whatever Column was passed. As an
                // aggregate, MAX yields exactly one row, so the loop below runs once and leaves
                // setData holding that single value.
                String query="SELECT MAX(shift_id) AS Maxid FROM " + TABLE_NAME + " where outlet_id = ?";
                cr = db.rawQuery(query, new String[]{ OutletId });

                if (cr != null) {
                    if (cr.moveToFirst()) {
                        for(int i=0;i<cr.getCount();i++){
                            setData = new JSONObject();
                            setData.put("Maxid",cr.getString(0));
                            cr.moveToNext();
                        }
                    }
                    cr.close();

                    // Parses the text of MAX(shift_id). A null or non-numeric value throws, and
                    // the catch then leaves NewSeq unchanged. Example: a Maxid of "7" gives
                    // NewData 8 and NewSeq "8".
                    NewData = Integer.parseInt(setData.getString("Maxid")) + 1;
                    NewSeq = String.valueOf(NewData);
                }

            } catch (Exception ex) {
                // Failures are only printed. The method still returns NewSeq, so callers cannot
                // tell a failed lookup from a fresh result.
                ex.printStackTrace();
            }
        }

        return NewSeq;
    }

    /**
     * Adds a shift whose shift_id is generated, ignoring any shift_id set on dbMOutletShift. It
     * returns 1 after the insert, -1 if the (outlet_id, shift_id) pair already exists, -2 if no id
     * could be produced, and -3 if anything throws.
     */
    public static JSONObject Insert_shift_id(DB_M_OUTLET_SHIFT dbMOutletShift, SQLiteDatabase db) {

        // Passes outlet_id as the column, so the existence test and the MAX query both look at the
        // same outlet.
        String New_ID = CheckMaxID(db,outlet_id,dbMOutletShift.getOutlet_id());

        try {

            if(New_ID != null){
                ContentValues values = new ContentValues();

                values.put(outlet_id,dbMOutletShift.getOutlet_id());
                values.put(shift_id,New_ID);
                values.put(shift_code,dbMOutletShift.getShift_code());
                values.put(shift_name,dbMOutletShift.getShift_name());
                values.put(s_time,dbMOutletShift.getS_time());
                values.put(e_time,dbMOutletShift.getE_time());
                values.put(inactive,dbMOutletShift.getInactive());

                // This second check covers the generated id itself, for example a NewSeq carried
                // over from an earlier call that names a shift which already exists.
                if(CheckLogic.isDuplicate(db,TABLE_NAME,outlet_id,shift_id,dbMOutletShift.getOutlet_id(),New_ID)==false){

                    // insertOrThrow raises on failure instead of returning -1, so a failed insert
                    // ends in the catch as status -3. db is closed only on this path; the -1, -2
                    // and -3 returns leave it open.
                    db.insertOrThrow(TABLE_NAME,null,values);
                    db.close();

                    return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ ",null);

                }else{
                    return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก shift_id ซ้ำ ",null);
                }
            }else{
                return ErrorLogic.returnJson(-2,"ไม่สามารถบันทึกข้อมูลได้เนื่องจาก shift_id null ",null);
            }

        } catch (Exception e) {
            return ErrorLogic.returnJson(-3,"เกิดการผิดพลาดจาก Insert_shift_id !!!!!",null);
        }

    }

    /**
     * Inserts a shift using the caller's shift_id as is, with no duplicate check or id generation,
     * and closes db afterwards. Insert_shift_id is the path that computes the id.
     */
    public static JSONObject Insert_shift(DB_M_OUTLET_SHIFT dbMOutletShift, SQLiteDatabase db) {

        long icnt;
        ContentValues values = new ContentValues();

        values.put(outlet_id,dbMOutletShift.getOutlet_id());
        values.put(shift_id,dbMOutletShift.getShift_id());
        values.put(shift_code,dbMOutletShift.getShift_code());
        values.put(shift_name,dbMOutletShift.getShift_name());
        values.put(s_time,dbMOutletShift.getS_time());
        values.put(e_time,dbMOutletShift.getE_time());
        values.put(inactive,dbMOutletShift.getInactive());

        icnt = db.insert(TABLE_NAME,null,values);
        db.close();

        // insert() returns the new row id, or -1 on failure
        if(icnt != -1){
            return ErrorLogic.returnJson(1,"บันทึกข้อมูลสำเร็จ :)",null);
        }else{
            return ErrorLogic.returnJson(-1,"ไม่สามารถบันทึกข้อมูลได้ :(",null);
        }

    }

    /**
     * Reads every m_outlet_shift row whose outlet_id equals dbMOutletShift's outlet id and returns
     * them as {"ARRAY": [...]} with status 1. It returns -1 when no row matches and -2 on any
     * exception, and it leaves db open.
     */
    public static JSONObject search_shift_info(DB_M_OUTLET_SHIFT dbMOutletShift, SQLiteDatabase db) {

        JSONArray Array = new JSONArray();

        try {

            Cursor cr;
            String[] xColumn = { "*" }; //Variable for search field.
            String[] xColumn_1 = { String.valueOf(dbMOutletShift.getOutlet_id()) }; //Outlet id for the where clause.
            String xWhere = outlet_id+" = ?"; // Where case.

            // Selects all columns, but only the seven named columns are copied into each JSON
            // object, and all are read as strings.
            cr = db.query(TABLE_NAME,xColumn,xWhere,xColumn_1,null,null,null,null);

            if(cr!=null){
                if (cr.moveToFirst()) {
                    for(int i=0;i<cr.getCount();i++){
                        setData = new JSONObject(); // สร้าง Object ใหม่เพื่อเก็บค่าที่ Loop แล้วนำเข้า Array ไปเรื่อย ๆ
                        // Each column is found by name with getColumnIndex, so the result does not
                        // depend on the table's column order.
                        setData.put(outlet_id, cr.getString(cr.getColumnIndex(outlet_id)));
                        setData.put(shift_id, cr.getString(cr.getColumnIndex(shift_id)));
                        setData.put(shift_code, cr.getString(cr.getColumnIndex(shift_code)));
                        setData.put(shift_name, cr.getString(cr.getColumnIndex(shift_name)));
                        setData.put(s_time, cr.getString(cr.getColumnIndex(s_time)));
                        setData.put(e_time, cr.getString(cr.getColumnIndex(e_time)));
                        setData.put(inactive, cr.getString(cr.getColumnIndex(inactive)));

                        // Index i matches the cursor row, so array order follows whatever order
                        // SQLite returns; the query sets no ORDER BY.
                        Array.put(i, setData);
                        cr.moveToNext();
                    }

                }
            }
            // The wrapper is built even when no rows matched, but it is only returned on success.
            setData = new JSONObject();
            setData.put("ARRAY",Array);

            // moveToFirst is reused as the "any rows" test, so it has to run before cr.close().
            boolean found = cr.moveToFirst();
            cr.close();
            if(found){
                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว",setData);
            }else {
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา",null);
            }

        } catch (Exception ex) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก search_shift_info !!!",null);

        }

    }

}

/*
 * Static SQLite helpers shared by the logic classes: existence checks that count rows matching
 * bound values, next-id generation from a column's maximum, a null-to-empty string guard, and
 * conversion of cursor rows to JSON. Table and field names are joined into the SQL text, and
 * values are passed as ? arguments, each turned into text by String.valueOf. The two JSON
 * converters both write the shared static setData, and they leave the cursor they are given open.
 */
package com.britelin.dbd.BussinessLogic.DuplicateCheck;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckLogic {
    /**
     * Each JSON converter call replaces this; after GetDataToJSONArray it refers to the last row's
     * object.
     */
    private static JSONObject setData;
    private static String NewSeq;
    private static int NewData;
    // return true => data already exists
    public static boolean isDuplicate(SQLiteDatabase DB,String Table,String seqFldname,String Seq){
        // Passing null for the second field and value makes the String overload below run only the
        // single-field query.
        return isDuplicate(DB,Table,seqFldname,null,Seq,null);
    }
    public static boolean isDuplicate(SQLiteDatabase DB,String Table,String seqFldname,String formqrySeqFldname,String Seq,String formySeq){
        // The first query always runs on seqFldname alone; when both the second name and value are
        // given, it is closed and replaced by one that matches both fields, e.g. code = 'A1' AND
        // form = '7'.
        Cursor cur = DB.query(Table,new String[]{"*"}, seqFldname + "=?", new String[] {String.valueOf(Seq)}, null, null, null, null);
        if(formqrySeqFldname != null && formySeq != null){
            cur.close();
            cur = DB.query(Table,new String[]{"*"}, seqFldname + "=? AND " + formqrySeqFldname + "=?", new String[] {String.valueOf(Seq), String.valueOf(formySeq)}, null, null, null, null);
        }
        System.out.println("isDuplicate : "+cur.getCount());
        // One or more matching rows count as a duplicate; only a count of zero returns false.
        if(cur.getCount() <= 0){
            cur.close();
            return false;
        }
        cur.close();
        return true;
    }
    public static boolean isDuplicate(SQLiteDatabase DB,String Table,String seqFldname,String formqrySeqFldname,Object Seq,Object formySeq){
        // Unlike the String overload, both conditions always apply with no null check, and
        // String.valueOf sends a null value as the text "null".
        Cursor cur = DB.query(Table,new String[]{"*"}, seqFldname + "=? AND " + formqrySeqFldname + "=?", new String[] {String.valueOf(Seq), String.valueOf(formySeq)}, null, null, null, null);
        System.out.println("isDuplicate : "+cur.getCount());
        if(cur.getCount() <= 0){
            cur.close();
            return false;
        }
        cur.close();
        return true;
    }

    public static boolean isDuplicate(SQLiteDatabase DB,String Table,String seqFldname,String formqrySeqFldname,String qrySeqFldname,Object Seq,Object formySeq,Object qryFldValue){
        Cursor cur = DB.query(Table,new String[]{"*"}, seqFldname + "=? AND " + formqrySeqFldname + "=? AND "+qrySeqFldname+" =?", new String[] {String.valueOf(Seq), String.valueOf(formySeq), String.valueOf(qryFldValue)}, null, null, null, null);
        System.out.println("isDuplicate : "+cur.getCount());
        if(cur.getCount() <= 0){
            cur.close();
            return false;
        }
        cur.close();
        return true;
    }

    public static boolean isUserDuplicate(SQLiteDatabase DB,String username,String pwd,String activated){
        // Username is compared case-insensitively through lower() on both sides, while pwd and
        // activated must match exactly; true means at least one such row exists.
        Cursor cur = DB.rawQuery("SELECT * FROM z_user WHERE  lower(username) = lower(?) AND pwd = ? AND activated = ? ", new String[] {String.valueOf(username), String.valueOf(pwd), String.valueOf(activated)});
        System.out.println("isUserDuplicate : "+cur.getCount());
        if(cur.getCount() <= 0){
            cur.close();
            return false;
        }
        cur.close();
        return true;
    }

    // return new Seq
    public static long genId(SQLiteDatabase DB,String Table,String fldname,String[] formyfldname,String[] formySeq) throws JSONException {
        // Names and values pair up by index, so unequal lengths skip the query and return -1;
        // empty arrays pass this test, but formyfldname[0] then throws
        // ArrayIndexOutOfBoundsException.
        if(formyfldname.length == formySeq.length ){
            // Builds e.g. " where form_id = ? and line = ?" for two names, with one ? per value in
            // args.
            String qryStr = " where "+formyfldname[0]+" = ?";
            for(int idx = 1;idx < formyfldname.length;idx++) {
                qryStr += " and "+formyfldname[idx]+" = ?";
            }
            String[] args = new String[formySeq.length];
            for(int idx = 0;idx < formySeq.length;idx++) {
                args[idx] = String.valueOf(formySeq[idx]);
            }
            // COALESCE turns the max over no matching rows into 0, so no match gives a result of
            // 1, and a maximum of 7 gives 8.
            String sSql = "SELECT COALESCE(max("+fldname+"),0) as max FROM " + Table + qryStr;
            Cursor cur = DB.rawQuery(sSql,args);
            JSONObject object = null;
            if(cur.moveToFirst()) {
                // An aggregate with no GROUP BY yields one row, so this loop runs once, and object
                // holds that max as text, which getLong parses.
                for(int i = 0; i < cur.getCount(); i++) {
                    object = new JSONObject();
                    object.put("max", cur.getString(0));
                    cur.moveToNext();
                }
                cur.close();
                long maxNumber = object.getLong("max");
                return maxNumber + 1;
            }
            else {
                cur.close();
                // Reached only when the cursor has no first row, giving 0 instead of a next id.
                return 0;
            }
        }
        else {
            return -1; // field and value arrays differ in length
        }
    }
    public static long genId(SQLiteDatabase DB,String Table,String fldname) throws JSONException {
        // Applies the same maximum-plus-one rule to the whole table with no filter, so an empty
        // table gives 1.
        String sSql = "SELECT COALESCE(max("+fldname+"),0) as max FROM " + Table;
        Cursor cur = DB.rawQuery(sSql, null);
        JSONObject object = null;
        if (cur.moveToFirst()) {
            for(int i = 0; i < cur.getCount(); i++) {
                object = new JSONObject();
                object.put("max", cur.getString(0));
                cur.moveToNext();
            }
            cur.close();
            long maxNumber = object.getLong("max");
            return maxNumber + 1;
        } else {
            cur.close();
            return 0;
        }
    }
    public static String chekNull(String str) {
      // Null and "" both come back as ""; any other string is returned unchanged.
      if((str != null) && !str.equals("")) {
          return str;
      } else {
          return "";
      }
    }
    /**
     * Reads only the first row into a new object keyed by column name: NULL becomes "", integers
     * become long, floats become BigDecimal and blobs become byte[]. A row (id=3, name=NULL) gives
     * {id:3, name:""}. A null or empty cursor yields an empty object, and an exception is logged
     * and returns whatever columns were already filled.
     */
    public static JSONObject GetDataToJSONObject(Cursor Cur) {
        setData = new JSONObject();
        try {
            if (Cur != null && Cur.moveToFirst()) {
                for(int i =0;i<Cur.getColumnCount();i++) {
                    switch (Cur.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            setData.put(Cur.getColumnName(i), "");
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            setData.put(Cur.getColumnName(i), Cur.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            setData.put(Cur.getColumnName(i), BigDecimal.valueOf(Cur.getDouble(i)));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            setData.put(Cur.getColumnName(i), Cur.getString(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            setData.put(Cur.getColumnName(i), Cur.getBlob(i));
                            break;
                    }
                }
            }
        }catch (Exception e){
            Log.e("GetDataToJSONObject :", String.valueOf(e));
        }
        return setData;
    }
    /**
     * Walks every row from the first, building one object per row with the same type mapping and
     * storing it at index r. On an exception, the rows already stored are returned. The cursor
     * ends past its last row and is not closed.
     */
    public static JSONArray GetDataToJSONArray(Cursor Cur) {
        JSONArray arrs = new JSONArray();
        try{
            if (Cur != null && Cur.moveToFirst()) {
                for(int r=0;r< Cur.getCount();r++){
                    setData = new JSONObject();
                    for(int i =0;i<Cur.getColumnCount();i++) {
                        switch (Cur.getType(i)) {
                            case Cursor.FIELD_TYPE_NULL:
                                setData.put(Cur.getColumnName(i), "");
                                break;
                            case Cursor.FIELD_TYPE_INTEGER:
                                setData.put(Cur.getColumnName(i), Cur.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                setData.put(Cur.getColumnName(i), BigDecimal.valueOf(Cur.getDouble(i)));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                setData.put(Cur.getColumnName(i), Cur.getString(i));
                                break;
                            case Cursor.FIELD_TYPE_BLOB:
                                setData.put(Cur.getColumnName(i), Cur.getBlob(i));
                                break;
                        }
                    }
                    arrs.put(r,setData);
                    Cur.moveToNext();
                }
            }
        }catch (Exception e){
            Log.e("GetDataToJSONArray :", String.valueOf(e));
        }
        return arrs;
    }
}

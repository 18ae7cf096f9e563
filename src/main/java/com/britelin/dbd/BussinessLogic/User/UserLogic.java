/*
 * Stores and reads users of the z_user SQLite table, and each method reports its outcome through
 * ErrorLogic.returnJson(code, message, payload): code 1 means success and negative codes mark the
 * failure kind. Every method is static and uses an open SQLiteDatabase passed in by the caller.
 * insert closes that database on every path, EditUser closes it after the update runs, and the
 * query methods leave it open. Login and old-password checks encrypt the typed password with the
 * username through TripleDES.EncryptPassword and then compare the result with the stored pwd
 * column. Rows are copied into the static setData object, and the list queries wrap them in an
 * array under the key "ARRAY".
 */
package com.britelin.dbd.BussinessLogic.User;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.TripleDES;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLogic {

    /**
     * Table that every query and write in this class targets; the SQL strings in Userlogin and
     * GetUser spell the same name out literally.
     */
    private static String TABLE_NAME = "z_user";
    /**
     * Scratch JSON object shared by all methods and all calls: each row read is built into it, and
     * it is then reassigned to the wrapper object that goes into the returned payload.
     */
    private static JSONObject setData;
    private static JSONObject setDatainfo;

    /**
     * Column-name constants, used both as ContentValues keys for writes and as JSON keys for
     * reads, so output JSON field names match the z_user columns exactly.
     */
    private static String user_id = "user_id";
    private static String user_type = "user_type";
    private static String username = "username";
    private static String pwd = "pwd";
    private static String lc_pwd = "lc_pwd";
    private static String lc_acc = "lc_acc";
    private static String lf_times = "lf_times";
    private static String lf_limit = "lf_limit";
    private static String cpw_type = "cpw_type";
    private static String f_name = "f_name";
    private static String l_name = "l_name";
    private static String pic_path = "pic_path";
    private static String pic_path_local = "pic_path_local";
    private static String id_card = "id_card";
    private static String passport = "passport";
    private static String addr_1 = "addr_1";
    private static String addr_2 = "addr_2";
    private static String mobile = "mobile";
    private static String email = "email";
    private static String remark = "remark";
    private static String recv_news = "recv_news";
    private static String locked = "locked";
    private static String wsp_id = "wsp_id";
    private static String activated = "activated";
    private static String create_by = "create_by";
    private static String create_date = "create_date";
    private static String edit_by = "edit_by";
    private static String edit_date = "edit_date";

    /**
     * Adds one user row unless the username is already taken, returning 1 on success, -5 for a
     * duplicate, -4 if SQLite rejects the insert and -1 on any exception.
     */
    public static JSONObject insert(DB_Z_USER user, SQLiteDatabase db) {

        try {
            ContentValues cv = new ContentValues();

            // The duplicate test looks only at the username column; user_id uniqueness is left to
            // the table itself, and a clash there shows up as insert returning -1 (code -4).
            if (!CheckLogic.isDuplicate(db, TABLE_NAME, username, user.getusername())) {

                cv.put(user_id, user.getuser_id());
                cv.put(user_type, user.getuser_type());
                cv.put(username, user.getusername());
                // pwd is written exactly as supplied. Userlogin matches pwd against the encrypted
                // form of the typed password, so a login can only succeed if this value is already
                // that encrypted string.
                cv.put(pwd, user.getpwd());

                // Optional text fields follow one rule: an empty string is stored as SQL NULL,
                // otherwise the value is stored as is. If a getter returns null, isEmpty throws,
                // and the catch below turns that into code -1 with nothing inserted.
                if(user.getlc_pwd().isEmpty())
                {
                    cv.putNull(lc_pwd);
                }else
                {
                    cv.put(lc_pwd, user.getlc_pwd());
                }
                if(user.getlc_acc().isEmpty())
                {
                    cv.putNull(lc_acc);
                }else
                {
                    cv.put(lc_acc, user.getlc_acc());
                }
                if(user.getlf_times().isEmpty())
                {
                    cv.putNull(lf_times);
                }else
                {
                    cv.put(lf_times, user.getlf_times());
                }
                if(user.getlf_limit().isEmpty())
                {
                    cv.putNull(lf_limit);
                }else
                {
                    cv.put(lf_limit, user.getlf_limit());
                }
                if(user.getcpw_type().isEmpty())
                {
                    cv.putNull(cpw_type);
                }else
                {
                    cv.put(cpw_type, user.getcpw_type());
                }
                if(user.getf_name().isEmpty())
                {
                    cv.putNull(f_name);
                }else
                {
                    cv.put(f_name, user.getf_name());
                }
                if(user.getl_name().isEmpty())
                {
                    cv.putNull(l_name);
                }else
                {
                    cv.put(l_name, user.getl_name());
                }
                if(user.getmobile().isEmpty())
                {
                    cv.putNull(mobile);
                }else
                {
                    cv.put(mobile, user.getmobile());
                }
                if(user.getemail().isEmpty())
                {
                    cv.putNull(email);
                }else
                {
                    cv.put(email, user.getemail());
                }
                if(user.getpic_path().isEmpty())
                {
                    cv.putNull(pic_path);
                }else
                {
                    cv.put(pic_path, user.getpic_path());
                }
                if(user.getpic_path_local().isEmpty())
                {
                    cv.putNull(pic_path_local);
                }else
                {
                    cv.put(pic_path_local, user.getpic_path_local());
                }
                if(user.getid_card().isEmpty())
                {
                    cv.putNull(id_card);
                }else
                {
                    cv.put(id_card, user.getid_card());
                }
                if(user.getpassport().isEmpty())
                {
                    cv.putNull(passport);
                }else
                {
                    cv.put(passport, user.getpassport());
                }
                if(user.getaddr_1().isEmpty())
                {
                    cv.putNull(addr_1);
                }else
                {
                    cv.put(addr_1, user.getaddr_1());
                }
                if(user.getaddr_2().isEmpty())
                {
                    cv.putNull(addr_2);
                }else
                {
                    cv.put(addr_2, user.getaddr_2());
                }
                if(user.getremark().isEmpty())
                {
                    cv.putNull(remark);
                }else
                {
                    cv.put(remark, user.getremark());
                }
                if(user.getrecv_news().isEmpty())
                {
                    cv.putNull(recv_news);
                }else
                {
                    cv.put(recv_news, user.getrecv_news());
                }
                if(user.getlocked().isEmpty())
                {
                    cv.putNull(locked);
                }else
                {
                    cv.put(locked, user.getlocked());
                }
                // wsp_id is taken from CenterParam rather than from the user object, so every
                // inserted row carries the current workspace value.
                cv.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                // activated, the audit columns and the dates are stored unchanged, with no
                // empty-to-NULL conversion, unlike the optional fields above.
                cv.put(activated, user.getactivated());
                cv.put(create_by, user.getcreate_by());
                cv.put(create_date, user.getcreate_date());
                cv.put(edit_by, user.getedit_by());
                cv.put(edit_date, user.getedit_date());

                // SQLiteDatabase.insert returns the new row id, or -1 on a constraint or other
                // failure, which is checked next.
                long row = db.insert(TABLE_NAME, null, cv);

                if (row != -1) {

                    return ErrorLogic.returnJson(1,"สมัครสมาชิกสำเร็จ :)", null);
                }
                return ErrorLogic.returnJson(-4,"เกิดบ่างอย่างผิดพลาดในการสมัครสมาชิก", null);
            }else {
                return ErrorLogic.returnJson(-5,"สมัครสมาชิกไม่สำเร็จ เนื่องจาก username นี้มีการใช้งานแล้ว ", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return ErrorLogic.returnJson(-1,"เกิดบ่างอย่างผิดพลาดในการสมัครสมาชิก", null);
        } finally {
            // The database is closed on every outcome, including success and exceptions, so the
            // caller must not use this db handle again after insert.
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * Checks a username and plain password against active users and returns code 1 with a few
     * profile fields, or -2 when no matching active user exists.
     */
    public static JSONObject Userlogin(DB_Z_USER user, SQLiteDatabase db) {

        String password = null;
        try {
            // Encrypts the typed password using the username as input, matching how pwd values are
            // compared. If encryption throws, password stays null and is passed on as null to the
            // checks below.
            password = TripleDES.EncryptPassword(user.getusername(), user.getpwd(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CheckLogic.isUserDuplicate is given the encrypted password and "true" as the activation
        // value, and it decides whether login succeeds; the query below only gathers the profile
        // data to return.
        if (CheckLogic.isUserDuplicate(db, user.getusername(), password, "true")) {

            try {

                // The username comparison ignores case through lower() on both sides, so "Admin"
                // and "admin" match the same row. The password and the activated text 'true' must
                // match exactly.
                String sql = "SELECT * FROM z_user WHERE lower(username) = lower(?) AND pwd = ? AND activated = 'true' ";

                Cursor cursor;
                cursor = db.rawQuery(sql, new String[]{user.getusername(), password});

                if (cursor != null && cursor.moveToFirst()) {
                    // Each row rebuilds setData from scratch, so when several rows match, the
                    // payload ends up holding the last row read.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        setData = new JSONObject();
                        setData.put(user_id, cursor.getString(cursor.getColumnIndex(user_id)));
                        setData.put(f_name, cursor.getString(cursor.getColumnIndex(f_name)));
                        setData.put(l_name, cursor.getString(cursor.getColumnIndex(l_name)));
                        setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                        setData.put(mobile, cursor.getString(cursor.getColumnIndex(mobile)));
                        setData.put(username, cursor.getString(cursor.getColumnIndex(username)));
                        setData.put(email, cursor.getString(cursor.getColumnIndex(email)));
                        setData.put(id_card, cursor.getString(cursor.getColumnIndex(id_card)));
                        // Logs the collected profile fields under the tag Login.
                        Log.d("Login","" + setData);
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload is whatever setData holds at this point; query errors are only printed,
            // and code 1 is still returned once the pre-check above has passed.
            return ErrorLogic.returnJson(1,"เข้าสู่ระบบสำเร็จ ", setData);
        } else {
            return ErrorLogic.returnJson(-2,"ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง", null);
        }

    }

    /**
     * Overwrites every column of the row whose user_id matches the given user, returning 1 when at
     * least one row changed, -2 when none matched or an exception occurred, and -3 when user_id is
     * null or empty.
     */
    public static JSONObject EditUser(DB_Z_USER user, SQLiteDatabase db) {

        Date today = Calendar.getInstance().getTime();

        // A user_id is required because it is the only key in the WHERE clause; without it the
        // update is skipped and the database is left open.
        if (user.getuser_id() != null && !user.getuser_id().equals("")) {
            try {
                ContentValues value = new ContentValues();
                value.put(user_type, user.getuser_type());
                value.put(username, user.getusername());
                value.put(pwd, user.getpwd());
                // Unlike insert, empty strings are written as empty strings here, not converted to
                // NULL.
                value.put(lc_pwd, user.getlc_pwd());
                value.put(lc_acc, user.getlc_acc());
                value.put(lf_times, user.getlf_times());
                value.put(lf_limit, user.getlf_limit());
                value.put(cpw_type, user.getcpw_type());
                value.put(f_name, user.getf_name());
                value.put(l_name, user.getl_name());
                value.put(mobile, user.getmobile());
                value.put(email, user.getemail());
                value.put(pic_path, user.getpic_path());
                value.put(pic_path_local, user.getpic_path_local());
                value.put(id_card, user.getid_card());
                value.put(passport, user.getpassport());
                value.put(addr_1, user.getaddr_1());
                value.put(addr_2, user.getaddr_2());
                value.put(remark, user.getremark());
                value.put(recv_news, user.getrecv_news());
                value.put(locked, user.getlocked());
                value.put(wsp_id, Integer.valueOf(CenterParam.getWSP_ID()));
                value.put(activated, user.getactivated());
                value.put(create_by, user.getcreate_by());
                value.put(create_date, user.getcreate_date());
                value.put(edit_by, user.getedit_by());
                // edit_date is always the current time as formatted by Date.toString(), and the
                // edit_date on the user object is ignored.
                value.put(edit_date, String.valueOf(today));
                // The WHERE argument is the user_id as text; update returns the number of rows it
                // changed, 0 when no row has that id.
                int rows = db.update(TABLE_NAME, value, user_id + "  = ? ", new String[]{String.valueOf(user.getuser_id())});
                // The database is closed right after the update on the normal path; if an
                // exception occurs before this line, the catch returns without closing it.
                db.close();

                if (rows > 0) {
                    return ErrorLogic.returnJson(1,"แก้ไขข้อมูลผู้ใช้งาน สำเร็จ", null);
                }
                return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก EditUser !!!", null);
            } catch (Exception e) {
                return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก EditUser !!!", null);
            }
        } else {
            return ErrorLogic.returnJson(-3,"เกิดการผิดพลาดจาก user_id = null !!!", null);
        }

    }

    /**
     * Lists all users who are active and not locked, returning 1 with {"ARRAY": [row, ...]} when
     * there are rows or -1 with no payload when there are none.
     */
    public static JSONObject GetUser(SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;
        try {

            // The flags are matched in two storage forms: integers 1/0 and text 'true'/'false'. A
            // row with activated = 1 and locked = 'false' matches neither branch and is left out.
            String sql = "SELECT * FROM z_user WHERE (activated = 1 AND locked = 0) OR (activated = 'true' AND locked = 'false')";

            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Row i goes to array index i. For three matching rows, indices 0, 1 and 2 are
                // filled in cursor order. Every column, pwd included, is copied as the raw stored
                // string, and a SQL NULL becomes a JSON null.
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    setData.put(user_id, cursor.getString(cursor.getColumnIndex(user_id)));
                    setData.put(user_type, cursor.getString(cursor.getColumnIndex(user_type)));
                    setData.put(username, cursor.getString(cursor.getColumnIndex(username)));
                    setData.put(pwd, cursor.getString(cursor.getColumnIndex(pwd)));
                    setData.put(lc_pwd, cursor.getString(cursor.getColumnIndex(lc_pwd)));
                    setData.put(lc_acc, cursor.getString(cursor.getColumnIndex(lc_acc)));
                    setData.put(lf_times, cursor.getString(cursor.getColumnIndex(lf_times)));
                    setData.put(lf_limit, cursor.getString(cursor.getColumnIndex(lf_limit)));
                    setData.put(cpw_type, cursor.getString(cursor.getColumnIndex(cpw_type)));
                    setData.put(f_name, cursor.getString(cursor.getColumnIndex(f_name)));
                    setData.put(l_name, cursor.getString(cursor.getColumnIndex(l_name)));
                    setData.put(mobile, cursor.getString(cursor.getColumnIndex(mobile)));
                    setData.put(email, cursor.getString(cursor.getColumnIndex(email)));
                    setData.put(pic_path, cursor.getString(cursor.getColumnIndex(pic_path)));
                    setData.put(pic_path_local, cursor.getString(cursor.getColumnIndex(pic_path_local)));
                    setData.put(id_card, cursor.getString(cursor.getColumnIndex(id_card)));
                    setData.put(passport, cursor.getString(cursor.getColumnIndex(passport)));
                    setData.put(addr_1, cursor.getString(cursor.getColumnIndex(addr_1)));
                    setData.put(addr_2, cursor.getString(cursor.getColumnIndex(addr_2)));
                    setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
                    setData.put(recv_news, cursor.getString(cursor.getColumnIndex(recv_news)));
                    setData.put(locked, cursor.getString(cursor.getColumnIndex(locked)));
                    setData.put(activated, cursor.getString(cursor.getColumnIndex(activated)));
                    setData.put(create_by, cursor.getString(cursor.getColumnIndex(create_by)));
                    setData.put(create_date, cursor.getString(cursor.getColumnIndex(create_date)));
                    setData.put(edit_by, cursor.getString(cursor.getColumnIndex(edit_by)));
                    setData.put(edit_date, cursor.getString(cursor.getColumnIndex(edit_date)));
                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }


            // setData is reassigned to the wrapper, so the row objects are reachable only through
            // the array.
            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            // A second moveToFirst serves as the emptiness test: it fails only when the cursor has
            // no rows, which selects code -1.
            if (cursor != null && cursor.moveToFirst()) {

                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว", setData);
            }else {
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception e) {

            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก GetUser", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Fetches the rows whose user_id equals the given user's id, in the same {"ARRAY": [...]} form
     * as GetUser, but without filtering on activation or lock state.
     */
    public static JSONObject GetUserByID(DB_Z_USER user, SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;

        try {
            // The single bound argument is String.valueOf(user_id), so a null id becomes the text
            // "null" and simply matches no row, giving code -1.
            cursor = db.query(
                    TABLE_NAME,
                    new String[]{"*"},
                    user_id + " = ?",
                    new String[]{String.valueOf(user.getuser_id())},
                    null,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    setData = new JSONObject();
                    // Each column value passes through CheckLogic.chekNull before being stored in
                    // the JSON row.
                    setData.put(user_id, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(user_id))));
                    setData.put(user_type, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(user_type))));
                    setData.put(username, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(username))));
                    setData.put(pwd, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pwd))));
                    setData.put(lc_pwd, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(lc_pwd))));
                    setData.put(lc_acc, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(lc_acc))));
                    setData.put(lf_times, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(lf_times))));
                    setData.put(lf_limit, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(lf_limit))));
                    setData.put(cpw_type, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(cpw_type))));
                    setData.put(f_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(f_name))));
                    setData.put(l_name, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(l_name))));
                    setData.put(mobile, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(mobile))));
                    setData.put(email, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(email))));
                    setData.put(pic_path, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pic_path))));
                    setData.put(pic_path_local, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(pic_path_local))));
                    setData.put(id_card, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(id_card))));
                    setData.put(passport, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(passport))));
                    setData.put(addr_1, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(addr_1))));
                    setData.put(addr_2, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(addr_2))));
                    setData.put(remark, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(remark))));
                    setData.put(recv_news, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(recv_news))));
                    setData.put(locked, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(locked))));
                    setData.put(activated, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(activated))));
                    setData.put(create_by, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_by))));
                    setData.put(create_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(create_date))));
                    setData.put(edit_by, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(edit_by))));
                    setData.put(edit_date, CheckLogic.chekNull(cursor.getString(cursor.getColumnIndex(edit_date))));
                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            if (cursor != null && cursor.moveToFirst()) {

                return ErrorLogic.returnJson(1,"ได้ข้อมูลมาแล้ว", setData);
            }else {
                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูลที่ค้นหา", null);
            }

        } catch (Exception e) {

            e.printStackTrace();
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก GetUser", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }


    /**
     * Gathers the combined permission bits a user holds through all of their user groups, one
     * entry per permission with perm_id, perm_name and pbit.
     */
    public static JSONObject CheckPermission(DB_Z_USER user, SQLiteDatabase db) {

        JSONArray jsonArray = new JSONArray();
        Cursor cursor = null;

        try {
            // Joins group-permission rows to permissions, group membership and the user, skipping
            // rows with inactive not equal to 0. pbit values are summed per permission, with NULL
            // counted as 0. For example, if one group grants pbit 1 and another grants pbit 2 for
            // the same perm_id, the result is 3. The bits are added, not OR-ed, so the same bit
            // granted by two groups gives 2, not 1.
            String sql = "SELECT p.perm_id, p.perm_name, SUM( CAST(ifnull(ugp.pbit,0 ) AS NUMERIC)) pbit FROM z_user_grp_perm ugp INNER JOIN zz_permission p ON ugp.perm_id = p.perm_id INNER JOIN z_user_usrgrp uug ON ugp.ug_id = uug.ug_id INNER JOIN z_user u ON uug.user_id = u.user_id WHERE ugp.inactive = 0 AND u.user_id = ? GROUP BY p.perm_id, p.perm_name";


            cursor = db.rawQuery(sql, new String[]{String.valueOf(user.getuser_id())});
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    setData = new JSONObject();

                    setData.put("perm_id", cursor.getString(cursor.getColumnIndex("perm_id")));
                    setData.put("perm_name", cursor.getString(cursor.getColumnIndex("perm_name")));
                    // pbit is read as a string, so callers receive the numeric sum in text form.
                    setData.put("pbit", cursor.getString(cursor.getColumnIndex("pbit")));

                    jsonArray.put(i, setData);
                    cursor.moveToNext();
                }
            }

            setData = new JSONObject();
            setData.put("ARRAY", jsonArray);

            // Same emptiness test as GetUser: a user with no active group permissions gets code -1
            // and no payload.
            if (cursor != null && cursor.moveToFirst()) {

                return ErrorLogic.returnJson(1,"ได้รับข้อมูลเเล้ว", setData);
            }else {

                return ErrorLogic.returnJson(-1,"ไม่เจอข้อมูล", null);
            }

        } catch (Exception e) {

            return ErrorLogic.returnJson(-2,"เกิดความผิดพลาดระหว่างการค้นหา", null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks whether the given plain password, encrypted with the given username, equals the
     * stored pwd of the row with the given user_id. Returns 1 on a match, -1 when there is none
     * and -2 on an exception.
     */
    public static  JSONObject checkOldPassword(String username, String user_id, String password, SQLiteDatabase db) {

        String encrypted_pass;
        encrypted_pass = null;

        try {

            // The username is passed as the encryption input, so a wrong username yields a
            // different ciphertext and the check fails even with the right password.
            encrypted_pass = TripleDES.EncryptPassword(username, password, false);
            // the user_id parameter shadows the column name field
            Cursor cursor = db.query(TABLE_NAME, new String[]{"*"},
                    UserLogic.user_id + "=? AND " + pwd + "=?",
                    new String[]{String.valueOf(user_id), String.valueOf(encrypted_pass)},
                    null, null, null, null);
            // Only the row count matters; no column data is read or returned, and the cursor is
            // closed in both branches before returning.
            if (cursor.getCount()<=0) {
                cursor.close();
                return ErrorLogic.returnJson(-1,"ไม่พบข้อมูลรหัสผ่านเดิม", null);
            } else {
                cursor.close();
                return ErrorLogic.returnJson(1,"รหัสผ่านเดิมตรงกับที่มีอยู่ในฐานข้อมูล", null);
            }

        }catch (Exception e){

            return ErrorLogic.returnJson(-2,"เกิดความผิดพลาดระหว่างการค้นหา", null);
        }

    }

}

/*
 * Links users to outlets in the z_user_outlet table and reads back a user's outlet as JSON. Insert
 * writes one user_id/outlet_id pair and closes the database handle it receives. GetOutletByUser_id
 * joins the link table to m_outlet and to the district, border and province lookup tables. It
 * copies the first row's columns into the shared static setData object, adds a composed address
 * string and closes only its cursor. Results are wrapped by ErrorLogic.returnJson: code 1 on
 * success, and in the lookup -1 when no row matches and -2 when an exception occurs.
 */
package com.britelin.dbd.BussinessLogic.User_Outlet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;

import org.json.JSONObject;

public class User_OutletLogic {



    /**
     * Table and column names, used both as ContentValues keys and as JSON keys in the lookup.
     */
    private static String  TABLE_NAME = "z_user_outlet",
            user_id="user_id",
            outlet_id="outlet_id";
    /**
     * Static result holder shared by every call. It is replaced only when a row is found; the
     * not-found path passes null data instead, so an older result is not handed back.
     */
    private static JSONObject setData;

    /**
     * No duplicate check is made before the pair is inserted. The passed-in handle is closed
     * afterwards and cannot be reused by the caller.
     */
    public static JSONObject Insert(DB_Z_USER_OUTLET DB_z_user_outlet, SQLiteDatabase db){
        ContentValues contentValues = new ContentValues();
        contentValues.put(user_id,DB_z_user_outlet.getuser_id());
        contentValues.put(outlet_id,DB_z_user_outlet.getoutlet_id());
        db.insert(TABLE_NAME, null, contentValues);
        db.close();
            return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ ", null);

    }

    public static JSONObject GetOutletByUser_id(DB_Z_USER_OUTLET DB_z_user_outlet, SQLiteDatabase db) {
        // DISTINCT removes identical rows, such as those produced when the same link is stored
        // twice. The INNER JOIN drops links whose outlet_id has no m_outlet row. The LEFT JOINs
        // keep the outlet and leave district_name, border_name or province_name null when no
        // lookup row matches.
        String sqlSelect = "SELECT DISTINCT  m_outlet.*, z_district.district_name, z_border.border_name, z_province.province_name " +
                        "FROM " + TABLE_NAME + "   " +
                        "INNER JOIN m_outlet ON z_user_outlet.outlet_id = m_outlet.outlet_id    " +
                        "LEFT JOIN z_district ON m_outlet.district_id = z_district.district_id    " +
                        "LEFT JOIN z_border ON m_outlet.border_id = z_border.border_id    " +
                        "LEFT JOIN z_province ON m_outlet.province_id = z_province.province_id " +
                        "WHERE z_user_outlet.user_id = ?";
        // Declared outside the try block so that finally can close it on every path, including
        // after a return or an exception.
        Cursor cursor = null;
        try {
            // The user id is bound as the ? parameter after conversion with String.valueOf.
            cursor = db.rawQuery(sqlSelect, new String[]{String.valueOf(DB_z_user_outlet.getuser_id())});

            // Only the first row is read; if the user is linked to several outlets, the rest are
            // ignored.
            if (cursor != null && cursor.moveToFirst()) {
                setData = new JSONObject();

                // Every field is read as a string. For a name missing from the result,
                // getColumnIndex returns -1 and getString then throws, which the catch below turns
                // into code -2 with the exception message.
                setData.put(outlet_id,                  cursor.getString(cursor.getColumnIndex(outlet_id)));

                setData.put("outlet_code",              cursor.getString(cursor.getColumnIndex("outlet_code")));
                setData.put("outlet_name",              cursor.getString(cursor.getColumnIndex("outlet_name")));
                setData.put("outlet_name1",             cursor.getString(cursor.getColumnIndex("outlet_name1")));
                setData.put("outlet_name2",             cursor.getString(cursor.getColumnIndex("outlet_name2")));
                setData.put("outlet_name3",             cursor.getString(cursor.getColumnIndex("outlet_name3")));
                setData.put("outlet_name4",             cursor.getString(cursor.getColumnIndex("outlet_name4")));
                setData.put("outlet_name5",             cursor.getString(cursor.getColumnIndex("outlet_name5")));
                setData.put("outlet_type",              cursor.getString(cursor.getColumnIndex("outlet_type")));
                setData.put("type_group",              cursor.getString(cursor.getColumnIndex("outlet_type")));
                setData.put("pic_path",                 cursor.getString(cursor.getColumnIndex("pic_path")));
                setData.put("pic_path_local",                 cursor.getString(cursor.getColumnIndex("pic_path_local")));
                setData.put("remark",                   cursor.getString(cursor.getColumnIndex("remark")));
                setData.put("branch_tax",               cursor.getString(cursor.getColumnIndex("branch_tax")));
                setData.put("branch_no",                cursor.getString(cursor.getColumnIndex("branch_no")));
                setData.put("merchant_id",              cursor.getString(cursor.getColumnIndex("merchant_id")));

                setData.put("tax_id",                   cursor.getString(cursor.getColumnIndex("tax_id")));
                setData.put("calc_tax",                 cursor.getString(cursor.getColumnIndex("calc_tax")));
                setData.put("tax_inclusive",            cursor.getString(cursor.getColumnIndex("tax_inclusive")));
                setData.put("f_name",                   cursor.getString(cursor.getColumnIndex("f_name")));
                setData.put("l_name",                   cursor.getString(cursor.getColumnIndex("l_name")));
                setData.put("id_card",                  cursor.getString(cursor.getColumnIndex("id_card")));
                setData.put("laser_id",                 cursor.getString(cursor.getColumnIndex("laser_id")));
                setData.put("date_of_birth",            cursor.getString(cursor.getColumnIndex("date_of_birth")));
                setData.put("member_type",              cursor.getString(cursor.getColumnIndex("member_type")));
                setData.put("mobile",                   cursor.getString(cursor.getColumnIndex("mobile")));
                setData.put("tel",                      cursor.getString(cursor.getColumnIndex("tel")));
                setData.put("email",                    cursor.getString(cursor.getColumnIndex("email")));

                setData.put("addr_no",                  cursor.getString(cursor.getColumnIndex("addr_no")));
                setData.put("room_no",                  cursor.getString(cursor.getColumnIndex("room_no")));
                setData.put("floor",                    cursor.getString(cursor.getColumnIndex("floor")));
                setData.put("building",                 cursor.getString(cursor.getColumnIndex("building")));
                setData.put("village",                  cursor.getString(cursor.getColumnIndex("village")));
                setData.put("moo",                      cursor.getString(cursor.getColumnIndex("moo")));
                setData.put("soi",                      cursor.getString(cursor.getColumnIndex("soi")));
                setData.put("road",                     cursor.getString(cursor.getColumnIndex("road")));
                setData.put("district_id",              cursor.getString(cursor.getColumnIndex("district_id")));
                setData.put("border_id",                cursor.getString(cursor.getColumnIndex("border_id")));
                setData.put("province_id",              cursor.getString(cursor.getColumnIndex("province_id")));
                setData.put("postcode",                 cursor.getString(cursor.getColumnIndex("postcode")));
                setData.put("recv_news",                cursor.getString(cursor.getColumnIndex("recv_news")));

                setData.put("latitude",                 cursor.getString(cursor.getColumnIndex("latitude")));
                setData.put("longitude",                cursor.getString(cursor.getColumnIndex("longitude")));
                setData.put("inventory",                cursor.getString(cursor.getColumnIndex("inventory")));
                setData.put("wh_id",                    cursor.getString(cursor.getColumnIndex("wh_id")));
                setData.put("wsp_id",                   cursor.getString(cursor.getColumnIndex("wsp_id")));

                setData.put("content_id",               cursor.getString(cursor.getColumnIndex("content_id")));
                setData.put("content_path",             cursor.getString(cursor.getColumnIndex("content_path")));
                setData.put("inactive",                 cursor.getString(cursor.getColumnIndex("inactive")));
                setData.put("create_by",                cursor.getString(cursor.getColumnIndex("create_by")));
                setData.put("create_date",              cursor.getString(cursor.getColumnIndex("create_date")));
                setData.put("edit_by",                  cursor.getString(cursor.getColumnIndex("edit_by")));
                setData.put("edit_date",                cursor.getString(cursor.getColumnIndex("edit_date")));

                setData.put("bank_id",                  cursor.getString(cursor.getColumnIndex("bank_id")));
                setData.put("bank_name",                cursor.getString(cursor.getColumnIndex("bank_name")));
                setData.put("book_bank_code",           cursor.getString(cursor.getColumnIndex("book_bank_code")));
                setData.put("book_bank_name",           cursor.getString(cursor.getColumnIndex("book_bank_name")));

                // Build a readable address from the non-empty parts
                String address = "";

                // The address parts are read again into local strings. The district, border and
                // province names come from the LEFT JOINed tables and may be null.
                String addr_no = cursor.getString(cursor.getColumnIndex("addr_no"));
                String room_no = cursor.getString(cursor.getColumnIndex("room_no"));
                String floor = cursor.getString(cursor.getColumnIndex("floor"));
                String building = cursor.getString(cursor.getColumnIndex("building"));
                String village = cursor.getString(cursor.getColumnIndex("village"));
                String moo = cursor.getString(cursor.getColumnIndex("moo"));
                String soi = cursor.getString(cursor.getColumnIndex("soi"));
                String road = cursor.getString(cursor.getColumnIndex("road"));

                String district_name = cursor.getString(cursor.getColumnIndex("district_name"));
                String border_name = cursor.getString(cursor.getColumnIndex("border_name"));
                String province_name = cursor.getString(cursor.getColumnIndex("province_name"));
                String postcode = cursor.getString(cursor.getColumnIndex("postcode"));

                // Each part is appended only when it is non-null and not blank after trim, with a
                // Thai label prefix and a trailing space. For example, addr_no "12", room_no " "
                // and moo "3" give "12 ", skip the blank room, then add the moo label followed by
                // 3.
                if (addr_no != null && addr_no.trim().length() > 0) {
                    address += addr_no + " ";
                }

                if (room_no != null && room_no.trim().length() > 0) {
                    address += "ห้อง" + room_no + " ";
                }

                if (floor != null && floor.trim().length() > 0) {
                    address += "ชั้น" + floor + " ";
                }

                if (building != null && building.trim().length() > 0) {
                    address += "อาคาร" + building + " ";
                }

                if (village != null && village.trim().length() > 0) {
                    address += "หมู่บ้าน" + village + " ";
                }

                if (moo != null && moo.trim().length() > 0) {
                    address += "หมู่ที่" + moo + " ";
                }

                if (soi != null && soi.trim().length() > 0) {
                    // The leading newline starts a new line at soi, so soi and road share a line.
                    address += "\nซอย" + soi + " ";
                }

                if (road != null && road.trim().length() > 0) {
                    address += "ถนน" + road + " ";
                }

                if (district_name != null && district_name.trim().length() > 0) {
                    // District starts another line, with border on the same line; province then
                    // starts a line of its own.
                    address += "\nแขวง/ตำบล" + district_name + " ";
                }

                if (border_name != null && border_name.trim().length() > 0) {
                    address += "เขต/อำเภอ" + border_name + " ";
                }

                if (province_name != null && province_name.trim().length() > 0) {
                    address += "\nจังหวัด" + province_name + " ";
                }

                // Trimming drops the trailing space and any leading newline left when the earlier
                // parts were empty; if every part was empty, the result is an empty string.
                setData.put("address",address.trim());
                // Debug log of the local picture path for this outlet.
                Log.d("pic_path_local", "" + cursor.getString(cursor.getColumnIndex("pic_path_local")));

            }

            // moveToFirst is called again to pick the status: a row gives code 1 with setData, and
            // an empty result gives -1 with null data.
            if (cursor.moveToFirst()) {
                return ErrorLogic.returnJson(1, "ได้ข้อมูลมาแล้ว", setData);
            } else {
                return ErrorLogic.returnJson(-1, "ไม่เจอข้อมูลที่ค้นหา", null);
            }
        } catch (Exception error) {
            // The exception message is prefixed with the class and method name, so the caller can
            // see which lookup failed.
            return ErrorLogic.returnJson(-2, "User_OutletLogic.GetOutletByUser_id -> " + error.getMessage(), null);
        } finally {
            // Runs after the return value has been built, so the cursor is closed on the success,
            // not-found and exception paths alike.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}

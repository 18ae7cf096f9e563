/*
 * Stores and reads menu group rows (mg_id, mg_name, remark) in the SQLite table zz_menu_group, and
 * every result is an ErrorLogic.returnJson envelope. insert checks mg_id for duplicates before
 * writing, and getMenuGroup collects every row into a JSON array under the key "ARRAY". Each
 * method closes the database handle on its main path.
 */
package com.britelin.dbd.BussinessLogic.Menu_Group;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_MENU_GROUP;

import org.json.JSONArray;
import org.json.JSONObject;

/*
กลุ่มเมนู / บริการ (Menu_GroupLogic)

การทำงานหลัก
	- บันทึก Menu Group เมนู / บริการ
	- เรียกใช้ Menu Group เมนู / บริการ
*/
public class Menu_GroupLogic {
	private static String TABLE_NAME = "zz_menu_group";

	private static String mg_id = "mg_id";
	private static String mg_name = "mg_name";
	private static String remark = "remark";

	/**
	 * This field is static and is replaced for every row and again for the wrapper, so all calls
	 * of this class share it.
	 */
	private static JSONObject setData;

	//บันทึก + CHECK DUPLICATE
	public static JSONObject insert(DB_ZZ_MENU_GROUP data, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(mg_id, data.getmg_id());
		values.put(mg_name, data.getmg_name());
		values.put(remark, data.getremark());

		// Check if record already exists
		if (!CheckLogic.isDuplicate(db, TABLE_NAME, "mg_id", data.getmg_id())) {

			// Insert record into database
			db.insert(TABLE_NAME, null, values);
			// After a successful insert the caller's db is closed and cannot be reused, while the
			// duplicate branch returns without closing it.
			db.close();
			return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);

		} else {
			// Record already exists
			return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
		}
	}

	// รับ
	public static JSONObject getMenuGroup(SQLiteOpenHelper myDatabase) {

		SQLiteDatabase db = myDatabase.getReadableDatabase();

		try {
			JSONArray setArray = new JSONArray();
			//Start query from database
			String selectQuery = "SELECT * FROM " + "ZZ_MENU_GROUP";                                            //สร้าง String query
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor !=null&&cursor.moveToFirst()) {
				// Index i follows the cursor row, so three rows land at array positions 0, 1 and 2
				// in query order.
				for(int i = 0; i < cursor.getCount();i++) {
					//Read current row
					setData = new JSONObject();
					setData.put(mg_id, cursor.getString(cursor.getColumnIndex(mg_id)));
					setData.put(mg_name, cursor.getString(cursor.getColumnIndex(mg_name)));
					setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
					setArray.put(i,setData);
					cursor.moveToNext();
					System.out.println(setData);
				}
			}

			setData = new JSONObject();
			setData.put("ARRAY", setArray);
			db.close();

			// An empty table makes this false and gives code -1 with an empty ARRAY. A null cursor
			// throws here, and the catch turns that into code -2.
			boolean found = cursor.moveToFirst();
			cursor.close();
			if (found) {
				return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
			}
			else{
				return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
			}
		} catch (Exception e) {
			return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
		}

	}

}

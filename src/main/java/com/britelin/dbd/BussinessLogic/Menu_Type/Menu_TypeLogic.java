/*
 * Stores and reads menu type rows (menu_type, menu_type_name) in the SQLite table zz_menu_type,
 * and every result is an ErrorLogic.returnJson envelope. insert checks menu_type for duplicates
 * and closes the given handle after it writes. getMenuType collects every row into a JSON array
 * under "ARRAY" and reports whether any row existed.
 */
package com.britelin.dbd.BussinessLogic.Menu_Type;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_MENU_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/*
ประเภทเมนู (Menu_TypeLogic)

การทำงานหลัก
	- บันทึก Menu Type ประเภทเมนู
	- เรียกใช้ Menu Type ประเภทเมนู
*/
public class Menu_TypeLogic {
	private static String TABLE_NAME = "zz_menu_type";

	private static String menu_type = "menu_type";
	private static String menu_type_name = "menu_type_name";

	private static JSONObject setData;

	//บันทึก + CHECK DUPLICATE
	public static JSONObject insert(DB_ZZ_MENU_TYPE data, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(menu_type, data.getmenu_type());
		values.put(menu_type_name, data.getmenu_type_name());


		// Check if record already exists
		if (!CheckLogic.isDuplicate(db, TABLE_NAME, "menu_type", data.getmenu_type())) {

			// Insert record into database
			db.insert(TABLE_NAME, null, values);
			db.close();
			return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);

		} else {
			// Record already exists
			return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
		}
	}

	// รับ
	public static JSONObject getMenuType(SQLiteOpenHelper myDatabase) {

		SQLiteDatabase db = myDatabase.getReadableDatabase();

		try {
			JSONArray setArray = new JSONArray();
			//Start query from database
			String selectQuery = "SELECT * FROM " + "ZZ_MENU_TYPE";                                            //สร้าง String query
			// The query names ZZ_MENU_TYPE in upper case. SQLite matches table names without
			// regard to case, so this reads the same table as TABLE_NAME.
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor !=null&&cursor.moveToFirst()) {
				for(int i = 0; i < cursor.getCount();i++) {
					//Read current row
					setData = new JSONObject();
					setData.put(menu_type, cursor.getString(cursor.getColumnIndex(menu_type)));
					setData.put(menu_type_name, cursor.getString(cursor.getColumnIndex(menu_type_name)));

					setArray.put(i,setData);
					cursor.moveToNext();
					System.out.println(setData);
				}
			}

			setData = new JSONObject();
			setData.put("ARRAY", setArray);
			// This test runs before the cursor and the database close, so it still works on an
			// open cursor. True means at least one row; an empty table gives -1 with an empty
			// ARRAY.
			boolean found = cursor.moveToFirst();
			cursor.close();
			db.close();

			if (found) {
				return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
			}
			else{
				return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
			}
		} catch (Exception e) {
			// Any JSONException or database error thrown in the try ends here with code -2 and no
			// data.
			return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
		}

	}


}

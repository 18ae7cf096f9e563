/*
 * Stores and reads non-item type rows (nitem_type, nitem_type_name, remark, sg_type) in the SQLite
 * table zz_non_item_type, and every result is an ErrorLogic.returnJson envelope. insert rejects a
 * duplicate nitem_type and also reports -1 when SQLite refuses the write. getNoneItemType turns
 * every row into a JSON object inside the array under "ARRAY". A finally block closes the cursor,
 * so it is released on the success, empty and failure paths alike.
 */
package com.britelin.dbd.BussinessLogic.Non_Item_Type;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_NON_ITEM_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/*
	ประเภทรายการอื่น ๆ (Non_Item_TypeLogic)

		การทำงานหลัก
			- บันทึก Non Item type รายการที่ไม่ใช่ข้อ
			- เรียก  Non Item type รายการที่ไม่ใช่ข้อ
*/
public class Non_Item_TypeLogic {

	private static String TABLE_NAME = "zz_non_item_type";

	private static String nitem_type = "nitem_type";
	private static String nitem_type_name = "nitem_type_name";
	private static String remark = "remark";
	private static String sg_type = "sg_type";

	private static JSONObject setData;

	public static JSONObject insert(DB_ZZ_NON_ITEM_TYPE data, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(nitem_type, data.getnitem_type());
		values.put(nitem_type_name, data.getnitem_type_name());
		values.put(remark, data.getremark());
		values.put(sg_type, data.getsg_type());

		// Check if record already exists
		if (!CheckLogic.isDuplicate(db, TABLE_NAME, "nitem_type", data.getnitem_type())) {

			// Insert record into database
			long result = db.insert(TABLE_NAME, null, values);
			db.close();
			// SQLiteDatabase.insert returns -1 when the row could not be written, such as on a
			// constraint failure. Passing the duplicate check alone therefore does not mean
			// success.
			if (result == -1) {
				return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
			}
			return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);

		} else {
			// Record already exists
			return ErrorLogic.returnJson(-1, "ไม่สามารถบันทึกข้อมูลได้ :(", null);
		}
	}

	public static JSONObject getNoneItemType(SQLiteOpenHelper myDatabase) {

		SQLiteDatabase db = myDatabase.getReadableDatabase();
		// The cursor is declared outside the try so the finally block can close it even when a
		// JSON put throws. It stays null if rawQuery throws.
		Cursor cursor = null;

		try {
			JSONArray setArray = new JSONArray();
			//Start query from database
			String selectQuery = "SELECT * FROM " + "ZZ_NON_ITEM_TYPE";                                            //สร้าง String query
			cursor = db.rawQuery(selectQuery, null);
			if (cursor !=null&&cursor.moveToFirst()) {
				for(int i = 0; i < cursor.getCount();i++) {
					//Read current row
					setData = new JSONObject();
					setData.put(nitem_type, cursor.getString(cursor.getColumnIndex(nitem_type)));
					setData.put(nitem_type_name, cursor.getString(cursor.getColumnIndex(nitem_type_name)));
					setData.put(remark, cursor.getString(cursor.getColumnIndex(remark)));
					setData.put(sg_type, cursor.getString(cursor.getColumnIndex(sg_type)));

					setArray.put(i,setData);
					cursor.moveToNext();
					System.out.println(setData);
				}
			}

			setData = new JSONObject();
			setData.put("ARRAY", setArray);
			db.close();

			// This return value is computed before finally closes the cursor. No rows makes it
			// false, which gives -1 with an empty ARRAY.
			if (cursor.moveToFirst()) {
				return ErrorLogic.returnJson(1, "ได้รับข้อมูล", setData);
			}
			else{
				return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดในการดึงข้อมูล", setData);
			}
		} catch (Exception e) {
			return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดในการดึงข้อมูล " + TABLE_NAME + " : ", null);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}
}

/*
 * Answers two lookups against the local item tables. ComboGet turns up to four ids into id/name
 * pairs from z_it_unit, z_it_category, z_it_group and z_it_sub_group, skipping any id that is
 * zero, and returns only the lists that found rows. NEW_get_itemInfo searches active m_item rows
 * by barcode, item code and a name fragment. It joins each hit to its m_item_feature and m_item_wh
 * rows and returns them as one array of flat objects. Both methods build their objects in the
 * shared static setData and report through ErrorLogic.returnJson: 1 for data, -1 for nothing
 * found, and -2 for an exception.
 */
package com.britelin.dbd.BussinessLogic.Item;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemComboLogic {

	/**
	 * Scratch object shared by both methods and by every row they build. Each use starts with a
	 * new JSONObject, so no value carries over between calls.
	 */
	private static JSONObject setData;

    //ดึงข้อมูล combo ของหน่วย หมวด กลุ่ม และกลุ่มย่อย ตาม id ที่ส่งมา
	public static JSONObject ComboGet(long unit_id, long ic_id, long ig_id, long isg_id, SQLiteDatabase db) {
		// One cursor variable is reused for all four queries; each later rawQuery replaces the
		// earlier cursor.
		Cursor cur;
		JSONArray ARRAY_UNIT = new JSONArray();
		JSONArray ARRAY_CATE = new JSONArray();
		JSONArray ARRAY_GROUP  = new JSONArray();
		JSONArray ARRAY_SUBGROUP   = new JSONArray();
		
	    try {
	    	
		    	/**** Unit ******/
		   if (unit_id != 0) {
			   
		    	setData = new JSONObject();
				
		    	// The id is concatenated into the SQL as a quoted literal. It is a long, so only
		    	// digits and an optional minus sign can reach the statement text.
		    	String sqlquery ="SELECT unit_id,unit_name FROM z_it_unit "
		    					+ "WHERE unit_id = '"+unit_id+"' ";				
				cur = db.rawQuery(sqlquery, null);
		
			   // A zero unit_id skips this whole block, so z_it_unit is absent from the result. A
			   // non-zero id with no matching row also leaves ARRAY_UNIT empty.
			   if (cur != null && (cur.moveToFirst() == true)) {
						for (int a = 0; a < cur.getCount(); a++) {

							setData = new JSONObject();

							// Ids and names are read as strings, so unit_id comes back as text in
							// the JSON even though the argument was a long.
							setData.put("unit_id", cur.getString(cur
									.getColumnIndex("unit_id")));
							setData.put("unit_name", cur.getString(cur
									.getColumnIndex("unit_name")));

							// Position a in the list equals the cursor row, which keeps the rows
							// in query order.
							ARRAY_UNIT.put(a, setData);
							cur.moveToNext();
						}
				}
		   }
			    
			    
			    /**** Category ******/
			    if (ic_id != 0) {
			    setData = new JSONObject();
			    
				String sqlcnt ="SELECT ic_id,ic_name FROM z_it_category "
								+ "WHERE ic_id = '"+ic_id+"' ";		
						
				// The category lookup follows the unit pattern: a zero ic_id skips it, and no
				// match leaves ARRAY_CATE empty.
				cur = db.rawQuery(sqlcnt, null);
		
			   if (cur != null && (cur.moveToFirst() == true)) {
					    for (int b = 0; b < cur.getCount(); b++) {
							
					    setData = new JSONObject();
							
						setData.put("ic_id", 
								cur.getString(cur.getColumnIndex("ic_id")));
						
						setData.put("ic_name",
								cur.getString(cur.getColumnIndex("ic_name")));
						
			    		ARRAY_CATE.put(b, setData);
			            cur.moveToNext();
			          }
			  }
		   }
			    /**** Group ******/   
			    if (ig_id != 0) {
			    setData = new JSONObject();
			    
			    String sqldf ="SELECT ig_id,ig_name FROM z_it_group "
			    				+ "WHERE ig_id = '"+ig_id+"' ";				
			    // The group lookup uses the same pattern, keyed by ig_id against z_it_group.
			    cur = db.rawQuery(sqldf, null);
			    
			   if (cur != null && (cur.moveToFirst() == true)) {
			          for (int c = 0; c < cur.getCount(); c++) {
						  
			        setData = new JSONObject();			        
						
						setData.put("ig_id", 
								cur.getString(cur.getColumnIndex("ig_id")));
						setData.put("ig_name", 
							cur.getString(cur.getColumnIndex("ig_name")));
						
			    		ARRAY_GROUP.put(c, setData);
			            cur.moveToNext();
			        }
			    }  
			   }
			    
			    /**** Sub Group ******/			    
			    if (isg_id != 0) {
			    setData = new JSONObject();
			    
				String sqlcsg ="SELECT isg_id,isg_name FROM z_it_sub_group "
								+ "WHERE isg_id = '"+isg_id+"' ";
				
				// The sub-group lookup uses the same pattern, keyed by isg_id against
				// z_it_sub_group.
				cur = db.rawQuery(sqlcsg, null);
		
			   if (cur != null && (cur.moveToFirst() == true)) {
					     for (int d = 0; d < cur.getCount(); d++) {
					    	 
					    setData = new JSONObject();
						     
						setData.put("isg_id", 
								cur.getString(cur.getColumnIndex("isg_id")));
						setData.put("isg_name",
								cur.getString(cur.getColumnIndex("isg_name")));						
						
			    		ARRAY_SUBGROUP.put(d, setData);
			            cur.moveToNext();
			          }
			      }
			    }
		   			    
			    // A fresh object collects only the non-empty lists, each under its source table
			    // name. For example, unit_id 3 with a matching row and the other three ids 0
			    // yields just {"z_it_unit":[{"unit_id":"3","unit_name":...}]}.
			    setData = new JSONObject();
			   	 
			    if (ARRAY_UNIT != null && ARRAY_UNIT.length() > 0) {
		    		
				    	setData.put("z_it_unit", ARRAY_UNIT);					    	
				    }
			    
			    if (ARRAY_CATE != null && ARRAY_CATE.length() > 0) {			    		
				    	setData.put("z_it_category", ARRAY_CATE);					    	
				    }				    
					
				if (ARRAY_GROUP != null && ARRAY_GROUP.length() > 0) {
						
					setData.put("z_it_group", ARRAY_GROUP);					    	
					}
		       if (ARRAY_SUBGROUP != null && ARRAY_SUBGROUP.length() > 0) {
					
					setData.put("z_it_sub_group", ARRAY_SUBGROUP);					    	
					}							

			    			    	    
			    // If every id was zero or none matched, setData has no keys and the result is -1
			    // with null data. One filled list is enough for status 1.
			    if (setData != null && setData.length() > 0) {

						return ErrorLogic.returnJson(1, "สำเร็จ ",
								setData);
					} else {

						return ErrorLogic.returnJson(-1,
								"ไม่สำเร็จ", null);
					}			    
			  

		} catch (Exception e) {
			
			// Any exception returns -2 with null data. Unlike the backup readers, the exception
			// itself is not passed back.
			return ErrorLogic.returnJson(-2,
					"เกิดการผิดพลาดจาก ComboGet ",
					null);
			}
	  }
	
	//ค้นหาสินค้าเชื่อมสถานที่เก็บ

	public static JSONObject NEW_get_itemInfo(String barcode,
			String item_code, String it_name, SQLiteDatabase db) {
		// Builds one query from whichever of barcode, item_code and it_name are non-empty. A null
		// argument throws at its equals check, which ends in the -2 result.
		Cursor cur;
		JSONArray ARRAY = new JSONArray();
		
	    try {
	    	 	   
	    	// A non-empty name is replaced by element 0 of Utility.StringSplit on the apostrophe,
	    	// and that value is what every branch below uses. An empty name skips this step.
	    	if (!it_name.equals(""))
				it_name = Utility.StringSplit(it_name, "'")[0];

	    String ssql;	
	    String[] args;
    	// The branches are tried in this order, so the most specific filter wins: barcode, code
    	// and name; then barcode and code; code and name; barcode and name; barcode alone; code
    	// alone; and last, name alone. An empty barcode counts as not given.
    	if (!barcode.equals("") && (!item_code.equals("")) && (!it_name.equals(""))){
    	
    			// Every branch selects the same columns: all of m_item plus chk_qty and the
    			// m_item_wh counters. The LEFT JOINs keep items that have no feature or warehouse
    			// row; for those, ifnull turns chk_qty into 0 and the miw columns come back null.
    			// An item with several matching m_item_wh rows appears once per row. Rows pass the
    			// inactive test when inactive is 0 or the text 'false'.
    			ssql = "SELECT  mi.*, " 
							+"ifnull(mif.chk_qty, 0) chk_qty," 
							+"miw.wh_id,miw.min_qty," 
							+"miw.max_qty,miw.on_booking," 
							+"miw.on_request,"
							+"miw.on_issue,"
							+"miw.on_received,"
							+"miw.on_pack,"
							+"miw.on_cut,"
							+"miw.on_borrow,"
							+"miw.on_count,"
							+"miw.on_adjust,"
							+"miw.on_transfer,"
							+"miw.on_hand,"
							+"miw.on_ex_transfer,"
							+"miw.on_in_transfer,"
							+"miw.on_event,"
							+"miw.for_sale"
							+" FROM m_item mi"
			+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
			            +" AND mi.item_id = mif.item_id"
			+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
			            +" AND mi.item_id = miw.item_id "
			            +" WHERE mi.barcode = ?"
			            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
			            +" AND mi.item_code = ?"
			            +" AND mi.item_name like ?"
			            ;
    			// Parameters bind in the order of the ? marks: barcode, item_code, then the name
    			// wrapped in % for a substring match. For example, "cola" becomes "%cola%" and
    			// matches "Diet cola 1L" as well as "cola".
    			args = new String[] { barcode, item_code, "%" + it_name + "%" };
		} else if (!barcode.equals("") && (!item_code.equals(""))){
					
    			ssql = "SELECT  mi.*, " 
						+"ifnull(mif.chk_qty, 0) chk_qty," 
						+"miw.wh_id,miw.min_qty," 
						+"miw.max_qty,miw.on_booking," 
						+"miw.on_request,"
						+"miw.on_issue,"
						+"miw.on_received,"
						+"miw.on_pack,"
						+"miw.on_cut,"
						+"miw.on_borrow,"
						+"miw.on_count,"
						+"miw.on_adjust,"
						+"miw.on_transfer,"
						+"miw.on_hand,"
						+"miw.on_ex_transfer,"
						+"miw.on_in_transfer,"
						+"miw.on_event,"
						+"miw.for_sale"
						+" FROM m_item mi"
		+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
		            +" AND mi.item_id = mif.item_id"
		+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
		            +" AND mi.item_id = miw.item_id "
		            +" WHERE mi.barcode = ?"
		            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
		            +" AND mi.item_code = ?";
    			// Barcode and code are both given but the name is empty: the query matches both
    			// exactly and uses no LIKE.
    			args = new String[] { barcode, item_code };
		            
		} else if (!item_code.equals("") && !it_name.equals("")) {

					ssql ="SELECT  mi.*, " 
									+"ifnull(mif.chk_qty, 0) chk_qty," 
									+"miw.wh_id,miw.min_qty," 
									+"miw.max_qty,miw.on_booking," 
									+"miw.on_request,"
									+"miw.on_issue,"
									+"miw.on_received,"
									+"miw.on_pack,"
									+"miw.on_cut,"
									+"miw.on_borrow,"
									+"miw.on_count,"
									+"miw.on_adjust,"
									+"miw.on_transfer,"
									+"miw.on_hand,"
									+"miw.on_ex_transfer,"
									+"miw.on_in_transfer,"
									+"miw.on_event,"
									+"miw.for_sale"
									+" FROM m_item mi"
					+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
					            +" AND mi.item_id = mif.item_id"
					+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
					            +" AND mi.item_id = miw.item_id "
					            +" WHERE mi.item_code = ?"
					            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
					            +" AND mi.item_name like ?"
					            ;
					// Reached only with an empty barcode, because every case with both barcode and
					// code was taken by the first two branches.
					args = new String[] { item_code, "%" + it_name + "%" };


		} else if (!barcode.equals("") && !it_name.equals("")) {

				ssql = "SELECT  mi.*, " 
								+"ifnull(mif.chk_qty, 0) chk_qty," 
								+"miw.wh_id,miw.min_qty," 
								+"miw.max_qty,miw.on_booking," 
								+"miw.on_request,"
								+"miw.on_issue,"
								+"miw.on_received,"
								+"miw.on_pack,"
								+"miw.on_cut,"
								+"miw.on_borrow,"
								+"miw.on_count,"
								+"miw.on_adjust,"
								+"miw.on_transfer,"
								+"miw.on_hand,"
								+"miw.on_ex_transfer,"
								+"miw.on_in_transfer,"
								+"miw.on_event,"
								+"miw.for_sale"
								+" FROM m_item mi"
				+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
				            +" AND mi.item_id = mif.item_id"
				+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
				            +" AND mi.item_id = miw.item_id "
				            +" WHERE mi.barcode = ?"
				            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
				            +" AND mi.item_name like ?"
				            ;
				// Reached only with an empty item_code, since code with barcode was taken earlier.
				// It matches the barcode exactly and the name as a substring.
				args = new String[] { barcode, "%" + it_name + "%" };
				            
		} else if (!barcode.equals("")) {

					ssql = "SELECT  mi.*, " 
									+"ifnull(mif.chk_qty, 0) chk_qty," 
									+"miw.wh_id,miw.min_qty," 
									+"miw.max_qty,miw.on_booking," 
									+"miw.on_request,"
									+"miw.on_issue,"
									+"miw.on_received,"
									+"miw.on_pack,"
									+"miw.on_cut,"
									+"miw.on_borrow,"
									+"miw.on_count,"
									+"miw.on_adjust,"
									+"miw.on_transfer,"
									+"miw.on_hand,"
									+"miw.on_ex_transfer,"
									+"miw.on_in_transfer,"
									+"miw.on_event,"
									+"miw.for_sale"
									+" FROM m_item mi"
					+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
					            +" AND mi.item_id = mif.item_id"
					+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
					            +" AND mi.item_id = miw.item_id "
					            +" WHERE mi.barcode = ?"
					            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
					            ;
					// Barcode alone: code and name are both empty here, because an earlier branch
					// catches any other non-empty field given with a barcode.
					args = new String[] { barcode };
					   
		} else if (!item_code.equals("")) {

					ssql = "SELECT  mi.*, " 
									+"ifnull(mif.chk_qty, 0) chk_qty," 
									+"miw.wh_id,miw.min_qty," 
									+"miw.max_qty,miw.on_booking," 
									+"miw.on_request,"
									+"miw.on_issue,"
									+"miw.on_received,"
									+"miw.on_pack,"
									+"miw.on_cut,"
									+"miw.on_borrow,"
									+"miw.on_count,"
									+"miw.on_adjust,"
									+"miw.on_transfer,"
									+"miw.on_hand,"
									+"miw.on_ex_transfer,"
									+"miw.on_in_transfer,"
									+"miw.on_event,"
									+"miw.for_sale"
									+" FROM m_item mi"
					+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
					            +" AND mi.item_id = mif.item_id"
					+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
					            +" AND mi.item_id = miw.item_id "
					            +" WHERE mi.item_code = ?"
					            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
					            ;
					// Code alone: barcode and name are empty here for the same reason.
					args = new String[] { item_code };
					            
		} else { 

					// The fallback also runs when all three inputs are empty. it_name is then "",
					// the pattern becomes "%%", and the query returns every active item whose
					// item_name is not null.
					ssql =
							"SELECT  mi.*, " 
									+"ifnull(mif.chk_qty, 0) chk_qty,"
									+"miw.wh_id,"
									+"miw.min_qty,"
									+"miw.max_qty,"
									+"miw.on_booking,"
									+"miw.on_request,"
									+"miw.on_issue,"  
									+"miw.on_received,"
									+"miw.on_pack,"
									+"miw.on_cut,"
									+"miw.on_borrow,"
									+"miw.on_count,"
									+"miw.on_adjust,"
									+"miw.on_transfer,"
									+"miw.on_hand,"
									+"miw.on_ex_transfer,"
									+"miw.on_in_transfer,"
									+"miw.on_event,"
									+"miw.for_sale"
									+" FROM m_item mi"
					+" LEFT JOIN m_item_feature mif ON mi.outlet_item_id = mif.outlet_item_id"
					            +" AND mi.item_id = mif.item_id"
					+" LEFT JOIN m_item_wh miw ON mi.outlet_item_id = miw.outlet_item_id"
					            +" AND mi.item_id = miw.item_id "
					            +" WHERE mi.item_name like ?"
					            +" AND (mi.inactive = 0 OR mi.inactive = 'false')"
					            ;
					args = new String[] { "%" + it_name + "%" };
		}

    	// Only the SQL text is printed in debug mode; the bound arguments are not.
    	if (CenterParam.DEBUG_MODE)
		System.out.println(ssql);

    	// The values are bound, not concatenated, so a quote in barcode or item_code is matched
    	// literally.
    	cur = db.rawQuery(ssql, args);

	    if (cur != null && (cur.moveToFirst() == true)){
    			for (int i = 0; i < cur.getCount(); i++){
    					    		
    		    setData = new JSONObject();
    		    
    		    // Most columns are copied as strings. A column that reads as null leaves its key
    		    // out, since JSONObject.put with a null value removes the mapping.
    		    setData.put("outlet_item_id", cur.getString(cur.getColumnIndex("outlet_item_id")));
    	    	setData.put("item_id", cur.getString(cur.getColumnIndex("item_id")));
    	    	setData.put("ref_item_id", cur.getString(cur.getColumnIndex("ref_item_id")));
    			setData.put("item_code", cur.getString(cur.getColumnIndex("item_code")));
    			setData.put("ipu_code", cur.getString(cur.getColumnIndex("ipu_code")));
    			setData.put("barcode", cur.getString(cur.getColumnIndex("barcode")));
    			setData.put("it_type_id", cur.getString(cur.getColumnIndex("it_type_id")));
    			setData.put("item_name", cur.getString(cur.getColumnIndex("item_name")));
    			setData.put("item_name1", cur.getString(cur.getColumnIndex("item_name1")));
    			setData.put("item_name2", cur.getString(cur.getColumnIndex("item_name2")));
    			setData.put("item_name3", cur.getString(cur.getColumnIndex("item_name3")));
    			setData.put("item_name4", cur.getString(cur.getColumnIndex("item_name4")));
    			setData.put("item_name5", cur.getString(cur.getColumnIndex("item_name5")));
    	    	setData.put("item_desc", cur.getString(cur.getColumnIndex("item_desc")));
    	    	setData.put("ic_id", cur.getString(cur.getColumnIndex("ic_id")));
    			setData.put("ig_id", cur.getString(cur.getColumnIndex("ig_id")));
    			setData.put("isg_id", cur.getString(cur.getColumnIndex("isg_id")));
    			setData.put("remark", cur.getString(cur.getColumnIndex("remark")));
    			// A null price becomes 0.0. Otherwise BigDecimal.valueOf goes through the double's
    			// shortest decimal string, so a stored 0.1 is sent as 0.1 rather than its long
    			// binary expansion.
    			setData.put(
    					"price",
    					cur.isNull(cur.getColumnIndex("price"))?0.0:
    				    BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("price"))));
    			setData.put(
    					"cost",
    					cur.isNull(cur.getColumnIndex("cost"))?0.0:
    					BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("cost"))));
    	    	setData.put("pic_path", cur.getString(cur.getColumnIndex("pic_path")));
    	    	setData.put("pic_path_local", cur.getString(cur.getColumnIndex("pic_path_local")));
    	    	setData.put("link_name", cur.getString(cur.getColumnIndex("link_name")));
    	    	setData.put("link_path", cur.getString(cur.getColumnIndex("link_path")));
    	    	setData.put("unit_id", cur.getString(cur.getColumnIndex("unit_id")));
    	    	setData.put("unit_name", cur.getString(cur.getColumnIndex("unit_name")));
    	    	setData.put("order_type", cur.getString(cur.getColumnIndex("order_type")));
    	    	setData.put("inclusive", cur.getString(cur.getColumnIndex("inclusive")));
    	    	setData.put("auto_recal", cur.getString(cur.getColumnIndex("auto_recal")));
    	    	setData.put("reg_outlet_id", cur.getString(cur.getColumnIndex("reg_outlet_id")));
    	    	setData.put("reg_member_id", cur.getString(cur.getColumnIndex("reg_member_id")));
    	    	setData.put("reg_owner_id", cur.getString(cur.getColumnIndex("reg_owner_id")));
				setData.put("cap_amt", cur.getString(cur.getColumnIndex("cap_amt")));
				setData.put("cap_unit_id", cur.getString(cur.getColumnIndex("cap_unit_id")));
				setData.put("cap_unit_name", cur.getString(cur.getColumnIndex("cap_unit_name")));
				setData.put("wsp_id", cur.getString(cur.getColumnIndex("wsp_id")));
    	    	setData.put("inactive", cur.getString(cur.getColumnIndex("inactive")));
    	    	setData.put("create_by", cur.getString(cur.getColumnIndex("create_by")));
    	    	setData.put("create_date", cur.getString(cur.getColumnIndex("create_date")));
    	    	setData.put("edit_by", cur.getString(cur.getColumnIndex("edit_by")));
    	    	setData.put("edit_date", cur.getString(cur.getColumnIndex("edit_date")));
    	    	
    	    	setData.put("chk_qty", cur.getString(cur.getColumnIndex("chk_qty")));
    	    	setData.put("wh_id", cur.getString(cur.getColumnIndex("wh_id")));
    	    	setData.put("min_qty",BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("min_qty"))));
    	    	setData.put("max_qty",BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("max_qty"))));
    	    	setData.put("on_booking", cur.getString(cur.getColumnIndex("on_booking")));
    	    	setData.put("on_request", cur.getString(cur.getColumnIndex("on_request")));
    	    	setData.put("on_issue", cur.getString(cur.getColumnIndex("on_issue")));
    	    	setData.put("on_received", cur.getString(cur.getColumnIndex("on_received")));
    	    	setData.put("on_pack", cur.getString(cur.getColumnIndex("on_pack")));
    	    	setData.put("on_cut", cur.getString(cur.getColumnIndex("on_cut")));
    	    	setData.put("on_borrow", cur.getString(cur.getColumnIndex("on_borrow")));
    	    	setData.put("on_count", cur.getString(cur.getColumnIndex("on_count")));
    	    	setData.put("on_adjust", cur.getString(cur.getColumnIndex("on_adjust")));
    	    	setData.put("on_transfer", cur.getString(cur.getColumnIndex("on_transfer")));
    	    	setData.put("on_hand", BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("on_hand"))));
    	    	setData.put("on_ex_transfer", cur.getString(cur.getColumnIndex("on_ex_transfer")));
    	    	setData.put("on_in_transfer", cur.getString(cur.getColumnIndex("on_in_transfer")));
    	    	setData.put("on_event", cur.getString(cur.getColumnIndex("on_event")));
    	    	setData.put("for_sale", BigDecimal.valueOf(cur.getDouble(cur.getColumnIndex("for_sale"))));
    	    	
    	    	// Each object is stored at its cursor row index and also printed to standard
    	    	// output.
    	    	ARRAY.put(i,setData);
    			cur.moveToNext();
    			System.out.println(setData);
    		}
           }

	    	// The array is wrapped under "ARRAY" even when it is empty.
	    	setData = new JSONObject();
	    	setData.put("ARRAY", ARRAY);

	    	System.out.println(setData);
	    	
	    	// The outcome is decided by moving to the first row again. With no rows the result is
	    	// -1 but still carries {"ARRAY":[]}, whereas ComboGet sends null data in that case.
	    	if (cur != null && (cur.moveToFirst() == true)){
	    		return ErrorLogic.returnJson(1, "พบข้อมูล", setData);
	    	} else {	    		
	    		return ErrorLogic.returnJson(-1,
						"ไม่พบข้อมูลที่ค้นหา",setData);	
	    	}			
		
		} catch (Exception e){
		
			// The exception text is appended to the message, and no data is returned.
			return ErrorLogic.returnJson(-2,
					"เกิดข้อผิดพลาด NEW_get_itemInfo :( : "+e, null);
		}
	 }
	
	
}

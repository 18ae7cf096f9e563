package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * Schema for m_item_wh. There is one row per outlet, warehouse, outlet item and item, with a
 * separate quantity for each stock movement kind.
 */
public class TABLE_M_ITEM_WH {
	private JSONObject 	jReturn;
	
	private String outlet_id="outlet_id";
	private String wh_id="wh_id";
	private String outlet_item_id="outlet_item_id";
	private String item_id="item_id";
	private String min_qty="min_qty";
	private String max_qty="max_qty";
	
	/* จอง Booking */
	private String on_booking="on_booking"; // on_booking (PO)
	private String on_request="on_request"; // on_request (Transfer)

	/* สต๊อก */
	private String on_issue="on_issue"; // on_issue (Transfer Auto รับสาขา)
	private String on_received="on_received"; // on_received (+PO,+Transfer รอรับ)
	private String on_pack="on_pack"; // on_pack (กำลังแพ็ค)
	private String on_cut="on_cut"; // on_cut (Auto ตัดทำรายการสั่งอาหาร,ของแถม)
	private String on_borrow="on_borrow"; // on_borrow (Auto -สต๊อก สินค้ายืม)
	private String on_count="on_count"; // on_count (Auto +สต๊อก นับสต๊อก,+PO,+Transfer รับ)
	private String on_adjust="on_adjust"; // on_adjust (Auto +- สต๊อก ปรับสต๊อก,+PO,+Transfer รับ)
	private String on_transfer="on_transfer"; // on_transfer (Auto -สต๊อก เปิดสาขาย่อย)
	private String on_hand="on_hand"; // on_hand (จำนวนสินค้าจริง)
	private String on_ex_transfer="on_ex_transfer"; //  on_ex_transfer ( Auto Trasnfer สั่งสต๊อก)
	private String on_in_transfer="on_in_transfer"; //  on_in_transfer ( Auto Trasnfer รับสต๊อก)
	private String on_event="on_event"; // on_event (Auto สเตย์สำหรับ OTR)
	
	private String for_sale="for_sale";
	private String edit_date="edit_date";
	
	/* Query */
	private String SQL = "";
    private String TABLE_NAME = "m_item_wh";
    private SQLiteDatabase db = null;
	
    /* Constructor */
    public TABLE_M_ITEM_WH(SQLiteDatabase db) {
    	this.db = db;
    	
    	/* create table */
    	String[] column = { 
    			outlet_id,wh_id,outlet_item_id,item_id,min_qty,
    			max_qty,on_booking,
    			on_request,on_issue,on_received,on_pack,on_cut,
    			on_borrow,on_count,on_adjust,on_transfer,on_hand,
    			on_ex_transfer,on_in_transfer,on_event,for_sale,edit_date
    	};
    	// Types line up with column by index: four BIGINT ids, sixteen DECIMAL(10,4) quantities
    	// from min_qty to on_event, then for_sale and edit_date. A new column needs its type at
    	// the same position. SQLite gives DECIMAL(10,4) numeric affinity and does not enforce the
    	// precision or scale.
    	String[] type = {
    			"BIGINT","BIGINT","BIGINT","BIGINT","DECIMAL(10,4)",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
    			"NUMERIC(14)","DATETIME"
    	};
    	// Key order sets the order of the primary-key index, so lookups by outlet_id, or by
    	// outlet_id and wh_id, can use it without the item ids.
    	String[] key = {
    			outlet_id,wh_id,outlet_item_id,item_id
    	};
    	createTable(column, type, key );
    }  
    
    /* Method Create Table SQLite */
    public void createTable(String[] column, String[] type , String[] key ) {
    	this.SQL = "CREATE TABLE " + TABLE_NAME + " ( ";
    	for(int i=0;i<column.length;i++) {
    		this.SQL += column[i] +" "+ type[i] +" ,";
    	} 
        this.SQL += " PRIMARY KEY ( ";				    	
    	for(String k : key) {
    		this.SQL += k +" ,";
    	}
    	this.SQL = this.SQL.substring(0, this.SQL.length() - 1);							    	
    	this.SQL += " )); ";
    }
    
    /* Method Create TABLE SQLite  */
    public void createTable() {
    	db.execSQL(SQL);
    }
    
    /* Method Delete table SQLite  */
    public void deleteTable() {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
	
}

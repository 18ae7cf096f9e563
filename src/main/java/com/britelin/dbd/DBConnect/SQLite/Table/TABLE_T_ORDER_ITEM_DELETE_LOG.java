/*
 * Defines t_order_item_delete_log, whose 72 columns are outlet_id, four log columns (log_id,
 * delete_ws_id, delete_by, delete_date), and then every other t_order_item column in the same
 * order with the same types. Rows are keyed on (outlet_id, log_id) only, so one item line can
 * appear in many rows as long as each has its own log_id. As in the other table classes here, the
 * constructor builds the CREATE TABLE text without touching the database. createTable() runs that
 * text and deleteTable() drops the table.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_ITEM_DELETE_LOG{
	private JSONObject jReturn;
	private String outlet_id = "outlet_id";
	/**
	 * log_id is the only key column besides outlet_id, so it must be distinct within each outlet.
	 * Nothing in this class generates it.
	 */
	private String log_id = "log_id";
	private String delete_ws_id = "delete_ws_id";
	private String delete_by = "delete_by";
	private String delete_date = "delete_date";
	private String order_id = "order_id";
	private String seq = "seq";
	private String g_seq = "g_seq";
	private String d_seq = "d_seq";
	private String m_seq = "m_seq";
	private String order_item = "order_item";
	private String pos_type = "pos_type";
	private String item_type = "item_type";
	private String sale_type = "sale_type";
	private String isg_id = "isg_id";
	private String ig_id = "ig_id";
	private String ic_id = "ic_id";
	private String it_type_id = "it_type_id";
	private String outlet_item_id = "outlet_item_id";
	private String item_id = "item_id";
	private String item_code = "item_code";
	private String barcode = "barcode";
	private String sn_code = "sn_code";
	private String sn_code_last = "sn_code_last";
	private String item_name = "item_name";
	private String item_name1 = "item_name1";
	private String item_name2 = "item_name2";
	private String item_name3 = "item_name3";
	private String item_name4 = "item_name4";
	private String item_name5 = "item_name5";
	private String outlet_it_spec_id = "outlet_it_spec_id";
	private String it_spec_id = "it_spec_id";
	private String it_spec_name = "it_spec_name";
	private String it_spec_grp_id = "it_spec_grp_id";
	private String it_spec_grp_name = "it_spec_grp_name";
	private String b_menu_type = "b_menu_type";
	private String b_menu_id = "b_menu_id";
	private String b_menu_seq = "b_menu_seq";
	private String b_price = "b_price";
	private String b_cost = "b_cost";
	private String nitem_value = "nitem_value";
	private String base_amt = "base_amt";
	private String calc_type = "calc_type";
	private String unit_id = "unit_id";
	private String qty = "qty";
	private String price_show = "price_show";
	private String menu_type = "menu_type";
	private String menu_id = "menu_id";
	private String menu_seq = "menu_seq";
	private String menu_price = "menu_price";
	private String menu_cost = "menu_cost";
	private String g_price = "g_price";
	private String l_discount = "l_discount";
	private String f_discount = "f_discount";
	private String l_service = "l_service";
	private String f_service = "f_service";
	private String l_tax = "l_tax";
	private String f_tax = "f_tax";
	private String vat_calc = "vat_calc";
	private String on_pack = "on_pack";
	private String t_rate = "t_rate";
	private String i_rate = "i_rate";
	private String e_rate = "e_rate";
	private String k_print_no = "k_print_no";
	private String g_print_no = "g_print_no";
	private String v_status = "v_status";
	private String create_by = "create_by";
	private String create_date = "create_date";
	private String create_ws_id = "create_ws_id";
	private String edit_by = "edit_by";
	private String edit_date = "edit_date";
	private String edit_ws_id = "edit_ws_id";

	private String SQL = "";
	private String TABLE_NAME = "t_order_item_delete_log";
	private SQLiteDatabase db = null;

	public TABLE_T_ORDER_ITEM_DELETE_LOG(SQLiteDatabase sqlite){
		// There is no null check: a null handle is stored and fails only when createTable() or
		// deleteTable() runs.
		this.db = sqlite;

		// order_id and seq sit at indices 5 and 6 here, not 1 and 2 as in t_order_item, because
		// the four log columns come right after outlet_id.
		String[] ColumnName = new String[]{outlet_id,log_id,delete_ws_id,delete_by,delete_date,order_id,seq,g_seq,d_seq,m_seq,order_item,pos_type,item_type,sale_type,isg_id,ig_id,ic_id,it_type_id,outlet_item_id,item_id,item_code,barcode,sn_code,sn_code_last,item_name,item_name1,item_name2,item_name3,item_name4,item_name5,outlet_it_spec_id,it_spec_id,it_spec_name,it_spec_grp_id,it_spec_grp_name,b_menu_type,b_menu_id,b_menu_seq,b_price,b_cost,nitem_value,base_amt,calc_type,unit_id,qty,price_show,menu_type,menu_id,menu_seq,menu_price,menu_cost,g_price,l_discount,f_discount,l_service,f_service,l_tax,f_tax,vat_calc,on_pack,t_rate,i_rate,e_rate,k_print_no,g_print_no,v_status,create_by,create_date,create_ws_id,edit_by,edit_date,edit_ws_id};
		// The first five types cover outlet_id and the log columns, with DATETIME for delete_date.
		// From index 5 on, the list repeats t_order_item's types from its index 1 on, so the
		// copied columns keep the same affinities.
		String[] ColumnType = new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","DATETIME","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(100)","TEXT(100)","TEXT(100)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","BIGINT","BIGINT","TEXT(255)","BIGINT","TEXT(255)","BIGINT","BIGINT","BIGINT","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","BIGINT","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","BIGINT","BIGINT","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","BOOLEAN","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","BIGINT","BOOLEAN","BIGINT","DATETIME","BIGINT","BIGINT","DATETIME","BIGINT"};
		// Unlike in t_order_item, order_id and seq are not in the key, so the same (order_id, seq)
		// pair may appear in several log rows.
		String[] PK = new String[]{outlet_id,log_id};

		createTable(ColumnName,ColumnType,PK);
	}
	// Builds the CREATE TABLE statement; it is run later by createTable()
	public void createTable(String[] ColumnName,String[] ColumnType,String[] PK){
		String sql = "CREATE TABLE "+TABLE_NAME+" ( ";
		for(int i=0;i<ColumnName.length;i++){
			// Builds "outlet_id BIGINT ,log_id BIGINT ,..." one pair per pass. ColumnType must
			// have at least as many entries as ColumnName.
			sql+=ColumnName[i]+" "+ColumnType[i]+" ,";
		}
		sql+= " PRIMARY KEY ( ";
		for(String pk : PK){
			sql+=pk+" ,";
		}
		// With this two-name key the text ends "log_id ,". Removing that comma and adding " )); "
		// gives "PRIMARY KEY ( outlet_id ,log_id  )); ".
		SQL = sql.substring(0,sql.length()-1)+" )); ";
	}

	public void createTable(){
		// Throws an SQLException if the table already exists, because there is no IF NOT EXISTS.
		db.execSQL(SQL);
	}
	public void deleteTable(){
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
	}
}

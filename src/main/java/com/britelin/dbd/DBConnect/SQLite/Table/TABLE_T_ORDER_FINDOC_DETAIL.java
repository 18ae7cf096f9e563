/*
 * Defines the SQLite layout of t_order_findoc_detail, with 56 columns keyed on (outlet_id, doc_id,
 * seq), and runs its DDL on a database supplied by the caller. The constructor pairs each column
 * name with the type at the same index and leaves the finished CREATE TABLE text in SQL. Nothing
 * reaches the database until createTable() is called. deleteTable() drops the table, so rebuilding
 * it means deleteTable() followed by createTable().
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER_FINDOC_DETAIL{
	private JSONObject jReturn;
	/**
	 * Each of these fields holds exactly its own column name. The constructor gathers them into
	 * ColumnName, and PK reuses the same strings, so the key always names real columns.
	 */
	private String outlet_id = "outlet_id";
	private String doc_id = "doc_id";
	private String seq = "seq";
	private String pos_type = "pos_type";
	private String item_type = "item_type";
	private String sn_code = "sn_code";
	private String sn_code_last = "sn_code_last";
	private String it_type_id = "it_type_id";
	private String isg_id = "isg_id";
	private String outlet_item_id = "outlet_item_id";
	private String item_id = "item_id";
	private String item_code = "item_code";
	private String item_name = "item_name";
	private String item_name1 = "item_name1";
	private String item_name2 = "item_name2";
	private String item_name3 = "item_name3";
	private String item_name4 = "item_name4";
	private String item_name5 = "item_name5";
	private String qty = "qty";
	private String unit_id = "unit_id";
	private String unit_name = "unit_name";
	private String price = "price";
	private String price_show = "price_show";
	private String discount = "discount";
	private String tax = "tax";
	private String py_amt = "py_amt";
	private String py_change = "py_change";
	private String remark = "remark";
	private String order_id = "order_id";
	private String order_seq = "order_seq";
	private String order_g_seq = "order_g_seq";
	private String order_py_seq = "order_py_seq";
	private String weight = "weight";
	private String w_unit_id = "w_unit_id";
	private String w_unit_code = "w_unit_code";
	private String calc_vat_txt = "calc_vat_txt";
	private String ps_model_id = "ps_model_id";
	private String ps_model_name = "ps_model_name";
	private String ps_model_desc = "ps_model_desc";
	private String ps_r_name = "ps_r_name";
	private String ps_r_tel = "ps_r_tel";
	private String ps_r_postcode = "ps_r_postcode";
	private String ps_r_addr = "ps_r_addr";
	private String ps_r_country_code = "ps_r_country_code";
	private String ps_s_id_card = "ps_s_id_card";
	private String ps_s_name = "ps_s_name";
	private String ps_s_tel = "ps_s_tel";
	private String ps_base_amt = "ps_base_amt";
	private String ps_paid = "ps_paid";
	private String ps_dest_date = "ps_dest_date";
	private String ps_package_size = "ps_package_size";
	private String ps_mcs = "ps_mcs";
	private String ps_mcs_name = "ps_mcs_name";
	private String ps_mcs_amt = "ps_mcs_amt";
	private String ps_warranty = "ps_warranty";
	private String ps_warranty_amt = "ps_warranty_amt";

	private String SQL = "";
	private String TABLE_NAME = "t_order_findoc_detail";
	private SQLiteDatabase db = null;

	public TABLE_T_ORDER_FINDOC_DETAIL(SQLiteDatabase sqlite){
		this.db = sqlite;

		// This order becomes the column order of the table and must match ColumnType index by
		// index. For example, index 5 (sn_code) gets TEXT(100) and index 18 (qty) gets
		// DECIMAL(10,4).
		String[] ColumnName = new String[]{outlet_id,doc_id,seq,pos_type,item_type,sn_code,sn_code_last,it_type_id,isg_id,outlet_item_id,item_id,item_code,item_name,item_name1,item_name2,item_name3,item_name4,item_name5,qty,unit_id,unit_name,price,price_show,discount,tax,py_amt,py_change,remark,order_id,order_seq,order_g_seq,order_py_seq,weight,w_unit_id,w_unit_code,calc_vat_txt,ps_model_id,ps_model_name,ps_model_desc,ps_r_name,ps_r_tel,ps_r_postcode,ps_r_addr,ps_r_country_code,ps_s_id_card,ps_s_name,ps_s_tel,ps_base_amt,ps_paid,ps_dest_date,ps_package_size,ps_mcs,ps_mcs_name,ps_mcs_amt,ps_warranty,ps_warranty_amt};
		// SQLite ignores the sizes and uses these names only for type affinity: BIGINT gives
		// INTEGER, TEXT(n) gives TEXT with no length limit, and DECIMAL(10,4) gives NUMERIC.
		String[] ColumnType = new String[]{"BIGINT","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(100)","BIGINT","BIGINT","BIGINT","BIGINT","TEXT(100)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","TEXT(255)","DECIMAL(10,4)","BIGINT","TEXT(255)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","TEXT(1000)","BIGINT","BIGINT","BIGINT","BIGINT","DECIMAL(10,4)","BIGINT","TEXT(100)","TEXT(1)","BIGINT","TEXT(255)","TEXT(1000)","TEXT(255)","TEXT(255)","TEXT(100)","TEXT(1000)","TEXT(100)","TEXT(50)","TEXT(255)","TEXT(255)","DECIMAL(10,4)","DECIMAL(10,4)","TEXT(255)","TEXT(255)","BIGINT","TEXT(255)","DECIMAL(10,4)","BIGINT","DECIMAL(10,4)"};
		String[] PK = new String[]{outlet_id,doc_id,seq};

		createTable(ColumnName,ColumnType,PK);
	}
	// Builds the CREATE TABLE statement; it is run later by createTable()
	public void createTable(String[] ColumnName,String[] ColumnType,String[] PK){
		String sql = "CREATE TABLE "+TABLE_NAME+" ( ";
		for(int i=0;i<ColumnName.length;i++){
			sql+=ColumnName[i]+" "+ColumnType[i]+" ,";
		}
		sql+= " PRIMARY KEY ( ";
		for(String pk : PK){
			sql+=pk+" ,";
		}
		// With the key (outlet_id, doc_id, seq), the text ends "seq ,". Dropping the last
		// character removes that comma, and " )); " closes first the key list and then the column
		// list. PK needs at least one name for the dropped character to be a comma.
		SQL = sql.substring(0,sql.length()-1)+" )); ";
	}

	public void createTable(){
		// The statement has no IF NOT EXISTS, so it throws an SQLException if the table already
		// exists. A null handle from the constructor fails here with a NullPointerException.
		db.execSQL(SQL);
	}
	public void deleteTable(){
		// IF EXISTS makes this do nothing when the table is absent; otherwise the table and all
		// its rows are removed.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
	}
}

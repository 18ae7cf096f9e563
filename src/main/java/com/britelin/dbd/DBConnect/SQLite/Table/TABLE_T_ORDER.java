/*
 * Defines the t_order table, 44 columns keyed by outlet_id and order_id, and creates or drops it
 * through an Android SQLiteDatabase. The constructor pairs each column name with the declared type
 * at the same position and builds the CREATE TABLE text into SQL without executing it. A caller
 * then runs createTable() to apply that text, or deleteTable() to drop the table if it exists.
 * Calling createTable() while the table is present makes SQLite reject the statement.
 */
package com.britelin.dbd.DBConnect.SQLite.Table;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

public class TABLE_T_ORDER
{

    //********* Construct Default & Initial Value **********
    private JSONObject jReturn;
    //********* Construct Structure Table **********
    private String outlet_id ="outlet_id";
    /**
     * Together with outlet_id above, this column forms the key. Because the key is composite, the
     * INTEGER type on outlet_id does not make it a rowid alias, as a lone INTEGER PRIMARY KEY
     * would.
     */
    private String order_id = "order_id";
    private String wd_id = "wd_id";
    private String order_date = "order_date";
    private String guest_chk_no = "guest_chk_no";
    private String tax_inv_no = "tax_inv_no";
    private String shift_id = "shift_id";
    private String ws_id = "ws_id";
    private String wh_id = "wh_id";
    private String cashier_id = "cashier_id";
    private String total = "total";
    private String non_tax_amt = "non_tax_amt";
    private String for_tax_amt = "for_tax_amt";
    private String balance = "balance";
    private String service = "service";
    private String discount = "discount";
    private String tax = "tax";
    private String payment = "payment";
    private String revenue_amt = "revenue_amt";
    private String c_wd_id = "c_wd_id";
    private String c_order_date = "c_order_date";
    private String c_outlet_id = "c_outlet_id";
    private String c_shift_id = "c_shift_id";
    private String c_ws_id = "c_ws_id";
    private String c_cashier_id = "c_cashier_id";
    private String inclusive = "inclusive";
    private String open_date = "open_date";
    private String close_date = "close_date";
    private String sale_mode = "sale_mode";
    private String sale_type = "sale_type";
    private String wht = "wht";
    private String cash_out_amt = "cash_out_amt";
    private String py_cash = "py_cash";
    private String py_change = "py_change";
    private String py_cheque = "py_cheque";
    private String py_card = "py_card";
    private String py_other = "py_other";
    private String status = "status";
    private String sync_status = "sync_status";
    private String access_time = "access_time";
    private String create_by = "create_by";
    private String create_date = "create_date";
    private String edit_by = "edit_by";
    private String edit_date = "edit_date";
    //********* Construct SQL English **********
    private String SQL = "";
    //********* Construct SQLite Manager **********
    private String TABLE_NAME = "t_order";
    /**
     * Handle used by both executing methods; it is set only in the constructor.
     */
    private SQLiteDatabase db = null;


    public TABLE_T_ORDER(SQLiteDatabase db)
    {
        this.db = db;
        // Both arrays hold 44 entries and must stay in the same order. Inserting a name without
        // its type at the same index shifts every later type onto the wrong column, or throws
        // ArrayIndexOutOfBoundsException if the type array runs out first.
        this.createTable(
                new String[]{outlet_id,order_id,wd_id,order_date,guest_chk_no,tax_inv_no,shift_id,ws_id,wh_id,cashier_id,total,
                        non_tax_amt,for_tax_amt,balance,service,discount,tax,payment,revenue_amt,c_wd_id,c_order_date,c_outlet_id,c_shift_id,
                        c_ws_id,c_cashier_id,inclusive,open_date,close_date,sale_mode,sale_type,wht,cash_out_amt,py_cash,py_change,
                        py_cheque,py_card,py_other,status,sync_status,access_time,create_by,create_date,edit_by,edit_date },
                new String[]{"INTEGER","BIGINT","BIGINT","DATETIME","BIGINT","TEXT(100)","BIGINT","BIGINT","BIGINT","BIGINT",
                        "DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)",
                        "DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","DATETIME","BIGINT","BIGINT","BIGINT",
                        "BIGINT","BLOB","DATETIME", "DATETIME","BIGINT","BIGINT","DECIMAL(10,4)","DECIMAL(10,4)",
                        "DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","DECIMAL(10,4)","BIGINT","BIGINT","DATETIME",
                        "BIGINT","DATETIME","BIGINT","DATETIME" },
                new String[]{outlet_id,order_id} );
    }

    public void createTable(String[] fieldName, String[] fieldType, String[] primary)
    {
        String sql="CREATE TABLE "+TABLE_NAME+" ( ";
        for (int i=0;i<fieldName.length;i++) {
            // Types are copied as written. SQLite gives BIGINT and INTEGER integer affinity, gives
            // DECIMAL(10,4), DATETIME and BOOLEAN numeric affinity, gives BLOB none, and ignores
            // the length in TEXT(100).
            sql+=fieldName[i]+" "+fieldType[i]+" ,";
        }
        sql+=" PRIMARY KEY ( ";
        for (String pk : primary) {
            sql+=pk+" ,";
        }
        SQL =sql.substring(0,sql.length()-1)+" )); ";
    }

    public void createTable()
    {
        db.execSQL(SQL);
    }

    public void deleteTable()
    {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    }



}

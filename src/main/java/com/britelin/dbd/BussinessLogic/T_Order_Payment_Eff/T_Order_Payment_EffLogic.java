/*
 * Reads the payment rows of one order at one outlet from the local SQLite table
 * t_order_payment_eff and returns them in the shared ErrorLogic JSON envelope: code 1 with the
 * rows under the key t_order_payment_eff, or code -2 with the exception message if the query or
 * JSON building fails.
 */
package com.britelin.dbd.BussinessLogic.T_Order_Payment_Eff;

import android.database.sqlite.SQLiteDatabase;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;

import org.json.JSONArray;
import org.json.JSONObject;

public class T_Order_Payment_EffLogic {

    private static String TABLE_NAME = "t_order_payment_eff";

    private static String order_id = "order_id";
    private static String pay_amt = "pay_amt";
    private static String base_amt = "base_amt";
    private static String outlet_id = "outlet_id ";
    private static String seq = "seq";
    private static String change = "change";
    private static String v_status = "v_status";
    private static String it_seq = "it_seq";

    public static JSONObject GetOrderPaymentEffForSync(String outlet_id , String order_id, SQLiteDatabase db){

        JSONObject result = new JSONObject();

        String sql = "";

        try{

            sql = "SELECT * FROM " +
                    TABLE_NAME + " " +
                    "WHERE outlet_id = ? AND order_id = ?";

            // String.valueOf turns a null id into the text "null", which is then bound as that
            // word, so rows whose id column is SQL NULL are never matched.
            JSONArray t_order_payment_eff = CheckLogic.GetDataToJSONArray(db.rawQuery(sql,
                    new String[]{String.valueOf(outlet_id), String.valueOf(order_id)}));

            JSONObject setData = new JSONObject();
            setData.put("t_order_payment_eff",t_order_payment_eff);

            result = ErrorLogic.returnJson(1,"ดึงข้อมูลสำเร็จ",setData);

        }catch (Exception ex){

            result = ErrorLogic.returnJson(-2,ex.getMessage(),null);
        }
        return result;
    }

}

/*
 * Gates order-item creation behind TakeOrderManager and forwards the other order-item operations
 * to T_Order_itemLogic. Each CreateOrderItem overload first asks the TakeOrderManager instance
 * whether an order can be taken for the item's outlet and order ids, and only then opens the
 * writable database and creates the item. On refusal it builds an error JSON with code -1 from
 * that instance's error message. The overloads differ in which optional arguments reach the logic
 * call, and the remaining ones are passed as null.
 */
package com.britelin.dbd.Manager.SQlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Order_item.T_Order_itemLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.UI.Manager.TakeOrderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class T_Order_itemManager {

    /**
     * Uses the literal "1" as the type argument to CanTakeOrder and passes null for all six
     * optional logic arguments.
     */
    public JSONObject CreateOrderItem(Context context, DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper) throws JSONException {
        if (TakeOrderManager.I().CanTakeOrder(context, sqLiteOpenHelper, db_t_order_item.getoutlet_id(), db_t_order_item.getorder_id(), "1",false)) {
            return T_Order_itemLogic.CreateOrderItem(db_t_order_item, sqLiteOpenHelper.getWritableDatabase(), null, null, null, null, null, null);
        }
        // The error text is read from TakeOrderManager after CanTakeOrder returned false, and the
        // null third argument reaches ErrorLogic.returnJson unchanged.
        return ErrorLogic.returnJson(-1, TakeOrderManager.I().getErrorMessage(), null);
    }

    /**
     * Same gate as above. item_name_in and price_in are forwarded, while the four Long arguments
     * stay null.
     */
    public JSONObject CreateOrderItem(Context context, DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper, String item_name_in, String price_in) throws JSONException {
        if (TakeOrderManager.I().CanTakeOrder(context, sqLiteOpenHelper, db_t_order_item.getoutlet_id(), db_t_order_item.getorder_id(), "1", false)) {
            return T_Order_itemLogic.CreateOrderItem(db_t_order_item, sqLiteOpenHelper.getWritableDatabase(), item_name_in, price_in, null, null, null, null);
        }
        return ErrorLogic.returnJson(-1, TakeOrderManager.I().getErrorMessage(), null);
    }

    /**
     * pos_type goes through String.valueOf. A null pos_type therefore reaches CanTakeOrder as the
     * text "null", not as null.
     */
    public JSONObject CreateOrderItem(Context context, DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper,Long order_item, Long pos_type, Long item_type, Long sale_type) throws JSONException {
        // For example, a pos_type of 2 becomes the text "2" for the check, while the Long 2 itself
        // goes to the logic call.
        if (TakeOrderManager.I().CanTakeOrder(context, sqLiteOpenHelper, db_t_order_item.getoutlet_id(), db_t_order_item.getorder_id(), String.valueOf(pos_type), false)) {
            return T_Order_itemLogic.CreateOrderItem(db_t_order_item, sqLiteOpenHelper.getWritableDatabase(), null, null, order_item, pos_type, item_type, sale_type);
        }
        return ErrorLogic.returnJson(-1, TakeOrderManager.I().getErrorMessage(), null);
    }

    public JSONObject DeleteOrderItem(DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_itemLogic.DeleteOrderItem(db_t_order_item, sqLiteOpenHelper.getWritableDatabase());
    }

    public JSONObject GetInfoByStatus(DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_itemLogic.GetInfoByStatus(db_t_order_item, sqLiteOpenHelper.getWritableDatabase());
    }

    /**
     * userId and reason are passed unchanged to the logic layer alongside the item row.
     */
    public JSONObject VoidOrderItem(DB_T_ORDER_ITEM db_t_order_item, String userId, String reason, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_itemLogic.VoidOrderItem(db_t_order_item,userId,reason,sqLiteOpenHelper.getWritableDatabase());
    }

    /**
     * Opens the readable database and queries by outlet and order id strings.
     */
    public JSONObject GetOrderItemForSync(String outlet_id, String order_id, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_itemLogic.GetOrderItemForSync(outlet_id,order_id,sqLiteOpenHelper.getReadableDatabase());
    }

    public JSONObject Restore_T_Order_Item(DB_T_ORDER_ITEM db_t_order_item, SQLiteOpenHelper sqLiteOpenHelper) {
        return T_Order_itemLogic.Restore_T_Order_Item(db_t_order_item,sqLiteOpenHelper.getWritableDatabase());
    }
}

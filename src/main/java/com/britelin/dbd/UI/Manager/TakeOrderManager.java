/*
 * Handles the order screens' work on the local SQLite order data: adding a booking-service item to
 * a bill, saving a bill's customer address, and the yes/no checks run before selling, paying,
 * closing a bill, voiding items or taking stock. AddItemOS and SaveOrderAddr write through the
 * order, item and address managers, then always end with a bill recalculation, whose JSON result
 * they pass back. The Can* and CheckStock checks read the bill, its items, its address or stock
 * replies, show a Toast or dialog when asked, and leave the reason in errMsg for getErrorMessage.
 * Every result object carries an ERRORCODE, and only ErrorCode.SUCCESS (or a stock code of exactly
 * 1) counts as a pass. UpsyncOrder runs an internet check in the background and, on success,
 * schedules a one-time alarm.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.OrderMode;
import com.britelin.dbd.BussinessLogic.T_Order.T_OrderAddrLogic;
import com.britelin.dbd.BussinessLogic.T_Order.T_OrderLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.BackgroundService.AlarmManagerBroadcastReceiver;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.UI.Model.AddItemOSModel;
import com.britelin.dbd.UI.Model.OrderAddrModel;
import com.britelin.dbd.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, reached through I(), holds the manager objects and the last error text, so
 * every caller shares the same errMsg.
 */
public class TakeOrderManager {

    /**
     * Created on the first call to I() and kept for the life of the process.
     */
    private static TakeOrderManager INSTANCE = null;

    /**
     * Static method
     * Static singleton instance of TakeOrderManager
     */
    public static TakeOrderManager I()
    {
        // Return the instance
        if(INSTANCE == null)
            INSTANCE= new TakeOrderManager();

        return INSTANCE;
    }

    /**
     * Set by the check methods and by AddItemOS on a reference-document conflict. CanTakeOrder,
     * CanAddPayment and CanCloseBill clear it at the start, so it holds only the reason for the
     * most recent refusal or failure.
     */
    private String errMsg = "";

    public String getErrorMessage() { return errMsg; }

    /**
     * Gives bill creation and the bill and item lookups that AddItemOS and the checks rely on.
     */
    private T_OrderManager                  oderMng  = new T_OrderManager();
    private T_Order_itemManager             itemMng  = new T_Order_itemManager();
    /**
     * Recomputes a bill's totals after AddItemOS or SaveOrderAddr changes it. Its JSON result is
     * what those methods return on success.
     */
    private RecalculationManager            recalcMng  = new RecalculationManager();
    /**
     * Gives the one-time timer that UpsyncOrder starts. UpsyncOrder rebuilds it if it is null.
     */
    private AlarmManagerBroadcastReceiver   almMng = new AlarmManagerBroadcastReceiver();

    /**
     * Adds one item to a booking-service bill and returns the recalculated bill JSON, or an error
     * JSON. The ten fields checked first must all be non-null, or nothing is touched. When
     * src.order_id is null, a new bill is created and its id is written back into src, so the
     * caller's model then points at that bill.
     */
    public JSONObject AddItemOS(Context context, SQLiteOpenHelper sqlHelper, AddItemOSModel src) {
        if ( src.user_id != null && src.outlet_id != null && src.outlet_item_id != null && src.item_id != null && src.qty != null && src.price != null &&
                src.os_shop_id != null && src.os_shop_name != null && src.ws_id != null && src.ref_doc_id != null) {
            try {
                // cDateTime is taken from cal before the delivery-date step moves cal forward by
                // some days. The bill time passed to the document-number generator therefore stays
                // the current moment.
                Calendar cal = Calendar.getInstance();
                Date cDateTime = cal.getTime();
                String order_ref_doc_no = null;
                String outlet_id = String.valueOf(src.outlet_id);
                String user_id   = String.valueOf(src.user_id);

                // Every item added here goes on a booking-service bill, both when a new bill is
                // created and when the item is written.
                Long order_mode = Long.valueOf(OrderMode.ORDER_BOOKING_SERVICE);
                // guest_chk_no and order_ref_doc_no are filled from the bill in both branches
                // below and feed the document number and the reference-document check.
                Long guest_chk_no = Long.valueOf(0);

                if (src.order_id == null) {
                    // A new bill is opened for this user and outlet in booking-service mode. The
                    // bill JSON in DATA.Order gives the new order_id, guest_chk_no and any
                    // ref_doc_no already on it.
                    JSONObject json = oderMng.CreateBill(user_id, outlet_id, order_mode.toString(), sqlHelper);
                    if (json.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        src.order_id = json.getJSONObject("DATA").getJSONObject("Order").getLong("order_id");
                        JSONObject objOrder = json.getJSONObject("DATA").getJSONObject("Order");
                        guest_chk_no = objOrder.getLong("guest_chk_no");
                        if (objOrder.has("ref_doc_no") && !objOrder.isNull("ref_doc_no") && objOrder.getString("ref_doc_no").length() > 0)
                            order_ref_doc_no = objOrder.getString("ref_doc_no");
                    } else {
                        // A failed bill creation stops here with code -1 and the manager's own
                        // message after the class name.
                        return ErrorLogic.returnJson(-1, getClass().getName() + " -> " + json.getString("ERRORMESSAGE"), null);
                    }
                } else {
                    // With an existing bill, its current guest check number and reference document
                    // are read from the stored bill.
                    JSONObject obj = oderMng.GetOrderData(outlet_id, String.valueOf(src.order_id), sqlHelper);
                    JSONObject objOrder = obj.getJSONObject("DATA").getJSONObject("Order");
                    guest_chk_no = objOrder.getLong("guest_chk_no");
                    if (objOrder.has("ref_doc_no") && !objOrder.isNull("ref_doc_no") && objOrder.getString("ref_doc_no").length() > 0)
                        order_ref_doc_no = objOrder.getString("ref_doc_no");
                }

                //UPDATE REF_DOC
                if (src.order_ref_doc_no != null && src.order_ref_doc_no.trim().length() > 0) {
                    // The caller's reference document is accepted only when the bill has none yet
                    // or already has the same number. For example, a bill holding "A1" accepts
                    // "A1" again but refuses "B2" with code -6.
                    if (order_ref_doc_no == null || order_ref_doc_no.length() == 0 || order_ref_doc_no.equals(src.order_ref_doc_no)) {
                        Date order_ref_doc_date = null;
                        if (src.order_ref_doc_date != null && src.order_ref_doc_date.trim().length() > 0) {
                            // A blank or missing date leaves the stored reference date null.
                            // Otherwise the trimmed text goes through the UTC date-time converter.
                            order_ref_doc_date = Utility.ConvertDateTimeUTC(src.order_ref_doc_date.trim());
                        }

                        JSONObject json = T_OrderLogic.UpdateRefDoc(outlet_id
                                , String.valueOf(src.order_id)
                                , (src.order_ref_doc_id == null ? null : String.valueOf(src.order_ref_doc_id))
                                , (src.order_ref_doc_no == null ? null : String.valueOf(src.order_ref_doc_no))
                                , order_ref_doc_date
                                , sqlHelper.getWritableDatabase());
                        // A failed reference update is only shown as a Toast (when a context
                        // exists). The item is still added.
                        if (json.getInt("ERRORCODE") != ErrorCode.SUCCESS && context != null) {
                            Toast.makeText(context, getClass().getName() + " -> " + json.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A different reference document already on the bill blocks the add. This
                        // text is kept in errMsg for getErrorMessage.
                        errMsg = "ระบบไม่อนุญาตให้ทำบิลสินค้าสั่งจอง online catalog ร่วมกับบิลการจองอื่น, กรุณาปิดบิลก่อนทำรายการนี้อีกครั้ง";
                        return ErrorLogic.returnJson(-6, errMsg, null);
                    }
                }

                // The item row takes every value as text. Optional fields (cost, delivery days,
                // reference document fields) stay null rather than becoming the string "null".
                String order_id         = String.valueOf(src.order_id);
                String outlet_item_id = String.valueOf(src.outlet_item_id);
                String item_id        = String.valueOf(src.item_id);
                String item_qty         = String.valueOf(src.qty);
                String item_cost       = (src.cost == null ? null : String.valueOf(src.cost));
                String item_price       = String.valueOf(src.price);

                // The total cost and total price fields get the same values as the unit cost and
                // unit price. They are not multiplied by qty here.
                String total_item_cost  = (src.cost == null ? null : String.valueOf(src.cost));
                String total_item_price = String.valueOf(src.price);
                String item_shop_id     = String.valueOf(src.os_shop_id);
                String item_shop_name   = src.os_shop_name;
                String item_date_start  = (src.os_dv_sday == null ? null : String.valueOf(src.os_dv_sday));
                String item_date_end    = (src.os_dv_eday == null ? null : String.valueOf(src.os_dv_eday));
                String item_ref_doc_id  = (src.ref_doc_id == null ? null : String.valueOf(src.ref_doc_id));
                String item_ref_doc_no  = (src.ref_doc_no == null ? null : String.valueOf(src.ref_doc_no));
                String item_ref_doc_type= (src.ref_doc_type == null ? null : String.valueOf(src.ref_doc_type));
                String item_ref_book_no = (src.ref_book_no == null ? null : String.valueOf(src.ref_book_no));

                String item_delivery_date = null;
                // The delivery date is today plus os_dv_eday days, or plus os_dv_sday days when
                // there is no end day, formatted as dd/MM/yyyy. For example, os_dv_eday 5 on 10/03
                // gives "15/03/yyyy" of that year. With neither set, it stays null.
                if (src.os_dv_eday != null) {
                    cal.add(Calendar.DAY_OF_MONTH, src.os_dv_eday.intValue());
                    Date dueDate = new Date(cal.getTimeInMillis());
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    item_delivery_date = formatter.format(dueDate);
                } else if (src.os_dv_sday != null) {
                    cal.add(Calendar.DAY_OF_MONTH, src.os_dv_sday.intValue());
                    Date dueDate = new Date(cal.getTimeInMillis());
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    item_delivery_date = formatter.format(dueDate);
                }

                String WorkstationID = String.valueOf(src.ws_id);
                // Builds the item's running document number from the outlet, order mode,
                // workstation, bill time and guest check number.
                String item_ref_doc_no_tmp = RunDocManager.GenSVDocNo(context, sqlHelper, outlet_id, String.valueOf(order_mode), WorkstationID, cDateTime, guest_chk_no);
                // A null or blank number falls back to the current time in milliseconds as text,
                // so the item never gets an empty document number.
                if (item_ref_doc_no_tmp == null || item_ref_doc_no_tmp.trim().length() == 0 ) {
                    item_ref_doc_no_tmp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                }

                DB_T_ORDER_ITEM dbi = new DB_T_ORDER_ITEM(outlet_id, order_id, outlet_item_id, item_id, src.item_name, item_qty, item_cost, item_price,
                        total_item_cost, total_item_price, item_shop_id, item_shop_name, item_ref_doc_no_tmp, item_date_start, item_date_end,
                        item_delivery_date, item_ref_doc_id, item_ref_doc_no, item_ref_doc_type, item_ref_book_no, WorkstationID, user_id);

                // A failed item insert returns the manager's JSON unchanged, and the bill is not
                // recalculated.
                JSONObject json = itemMng.CreateOrderItem(context, dbi, sqlHelper, Long.valueOf(0), order_mode, Long.valueOf(10), Long.valueOf(1));
                if (json.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    // On success, a short Toast shows the item name and whole-number quantity.
                    if (context != null)
                        Toast.makeText(context, "เพิ่มรายการแล้ว, " + src.item_name + ", จำนวน: " + src.qty.intValue() + " ชิ้น", Toast.LENGTH_SHORT).show();
                } else {
                    return json;
                }

                // The bill totals are recomputed for this outlet, order and user after the new
                // item. That result becomes the method's return value.
                DB_T_ORDER model = new DB_T_ORDER(outlet_id, order_id, src.user_id.longValue());
                json = recalcMng.Recalculation(model, user_id, sqlHelper);
                return json ;

            } catch (Exception e) {
                // Any exception, including JSON keys missing from the manager replies, ends here
                // as code -1 with the class name and exception message. Writes made before the
                // failure are not undone here.
                e.printStackTrace();
                if (context != null)
                    Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();

                return ErrorLogic.returnJson(-1, getClass().getName() + " -> " + e.getMessage(), null);
            }
        } else {
            return ErrorLogic.returnJson(-1, "ส่ง parameter ไม่ครบ", null);
        }

    }

    /**
     * Saves the customer and delivery address for a bill, then recalculates the bill and returns
     * that result. The user, outlet and order ids are required, or code -1 comes back and nothing
     * is written.
     */
    public JSONObject SaveOrderAddr(Context context, SQLiteOpenHelper sqlOsmHelper, OrderAddrModel orderAddr) {
        if (orderAddr.user_id != null && orderAddr.outlet_id != null && orderAddr.order_id != null) {
            SQLiteDatabase sqlWh = null;
            try {
                sqlWh = sqlOsmHelper.getWritableDatabase();
                // The address save runs in its own transaction. Only a save that returns normally
                // is marked successful, so a thrown exception leaves it to be rolled back in
                // finally.
                sqlWh.beginTransaction();

                T_OrderAddrLogic.SaveOrderAddr(orderAddr, sqlWh);

                if (sqlWh != null)
                    sqlWh.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
                if (context != null)
                    Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();

                return ErrorLogic.returnJson(-1, getClass().getName() + " -> " + e.getMessage(), null);
            } finally {
                if (sqlWh != null) {
                    // endTransaction commits or rolls back, depending on the mark above, and the
                    // database is then closed, on both the success and the failure path.
                    sqlWh.endTransaction();
                    sqlWh.close();
                }
            }

            // Recalculation runs after the address transaction has already ended. A failure here
            // returns -1, but the saved address stays.
            try {
                DB_T_ORDER model = new DB_T_ORDER(orderAddr.outlet_id.toString(), orderAddr.order_id.toString(), orderAddr.user_id.longValue());
                return recalcMng.Recalculation(model, orderAddr.user_id.toString(), sqlOsmHelper);

            } catch (Exception e) {
                e.printStackTrace();
                if (context != null)
                    Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();

                return ErrorLogic.returnJson(-1, getClass().getName() + " -> " + e.getMessage(), null);
            }

        } else {
            return ErrorLogic.returnJson(-1, "ส่ง parameter ไม่ครบ", null);
        }
    }

    /**
     * Tells whether an item of newOrderMode may go on the given bill. A blank orderID means no
     * bill yet, so there is nothing to conflict with and the answer is true. Mode "1" is refused
     * on a mode-3 bill, and mode "3" is refused on any other bill. Every other mode is allowed. A
     * failed lookup or any exception gives false, with errMsg set.
     */
    public boolean CanTakeOrder(Context context, SQLiteOpenHelper sqlOsmHelper, String outletID, String orderID, String newOrderMode, boolean showAlert) {
        // Cleared first, so an allowed result leaves errMsg empty.
        errMsg = "";

        // Comes before the mode check, so a blank order id returns true even when newOrderMode is
        // null.
        if (orderID == null || orderID.trim().length() == 0) return true;

        if (newOrderMode == null) {
            errMsg = "ส่ง parameter ไม่ครบ";
            if (showAlert && context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

            return false;
        }

        try {
            JSONObject json = oderMng.GetOrderData(outletID, orderID, sqlOsmHelper);
            if (json.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONObject objOrder = json.getJSONObject("DATA").getJSONObject("Order");
                // Compares the wanted mode, as a string, with the stored numeric order_mode of the
                // bill.
                switch (newOrderMode) {
                    case "1":
                        if (objOrder.getLong("order_mode") == OrderMode.ORDER_BOOKING_SERVICE) {
                            errMsg = "ระบบไม่อนุญาตให้ทำรายการขายสินค้า ร่วมกับบิลสินค้าสั่งจอง online catalog";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }
                        break;
                    case "3":
                        if (objOrder.getLong("order_mode") != OrderMode.ORDER_BOOKING_SERVICE) {
                            errMsg = "ระบบไม่อนุญาตให้ทำรายการสินค้าสั่งจอง online catalog ร่วมกับรายการประเภทอื่น, กรุณาปิดบิลก่อนทำรายการนี้อีกครั้ง";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }
                        break;
                    default:
                        break;
                }

                return true;

            } else {
                // A failed bill lookup refuses and passes the lookup's message on as errMsg.
                errMsg = json.getString("ERRORMESSAGE");
                if (showAlert && context != null)
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (showAlert && context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

            return false;
        }
    }

    /**
     * Decides whether payment may be added to a bill. Bills not in booking-service mode always
     * pass once the lookup succeeds. A booking-service bill needs a saved address with first name,
     * last name, mobile and first address line, all non-blank.
     */
    public boolean CanAddPayment(Context context, SQLiteOpenHelper sqlOsmHelper, String outletID, String orderID, boolean showAlert) {
        errMsg = "";

        // Unlike CanTakeOrder, there is no blank-orderID shortcut. The bill must be found, or the
        // answer is false.
        try {
            JSONObject json = oderMng.GetOrderData(outletID, orderID, sqlOsmHelper);
            if (json.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONObject objOrder = json.getJSONObject("DATA").getJSONObject("Order");
                if (objOrder.getLong("order_mode") == OrderMode.ORDER_BOOKING_SERVICE) {
                    JSONObject jsonAddr = T_OrderAddrLogic.GetOrderAddrData(outletID, orderID, sqlOsmHelper.getReadableDatabase());
                    if (jsonAddr.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        JSONObject objAddr = jsonAddr.getJSONObject("DATA").getJSONObject("OrderAddr");
                        // The four fields are checked in this order, and the first null or
                        // whitespace-only one decides the message. For example, a missing last
                        // name with a missing mobile reports only the last name.
                        if (objAddr.isNull("cust_fname") || objAddr.getString("cust_fname").trim().length() == 0) {
                            errMsg = "กรุณากรอกข้อมูลชื่อผู้สั่งจอง ก่อนการชำระเงิน";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }
                        if (objAddr.isNull("cust_lname") || objAddr.getString("cust_lname").trim().length() == 0) {
                            errMsg = "กรุณากรอกข้อมูลนามสกุลผู้สั่งจอง ก่อนการชำระเงิน";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }
                        if (objAddr.isNull("cust_mobile") || objAddr.getString("cust_mobile").trim().length() == 0) {
                            errMsg = "กรุณากรอกข้อมูลหมายเลขโทรศัพท์ผู้สั่งจอง ก่อนการชำระเงิน";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }
                        if (objAddr.isNull("recv_addr1") || objAddr.getString("recv_addr1").trim().length() == 0) {
                            errMsg = "กรุณากรอกข้อมูลที่อยู่จัดส่งสินค้า ก่อนการชำระเงิน";
                            if (showAlert && context != null)
                                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                            return false;
                        }

                    } else {
                        // A booking bill with no address record (or a failed address lookup) is
                        // refused with a general request to fill in the customer and delivery
                        // details.
                        errMsg = "กรุณากรอกข้อมูลผู้สั่งและที่อยู่จัดส่ง ก่อนการชำระเงิน";
                        if (showAlert && context != null)
                            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                        return false;
                    }
                }

                return true;

            } else {
                // A failed bill lookup refuses, and the lookup's message is reused as errMsg.
                errMsg = json.getString("ERRORMESSAGE");
                if (showAlert && context != null)
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (showAlert && context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

            return false;
        }
    }

    /**
     * Decides whether a bill may be closed. Closing follows the same address rules as
     * CanAddPayment, with messages that refer to closing the bill, and only for booking-service
     * bills that hold at least one item.
     */
    public boolean CanCloseBill(Context context, SQLiteOpenHelper sqlOsmHelper, String outletID, String orderID, boolean showAlert) {
        errMsg = "";

        try {
            JSONObject json = oderMng.GetOrderData(outletID, orderID, sqlOsmHelper);
            if (json.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONObject objOrder = json.getJSONObject("DATA").getJSONObject("Order");
                if (objOrder.getLong("order_mode") == OrderMode.ORDER_BOOKING_SERVICE) {
                    JSONObject json2 = oderMng.GetOrderItem(outletID, orderID, sqlOsmHelper);
                    if (json2.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        // A booking bill with an empty item list skips the address checks and may
                        // be closed.
                        if (json2.getJSONObject("DATA").getJSONArray("Item").length() > 0) {
                            JSONObject jsonAddr = T_OrderAddrLogic.GetOrderAddrData(outletID, orderID, sqlOsmHelper.getReadableDatabase());
                            if (jsonAddr.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                JSONObject objAddr = jsonAddr.getJSONObject("DATA").getJSONObject("OrderAddr");
                                // Same four fields in the same order as CanAddPayment. The first
                                // blank one stops the close.
                                if (objAddr.isNull("cust_fname") || objAddr.getString("cust_fname").trim().length() == 0) {
                                    errMsg = "กรุณากรอกข้อมูลชื่อผู้สั่งจอง ก่อนปิดบิล";
                                    if (showAlert && context != null)
                                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                                    return false;
                                }
                                if (objAddr.isNull("cust_lname") || objAddr.getString("cust_lname").trim().length() == 0) {
                                    errMsg = "กรุณากรอกข้อมูลนามสกุลผู้สั่งจอง ก่อนปิดบิล";
                                    if (showAlert && context != null)
                                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                                    return false;
                                }
                                if (objAddr.isNull("cust_mobile") || objAddr.getString("cust_mobile").trim().length() == 0) {
                                    errMsg = "กรุณากรอกข้อมูลหมายเลขโทรศัพท์ผู้สั่งจอง ก่อนปิดบิล";
                                    if (showAlert && context != null)
                                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                                    return false;
                                }
                                if (objAddr.isNull("recv_addr1") || objAddr.getString("recv_addr1").trim().length() == 0) {
                                    errMsg = "กรุณากรอกข้อมูลที่อยู่จัดส่งสินค้า ก่อนปิดบิล";
                                    if (showAlert && context != null)
                                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                                    return false;
                                }

                            } else {
                                errMsg = "กรุณากรอกข้อมูลผู้สั่งและที่อยู่จัดส่ง ก่อนปิดบิล";
                                if (showAlert && context != null)
                                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                                return false;
                            }

                        }

                    }

                }

                // Reached by every non-booking bill and by every booking bill that passed, or
                // skipped, the address checks.
                return true;

            } else {
                errMsg = json.getString("ERRORMESSAGE");
                if (showAlert && context != null)
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (showAlert && context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

            return false;
        }
    }

    /**
     * Scans the given item rows and refuses as soon as one has os_settle equal to "1", showing a
     * dialog. A missing or null os_settle counts as not settled, and an empty array gives true.
     */
    public boolean CanVoidItem(Context context, Activity activity, JSONArray arrData) {
        try {
            DialogPopup alert = new DialogPopup(context, activity);
            for (int i = 0; i < arrData.length(); i++) {
                JSONObject item_order = arrData.getJSONObject(i);
                // The comparison is on the string form, so a value that is not "1" (for example
                // "0" or "") lets the row pass.
                if (item_order.has("os_settle") && !item_order.isNull("os_settle") && "1".equals(item_order.getString("os_settle"))) {
                    alert.Alert("แจ้งเตือน", "ไม่อนุญาตให้ยกเลิกรายการ/บิล ที่ชำระเงินให้กับผู้ขายแล้ว");
                    return false;
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Stock check by outlet item and item id. True only when the shared private check returns exactly
     * 1. Any exception gives false.
     */
    public boolean CheckStock(Context context, Activity activity, SQLHelper servHlp, CenterParam objParam, String outlet_item_id, String item_id, double item_qty, String item_name) {
        // Starts at -1, so a failed stock lookup or an exception leaves the answer false.
        int intReturn = -1;
        M_Item_WhManager mng   = new M_Item_WhManager();
        JSONObject        jResponse = null;

        DialogPopup alert = new DialogPopup(context, activity);
        try {
            // The stock reply for this outlet item and quantity goes straight to the shared
            // interpreter below, which shows any dialog.
            jResponse = mng.checkStockByID(outlet_item_id, item_id, item_qty, servHlp);
            Log.d("jResponse", "" + jResponse);
            intReturn = CheckStock(context, activity, jResponse, item_name);

        } catch (Exception e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

        }

        return intReturn == 1;
    }

    /**
     * Checks stock for the first row of a lookup reply (DATA.ARRAY[0]). Only a row that carries a
     * chk_qty key is checked again by its barcode and quantity. A row without it passes at once.
     */
    public boolean CheckStock(Context context, Activity activity, SQLHelper sqlHelper, double item_qty, JSONObject jResponse) {
        int intReturn = -1;
        M_Item_WhManager mng = new M_Item_WhManager();

        try {
            // An empty ARRAY makes get(0) throw a JSONException. It is caught below and the result
            // is false.
            JSONObject item = (JSONObject) jResponse.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
            if (item.has("chk_qty")) {
                JSONObject jResponse0 = mng.checkStock(item.getString("barcode"), item_qty, sqlHelper);
                Log.d("jResponse", "" + jResponse0);
                // The row's own item_name is used in the dialog, not a caller-supplied name.
                intReturn = CheckStock(context, activity, jResponse0, item.getString("item_name"));
            } else {
                intReturn = 1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

        }

        return intReturn == 1;
    }

    /**
     * Turns a stock reply into a code that the public overloads compare with 1. An ERRORCODE of 1
     * or more is returned as is (so 2 is returned as 2 and fails). Low stock (-10) is warned about
     * but returned as 1. Short stock (-6), and any other code below 1, is returned as its code
     * after a dialog.
     */
    private int CheckStock(Context context, Activity activity, JSONObject jResponse, String item_name) {
        int intReturn = -1;

        try {
            DialogPopup alert = new DialogPopup(context, activity);
            // Codes of 0 and below all take this branch. For example, 0 gets the generic dialog
            // with the reply's ERRORMESSAGE and is returned as 0.
            if (jResponse.getInt("ERRORCODE") < 1) {
                if (jResponse.getInt("ERRORCODE") == -10) {
                    // low stock only warns; the sale still goes on
                    intReturn = 1;
                    // The dialog shows the remaining for_sale amount from the first ITEM row, in
                    // the shared number format. A missing ITEM array ends in the catch, and the
                    // result is then the 1 already set above.
                    JSONObject item = (JSONObject) jResponse.getJSONObject("DATA").getJSONArray("ITEM").get(0);
                    if (CenterParam.DEBUG_MODE) Log.d("jfor_sale", "" + item);
                    alert.Alert("สินค้า \"" + item_name + "\" เหลือน้อย"
                            + "\nเหลือ" + "อยู่ในคลัง " + PriceFormat.setNumberFormat(item.getString("for_sale")));
                    // The listener does nothing, so closing the dialog has no effect on the
                    // result, which is already decided.
                    alert.setOnDialogListener(new DialogPopup.CallBackListener() {

                        @Override
                        public void onSuccess(int success) {}
                    });

                } else if (jResponse.getInt("ERRORCODE") == -6) {
                    // Insufficient stock keeps -6, so callers comparing with 1 refuse the sale.
                    intReturn = jResponse.getInt("ERRORCODE");
                    JSONObject item = (JSONObject) jResponse.getJSONObject("DATA").getJSONArray("ITEM").get(0);
                    if (CenterParam.DEBUG_MODE) Log.d("jfor_sale", "" + item);
                    alert.Alert("สินค้า \"" + item_name + "\" ไม่พอขาย"
                            + "\nเหลือ" + "อยู่ในคลัง " + PriceFormat.setNumberFormat(item.getString("for_sale")));
                    alert.setOnDialogListener(new DialogPopup.CallBackListener() {

                        @Override
                        public void onSuccess(int success) {}
                    });

                } else {
                    // Any other failure code is passed through, and the reply's own message is
                    // shown.
                    intReturn = jResponse.getInt("ERRORCODE");
                    alert.Alert(jResponse.getString("ERRORMESSAGE"));
                    alert.setOnDialogListener(new DialogPopup.CallBackListener() {

                        @Override
                        public void onSuccess(int success) {}
                    });
                }
            } else {
                intReturn = jResponse.getInt("ERRORCODE");
            }

        } catch (JSONException e) {
            // A JSON error leaves whatever intReturn held at that point. For a reply with no
            // ERRORCODE, that is -1.
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

        }

        return intReturn;
    }

    /**
     * Starts an internet check in the background and returns at once. True means only that the
     * check was started, and false means setting it up threw. The alarm is scheduled later, from
     * the check's callback.
     */
    public boolean UpsyncOrder(Context context, Activity activity, SQLiteOpenHelper sqlOmsHelper, String outlet_id, String order_id, boolean showAlert) {
        try {
            if (almMng == null)
                almMng = new AlarmManagerBroadcastReceiver();

            final InternetCheckTask task = new InternetCheckTask(context, activity);
            task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean ret) {
                    // Only a reachable network schedules the one-time timer. An unreachable one
                    // does nothing further.
                    if (ret) {
                        almMng.setOnetimeTimer(context);
                    }

                    // After the result, the task is cancelled and its listener cleared in either
                    // case, so a later callback from the same task does not run this code again.
                    task.cancel(false);
                    task.setOnInternetCheckListener(null);
                    System.gc();
                }
            });
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
            errMsg = getClass().getName() + " -> " + e.getMessage();
            if (showAlert && context != null)
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }
}

/*
 * Sits between callers and the order logic layer. Most methods take a SQLiteOpenHelper, open its
 * readable or writable database, pass their arguments straight to a T_OrderLogic call and return
 * that call's JSON unchanged. CreateBill first asks the work-date logic whether a sales day is
 * open, and opens or rolls over the day before creating the bill under it. CloseBill runs three
 * steps in order (BeforeCloseBill, the logic-layer close, then AfterCloseBill) and stops at the
 * first result whose ERRORCODE is not ErrorCode.SUCCESS. The slip methods read outlet, user and
 * order JSON from a CenterParam and hand those fields to SlipPrintManager.
 */
package com.britelin.dbd.Manager.SQlite;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.BussinessLogic.T_Order.T_OrderLogic;
import com.britelin.dbd.BussinessLogic.T_Work_Date.T_Work_DateLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.OrderMode;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_DATE;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.SlipPrintManager;
import com.britelin.dbd.UI.Manager.TakeOrderManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class T_OrderManager {


    /**
     * Uses the string "0" as the order mode; the four-argument form does all the work-day
     * handling.
     */
    public JSONObject CreateBill(String userId, String outletId, SQLiteOpenHelper helper) {
        return this.CreateBill(userId, outletId, "0", helper);
    }

    /**
     * Builds these error codes itself: -1 when closing the old day fails, -2 when the work-date
     * check does not succeed, -3 for any exception, and -4 when opening a day returns null.
     * Otherwise it returns whatever T_OrderLogic.CreateBill returns.
     */
    public JSONObject CreateBill(String userId, String outletId, String order_mode, SQLiteOpenHelper helper) {
        try {
            JSONObject j_TTWD = T_Work_DateLogic.CheckNewWorkdate(helper.getWritableDatabase());
            System.out.println(j_TTWD);
            // The DATA fields are read before ERRORCODE is checked, so a check result without them
            // throws and ends in the -3 result instead of -2.
            int state = j_TTWD.getJSONObject("DATA").getInt("isNewDay");
            String wd_id = Integer.toString(j_TTWD.getJSONObject("DATA").getInt("wdId"));
            String work_date = j_TTWD.getJSONObject("DATA").getString("strWorkdate");
            if (j_TTWD.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // An isNewDay of 0 means the current work day is still open, so the bill is
                // created under the work date and id just read.
                if (state == 0) {
                    return T_OrderLogic.CreateBill(work_date, wd_id, userId, outletId, order_mode, helper.getWritableDatabase());
                } else if (state == -1) {//New Day
                    JSONObject r = new JSONObject();
                    //close last work day
                    r = T_Work_DateLogic.Close_Day_T_Work_Date(wd_id, outletId, userId, helper.getWritableDatabase());

                    // The previous day is closed with the wd_id from the check, and a new day is
                    // opened only if that close succeeds. The new row's id and date then replace
                    // the old ones. For example, if the check gives wd_id 5, day 5 is closed and
                    // the bill gets the id of the newly opened day.
                    if (r.getInt("ERRORCODE") == ErrorCode.SUCCESS) {//open new  work day
                        DB_T_WORK_DATE working_date = T_Work_DateLogic.Open_Day_T_Work_Date(userId, outletId, helper.getWritableDatabase());
                        if (working_date == null) {
                            return ErrorLogic.returnJson(-4, "เกิดข้อผิดพลาดจากการเปิดวัน", null);
                        }
                        wd_id = working_date.getWd_id();
                        return T_OrderLogic.CreateBill(working_date.getWork_date(), wd_id, userId, outletId, order_mode, helper.getWritableDatabase());
                    }
                    return ErrorLogic.returnJson(-1, "เกิดข้อผิดพลาดจากการปิดบัญชีสิ้นวัน", null);
                } else if (state == -2) {//No Work day yet
                    DB_T_WORK_DATE working_date = T_Work_DateLogic.Open_Day_T_Work_Date(userId, outletId, helper.getWritableDatabase());
                    if (working_date != null) {
                        wd_id = working_date.getWd_id();
                        return T_OrderLogic.CreateBill(working_date.getWork_date(), wd_id, userId, outletId, order_mode, helper.getWritableDatabase());
                    }
                    return ErrorLogic.returnJson(-4, "เกิดข้อผิดพลาดจากการเปิดวัน", null);

                }
                // Any other isNewDay value falls through to creating the bill under the work date
                // from the check.
                return T_OrderLogic.CreateBill(work_date, wd_id, userId, outletId, order_mode, helper.getWritableDatabase());
            }
            return ErrorLogic.returnJson(-2, "เกิดข้อผิดพลาดจากการตรวจสอบวันขายสินค้า", null);

        } catch (Exception e) {
            System.out.print("Error!!" + e.getMessage());
            return ErrorLogic.returnJson(-3, "เกิดข้อผิดพลาดจากการสร้างบิลใหม่", null);

        }


    }

    /**
     * Each step's result replaces the previous one, so the returned JSON is that of the first
     * failing step, or of AfterCloseBill when all three succeed. An exception thrown here, such as
     * a missing outlet_id or order_id, yields code -1 with the class name and message.
     */
    public JSONObject CloseBill(CenterParam centerParam, SQLiteOpenHelper helper, Context context, Activity activity) {
        JSONObject result = new JSONObject();

        try {
            result = this.BeforeCloseBill(centerParam, helper, context, activity);
            if (result.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                result = T_OrderLogic.CloseBill(centerParam.getOutletInfo().getString("outlet_id"),
                        centerParam.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                        helper.getWritableDatabase());
                if (result.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    result = this.AfterCloseBill(centerParam, helper, context, activity);
                    if (result.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        return result;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = ErrorLogic.returnJson(-1, this.getClass().getName() + " -> " + e.getMessage(), null);
            return result;
        }

        return result;
    }

    /**
     * Only booking-service orders with a non-blank ref_doc_no trigger the online checkout; every
     * other order passes with code 1. ConfirmCheckoutOnlineCatalog handles its own errors, so they
     * do not change this result and the close goes on. Only a failure reading the order JSON here
     * returns -1.
     */
    public JSONObject BeforeCloseBill(CenterParam centerParam, SQLiteOpenHelper helper, Context context, Activity activity) {
        JSONObject err = new JSONObject();
        try {
            JSONObject bill = centerParam.getOrderInfo().getJSONObject("DATA").getJSONObject("Order");

            if (bill.getLong("order_mode") == OrderMode.ORDER_BOOKING_SERVICE) {
                if (bill.has("ref_doc_no") && !bill.isNull("ref_doc_no") && bill.getString("ref_doc_no").trim().length() > 0) {
                    ConfirmCheckoutOnlineCatalog(centerParam, context, activity);
                }
            }
            return ErrorLogic.returnJson(1, "สำเร็จ", null);
        } catch (Exception e) {
            err = ErrorLogic.returnJson(-1, this.getClass().getName() + " -> " + e.getMessage(), null);
            return err;
        }

    }

    /**
     * Runs after the local close succeeds. It pushes the closed order up through
     * TakeOrderManager.UpsyncOrder with false as the last argument, then reports code 1, or -1 if
     * reading the ids or the upsync call throws.
     */
    public JSONObject AfterCloseBill(CenterParam centerParam, SQLiteOpenHelper helper, Context context, Activity activity) {
        JSONObject result = new JSONObject();

        try {
            String outlet_id = centerParam.getOutletInfo().getString("outlet_id");
            String order_id = centerParam.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id");

            TakeOrderManager.I().UpsyncOrder(context, activity, helper, outlet_id, order_id, false);
            return ErrorLogic.returnJson(1, "สำเร็จ", null);

        } catch (Exception e) {
            result = ErrorLogic.returnJson(-1, this.getClass().getName() + " -> " + e.getMessage(), null);
            return result;
        }


    }

    /**
     * Same upsync step as AfterCloseBill, except that the outlet and order ids are passed in
     * instead of being read from a CenterParam.
     */
    public JSONObject AfterComfirmPayment(String outlet_id, String order_id, SQLiteOpenHelper helper, Context context, Activity activity) {
        JSONObject result = new JSONObject();

        try {

            TakeOrderManager.I().UpsyncOrder(context, activity, helper, outlet_id, order_id, false);
            return ErrorLogic.returnJson(1, "สำเร็จ", null);

        } catch (Exception e) {
            result = ErrorLogic.returnJson(-1, this.getClass().getName() + " -> " + e.getMessage(), null);
            return result;
        }


    }


    public JSONObject VoidBill(String outletId, String orderId, SQLiteOpenHelper helper, Context context, Activity activity) {
        return T_OrderLogic.VoidBill(outletId, orderId, helper, context, activity);
    }

    public JSONObject GetBill(String outletId, SQLiteOpenHelper helper) {
        return T_OrderLogic.GetBill(outletId, helper.getReadableDatabase());
    }

    public JSONObject GetBillAndBillReOpen(String outlet_id, SQLiteOpenHelper helper) {
        return T_OrderLogic.GetBillAndBillReOpen(outlet_id, helper.getReadableDatabase());
    }

    public JSONObject ViewBillByDate(String fromDate, String toDate, String outletId, SQLiteOpenHelper helper) {
        return T_OrderLogic.ViewBillByDate(fromDate, toDate, outletId, helper.getReadableDatabase());
    }

    public JSONObject ViewBillByStatus(String outletId, String status, SQLiteOpenHelper helper) {
        return T_OrderLogic.ViewBill(outletId, status, helper.getReadableDatabase());
    }

    public JSONObject OpenOrderBill(String outletId, SQLiteOpenHelper helper) {
        return T_OrderLogic.OpenOrderBill(outletId, helper.getReadableDatabase());
    }


    public JSONObject ReOpenBill(String outletId, String orderId, SQLiteOpenHelper helper) {
        return T_OrderLogic.ReOpenBill(outletId, orderId, helper.getReadableDatabase());
    }

    public JSONObject GetOrderData(String outletId, String order_id, SQLiteOpenHelper helper) {
        return T_OrderLogic.GetOrderData(outletId, order_id, helper.getReadableDatabase());
    }

    public JSONObject GetOrderItem(String outletId, String order_id, SQLiteOpenHelper helper) {
        return T_OrderLogic.GetOrderItem(outletId, order_id, helper.getReadableDatabase());
    }

    /**
     * Builds a receipt from the current order in c and sends it to the Bluetooth slip printer,
     * stamped with the device clock as dd/MM/yyyy and HH:mm:ss. If a required field is missing
     * (outlet_name, outlet_code, f_name, guest_chk_no, Item or total), JSONException is thrown
     * before the print call, so nothing prints and the error is only logged.
     */
    public void slipPrinter(CenterParam c) {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            DateFormat dfdate = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat dftime = new SimpleDateFormat("HH:mm:ss");
            JSONArray arrPayment = null;
            String order_mode = "0";

            // Payments are looked for under DATA first, then at the top level of the order JSON.
            // If neither has order_payment, the printer gets null.
            if (c.getOrderInfo().getJSONObject("DATA").has("order_payment")) {
                arrPayment = c.getOrderInfo().getJSONObject("DATA").getJSONArray("order_payment");
            } else if (c.getOrderInfo().has("order_payment")) {
                arrPayment = c.getOrderInfo().getJSONArray("order_payment");
            }
            // order_mode stays "0" when the order has none.
            if (c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").has("order_mode")) {
                order_mode = c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_mode");
            }
            JSONObject address = null;
            // The delivery address is optional and is passed as null when OrderAddr is absent.
            if (c.getOrderInfo().has("OrderAddr"))
                address = c.getOrderInfo().getJSONObject("OrderAddr");

            Log.d("arrPayment", arrPayment + "");
            // Optional outlet fields go through checkJSONhas, so a missing mobile or tax_id prints
            // as an empty string instead of stopping the slip.
            SlipPrintManager.slipPrinter(
                    c.printerBluetoothManagerSlip
                    , ""
                    , c.getOutletInfo().getString("outlet_name")
                    , c.getOutletInfo().getString("outlet_code")
                    , "001"
                    , checkJSONhas(c.getOutletInfo(), "mobile")
                    , checkJSONhas(c.getOutletInfo(), "tax_id")
                    , ""
                    , ""
                    , String.valueOf(dfdate.format(currentTime))
                    , String.valueOf(dftime.format(currentTime))
                    , c.getUserInfo().getString("f_name")
                    , ""
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("guest_chk_no")
                    , c.getOrderInfo().getJSONObject("DATA").getJSONArray("Item")
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("total")
                    , arrPayment, order_mode,
                    address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints a signature slip with the given card number and member contact. Unlike slipPrinter,
     * it takes the outlet phone from "tel" instead of "mobile" and sends no item or payment lists.
     * A missing required field likewise stops the print and is only logged.
     */
    public void signSlipPrinter(CenterParam c, JSONObject order_mem_contact, String cardNo) {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            DateFormat dfdate = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat dftime = new SimpleDateFormat("HH:mm:ss");
            SlipPrintManager.printSignSlip(
                    c.printerBluetoothManagerSlip
                    , ""
                    , c.getOutletInfo().getString("outlet_name")
                    , c.getOutletInfo().getString("outlet_code")
                    , "001"
                    , checkJSONhas(c.getOutletInfo(), "tel")
                    , checkJSONhas(c.getOutletInfo(), "tax_id")
                    , ""
                    , ""
                    , String.valueOf(dfdate.format(currentTime))
                    , String.valueOf(dftime.format(currentTime))
                    , c.getUserInfo().getString("f_name")
                    , ""
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("guest_chk_no")
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("total")
                    , cardNo
                    , order_mem_contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refund slip: the same fields as the sign slip, with the given card number and member contact.
     */
    public void refundSlipPrinter(CenterParam c, JSONObject order_mem_contact, String cardNo) {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            DateFormat dfdate = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat dftime = new SimpleDateFormat("HH:mm:ss");
            SlipPrintManager.printRefundSlip(
                    c.printerBluetoothManagerSlip
                    , ""
                    , c.getOutletInfo().getString("outlet_name")
                    , c.getOutletInfo().getString("outlet_code")
                    , "001"
                    , checkJSONhas(c.getOutletInfo(), "tel")
                    , checkJSONhas(c.getOutletInfo(), "tax_id")
                    , ""
                    , ""
                    , String.valueOf(dfdate.format(currentTime))
                    , String.valueOf(dftime.format(currentTime))
                    , c.getUserInfo().getString("f_name")
                    , ""
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("guest_chk_no")
                    , c.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("total")
                    , cardNo
                    , order_mem_contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject GetOrderForSync(String outletId, boolean fullUp, SQLiteOpenHelper helper) {
        return T_OrderLogic.GetOrderForSync(outletId, fullUp, helper.getReadableDatabase());
    }

    public JSONObject UpdateOrderSyncStatus(String outlet_id, JSONArray orders, String sync_status, SQLiteOpenHelper helper) {
        return T_OrderLogic.UpdateOrderSyncStatus(outlet_id, orders, sync_status, helper.getWritableDatabase());
    }

    public JSONObject SearchOrder(String guestChkNo, String orderDate, String outletId, SQLiteOpenHelper helper) {
        return T_OrderLogic.SearchOrder(guestChkNo, orderDate, outletId, helper.getWritableDatabase());
    }

    /**
     * Returns the field as a string when present, and "" when the key is absent or getString
     * throws, so optional outlet fields never abort a print.
     */
    public String checkJSONhas(JSONObject pos, String field) {
        if (pos.has(field)) {
            try {
                return pos.getString(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public JSONObject UpdateStatusSync(String outletId, String orderId, String syncStatus, SQLiteOpenHelper helper) {
        return T_OrderLogic.UpdateStatusSync(outletId, orderId, syncStatus, helper.getWritableDatabase());
    }

    public JSONObject Restore_T_Order(DB_T_ORDER DB_TTO, SQLiteOpenHelper helper) {
        return T_OrderLogic.Restore_T_Order(DB_TTO, helper.getWritableDatabase());
    }

    /**
     * Unlike the other calls, revenue summing goes through an instance of T_OrderLogic rather than
     * a static method.
     */
    public JSONObject SumRevenueOrder(String outletId, String orderDate, SQLiteOpenHelper helper) {
        T_OrderLogic TTL = new T_OrderLogic();
        return TTL.SumRevenueOrder(outletId, orderDate, helper.getWritableDatabase());
    }

    /**
     * Sends the booking reference to the online service's kiosk checkout, together with outlet_id
     * read as a number and the id from CenterParam.getWSP_ID(). Here outlet_id is read as a long,
     * whereas the other methods read it as a string. Any failure is shown as a short toast when a
     * context is given and is never returned to the caller.
     */
    private void ConfirmCheckoutOnlineCatalog(CenterParam centerParam, Context context, Activity activity) {
        try {
            JSONObject bill = centerParam.getOrderInfo().getJSONObject("DATA").getJSONObject("Order");
            runService service = new runService(context, activity);
            service.setOnServiceListener(new runService.CallBackListener() {
                @Override
                public void returnVal(JSONObject j) throws JSONException {
                    if (j.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                    }
                }
            });
            try {
                String refDoc = null;
                // refDoc stays null when ref_doc_no is absent or JSON null.
                if (bill.has("ref_doc_no") && !bill.isNull("ref_doc_no"))
                    refDoc = bill.getString("ref_doc_no");
                service.checkoutBookingKiosk(centerParam.getOutletInfo().getLong("outlet_id"), CenterParam.getWSP_ID(), refDoc);
            } catch (JSONException e) {
                e.printStackTrace();
                if (context != null)
                    Toast.makeText(context, T_OrderManager.class.getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (context != null)
                Toast.makeText(context, T_OrderManager.class.getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public JSONObject updateStatusSyncOrder(int outletId, int osShopId, SQLiteOpenHelper helper) {
        return T_OrderLogic.updateStatusSyncOrder(outletId, osShopId, helper.getWritableDatabase());
    }

}

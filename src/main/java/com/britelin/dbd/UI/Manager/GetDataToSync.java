/*
 * Builds the JSON payload for syncing orders of the current outlet from the local SQLite database.
 * getData reads the outlet id from shared preferences and asks the order manager for the orders to
 * sync, passing isAll through. For each order it queries the related tables by order id, and the
 * document tables by each document's doc_id. It produces one object per order, keyed by table
 * name. Rows pass through putItem, which calls changeFormatTosync to rewrite timestamps and 0/1
 * flags in place before appending. putResult then guarantees every table key exists. A missing
 * outlet, a failed order query or any JSON error makes the whole call return null rather than a
 * partial array.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.T_OrderAddrManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_FindocManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Findoc_ChangeManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Findoc_DetailManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Findoc_FtManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Findoc_PaymentManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Item_Void_LogManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Payment_EffManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Payment_Void_LogManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Void_LogManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no mutable state beyond the index constants; each getData call creates its own managers
 * and arrays, so calls do not share data.
 */
public class GetDataToSync {
    /**
     * These indexes are only tags for changeFormatTosync. Only 0, 1, 2, 4, 8, 9 and 10 have a
     * conversion branch there. Rows tagged 3, 5, 6, 7 or 11 are appended unchanged.
     */
    private final int t_orderIndex = 0 ;
    private final int t_order_itemIndex = 1 ;
    private final int t_order_paymentIndex = 2 ;
    private final int t_order_payment_effIndex = 3 ;
    private final int t_order_findocIndex = 4 ;
    private final int t_order_findoc_changeIndex = 5 ;
    private final int t_order_findoc_detailIndex = 6 ;
    private final int t_order_findoc_paymentIndex = 7 ;
    private final int t_order_void_logIndex =8 ;
    private final int t_order_item_void_logIndex =9 ;
    private final int t_order_payment_void_logIndex =10 ;
    private final int t_order_addrIndex = 11 ;

    public GetDataToSync(){}

    /**
     * Returns null when there is no outlet id, the order query fails or returns an empty object,
     * or a JSONException is thrown. An order list with no entries gives an empty array rather than
     * null. Otherwise element i of the result describes element i of DATA.t_order.
     */
    public JSONArray getData(Context context  , SQLHelper sqlHelper , boolean isAll){
        String outletId = getOutletId(context);
        // getOutletId already turns an empty stored id into null, so this check covers both a
        // missing and an empty outlet id.
        if(outletId != null){
            JSONArray result = new JSONArray();
            // The managers are created once per call and reused for every order and every document
            // in the loop below.
            T_OrderManager t_orderManager = new T_OrderManager();
            T_Order_PaymentManager t_order_paymentManager = new T_Order_PaymentManager();
            T_Order_itemManager t_order_itemManager = new T_Order_itemManager();
            T_Order_Payment_EffManager t_order_payment_effManager = new T_Order_Payment_EffManager();
            T_Order_FindocManager t_order_findocManager = new T_Order_FindocManager();
            T_OrderAddrManager t_orderAddrManager = new T_OrderAddrManager();
            /// - Find_doc
            T_Order_Findoc_ChangeManager t_order_findoc_changeManager = new T_Order_Findoc_ChangeManager();
            T_Order_Findoc_DetailManager t_order_findoc_detailManager = new T_Order_Findoc_DetailManager();
            T_Order_Findoc_FtManager t_order_findoc_ftManager = new T_Order_Findoc_FtManager();
            T_Order_Findoc_PaymentManager t_order_findoc_paymentManager = new T_Order_Findoc_PaymentManager();
            // - Void_log
            T_Order_Void_LogManager t_order_void_logManager = new T_Order_Void_LogManager();
            T_Order_Item_Void_LogManager t_order_item_void_logManager = new T_Order_Item_Void_LogManager();
            T_Order_Payment_Void_LogManager t_order_payment_void_logManager = new T_Order_Payment_Void_LogManager();

            /// - get data order
            JSONObject orderResponse = t_orderManager.GetOrderForSync(outletId , isAll , sqlHelper);
            try {
                // length() counts keys, so this rejects a null response and an object with no keys
                // at all.
                if (orderResponse == null || orderResponse.length() <= 0) {
                    return null;
                }
                if(orderResponse.getInt("ERRORCODE") != ErrorCode.SUCCESS){
                    return  null;
                }
                // Throws if DATA or DATA.t_order is missing; the catch below then returns null for
                // the whole call.
                JSONArray orderDataArr = orderResponse.getJSONObject("DATA").getJSONArray("t_order");
                int size = orderDataArr.length();

                // Every iteration allocates fresh arrays, so rows fetched for one order never end
                // up under another order's object.
                for (int i = 0 ; i < size ; i++){
                    JSONObject newObj = new JSONObject();
                    // t_order
                    JSONArray orderList = new JSONArray();
                    // t_order_item
                    JSONArray orderItemsList = new JSONArray();
                    // t_order_payment
                    JSONArray orderItemsPaymentsList = new JSONArray();
                    // t_order_payment_eff
                    JSONArray orderPaymentsEffList = new JSONArray();
                    // t_order_findoc
                    JSONArray orderFindocList = new JSONArray();
                    JSONArray findoc_change = new JSONArray();
                    JSONArray findoc_detail = new JSONArray();
                    JSONArray findoc_ft = new JSONArray();
                    JSONArray findoc_payment = new JSONArray();
                    // t_order_addr
                    JSONArray orderAddrList = new JSONArray();
                    JSONArray void_log = new JSONArray();
                    JSONArray void_log_items = new JSONArray();
                    JSONArray void_log_payments = new JSONArray();

                    JSONObject order = orderDataArr.getJSONObject(i);
                    // A row without order_id makes getString throw, which abandons the entire
                    // payload, not just this order.
                    String orderID = order.getString("order_id");
                    // Reset per order; it stays empty when the order has no documents, and an
                    // empty id makes putFindoc skip its queries.
                    String docID = "";
                    // - - - Order - - - //
                    // t_order
                    orderList.put(changeFormatTosync( t_orderIndex , order));
                    putResult(newObj , orderList , "t_order");

                    // - - - Order Item - - - //
                    // t_order_item
                    JSONObject orderItemResponse = t_order_itemManager.GetOrderItemForSync(outletId , orderID , sqlHelper);
                    // checkData returns null when the query failed or the table key is absent. The
                    // order is still exported, and putResult later stores an empty array for this
                    // key.
                    JSONArray orderItemDataArray = checkData(orderItemResponse , "t_order_item");
                    if(orderItemDataArray != null && orderItemDataArray.length() > 0){
                        putItem(orderItemsList , orderItemDataArray , t_order_itemIndex);
                    }
                    // - - - Order Payment - - - //
                    // t_order_payment
                    JSONObject orderPaymentResponse = t_order_paymentManager.GetOrderPaymentForSync(outletId , orderID , sqlHelper);
                    JSONArray orderPaymentDataArray = checkData(orderPaymentResponse , "t_order_payment");
                    if(orderPaymentDataArray != null && orderPaymentDataArray.length() > 0){
                        putItem(orderItemsPaymentsList , orderPaymentDataArray , t_order_paymentIndex);
                    }
                    // t_order_payment_eff
                    JSONObject orderPaymentEffResponse = t_order_payment_effManager.GetOrderPaymentEffForSync(outletId , orderID , sqlHelper);
                    JSONArray orderPaymentEffDataArray = checkData(orderPaymentEffResponse , "t_order_payment_eff");
                    if(orderPaymentEffDataArray != null && orderPaymentEffDataArray.length() > 0){
                        // Payment_eff rows carry an index with no branch in changeFormatTosync, so
                        // they are appended with their values as read.
                        putItem(orderPaymentsEffList , orderPaymentEffDataArray , t_order_payment_effIndex);
                    }
                    // t_order_addr
                    JSONObject orderAddrResponse = t_orderAddrManager.GetOrderAddr(outletId , orderID , sqlHelper);
                    // The address query answers with a single object under DATA.OrderAddr, not an
                    // array. checkDataObject wraps it in a one-element array so it can go through
                    // putItem like the other tables; its index has no conversion branch.
                    JSONArray orderAddrDataArray = checkDataObject(orderAddrResponse , "OrderAddr");
                    if(orderAddrDataArray != null && orderAddrDataArray.length() > 0){
                        putItem(orderAddrList , orderAddrDataArray , t_order_addrIndex);
                    }
                    // - - - Order Find Doc - - - //
                    // t_order_findoc
                    JSONObject orderFindocResponse = t_order_findocManager.GetOrderFindocForSync(outletId,orderID,sqlHelper);
                    JSONArray orderFindocDataArray = checkData(orderFindocResponse,"t_order_findoc");
                    if(orderFindocDataArray != null && orderFindocDataArray.length() > 0){
                        // Both branches append at the current end; the list is empty only on the
                        // first pass, when i_doc is 0. Document rows are stored as read, without
                        // going through changeFormatTosync. The children of every document are
                        // pooled into the same four arrays: two documents with 3 and 2 detail rows
                        // give findoc_detail 5 rows, the first document's first.
                        for (int i_doc = 0 ; i_doc < orderFindocDataArray.length() ; i_doc ++ ) {
                            if (orderFindocList.length() > 0) {
                                int last = orderFindocList.length() - 1;
                                orderFindocList.put(last + 1, orderFindocDataArray.getJSONObject(i_doc));
                                // optString yields an empty id when doc_id is absent, and
                                // putFindoc then fetches nothing for that document.
                                docID = orderFindocDataArray.getJSONObject(i_doc).optString("doc_id", "");
                                putFindoc(sqlHelper,outletId,
                                        t_order_findoc_changeManager,
                                        t_order_findoc_detailManager,
                                        t_order_findoc_ftManager,
                                        t_order_findoc_paymentManager,
                                        findoc_change, findoc_detail, findoc_ft,
                                        findoc_payment, docID);
                            } else {
                                orderFindocList.put(i_doc, orderFindocDataArray.getJSONObject(i_doc));
                                docID = orderFindocDataArray.getJSONObject(i_doc).optString("doc_id", "");
                                putFindoc(sqlHelper,outletId,
                                        t_order_findoc_changeManager,
                                        t_order_findoc_detailManager,
                                        t_order_findoc_ftManager,
                                        t_order_findoc_paymentManager,
                                        findoc_change, findoc_detail, findoc_ft,
                                        findoc_payment, docID);
                            }
                        }
                    }

                    // - - - Order Void Log - - - //
                    // t_order_void_log
                    JSONObject orderVoidLogResponse = t_order_void_logManager.GetOrderVoidLogForSync(outletId , orderID , sqlHelper);
                    // The three void-log tables are queried by order id like the items and
                    // payments, each with its own conversion index.
                    JSONArray orderVoidLogDataArray = checkData(orderVoidLogResponse , "t_order_void_log");
                    if(orderVoidLogDataArray != null && orderVoidLogDataArray.length() > 0){
                        putItem(void_log , orderVoidLogDataArray , t_order_void_logIndex);
                    }
                    // t_order_item_void_log
                    JSONObject orderItemLogResponse = t_order_item_void_logManager.GetOrderItemVoidLogForSync(outletId , orderID , sqlHelper);
                    JSONArray orderItemLogDataArray = checkData(orderItemLogResponse , "t_order_item_void_log");
                    if(orderItemLogDataArray != null && orderItemLogDataArray.length() > 0){
                        putItem(void_log_items , orderItemLogDataArray , t_order_item_void_logIndex);
                    }
                    // t_order_payment_void_log
                    JSONObject orderPayLogResponse = t_order_payment_void_logManager.GetOrderPaymentVoidLogForSync(outletId , orderID , sqlHelper);
                    JSONArray orderPayLogDataArray = checkData(orderPayLogResponse , "t_order_payment_void_log");
                    if(orderPayLogDataArray != null && orderPayLogDataArray.length() > 0){
                        putItem(void_log_payments , orderPayLogDataArray , t_order_payment_void_logIndex);
                    }
                    // Called for all 13 table keys, so every order object carries the same set of
                    // keys even when a table has no rows.
                    putResult(newObj,orderAddrList,"t_order_addr");
                    putResult(newObj , orderItemsList , "t_order_item");
                    putResult(newObj , orderItemsPaymentsList , "t_order_payment");
                    putResult(newObj , orderPaymentsEffList , "t_order_payment_eff");
                    putResult(newObj , orderFindocList , "t_order_findoc");
                    putResult(newObj , findoc_change , "t_order_findoc_change");
                    putResult(newObj , findoc_detail , "t_order_findoc_detail");
                    putResult(newObj , findoc_ft , "t_order_findoc_ft");
                    putResult(newObj , findoc_payment , "t_order_findoc_payment");
                    putResult(newObj , void_log , "t_order_void_log");
                    putResult(newObj , void_log_items , "t_order_item_void_log");
                    putResult(newObj , void_log_payments , "t_order_payment_void_log");
                    // The index equals the loop counter, so each order object is appended in the
                    // order of the order list.
                    result.put(i , newObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("CloseService");
                return null;
            } finally {
                try {
                    if(CenterParam.DEBUG_MODE) {
                        System.out.println("result >> " + result.toString(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after the loop has finished for every order.
            return result;
        }
        return null;
    }

    /**
     * Stores an empty array in place of a null or empty one, which keeps the payload shape fixed
     * for the receiver. put replaces any value already under tableName.
     */
    private void putResult(JSONObject out , JSONArray in , String tableName) throws JSONException {
        if(in != null && in.length() > 0){
            out.put(tableName , in);
        }else{
            out.put(tableName , new JSONArray());
        }
    }

    /**
     * Appends every row of in to out in order. When out already holds 2 rows and in holds 3, they
     * land at indexes 2, 3 and 4. The same row objects are added after being changed in place, so
     * the elements of in are modified too.
     */
    private void putItem(JSONArray out , JSONArray in , int index) throws JSONException {
        for (int j = 0 ; j < in.length() ; j++){
            if (out.length() > 0) {
                int last = out.length() - 1;
                // The return value is not needed because changeFormatTosync edits the object it is
                // given and returns that same object.
                changeFormatTosync( index ,in.getJSONObject(j));
                out.put(last + 1, in.getJSONObject(j));
            } else {
                changeFormatTosync( index ,in.getJSONObject(j));
                out.put(j, in.getJSONObject(j));
            }
        }
    }

    /**
     * Turns a 0/1 flag into a JSON boolean. An absent, null or empty value is left alone, and so
     * is any other integer, such as 2. Text that is not a number makes getInt throw. That
     * exception reaches changeFormatTosync and skips the remaining conversions for that row.
     */
    private void checkBoolean(JSONObject json , String item) throws JSONException {
        if(json.has(item)){
            if(!json.isNull(item)){
                String str = json.getString(item);
                if(!str.equals("")){
                    // getInt accepts both a number and numeric text, so stored 1 and "1" both
                    // become true.
                    int s = json.getInt(item);
                    if(s == 1){
                        json.put(item , true);
                    }
                    else if(s == 0){
                        json.put(item , false);
                    }
                }
            }
        }
    }

    /**
     * Parses the value with inputFormat, the pattern it is stored in, and rewrites it as
     * yyyy-MM-dd'T'HH:mm:ss. A date-only value such as one in yyyy-MM-dd form comes out with
     * T00:00:00 appended. The literal string "null" is treated like a missing value.
     */
    private void checkTimeFormat(JSONObject json , String item , String inputFormat) throws JSONException {
        // Every exception is swallowed here. When the text does not match inputFormat,
        // stringToDate returns null and formatting that null date throws. The put is then skipped,
        // and the field keeps its original text.
        try {
            if(json.has(item)){
                if(!json.isNull(item)){
                    String str = json.getString(item);
                    if(!str.equals("")&&!str.equals("null")){
                        // With "yyyy-MM-dd HH:mm:ss" the space between date and time becomes the
                        // literal T. With "dd/MM/yyyy" the day-first date is rewritten year first,
                        // with midnight as its time.
                        json.put(item , dateToString(stringToDate(json.getString(item),inputFormat)));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private Date stringToDate(String time){
        Date date = null ;
        try{
            SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = formatInput.parse(time);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return  date ;
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern. The default time
     * zone and the English locale apply.
     */
    private Date stringToDate(String time ,String format){
        Date date = null ;
        try{
            // parse(String) only has to match from the start of the text and ignores what follows.
            // A yyyy-MM-dd pattern applied to a value that also has a time keeps the date and
            // drops the time, which comes out as T00:00:00.
            SimpleDateFormat formatInput = new SimpleDateFormat(format, Locale.ENGLISH);
            date = formatInput.parse(time);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return  date ;
    }


    /**
     * The output pattern has no zone and uses the default time zone. A void_date parsed with its
     * own zone offset is therefore written as the device's local time for that instant.
     */
    private String dateToString(Date newDate){
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(newDate);
    }

    /**
     * Dispatches on index and edits the object in place. checkTimeFormat catches its own errors,
     * so a JSONException here can only come from checkBoolean, and it ends the remaining steps of
     * that branch. Indexes without a branch return the object untouched.
     */
    private JSONObject changeFormatTosync(int index , JSONObject object){
        if( index == t_orderIndex ){
            try{
                checkTimeFormat(object , "order_date" , "yyyy-MM-dd");
                checkTimeFormat(object , "access_time" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "create_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "edit_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "open_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "close_date" , "yyyy-MM-dd HH:mm:ss");
                checkBoolean(object , "inclusive");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_itemIndex ){
            try{
                checkTimeFormat(object , "create_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "edit_date" , "yyyy-MM-dd HH:mm:ss");
                // This field is stored day first with slashes, unlike the other item timestamps.
                checkTimeFormat(object , "os_dv_date" , "dd/MM/yyyy");
                checkBoolean(object , "vat_calc");
                checkBoolean(object , "v_status");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_paymentIndex ){
            try{
                checkTimeFormat(object , "pay_time" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "settle_time" , "yyyy-MM-dd HH:mm:ss");
                checkBoolean(object , "is_settle");
                checkBoolean(object , "v_status");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_findocIndex ){
            try{
                checkTimeFormat(object , "doc_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "doc_time" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "create_date" , "yyyy-MM-dd HH:mm:ss");
                checkTimeFormat(object , "edit_date" , "yyyy-MM-dd HH:mm:ss");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_void_logIndex ){
            try{
                checkTimeFormat(object , "void_date" , "yyyy-MM-dd HH:mm:ss");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_item_void_logIndex ){
            try{
                // This pattern expects the text form of java.util.Date, with day name, month name
                // and zone, parsed with the English locale.
                checkTimeFormat(object , "void_date" , "EEE MMM dd HH:mm:ss ZZZZ yyyy");
                // Converted after void_date. A non-numeric void_by_sys therefore still leaves the
                // date rewritten.
                checkBoolean(object,"void_by_sys");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        else if( index == t_order_payment_void_logIndex ){
            try{
                checkTimeFormat(object , "void_date" , "yyyy-MM-dd HH:mm:ss");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * For one document id, queries its change, detail, ft and payment rows. It appends them to the
     * caller's arrays, which keep growing across all documents of the same order. A null or empty
     * id leaves all four arrays untouched.
     */
    private void putFindoc(SQLHelper sqlHelper,String outletID,
                           T_Order_Findoc_ChangeManager t_order_findoc_changeManager,
                           T_Order_Findoc_DetailManager t_order_findoc_detailManager,
                           T_Order_Findoc_FtManager t_order_findoc_ftManager,
                           T_Order_Findoc_PaymentManager t_order_findoc_paymentManager,
                           JSONArray findoc_change , JSONArray findoc_detail ,JSONArray findoc_ft,
                           JSONArray findoc_payment ,String docID) throws JSONException {
        JSONObject orderFindocChangeResponse =null;
        JSONArray orderFindocChangeDataArray =null;
        JSONObject orderFindocDetailResponse =null;
        JSONArray orderFindocDetailDataArray =null ;
        JSONObject orderFindocFtResponse =null;
        JSONArray orderFindocFtDataArray =null;
        JSONObject orderFindocPaymentResponse =null;
        JSONArray orderFindocPaymentDataArray =null;
        if(docID!=null) {
            if(!docID.isEmpty()) {
                // - - - findoc change - - - //
                // t_order_findoc_change
                orderFindocChangeResponse = t_order_findoc_changeManager.GetOrderFindocChangeForSync(outletID, docID, sqlHelper);
                orderFindocChangeDataArray = checkData(orderFindocChangeResponse, "t_order_findoc_change");
                if (orderFindocChangeDataArray != null && orderFindocChangeDataArray.length() > 0) {
                    putItem(findoc_change, orderFindocChangeDataArray, t_order_findoc_changeIndex);
                }
                // - - - findoc detail - - - //
                // t_order_findoc_detail
                orderFindocDetailResponse = t_order_findoc_detailManager.GetOrderFindocDetailForSync(outletID, docID, sqlHelper);
                orderFindocDetailDataArray = checkData(orderFindocDetailResponse, "t_order_findoc_detail");
                if (orderFindocDetailDataArray != null && orderFindocDetailDataArray.length() > 0) {
                    putItem(findoc_detail, orderFindocDetailDataArray, t_order_findoc_detailIndex);
                }
                // - - - findoc ft - - - //
                // t_order_findoc_ft
                orderFindocFtResponse = t_order_findoc_ftManager.GetOrderFindocFTForSync(outletID, docID, sqlHelper);
                orderFindocFtDataArray = checkData(orderFindocFtResponse, "t_order_findoc_ft");
                if (orderFindocFtDataArray != null && orderFindocFtDataArray.length() > 0) {
                    // Ft rows are tagged with the document index, so their doc_date, doc_time,
                    // create_date and edit_date fields are rewritten. Change, detail and payment
                    // rows use indexes with no branch and pass unchanged.
                    putItem(findoc_ft, orderFindocFtDataArray, t_order_findocIndex);
                }
                // t_order_findoc_payment
                orderFindocPaymentResponse = t_order_findoc_paymentManager.GetOrderFindocPaymentForSync(outletID, docID, sqlHelper);
                orderFindocPaymentDataArray = checkData(orderFindocPaymentResponse, "t_order_findoc_payment");
                if (orderFindocPaymentDataArray != null && orderFindocPaymentDataArray.length() > 0) {
                    putItem(findoc_payment, orderFindocPaymentDataArray, t_order_findoc_paymentIndex);
                }
            }
        }
    }

    /**
     * Returns the DATA.<tableName> array when ERRORCODE equals SUCCESS. Otherwise it logs the
     * whole response and returns null. A missing ERRORCODE, DATA or table key also ends in null
     * through the catch.
     */
    private JSONArray checkData(JSONObject input , String tableName){
        try{
            if(input.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                return input.getJSONObject("DATA").getJSONArray(tableName);
            }else {
                System.out.println("CheckData [ " + tableName + " ] return : " + input.toString());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as checkData, except that DATA.<tableName> must be an object, which is
     * returned inside a new one-element array.
     */
    private JSONArray checkDataObject(JSONObject input , String tableName){
        try{
            if(input.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                return new JSONArray().put(input.getJSONObject("DATA").getJSONObject(tableName));
            }else {
                System.out.println("CheckData [ " + tableName + " ] return : " + input.toString());
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads outlet_id from the private outletShared preferences file and normalises an empty
     * string to null. Callers need only a single null check.
     */
    public String getOutletId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("outletShared", Context.MODE_PRIVATE);
        String output = sharedPreferences.getString("outlet_id",null);
        if(output != null && !output.isEmpty()){
            return output;
        }else {
            return null;
        }
    }
}

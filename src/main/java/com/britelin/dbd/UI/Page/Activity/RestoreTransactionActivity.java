/*
 * Lets the user pick a start and end date, fetch the outlet's sales for that range from a remote
 * service, preview them, and copy the fetched records into the local SQLite order tables. The view
 * button checks both date fields and runs an internet check, then posts the request. The response
 * callback stores the whole response in mRestoreJSON and rebuilds two index-aligned lists that
 * feed the list adapter: one order per row, plus a payment summary derived for that row. The
 * restore button asks for confirmation, then reads the first Data element of that same stored
 * response and hands each table array it finds to its manager, one row at a time. A successful
 * view must come first, because without a stored response holding orders the restore button
 * returns at once.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ADDR;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_CHANGE;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_FT;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_FINDOC_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_VOID_LOG;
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
import com.britelin.dbd.Manager.SQlite.T_Order_Payment_Void_LogManager;
import com.britelin.dbd.Manager.SQlite.T_Order_Void_LogManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.RestoreTransactionAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state shared by the click handlers: the stored response, the two preview lists and the
 * chosen date strings. All of it is read and written on callbacks that the listeners set up in
 * onClick.
 */
public class RestoreTransactionActivity extends AppCompatActivity{
    /**
     * Popup shared by both date fields. Each date field's click replaces this popup's string
     * listener, so the picked date goes to whichever field was tapped last. The other handlers
     * create their own DialogPopup instances, so only the date pickers change this one's listener.
     */
    DialogPopup dialogPopup;
    /**
     * Created once in onCreate and passed into every manager call during a restore, so all tables
     * are written through the same helper.
     */
    private SQLHelper sqlHelper ;
    /**
     * Last response from postRestoreOrderTran, stored before its ErrorCode is checked, and null
     * until the first response arrives. The restore handler reads Data[0] from it, so a restore
     * works from the same response the preview was built from.
     */
    private JSONObject mRestoreJSON;
    private RestoreTransactionAdapter restoreAdapter;
    /**
     * One T_Order JSON object per preview row, in response order, cleared on every response. The
     * restore button treats an empty list as nothing to restore.
     */
    ArrayList<JSONObject> arrayListJSON = new ArrayList<>();
    /**
     * Payment summary per order, each holding isSettle (boolean) and Payname (display text). The
     * response loop appends exactly one entry here for each order it appends to arrayListJSON, so
     * both lists keep the same length and index i in each refers to the same order.
     */
    ArrayList<JSONObject> arrayListPay = new ArrayList<>();

    private TextView textView_restore_transaction_header ;
    private EditText editText_restore_transaction_startDate ,editText_restore_transaction_endDate;
    private TextView textView_transaction_restore_viewSellItems ;
    /**
     * Dates in dd/MM/yyyy text, set only by the calendar callbacks. The view handler converts them
     * to yyyy-MM-dd before sending. Both are null until a date has been picked.
     */
    private String strDate,endDate;
    /**
     * Application object cast to CenterParam. It supplies the outlet info whose outlet_id goes
     * into every query.
     */
    private CenterParam shareData;

    private TextView textView_transaction_restore_labalQTY
            , textView_transaction_restore_QTY
            , textView_transaction_restore_labalList;
    private ListView listview_restore_transaction_saleInfo;
    private Button button_restore_transaction_restoreSaleInfo
            , button_restore_transaction_viewSaleInfo;

    private View background_Title,background_header_listview;

    /**
     * The steps must run in this order: the layout is set before defineView looks up views,
     * defineView runs before initView and setupViewTheme use those fields, and listeners are
     * attached last, once every view and the adapter exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_transaction);

        // The cast throws ClassCastException unless the running Application object is a
        // CenterParam.
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);

        // One SQLHelper for the activity's lifetime, shared by all restore writes.
        sqlHelper = new SQLHelper(this);
        dialogPopup = new DialogPopup(this, this);

        /*------------------------
         * connect layout
         * -----------------------*/
        defineView();

        /*----------------------------------
         *   Init Value
         *----------------------------------*/
        initView();

        /*---------------------------
        * Setup View Theme
        * --------------------------*/
        setupViewTheme();

        /*---------------------------
        * On Click Listener
        * --------------------------*/
        onClick();
    }

    /**
     * Binds every view field by id and sets text sizes. Every later method assumes these fields
     * are non-null, so this must run right after setContentView and before anything else touches a
     * view.
     */
    public void defineView(){
        // A new Fonts helper per call, bound to this activity.
        Fonts fonts = new Fonts(this);
        textView_restore_transaction_header = (TextView)findViewById(R.id.textView_restore_transaction_header);
        editText_restore_transaction_startDate = (EditText)findViewById(R.id.editText_restore_transaction_startDate);
        editText_restore_transaction_endDate = (EditText)findViewById(R.id.editText_restore_transaction_endDate);
        textView_transaction_restore_viewSellItems = (TextView)findViewById(R.id.textView_transaction_restore_viewSellItems);
        textView_transaction_restore_labalQTY = (TextView)findViewById(R.id.textView_transaction_restore_labalQTY);
        textView_transaction_restore_QTY=(TextView)findViewById(R.id.textView_transaction_restore_QTY);
        textView_transaction_restore_labalList =(TextView)findViewById(R.id.textView_transaction_restore_labalList);
        listview_restore_transaction_saleInfo =(ListView)findViewById(R.id.listview_restore_transaction_saleInfo);
        button_restore_transaction_restoreSaleInfo =(Button)findViewById(R.id.button_restore_transaction_restoreSaleInfo);
        button_restore_transaction_viewSaleInfo=(Button)findViewById(R.id.button_restore_transaction_viewSaleInfo);
        background_Title = findViewById(R.id.bg_title);
        background_header_listview =findViewById(R.id.background_header_listview);

        /*---------------------------
        * Fonts Size
        * --------------------------*/
        fonts.setHeaderTextSize(textView_restore_transaction_header);
        // The header gets the header size above. Every other text view, both date fields and both
        // buttons get the dynamic size. The list view and the two background views get no size.
        fonts.setTextSizeDynamic(editText_restore_transaction_startDate);
        fonts.setTextSizeDynamic(editText_restore_transaction_endDate);
        fonts.setTextSizeDynamic(textView_transaction_restore_viewSellItems);

        fonts.setTextSizeDynamic(textView_transaction_restore_labalQTY);
        fonts.setTextSizeDynamic(textView_transaction_restore_QTY);
        fonts.setTextSizeDynamic(textView_transaction_restore_labalList);

        fonts.setTextSizeDynamic(button_restore_transaction_restoreSaleInfo);
        fonts.setTextSizeDynamic(button_restore_transaction_viewSaleInfo);
    }

    /**
     * Sets the fixed Thai labels, shows a count of 0 and attaches the adapter while both preview
     * lists are still empty.
     */
    public void initView(){
        // With focus turned off the date fields take no typed text. A tap reaches the click
        // listeners set in onClick, which open the calendar, so the text can only come from a
        // picked date.
        editText_restore_transaction_startDate.setFocusable(false);
        editText_restore_transaction_endDate.setFocusable(false);
        textView_restore_transaction_header.setText("เรียกคืนข้อมูลการขาย");
        button_restore_transaction_viewSaleInfo.setText("1. เรียกดูข้อมูล");
        button_restore_transaction_restoreSaleInfo.setText("2. เรียกคืนข้อมูล");
        textView_transaction_restore_viewSellItems.setText("แสดงรายการขาย");
        textView_transaction_restore_labalQTY.setText("จำนวน");
        // Starts at 0. The response handler replaces it with the order count of the first Data
        // element, or resets it to 0 when a response fails.
        textView_transaction_restore_QTY.setText("0");
        textView_transaction_restore_labalList.setText("รายการ");
        // The adapter gets these two list fields once. The response handler only clears and
        // refills them in place and then calls notifyDataSetChanged; it never assigns new lists to
        // the fields.
        restoreAdapter = new RestoreTransactionAdapter(this, arrayListJSON, arrayListPay);
        listview_restore_transaction_saleInfo.setAdapter(restoreAdapter);
    }


    /**
     * Gives the title bar and the list header strip the same title background from ConfigTheme.
     */
    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(background_Title);
        ConfigTheme.setBGViewTitle(background_header_listview);
    }

    /**
     * Attaches every listener: restore, view, the two date fields and the list rows. No query or
     * restore runs until the user taps.
     */
    public void onClick(){
        // Restore flow: check for a preview, ask yes or no, then write every table array found in
        // the stored response into SQLite and report success or failure in an alert.
        button_restore_transaction_restoreSaleInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when there is no preview. arrayListJSON is emptied on every
                // response and filled only on success, so this blocks a restore until a view has
                // returned at least one order.
                if(arrayListJSON == null){
                    return;
                }else{
                    if(arrayListJSON.size() == 0){
                        return;
                    }
                }

                // A fresh popup for the yes/no question. Its callback runs the restore only when
                // the id is btnOK; any other id just dismisses the popup.
                final DialogPopup dlgConfirm = new DialogPopup(RestoreTransactionActivity.this, RestoreTransactionActivity.this);
                dlgConfirm.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        if (id == R.id.btnOK) {
                            dlgConfirm.DimissChoice();

                            // Second check after confirmation, using the list view's item count as
                            // reported by its adapter. When the count is 0 the user is told to
                            // choose a range and press view first, and nothing is written.
                            if(listview_restore_transaction_saleInfo.getCount()>0) {
                                // Result alert for the outcome. Its listener is empty, so closing
                                // the alert leads to no further step.
                                final DialogPopup dlg = new DialogPopup(RestoreTransactionActivity.this, RestoreTransactionActivity.this);
                                dlg.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int id) {
                                    }
                                });

                                try {
                                    // Only the first element of Data is restored. getJSONArray or
                                    // getJSONObject throws JSONException when Data is missing,
                                    // null or empty, and that lands in the catch below.
                                    JSONObject object = mRestoreJSON.getJSONArray("Data").getJSONObject(0);

                                    // Each table is restored only when its key exists, in this
                                    // fixed order: T_Order, T_Order_Item, T_Order_Payment, the
                                    // four T_Order_Findoc groups, the three void logs, then
                                    // T_Order_Addr. has is also true for a JSON null value, and
                                    // getJSONArray then throws. Each helper writes its rows
                                    // immediately, so a JSONException in a later table comes after
                                    // earlier tables have already been passed to their managers.
                                    if (object.has("T_Order"))
                                        restoreT_Order(new T_OrderManager(), object.getJSONArray("T_Order"), sqlHelper);

                                    if (object.has("T_Order_Item"))
                                        restoreT_Order_Item(new T_Order_itemManager(), object.getJSONArray("T_Order_Item"), sqlHelper);

                                    if (object.has("T_Order_Payment"))
                                        restoreT_OrderPayment(new T_Order_PaymentManager(), object.getJSONArray("T_Order_Payment"), sqlHelper);

                                    if (object.has("T_Order_Findoc"))
                                        restoreT_Order_Findoc(new T_Order_FindocManager(), object.getJSONArray("T_Order_Findoc"), sqlHelper);

                                    if (object.has("T_Order_Findoc_Change"))
                                        restoreT_OrderFindocChange(new T_Order_Findoc_ChangeManager(), object.getJSONArray("T_Order_Findoc_Change"), sqlHelper);

                                    if (object.has("T_Order_Findoc_Detail"))
                                        restoreT_OrderFindocDetail(new T_Order_Findoc_DetailManager(), object.getJSONArray("T_Order_Findoc_Detail"), sqlHelper);

                                    if (object.has("T_Order_Findoc_Ft"))
                                        restoreT_OrderFindocFt(new T_Order_Findoc_FtManager(), object.getJSONArray("T_Order_Findoc_Ft"), sqlHelper);

                                    if (object.has("T_Order_Findoc_Payment"))
                                        restoreT_OrderFindocPayment(new T_Order_Findoc_PaymentManager(), object.getJSONArray("T_Order_Findoc_Payment"), sqlHelper);

                                    if (object.has("T_Order_Void_Log"))
                                        restoreT_OrderVoidLog(new T_Order_Void_LogManager(), object.getJSONArray("T_Order_Void_Log"), sqlHelper);

                                    if (object.has("T_Order_Item_Void_Log"))
                                        restoreT_OrderItemVoidLog(new T_Order_Item_Void_LogManager(), object.getJSONArray("T_Order_Item_Void_Log"), sqlHelper);

                                    if (object.has("T_Order_Payment_Void_Log"))
                                        restoreT_OrderPaymentVoidLog(new T_Order_Payment_Void_LogManager(), object.getJSONArray("T_Order_Payment_Void_Log"), sqlHelper);

                                    if (object.has("T_Order_Addr"))
                                        restoreT_OrderAddr(new T_OrderAddrManager(), object.getJSONArray("T_Order_Addr"), sqlHelper);

                                } catch (JSONException e) {
                                    // Every JSONException from reading Data or from a restore
                                    // helper ends here. It shows the failure alert and a toast
                                    // with the exception message, and the return skips the success
                                    // alert.
                                    e.printStackTrace();
                                    dlg.Alert("สถานะการทำงาน", "เรียกคืนข้อมูลการขายไม่สำเร็จ");
                                    Toast.makeText(RestoreTransactionActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Reached only when every table present went through without a
                                // JSONException. A payment row skipped inside
                                // restoreT_OrderPayment for an unreadable pay_time does not
                                // prevent this success message.
                                dlg.Alert("สถานะการทำงาน", "เรียกคืนข้อมูลการขายสำเร็จ");
                            }else{
                                final DialogPopup dlg = new DialogPopup(RestoreTransactionActivity.this,RestoreTransactionActivity.this);
                                dlg.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int id){
                                    }
                                });
                                // Shown when the confirmed restore finds an empty list view. The
                                // text asks the user to choose a period and press view.
                                dlg.Alert("สถานะการทำงาน","ตรวจไม่พบข้อมูลที่ต้องการเรียกคืนข้อมูล\nกรุณาเลือกช่วงเวลาและกดเรียกดูข้อมูล");
                            }
                        } else {
                            // Any answer other than btnOK only closes the question, and nothing is
                            // written.
                            dlgConfirm.DimissChoice();
                        }
                    }
                });

                // The listener above is registered before the question is shown, so the answer is
                // routed to it when the user taps a button.
                String message = "คุณต้องการเรียกคืนข้อมูลการขาย\nใช่หรือไม่?";
                dlgConfirm.Choice( "คำถามยืนยัน",message,"ใช่","ไม่ใช่",false);
            }
        });

        // View flow: check the dates, check the connection, post the query, then rebuild the
        // preview from the response in the service callback.
        button_restore_transaction_viewSaleInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both date fields must contain text. This check reads the EditText text, but the
                // request below sends strDate and endDate, which are set only by the calendar
                // callbacks.
                if(editText_restore_transaction_startDate.getText().toString().equals("") || editText_restore_transaction_endDate.getText().toString().equals("")){
                    // This local variable shadows the dialogPopup field, so registering its empty
                    // listener leaves the date pickers' listener untouched.
                    final DialogPopup dialogPopup = new DialogPopup(RestoreTransactionActivity.this, RestoreTransactionActivity.this);
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                        }
                    });
                    dialogPopup.Alert("กรุณาเลือกช่วงวันที่ในการค้นหา");
                }else {
                // The internet check runs asynchronously. The request is built and sent only
                // inside its callback, and only when it reports a connection. With no connection
                // nothing further happens and this code shows no message.
                InternetCheckTask checkTask = new InternetCheckTask(RestoreTransactionActivity.this, RestoreTransactionActivity.this);
                checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean isInternet) {
                        if (isInternet) {
                            // The service listener is set before postRestoreOrderTran is called,
                            // so the response is handled by the callback below.
                            final runService service = new runService(RestoreTransactionActivity.this, RestoreTransactionActivity.this);
                            service.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject message) throws JSONException {
                                    // The response is stored before any check, so the restore
                                    // always reads the latest response. The lists are cleared
                                    // next, which means a failed response also empties the preview
                                    // and blocks restore.
                                    mRestoreJSON = message;
                                    arrayListJSON.clear();
                                    arrayListPay.clear();
                                    // A response is used only when ErrorCode equals SUCCESS and
                                    // Data is present and not JSON null. getInt throws when
                                    // ErrorCode is missing. The callback declares JSONException,
                                    // so parse errors here leave returnVal and propagate to its
                                    // caller inside runService.
                                    if(message.getInt("ErrorCode") == ErrorCode.SUCCESS
                                            && !message.isNull("Data")) {

                                        JSONArray dataResult = message.getJSONArray("Data");

                                        // The count shown comes from the T_Order array of the
                                        // first Data element only.
                                        textView_transaction_restore_QTY.setText(String.valueOf(dataResult.getJSONObject(0).getJSONArray("T_Order").length()));

                                        // Each Data element is handled on its own: its orders are
                                        // matched only against payments from the same element.
                                        // Every element needs both a T_Order and a T_Order_Payment
                                        // array, or getJSONArray throws.
                                        for (int i = 0; i < dataResult.length(); i++) {
                                            JSONArray dataOrder = dataResult.getJSONObject(i).getJSONArray("T_Order");
                                            JSONArray dataPayment = dataResult.getJSONObject(i).getJSONArray("T_Order_Payment");
                                            // For each order, adds the order row, then derives
                                            // exactly one payment summary for it from the matching
                                            // payments.
                                            for(int j= 0; j<dataOrder.length(); j++){
                                                arrayListJSON.add(dataOrder.getJSONObject(j));

                                                //======================================Set Payment=====================================================================
                                                int ibChkSettleBank = 0;
                                                // Three counters, reset for every order: settled
                                                // EDC_GSB payments (ibChkSettleBank), cash payments
                                                // (ibChkCash) and unsettled EDC_GSB payments
                                                // (ibChkUnsettleBank).
                                                int ibChkCash = 0;
                                                int ibChkUnsettleBank = 0;
                                                // Scans every payment of this Data element and keeps
                                                // only those whose outlet_id and order_id both equal
                                                // the order's. An order with no matching payment
                                                // leaves all three counters at 0.
                                                for(int k= 0; k<dataPayment.length(); k++){
                                                    // An EDC_GSB payment counts as settled only when
                                                    // is_settle is present, not JSON null and true.
                                                    // isNull is true for both a missing and a JSON null
                                                    // is_settle, so such a payment fails both EDC_GSB
                                                    // branches and is tested only against the cash name.
                                                    if(dataOrder.getJSONObject(j).getInt("outlet_id") == dataPayment.getJSONObject(k).getInt("outlet_id")
                                                            && dataOrder.getJSONObject(j).getInt("order_id") == dataPayment.getJSONObject(k).getInt("order_id")
                                                            && dataPayment.getJSONObject(k).getString("py_type").equals(PaymentType.EDC_GSB)
                                                            && !dataPayment.getJSONObject(k).isNull("is_settle")
                                                            && dataPayment.getJSONObject(k).getBoolean("is_settle")){
                                                        ibChkSettleBank++;
                                                    }else if(dataOrder.getJSONObject(j).getInt("outlet_id") == dataPayment.getJSONObject(k).getInt("outlet_id")
                                                            && dataOrder.getJSONObject(j).getInt("order_id") == dataPayment.getJSONObject(k).getInt("order_id")
                                                            && dataPayment.getJSONObject(k).getString("py_type").equals(PaymentType.EDC_GSB)
                                                            && !dataPayment.getJSONObject(k).isNull("is_settle")
                                                            && !dataPayment.getJSONObject(k).getBoolean("is_settle")){
                                                        // Same match, but is_settle present and false.
                                                        ibChkUnsettleBank++;
                                                    }else if(dataOrder.getJSONObject(j).getInt("outlet_id") == dataPayment.getJSONObject(k).getInt("outlet_id")
                                                            && dataOrder.getJSONObject(j).getInt("order_id") == dataPayment.getJSONObject(k).getInt("order_id")
                                                            && dataPayment.getJSONObject(k).getString("py_name").equals("เงินสด")) {
                                                        // Cash is recognised by py_name equal to the Thai
                                                        // cash label, not by py_type. The branches are
                                                        // exclusive, so each payment adds to at most one
                                                        // counter.
                                                        ibChkCash++;
                                                    }
                                                }

                                                // Turns the three counts into one summary. Any
                                                // settled card payment makes isSettle true. For
                                                // example, settled 1 and cash 2 gives both labels.
                                                // Settled 1, unsettled 1 and cash 0 gives the card
                                                // label with isSettle true, because a settled
                                                // payment outranks unsettled ones.
                                                if(ibChkSettleBank > 0 && ibChkCash > 0){
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",true)
                                                            .put("Payname","เงินสด,บัตรเครดิต")
                                                    );
                                                }else if(ibChkSettleBank > 0 && ibChkCash == 0){
                                                    // At least one settled card payment and no cash,
                                                    // regardless of how many unsettled card payments
                                                    // there are.
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",true)
                                                            .put("Payname","บัตรเครดิต")
                                                    );
                                                }else if(ibChkUnsettleBank > 0 && ibChkCash == 0){
                                                    // Reached with no settled payment, at least one
                                                    // unsettled card payment and no cash. Shown as card,
                                                    // not settled.
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",false)
                                                            .put("Payname","บัตรเครดิต")
                                                    );
                                                }else if(ibChkCash > 0 && ibChkSettleBank == 0 && ibChkUnsettleBank == 0){
                                                    // Cash only, with no card payment of either kind.
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",false)
                                                            .put("Payname","เงินสด")
                                                    );
                                                }else if(ibChkCash == 0 && ibChkSettleBank == 0 && ibChkUnsettleBank == 0){
                                                    // Nothing counted gives the unpaid label. This also
                                                    // covers matched payments that fit none of the three
                                                    // tests, such as an EDC_GSB row with a null
                                                    // is_settle and a py_name other than the cash label.
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",false)
                                                            .put("Payname","(ยังไม่ชำระ)")
                                                    );
                                                }else{
                                                    // The only case left: no settled payment, at least
                                                    // one unsettled card payment and at least one cash
                                                    // payment, for example unsettled 1 and cash 1. Shown
                                                    // with both labels and isSettle false.
                                                    arrayListPay.add(new JSONObject()
                                                            .put("isSettle",false)
                                                            .put("Payname","เงินสด,บัตรเครดิต")
                                                    );
                                                }
                                            }
                                        }

                                        // Redraws the list from the refilled lists once the whole
                                        // response has been read.
                                        restoreAdapter.notifyDataSetChanged();
                                    }else{
                                        // On a failed response the lists were already cleared
                                        // above, so this shows an empty list with a count of 0.
                                        textView_transaction_restore_QTY.setText("0");
                                        restoreAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // A JSONException while reading outlet_id from shareData is only
                            // printed. The post is then not made, and the preview stays as it was.
                            try {
                                // Both dates are converted from dd/MM/yyyy to yyyy-MM-dd before
                                // sending; the other three numeric arguments are fixed at 0. For
                                // example, day 05, month 03 of a year Y entered as 05/03/Y is sent
                                // as Y-03-05.
                                service.postRestoreOrderTran(
                                        0
                                        , 0
                                        , shareData.getOutletInfo().getInt("outlet_id")
                                        , 0
                                        , dateToString(stringToDate(strDate,"dd/MM/yyyy") )
                                        , dateToString(stringToDate(endDate,"dd/MM/yyyy"))
                                );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Starts the check only after its listener is in place, so the result always
                // reaches the callback above.
                checkTask.execute();
                }
            }
        });

        // Opens the shared calendar for the start field, then points the shared popup's string
        // listener at strDate. The end field does the same for endDate, so a picked value goes to
        // the field that was tapped most recently.
        editText_restore_transaction_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.DialogCalendar("เลือกวันที่เริ่มต้น",editText_restore_transaction_startDate);
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String message) {
                        // Keeps the picked date in the text form the calendar returns, which the
                        // view handler parses as dd/MM/yyyy.
                        strDate=message;
                    }
                });
            }
        });
        // Mirror of the start-date listener. It replaces the shared popup's string listener so the
        // next picked value is stored in endDate.
        editText_restore_transaction_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.DialogCalendar("เลือกวันที่สิ้นสุด",editText_restore_transaction_endDate);
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String message) {
                        endDate=message;
                    }
                });
            }
        });

        // Row taps are received but do nothing.
        listview_restore_transaction_saleInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Parses aDate with the given pattern. On a ParseException it prints the exception and returns
     * null. SimpleDateFormat is lenient by default, so an out-of-range value rolls over instead of
     * failing: for example, day 32 of month 01 becomes day 1 of month 02.
     */
    private Date stringToDate(String aDate,String aFormat) {

        // A new formatter is created on each call, so calls share no formatter instance.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(aFormat);
        Date stringDate = null;
        try {
            stringDate = simpledateformat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringDate;

    }

    /**
     * Formats a Date as a zero-padded yyyy-MM-dd string in the device's default time zone. For
     * example, day 5 of month 3 becomes month and day 03-05 after the year.
     */
    private String dateToString(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(date);
        return currentDateandTime;
    }

    /**
     * Turns each element of the T_Order_Findoc array into a DB_T_ORDER_FINDOC and passes it with
     * sqlHelper to the manager, one call per row. Every field is a String or null: convertnull
     * maps a missing key ("") or a JSON null ("null") to null. The conditional yields exactly the
     * convertnull result.
     */
    private void restoreT_Order_Findoc(T_Order_FindocManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        // An empty array makes no manager call. A non-object element makes getJSONObject throw
        // JSONException, which goes out to the restore handler and stops this table at that row.
        for(int i=0;i<jAr1.length();i++){
            // The arguments are positional and all Strings, so their order must match the
            // DB_T_ORDER_FINDOC constructor. Swapping two lines still compiles, but the values
            // land in each other's columns.
            orderManager.Restore_T_Order_Findoc(new DB_T_ORDER_FINDOC(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("run_doc_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("run_doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("run_doc_type","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("run_doc_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("fd_type_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("fd_type_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_type","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("doc_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_no","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("doc_no",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes each T_Order_Item element as a DB_T_ORDER_ITEM through the item manager. All columns,
     * including prices, quantities, rates and dates, are passed as text or null, exactly as
     * convertnull returns them.
     */
    private void restoreT_Order_Item(T_Order_itemManager orderItemManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        // Rows are written in array order, one manager call each. An empty array writes nothing.
        for(int i=0;i<jAr1.length();i++){
            // The long list of string arguments is positional, so a new or removed column must be
            // added or removed at the same position as in the DB_T_ORDER_ITEM constructor. A shift
            // goes unnoticed by the compiler because every argument is a String.
            orderItemManager.Restore_T_Order_Item(new DB_T_ORDER_ITEM(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("g_seq","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("g_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("d_seq","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("d_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("m_seq","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("m_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_item","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("order_item","")),
                    convertnull(jAr1.getJSONObject(i).optString("pos_type","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("pos_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_type","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("item_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("sale_type","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("sale_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("isg_id","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("isg_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("ig_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("ig_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("ic_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("ic_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_type_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("it_type_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("outlet_item_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("outlet_item_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_id","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("item_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_code","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("item_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("barcode","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("barcode","")),
                    convertnull(jAr1.getJSONObject(i).optString("sn_code","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("sn_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("sn_code_last","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("sn_code_last","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("item_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name1","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("item_name1","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name2","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("item_name2","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name3","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("item_name3","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name4","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("item_name4","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name5","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("item_name5","")),
                    convertnull(jAr1.getJSONObject(i).optString("outlet_it_spec_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("outlet_it_spec_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_spec_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("it_spec_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_spec_name","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("it_spec_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_spec_grp_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("it_spec_grp_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_spec_grp_name","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("it_spec_grp_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("b_menu_type","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("b_menu_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("b_menu_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("b_menu_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("b_menu_seq","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("b_menu_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("b_price","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("b_price","")),
                    convertnull(jAr1.getJSONObject(i).optString("b_cost","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("b_cost","")),
                    convertnull(jAr1.getJSONObject(i).optString("nitem_value","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("nitem_value","")),
                    convertnull(jAr1.getJSONObject(i).optString("base_amt","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("base_amt","")),
                    convertnull(jAr1.getJSONObject(i).optString("calc_type","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("calc_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("unit_id","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("unit_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("qty","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("qty","")),
                    convertnull(jAr1.getJSONObject(i).optString("price_show","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("price_show","")),
                    convertnull(jAr1.getJSONObject(i).optString("menu_type","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("menu_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("menu_id","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("menu_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("menu_seq","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("menu_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("menu_price","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("menu_price","")),
                    convertnull(jAr1.getJSONObject(i).optString("menu_cost","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("menu_cost","")),
                    convertnull(jAr1.getJSONObject(i).optString("g_price","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("g_price","")),
                    convertnull(jAr1.getJSONObject(i).optString("l_discount","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("l_discount","")),
                    convertnull(jAr1.getJSONObject(i).optString("f_discount","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("f_discount","")),
                    convertnull(jAr1.getJSONObject(i).optString("l_service","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("l_service","")),
                    convertnull(jAr1.getJSONObject(i).optString("f_service","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("f_service","")),
                    convertnull(jAr1.getJSONObject(i).optString("l_tax","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("l_tax","")),
                    convertnull(jAr1.getJSONObject(i).optString("f_tax","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("f_tax","")),
                    convertnull(jAr1.getJSONObject(i).optString("vat_calc","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("vat_calc","")),
                    convertnull(jAr1.getJSONObject(i).optString("on_pack","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("on_pack","")),
                    convertnull(jAr1.getJSONObject(i).optString("t_rate","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("t_rate","")),
                    convertnull(jAr1.getJSONObject(i).optString("i_rate","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("i_rate","")),
                    convertnull(jAr1.getJSONObject(i).optString("e_rate","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("e_rate","")),
                    convertnull(jAr1.getJSONObject(i).optString("k_print_no","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("k_print_no","")),
                    convertnull(jAr1.getJSONObject(i).optString("g_print_no","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("g_print_no","")),
                    convertnull(jAr1.getJSONObject(i).optString("v_status","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("v_status","")),
                    convertnull(jAr1.getJSONObject(i).optString("create_by","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("create_by","")),
                    convertnull(jAr1.getJSONObject(i).optString("create_date","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("create_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("create_ws_id","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("create_ws_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("edit_by","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("edit_by","")),
                    convertnull(jAr1.getJSONObject(i).optString("edit_date","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("edit_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("edit_ws_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("edit_ws_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_shop_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("os_shop_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_shop_name","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("os_shop_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_doc_no","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("os_doc_no","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_dv_sday","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("os_dv_sday","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_dv_eday","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("os_dv_eday","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_dv_date","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("os_dv_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("ref_doc_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("ref_doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("ref_doc_no","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("ref_doc_no","")),
                    convertnull(jAr1.getJSONObject(i).optString("ref_doc_type","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("ref_doc_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("ref_book_no","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("ref_book_no","")),
                    convertnull(jAr1.getJSONObject(i).optString("os_settle","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("os_settle",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Payment rows with typed values instead of plain text: ids and codes as Long,
     * amounts as Double, v_status as Boolean, pay_time as Date, and names, card data and remark as
     * String or null.
     */
    private void restoreT_OrderPayment(T_Order_PaymentManager orderPaymentManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        // pay_time must match this pattern, with a literal T between date and time and a trailing
        // literal Z. One formatter is reused for the whole array.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        for(int i=0;i<jAr1.length();i++){
            // The try sits inside the loop, so a ParseException on one row skips only that row and
            // the loop continues. A JSONException still escapes to the restore handler.
            try {
                // checkLong, checkDouble and checkBoolean each return null for missing or
                // unreadable text. For example, amount "150.75" becomes 150.75, py_id "" becomes
                // null, and v_status "TRUE" becomes null because only lowercase true and false
                // match. pay_time is parsed with no empty check, so a row without pay_time ("")
                // throws ParseException and is not written.
                orderPaymentManager.Restore_T_Order_Payment(new DB_T_ORDER_PAYMENT(
                        checkLong(jAr1.getJSONObject(i).optString("outlet_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("order_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("seq","")),
                        checkLong(jAr1.getJSONObject(i).optString("g_seq","")),
                        checkLong(jAr1.getJSONObject(i).optString("py_type","")),
                        checkLong(jAr1.getJSONObject(i).optString("py_id","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_code","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_code","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name1","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name1","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name2","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name2","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name3","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name3","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name4","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name4","")),
                        convertnull(jAr1.getJSONObject(i).optString("py_name5","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("py_name5","")),
                        checkDouble(jAr1.getJSONObject(i).optString("amount","")),
                        checkDouble(jAr1.getJSONObject(i).optString("change","")),
                        convertnull(jAr1.getJSONObject(i).optString("approval_code","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("approval_code","")),
                        convertnull(jAr1.getJSONObject(i).optString("card_no","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("card_no","")),
                        checkLong(jAr1.getJSONObject(i).optString("edc_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("bank_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("coupon_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("ws_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("cashier_id","")),
                        checkLong(jAr1.getJSONObject(i).optString("shift_id","")),
                        sdf.parse(jAr1.getJSONObject(i).optString("pay_time","")) == null ? null : sdf.parse(jAr1.getJSONObject(i).optString("pay_time","")),
                        checkLong(jAr1.getJSONObject(i).optString("g_print_no","")),
                        checkLong(jAr1.getJSONObject(i).optString("fin_doc_id","")),
                        checkBoolean(jAr1.getJSONObject(i).optString("v_status","")) == null ? null : checkBoolean(jAr1.getJSONObject(i).optString("v_status","")),
                        convertnull(jAr1.getJSONObject(i).optString("card_name","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("card_name","")),
                        convertnull(jAr1.getJSONObject(i).optString("card_exp","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("card_exp","")),
                        convertnull(jAr1.getJSONObject(i).optString("terminal_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("terminal_id","")),
                        convertnull(jAr1.getJSONObject(i).optString("merchant_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("merchant_id","")),
                        convertnull(jAr1.getJSONObject(i).optString("trans_no","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("trans_no","")),
                        convertnull(jAr1.getJSONObject(i).optString("batch_no","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("batch_no","")),
                        convertnull(jAr1.getJSONObject(i).optString("remark","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("remark",""))
                ), sqlHelper);
            } catch (ParseException e) {
                // A skipped payment row is only printed to the log. The user still sees the
                // success alert if nothing else fails.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each T_Order element as a DB_T_ORDER. Each convertnull result is passed directly, so
     * every column arrives as a String or null.
     */
    private void restoreT_Order(T_OrderManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        // One Restore_T_Order call per element, in array order.
        for(int i=0;i<jAr1.length();i++){
            // Argument order follows the trailing column comments and must match the DB_T_ORDER
            // constructor. Moving a line silently moves its value to another column.
            orderManager.Restore_T_Order(new DB_T_ORDER(
                convertnull(jAr1.getJSONObject(i).optString("outlet_id", "")),              //outlet_id"
                convertnull(jAr1.getJSONObject(i).optString("order_id", "")),               //order_id"
                convertnull(jAr1.getJSONObject(i).optString("wd_id", "")),                  //wd_id"
                convertnull(jAr1.getJSONObject(i).optString("order_date", "")),             //order_date"
                convertnull(jAr1.getJSONObject(i).optString("guest_chk_no", "")),           //guest_chk_no"
                convertnull(jAr1.getJSONObject(i).optString("tax_inv_no", "")),             //tax_inv_no"
                convertnull(jAr1.getJSONObject(i).optString("shift_id", "")),               //shift_id"
                convertnull(jAr1.getJSONObject(i).optString("ws_id", "")),                  //ws_id"
                convertnull(jAr1.getJSONObject(i).optString("wh_id", "")),                  //wh_id"
                convertnull(jAr1.getJSONObject(i).optString("cashier_id", "")),             //cashier_id"
                convertnull(jAr1.getJSONObject(i).optString("total", "")),                  //total"
                convertnull(jAr1.getJSONObject(i).optString("non_tax_amt", "")),            //non_tax_amt"
                convertnull(jAr1.getJSONObject(i).optString("for_tax_amt", "")),            //for_tax_amt"
                convertnull(jAr1.getJSONObject(i).optString("balance", "")),                //balance"
                convertnull(jAr1.getJSONObject(i).optString("service", "")),                //service"
                convertnull(jAr1.getJSONObject(i).optString("discount", "")),               //discount"
                convertnull(jAr1.getJSONObject(i).optString("tax", "")),                    //tax"
                convertnull(jAr1.getJSONObject(i).optString("payment", "")),                //payment"
                convertnull(jAr1.getJSONObject(i).optString("revenue_amt", "")),            //revenue_amt"
                convertnull(jAr1.getJSONObject(i).optString("c_wd_id", "")),                //c_wd_id"
                convertnull(jAr1.getJSONObject(i).optString("c_order_date", "")),           //c_order_date"
                convertnull(jAr1.getJSONObject(i).optString("c_outlet_id", "")),            //c_outlet_id"
                convertnull(jAr1.getJSONObject(i).optString("c_shift_id", "")),             //c_shift_id"
                convertnull(jAr1.getJSONObject(i).optString("c_ws_id", "")),                //c_ws_id"
                convertnull(jAr1.getJSONObject(i).optString("c_cashier_id", "")),           //c_cashier_id"
                convertnull(jAr1.getJSONObject(i).optString("inclusive", "")),              //inclusive"
                convertnull(jAr1.getJSONObject(i).optString("open_date", "")),              //open_date"
                convertnull(jAr1.getJSONObject(i).optString("close_date", "")),             //close_date"
                convertnull(jAr1.getJSONObject(i).optString("sale_mode", "")),              //sale_mode"
                convertnull(jAr1.getJSONObject(i).optString("sale_type", "")),              //sale_type"
                convertnull(jAr1.getJSONObject(i).optString("wht", "")),                    //wht"
                convertnull(jAr1.getJSONObject(i).optString("cash_out_amt", "")),           //cash_out_amt"
                convertnull(jAr1.getJSONObject(i).optString("py_cash", "")),                //py_cash"
                convertnull(jAr1.getJSONObject(i).optString("py_change", "")),              //py_change"
                convertnull(jAr1.getJSONObject(i).optString("py_cheque", "")),              //py_cheque"
                convertnull(jAr1.getJSONObject(i).optString("py_card", "")),                //py_card"
                convertnull(jAr1.getJSONObject(i).optString("py_other", "")),               //py_other"
                convertnull(jAr1.getJSONObject(i).optString("status", "")),                 //status"
                convertnull(jAr1.getJSONObject(i).optString("sync_status", "")),            //sync_status"
                convertnull(jAr1.getJSONObject(i).optString("access_time", "")),            //access_time"
                convertnull(jAr1.getJSONObject(i).optString("create_by", "")),              //create_by"
                convertnull(jAr1.getJSONObject(i).optString("create_date", "")),            //create_date"
                convertnull(jAr1.getJSONObject(i).optString("edit_by", "")),                //edit_by"
                convertnull(jAr1.getJSONObject(i).optString("edit_date", "")),              //edit_date"
                convertnull(jAr1.getJSONObject(i).optString("wsp_id", "")),                 //wsp_id"
                convertnull(jAr1.getJSONObject(i).optString("order_mode", "")),             //order_mode"
                convertnull(jAr1.getJSONObject(i).optString("ref_doc_id", "")),             //ref_doc_id"
                convertnull(jAr1.getJSONObject(i).optString("ref_doc_no", "")),             //ref_doc_no"
                convertnull(jAr1.getJSONObject(i).optString("ref_doc_date", ""))            //ref_doc_date"
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Findoc_Change rows. Amount and change are passed as text like every other
     * field, with "" and "null" becoming null.
     */
    private void restoreT_OrderFindocChange(T_Order_Findoc_ChangeManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Nine positional String arguments. Their order must match the
            // DB_T_ORDER_FINDOC_CHANGE constructor.
            orderManager.Restore_T_Order_Findoc_Change(new DB_T_ORDER_FINDOC_CHANGE(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_id","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("py_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_type","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("py_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_code","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("py_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_name","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("py_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("amount","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("amount","")),
                    convertnull(jAr1.getJSONObject(i).optString("change","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("change",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Findoc_Detail rows, covering item data, amounts, links back to the order
     * lines (order_id, order_seq, order_g_seq, order_py_seq) and the ps_ fields. Every value is
     * text or null.
     */
    private void restoreT_OrderFindocDetail(T_Order_Findoc_DetailManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Positional String arguments: a missing key in one row only makes that column null
            // and does not shift the others.
            orderManager.Restore_T_Order_Findoc_Detail(new DB_T_ORDER_FINDOC_DETAIL(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_id","")) == null ?             null : convertnull(jAr1.getJSONObject(i).optString("doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("pos_type","")) == null ?           null : convertnull(jAr1.getJSONObject(i).optString("pos_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_type","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("item_type","")),
                    convertnull(jAr1.getJSONObject(i).optString("sn_code","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("sn_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("sn_code_last","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("sn_code_last","")),
                    convertnull(jAr1.getJSONObject(i).optString("it_type_id","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("it_type_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("isg_id","")) == null ?             null : convertnull(jAr1.getJSONObject(i).optString("isg_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("outlet_item_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("outlet_item_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_id","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("item_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_code","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("item_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("item_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name1","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("item_name1","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name2","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("item_name2","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name3","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("item_name3","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name4","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("item_name4","")),
                    convertnull(jAr1.getJSONObject(i).optString("item_name5","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("item_name5","")),
                    convertnull(jAr1.getJSONObject(i).optString("qty","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("qty","")),
                    convertnull(jAr1.getJSONObject(i).optString("unit_id","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("unit_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("unit_name","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("unit_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("price","")) == null ?              null : convertnull(jAr1.getJSONObject(i).optString("price","")),
                    convertnull(jAr1.getJSONObject(i).optString("price_show","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("price_show","")),
                    convertnull(jAr1.getJSONObject(i).optString("discount","")) == null ?           null : convertnull(jAr1.getJSONObject(i).optString("discount","")),
                    convertnull(jAr1.getJSONObject(i).optString("tax","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("tax","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_amt","")) == null ?             null : convertnull(jAr1.getJSONObject(i).optString("py_amt","")),
                    convertnull(jAr1.getJSONObject(i).optString("py_change","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("py_change","")),
                    convertnull(jAr1.getJSONObject(i).optString("remark","")) == null ?             null : convertnull(jAr1.getJSONObject(i).optString("remark","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?           null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_seq","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("order_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_g_seq","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("order_g_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_py_seq","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("order_py_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("weight","")) == null ?             null : convertnull(jAr1.getJSONObject(i).optString("weight","")),
                    convertnull(jAr1.getJSONObject(i).optString("w_unit_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("w_unit_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("w_unit_code","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("w_unit_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("calc_vat_txt","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("calc_vat_txt","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_model_id","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("ps_model_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_model_name","")) == null ?              null : convertnull(jAr1.getJSONObject(i).optString("ps_model_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_model_desc","")) == null ?              null : convertnull(jAr1.getJSONObject(i).optString("ps_model_desc","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_r_name","")) == null ?                  null : convertnull(jAr1.getJSONObject(i).optString("ps_r_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_r_tel","")) == null ?                   null : convertnull(jAr1.getJSONObject(i).optString("ps_r_tel","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_r_postcode","")) == null ?              null : convertnull(jAr1.getJSONObject(i).optString("ps_r_postcode","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_r_addr","")) == null ?                  null : convertnull(jAr1.getJSONObject(i).optString("ps_r_addr","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_r_country_code","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("ps_r_country_code","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_s_id_card","")) == null ?               null : convertnull(jAr1.getJSONObject(i).optString("ps_s_id_card","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_s_name","")) == null ?                  null : convertnull(jAr1.getJSONObject(i).optString("ps_s_name","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_s_tel","")) == null ?                   null : convertnull(jAr1.getJSONObject(i).optString("ps_s_tel","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_base_amt","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("ps_base_amt","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_paid","")) == null ?                    null : convertnull(jAr1.getJSONObject(i).optString("ps_paid","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_dest_date","")) == null ?               null : convertnull(jAr1.getJSONObject(i).optString("ps_dest_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_package_size","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("ps_package_size","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_warranty","")) == null ?                null : convertnull(jAr1.getJSONObject(i).optString("ps_warranty","")),
                    convertnull(jAr1.getJSONObject(i).optString("ps_warranty_amt","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("ps_warranty_amt",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Findoc_Ft rows with six text-or-null fields each.
     */
    private void restoreT_OrderFindocFt(T_Order_Findoc_FtManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Field order (outlet_id, doc_id, seq, ft_id, ft_seq, ft_text) must match the
            // DB_T_ORDER_FINDOC_FT constructor.
            orderManager.Restore_T_Order_Findoc_Ft(new DB_T_ORDER_FINDOC_FT(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("doc_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("doc_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("ft_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("ft_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("ft_seq","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("ft_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("ft_text","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("ft_text",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Findoc_Payment rows. Amounts, exchange_rate and the currency ids stay text or
     * null, and no numeric conversion happens here.
     */
    private void restoreT_OrderFindocPayment(T_Order_Findoc_PaymentManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Eighteen positional String arguments, which must stay in the
            // DB_T_ORDER_FINDOC_PAYMENT constructor's order.
            orderManager.Restore_T_Order_Findoc_Payment(new DB_T_ORDER_FINDOC_PAYMENT(
                convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                convertnull(jAr1.getJSONObject(i).optString("doc_id","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("doc_id","")),
                convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                convertnull(jAr1.getJSONObject(i).optString("py_seq","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("py_seq","")),
                convertnull(jAr1.getJSONObject(i).optString("py_g_seq","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("py_g_seq","")),
                convertnull(jAr1.getJSONObject(i).optString("py_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("py_id","")),
                convertnull(jAr1.getJSONObject(i).optString("py_type","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("py_type","")),
                convertnull(jAr1.getJSONObject(i).optString("py_code","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("py_code","")),
                convertnull(jAr1.getJSONObject(i).optString("py_name","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("py_name","")),
                convertnull(jAr1.getJSONObject(i).optString("amount","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("amount","")),
                convertnull(jAr1.getJSONObject(i).optString("change","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("change","")),
                convertnull(jAr1.getJSONObject(i).optString("currency_id","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("currency_id","")),
                convertnull(jAr1.getJSONObject(i).optString("base_currency_id","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("base_currency_id","")),
                convertnull(jAr1.getJSONObject(i).optString("exchange_rate","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("exchange_rate","")),
                convertnull(jAr1.getJSONObject(i).optString("ext_code","")) == null ?           null : convertnull(jAr1.getJSONObject(i).optString("ext_code","")),
                convertnull(jAr1.getJSONObject(i).optString("bank_id","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("bank_id","")),
                convertnull(jAr1.getJSONObject(i).optString("bank_name_th","")) == null ?       null : convertnull(jAr1.getJSONObject(i).optString("bank_name_th",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Void_Log rows. Here order_id comes third, right after log_id.
     */
    private void restoreT_OrderVoidLog(T_Order_Void_LogManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // All values are text or null. void_date is passed as received, without parsing.
            orderManager.Restore_T_Order_Void_Log(new DB_T_ORDER_VOID_LOG(
                convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                convertnull(jAr1.getJSONObject(i).optString("log_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("log_id","")),
                convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                convertnull(jAr1.getJSONObject(i).optString("void_ws_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("void_ws_id","")),
                convertnull(jAr1.getJSONObject(i).optString("void_by","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("void_by","")),
                convertnull(jAr1.getJSONObject(i).optString("void_date","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("void_date","")),
                convertnull(jAr1.getJSONObject(i).optString("void_reason","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("void_reason",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Item_Void_Log rows. Unlike the order void log, order_id comes after
     * void_reason here, followed by seq, v_seq and void_by_sys, so the two builders cannot share
     * an argument order.
     */
    private void restoreT_OrderItemVoidLog(T_Order_Item_Void_LogManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Ten positional String arguments, which must match the DB_T_ORDER_ITEM_VOID_LOG
            // constructor.
            orderManager.Restore_T_Order_Item_Void_Log(new DB_T_ORDER_ITEM_VOID_LOG(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("log_id","")) == null ?     null : convertnull(jAr1.getJSONObject(i).optString("log_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_ws_id","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("void_ws_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_by","")) == null ?    null : convertnull(jAr1.getJSONObject(i).optString("void_by","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_date","")) == null ?  null : convertnull(jAr1.getJSONObject(i).optString("void_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_reason","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("void_reason","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("seq","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("v_seq","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("v_seq","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_by_sys","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("void_by_sys",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Payment_Void_Log rows. Ids and sequence numbers go through checkLong and
     * void_date and void_reason stay text, so the Long and String positions must match the
     * DB_T_ORDER_PAYMENT_VOID_LOG constructor.
     */
    private void restoreT_OrderPaymentVoidLog(T_Order_Payment_Void_LogManager orderManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // For example, log_id "7" becomes 7, and coupon_id "null" or "" becomes null.
            orderManager.Restore_T_Order_Payment_Void_Log(new DB_T_ORDER_PAYMENT_VOID_LOG(
                    checkLong(jAr1.getJSONObject(i).optString("outlet_id","")),
                    checkLong(jAr1.getJSONObject(i).optString("log_id","")),
                    checkLong(jAr1.getJSONObject(i).optString("void_ws_id","")),
                    checkLong(jAr1.getJSONObject(i).optString("void_by","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_date","")) == null ?   null : convertnull(jAr1.getJSONObject(i).optString("void_date","")),
                    convertnull(jAr1.getJSONObject(i).optString("void_reason","")) == null ? null : convertnull(jAr1.getJSONObject(i).optString("void_reason","")),
                    checkLong(jAr1.getJSONObject(i).optString("order_id","")),
                    checkLong(jAr1.getJSONObject(i).optString("seq","")),
                    checkLong(jAr1.getJSONObject(i).optString("v_seq","")),
                    checkLong(jAr1.getJSONObject(i).optString("coupon_id",""))
            ), sqlHelper);
        }
    }

    /**
     * Writes T_Order_Addr rows, covering customer and receiver names, address lines, postcodes and
     * mobile numbers, all as text or null through the address manager.
     */
    private void restoreT_OrderAddr(T_OrderAddrManager orderAddrManager, JSONArray jAr1, SQLHelper sqlHelper) throws JSONException{
        for(int i=0;i<jAr1.length();i++){
            // Eighteen positional String arguments. Customer fields come before receiver fields,
            // matching the DB_T_ORDER_ADDR constructor.
            orderAddrManager.restoreOrderAddr(new DB_T_ORDER_ADDR(
                    convertnull(jAr1.getJSONObject(i).optString("outlet_id","")) == null ?          null : convertnull(jAr1.getJSONObject(i).optString("outlet_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("order_id","")) == null ?           null : convertnull(jAr1.getJSONObject(i).optString("order_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_id","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("cust_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_fname","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("cust_fname","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_lname","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("cust_lname","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_addr1","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("cust_addr1","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_addr2","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("cust_addr2","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_addr3","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("cust_addr3","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_postcode","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("cust_postcode","")),
                    convertnull(jAr1.getJSONObject(i).optString("cust_mobile","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("cust_mobile","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_id","")) == null ?            null : convertnull(jAr1.getJSONObject(i).optString("recv_id","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_fname","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("recv_fname","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_lname","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("recv_lname","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_addr1","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("recv_addr1","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_addr2","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("recv_addr2","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_addr3","")) == null ?         null : convertnull(jAr1.getJSONObject(i).optString("recv_addr3","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_postcode","")) == null ?      null : convertnull(jAr1.getJSONObject(i).optString("recv_postcode","")),
                    convertnull(jAr1.getJSONObject(i).optString("recv_mobile","")) == null ?        null : convertnull(jAr1.getJSONObject(i).optString("recv_mobile",""))
            ), sqlHelper);
        }
    }

    /**
     * Returns null for the text "null" without parsing. Any other text goes through Long.valueOf.
     * Every exception, from empty text, decimals such as "3.5", values beyond the Long range or a
     * null argument, is printed and turned into null. For example, "42" gives 42.
     */
    private Long checkLong(String str){
        try {
            return str.equals("null") ? null : Long.valueOf(str);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to stringToDate, which already returns null on a ParseException. This catch also
     * turns other exceptions into null, such as the IllegalArgumentException thrown for an invalid
     * pattern.
     */
    private Date checkDate(String str,String formate){
        try {
            return stringToDate(str,formate);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "null" gets no special case: Double.valueOf throws NumberFormatException on it and on "", so
     * both return null and print a stack trace. For example, "12.50" gives 12.5, and " 3 " gives
     * 3.0 because surrounding spaces are trimmed.
     */
    private Double checkDouble(String str){
        try {
            return Double.valueOf(str);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches exact lowercase text only: "true" and "false" give a Boolean, while "", "null", "1"
     * and "True" give null. Nothing is caught, so a null argument throws NullPointerException.
     */
    private Boolean checkBoolean(String str){
        if(str.equals("true")){
            return true;
        }else if(str.equals("false")){
            return false;
        }else{
            return null;
        }
    }

    /**
     * Turns "" (absent key, from the optString fallback) and "null" (a JSON null, which optString
     * returns as that text) into null, and returns any other text unchanged. A real string value
     * "null" is also returned as null. The argument must not be null, because equals is called on
     * it; optString with a non-null fallback never returns null.
     */
    public static String convertnull(String name){
        if(name.equals("")) return null;
        else if(name.equals("null")) return null;
        return name;
    }

    /**
     * Calls super first, then only requests a garbage collection. No database, dialog or task is
     * closed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}

/*
 * Takes payment of the current order's remaining balance with a non-cash method: an ID card, a QR
 * code or a mobile payment, chosen by shareData.paymentType. On open, the order is recalculated
 * from SQLite, stored back into the shared CenterParam application object, and its balance is
 * shown read-only. Submitting asks for a PIN, checks it through UserManager, inserts one payment
 * row for the full balance, and recalculates the order again. On devices other than "n5" it then
 * prints a slip over Bluetooth before closing; on "n5" it closes at once. CenterParam carries the
 * user, outlet, order, payment and Bluetooth state that this screen shares with other screens.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardPaymentActivity extends AppCompatActivity {
    private TextView txtHeaderView,txtSumDetail;
    private EditText edtSumPay;
    private ImageView btnScan;
    private TextInputLayout txtPayType,txtDiary;
    private TextInputEditText edtPayType,edtDiary;
    private Button btnRecal,btnSubmit;

    private CenterParam shareData;
    private Fonts setFont;
    private DialogPopup dialogPopup;

    private T_Order_PaymentManager t_order_paymentManager = new T_Order_PaymentManager();
    /*ORDER*/
    private RecalculationManager recalculationManager = new RecalculationManager();
    private T_OrderManager tOrderManager = new T_OrderManager();
    /**
     * jReOrder is the order as recalculated when the screen opens; jOrderReturn is the order
     * recalculated after the payment row is inserted.
     */
    private JSONObject jReOrder,jOrderReturn;

    private Scanner scanner;
    private ScannerN5 scanN5;
    private BluetoothManager bluetoothManager;

    /*DB*/
    private SQLHelper sqlHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout uses it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcardpayment);
        shareData = (CenterParam) getApplication();
        // The session is checked before anything below reads user, outlet or order data from
        // shareData.
        checkSessionApplication.checkStateApplication(shareData,this);
        dialogPopup = new DialogPopup(this,this);

        // The helper must exist before loadOrder, because Recalculation and every later manager
        // call take it as their database handle.
        sqlHelper = new SQLHelper(this);
        // Views are bound before loadOrder and the setIdCard/setQR/setMobile calls, since both
        // write into them.
        initView();
        setupViewTheme();
        try {
            loadOrder();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payment type picks the labels and the payment id stored with the row: 21 gives 5, 22
        // gives 6, 23 gives 7. Any other type keeps the layout's default labels and leaves
        // shareData.paymentId unchanged.
        if(shareData.paymentType == 21) {
            setIdCard();
            shareData.paymentId = 5;
        }else if(shareData.paymentType == 22) {
            setQR();
            shareData.paymentId = 6;
        }else if(shareData.paymentType == 23) {
            setMobile();
            shareData.paymentId = 7;
        }

        Build.MODEL.toLowerCase().equals("n5");

        onClick();

        setBluetooth();
    }

    private void setupViewTheme() {
        //set button background by theme
        ConfigTheme.setBGButton(btnSubmit);
    }

    /**
     * Sets the header text, the input hint and the scan-button icon for an ID-card payment.
     */
    public void setIdCard(){
        txtHeaderView.setText("ชำระเงิน : บัตรประชาชน");
        txtPayType.setHint("หมายเลขบัตรประชาชน");
        btnScan.setImageResource(R.drawable.ic_py_idcard_white);
    }

    /**
     * Sets the header text, the input hint and the scan-button icon for a QR payment.
     */
    public void setQR(){
        txtHeaderView.setText("ชำระเงิน : QR Payment");
        txtPayType.setHint("รหัสบัตร QRcode");
        btnScan.setImageResource(R.drawable.ic_py_qrcode_white);
    }

    /**
     * Sets the header text, the input hint and the scan-button icon for a mobile payment.
     */
    public void setMobile(){
        txtHeaderView.setText("ชำระเงิน : Mobile Payment");
        txtPayType.setHint("รหัสชำระเงิน");
        btnScan.setImageResource(R.drawable.ic_py_mobile_white);
    }

    /**
     * Recalculates the order identified by the outlet id, order id and user id, then replaces
     * shareData's order info with the result. Later reads of order_id and balance therefore see
     * fresh totals. The balance is shown through PriceFormat, so the field may contain thousands
     * separators, which confirmPayment strips before parsing.
     */
    public void loadOrder() throws JSONException {
        jReOrder = recalculationManager.Recalculation(new DB_T_ORDER(shareData.getOutletInfo().getString("outlet_id"),
                shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                shareData.getUserInfo().getLong("user_id")
        ),shareData.getUserInfo().getString("user_id"),sqlHelper);
        shareData.setOrderInfo(jReOrder);
        System.out.println(jReOrder.getJSONObject("DATA"));
        //set edittext payment bill
        edtSumPay.setText(PriceFormat.setPriceFormat(jReOrder.getJSONObject("DATA").getJSONObject("Order").getString("balance")));
    }

    public void initView(){
        setFont = new Fonts(this);
        txtHeaderView = findViewById(R.id.textView_header_idcardpayment);
        txtSumDetail = findViewById(R.id.textView_SumPay_idcardpayment);
        txtSumDetail.setText("ยอดเงิน");
        edtSumPay = findViewById(R.id.editText_Sumpayment_idcardpay);
        // The amount field cannot be edited, so a payment always records the whole remaining
        // balance as loaded.
        edtSumPay.setEnabled(false);
        btnScan = findViewById(R.id.imageView_Scan_idpay);
        txtPayType = findViewById(R.id.TextView_detail_paytype);
        edtPayType = findViewById(R.id.editText_TextView_detail_paytype);
        txtDiary = findViewById(R.id.TextViewLayout_idpay_diary);  txtDiary.setHint("บันทึกเพิ่มเติม");
        edtDiary = findViewById(R.id.EditText_idpay_diary);
        btnRecal = findViewById(R.id.btn_re_cal_idcard);
        btnSubmit = findViewById(R.id.btn_payment_idcard);

        //set font size
        setFont.setHeaderTextSize(txtHeaderView);

        setFont.setContentTextSize(txtSumDetail);
        setFont.setContentTextSize(edtSumPay);
        setFont.setContentTextSize(edtPayType);
        setFont.setContentTextSize(txtPayType);
        setFont.setContentTextSize(txtDiary);
        setFont.setContentTextSize(edtDiary);
        setFont.setContentTextSize(btnRecal);
        setFont.setContentTextSize(btnSubmit);

        // These explicit sizes run after the Fonts calls, so they override the sizes those calls
        // set on the same views.
        txtHeaderView.setTextSize(35);
        txtSumDetail.setTextSize(30);
        edtSumPay.setTextSize(30);
        edtPayType.setTextSize(28);
        edtDiary.setTextSize(28);
    }

    public void onClick(){
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off "n5" devices, the ZXing scanner is started with request code 9001, which
                // onActivityResult matches to fill the reference field. On "n5" a tap does nothing
                // here.
                if(!Build.MODEL.toLowerCase().equals("n5")) {
                    new IntentIntegrator(IdCardPaymentActivity.this).setRequestCode(9001).initiateScan();
                }
            }
        });
        btnRecal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recalculate simply leaves this screen with a slide-right transition, the same as
                // the back key.
                finish();
                ActivityTransition.GoRight(IdCardPaymentActivity.this);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPayment();
            }
        });
    }

    /**
     * Shows the PIN dialog and registers its callback. Everything that closes the payment happens
     * inside that callback, only after the PIN is accepted.
     */
    private void confirmPayment(){
        //Dialog show confirm payment

        dialogPopup.dialogPin("ยืนยันการชำระเงิน");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
            @Override
            public void onSuccess(String pin) {
                //Check the user's password & close bill
                boolean pinOk = false;
                try {
                    // pinOk becomes true only when ERRORCODE equals ErrorCode.SUCCESS. A JSON
                    // error leaves it false, which leads to the wrong-PIN alert.
                    pinOk = new UserManager().CheckOldPassword(shareData.getUserInfo().getString("username"), shareData.getUserInfo().getString("user_id"), pin, sqlHelper).getInt("ERRORCODE") == ErrorCode.SUCCESS;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The payment row stores the outlet and order ids with commas removed, the payment
                // type and id, a fixed 1, the amount parsed from the field (for example "1,250.00"
                // becomes 1250.0), py_name and py_code from paymentInfo, and the typed or scanned
                // reference.
                if(pinOk){
                    //Close bill
                    try {
                        //insert order payment on db
                        t_order_paymentManager.insertTOrderPayment(
                                new DB_T_ORDER_PAYMENT(
                                        Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",","")),
                                        Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",","")),
                                        Long.valueOf(shareData.paymentType),
                                        Long.valueOf(shareData.paymentId),
                                        Long.valueOf(1),
                                        Double.valueOf(edtSumPay.getText().toString().trim().replace(",","")),
                                        shareData.paymentInfo.getString("py_name"),
                                        shareData.paymentInfo.getString("py_code"),
                                        edtPayType.getText().toString().trim())
                                ,sqlHelper
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //Re order
                    try {
                        // The order is recalculated after the insert so that its balance reflects
                        // this payment. confirmCloseBill reads that balance from shareData.
                        jOrderReturn = recalculationManager.Recalculation(new DB_T_ORDER(shareData.getOutletInfo().getString("outlet_id"),
                                shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                shareData.getUserInfo().getLong("user_id")),
                                shareData.getUserInfo().getString("user_id"),sqlHelper);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //set order bill
                    shareData.setOrderInfo(jOrderReturn);

                    /*PRINT*/
                    try {
                        Date Timezone = Calendar.getInstance().getTime();
                        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm:ss");

                        // Off "n5" devices, closing is deferred to the printer's success callback,
                        // after the slip prints. On "n5" the bill is closed directly, without
                        // printing.
                        if(!Build.MODEL.toLowerCase().equals("n5"))
                        setPrinter();
                        else
                        confirmCloseBill();
                        }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    // On a wrong PIN, an alert is shown, and dismissing it reopens the PIN dialog
                    // by calling confirmPayment again, which registers a fresh listener.
                    dialogPopup.Alert("แจ้งข้อมูล","รหัส PIN ไม่ถูกต้อง");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            confirmPayment();
                        }
                    });
                }
            }
        });
    }

    /**
     * Both branches dismiss the dialog and leave the screen. Only when the recalculated balance is
     * exactly 0 is RetailSaleActivity also asked to show its close-bill prompt; a partly paid
     * order just returns.
     */
    private void confirmCloseBill(){
        try {
            if(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getDouble("balance") == 0) {
                if(dialogPopup != null)
                    dialogPopup.DimissChoice();

                finish();
                ActivityTransition.GoRight(IdCardPaymentActivity.this);
                // shareData keeps the sale screen as a plain reference, so it is cast to
                // RetailSaleActivity before being called, and skipped when absent.
                if (shareData.RetailSaleActivity != null)
                    ((RetailSaleActivity) shareData.RetailSaleActivity).showDialogfromPaymentNoBalance("ต้องการปิดบิลหรือไม่?");
            }else {
                if(dialogPopup != null)
                dialogPopup.DimissChoice();
                finish();
                ActivityTransition.GoRight(IdCardPaymentActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9001 is the ZXing scan, and its text arrives in the "SCAN_RESULT" extra; a
        // null intent is ignored. Code 790 runs printer setup again. resultCode is not checked for
        // either code.
        if(requestCode == 9001) {
            if (data != null) {
                scanReturn(data.getStringExtra("SCAN_RESULT"));
            }
        }else if(requestCode == 790){
            setPrinter();
        }
    }

    /**
     * Puts the scanned text into the payment reference field, replacing anything typed there.
     */
    public void scanReturn(String value){
       edtPayType.setText(value);
    }

    @Override
    public void onBackPressed() {
        finish();
        ActivityTransition.GoRight(this);
    }

    public void setBluetooth(){
        // The shared manager is reused only when a device is already stored and the manager was
        // created by this same activity class. Otherwise a new manager is started, switched on and
        // made to load paired devices, then stored in shareData with this class name.
        if(shareData.bluetooth != null && shareData.bluetoothPageClass.equals(getClass().getName())){
            bluetoothManager = shareData.bluetoothManager;
        }else{
            bluetoothManager = new BluetoothManager(this);
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();

            shareData.bluetoothManager = bluetoothManager;
            shareData.bluetoothPageClass = getClass().getName();
        }

    }

    /*PRINTER*/
    public void setPrinter(){
        // The select callbacks are registered before any connect or device-list dialog is started,
        // so whichever outcome follows is handled below.
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth bluetooth) {
                // On success, the chosen device and a printer manager built on it are kept in
                // shareData for later slips. Printing and closing the bill run on the UI thread
                // because this callback may arrive on another thread.
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                shareData.bluetooth = bluetooth;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //print order
                        tOrderManager.signSlipPrinter(shareData,shareData.paymentInfo,edtPayType.getText().toString().trim());
                        //close bill
                        confirmCloseBill();
                    }
                });
            }

            @Override
            public void onSelectFail() {
                // On failure, the stored device is cleared and the manager is stopped and rebuilt.
                // setPrinter then runs again, so the printer list keeps reappearing until a device
                // connects.
                shareData.bluetooth = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bluetoothManager != null)
                            bluetoothManager.StopBluetooth();
                        setBluetooth();
                        setPrinter();
                    }
                });
            }
        });

        //check connect bluetooth
        if(shareData.bluetooth != null && bluetoothManager.checkConnect())
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        else
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน",dialogPopup.CustomProgress());
    }

    /**
     * Returns the field as a string when the key exists, and an empty string when it is absent.
     */
    public String checkJSONForPrint(JSONObject jsonObject, String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getString(field);
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is stopped here, but the same instance stays referenced from
        // shareData.bluetoothManager.
        if(bluetoothManager != null){
            bluetoothManager.StopBluetooth();
        }
        if(scanner != null) {
            // The listener is cleared before the scanner is closed, so no scan callback reaches
            // this finished activity.
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroy();
        System.gc();
    }
}

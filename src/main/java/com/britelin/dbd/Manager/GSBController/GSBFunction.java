/*
 * Drives an external card terminal app. Each payment, void, report and settlement request is an
 * Intent with action "cn.nexgo.inbas.SplashActivity" whose extras carry the command, and it is
 * started for a result on the stored Activity. Outcomes therefore arrive in that Activity's
 * onActivityResult, keyed by request code. showGSBFunction maps a product type code to one of
 * these flows. Two non-cancelable dialogs share one layout: the void dialog sends the typed trace
 * number with request code 6002, and the password dialog hands the typed text to the registered
 * Callback.
 */
package com.britelin.dbd.Manager.GSBController;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.R;

public class GSBFunction {
    private final Context context;
    private final Activity activity;
    private Dialog DialogVoidGSB;
    /**
     * Receives the password dialog's text; it must be set through setCallBackGSBFunctionListener
     * before that dialog's submit button is pressed.
     */
    public Callback callback;

    public interface Callback {
        void onFinish(String message);
    }

    public void setCallBackGSBFunctionListener(Callback callback) {
        this.callback = callback;
    }

    public GSBFunction(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * "326" and "209" both start settlement (request code 6010), "325" the report (6009), "324"
     * the void dialog, "327" is accepted but does nothing, and any other code only shows a short
     * toast; a null code throws NullPointerException from the string switch.
     */
    public void showGSBFunction(String ProductType) {
        switch (ProductType) {
            case "324":
                showDialogVoid();
                break;
            case "325":
                showReportEDCGSB();
                break;
            case "326":
                showSettlementGSB();
                break;
            case "209":
                showSettlementGSB();
                break;
            case "327":
                break;
            default:
                Toast.makeText(context, "ตรวจไม่พบฟังชั่นการใช้งาน", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Seller-side sale: the bill number is sent both as the trade number and as the nonce, and the
     * amount is passed on as the given string.
     */
    public void showPaymentSale(int requestCode, String TotalPrice, @NonNull String BillNo) {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "SALE"); //ฟังก์ชันของ EDC
        intent.putExtra("trade_type", "CARD"); //รูปแบบการชำระเงิน
        intent.putExtra("out_trade_no", BillNo);//หมายเลขเอกสาร
        intent.putExtra("total_fee", TotalPrice); //จำนวนเงิน
        intent.putExtra("nonce_str", BillNo);
        intent.putExtra("MID", "YOUR_MERCHANT_ID");//หมายเลขประจำตัว EDC ฝั่ง SELLER
        intent.putExtra("TID", "YOUR_TERMINAL_ID");//หมายเลขเครื่อง EDC ฝั่ง SELLER
        intent.putExtra("merchant_status", "SELLER");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same SALE request as showPaymentSale, but with merchant_status "BUYER" and the caller's
     * merchant and terminal IDs.
     */
    public void showPaymentSupplier(int requestCode, String TotalPrice, @NonNull String BillNo, String merid, String terid) {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "SALE"); //ฟังก์ชันของ EDC
        intent.putExtra("trade_type", "CARD"); //รูปแบบการชำระเงิน
        intent.putExtra("out_trade_no", "BILL NO");//หมายเลขเอกสาร
        intent.putExtra("total_fee", TotalPrice); //จำนวนเงิน
        intent.putExtra("nonce_str", BillNo);
        intent.putExtra("MID", merid);//หมายเลขประจำตัว EDC ฝั่ง SUPPLIER
        intent.putExtra("TID", terid);//หมายเลขเครื่อง EDC ฝั่ง SUPPLIER
        intent.putExtra("merchant_status", "BUYER");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A void needs only the trace number of the earlier transaction; its result returns under the
     * caller's request code.
     */
    public void voidPayment(int requestCode, String TraceNo) {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "VOID"); //ฟังก์ชันของ EDC
        intent.putExtra("trace_no", TraceNo); //หมาย trace ของ EDC
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the same SETTLEMENT action as showSettlementGSB but lets the caller pick the request
     * code instead of the fixed 6010.
     */
    public void settlementEDC(int requestCode) {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "SETTLEMENT"); //ฟังก์ชันของ EDC
        activity.startActivityForResult(intent, requestCode);
    }

    public void showDialogVoid() {
        // A new dialog is built on each call and stored in the field that the button listeners
        // below read.
        this.DialogVoidGSB = new Dialog(this.activity);
        DialogVoidGSB.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 gives a transparent window so only the layout's own background shows; with
        // setCancelable(false) only the two buttons close it.
        DialogVoidGSB.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogVoidGSB.setContentView(R.layout.dialog_gsb_void);
        DialogVoidGSB.setCancelable(false);


        TextView textViewHeader;
        textViewHeader = (TextView) DialogVoidGSB.findViewById(R.id.textView_dialog_gsb_Header);
        final EditText edtTraceNo;
        edtTraceNo = (EditText) DialogVoidGSB.findViewById(R.id.editText_dialog_gsb_traceno);
        final CheckBox ckbShowPwd = (CheckBox) DialogVoidGSB.findViewById(R.id.chkBox_dialog_gsb_showpwd);
        // The layout's show-password box is only for the password dialog.
        ckbShowPwd.setVisibility(View.GONE);

        Button btnSubmit = (Button) DialogVoidGSB.findViewById(R.id.button_gsb_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogVoidGSB.dismiss();
                // The typed trace number, which may be empty, goes out as a void with request code
                // 6002.
                voidPayment(6002, edtTraceNo.getText().toString());
            }
        });
        Button btnCancel = (Button) DialogVoidGSB.findViewById(R.id.button_gsb_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogVoidGSB.dismiss();
            }
        });

        DialogVoidGSB.show();
    }

    /**
     * Reuses the void layout as a password prompt: the header shows the given action text and the
     * trace-number field takes the password.
     */
    public void showDialogCheckPassword(String action) {
        final Dialog DialogCheckPassword = new Dialog(activity);
        DialogCheckPassword.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCheckPassword.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogCheckPassword.setContentView(R.layout.dialog_gsb_void);
        DialogCheckPassword.setCancelable(false);


        TextView textViewHeader;
        textViewHeader = (TextView) DialogCheckPassword.findViewById(R.id.textView_dialog_gsb_Header);
        textViewHeader.setText(action);
        final EditText editTextPassWord;
        editTextPassWord = (EditText) DialogCheckPassword.findViewById(R.id.editText_dialog_gsb_traceno);
        editTextPassWord.setHint("รหัสผ่าน");
        final CheckBox ckbShowPwd = (CheckBox) DialogCheckPassword.findViewById(R.id.chkBox_dialog_gsb_showpwd);
        ckbShowPwd.setVisibility(View.VISIBLE);
        ckbShowPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles between visible and masked text; each variation is combined with
                // TYPE_CLASS_TEXT because a variation alone has no input class.
                if (ckbShowPwd.isChecked()) {
                    editTextPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    editTextPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                editTextPassWord.setSelection(editTextPassWord.getText().length());
            }
        });

        Button btnSubmit = (Button) DialogCheckPassword.findViewById(R.id.button_gsb_submit);
        Button btnCancel = (Button) DialogCheckPassword.findViewById(R.id.button_gsb_cancel);

        btnSubmit.setText("ตกลง");
        btnCancel.setText("ยกเลิก");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCheckPassword.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCheckPassword.dismiss();
                // Nothing is checked here; the callback receives the raw text, possibly empty.
                callback.onFinish(editTextPassWord.getText().toString());
            }
        });


        DialogCheckPassword.show();

    }

    public void showReportEDCGSB() {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "REPORT"); //ฟังก์ชันของ EDC
        // The report result comes back with request code 6009.
        activity.startActivityForResult(intent, 6009);
    }

    public void showSettlementGSB() {
        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
        intent.putExtra("action", "SETTLEMENT"); //ฟังก์ชันของ EDC
        activity.startActivityForResult(intent, 6010);
    }

}

/*
 * Lets the user set an E-Wallet passcode for the mobile number passed in the "Mobile" argument. On
 * confirm, the two passcode fields are compared after trimming. If they match, a connectivity
 * check runs and the passcode and mobile are posted to the server. After server success, the
 * passcode is stored locally under the "Ew_id" argument and an alert is shown; acknowledging it
 * closes the activity. The single dialog field gets a new listener right after each Alert call, so
 * the latest alert decides what acknowledging does. The back key is handled in onResume and also
 * closes the activity with a slide animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_EwalletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePwdEWallet extends Fragment{
    private Fonts fonts;
    private Button btn_confirm;
    private TextInputEditText edt_ewallet_tel, edt_ewallet, edt_ewallet_confirm;
    private TextView tv_create_pwd_e_wallet_title;
    private View myViewEwallet;
    private SQLHelper sqlHelper;
    DialogPopup dialog;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // receives no back key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press finishes the activity once rather
                // than on both the down and the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewEwallet = inflater.inflate(R.layout.fragment_create_pwd_e_wallet, container, false);
        fonts = new Fonts(getContext());
        sqlHelper = new SQLHelper(getActivity());
        dialog = new DialogPopup(getContext(), getActivity());
        // Starts with an empty listener; each Alert later in onEvent is followed by a new
        // listener.
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int result) {

            }
        });
        setView();
        onEvent();
        return myViewEwallet;
    }

    public void setView() {
        // The views are assigned before the "Mobile" text is set, so if the arguments are missing,
        // the caught exception still leaves the fields set for setupViewTheme and setFont.
        try {
            edt_ewallet_tel = (TextInputEditText) myViewEwallet.findViewById(R.id.edt_ewallet_tel);
            edt_ewallet = (TextInputEditText) myViewEwallet.findViewById(R.id.edt_ewallet);
            edt_ewallet_confirm = (TextInputEditText) myViewEwallet.findViewById(R.id.edt_ewallet_confirm);
            btn_confirm = (Button) myViewEwallet.findViewById(R.id.btn_confirm);

            // The title uses the id tv_regis_e_wallet_title, the same id that setFont looks up.
            tv_create_pwd_e_wallet_title = (TextView) myViewEwallet.findViewById(R.id.tv_regis_e_wallet_title);

            edt_ewallet_tel.setText(getArguments().getString("Mobile"));
        }catch (Exception e){
            e.printStackTrace();
        }
        setupViewTheme();
        setFont();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_confirm);
        ConfigTheme.setBGTextViewTitle(tv_create_pwd_e_wallet_title);
    }

    public void setFont() {
        ((TextView) myViewEwallet.findViewById(R.id.tv_regis_e_wallet_title)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewEwallet.findViewById(R.id.tv_ewallet_tel)).setTypeface(fonts.getFontContent());
        edt_ewallet_tel.setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewEwallet.findViewById(R.id.tv_ewallet)).setTypeface(fonts.getFontContent());
        edt_ewallet.setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewEwallet.findViewById(R.id.tv_ewallet_confirm)).setTypeface(fonts.getFontContent());
        edt_ewallet_confirm.setTypeface(fonts.getFontContent());
        btn_confirm.setTypeface(fonts.getFontContent());
    }

    public void onEvent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before comparing, so "1234 " and "1234" count as equal
                // and "1234" is sent. Two empty fields also match and go on to the request.
                if (edt_ewallet.getText().toString().trim().equals(edt_ewallet_confirm.getText().toString().trim())==true) {
                    JSONObject mjson = new JSONObject();
                    try {
                        // The confirm field's trimmed text is sent as the passcode; the check
                        // above makes it equal to the first field.
                        mjson.put("passcode", edt_ewallet_confirm.getText().toString().trim());
                        mjson.put("mobile", edt_ewallet_tel.getText().toString().trim());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // This check variant is used with a dialog; on failure, a connection alert is
                    // shown instead of the request.
                    InternetCheckTask mTaskInternet = new InternetCheckTask(getContext(), getActivity());
                    mTaskInternet.setOnInternetCheckListener(new InternetCheckTask.CallBackListener(){
                        @Override
                        public void returnVal(Boolean result) {
                            if (result) {
                                runService mService = new runService(getActivity(),getActivity());
                                mService.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject obj_issewallet) {
                                        Log.d("REGIS PASSCODE RESPONSE",""+obj_issewallet);
                                        try {
                                            if(obj_issewallet.getInt("ErrorCode")==ErrorCode.SUCCESS) {
                                                // The local store runs only after the server reports
                                                // success. It reads the confirm field again at
                                                // callback time and uses the "Ew_id" argument.
                                                JSONObject resObj = new M_EwalletManager().InsertPasswordEwallet(sqlHelper, getArguments().getString("Ew_id"), edt_ewallet_confirm.getText().toString().trim());
                                                // The local manager reports its result under
                                                // "ERRORCODE" and "ERRORMESSAGE", unlike the
                                                // server's "ErrorCode".
                                                if (resObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                                    // After a local success, acknowledging the alert
                                                    // dismisses it and finishes the activity.
                                                    dialog.Alert("ผูก E-Wallet เรียบร้อย");
                                                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int result) {
                                                            dialog.DimissAlert();
                                                            getActivity().finish();
                                                            getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                                        }
                                                    });
                                                } else {
                                                    // A local store failure shows the manager's message,
                                                    // and acknowledging it still finishes the activity.
                                                    dialog.Alert(resObj.getString("ERRORMESSAGE"));
                                                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int result) {
                                                            dialog.DimissAlert();
                                                            getActivity().finish();
                                                            getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                                        }
                                                    });
                                                }
                                            } else {
                                                // A server failure only dismisses the alert, so the
                                                // form stays open and the user can try again.
                                                dialog.Alert("ไม่สามารถตั้งรหัส E-Wallet ได้");
                                                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int result) {
                                                        dialog.DimissAlert();
                                                    }
                                                });
                                            }
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                mService.postRegisPassCode(mjson,"");
                            }else{
                                // The no-connection alert gets a listener that does nothing on
                                // acknowledgement.
                                dialog.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int result) {

                                    }
                                });
                            }
                        }
                    });
                    mTaskInternet.execute();
                } else{
                    // The mismatch alert uses a new local DialogPopup that shadows the field, so
                    // the listener set on the field is not replaced here.
                    DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                    dialog.Alert("รหัส E-Wallet ไม่ตรงกัน");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {
                            dialog.DimissAlert();
                        }
                    });
                }
            }
        });
    }
}

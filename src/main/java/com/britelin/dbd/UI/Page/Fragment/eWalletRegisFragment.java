/*
 * Collects e-wallet registration details, partly prefilled from the signed-in user's stored info,
 * and posts them to a remote service. The post happens only after every required field is filled
 * and an internet check passes. Setup runs onCreateView, then setView to bind, prefill and style
 * the fields, then onEvent to attach listeners, which rely on the fields bound just before. A
 * confirm tap runs regisEwallet, then the InternetCheckTask callback, then the runService
 * callback, then insertE_walletData. That last step stores the returned wallet and owner rows in
 * SQLite and then pushes the password-creation fragment. The calendar callback's strDate and the
 * shared dialog are the state carried between these steps.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_EWALLET_OWNER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_EwalletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class eWalletRegisFragment extends Fragment {
    private View myViewEwallet;
    /**
     * Fragment-wide popup used for every alert this screen shows; several branches later replace
     * its listener with one that does nothing.
     */
    DialogPopup dialog;
    private EditText edt_f_name_ewallet,edt_l_name_ewallet,edt_ewallet_uid,edt_ewallet_backUID,edt_ewallet_tel,edt_email,edt_ewallet_bd,edt_ewallet_address;
    private Button btn_confirm;
    private Fonts fonts;
    private TextView tv_regis_e_wallet_title;
    /**
     * The Application object cast to CenterParam; it supplies both the user info used for prefill
     * and the outlet registration detail used for the payload ids.
     */
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    /**
     * Birth date string delivered by the calendar dialog callback; it stays null until a date is
     * picked, and it is this value, not the birthday field's text, that goes into the payload.
     */
    private String strDate;


    /**
     * The key listener is attached again on every resume; the root view must be focusable in touch
     * mode and hold focus, or it never receives the back key.
     */
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener( new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP handles one back press once instead of twice (down and
                // up), and returning true consumes it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    // Back closes the whole hosting activity with a slide-to-right animation
                    // rather than popping this fragment.
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    return true;
                }

                // Any other key or action is left for normal handling.
                return false;
            }
        } );
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewEwallet = inflater.inflate(R.layout.fragment_regis_e_wallet
                , container, false);

        // The cast throws ClassCastException unless the app's Application class is CenterParam.
        shareData = ((CenterParam) getActivity().getApplication());
        fonts= new Fonts(getContext());
        sqlHelper = new SQLHelper(getActivity());
        dialog = new DialogPopup(getContext(),getActivity());
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int Result) {
            }
        });

        // setView must run before onEvent, because onEvent attaches listeners to fields that
        // setView binds.
        setView();
        onEvent();
        return myViewEwallet;
    }

    public void setView(){
        edt_f_name_ewallet = myViewEwallet.findViewById(R.id.edt_f_name_ewallet);
        edt_l_name_ewallet = myViewEwallet.findViewById(R.id.edt_l_name_ewallet);
        edt_ewallet_uid = myViewEwallet.findViewById(R.id.edt_ewallet_uid);
        edt_ewallet_backUID = myViewEwallet.findViewById(R.id.edt_ewallet_backUID);
        edt_ewallet_tel = myViewEwallet.findViewById(R.id.edt_ewallet_tel);
        edt_email = myViewEwallet.findViewById(R.id.edt_email);
        edt_ewallet_bd = myViewEwallet.findViewById(R.id.edt_ewallet_bd);
        edt_ewallet_address = myViewEwallet.findViewById(R.id.edt_ewallet_address);
        btn_confirm = myViewEwallet.findViewById(R.id.btn_confirm);
        tv_regis_e_wallet_title = myViewEwallet.findViewById(R.id.tv_regis_e_wallet_title);
        // Each prefill reads the first element of the z_user array; a missing key throws and stops
        // the remaining prefills, while fields already set keep their text; back ID, birthday and
        // address are never prefilled.
        try {
            edt_f_name_ewallet.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("f_name"));
            edt_l_name_ewallet.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("l_name"));
            edt_ewallet_uid.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("id_card"));
            edt_ewallet_tel.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("mobile"));
            edt_email.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Theme and fonts are applied only after every field is bound, since both use the bound
        // references.
        setupViewTheme();
        setFont();
    }

    private void setupViewTheme(){
        ConfigTheme.setBGTextViewTitle(tv_regis_e_wallet_title);
        ConfigTheme.setBGButton(btn_confirm);
    }

    /**
     * Labels are looked up by id here; the casts require those ids to be TextInputLayouts in the
     * layout, or a ClassCastException is thrown.
     */
    public void setFont(){

        ((TextView)myViewEwallet.findViewById(R.id.tv_regis_e_wallet_title)).setTypeface(fonts.getFontContent());
        ((TextView)myViewEwallet.findViewById(R.id.tvregis_detail_outlet_content)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_UserRegis_FName)).setTypeface(fonts.getFontContent());
        edt_f_name_ewallet.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_UserRegis_LName)).setTypeface(fonts.getFontContent());
        edt_l_name_ewallet.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_uid)).setTypeface(fonts.getFontContent());
        edt_ewallet_uid.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_backUID)).setTypeface(fonts.getFontContent());
        edt_ewallet_backUID.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_tel)).setTypeface(fonts.getFontContent());
        edt_ewallet_tel.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_email)).setTypeface(fonts.getFontContent());
        edt_email.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_bd)).setTypeface(fonts.getFontContent());
        edt_ewallet_bd.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewEwallet.findViewById(R.id.tv_ewallet_address)).setTypeface(fonts.getFontContent());
        edt_ewallet_address.setTypeface(fonts.getFontContent());
        btn_confirm.setTypeface(fonts.getFontContent());
    }
    public void onEvent(){
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                regisEwallet();
            }
        });
        // Each tap on the birthday field opens a fresh calendar popup, separate from the shared
        // dialog field; only its string result is kept, in strDate.
        edt_ewallet_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopup dialog = new DialogPopup(getContext(),getActivity());
                dialog.DialogCalendar("เลือกวันเกิด",edt_ewallet_bd);
                dialog.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String Result) {
                        strDate = Result;
                    }
                });
            }
        });
    }


    /**
     * Builds the payload first, then checks the required fields in form order and alerts on the
     * first blank one. For example, a blank surname with everything else filled shows only the
     * surname alert. With all checks passing, it starts an async internet check whose callback
     * posts the payload.
     */
    public void regisEwallet(){

        JSONObject jsonData = new JSONObject();
        // The payload is built before validation. If a key is missing from the stored outlet data,
        // an alert is shown and nothing is posted.
        try {
            // Outlet and user ids come from the first element of Data.z_user_outlet in the stored
            // outlet registration detail.
            JSONObject jsonObject = shareData.getDetailOutletRegis().getJSONObject("Data").getJSONArray("z_user_outlet").getJSONObject(0);

            jsonData.put("outlet_id",jsonObject.getString("outlet_id"));
            jsonData.put("user_id",jsonObject.getString("user_id"));
            jsonData.put("first_name",edt_f_name_ewallet.getText().toString().trim());
            jsonData.put("last_name",edt_l_name_ewallet.getText().toString().trim());
            jsonData.put("id_card",edt_ewallet_uid.getText().toString().trim());
            jsonData.put("laser_id",edt_ewallet_backUID.getText().toString().trim());
            jsonData.put("mobile",edt_ewallet_tel.getText().toString().trim());
            jsonData.put("email",edt_email.getText().toString().trim());
            // org.json's put with a null value removes the key, so before any date is picked,
            // date_of_birth is absent from the payload rather than null.
            jsonData.put("date_of_birth",strDate);
            jsonData.put("address",edt_ewallet_address.getText().toString().trim());
            jsonData.put("wsp_id", CenterParam.getWSP_ID());

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.Alert("แจ้งข้อมูล","ลงทะเบียนไม่สำเร็จ\nกรุณาลองใหม่อีกครั้ง");
            return;
        }

        // Only the key names are logged, not the entered personal values.
        Log.d("regisEWallet", ""+jsonData.names());
        // Email is not among these checks, so it can be posted blank.
        if (edt_f_name_ewallet.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกชื่อ");
        } else if (edt_l_name_ewallet.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกนามสกุล");
        } else if (edt_ewallet_uid.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกหมายเลขบัตรประชาชน");
        } else if (edt_ewallet_backUID.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกเลขหลังบัตรประชาชน");
        } else if (edt_ewallet_tel.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกเบอร์โทร");
        }  else if (edt_ewallet_bd.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกเลือกวันเกิด");
        } else if (edt_ewallet_address.getText().toString().trim().equals("")) {
            dialog.Alert("กรุณากรอกที่อยู่");
        } else {

            // Everything below runs asynchronously in callbacks; regisEwallet returns right after
            // execute.
            InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
            internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean InternetStatus) {
                    if(InternetStatus){

                        // The service call is made only inside the connected branch, so nothing is
                        // posted while offline.
                        runService service = new runService(getActivity(),getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject AllCallBack) {
                                // The response carries the wallet passcode and access token, so only the error code is logged
                                Log.d("REGIS WALLET RESPONSE", ""+(AllCallBack == null ? null : AllCallBack.opt("ErrorCode")));
                                try {
                                    // Only ErrorCode 1 leads to the local insert. Any other code
                                    // shows an alert.
                                    if(AllCallBack.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                        insertE_walletData(AllCallBack);
                                    }else{
                                        dialog.Alert("แจ้งข้อมูล","ลงทะเบียนไม่สำเร็จ\nกรุณาลองใหม่อีกครั้ง");
                                    }
                                } catch (JSONException e) {
                                    // A response without ErrorCode ends here with only a stack
                                    // trace, so the user sees no alert.
                                    e.printStackTrace();
                                }

                            }
                        });
                        // The listener is set before the post so that the response callback is in
                        // place when it arrives.
                        service.postRegisEWallet(jsonData);


                    }else {

                        dialog.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int Result) {}
                        });
                    }
                }
            });
            // The listener is attached before execute so that the result callback is not missed.
            internetCheckTask.execute();



        }
    }
    /**
     * Maps the first Data.m_ewallet entry into a DB_M_EWALLET and inserts it. If that succeeds, it
     * inserts each Data.m_ewallet_owner row, then opens the password fragment. Each manager result
     * is read from its ERRORCODE and ERRORMESSAGE keys.
     */
    public void insertE_walletData(JSONObject AllCallBack) {
        try {
            JSONArray walletArr = AllCallBack.getJSONObject("Data").getJSONArray("m_ewallet");
            // Only the first wallet in the array is stored.
            JSONObject jsonWallet =  (JSONObject) walletArr.get(0);

            M_EwalletManager m_ewalletManage = new M_EwalletManager();

            DB_M_EWALLET db_m_ewallet = new DB_M_EWALLET();
            // getString, getLong and getBoolean throw on a missing key, so one absent wallet field
            // aborts the method before anything is written to the database.
            db_m_ewallet.ew_id = jsonWallet.getLong("ew_id");
            db_m_ewallet.ew_code = jsonWallet.getString("ew_code");
            db_m_ewallet.ew_name = jsonWallet.getString("ew_name");
            db_m_ewallet.passcode = jsonWallet.getString("passcode");
            db_m_ewallet.f_name = jsonWallet.getString("f_name");
            db_m_ewallet.l_name = jsonWallet.getString("l_name");
            db_m_ewallet.mobile = jsonWallet.getString("mobile");
            db_m_ewallet.email = jsonWallet.getString("email");
            db_m_ewallet.pic_path = jsonWallet.getString("pic_path");
            db_m_ewallet.pic_path_local = jsonWallet.getString("pic_path_local");
            db_m_ewallet.id_card = jsonWallet.getString("id_card");
            db_m_ewallet.laser_id = jsonWallet.getString("laser_id");
            db_m_ewallet.passport = jsonWallet.getString("passport");
            db_m_ewallet.date_of_birth = jsonWallet.getString("date_of_birth");
            db_m_ewallet.addr_1 = jsonWallet.getString("addr_1");
            db_m_ewallet.addr_2 = jsonWallet.getString("addr_2");
            db_m_ewallet.remark = jsonWallet.getString("remark");
            db_m_ewallet.corp_code = jsonWallet.getString("corp_code");
            db_m_ewallet.verify_info = jsonWallet.getString("verify_info");
            db_m_ewallet.access_token = jsonWallet.getString("access_token");
            db_m_ewallet.token_type = jsonWallet.getString("token_type");
            db_m_ewallet.expiry_time = jsonWallet.getString("expiry_time");
            db_m_ewallet.locked = jsonWallet.getBoolean("locked");
            db_m_ewallet.activated = jsonWallet.getBoolean("activated");
            db_m_ewallet.inactive = jsonWallet.getBoolean("inactive");
            db_m_ewallet.create_by = jsonWallet.getLong("create_by");
            db_m_ewallet.create_date = jsonWallet.getString("create_date");
            db_m_ewallet.edit_by = jsonWallet.getLong("edit_by");
            db_m_ewallet.edit_date = jsonWallet.getString("edit_date");

            db_m_ewallet.setObject(db_m_ewallet);

            JSONObject jsonObject = m_ewalletManage.InsertEwallet(sqlHelper,db_m_ewallet);

            // A failed wallet insert skips the owner rows entirely and shows the manager's
            // message.
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                // One owner object is reused; each pass overwrites its four fields before
                // inserting, so the rows do not share values.
                DB_M_EWALLET_OWNER m_ewallet_owner = new DB_M_EWALLET_OWNER();
                JSONArray ownerArr = AllCallBack.getJSONObject("Data").getJSONArray("m_ewallet_owner");
                JSONObject jsonOwner = null;
                for (int i = 0; i < ownerArr.length(); i++) {
                    // chkNull turns JSON nulls into null Longs instead of throwing as getLong
                    // would.
                    m_ewallet_owner.ew_id = chkNull(ownerArr.getJSONObject(i),"ew_id");
                    m_ewallet_owner.seq = chkNull(ownerArr.getJSONObject(i),"seq");
                    m_ewallet_owner.outlet_id = chkNull(ownerArr.getJSONObject(i),"outlet_id");
                    m_ewallet_owner.user_id = chkNull(ownerArr.getJSONObject(i),"user_id");
                    m_ewallet_owner.setObject(m_ewallet_owner);
                    jsonOwner =  m_ewalletManage.InsertEwallet_Owner(sqlHelper,m_ewallet_owner);
                    if (jsonOwner.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                        break;
                    }
                }
                // The loop stops at the first failed owner insert, so this reads that failure or
                // the final row's result.
                if(jsonOwner.getInt("ERRORCODE")==ErrorCode.SUCCESS){


                    // The tag lookup keeps a second password fragment from stacking if this
                    // success path runs again while one is already added.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("EWALLETPWD") == null) {
                        CreatePwdEWallet createPwdLogin = new CreatePwdEWallet();
                        Bundle idx = new Bundle();
                        // getString coerces a numeric ew_id to its text form, so the next fragment
                        // receives it as a String.
                        idx.putString("Mobile", jsonWallet.getString("mobile"));
                        idx.putString("Ew_id", jsonWallet.getString("ew_id"));
                        createPwdLogin.setArguments(idx);
                        FragmentTransaction transection = getActivity().getSupportFragmentManager().beginTransaction();
                        // The four animations are enter, exit, pop-enter and pop-exit, so popping
                        // the fragment reverses the slide.
                        transection.setCustomAnimations(R.animator.anim_slide_in_left,R.animator.anim_slide_out_left,R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                        // The password fragment is added over the frameew container, leaving this
                        // fragment beneath it, and the back-stack entry lets a pop remove it.
                        transection.add(R.id.frameew, createPwdLogin, "EWALLETPWD");
                        transection.addToBackStack("EWALLETPWD");
                        transection.commit();
                    }


                }else{
                    // Shows the manager's message for the owner insert that failed.
                    dialog.Alert(jsonOwner.getString("ERRORMESSAGE"));
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int Result) {}
                    });
                }
            }else{
                dialog.Alert(jsonObject.getString("ERRORMESSAGE"));
                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int Result) {
                    }
                });
            }

        } catch (JSONException e) {
            // A JSON error after the wallet insert leaves the rows already written in place; it is
            // only printed.
            e.printStackTrace();
        }
    }

    // Reads a long value, or null when the key holds JSON null
    private Long chkNull(JSONObject json,String key) throws JSONException {
        // For {"seq":3} this returns 3; for {"seq":null}, or when seq is absent, isNull is true
        // and it returns null.
        return json.isNull(key) ? null : json.getLong(key);
    }
}

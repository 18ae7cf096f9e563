/*
 * Shows e-wallet holder details received as a JSON argument in editable fields, lets the user
 * confirm them to bind the wallet to the current outlet, and stores the server's reply in local
 * SQLite tables. onCreateView sets things up in order: setView finds the views and fills them from
 * the argument's Data object, setupViewTheme and setFont style them, and onEvent attaches the
 * button handlers. Confirming runs an internet check, then posts the trimmed field values along
 * with the user and outlet ids from the shared application object. A successful reply is copied
 * into one wallet row and its owner rows through M_EwalletManager. One DialogPopup instance
 * reports every outcome, and both the hardware back key and the back view pop this fragment's
 * back-stack entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindInfoEWallet extends Fragment {

    /**
     * Root of the inflated layout; setView and setFont look up every child view through it, so it
     * must be assigned before either runs.
     */
    private View myViewBindinfoEwallet;

    private EditText  edt_f_name_ewallet_info,
                      edt_l_name_ewallet_info,
                      edt_ewallet_uid_info,
                      edt_ewallet_backUID_info,
                      edt_ewallet_tel_info,
                      edt_email_info,
                      edt_ewallet_bd_info,
                      edt_ewallet_address_info;

    private Button    btn_confirm_info;

    private View back;

    /**
     * The Application object cast to CenterParam; createJSon reads the logged-in user's and the
     * outlet's ids from it.
     */
    private CenterParam shareData;

    private Fonts fonts;

    /**
     * Passed to both insert calls in InsertRespEW; created once per view creation.
     */
    private SQLHelper sqlHelper;

    private TextView  tv_bind_e_wallet_info_title;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or it will not receive key events and
        // the back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // Acting only on ACTION_UP handles each back press once, since a press also
                // delivers an ACTION_DOWN event. Returning true consumes the key so the activity's
                // own back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Pops every back-stack state down to and including the one named
                    // BINDEWALLETINFO, then removes the fragment tagged with the same name with a
                    // slide animation. The back view's handler in onEvent repeats these exact
                    // steps.
                    getActivity().getSupportFragmentManager().popBackStack("BINDEWALLETINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right).
                            remove(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLETINFO")).commit();
                    return true;
                }else{
                    return false;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewBindinfoEwallet = inflater.inflate(R.layout.fragment_bind_e_wallet_info, container, false);
        fonts       = new Fonts(getContext());
        // The cast works only if the app's Application class is CenterParam; otherwise this throws
        // ClassCastException.
        shareData   = (CenterParam) getActivity().getApplication();
        sqlHelper   = new SQLHelper(getActivity());
        // The dialog must exist before onEvent runs, because the confirm flow and InsertRespEW
        // show all their alerts through it.
        dialog      = new DialogPopup(getContext(), getActivity());
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int p_modify) {
            }
        });
        // setView must run first: setupViewTheme, setFont and onEvent all use the view fields it
        // assigns, and calling them earlier would throw NullPointerException.
        setView();
        setupViewTheme();

        onEvent();
        return myViewBindinfoEwallet;
    }

    private void setupViewTheme(){
        ConfigTheme.setBGButton(btn_confirm_info);
        ConfigTheme.setBGTextViewTitle(tv_bind_e_wallet_info_title);
    }

    /**
     * Shared by every alert in this class. Each alert call is followed by a fresh
     * setOnDialogListener, so the most recently set listener is the one that handles the dialog's
     * callback.
     */
    DialogPopup dialog;

    public void setView(){


        edt_f_name_ewallet_info     = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_f_name_ewallet_info);
        edt_l_name_ewallet_info     = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_l_name_ewallet_info);
        edt_ewallet_uid_info        = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_ewallet_uid_info);
        edt_ewallet_backUID_info    = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_ewallet_backUID_info);
        edt_ewallet_tel_info        = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_ewallet_tel_info);
        edt_email_info              = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_email_info);
        edt_ewallet_bd_info         = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_ewallet_bd_info);
        edt_ewallet_address_info    = (EditText) myViewBindinfoEwallet.findViewById(R.id.edt_ewallet_address_info);
        btn_confirm_info            = (Button) myViewBindinfoEwallet.findViewById(R.id.btn_confirm_info);
        back = myViewBindinfoEwallet.findViewById(R.id.back);
        tv_bind_e_wallet_info_title = (TextView)  myViewBindinfoEwallet.findViewById(R.id.tvregis_detail_outlet_info);

        try {
            // Expects the fragment's arguments to hold a JSON string under E_WALLET_INFO whose
            // Data object carries the eight keys read below. A missing key throws JSONException,
            // which leaves that field and all later fields empty and also skips setFont.
            JSONObject jsonObject = new JSONObject(getArguments().getString("E_WALLET_INFO"));
            edt_f_name_ewallet_info.setText(jsonObject.getJSONObject("Data").getString("firstName"));
            edt_l_name_ewallet_info.setText(jsonObject.getJSONObject("Data").getString("lastName"));
            // Server keys map to fields as thaiId to the ID-card field and laserId to the
            // back-of-card field; createJSon sends them back as id_card and laser_id.
            edt_ewallet_uid_info.setText(jsonObject.getJSONObject("Data").getString("thaiId"));
            edt_ewallet_backUID_info.setText(jsonObject.getJSONObject("Data").getString("laserId"));
            edt_ewallet_tel_info.setText(jsonObject.getJSONObject("Data").getString("mobileNo"));
            edt_email_info.setText(jsonObject.getJSONObject("Data").getString("email"));
            edt_ewallet_bd_info.setText(jsonObject.getJSONObject("Data").getString("dateOfBirth"));
            edt_ewallet_address_info.setText(jsonObject.getJSONObject("Data").getString("address"));
            // Called inside the try, so fonts are applied only when every field was filled without
            // a parse error.
            setFont();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the content font to the title, to each TextInputLayout hint, to its EditText, and to
     * the confirm button. The title looked up here is the same view as
     * tv_bind_e_wallet_info_title.
     */
    public void setFont(){

        ((TextView) myViewBindinfoEwallet.findViewById(R.id.tvregis_detail_outlet_info)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_UserRegis_FName_info)).setTypeface(fonts.getFontContent());
        edt_f_name_ewallet_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_UserRegis_LName_info)).setTypeface(fonts.getFontContent());
        edt_l_name_ewallet_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_uid_info)).setTypeface(fonts.getFontContent());
        edt_ewallet_uid_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_backUID_info)).setTypeface(fonts.getFontContent());
        edt_ewallet_backUID_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_tel_info)).setTypeface(fonts.getFontContent());
        edt_ewallet_tel_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_email_info)).setTypeface(fonts.getFontContent());
        edt_email_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_bd_info)).setTypeface(fonts.getFontContent());
        edt_ewallet_bd_info.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myViewBindinfoEwallet.findViewById(R.id.tv_ewallet_address_info)).setTypeface(fonts.getFontContent());
        edt_ewallet_address_info.setTypeface(fonts.getFontContent());

        btn_confirm_info.setTypeface(fonts.getFontContent());
    }

    public void onEvent(){
        btn_confirm_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs asynchronously after execute(); its result arrives in returnVal,
                // and the service call is made only when that result is true.
                InternetCheckTask mychk = new InternetCheckTask(getContext(), getActivity());
                mychk.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean p_result) {
                        if(p_result){
                            // The reply from postBindEWallet comes back through this listener.
                            // Only a success code leads on to InsertRespEW; any other code, or a
                            // reply that cannot be read, ends in showBindFailed.
                            runService run = new runService(getActivity(), getActivity());
                            run.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject json) {
                                    // Only the service error code is logged.
                                    Log.d("VALUE", "postBindEWallet: "+json.opt("ErrorCode"));

                                    try {
                                        // Only ErrorCode 1 leads to a local insert. Any other code,
                                        // or a response without ErrorCode, shows a failure alert.
                                        if(json.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                            InsertRespEW(json);
                                        }else{
                                            showBindFailed();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showBindFailed();
                                    }
                                }
                            });
                            // The request body is built from the current field contents at the
                            // moment of the click, so edits made after the fields were pre-filled
                            // are what get sent. The stored token authorises the call.
                            run.postBindEWallet(createJSon(), AppPreference.getToken(getActivity()));
                        } else{
                            // No Internet
                            dialog.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                            dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int p_modify) {
                                }
                            });
                        }
                    }
                });
                // Starting the task here, after its listener is set, ensures the result is not
                // delivered before a listener exists.
                mychk.execute();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back-stack pop and fragment removal as the hardware back key in onResume.
                getActivity().getSupportFragmentManager().popBackStack("BINDEWALLETINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().
                        setCustomAnimations(R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right).
                        remove(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLETINFO")).commit();
            }
        });
    }

    /**
     * Builds the bind request body. user_id is read as a long and outlet_id as a string from the
     * shared application data. The text fields are trimmed, so a name typed as " Ann " is sent as
     * "Ann".
     */
    private JSONObject createJSon(){
        JSONObject jsonObjSend = new JSONObject();
        try {
            // If getUserInfo or getOutletInfo lacks its key, getLong or getString throws, and the
            // object is returned holding only the keys put before that point. For example, a
            // missing outlet_id leaves only user_id, and that object is still posted.
            jsonObjSend.put("user_id",shareData.getUserInfo().getLong("user_id"));
            jsonObjSend.put("outlet_id",shareData.getOutletInfo().getString("outlet_id"));
            jsonObjSend.put("first_name",edt_f_name_ewallet_info.getText().toString().trim());
            jsonObjSend.put("last_name",edt_l_name_ewallet_info.getText().toString().trim());
            jsonObjSend.put("id_card",edt_ewallet_uid_info.getText().toString().trim());
            jsonObjSend.put("laser_id",edt_ewallet_backUID_info.getText().toString().trim());
            jsonObjSend.put("mobile",edt_ewallet_tel_info.getText().toString().trim());
            jsonObjSend.put("email",edt_email_info.getText().toString().trim());
            jsonObjSend.put("date_of_birth",edt_ewallet_bd_info.getText().toString().trim());
            jsonObjSend.put("address",edt_ewallet_address_info.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjSend;
    }

    private void InsertRespEW(JSONObject jsonObject){
        try {
            // Only the first element of Data.m_ewallet is stored. Any missing key or wrong type in
            // the lines below throws JSONException, which is caught at the end with no alert shown
            // to the user.
            JSONObject wallet = (JSONObject) jsonObject.getJSONObject("Data").getJSONArray("m_ewallet").get(0);
            M_EwalletManager m_EwalletManager = new M_EwalletManager();
            DB_M_EWALLET dB_m_ewallet = new DB_M_EWALLET();
            JSONObject res;

            dB_m_ewallet.ew_id      = wallet.getLong("ew_id");
            dB_m_ewallet.ew_code    = wallet.getString("ew_code");
            dB_m_ewallet.ew_name    = wallet.getString("ew_name");
            dB_m_ewallet.passcode   = wallet.getString("passcode");
            dB_m_ewallet.f_name     = wallet.getString("f_name");
            dB_m_ewallet.l_name     = wallet.getString("l_name");
            dB_m_ewallet.mobile     = wallet.getString("mobile");
            dB_m_ewallet.email      = wallet.getString("email");
            dB_m_ewallet.pic_path   = wallet.getString("pic_path");
            dB_m_ewallet.pic_path_local = wallet.getString("pic_path_local");
            dB_m_ewallet.id_card    = wallet.getString("id_card");
            dB_m_ewallet.laser_id   = wallet.getString("laser_id");
            dB_m_ewallet.passport   = wallet.getString("passport");
            dB_m_ewallet.date_of_birth = wallet.getString("date_of_birth");
            dB_m_ewallet.addr_1     = wallet.getString("addr_1");
            dB_m_ewallet.addr_2     = wallet.getString("addr_2");
            dB_m_ewallet.remark     = wallet.getString("remark");
            dB_m_ewallet.corp_code  = wallet.getString("corp_code");
            dB_m_ewallet.verify_info = wallet.getString("verify_info");
            dB_m_ewallet.access_token = wallet.getString("access_token");
            dB_m_ewallet.token_type = wallet.getString("token_type");
            dB_m_ewallet.expiry_time = wallet.getString("expiry_time");
            // getBoolean in org.json accepts a JSON boolean or the strings "true"/"false"; any
            // other value throws.
            dB_m_ewallet.locked =   wallet.getBoolean("locked");
            dB_m_ewallet.activated = wallet.getBoolean("activated");
            dB_m_ewallet.inactive = wallet.getBoolean("inactive");
            dB_m_ewallet.create_by =  wallet.getLong("create_by");
            dB_m_ewallet.create_date = wallet.getString("create_date");
            dB_m_ewallet.edit_by = wallet.getLong("edit_by");
            dB_m_ewallet.edit_date = wallet.getString("edit_date");

            dB_m_ewallet.setObject(dB_m_ewallet);
            // The manager returns a JSON result whose ERRORCODE decides the next step and whose
            // ERRORMESSAGE is shown on failure. Owner rows are inserted only after the wallet row
            // succeeds.
            res = m_EwalletManager.InsertEwallet(sqlHelper, dB_m_ewallet);
            if(res.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                // Clearing res makes the loop condition true on its first pass. It also means an
                // empty m_ewallet_owner array skips the loop, and the check after it treats that
                // case as success.
                res = null;
                DB_M_EWALLET_OWNER dB_m_ewallet_owner = new DB_M_EWALLET_OWNER();

                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("m_ewallet_owner");
                JSONObject owner;
                // Each pass overwrites the fields of the same owner object and reassigns res. The
                // loop stops at the first failed row, so the check after it sees that failure.
                for(int i=0; i< jsonArray.length() && (res == null || res.getInt("ERRORCODE")==ErrorCode.SUCCESS); i++) {
                    owner = jsonArray.getJSONObject(i);
                    // The owner ids go through chkNull, so a JSON null becomes a null Long rather
                    // than throwing. The same owner object is refilled on each pass, so every
                    // field is reassigned every time.
                    dB_m_ewallet_owner.ew_id = chkNull(owner,"ew_id");
                    dB_m_ewallet_owner.seq   = chkNull(owner, "seq");
                    dB_m_ewallet_owner.outlet_id = chkNull(owner, "outlet_id");
                    dB_m_ewallet_owner.user_id   = chkNull(owner, "user_id");

                    dB_m_ewallet_owner.setObject(dB_m_ewallet_owner);
                    res  = m_EwalletManager.InsertEwallet_Owner(sqlHelper, dB_m_ewallet_owner);
                }
                // Example with three owner rows where the second insert fails: pass 0 starts with
                // res null and succeeds; pass 1 runs and fails; the condition then stops the loop
                // before pass 2. This check sees the failure and shows its ERRORMESSAGE, and the
                // row from pass 0 stays inserted.
                if(res == null || res.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                    dialog.Alert("ผูกบัญชี E-Wallet กับร้านค้านี้เรียบร้อย");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int p_modify) {
                            // After the user acknowledges success, this pops the back stack up to
                            // and including the BINDEWALLET entry, not just this fragment's own
                            // entry, and removes the fragment tagged BINDEWALLET.
                            getActivity().getSupportFragmentManager().popBackStack("BINDEWALLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().
                                    setCustomAnimations(R.animator.anim_slide_in_right,
                                            R.animator.anim_slide_out_right).
                                    remove(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLET")).commit();
                        }
                    });
                }else{
                    dialog.Alert(res.getString("ERRORMESSAGE"));
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int p_modify) {
                        }
                    });
                }
            }else{
                // Reached when the wallet insert fails; no owner rows are attempted in that case.
                dialog.Alert(res.getString("ERRORMESSAGE"));
                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int p_modify) {

                    }
                });
            }
        } catch (JSONException e) {
            // Any parse failure here, including a missing Data, m_ewallet or m_ewallet_owner, is
            // only logged, so the user sees no alert.
            e.printStackTrace();
        }
    }

    /**
     * Shared failure alert for a non-success ErrorCode and for a reply whose ErrorCode cannot be
     * read as an int.
     */
    private void showBindFailed(){
        dialog.Alert("ผูกบัญชี E-Wallet ไม่สำเร็จ");
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int p_modify) {
            }
        });
    }

    /**
     * Returns null when the key is absent or holds JSON null, since org.json's isNull covers both
     * cases. Otherwise it returns getLong, for example {"seq":3} gives 3L. A value that cannot be
     * read as a number throws JSONException to the caller.
     */
    private Long chkNull(JSONObject res, String key) throws JSONException {
        Long value = null;
        if(res.isNull(key)){
            value = null;
        }else{
            value = res.getLong(key);
        }
        return value;
    }
}

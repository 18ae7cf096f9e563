/*
 * Binds an e-wallet by phone number and passcode: the confirm button checks that both fields are
 * filled, runs an internet check, then posts the entered values with the device ID through
 * runService.postGetUserEWallet. When the response's ErrorCode equals ErrorCode.SUCCESS, the full
 * response is handed as text to a BindInfoEWallet screen added on top in the framebindew
 * container. The shared DialogPopup shows the validation and connection messages. The back control
 * and the back key both pop and remove the "BINDEWALLET" entry, so this fragment must have been
 * added under that tag and back-stack name.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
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
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEWallet extends Fragment {

    private View myViewBindEwallet;
    private TextView tv_title;
    private Fonts fonts;
    private Button btn_bind_confirm;
    private EditText edt_bind_ewallet_tel, edt_bind_ewallet_passcode;
    /**
     * Source of the device ID sent with the request; reading it needs the READ_PHONE_STATE
     * permission, which is checked before the request is built.
     */
    private TelephonyManager telephonyManager;
    private View back;
    private CenterParam shareData;
    DialogPopup dialog;

    @Override
    public void onResume() {
        super.onResume();
        // Focus is needed in touch mode so the key listener gets the back key; only its release is
        // consumed, and other keys go on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The inclusive pop removes the "BINDEWALLET" entry and all entries above it,
                    // including an info screen opened from here; the remove then takes this
                    // fragment out by tag even if it has no back-stack entry.
                    getActivity().getSupportFragmentManager().popBackStack("BINDEWALLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLET"))
                            .commit();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());
        myViewBindEwallet = inflater.inflate(R.layout.fragment_bind_e_wallet, container, false);
        fonts = new Fonts(getContext());
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        dialog = new DialogPopup(getContext(),getActivity());
        // The listener does nothing; alerts on this screen only inform and lead to no follow-up
        // action.
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {

            }
        });
        // setView must run before setupViewTheme and onEvent, which use the views it looks up.
        setView();
        setupViewTheme();
        onEvent();
        return myViewBindEwallet;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_bind_confirm);
        ConfigTheme.setBGTextViewTitle(tv_title);
    }

    public void setView(){
        edt_bind_ewallet_tel = (EditText)myViewBindEwallet.findViewById(R.id.edt_bind_ewallet_tel);
        edt_bind_ewallet_passcode = (EditText)myViewBindEwallet.findViewById(R.id.edt_bind_ewallet_passcode);
        btn_bind_confirm = (Button)myViewBindEwallet.findViewById(R.id.btn_bind_confirm);
        back = myViewBindEwallet.findViewById(R.id.back);

        tv_title = (TextView) myViewBindEwallet.findViewById(R.id.tvregis_detail_outlet);
        setFont();
    }

    public void setFont(){
        tv_title.setTypeface(fonts.getFontContent());
        ((TextView)myViewBindEwallet.findViewById(R.id.tvregis_detail_outlet)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewBindEwallet.findViewById(R.id.tv_bind_ewallet_tel)).setTypeface(fonts.getFontContent());
        edt_bind_ewallet_tel.setTypeface(fonts.getFontContent());
        ((TextInputLayout)myViewBindEwallet.findViewById(R.id.tv_bind_ewallet)).setTypeface(fonts.getFontContent());
        edt_bind_ewallet_passcode.setTypeface(fonts.getFontContent());
        btn_bind_confirm.setTypeface(fonts.getFontContent());
    }


    /**
     * Wires the confirm and back controls; the bind request runs only after both fields pass
     * validation and the internet check reports a connection.
     */
    public void onEvent(){
        btn_bind_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are trimmed before the check, so input of only spaces counts as empty;
                // the phone is checked first, so at most one alert appears per tap.
                if(edt_bind_ewallet_tel.getText().toString().trim().equals("")){
                    dialog.Alert("กรุณากรอกเบอร์โทร");

                }else if (edt_bind_ewallet_passcode.getText().toString().trim().equals("")){
                    dialog.Alert("กรุณากรอกรหัส passcode");
                }
                else {
                    InternetCheckTask checkTask = new InternetCheckTask(getContext(),getActivity());
                    checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean val) {
                            // The user may have left this screen while the check ran; getContext()
                            // is null then, so nothing is sent or shown.
                            if (!isAdded()) {
                                return;
                            }

                            if(val)
                            {
                                JSONObject object = new JSONObject();
                                try {
                                    // Without READ_PHONE_STATE granted the callback returns here,
                                    // so no request is sent and no message is shown; this code
                                    // does not ask for the permission.
                                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }

                                    // Builds a body shaped {"obj_login": {passcode, deviceId,
                                    // deviceToken, mobileNo, corporateCode}, "verifyInfo": ...};
                                    // the passcode and phone are trimmed, so entering " 1234 "
                                    // sends "1234".
                                    JSONObject jsonDataObject = new JSONObject();
                                    jsonDataObject.put("passcode", edt_bind_ewallet_passcode.getText().toString().trim());
                                    jsonDataObject.put("deviceId", telephonyManager.getDeviceId());
                                    jsonDataObject.put("deviceToken", "string");
                                    jsonDataObject.put("mobileNo", edt_bind_ewallet_tel.getText().toString().trim());
                                    jsonDataObject.put("corporateCode", "001");

                                    object.put("obj_login", jsonDataObject);
                                    object.put("verifyInfo", "string");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The listener set next receives the service's response as a
                                // JSONObject.
                                runService service = new runService(getActivity(),getActivity());
                                service.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject object) {

                                        Log.d("REGIS WALLET RESPONSE",""+object);
                                        // The user may have left this screen while the request ran;
                                        // getActivity() is null then, so nothing is opened.
                                        if (!isAdded()) {
                                            return;
                                        }

                                        try {

                                            // getInt throws JSONException when ErrorCode is
                                            // missing or not a number; it is caught below, so such
                                            // a response opens nothing. Any code other than
                                            // SUCCESS likewise leaves the screen as it is and
                                            // shows no message.
                                            if(object.getInt("ErrorCode")==ErrorCode.SUCCESS){

                                                // The tag check stops a second info screen from
                                                // opening if the answer to an earlier tap arrives
                                                // while one is already shown.
                                                if(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLETINFO") == null) {
                                                    BindInfoEWallet bindInfoEWallet = new BindInfoEWallet();
                                                    Bundle bundle = new Bundle();
                                                    // The whole response travels as a string under
                                                    // E_WALLET_INFO, so the info screen has to parse it
                                                    // back into JSON.
                                                    bundle.putString("E_WALLET_INFO",object.toString());
                                                    bindInfoEWallet.setArguments(bundle);
                                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                    transaction.setCustomAnimations(R.animator.anim_slide_in_left,R.animator.anim_slide_out_left,R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                                                    transaction.add(R.id.framebindew, bindInfoEWallet, "BINDEWALLETINFO");
                                                    transaction.addToBackStack("BINDEWALLETINFO");
                                                    // The answer may come while the app is in the
                                                    // background; the info screen shows on return.
                                                    transaction.commitAllowingStateLoss();
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                service.postGetUserEWallet(object);
                            }
                            else
                            {
                                // The offline message replaces the listener with another empty
                                // one, so closing it does nothing further.
                                dialog.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {

                                    }
                                });
                            }

                        }
                    });
                    // The listener is set before the check starts, so its result always has a
                    // receiver.
                    checkTask.execute();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the back key in onResume, so both ways out behave alike.
                getActivity().getSupportFragmentManager().popBackStack("BINDEWALLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLET"))
                        .commit();
            }
        });

    }



}

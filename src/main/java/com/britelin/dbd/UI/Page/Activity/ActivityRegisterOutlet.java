/*
 * Runs the outlet sign-up screen: it builds a form, fills the outlet-type spinner from a remote
 * user-group list, checks the entries locally, and posts a registration request. onCreate applies
 * the theme and font-size settings, then setupViewTheme, prepareData (which triggers
 * loadUserGroup) and onEvent wire up the views in that order. The spinner selection stores ug_id
 * and the news checkbox stores flag_news, and the confirm handler reads both when it builds the
 * request. The registration response is kept in the shared CenterParam application object and
 * written to local SQLite through UserManager and User_UsrgrpManager. Tip popups and the policy
 * and outlet-type fragments are layered over the form on demand.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_USRGRP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.Manager.SQlite.User_UsrgrpManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.OutletPolicyFragment;
import com.britelin.dbd.UI.Page.Fragment.OutletTypeSuggestionsFragment;
import com.britelin.dbd.UI.Page.Fragment.RegisDetailOutletFragment;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegisterOutlet extends AppCompatActivity{

    private JSONObject jsonDetail;
    private EditText edt_card_id,edt_tel,edt_fname,edt_lname,edt_username,edt_password,
            edt_re_password,edt_email,edt_passport_no;
    private CheckBox chbaccept,chb_news;
    private Button btn_confirm,btn_cancel;
    private TextInputLayout tv_id_card_no,tv_tel_number,tv_username,tv_password,
            tv_re_password,tv_email,tv_passport_no,tv_UserRegis_FName,
            tv_UserRegis_LName;
    private TextView tv_tip,tv_tipU,tv_outlet_type,tvregis_member,tv_poli,tv_fname_lname,tv_tip_outlet_type;
    private Spinner spnOutletType;
    private Fonts fonts;
    private DialogPopup dialog;
    private runService serviced;
    private CenterParam shareData;
    SQLHelper sqlHelp;
    private UserManager userManager;
    /**
     * Rows for the outlet-type spinner, in server order, each holding "ug_id" and "ug_name"; the
     * spinner position indexes straight into this list because the adapter is built from the same
     * list.
     */
    ArrayList<HashMap<String,String>> arrList = new ArrayList<>();
    /**
     * Scratch map reused for each row that loadUserGroup adds to arrList; a fresh map is made per
     * row so the rows never share an instance.
     */
    HashMap<String,String> map;
    /**
     * User-group id from the spinner that goes into the "ug_id" request field; it stays empty
     * until the spinner reports a selection.
     */
    private String ug_id = "";
    private ImageView imv_tip,imv_tipU;
    private View back;
    ScrollView scrollview;
    /**
     * On-screen position of the tapped tip view; each tip click handler overwrites it before
     * opening a popup.
     */
    Point p;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    String emailPattern2 = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";
    /**
     * Mirrors the news checkbox; it is sent as "recv_news" and also saved as a string into each
     * local user row.
     */
    private boolean flag_news = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would not pick it up.
        ConfigTheme.setTheme(ActivityRegisterOutlet.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_outlet);
        sqlHelp = new SQLHelper(this);
        fonts = new Fonts(ActivityRegisterOutlet.this);
        userManager = new UserManager();
        // The application object serves as shared state (token keys, user info, registration
        // response) across screens, so this cast depends on the manifest declaring CenterParam as
        // the application class.
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, ActivityRegisterOutlet.this);
        dialog = new DialogPopup(ActivityRegisterOutlet.this,ActivityRegisterOutlet.this);
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int ret) {

            }
        });

        edt_fname = (EditText) findViewById(R.id.edt_f_name_th);
        edt_lname = (EditText) findViewById(R.id.edt_l_name_th);

        edt_card_id = (EditText) findViewById(R.id.edt_id_card_no);
        edt_tel = (EditText) findViewById(R.id.edt_tel_number);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_re_password = (EditText) findViewById(R.id.edt_re_password);
        edt_email = (EditText) findViewById(R.id.edt_email);
        btn_confirm = (Button) findViewById(R.id.btn_mconfirm);
        btn_cancel = (Button) findViewById(R.id.btn_mcancel);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip_outlet_type = (TextView) findViewById(R.id.tv_tip_outlet_type);
        tv_tipU = (TextView) findViewById(R.id.tv_tipU);
        chbaccept = (CheckBox) findViewById(R.id.chbaccept);
        spnOutletType = (Spinner) findViewById(R.id.spn_outlet_type);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        chb_news = (CheckBox) findViewById(R.id.chb_news);
        imv_tip = (ImageView) findViewById(R.id.imv_tip);
        imv_tipU = (ImageView) findViewById(R.id.imv_tipU);

        tvregis_member = (TextView) findViewById(R.id.tvregis_member);
        tv_poli = (TextView) findViewById(R.id.tv_poli);

        tv_fname_lname = (TextView) findViewById(R.id.tv_fname_lname);

        tv_id_card_no = (TextInputLayout) findViewById(R.id.tv_id_card_no);
        tv_tel_number = (TextInputLayout) findViewById(R.id.tv_tel_number);
        tv_username = (TextInputLayout) findViewById(R.id.tv_username);
        tv_password = (TextInputLayout) findViewById(R.id.tv_password);
        tv_re_password = (TextInputLayout) findViewById(R.id.tv_re_password);
        tv_outlet_type = (TextView) findViewById(R.id.tv_outlet_type);
        tv_email = (TextInputLayout) findViewById(R.id.tv_email);
        edt_passport_no = (EditText) findViewById(R.id.edt_passport_no);
        tv_passport_no = (TextInputLayout) findViewById(R.id.tv_passport_no);

        tv_UserRegis_FName = (TextInputLayout) findViewById(R.id.tv_UserRegis_FName);
        tv_UserRegis_LName = (TextInputLayout) findViewById(R.id.tv_UserRegis_LName);
        back = (View) findViewById(R.id.back);

        // Only the small and large font preferences change sizes here; any other value leaves the
        // sizes from the layout as they are. Small uses the size-16 hint style and the medium
        // dimension.
        if (AppPreference.getFontSize(ActivityRegisterOutlet.this).equals(Fonts.FONT_SMALL)) {
            tvregis_member.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            tv_poli.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_UserRegis_FName.setHintTextAppearance(R.style.TextStyle16);
            edt_fname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_UserRegis_LName.setHintTextAppearance(R.style.TextStyle16);
            edt_lname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_id_card_no.setHintTextAppearance(R.style.TextStyle16);
            edt_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            tv_passport_no.setHintTextAppearance(R.style.TextStyle16);
            edt_passport_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_tel_number.setHintTextAppearance(R.style.TextStyle16);
            edt_tel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_username.setHintTextAppearance(R.style.TextStyle16);
            edt_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_tipU.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_password.setHintTextAppearance(R.style.TextStyle16);
            edt_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_re_password.setHintTextAppearance(R.style.TextStyle16);
            edt_re_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_tip_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle16);
            edt_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            chb_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            chbaccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

        }else if(AppPreference.getFontSize(ActivityRegisterOutlet.this).equals(Fonts.FONT_LARGE)){

            // The large preference uses the size-26 hint style and the larger medium-medium
            // dimension for the same set of views as the small branch.
            tvregis_member.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tv_poli.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_UserRegis_FName.setHintTextAppearance(R.style.TextStyle26);
            edt_fname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_UserRegis_LName.setHintTextAppearance(R.style.TextStyle26);
            edt_lname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_id_card_no.setHintTextAppearance(R.style.TextStyle26);
            edt_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            tv_passport_no.setHintTextAppearance(R.style.TextStyle26);
            edt_passport_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tel_number.setHintTextAppearance(R.style.TextStyle26);
            edt_tel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_username.setHintTextAppearance(R.style.TextStyle26);
            edt_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tipU.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_password.setHintTextAppearance(R.style.TextStyle26);
            edt_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_re_password.setHintTextAppearance(R.style.TextStyle26);
            edt_re_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tip_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle26);
            edt_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            chb_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            chbaccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        // The order matters: prepareData starts the network load that fills the spinner, and
        // onEvent then installs the spinner listener that reads arrList.
        setupViewTheme();
        prepareData();
        onEvent();

    }

    /**
     * Applies the themed colours to the confirm button, title and password/username tip views and
     * icons, and appends the theme's wording to the news checkbox label.
     */
    private void setupViewTheme(){
        ConfigTheme.setBGButton(btn_confirm);
        ConfigTheme.setBGTextViewTitle(tvregis_member);
        ConfigTheme.setTextColor(tv_tip);
        ConfigTheme.setTextColor(tv_tipU);
        ConfigTheme.setColorIcon(imv_tip);
        ConfigTheme.setColorIcon(imv_tipU);
        chb_news.setText("ยินดีรับข้อมูลข่าวอัพเดทจาก "+ ConfigTheme.setWording());
    }

    /**
     * Gives the header and every form label, field, checkbox and button the content typeface, sets
     * the underlined policy line, and then starts the user-group load.
     */
    public void prepareData(){

        setFonttextHeader(tvregis_member);
        setFonttextContent(tv_poli);
        setFonttextContent(tv_fname_lname);
        setFonttextContent(tv_UserRegis_FName);
        setFonttextContent(tv_UserRegis_LName);
        setFonttextContent(edt_fname);
        setFonttextContent(edt_lname);
        setFonttextContent(edt_card_id);
        setFonttextContent(tv_id_card_no);
        setFonttextContent(tv_tel_number);
        setFonttextContent(edt_tel);
        setFonttextContent(tv_username);
        setFonttextContent(edt_username);
        setFonttextContent(tv_password);
        setFonttextContent(tv_tip);
        setFonttextContent(tv_tipU);
        setFonttextContent(edt_password);
        setFonttextContent(tv_re_password);
        setFonttextContent(edt_re_password);
        setFonttextContent(tv_outlet_type);
        setFonttextContent(tv_tip_outlet_type);
        setFonttextContent(tv_email);
        setFonttextContent(edt_email);
        setFonttextContent(chb_news);
        setFonttextContent(chbaccept);
        setFonttextContent(btn_confirm);
        setFonttextContent(btn_cancel);
        setFonttextContent(tv_passport_no);
        setFonttextContent(edt_passport_no);
        setFonttextContent(tv_passport_no);
        setFonttextContent(tv_UserRegis_FName);
        setFonttextContent(tv_UserRegis_LName);

        // Html.fromHtml renders the <u> tag, so only the policy phrase is underlined; tapping
        // tv_poli opens the policy fragment (see onEvent).
        tv_poli.setText(Html.fromHtml("ข้อมูลทั้งหมดที่คุณกรอกจะถูกเก็บเป็นความลับตาม <u>นโยบายคุ้มครองความเป็นส่วนตัว</u>"));

        loadUserGroup();

    }

    /**
     * First checks connectivity with an async task, and only then asks the service for user
     * groups, so the spinner is filled on the callback and not here.
     */
    public void loadUserGroup(){

        final InternetCheckTask task = new InternetCheckTask(ActivityRegisterOutlet.this,ActivityRegisterOutlet.this);
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isbl) {
                // When the device is online, the group list is requested; when it is offline, an
                // alert is shown and closing it finishes the activity, because registration cannot
                // go ahead without the group list.
                if(isbl){
                    serviced = new runService(ActivityRegisterOutlet.this,ActivityRegisterOutlet.this);
                    serviced.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            try {
                                // Each element of "Data" has to carry both "ug_id" and "ug_name";
                                // a missing key throws, the exception is only printed, and rows
                                // added before it stay in arrList while the adapter is never set.
                                JSONArray dataArr = jsonObject.getJSONArray("Data");
                                for(int i = 0; i < dataArr.length(); i++) {
                                    JSONObject json = dataArr.getJSONObject(i);
                                    map = new HashMap<>();
                                    map.put("ug_id",json.getString("ug_id"));
                                    map.put("ug_name",json.getString("ug_name"));
                                    arrList.add(map);
                                }

                                // The adapter shows the "ug_name" value of each row, which keeps
                                // spinner positions in step with arrList indices for the selection
                                // listener.
                                CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ActivityRegisterOutlet.this,arrList,"ug_name");
                                spnOutletType.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Starts the request; the result arrives through the listener registered
                    // above, so that listener has to be set first.
                    serviced.getUserGroupID();
                }else{
                    final DialogPopup popup = new DialogPopup(ActivityRegisterOutlet.this,ActivityRegisterOutlet.this);
                    popup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int ret) {
                            finish();
                        }
                    });
                    popup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                }
            }
        });
        // Runs the connectivity check asynchronously; everything above only takes effect when its
        // callback fires.
        task.execute();
    }

    /**
     * Applies the same content typeface as setFonttextContent; there is no separate header font.
     */
    public void setFonttextHeader(TextView tv){
        tv.setTypeface(fonts.getFontContent());
    }

    public void setFonttextContent(TextView tv){
        tv.setTypeface(fonts.getFontContent());
    }

    /**
     * Overload for TextInputLayout so the floating hint uses the content typeface as well as the
     * EditText inside it.
     */
    public void setFonttextContent(TextInputLayout tv){
        tv.setTypeface(fonts.getFontContent());
    }

    /**
     * Returns true when the text holds only ASCII letters, digits, underscore and space, e.g.
     * "pass_word 1" is true and "pass@123" is false; because of the * quantifier an empty string
     * also returns true.
     */
    public static boolean isValid(String password) {
        Pattern p = Pattern.compile("^[a-z_A-Z0-9 ]*$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Makes the field focusable even in touch mode and selects all of its text on focus, so the
     * user's next typing replaces the rejected value, then requests focus and raises the keyboard.
     */
    public void forceFocusView(final EditText editText) {
        editText.setClickable(true);
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
        showKeyboard(editText);
    }

    /**
     * Asks the input method to show the soft keyboard for this field with no flags; it only
     * appears if the field actually holds focus.
     */
    public void showKeyboard(final EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Shows the message alert only; edt is not focused, which is unlike the checks that call
     * forceFocusView.
     */
    public void showDialogFocus(String msg,final EditText edt){
        dialog.Alert(msg);
    }

    /**
     * Installs every view listener; it has to run after onCreate has looked up the views and
     * prepareData has started filling arrList.
     */
    public void onEvent(){

        // Checks the retyped password as soon as that field loses focus, so a mismatch shows up
        // before confirm is pressed.
        edt_re_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(!edt_password.getText().toString().equals("")) {
                        if (!edt_re_password.getText().toString().equals("")) {
                            // This comparison does not trim, so "pass1234 " against "pass1234"
                            // raises this alert even though the confirm handler, which trims,
                            // would accept the pair.
                            if (!edt_re_password.getText().toString().equals(edt_password.getText().toString())) {
                                dialog.Alert("รหัสผ่านไม่ตรงกัน");
                                // Replaces the dialog's listener so that closing this alert
                                // dismisses it and puts the cursor back in the retype field with
                                // its text selected.
                                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int ret) {
                                        dialog.DimissAlert();
                                        forceFocusView(edt_re_password);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        // Runs the checks in order and stops at the first failure with one alert; only when all of
        // them pass does it build and post the registration request.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming before the empty test rejects names that are only spaces.
                if (edt_fname.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกชื่อจริง");
                    forceFocusView(edt_fname);
                    return;
                }

                if (edt_lname.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกนามสกุล");
                    forceFocusView(edt_lname);
                    return;
                }

                // Rejects a card number shorter than 13 characters before checking its content,
                // e.g. "123" fails here and never reaches Utility.checkIdCard.
                if(edt_card_id.getText().toString().length() < 13 || edt_card_id.getText().toString().trim().equalsIgnoreCase("")){
                    dialog.Alert("กรุณาตรวจสอบหมายเลขบัตรประชาชน");
                    forceFocusView(edt_card_id);
                    return;
                }else if(!Utility.checkIdCard(edt_card_id.getText().toString())){
                    showDialogFocus("หมายเลขบัตรประชาชนไม่ถูกต้อง",edt_card_id);
                    return;
                }

                // The phone number must be exactly 10 characters, counted untrimmed, e.g.
                // "081234567" (9 characters) is rejected.
                if (edt_tel.getText().toString().trim().equalsIgnoreCase("") || edt_tel.getText().toString().length() != 10) {
                    dialog.Alert("กรุณาใส่ เบอร์โทรศัพท์ให้ครบ 10 หลัก");
                    forceFocusView(edt_tel);
                    return;
                }

                if (edt_username.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกชื่อผู้ใช้");
                    forceFocusView(edt_username);
                    return;
                }

                if (edt_password.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกรหัสผ่าน");
                    forceFocusView(edt_password);
                    return;
                }

                if (edt_re_password.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกรหัสผ่านอีกครั้ง");
                    forceFocusView(edt_re_password);
                    return;
                }

                if (edt_email.getText().toString().trim().equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกอีเมล");
                    forceFocusView(edt_email);
                    return;
                }

                // Both entries must be 8 to 20 characters after trimming, e.g. "abc12345" (8)
                // passes and "abc1234" (7) fails; from this check onward no field gets focus.
                if ((edt_password.getText().toString().trim().length() < 8 || edt_re_password.getText().toString().trim().length() < 8) || (edt_password.getText().toString().trim().length() > 20 || edt_re_password.getText().toString().trim().length() > 20)) {
                    dialog.Alert("รหัสผ่านต้องมีความยาวอย่างน้อย 8 ตัวอักษร แต่ไม่เกิน 20 ตัวอักษร");
                    return;
                }
                // The character alert fires only when both entries fail isValid; entries that
                // differ fall through to the equality check below, so by the time the pair passes
                // they are equal and both hold only allowed characters.
                if (!isValid(edt_password.getText().toString().trim()) && !isValid(edt_re_password.getText().toString().trim())) {
                    dialog.Alert("รหัสผ่านต้องไม่มีอักษรพิเศษ");
                    return;
                } else if (!edt_password.getText().toString().trim().equals(edt_re_password.getText().toString().trim())) {
                    dialog.Alert("ตรวจสอบรหัสผ่านอีกครั้ง !");
                    return;

                } else if (!edt_email.getText().toString().trim().matches(emailPattern) && !edt_email.getText().toString().trim().matches(emailPattern2)) {
                    // An address that matches neither emailPattern nor emailPattern2 is cleared
                    // before the alert, so the user has to retype it.
                    edt_email.setText("");
                    dialog.Alert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !");
                    return;
                } else if(!chbaccept.isChecked()){
                    // The terms checkbox is checked last, so its alert only appears when every
                    // field is valid.
                    dialog.Alert("กรุณายอมรับเงื่อนไขการให้บริการ");
                    return;
                }

                //Param jSON regis
                JSONObject jObjReq = new JSONObject();
                try {
                    // Builds the registration body from trimmed field values; passport may be
                    // empty since it is never validated, ug_id and flag_news come from their
                    // listeners, and pic_path is always sent empty.
                    jObjReq.put("tran_on", 1);
                    jObjReq.put("sys_id", 1);
                    jObjReq.put("first_name", edt_fname.getText().toString().trim());
                    jObjReq.put("last_name", edt_lname.getText().toString().trim());
                    jObjReq.put("id_card", edt_card_id.getText().toString().trim());
                    jObjReq.put("passport", edt_passport_no.getText().toString().trim());
                    jObjReq.put("mobile", edt_tel.getText().toString().trim());
                    jObjReq.put("username", edt_username.getText().toString().trim());
                    jObjReq.put("password", edt_password.getText().toString().trim());
                    jObjReq.put("ug_id",ug_id);
                    jObjReq.put("email", edt_email.getText().toString().trim());
                    jObjReq.put("pic_path", "");
                    jObjReq.put("recv_news", flag_news);
                    jObjReq.put("wsp_id", CenterParam.getWSP_ID());
                    // regis_key comes from the shared token object when it holds that key;
                    // otherwise an empty string is sent so the field is always present.
                    if (shareData.tokenKey != null && shareData.tokenKey.has("regis_key")) {
                        jObjReq.put("regis_key", shareData.tokenKey.getString("regis_key"));
                    }else{
                        jObjReq.put("regis_key","");
                    }
                    // The trimmed password is kept in shared state before the request is sent, so
                    // it is stored even if registration later fails.
                    shareData.setOutletPassword(edt_password.getText().toString().trim());

                } catch (JSONException e) {
                    // A JSONException is only printed, and the request is still posted with
                    // whatever fields were set before it.
                    e.printStackTrace();
                }

                // Each confirm press creates a new service and posts again; nothing here stops a
                // second tap from sending a duplicate request.
                runService serives = new runService(ActivityRegisterOutlet.this,ActivityRegisterOutlet.this);
                serives.setOnServiceListener(new runService.CallBackListener() {
                    @Override
                    public void returnVal(JSONObject jsonObject) {
                        // The response carries user credentials, so only its arrival is logged
                        Log.e("Val", "postUserRegis response received");
                        // The whole response is stored before parsing, so shared state holds it
                        // even when the parsing below throws.
                        shareData.setResponseOutletRegis(jsonObject);
                        try {
                            JSONObject jsonUser = jsonObject.getJSONObject("Data");
                            shareData.setUserInfo(jsonUser);
                            User_UsrgrpManager user_usrgrpManager = new User_UsrgrpManager();
                            // Only the first z_user_usrgrp row is written to the local user-group
                            // table, using its user_id and ug_id.
                            user_usrgrpManager.insertUsrGrp(new DB_Z_USER_USRGRP(shareData.getUserInfo().getJSONArray("z_user_usrgrp").getJSONObject(0).getString("user_id"),shareData.getUserInfo().getJSONArray("z_user_usrgrp").getJSONObject(0).getString("ug_id")),sqlHelp);

                            JSONObject jsonObjUser = null;
                            JSONArray dataUser = jsonObject.getJSONObject("Data").getJSONArray("z_user");
                            for(int j = 0; j < dataUser.length(); j++) {
                                jsonObjUser = dataUser.getJSONObject(j);
                                // Writes each returned z_user row to SQLite, passing empty strings
                                // for the fields the response does not supply and flag_news as
                                // "true" or "false"; jsonObjUser is overwritten with the insert's
                                // result object, so after the loop it holds the last row's result.
                                jsonObjUser = userManager.insert_Z_USER(new DB_Z_USER(jsonObjUser.getString("user_id"),jsonObjUser.getString("user_type"),jsonObjUser.getString("username"),jsonObjUser.getString("pwd"),jsonObjUser.getString("lc_pwd"),jsonObjUser.getString("lc_acc"),jsonObjUser.getString("lf_times"),jsonObjUser.getString("lf_limit"),jsonObjUser.getString("cpw_type"),jsonObjUser.getString("f_name"),jsonObjUser.getString("l_name"),jsonObjUser.getString("mobile"),jsonObjUser.getString("email"),jsonObjUser.getString("pic_path"),"",jsonObjUser.getString("id_card"),jsonObjUser.getString("passport"),"","","",String.valueOf(flag_news),jsonObjUser.getString("locked"),jsonObjUser.getString("activated"),jsonObjUser.getString("create_by"),jsonObjUser.getString("create_date"),jsonObjUser.getString("edit_by"),jsonObjUser.getString("edit_date")),sqlHelp);
                            }

                            // The branch depends on ERRORCODE in the result of the last local
                            // insert, not on a field of the server response.
                            if(jsonObjUser.getInt("ERRORCODE") == ErrorCode.SUCCESS){

                                // Opens the outlet screen with a slide-left animation; this
                                // activity is not finished, so it stays on the task stack below.
                                Intent intent = new Intent(ActivityRegisterOutlet.this,OutletActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);

                            }else{
                                // Shows the insert's ERRORMESSAGE and leaves the form filled in so
                                // the user can try again.
                                dialog.Alert(jsonObjUser.getString("ERRORMESSAGE"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                serives.postUserRegis(jObjReq);
            }
        });

        // Records the password tip's screen position and opens the password-rules popup next to
        // it.
        tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                tv_tip.getLocationOnScreen(location);
                p = new Point(); // Creating an instance for Point Class
                p.x = location[0]; // Assigning X co-ordinate
                p.y = location[1]; // Assigning Y co-ordinate
                if (p != null)
                    showPopup(ActivityRegisterOutlet.this, p);
            }
        });

        // The icon shares the tip text's behaviour and positions the popup from tv_tip, not from
        // the icon itself.
        imv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                tv_tip.getLocationOnScreen(location);
                p = new Point(); // Creating an instance for Point Class
                p.x = location[0]; // Assigning X co-ordinate
                p.y = location[1]; // Assigning Y co-ordinate
                if (p != null)
                    showPopup(ActivityRegisterOutlet.this, p);
            }
        });

        // Same as the password tip, but opens the username-rules popup through showPopupU.
        tv_tipU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                tv_tipU.getLocationOnScreen(location);
                p = new Point(); // Creating an instance for Point Class
                p.x = location[0]; // Assigning X co-ordinate
                p.y = location[1]; // Assigning Y co-ordinate
                if (p != null)
                    showPopupU(ActivityRegisterOutlet.this, p);
            }
        });

        // The username icon also positions its popup from tv_tipU, so the text and the icon
        // produce the same placement.
        imv_tipU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                tv_tipU.getLocationOnScreen(location);
                p = new Point(); // Creating an instance for Point Class
                p.x = location[0]; // Assigning X co-ordinate
                p.y = location[1]; // Assigning Y co-ordinate
                if (p != null)
                    showPopupU(ActivityRegisterOutlet.this, p);
            }
        });

        // Hides the keyboard and slides in the outlet-type suggestions over frameoutlet; the tag
        // lookup keeps repeated taps from stacking copies of it.
        tv_tip_outlet_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getSupportFragmentManager().findFragmentByTag("OUTLETTYPE") == null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                    // The fragment is added without a back-stack entry, so onBackPressed finishes
                    // the activity and does not remove the fragment first.
                    ft.add(R.id.frameoutlet, new OutletTypeSuggestionsFragment(), "OUTLETTYPE");
                    ft.commit();
                }
            }
        });

        // Cancel finishes the activity with a slide-right animation, dropping everything typed in
        // the form.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            }
        });

        // Keeps ug_id in step with the spinner; position i indexes arrList because the adapter was
        // built from that list.
        spnOutletType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ug_id = arrList.get(i).get("ug_id");
                Log.i("ug_id",ug_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Copies the checkbox state into flag_news on each click, so the request and the local
        // user row see the state at the moment confirm is pressed.
        chb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chb_news.isChecked()){
                    flag_news = true;
                }else{
                    flag_news = false;
                }
            }
        });

        // Opens the privacy policy over the form once; like the outlet-type fragment it has no
        // back-stack entry.
        tv_poli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getSupportFragmentManager().findFragmentByTag("OUTLETPOLICY") == null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                    ft.add(R.id.frameoutlet, new OutletPolicyFragment(), "OUTLETPOLICY");
                    ft.commit();
                }
            }
        });

        // The back view closes the screen the same way as cancel.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            }
        });

    }

    /**
     * Inflates the tip layout into the activity's popup container, sets the content typeface on
     * both password-tip lines, and shows it as a wrap-content PopupWindow.
     */
    private void showPopup(final Activity context, Point p) {

        // findViewById looks in the activity's own view tree for the popup container, which is
        // then passed to the inflater as the root.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_dialog_layout,
                viewGroup);
        TextView tv1 = (TextView) layout.findViewById(R.id.tv_tippass_1);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv_tippass_2);
        tv1.setTypeface(fonts.getFontContent());
        tv2.setTypeface(fonts.getFontContent());
        // Creating the PopupWindow
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With focusable set and a background drawable present, PopupWindow takes key input and is
        // dismissed by a touch outside it; the window is placed 40 px right of and below the tip's
        // top-left corner, e.g. a tip at (100, 600) puts the popup at (140, 640).
        popup.setFocusable(true);
        // some other visual settings
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 40, p.y + 40);
    }

    /**
     * Reuses the same tip layout as showPopup and has the same placement and dismissal behaviour,
     * but switches which lines are shown.
     */
    private void showPopupU(final Activity context, Point p) {

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_dialog_layout,
                viewGroup);
        TextView tv1 = (TextView) layout.findViewById(R.id.tv_tippass_1);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv_tippass_2);
        // Hides the password-rule lines from the shared layout and shows the username-rule lines
        // in their place.
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        TextView tv1U = (TextView) layout.findViewById(R.id.tv_tippass_1U);
        TextView tv2U = (TextView) layout.findViewById(R.id.tv_tippass_2U);
        tv1U.setVisibility(View.VISIBLE);
        tv2U.setVisibility(View.VISIBLE);
        tv1U.setTypeface(fonts.getFontContent());
        tv2U.setTypeface(fonts.getFontContent());
        // Creating the PopupWindow
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(true);
        // some other visual settings
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 40, p.y + 40);
    }

    /**
     * Back first pops the fragment back stack, which only loadOutletRegis adds to; with no such
     * entry it leaves the screen with the slide-right animation.
     */
    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStackImmediate();
        }else{
            super.onBackPressed();
            finish();
            overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
        }
    }

    /**
     * Adds the outlet detail form over frameoutlet and pushes it onto the back stack, so back
     * removes the fragment before it closes the activity.
     */
    public void loadOutletRegis(){

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RegisDetailOutletFragment frg = new RegisDetailOutletFragment();
        // The four animations cover enter, exit, pop-enter and pop-exit, so popping the fragment
        // slides it out to the right.
        ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
        ft.add(R.id.frameoutlet, frg, "OUTLETOPEN");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime to collect garbage; the call may be ignored and is not needed to
        // release this activity.
        System.gc();
    }
}

/*
 * Shows a community member's registration form in one of three modes chosen by the "FLAG"
 * argument: "ADD" starts an empty form that needs the agreement checkbox, while "INFO" and "EDIT"
 * first fill the form from the member-info service. "INFO" is read-only until the edit label is
 * tapped. The text fields and the bank details picked in a child fragment are gathered into a
 * memberModel. checkRequire validates them and fills that model before save() or edit() posts it
 * through runService. Birthdays are shown in the Buddhist era, but a year-first Gregorian copy is
 * kept in dateTemp for the request. The back button and the hardware back key both pop and remove
 * the "MEMBERREGIS" entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisCommunityMemberFragment extends Fragment {

    private View view;

    /**
     * Bank-details child fragment; a new one is created each time the bank field is tapped while
     * none tagged "REGIS_COMM_BANK" is showing.
     */
    private RegisCommuMemBankFragment frag ;
    private View back;
    private TextView tv_title, tv_icon_male, tv_icon_female, tv_icon_bank, tv_male, tv_female, tv_gender,tv_edit;
    private Fonts fonts;
    private ConstraintLayout lay_bank, lay_birthday;
    private EditText txt_bookbank_code, txt_birthday;
    private CheckBox ck_agree;
    private Button bt_accep;
    private TextInputLayout input_layout_fname, input_layout_lname, input_layout_age, input_layout_addr, input_layout_phone, input_layout_bank, input_layout_birthday;
    private EditText txt_fname, txt_lname, txt_age, txt_addr, txt_phone;
    /**
     * Selected gender code, 1 or 2, set by the gender icons or by loaded data; checkRequire copies
     * it into memModel.gender. It starts at 1, matching the male icon that ngOnInit highlights.
     */
    private int ckGender = 1;
    /**
     * Holds the values that are sent. Text fields are copied in by checkRequire, bank and ID card
     * data come from the bank fragment or loadDataInfo, and clearData replaces it with a fresh
     * instance.
     */
    private memberModel memModel = new memberModel();
    private SQLHelper sqlHelper;
    /**
     * Birthday as year-month-day in the Gregorian year, the form sent as memModel.birthday;
     * txt_birthday only shows the Buddhist-era text, so both must be set together.
     */
    private String dateTemp = "";
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    /**
     * Current screen mode, passed on to the bank fragment. tv_edit and a successful edit change
     * it, but checkRequire and the accept button read the original argument instead.
     */
    private String FLAG = "INFO";
    private LinearLayout lin_confirm;
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Acts only on key-up so one press runs the pop once, not for both the down and up
                // events; returning true consumes it, and other keys pass through.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops the "MEMBERREGIS" back-stack entry and everything above it, then also
                    // removes the tagged fragment with a slide-out animation, the same steps as
                    // the back button.
                    getActivity().getSupportFragmentManager().popBackStack("MEMBERREGIS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS"))
                            .commit();

                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_regis_community_member, container, false);

        // Any failure during setup, including a missing "FLAG" argument, is shown as a toast, and
        // the inflated view is still returned.
        try {
            shareData = (CenterParam) getActivity().getApplication();
            dialogPopup = new DialogPopup(getActivity(), getActivity());
            sqlHelper = new SQLHelper(getActivity());
            fonts = new Fonts(getActivity());

            // Views must be looked up first because setTheme, setFonts and setOnClick all use
            // these fields.
            ngOnInit();
            setTheme();
            setFonts();
            setOnClick();
            FLAG = getArguments().get("FLAG").toString() ;

            // EDIT mode loads the stored member and shows the update button at once, with the
            // fields left enabled.
            if (getArguments().get("FLAG").equals("EDIT")){
                loadDataInfo();
                bt_accep.setText("ปรับปรุงข้อมูล");
                bt_accep.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
                ck_agree.setVisibility(View.GONE);
                tv_title.setText("แก้ไขข้อมูลสมาชิก");
            }

            // INFO mode loads the same data but disables every input and the gender icons; tapping
            // tv_edit later re-enables them.
            if (getArguments().get("FLAG").equals("INFO")){
                    loadDataInfo();
                    bt_accep.setVisibility(View.GONE) ;
                    tv_edit.setVisibility(View.VISIBLE);
                    ck_agree.setVisibility(View.GONE);
                    tv_title.setText("ข้อมูลสมาชิก");


                setEndnable(Arrays.asList(txt_addr,
                        txt_age,
                        txt_birthday,
                        txt_fname,
                        txt_lname,
                        txt_phone,
                        txt_bookbank_code), Arrays.asList(tv_icon_male,tv_icon_female)
                );

            }else if (getArguments().get("FLAG").equals("ADD")) {
                bt_accep.setVisibility(View.VISIBLE) ;
                tv_edit.setVisibility(View.GONE);
                ck_agree.setVisibility(View.VISIBLE);
                tv_title.setText("เพิ่มข้อมูลสมาชิก");
            }



        } catch (Exception e) {
            e.printStackTrace() ;
            Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void ngOnInit() throws Exception {
        back = view.findViewById(R.id.back);
        tv_title = view.findViewById(R.id.tv_title);
        tv_icon_male = view.findViewById(R.id.tv_icon_male);
        tv_icon_female = view.findViewById(R.id.tv_icon_female);
        tv_icon_bank = view.findViewById(R.id.tv_icon_next_pop);
        tv_male = view.findViewById(R.id.tv_male);
        tv_female = view.findViewById(R.id.tv_female);
        tv_gender = view.findViewById(R.id.tv_gender);
        tv_edit = view.findViewById(R.id.tv_edit) ;

        txt_bookbank_code = view.findViewById(R.id.txt_bookbank_code);
        txt_birthday = view.findViewById(R.id.txt_birthday);
        ck_agree = view.findViewById(R.id.ck_agree);
        bt_accep = view.findViewById(R.id.bt_accep);

        input_layout_fname = view.findViewById(R.id.input_layout_fname);
        input_layout_lname = view.findViewById(R.id.input_layout_lname);
        input_layout_age = view.findViewById(R.id.input_layout_age);
        input_layout_addr = view.findViewById(R.id.input_layout_addr);
        input_layout_phone = view.findViewById(R.id.input_layout_phone);
        input_layout_bank = view.findViewById(R.id.input_layout_bank);
        input_layout_birthday = view.findViewById(R.id.input_layout_birthday);

        lay_bank = view.findViewById(R.id.lay_bank);
        lay_birthday = view.findViewById(R.id.lay_birthday);

        txt_fname = view.findViewById(R.id.txt_fname);
        txt_lname = view.findViewById(R.id.txt_lname);
        txt_age = view.findViewById(R.id.txt_age);
        txt_addr = view.findViewById(R.id.txt_addr);
        txt_phone = view.findViewById(R.id.txt_phone);
        txt_bookbank_code = view.findViewById(R.id.txt_bookbank_code);
        txt_birthday = view.findViewById(R.id.txt_birthday);

        // Male is highlighted by default to match the initial ckGender of 1.
        ConfigTheme.setTextColor(tv_icon_male);
        tv_icon_female.setTextColor(Color.parseColor("#3E4961"));


        // Not focusable, so a tap fires the click listeners that open the bank fragment or the
        // date dialog, and no keyboard appears for direct typing.
        txt_bookbank_code.setFocusable(false);
        txt_birthday.setFocusable(false);
    }


    /**
     * Validates first; an empty message means every check passed, and the registration request is
     * posted with the validated model. The result arrives asynchronously in returnVal.
     */
    private void save() throws Exception {
        String message = checkRequire();
        if (message.length() == 0) {
            runService rs = new runService(getContext(), getActivity());
            rs.setOnServiceListener(new runService.CallBackListener() {
                @Override
                public void returnVal(JSONObject response) {
                    try {
                        System.out.println(response);
                        // On success the form is cleared for the next entry; on failure the
                        // server's ErrorMesg and ErrorDetail are shown, and the entered data stays
                        // on screen.
                        if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                            dialogPopup.Alert("บันทึกข้อมูลเรียบร้อย");
                            tv_title.setText("เพิ่มข้อมูลสมาชิก");
                            clearData();
                        } else {
                            dialogPopup.Alert("ล้้มเหลว " + response.getString("ErrorMesg")+" : "+response.getString("ErrorDetail"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            });

            // Fields this form does not collect are sent as empty strings or -1, alongside the
            // logged-in user_id, the current outlet_id and the service's WSP id.
            rs.postRegisterMember(shareData.getUserInfo().getInt("user_id")
                    , memModel.idCardNo
                    , memModel.fName
                    , memModel.lName
                    , ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , 2
                    , memModel.address
                    , ""
                    , ""
                    , ""
                    , ""
                    , ""
                    , -1
                    , -1
                    , -1
                    , ""
                    , ""
                    , shareData.getOutletInfo().getString("outlet_id")
                    , ""
                    , 1
                    , memModel.phone
                    , memModel.birthday
                    , CenterParam.getWSP_ID()
                    , ""
                    , ""
                    , memModel.bookBankName
                    , memModel.bookBankCode
                    , (memModel.bankId == -1) ? null : memModel.bankId
                    , (memModel.bankId == -1) ? null : memModel.bankName
                    ,memModel.gender
                    , memModel.age
            );
        }
        else {
            dialogPopup.Alert(""+message);
        }
    }

    /**
     * Updates the loaded member, identified by memModel.memberId from loadDataInfo, with the same
     * validation as save. On success it returns the screen to the read-only INFO state.
     */
    private void edit() throws Exception {
        String message = checkRequire();
        if (message.length() == 0) {
            runService rs = new runService(getContext(), getActivity());
            rs.setOnServiceListener(new runService.CallBackListener() {
                @Override
                public void returnVal(JSONObject response) {
                    try {
                        System.out.println(response);
                        if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                            dialogPopup.Alert("ปรับปรุงข้อมูลเรียบร้อย");
                            bt_accep.setVisibility(View.GONE) ;
                            tv_edit.setVisibility(View.VISIBLE);
                            ck_agree.setVisibility(View.GONE);
                            // Resets the mode so a later bank-fragment visit is opened in INFO
                            // mode; the disabled fields match the state set up by onCreateView.
                            FLAG = "INFO" ;
                            tv_title.setText("ข้อมูลสมาชิก");
                            setEndnable(Arrays.asList(txt_addr,
                                    txt_age,
                                    txt_birthday,
                                    txt_fname,
                                    txt_lname,
                                    txt_phone,
                                    txt_bookbank_code), Arrays.asList(tv_icon_male,tv_icon_female));
                        } else {
                            dialogPopup.Alert("ล้้มเหลว " + response.getString("ErrorMesg")+" : "+response.getString("ErrorDetail"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            rs.postEditMember(memModel.memberId
                    ,shareData.getOutletInfo().getInt("outlet_id")
                    ,shareData.getUserInfo().getInt("user_id")
                    , memModel.idCardNo
                    , memModel.fName
                    , memModel.lName
                    , memModel.birthday
                    , memModel.phone
                    , memModel.address
                    , memModel.bookBankName
                    , memModel.bookBankCode
                    , memModel.bankId
                    , memModel.bankName
                    , memModel.gender
                    , memModel.age
            );

        }
        else {
            dialogPopup.Alert(""+message);
        }
    }


    /**
     * Runs an internet check first and asks the service only when it reports a connection; with no
     * connection nothing happens and the form stays as it is. The request uses the current
     * outlet_id and the member_id from shareData.MemberInfoObject.
     */
    private void loadDataInfo() {
        InternetCheckTask checkTask = new InternetCheckTask(getContext(), getActivity());
        checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean flag) {
                try {
                    if (flag) {
                        runService rs = new runService(getContext(), getActivity());
                        rs.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject response) throws JSONException {
                                try {
                                    JSONObject object_member = null;
                                    System.out.print(response);
                                    if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray arrayMember = response.getJSONArray("Data");
                                        // Each entry in Data is applied in turn, so if several are
                                        // returned, the last one's values win. A key that is
                                        // present but null becomes "" for text, -1 for bank and
                                        // member id, and 0 for gender.
                                        for (int i = 0; i < arrayMember.length(); i++) {
                                            object_member = arrayMember.getJSONObject(i);

                                            if (object_member.has("f_name")){
                                                txt_fname.setText(object_member.isNull("f_name") ? "" : object_member.getString("f_name"));
                                            }

                                            if (object_member.has("l_name")){
                                                txt_lname.setText(object_member.isNull("l_name") ? "" : object_member.getString("l_name"));
                                            }

                                            if (object_member.has("date_of_birth")){
                                                if (!object_member.isNull("date_of_birth")){
                                                    String date = object_member.getString("date_of_birth");
                                                    // Converts the stored date, e.g. "1990/05/07", to
                                                    // "07-05-1990", and splitDate then gives [7, 5,
                                                    // 1990]. The field shows "07-05-2533", and dateTemp
                                                    // gets "1990-5-7" without zero padding.
                                                    date = changeDateFormat(date,"yyyy/MM/dd","dd-MM-yyyy");

                                                    int[] arrayDate = splitDate(date,"dd-MM-yyyy");
                                                    // shown in the Buddhist era (+543)
                                                    txt_birthday.setText((arrayDate[0]<10 ? "0"+arrayDate[0] : arrayDate[0])+"-"+(arrayDate[1]<10 ? "0"+arrayDate[1] : arrayDate[1])+"-"+(arrayDate[2]+543)) ;
                                                    dateTemp = (arrayDate[2])+"-"+(arrayDate[1])+"-"+(arrayDate[0]) ;
                                                }else {
                                                    txt_birthday.setText("") ;
                                                }
                                            }

                                            if (object_member.has("addr_no")){
                                                txt_addr.setText(object_member.isNull("addr_no") ? "" : object_member.getString("addr_no"));
                                            }

                                            if (object_member.has("age")){
                                                txt_age.setText(object_member.isNull("age") ? "" : object_member.getString("age"));
                                            }

                                            if (object_member.has("gender_id")){

                                                // ckGender is synced so that saving without touching
                                                // the icons resends the loaded gender. A code other
                                                // than 1 or 2 leaves both icons unhighlighted.
                                                memModel.gender = object_member.isNull("gender_id") ? 0 : object_member.getInt("gender_id");
                                                ckGender = memModel.gender;
                                                if (memModel.gender == 1) {
                                                    ConfigTheme.setTextColor(tv_icon_male);
                                                    tv_icon_female.setTextColor(Color.parseColor("#3E4961"));
                                                } else if (memModel.gender == 2) {
                                                    tv_icon_male.setTextColor(Color.parseColor("#3E4961"));
                                                    ConfigTheme.setTextColor(tv_icon_female);
                                                } else {
                                                    tv_icon_male.setTextColor(Color.parseColor("#3E4961"));
                                                    tv_icon_female.setTextColor(Color.parseColor("#3E4961"));
                                                }
                                            }

                                            if (object_member.has("id_card")){
                                                // ID card, bank id and book bank name are not shown
                                                // on this form. They are kept only in memModel,
                                                // where checkRequire validates them and the bank
                                                // fragment receives them.
                                                memModel.idCardNo= object_member.isNull("id_card") ? "" : object_member.getString("id_card");
                                            }

                                            if (object_member.has("book_bank_name")){
                                                memModel.bookBankName = object_member.isNull("book_bank_name") ? "" : object_member.getString("book_bank_name");
                                            }

                                            if (object_member.has("book_bank_code")){
                                                memModel.bookBankCode = object_member.isNull("book_bank_code") ? "" : object_member.getString("book_bank_code");
                                                txt_bookbank_code.setText(object_member.isNull("book_bank_code") ? "" : object_member.getString("book_bank_code"));
                                            }

                                            if (object_member.has("bank_id")){
                                                memModel.bankId = object_member.isNull("bank_id") ? -1 : object_member.getInt("bank_id");
                                            }

                                            if (object_member.has("member_id")){
                                                memModel.memberId = object_member.isNull("member_id") ? -1 : object_member.getInt("member_id");
                                            }

                                            if (object_member.has("bank_name")){
                                                memModel.bankName = object_member.isNull("bank_name") ? "" :  object_member.getString("bank_name");
                                            }

                                             if (object_member.has("tel")){
                                                txt_phone.setText(object_member.isNull("tel") ? "" : object_member.getString("tel"));
                                            }

                                        }
                                    }else {
                                        Toast.makeText(getContext(), getClass().getName()+" -> "+response.getString("ErrorMesg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        rs.postGetMemberInfo( shareData.getOutletInfo().getInt("outlet_id")
                                ,shareData.MemberInfoObject.getInt("member_id")
                        );
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+ex.getMessage(), Toast.LENGTH_SHORT).show();
                }}
        });
        checkTask.execute();
    }

    /**
     * Clears the visible fields and replaces the model, so bank details and the ID card must be
     * picked again before the next save. ckGender and dateTemp keep their previous values.
     */
    private void clearData() {
        txt_fname.setText("");
        txt_lname.setText("");
        txt_age.setText("");
        txt_addr.setText("");
        txt_phone.setText("");
        txt_bookbank_code.setText("");
        txt_birthday.setText("");
        memModel = new memberModel();
        ck_agree.setChecked(false);

    }

    /**
     * Checks fields in a fixed order and returns the message for the first failure, or "" when all
     * pass; passing values are copied into memModel along the way. A non-numeric age makes
     * Integer.parseInt throw, and the caller shows that as a toast.
     */
    private String checkRequire() throws Exception {
        try {
            String message = "" ;
            if (getArguments().get("FLAG").equals("ADD") && !ck_agree.isChecked()){
                message += "กรุณายอมรับเงื่อนไข" ;
                return message ;
            }

            //Name
            if (txt_fname.getText().toString().trim().length() > 0) {
                memModel.fName = txt_fname.getText().toString();
            } else {
                message += "กรุณาระบุชื่อ";
                return message;
            }

            //Last Name
            if (txt_lname.getText().toString().trim().length() > 0) {
                memModel.lName = txt_lname.getText().toString();
            } else {
                message += "กรุณาระบุนามสกุล";
                return message;
            }

            //Gender
            memModel.gender = ckGender ;

            //Birthday
            if (txt_birthday.getText().toString().trim().length() > 0) {
                // The model takes dateTemp, not the displayed text, so the Buddhist-era year on
                // screen is never sent.
                memModel.birthday = dateTemp ;
            } else {
                message += "กรุณาระบุวันเกิด";
                return message;
            }

            //Age
            if (txt_age.getText().toString().trim().length() > 0) {
                memModel.age = Integer.parseInt(txt_age.getText().toString());
            } else {
                message += "กรุณาระบุอายุ";
                return message;
            }

            //Address
            if (txt_addr.getText().toString().trim().length() > 0) {
                memModel.address = txt_addr.getText().toString();
            } else {
                message += "กรุณาระบุที่อยู่";
                return message;
            }

            //Phone
            if (txt_phone.getText().toString().trim().length() > 0) {
                String phone = txt_phone.getText().toString().trim() ;
                // The trimmed phone must be exactly 10 characters; for example "081234567" has 9
                // and is rejected. Characters are not checked for being digits.
                if (phone.length() == 10){
                    memModel.phone = phone;
                }
                else {
                    message += "กรุณาระบุหมายเลขโทรศัพท์ให้ครบ 10 หลัก";
                    return message;
                }
            } else {
                message += "กรุณาระบุหมายเลขโทรศัพท์";
                return message;
            }


            //BookBankCode
            if (txt_bookbank_code.getText().toString().trim().length() > 0) {
                memModel.bookBankCode = txt_bookbank_code.getText().toString();
            } else {
                message += "กรุณาระบุข้อมูลบัญชีธนาคาร";
                return message;
            }


            // The bank name and bank id are both checked because the bank fragment or the loaded
            // data can supply either one without the other. Both failures show the same message.
            if (memModel.bankName.trim().length() == 0) {
                message += "กรุณาระบุชื่อธนาคาร";
                return message;
            }

            if (memModel.bankId == -1) {
                message += "กรุณาระบุชื่อธนาคาร";
                return message;
            }

            // The ID card number comes from the bank fragment or the loaded data and must be 13
            // characters after trimming.
            if (memModel.idCardNo.trim().length() != 13) {
                message += "รูปแบบหมายเลขบัตรประชาชนไม่ถูกต้อง";
                return message;
            }

            if (memModel.bookBankName.trim().length() == 0) {
                message += "กรุณาระบุชื่อขนามสกุลที่ปรากฎในบัญชีธนาคาร";
                return message;
            }



            return message ;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Parses with the old pattern and then reuses the same formatter with the new pattern, e.g.
     * "1990/05/07" from "yyyy/MM/dd" to "dd-MM-yyyy" gives "07-05-1990". A string that does not
     * fit the old pattern throws ParseException to the caller.
     */
    private String changeDateFormat(String date ,String oldFormat , String newFormat) throws Exception {

        SimpleDateFormat dateFormat = new SimpleDateFormat(oldFormat);
        Date dateOldFormat = dateFormat.parse(date);
        dateFormat.applyPattern(newFormat);
        return dateFormat.format(dateOldFormat).toString() ;

    }

    /**
     * Returns {day of month, month 1-12, four-digit year}; getMonth on Date is zero-based, so 1 is
     * added. A ParseException is rethrown as a plain Exception with the same message.
     */
    private int[] splitDate(String date , String newFormat) throws Exception {
        int[] arrayDate = new int[3] ;
        try
        {
            //formats the date
            SimpleDateFormat sdf = new SimpleDateFormat(newFormat);
            Date dateFormated = sdf.parse(date);
            arrayDate[0] = dateFormated.getDate() ;
            arrayDate[1] = dateFormated.getMonth()+1 ;
            arrayDate[2] = Integer.parseInt(new SimpleDateFormat("yyyy").format(dateFormated)) ;

        }
        catch(ParseException exception){
            throw new Exception(exception.getMessage());
        }

        return  arrayDate ;
    }

    private void setFonts() throws Exception {
        try {
            // Only the small and large font preferences change the title size; any other value
            // keeps the size from the layout.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            }
            tv_title.setTypeface(fonts.getFontContent());

            fonts.setTextViewAll(Arrays.asList(tv_male,
                    tv_female,
                    tv_gender,
                    tv_edit));

            fonts.setCheckBoxAll(Arrays.asList(ck_agree));

            fonts.setTextInputLayoutAll(Arrays.asList(input_layout_fname,
                    input_layout_lname,
                    input_layout_age,
                    input_layout_addr,
                    input_layout_phone,
                    input_layout_bank,
                    input_layout_birthday));

            // Puts the icon-font glyphs on the two gender icons and the bank-field arrow.
            fonts.setFontIcon(Arrays.asList(
                    fonts.new Icon(tv_icon_male, "\uf222"),
                    fonts.new Icon(tv_icon_female, "\uf221"),
                    fonts.new Icon(tv_icon_bank, "\uf105")
            ));

            fonts.setButtonAll(Arrays.asList(bt_accep));

            fonts.setEditTextAll(Arrays.asList(txt_phone,
                    txt_lname,
                    txt_fname,
                    txt_bookbank_code,
                    txt_birthday,
                    txt_age,
                    txt_addr));

        } catch (Exception e) {
            throw e;
        }
    }

    private void setTheme() throws Exception {
        try {
            ConfigTheme.setTheme(getActivity());

            ConfigTheme.setBGViewTitle(tv_title);
            ConfigTheme.setBGButton(bt_accep);
            // Set after the themed button background so the label stays white on it.
            bt_accep.setTextColor(Color.parseColor("#ffffff"));


        } catch (Exception e) {
            throw e;
        }
    }

    private void setOnClick() throws Exception {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same exit as the hardware back key in onResume: pop "MEMBERREGIS" inclusively,
                // then remove the tagged fragment.
                getActivity().getSupportFragmentManager().popBackStack("MEMBERREGIS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS"))
                        .commit();

            }
        });


        tv_icon_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only updates ckGender and the icon colours; the value reaches memModel when
                    // checkRequire runs.
                    ckGender = 1;
                    ConfigTheme.setTextColor(tv_icon_male);
                    tv_icon_female.setTextColor(Color.parseColor("#3E4961"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_icon_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ckGender = 2;
                    tv_icon_male.setTextColor(Color.parseColor("#3E4961"));
                    ConfigTheme.setTextColor(tv_icon_female);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_bookbank_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips the tap if a bank fragment is already open, so rapid taps do not stack
                    // duplicates.
                    if (getActivity().getSupportFragmentManager().
                            findFragmentByTag("REGIS_COMM_BANK") == null) {
                        frag = new RegisCommuMemBankFragment();
                        Bundle args = new Bundle();
                        // Hands the current bank details, ID card and mode to the bank fragment so
                        // it can prefill them.
                        args.putString("bookbank_name", memModel.bookBankName);
                        args.putString("bookbank_code", memModel.bookBankCode);
                        args.putString("id_card_no", memModel.idCardNo);
                        args.putInt("bank_id", memModel.bankId);
                        args.putString("bank_name", memModel.bankName);
                        args.putString("FLAG", FLAG);
                        frag.setArguments(args);

                        frag.setOnGetItemSuccess(new RegisCommuMemBankFragment.CallBackGetItem() {
                            @Override
                            public void onBackPressed(JSONObject object) {
                                try {
                                    // The returned values overwrite the model; the bank id comes
                                    // back as a string and is parsed, so a non-numeric value
                                    // throws and shows a toast. Only the book bank code is
                                    // displayed here.
                                    memModel.bookBankCode = object.getString("bookbank_code").toString();
                                    memModel.bookBankName = object.getString("bookbank_name").toString();
                                    memModel.idCardNo = object.getString("id_card_no").toString();
                                    memModel.bankId = Integer.parseInt(object.getString("bank_id").toString());
                                    memModel.bankName = object.getString("bank_name").toString();
                                    txt_bookbank_code.setText(object.getString("bookbank_code").toString());

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Toast.makeText(getContext(), getClass().getName()+" -> "+ex.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        // The container depends on the original argument: "frame_member" for a
                        // member that already exists, "frameadditem" when adding. Any other flag
                        // adds nothing, but the transaction is still committed.
                        if (getArguments().get("FLAG").equals("EDIT") || getArguments().get("FLAG").equals("INFO")){
                            fragmentTransaction.add(R.id.frame_member, frag, "REGIS_COMM_BANK");
                        }else if (getArguments().get("FLAG").equals("ADD")){
                            fragmentTransaction.add(R.id.frameadditem, frag, "REGIS_COMM_BANK");
                        }

                        // Added to the back stack so back returns to this form with its state
                        // intact.
                        fragmentTransaction.addToBackStack("REGIS_COMM_BANK");
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopup dialog = new DialogPopup(getActivity(), getActivity());
                dialog.DialogDate();
                dialog.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String date) {
                        try {
                            // Day comes from the text before the first "-" of the picked date, and
                            // month and year come from its "/"-separated pieces. Day and month are
                            // zero-padded, e.g. day 3, month 8, year 2000 shows "03-08-2543" and
                            // stores "2000-08-03" in dateTemp.
                            String day = (getDate(date) > 9 ? getDate(date) + "" : ("0" + getDate(date))) + "";
                            String month = (getMonth(date) > 9 ? getMonth(date) + "" : ("0" + getMonth(date))) + "";
                            String tempDate = (day + "-" + month + "-" + (getYear(date) + 543));
                            txt_birthday.setText(tempDate);
                            dateTemp = getYear(date)+"-"+month+"-"+day ;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        bt_accep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Chooses by the original argument, so a form opened in INFO and unlocked with
                    // tv_edit goes to edit(), like one opened in EDIT.
                    if (getArguments().get("FLAG").equals("ADD")){
                        //API
                        save();
                    }else if (getArguments().get("FLAG").equals("EDIT") || getArguments().get("FLAG").equals("INFO")){
                        edit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Switches to edit mode: shows the update button, hides the edit label, and
                    // re-enables the inputs and gender icons disabled in INFO mode.
                    bt_accep.setText("ปรับปรุงข้อมูล");
                    bt_accep.setVisibility(View.VISIBLE);
                    tv_edit.setVisibility(View.GONE);
                    ck_agree.setVisibility(View.GONE);
                    FLAG = "EDIT" ;
                    tv_title.setText("แก้ไขข้อมูลสมาชิก");

                    unSetEndnable(Arrays.asList(txt_addr,
                            txt_age,
                            txt_birthday,
                            txt_bookbank_code,
                            txt_fname,
                            txt_lname,
                            txt_phone), Arrays.asList(tv_icon_male,tv_icon_female));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Splits on "/" and returns the third piece as the month; it throws if there are fewer pieces
     * or the piece is not a number.
     */
    private int getMonth(String date) throws Exception {
        String[] split = date.split("/");
        return Integer.parseInt(split[2]);
    }

    /**
     * Splits on "/" and returns the fourth piece as the year; it throws if there are fewer pieces
     * or the piece is not a number.
     */
    private int getYear(String date) throws Exception {
        String[] split = date.split("/");
        return Integer.parseInt(split[3]);
    }

    /**
     * Splits on "-" and returns the first piece as the day of month; it throws if that piece is
     * not a number.
     */
    private int getDate(String date) throws Exception {
        String[] split = date.split("-");
        return Integer.parseInt(split[0]);
    }

    /**
     * Request payload for save and edit. A bankId of -1 means no bank chosen, and gender is -1
     * until checkRequire or the loaded data sets it. memberId stays 0 until loadDataInfo supplies
     * one, or -1 if the server sends null.
     */
    class memberModel {
        public String fName = "";
        public String lName = "";
        public String address = "";
        public String bookBankName = "";
        public String idCardNo = "";
        public String bookBankCode = "";
        public String bankName = "";
        public String birthday = "" ;
        public String phone = "" ;
        public int bankId = -1;
        public int age = 0;
        public int memberId = 0;
        public int gender = -1 ;
    }



    /**
     * Disables each given field and icon, giving the read-only INFO view; disabled views ignore
     * taps, so the bank and birthday pickers cannot open either.
     */
    private void setEndnable(List<EditText> editTextList,List<TextView> textViews) throws Exception{

        for (int i = 0; i<editTextList.size(); i++){
            editTextList.get(i).setEnabled(false);
        }
        for (int i = 0; i<textViews.size(); i++){
            textViews.get(i).setEnabled(false);
        }

    }

    /**
     * Reverses setEndnable by re-enabling each given field and icon so the member can be edited.
     */
    private void unSetEndnable(List<EditText> editTextList,List<TextView> textViews) throws Exception{

        for (int i = 0; i<editTextList.size(); i++){
            editTextList.get(i).setEnabled(true);
        }
        for (int i = 0; i<textViews.size(); i++){
            textViews.get(i).setEnabled(true);
        }

    }

}

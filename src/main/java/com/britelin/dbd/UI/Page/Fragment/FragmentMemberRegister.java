/*
 * Drives a member form in three modes, chosen by the member flag on the shared application object:
 * "ADD" posts a new registration, "INFO" loads an existing member read-only, and "EDIT" loads that
 * member and posts changes. onCreateView binds the views and, after a successful internet check,
 * runs initView after a short delay. initView attaches the spinner adapters and, per mode, fetches
 * the member record, the province list and the local bank list. Province, border and district
 * spinners cascade, and every list starts with a placeholder whose id is "0"; checkRequire rejects
 * that id before any post.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.LocationService;
import com.britelin.dbd.Manager.SQlite.Z_BankManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose behaviour is chosen at runtime by centerParam.getFlagMember(). It is removed from
 * the activity by popping and removing the back-stack entry and tag "MEMBERREGIS".
 */
public class FragmentMemberRegister extends Fragment {

    /**
     * Root view inflated in onCreateView; setView looks up every child through it.
     */
    public View myView;
    private TextView tv_member_register;
    private EditText input_fname,input_lname,input_id_no,input_addr_no,
            input_moo,input_soi,input_road,input_build,input_floor,input_room_no,
            input_postcode,input_mobile,input_telephone,input_email,
            input_latitude,input_longitude,input_bank_acc,input_bank_no,input_lazer_id,input_birthday,input_fname_business,
            input_taxno;
    private Spinner spn_province,spn_border,spn_district,spn_bank;
    private RadioButton radioNormal,radioNiti;
    private Button btn_member_regis;
    private runService serviced;
    private Fonts fonts;
    /**
     * Birthday text set from the loaded record or from the date dialog. The posts below read the
     * birthday from input_birthday instead.
     */
    private String strDate;
    CenterParam centerParam;
    /**
     * Backing lists for the four spinners. Each adapter keeps a reference to its list, so callers
     * mutate these in place and then call notifyDataSetChanged; replacing a list would detach it
     * from its spinner.
     */
    ArrayList<HashMap<String, String>> arrProvince = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrBorder = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrDistrict = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrBank = new ArrayList<>();
    /**
     * Scratch maps. Each loop iteration creates a new one before adding it, so list entries never
     * share a map.
     */
    HashMap<String, String> mapProvince;
    HashMap<String, String> mapBorder;
    HashMap<String, String> mapDistrict;
    HashMap<String, String> mapBank;

    /**
     * Created in defineView. loadInfo, loadProvince, loadBank, getBorder and getDistrict all call
     * notifyDataSetChanged on them, so initView must run defineView before any of those.
     */
    private CustomSpinnerAdapter provinceAdap,borderAdap,districtAdap,bankAdap;

    /**
     * Ids of the current spinner selections, written by the onItemSelected listeners. They stay
     * null until a first selection arrives, and "0" means the placeholder row is selected.
     */
    private String str_province_id;
    private String str_border_id;
    private String str_district_id;
    /**
     * Bank id and name of the selected row; both are sent as null when the id is null or "0".
     */
    private String str_bank_id, str_bank_name;
    /**
     * Full response of the member-info request. setSpinner and the EDIT post read its "Data"[0]
     * object, so it must be set before either runs.
     */
    private JSONObject ValInfo;
    private String name;
    /**
     * 1 for an individual (radioNormal) and 2 for a juristic person (radioNiti); it is set on
     * every submit before checkRequire runs.
     */
    private int memberType;
    /**
     * Coordinates read in getLocation. They stay null if location was never available.
     */
    private Float lat,lng;
    /**
     * Created in delayView. The internet-check callback from onCreateView posts runnable on it, so
     * that callback must arrive after delayView has run.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Field groups toggled by the member-type radios: the 1_1/2_2 groups show for type 2, and the
     * numbered groups show for type 1.
     */
    private LinearLayout LinearLayout1,LinearLayout2,LinearLayout3,LinearLayout4,LinearLayout1_1,LinearLayout2_2;
    /**
     * Replaced on every getLocation call. The post callbacks call stopUsingGPS on whichever
     * instance was created last.
     */
    LocationService locationService;

    private View back;

    private SQLHelper sqlHelper;
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Reacting only to ACTION_UP handles one back press once, not again for its
                // ACTION_DOWN.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // POP_BACK_STACK_INCLUSIVE means the entry named
                    // MEMBERREGIS and everything above it are popped. The fragment tagged
                    // MEMBERREGIS is then removed with a slide-out animation. The back view and
                    // ShowDialog use the same sequence.
                    getActivity().getSupportFragmentManager().popBackStack("MEMBERREGIS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right).remove(
                            getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS")).commit();
                    // Consuming the event keeps the activity from also handling back after the
                    // fragment is removed.
                    return true;
                }
                // Every other key falls through to normal handling.
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied to the activity before inflation so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_member_regis, container, false);
        // The application object is cast to CenterParam; it carries the mode flag, outlet, user
        // and member info used throughout.
        centerParam = ((CenterParam) getActivity().getApplication());
        sqlHelper = new SQLHelper(getContext());
        setView();
        setupViewTheme();
        // Form content loads only after connectivity is confirmed. Without a connection, a
        // non-closing dialog is shown and initView never runs, so the spinners get no adapters.
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnect) {
                if(isConnect) {
                    // The 300 ms delay runs initView on the main thread after the view is returned
                    // and laid out.
                    handler.postDelayed(runnable, 300);
                }else {
                    // Passing false keeps the fragment open when the dialog is dismissed.
                    ShowDialog("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต", false);
                }
            }
        });
        internetCheckTask.execute();

        // Listeners are attached before initView runs. In EDIT mode, initView later replaces the
        // submit button's listener.
        onClick();

        // Assigns handler and runnable after the check has started. This relies on the check's
        // callback arriving later, once onCreateView has returned.
        delayView();

        return myView;
    }
    /**
     * Colours the title and the submit button from the current theme configuration.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_member_register);
        ConfigTheme.setBGButton(btn_member_regis);
    }

    /**
     * Builds the one-shot task that the internet-check callback posts.
     */
    public void delayView(){
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                initView();
                // Removing the callbacks drops any other pending post of the same runnable, so
                // initView runs once per post even if the check fires twice quickly.
                handler.removeCallbacks(runnable);
            }
        };
    }

    /**
     * Looks up every view, sets labels, hints and fonts, and picks the title from the mode flag.
     * Hints ending in "*" mark the fields that checkRequire treats as required.
     */
    private void setView(){
        fonts = new Fonts(getActivity());

        tv_member_register = myView.findViewById(R.id.tv_member_register);
        input_fname = myView.findViewById(R.id.input_fname);
        input_lname = myView.findViewById(R.id.input_lname);
        input_id_no = myView.findViewById(R.id.input_id_no);
        input_addr_no = myView.findViewById(R.id.input_addr_no);
        input_moo = myView.findViewById(R.id.input_moo);
        input_soi = myView.findViewById(R.id.input_soi);
        input_road = myView.findViewById(R.id.input_road);
        input_build = myView.findViewById(R.id.input_build);
        input_floor = myView.findViewById(R.id.input_floor);
        input_room_no = myView.findViewById(R.id.input_room_no);
        spn_province = myView.findViewById(R.id.spn_province);
        spn_district = myView.findViewById(R.id.spn_district);
        spn_border = myView.findViewById(R.id.spn_border);
        input_postcode = myView.findViewById(R.id.input_postcode);
        input_mobile = myView.findViewById(R.id.input_mobile);
        input_telephone = myView.findViewById(R.id.input_telephone);
        input_email = myView.findViewById(R.id.input_email);
        input_latitude = myView.findViewById(R.id.input_latitude);
        input_longitude = myView.findViewById(R.id.input_longitude);
        input_bank_acc = myView.findViewById(R.id.input_bank_acc);
        input_bank_no = myView.findViewById(R.id.input_bank_no);
        spn_bank = myView.findViewById(R.id.spn_bank);
        btn_member_regis = myView.findViewById(R.id.btn_member_regis);
        input_lazer_id = myView.findViewById(R.id.input_lazer_id);
        input_birthday = myView.findViewById(R.id.input_birthday);
        back = myView.findViewById(R.id.back);
        // The business name and tax number fields reuse the id-number layout ids with suffixes _1
        // and _2.
        input_fname_business = myView.findViewById(R.id.input_id_no_1);
        input_taxno = myView.findViewById(R.id.input_id_no_2);

        radioNormal = myView.findViewById(R.id.radioButton_normal);
        // An individual is the default type. loadInfo switches to the juristic radio when the
        // record has member_type "2".
        radioNormal.setChecked(true);
        radioNormal.setText("บุคคลธรรมดา");

        radioNiti = myView.findViewById(R.id.radioButton_niti);
        radioNiti.setText("นิติบุคคล");

        LinearLayout1 = myView.findViewById(R.id.linear_normal_flag1);
        LinearLayout2 = myView.findViewById(R.id.linear_normal_flag2);
        LinearLayout3 = myView.findViewById(R.id.linear_normal_flag3);
        LinearLayout4 = myView.findViewById(R.id.linear_normal_flag4);

        LinearLayout1_1 = myView.findViewById(R.id.linear_normal_flag1_1);
        LinearLayout2_2 = myView.findViewById(R.id.linear_normal_flag2_2);

        // "ADD" and "INFO" get their own titles; any other flag value, including "EDIT", gets the
        // edit title.
        if(centerParam.getFlagMember().equals("ADD")){
            tv_member_register.setText("สมัครสมาชิก");
        }else if(centerParam.getFlagMember().equals("INFO")) {
            tv_member_register.setText("ข้อมูลสมาชิก");
        }else {
            tv_member_register.setText("แก้ไขข้อมูลสมาชิก");
        }

        ((TextInputLayout)myView.findViewById(R.id.input_layout_fname)).setHint("ชื่อจริง "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_fname)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_lname)).setHint("นามสกุล "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_lname)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no)).setHint("หมายเลขบัตรประชาชน "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_addr_no)).setHint("บ้านเลขที่");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_addr_no)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_moo)).setHint("หมู่");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_moo)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_soi)).setHint("ซอย");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_soi)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_road)).setHint("ถนน");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_road)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_build)).setHint("ชื่ออาคาร");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_build)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_floor)).setHint("ชั้น");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_floor)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_room_no)).setHint("เลขที่ห้อง");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_room_no)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_postcode)).setHint("รหัสไปรษณีย์ "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_postcode)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_mobile)).setHint("เบอร์โทรศัพท์(มือถือ) "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_mobile)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_telephone)).setHint("เบอร์โทรศัพท์(บ้าน)");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_telephone)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_email)).setHint("อีเมล "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_email)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_latitude)).setHint("ละติจูด");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_latitude)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_longitude)).setHint("ลองจิจูด");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_longitude)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_bank_acc)).setHint("ชื่อ-นามสกุลตามที่ปรากฏในบัญชีธนาคาร");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_bank_acc)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_bank_no)).setHint("เลขที่บัญชี");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_bank_no)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_lazer_id)).setHint("เลขหลังบัตรประชาชน "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_lazer_id)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_birthday)).setHint("วันเกิด "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_birthday)).setTypeface(fonts.getFontContent());

        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no_1)).setHint("ชื่อบริษัท "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no_1)).setTypeface(fonts.getFontContent());
        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no_2)).setHint("เลขประจำตัวผู้เสียภาษี "+"*");
        ((TextInputLayout)myView.findViewById(R.id.input_layout_id_no_2)).setTypeface(fonts.getFontContent());

        radioNormal.setTypeface(fonts.getFontContent());
        radioNiti.setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_province)).setVisibility(View.GONE);
        ((TextView) myView.findViewById(R.id.tv_border)).setVisibility(View.GONE);
        ((TextView) myView.findViewById(R.id.tv_district)).setVisibility(View.GONE);
        ((TextView) myView.findViewById(R.id.tv_bank)).setTypeface(fonts.getFontContent());

        tv_member_register.setTypeface(fonts.getFontContent());
        input_fname.setTypeface(fonts.getFontContent());
        input_lname.setTypeface(fonts.getFontContent());
        input_id_no.setTypeface(fonts.getFontContent());
        input_addr_no.setTypeface(fonts.getFontContent());
        input_moo.setTypeface(fonts.getFontContent());
        input_soi.setTypeface(fonts.getFontContent());
        input_road.setTypeface(fonts.getFontContent());
        input_build.setTypeface(fonts.getFontContent());
        input_floor.setTypeface(fonts.getFontContent());
        input_room_no.setTypeface(fonts.getFontContent());
        input_postcode.setTypeface(fonts.getFontContent());
        input_mobile.setTypeface(fonts.getFontContent());
        input_telephone.setTypeface(fonts.getFontContent());
        input_email.setTypeface(fonts.getFontContent());
        input_latitude.setTypeface(fonts.getFontContent());
        input_longitude.setTypeface(fonts.getFontContent());
        input_bank_acc.setTypeface(fonts.getFontContent());
        input_bank_no.setTypeface(fonts.getFontContent());
        btn_member_regis.setTypeface(fonts.getFontContent());
        input_lazer_id.setTypeface(fonts.getFontContent());
        input_birthday.setTypeface(fonts.getFontContent());
        input_fname_business.setTypeface(fonts.getFontContent());
        input_taxno.setTypeface(fonts.getFontContent());

        // With focus disabled the keyboard never opens for the birthday field, so a tap reaches
        // the click listener that opens the calendar dialog.
        input_birthday.setFocusable(false);

    }

    /**
     * Fetches one member by outlet id and member id, fills the form from the first element of
     * "Data", then rebuilds the province and bank lists. In INFO and EDIT modes those lists
     * preselect the member's values from ValInfo.
     */
    private void loadInfo() {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnect) {
                if(isConnect) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) throws JSONException {
                            System.out.println(response);
                            // Stored first because setSpinner, which runs from the province load
                            // this callback starts, reads ValInfo.
                            ValInfo = response;
                            // checkJSON turns missing keys and JSON nulls into "", so absent
                            // fields leave the inputs empty instead of showing "null".
                            input_fname.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "f_name"));
                            input_lname.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "l_name"));
                            input_id_no.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "id_card"));
                            input_addr_no.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "addr_no"));
                            input_moo.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "moo"));
                            input_soi.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "soi"));
                            input_road.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "road"));
                            // The building field is only written when the record has a value, so
                            // an empty record leaves any existing text.
                            if(!checkJSON(response.getJSONArray("Data").getJSONObject(0), "building").equals("")){
                                input_build.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "building"));
                            }

                            input_floor.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "floor"));
                            input_room_no.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "room_no"));
                            input_postcode.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "postcode"));
                            input_telephone.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "tel"));
                            input_mobile.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "mobile"));
                            input_email.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "email"));

                            // The birthday is converted to display form only when present;
                            // otherwise both the field and strDate keep their earlier values.
                            if(!checkJSON(response.getJSONArray("Data").getJSONObject(0), "date_of_birth").equals("")){
                                input_birthday.setText(AddDigit.convertDateToTh(checkJSON(response.getJSONArray("Data").getJSONObject(0), "date_of_birth")));
                                strDate = AddDigit.convertDateToTh(checkJSON(response.getJSONArray("Data").getJSONObject(0), "date_of_birth"));
                            }

                            // A juristic member's company name is stored in f_name, so the same
                            // key fills both name fields, and only the one for the current type is
                            // visible.
                            input_fname_business.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "f_name"));
                            input_taxno.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "tax_id"));

                            // getString is used directly here, so a record without member_type
                            // throws JSONException out of the callback. "2" selects the juristic
                            // layout and anything else selects the individual layout.
                            if(response.getJSONArray("Data").getJSONObject(0).getString("member_type").equals("2")){
                                radioNiti.setChecked(true);
                                radioNormal.setChecked(false);

                                LinearLayout1_1.setVisibility(View.VISIBLE);
                                LinearLayout2_2.setVisibility(View.VISIBLE);

                                LinearLayout1.setVisibility(View.GONE);
                                LinearLayout2.setVisibility(View.GONE);
                                LinearLayout3.setVisibility(View.GONE);
                                LinearLayout4.setVisibility(View.GONE);
                            }else {
                                radioNiti.setChecked(false);
                                radioNormal.setChecked(true);

                                LinearLayout1_1.setVisibility(View.GONE);
                                LinearLayout2_2.setVisibility(View.GONE);

                                LinearLayout1.setVisibility(View.VISIBLE);
                                LinearLayout2.setVisibility(View.VISIBLE);
                                LinearLayout4.setVisibility(View.VISIBLE);
                            }

                            input_bank_acc.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "book_bank_name"));
                            input_bank_no.setText(checkJSON(response.getJSONArray("Data").getJSONObject(0), "book_bank_code"));

                            // The lists are cleared before reloading, because loadProvince and
                            // loadBank append to them and add another placeholder each time.
                            arrProvince.clear();
                            arrBorder.clear();
                            arrDistrict.clear();
                            arrBank.clear();

                            // Adapters are notified right after clearing so no spinner shows rows
                            // that no longer exist while the new lists load.
                            provinceAdap.notifyDataSetChanged();
                            borderAdap.notifyDataSetChanged();
                            districtAdap.notifyDataSetChanged();
                            bankAdap.notifyDataSetChanged();

                            // Loading provinces leads, through the province spinner's listener, to
                            // the border and district requests, so all three levels end up
                            // preselected from ValInfo.
                            loadProvince();
                            loadBank();
                        }
                    });

                    try {

                        // Both ids are read with getInt; a missing key goes to the catch below and
                        // the request is never sent.
                        service.postGetMemberInfo(centerParam.getOutletInfo().getInt("outlet_id"),
                                centerParam.MemberInfoObject.getInt("member_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }
    /**
     * Disables every input, spinner, radio and the submit button for INFO mode. The title text
     * view is disabled as well.
     */
    public void setDisableView(){
        tv_member_register.setEnabled(false);
        input_fname.setEnabled(false);
        input_lname.setEnabled(false);
        input_id_no.setEnabled(false);
        input_addr_no.setEnabled(false);
        input_moo.setEnabled(false);
        input_soi.setEnabled(false);
        input_road.setEnabled(false);
        input_build.setEnabled(false);
        input_floor.setEnabled(false);
        input_room_no.setEnabled(false);
        input_postcode.setEnabled(false);
        input_mobile.setEnabled(false);
        input_telephone.setEnabled(false);
        input_email.setEnabled(false);
        input_latitude.setEnabled(false);
        input_longitude.setEnabled(false);
        input_bank_acc.setEnabled(false);
        input_bank_no.setEnabled(false);
        btn_member_regis.setEnabled(false);
        input_lazer_id.setEnabled(false);
        input_birthday.setEnabled(false);
        input_fname_business.setEnabled(false);
        input_taxno.setEnabled(false);

        spn_border.setEnabled(false);
        spn_district.setEnabled(false);
        spn_province.setEnabled(false);
        radioNormal.setEnabled(false);
        radioNiti.setEnabled(false);
        spn_bank.setEnabled(false);
    }
    /**
     * Requests the province list and appends one entry per item, keyed PROVINCE_ID/PROVINCE_NAME,
     * then inserts the placeholder at index 0.
     */
    public void loadProvince(){
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject response) {
                System.out.println(response);
                Log.d("Val", response+"");
                try {
                    // There is no ErrorCode check here: a response without Data.GetProvince
                    // throws, the catch logs it, and the list stays without a placeholder.
                    JSONArray jsonArray = response.getJSONObject("Data").getJSONArray("GetProvince");
                    for(int i = 0; i< jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        mapProvince = new HashMap<String, String>();
                        mapProvince.put("PROVINCE_ID",jsonObject.getString("value_id"));
                        mapProvince.put("PROVINCE_NAME",jsonObject.getString("value_name"));
                        arrProvince.add(mapProvince);
                    }

                    // The placeholder goes in after the loop so it lands at index 0. For example,
                    // items 10 and 11 give [0, 10, 11].
                    addDefaultDropDown(arrProvince, "0", "กรุณาเลือกข้อมูล", "PROVINCE_ID", "PROVINCE_NAME");
                    provinceAdap.notifyDataSetChanged();

                    // In INFO and EDIT modes the member's province is selected, which fires the
                    // listener and starts getBorder for that province.
                    if(centerParam.getFlagMember().equals("INFO") || centerParam.getFlagMember().equals("EDIT")) {
                        setSpinner(spn_province, arrProvince, "PROVINCE_ID","province_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            service.getGetProvince();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads banks from the local SQLite database rather than the web service, so it runs
     * synchronously on the calling thread.
     */
    public void loadBank(){
        Z_BankManager bankManager = new Z_BankManager();
        try {
            JSONObject jsonObject = bankManager.getBankList(sqlHelper);
            // Rows and the placeholder are added only when the local query reports
            // ErrorCode.SUCCESS; on any other code the bank list stays empty.
            if(jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                JSONArray array =  jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");
                for(int i = 0; array.length() > i; i++){
                    JSONObject arr = array.getJSONObject(i);
                    mapBank = new HashMap<>();
                    mapBank.put("bank_id", arr.getString("bank_id"));
                    mapBank.put("bank_name", arr.getString("bank_name"));
                    arrBank.add(mapBank);
                }

                // The placeholder id "0" is later turned into a null bank id and name in the
                // posts.
                addDefaultDropDown(arrBank, "0", "กรุณาเลือกข้อมูล", "bank_id", "bank_name");
                bankAdap.notifyDataSetChanged();

                // Selects the member's bank by matching the record's bank_id against each row's
                // bank_id.
                if(centerParam.getFlagMember().equals("INFO") || centerParam.getFlagMember().equals("EDIT")) {
                    setSpinner(spn_bank, arrBank, "bank_id","bank_id");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once per delayed post. It reads the location, binds the adapters, then branches on the
     * mode flag.
     */
    private void initView(){
        // Called first so a disabled GPS prompt appears as soon as the form opens.
        getLocation();
        // Must come before loadInfo, loadProvince and loadBank, which notify these adapters.
        defineView();

        // INFO disables the inputs right away; loadInfo fills them later, because setText still
        // works on disabled views.
        if(centerParam.getFlagMember().equals("INFO")) {
            loadInfo();
            setDisableView();
            btn_member_regis.setVisibility(View.GONE);
        }
        else if(centerParam.getFlagMember().equals("EDIT")) {
            loadInfo();
            btn_member_regis.setVisibility(View.VISIBLE);
            btn_member_regis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLocation();
                    Log.d("LAT", String.valueOf(lat)+"");
                    Log.d("LNG", String.valueOf(lng)+"");

                    // The type is read from the radio at submit time, not stored when the radio is
                    // tapped.
                    if(radioNormal.isChecked()){
                        memberType = 1;
                        name = input_fname.getText().toString();
                        // The individual type sends "-" as the tax number.
                        input_taxno.setText("-");
                    }else {
                        memberType = 2;
                        name = input_fname_business.getText().toString();

                        input_lname.setText(" ");
                        input_id_no.setText(" ");
                        input_birthday.setText("-");
                        input_fname.setText(" ");
                    }

                    // Nothing is sent unless validation passes, and each failed check has already
                    // shown its own dialog.
                    if(checkRequire()){
                        runService service = new runService(getContext(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject response) {
                                System.out.println(response);
                                // GPS updates are stopped only after a response; a rejected
                                // validation leaves them running.
                                locationService.stopUsingGPS();
                                // Passing true closes the fragment when the success dialog is
                                // dismissed.
                                ShowDialog("แจ้งข้อมูล", "แก้ไขสมาชิกเรียบร้อย", true);
                            }
                        });

                        try {
                            Log.d("outlet_id", centerParam.getOutletInfo().getString("outlet_id")+"");
                            // The member id comes from the loaded record, and outlet and user ids
                            // come from the application object. The district, border and province
                            // ids are parsed with Integer.valueOf, which validation allows because
                            // it has rejected the placeholder "0". A bank id of null or "0" sends
                            // null for both the bank id and the bank name.
                            service.postEditMember(ValInfo.getJSONArray("Data").getJSONObject(0).getInt("member_id"),
                                    centerParam.getOutletInfo().getInt("outlet_id"),
                                    centerParam.getUserInfo().getInt("user_id"),
                                    input_id_no.getText().toString(),
                                    memberType,
                                    input_taxno.getText().toString(),
                                    name,
                                    input_lname.getText().toString(),
                                    AddDigit.dateToService(input_birthday,null),
                                    input_telephone.getText().toString(),
                                    input_mobile.getText().toString(),
                                    input_email.getText().toString(),
                                    input_addr_no.getText().toString(),
                                    input_room_no.getText().toString(),
                                    input_floor.getText().toString(),
                                    input_moo.getText().toString(),
                                    input_soi.getText().toString(),
                                    input_road.getText().toString(),
                                    Integer.valueOf(str_district_id),
                                    Integer.valueOf(str_border_id),
                                    Integer.valueOf(str_province_id),
                                    "",
                                    input_postcode.getText().toString(),
                                    input_build.getText().toString(),
                                    input_bank_acc.getText().toString(),
                                    input_bank_no.getText().toString(),
                                    str_bank_id == null || str_bank_id.equals("0") ? null : Integer.valueOf(str_bank_id),
                                    str_bank_id == null || str_bank_id.equals("0") ? null : str_bank_name
                            );

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
        else {
            loadProvince();
            loadBank();
        }
    }

    /**
     * Binds each spinner to its list. The third argument names the map key the adapter displays,
     * so keys here must match the keys used when the lists are filled.
     */
    private void defineView(){
        provinceAdap = new CustomSpinnerAdapter(getActivity(), arrProvince, "PROVINCE_NAME");
        spn_province.setAdapter(provinceAdap);
        borderAdap = new CustomSpinnerAdapter(getActivity(), arrBorder, "BORDER_NAME");
        spn_border.setAdapter(borderAdap);
        districtAdap = new CustomSpinnerAdapter(getActivity(), arrDistrict, "DISTRICT_NAME");
        spn_district.setAdapter(districtAdap);
        bankAdap = new CustomSpinnerAdapter(getActivity(), arrBank, "bank_name");
        spn_bank.setAdapter(bankAdap);
    }

    /**
     * Wires back navigation, the type radios, the birthday picker, the submit button and the
     * cascading spinners. Runs before initView, so the spinners already have listeners when their
     * adapters arrive.
     */
    private void onClick(){
        // Same removal sequence as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("MEMBERREGIS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                        R.animator.anim_slide_out_right).remove(
                        getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS")).commit();
            }
        });

        // The radios are handled by hand, so each listener unchecks the other before switching the
        // visible field groups.
        radioNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioNiti.setChecked(false);

                LinearLayout1_1.setVisibility(View.GONE);
                LinearLayout2_2.setVisibility(View.GONE);

                LinearLayout1.setVisibility(View.VISIBLE);
                LinearLayout2.setVisibility(View.VISIBLE);
                // LinearLayout3 is not made visible here, so once the juristic radio has hidden
                // it, it stays hidden.
                LinearLayout4.setVisibility(View.VISIBLE);

            }
        });
        // Shows the company and tax fields and hides every individual-only group.
        radioNiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioNormal.setChecked(false);

                LinearLayout1_1.setVisibility(View.VISIBLE);
                LinearLayout2_2.setVisibility(View.VISIBLE);

                LinearLayout1.setVisibility(View.GONE);
                LinearLayout2.setVisibility(View.GONE);
                LinearLayout3.setVisibility(View.GONE);
                LinearLayout4.setVisibility(View.GONE);
            }
        });

        // The birthday field is not focusable, so this tap listener is the only way to set it.
        // DialogCalendar receives the field itself, and strDate gets the picked date converted to
        // yyyy-MM-dd'T'HH:mm:ss form.
        input_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String input) {
                        Log.d("output", AddDigit.convertDateToyyyymmddThhmmss(input)+"");
                        strDate = AddDigit.convertDateToyyyymmddThhmmss(input);

                    }
                });
                dialogPopup.DialogCalendar("เลือกวันเกิด", input_birthday);
            }
        });

        // The submit button's listener. It handles ADD and EDIT; in EDIT mode it is replaced by
        // the one set in initView, and in INFO mode the button is hidden and disabled.
        btn_member_regis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ADD flow: read the location, set type and name, validate, then post a
                // registration.
                if(centerParam.getFlagMember().equals("ADD")) {
                    getLocation();
                    Log.d("LAT", String.valueOf(lat)+"");
                    Log.d("LNG", String.valueOf(lng)+"");

                    if(radioNormal.isChecked()){
                        memberType = 1;
                        name = input_fname.getText().toString();
                        // The individual type sends "-" as the tax number.
                        input_taxno.setText("-");
                    }else {
                        memberType = 2;
                        name = input_fname_business.getText().toString();

                        input_lname.setText("");
                        input_id_no.setText("");
                        input_birthday.setText("-");
                        input_fname.setText("");
                    }

                    // Validation runs after the fields were rewritten above, so it sees the "-"
                    // tax number or the cleared personal fields.
                    if(checkRequire()){
                        runService service = new runService(getContext(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject response) {
                                System.out.println(response);
                                locationService.stopUsingGPS();
                                ShowDialog("แจ้งข้อมูล", "สมัครสมาชิกเรียบร้อย", true);

                            }
                        });
                        try {
                            Log.d("outlet_id", centerParam.getOutletInfo().getString("outlet_id")+"");
                            // Arguments are positional. The outlet id is passed as a string here,
                            // while the EDIT post reads it as an int. Postcode and building are
                            // trimmed; the other text fields are sent as typed. The bank pair
                            // follows the same null rule as the EDIT post.
                            service.postRegisterMember(centerParam.getUserInfo().getInt("user_id"),
                                    input_id_no.getText().toString(),
                                    name,
                                    input_lname.getText().toString(),
                                    "",
                                    "",
                                    input_mobile.getText().toString(),
                                    input_email.getText().toString(),
                                    "",
                                    2,
                                    input_addr_no.getText().toString(),
                                    input_room_no.getText().toString(),
                                    input_floor.getText().toString(),
                                    input_moo.getText().toString(),
                                    input_soi.getText().toString(),
                                    input_road.getText().toString(),
                                    Integer.valueOf(str_district_id),
                                    Integer.valueOf(str_border_id),
                                    Integer.valueOf(str_province_id),
                                    "",
                                    "",
                                    centerParam.getOutletInfo().getString("outlet_id"),
                                    input_taxno.getText().toString(),
                                    memberType,
                                    input_telephone.getText().toString(),
                                    AddDigit.dateToService(input_birthday,null),
                                    CenterParam.getWSP_ID(),
                                    input_postcode.getText().toString().trim(),
                                    input_build.getText().toString().trim(),
                                    input_bank_acc.getText().toString(),
                                    input_bank_no.getText().toString(),
                                    str_bank_id == null || str_bank_id.equals("0") ? null : Integer.valueOf(str_bank_id),
                                    str_bank_id == null || str_bank_id.equals("0") ? null : str_bank_name
                            );

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(centerParam.getFlagMember().equals("EDIT")) {
                    getLocation();
                    Log.d("LAT", String.valueOf(lat)+"");
                    Log.d("LNG", String.valueOf(lng)+"");

                    if(radioNormal.isChecked()){
                        memberType = 1;
                        name = input_fname.getText().toString();
                        input_taxno.setText("");
                    }else {
                        memberType = 2;
                        name = input_fname_business.getText().toString();

                        input_lname.setText("");
                        input_id_no.setText("");
                        input_birthday.setText("-");
                        input_fname.setText("");
                    }

                    if(checkRequire()){
                        runService service = new runService(getContext(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject response) {
                                System.out.println(response);
                                locationService.stopUsingGPS();
                                ShowDialog("แจ้งข้อมูล", "สมัครสมาชิกเรียบร้อย", true);

                            }
                        });
                        try {
                            Log.d("outlet_id", centerParam.getOutletInfo().getString("outlet_id")+"");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        // Each province selection stores its id and reloads borders, and the border response then
        // clears both border and district lists. Selecting the placeholder requests borders for
        // province "0".
        spn_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes arrProvince directly, so the list must match what the adapter
                // displays, with the placeholder at 0.
                str_province_id = arrProvince.get(position).get("PROVINCE_ID");
                Log.d("str_province_id", str_province_id+"");

                getBorder(str_province_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the border id and requests districts for the stored province and this border, so
        // str_province_id must already be set.
        spn_border.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_border_id = arrBorder.get(position).get("BORDER_ID");
                Log.d("str_border_id",str_border_id+"");

                getDistrict(str_province_id, str_border_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The last level of the cascade: it only stores the district id that validation and the
        // posts read.
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_district_id = arrDistrict.get(position).get("DISTRICT_ID");
                Log.d("str_district_id",str_district_id+"");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps the bank id and name together so the posts can send both or neither.
        spn_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_bank_id = arrBank.get(position).get("bank_id");
                str_bank_name = arrBank.get(position).get("bank_name");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Creates a fresh LocationService and reads the coordinates if location is available.
     * Otherwise it alerts the user, and the alert's listener opens the system location settings.
     */
    public void getLocation(){
        locationService = new LocationService(getContext(), getActivity());

        if (locationService.canGetLocation()) {
            // The double is converted through its string form, for example 13.7563 becomes
            // "13.7563", which parses to 13.7563f.
            lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
            lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
        }else {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int button_id) {
                    // Settings open for whichever button was pressed; the coordinates are read
                    // again only for the confirm button.
                    getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    // The read happens right after starting the settings activity, before the user
                    // can change anything there, so it sees the same provider state.
                    if(button_id == R.id.btnconfirm){
                        lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
                        lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
                    }
                }
            });
            dialogPopup.Alert("กรุณาเปิด GPS เพื่อเก็บระบุร้านของคุณ");
        }
    }

    /**
     * Requests the borders of one province, then rebuilds both the border and district lists from
     * the response.
     */
    private void getBorder(String province_id){
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject response) {
                // A new province invalidates any district list as well, so both lists are emptied
                // and their spinners notified before new rows arrive.
                arrBorder.clear();
                arrDistrict.clear();

                borderAdap.notifyDataSetChanged();
                districtAdap.notifyDataSetChanged();

                System.out.println(response);
                Log.d("Val", response+"");
                try {
                    // Rows are added only on success, but the placeholder below is still added, so
                    // a failed lookup leaves only the placeholder row. A missing ErrorCode key
                    // throws first and leaves both lists empty.
                    if(response.getInt("ErrorCode")==ErrorCode.SUCCESS) {
                        JSONArray jsonArray = response.getJSONObject("Data").getJSONArray("GetBorder");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            mapBorder = new HashMap<String, String>();
                            mapBorder.put("BORDER_ID", jsonObject.getString("value_id"));
                            mapBorder.put("BORDER_NAME", jsonObject.getString("value_name"));
                            arrBorder.add(mapBorder);
                        }
                    }

                    // Placeholder "0" goes in at index 0, ahead of the rows just added.
                    addDefaultDropDown(arrBorder, "0", "กรุณาเลือกข้อมูล", "BORDER_ID", "BORDER_NAME");

                    borderAdap.notifyDataSetChanged();

                    // In INFO and EDIT modes the record's border_id is selected, which fires the
                    // border listener and loads districts.
                    if(centerParam.getFlagMember().equals("INFO") || centerParam.getFlagMember().equals("EDIT")) {
                        setSpinner(spn_border, arrBorder, "BORDER_ID","border_id");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            service.getGetBorder(province_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests the districts for a province and border pair and rebuilds only the district list.
     */
    private void getDistrict(String province_id, String border_id){
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject response) {

                arrDistrict.clear();

                districtAdap.notifyDataSetChanged();

                System.out.println(response);
                Log.d("Val", response+"");
                try {
                    // As in getBorder, an unsuccessful ErrorCode still leaves the list holding
                    // just the placeholder.
                    if(response.getInt("ErrorCode")==ErrorCode.SUCCESS) {

                        JSONArray jsonArray = response.getJSONObject("Data").getJSONArray("GetDistrict");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            mapDistrict = new HashMap<String, String>();
                            mapDistrict.put("DISTRICT_ID", jsonObject.getString("value_id"));
                            mapDistrict.put("DISTRICT_NAME", jsonObject.getString("value_name"));
                            arrDistrict.add(mapDistrict);
                        }
                    }
                    addDefaultDropDown(arrDistrict, "0", "กรุณาเลือกข้อมูล", "DISTRICT_ID", "DISTRICT_NAME");
                    districtAdap.notifyDataSetChanged();

                    // Selects the record's district_id, or the placeholder at index 0 when it is
                    // not in the list.
                    if(centerParam.getFlagMember().equals("INFO") || centerParam.getFlagMember().equals("EDIT")) {
                        setSpinner(spn_district, arrDistrict, "DISTRICT_ID","district_id");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            service.getGetDistrict(province_id, border_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an alert with a title and detail. When flagCloseApp is true, the button also pops and
     * removes this fragment; when false, nothing follows the dismissal.
     */
    public void ShowDialog(String title_name, String detail, final boolean flagCloseApp) {

        DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int button_id) {
                if(flagCloseApp){
                    getActivity().getSupportFragmentManager().popBackStack("MEMBERREGIS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right).remove(
                            getActivity().getSupportFragmentManager().findFragmentByTag("MEMBERREGIS")).commit();
                }
            }
        });
        dialogPopup.Alert(title_name, detail);
    }

    /**
     * Validates the fields for the selected member type and shows one warning dialog for the first
     * failure. It returns true only when every check passes. Lengths are measured on trimmed text
     * and count characters, not digits.
     */
    private boolean checkRequire() {
        //1. ตรวจสอบบุคคลธรรมดา
        if(radioNormal.isChecked()){

            // The required-field check also compares the three location ids with "0", so a
            // placeholder selection fails here.
            if(input_fname.getText().toString().trim().equals("") ||
                    input_lname.getText().toString().trim().equals("") ||
                    input_id_no.getText().toString().trim().equals("") ||
                    input_postcode.getText().toString().trim().equalsIgnoreCase("") ||
                    input_mobile.getText().toString().trim().equalsIgnoreCase("") ||
                    input_email.getText().toString().trim().equalsIgnoreCase("") ||
                    str_province_id.equals("0") ||
                    str_border_id.equals("0") ||
                    str_district_id.equals("0")){

                ShowDialog("แจ้งเตือน", "กรุณากรอกข้อมูลที่มี *", false);
                return false;
            }

            // Mobile must be exactly 10 characters after trimming, so "081234567" (9) fails.
            if(input_mobile.getText().toString().trim().length() != 10) {
                ShowDialog("แจ้งเตือน", "กรุณากรอกเบอร์โทรศัพท์ให้ครบ 10 หลัก", false);
                return false;
            }

            // Postcode must be exactly 5 characters after trimming.
            if(input_postcode.getText().toString().trim().length() != 5) {
                ShowDialog("แจ้งเตือน", "กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก", false);
                return false;
            }

            // The length is checked before the checksum so that a short id gets its own message.
            if(input_id_no.getText().toString().trim().length() != 13){
                ShowDialog("แจ้งเตือน", "หมายเลขบัตรประชาชนไม่ครบ 13 หลัก", false);
                return false;
            }

            // Inside this branch radioNormal is checked, so the card number is always passed to
            // Utility.checkIdCard here.
            if (!(radioNiti.isChecked())){

                if(!Utility.checkIdCard(input_id_no.getText().toString().trim())){
                    ShowDialog("แจ้งเตือน", "หมายเลขบัตรประชาชนไม่ถูกต้อง", false);
                    return false;
                }
            }

            if(input_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+")){

            }else {
                if(input_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+")){

                }else {
                    // An email that matches neither pattern is cleared, so the user must type it
                    // again.
                    input_email.setText("");
                    ShowDialog("แจ้งเตือน", "รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !", false);
                    return false;
                }
            }

        } else {
            // Type 2 requires the business name in place of the personal name and card fields.
            if(input_fname_business.getText().toString().trim().equals("") ||
                    input_postcode.getText().toString().trim().equalsIgnoreCase("") ||
                    input_mobile.getText().toString().trim().equalsIgnoreCase("") ||
                    input_email.getText().toString().trim().equalsIgnoreCase("") ||
                    str_province_id.equals("0") ||
                    str_border_id.equals("0") ||
                    str_district_id.equals("0")){

                ShowDialog("แจ้งเตือน", "กรุณากรอกข้อมูลที่มี *", false);
                return false;
            }

            if(input_mobile.getText().toString().trim().length() != 10) {
                ShowDialog("แจ้งเตือน", "กรุณากรอกเบอร์โทรศัพท์ให้ครบ 10 หลัก", false);
                return false;
            }
            if(input_postcode.getText().toString().trim().length() != 5) {
                ShowDialog("แจ้งเตือน", "กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก", false);
                return false;
            }

            // The tax number must be 13 characters. The checksum test that follows runs only when
            // the juristic radio is unchecked, and inside this branch it is checked.
            if(input_taxno.getText().toString().trim().length() != 13){
                ShowDialog("แจ้งเตือน", "เลขประจำตัวผู้เสียภาษีไม่ครบ 13 หลัก", false);
                return false;
            }

            if (!(radioNiti.isChecked())){

                if(!Utility.checkIdCard(input_taxno.getText().toString().trim())){
                    ShowDialog("แจ้งเตือน", "เลขประจำตัวผู้เสียภาษีไม่ถูกต้อง", false);
                    return false;
                }
            }

            // Same two email patterns as the individual branch.
            if(input_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+")){

            }else {
                if(input_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+")){

                }else {
                    input_email.setText("");
                    ShowDialog("แจ้งเตือน", "รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !", false);
                    return false;
                }
            }


        }

        return true;
    }

    /**
     * Returns the key's value as a string, or "" when the key is missing or holds JSON null, which
     * org.json's getString returns as the text "null". The outer catch also maps a missing key to
     * "".
     */
    private String checkJSON(JSONObject jsonObject, String key){
        try {
            // A value that really is the text "null" is treated the same way and returns "".
            if(!jsonObject.getString(key).equals("null")){
                try {
                    return jsonObject.getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                return "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException from getString.
        return "";
    }

    /**
     * Selects the first row whose arrMapKey value equals value. With no match, the spinner's
     * selection is left unchanged.
     */
    private void setSpinnerByID(Spinner spinner, ArrayList<HashMap<String, String>> arrayMap, String value, String arrMapKey) {
        for(int i=0;arrayMap.size() > i; i++)
        {
            // A row without arrMapKey would throw NullPointerException here, because get returns
            // null.
            if(arrayMap.get(i).get(arrMapKey).equals(value)){

                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Selects the row whose key_id value equals ValInfo's "Data"[0] value for valueJson. With no
     * match it selects index 0, the placeholder. For example, with rows ["0","10","11"] and
     * province_id "11", index 2 is selected.
     */
    public void setSpinner(Spinner spinner, ArrayList<HashMap<String, String>> arrayMap, String key_id, String valueJson) {
        try {
                // Defaults to 0 so an unmatched or missing value selects the placeholder, not the
                // previous selection.
                int index = 0;
                for(int i=0;arrayMap.size() > i; i++)
                {
                    // ValInfo is read on every pass. A missing valueJson key throws JSONException
                    // and skips the selection entirely.
                    if(arrayMap.get(i).get(key_id).equals(ValInfo.getJSONArray("Data").getJSONObject(0).getString(valueJson))){
                        index = i;
                        break;
                    }
                }
                // Changing the selection fires the spinner's listener, which continues the
                // province-border-district cascade.
                spinner.setSelection(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a placeholder row under the list's own id and name keys, so the adapters and
     * listeners read it like any other row.
     */
    private void addDefaultDropDown(ArrayList<HashMap<String, String>> arrayMap, String defaultID, String defaultName, String key_ID, String key_name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key_ID, defaultID);
        map.put(key_name, defaultName);
        // Inserting at 0 shifts every existing row down by one. Callers add it once per rebuild,
        // after clearing the list.
        arrayMap.add(0, map);
    }

}

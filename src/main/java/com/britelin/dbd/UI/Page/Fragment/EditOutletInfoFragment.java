/*
 * Shows a form for editing an existing outlet. In "Edit" mode, setView fills the fields from the
 * JSON passed in the arguments under "Data", reads the shift times and provinces from local
 * SQLite, and starts a network call that fills the bank list. The province, border and district
 * spinners cascade: picking a province rebuilds the borders from SQLite, and picking a border
 * rebuilds the districts, while one-shot ids preselect the saved values the first time. The
 * confirm button checks the fields in a fixed order, then editOutlet needs a location fix and a
 * working connection before it sends the form as JSON through runService.putEditOutlet. After a
 * success code, the response rows are written back through OutletManager and
 * M_Outlet_ShiftManager, and CenterParam state such as the URI and pictures is read on the way and
 * cleared afterwards.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_BORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_DISTRICT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.LocationService;
import com.britelin.dbd.Manager.SQlite.BorderManager;
import com.britelin.dbd.Manager.SQlite.DistrictManager;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.ProvinceManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most view fields are bound once in onCreateView. The string ids below hold the current spinner
 * and record values that editOutlet later packs into the request.
 */
public class EditOutletInfoFragment extends Fragment {
    private View myViewEditOutlet;
    private SQLHelper sqlHelper;
    public ImageView img_outlet;
    private EditText edt_outlet_name,edt_open,edt_close,edt_tax_id,edt_outlet_detail;
    Spinner spn_bank,spn_outlet;
    LinearLayout spn_outlet_type;
    private EditText edt_vat,edt_tel,edt_email,edt_address,edt_room,edt_floor;
    private EditText edt_build,edt_village,edt_moo,edt_soi,edt_road,edt_zipcode,edt_bookbankname,edt_bookbankcode;
    private TextInputEditText edt_uid,edt_outletid;
    private TextInputEditText edt_backUID;
    private CheckBox chbaccept,chk_vat_system,chb_news;
    private Button btn_upload,btn_confirm,btn_getotp;
    private TextView tvregis_detail_outlet;
    private TextView tvregis_detail_outlet_content;
    private String strOutlet_id;

    //InfoOutlet
    private TextInputLayout tv_outlet_name,tv_outlet_open,tv_outlet_close,tv_tax_id,tv_outlet_detail,tv_tel,tv_email,tv_address,tv_room,tv_floor,tv_build,tv_road,tv_zipcode;
    private TextInputLayout tv_village,tv_moo,tv_soi,tv_bookbankname,tv_bookbankcode;

    //Bank
    private TextView tv_bank;
    /**
     * Holds the bank to send as bank_id and bank_name. It starts as the record's values in
     * setView, and the bank spinner listener overwrites it once the user or the initial selection
     * picks a row.
     */
    private String str_bank_id,str_bank_name;

    private TextView tv_province,tv_border,tv_district,tv_vat_system,tv_vat_system_content,tv_img_outlet,tv_img_size,tv_outlet_type,tv_detail,tv_detail_1;
    private View back;

    private CenterParam shareData;
    private String user_id;
    /**
     * Id of the record being edited, read from the arguments in setView. editOutlet sends it, and
     * updateDatatoSQlite uses it for the shift row instead of the id found in the response.
     */
    private String outlet_id;
    private DialogPopup dialogPopup;
    /**
     * Mirror of chk_vat_system, kept in step by isCheckedCheckbox and sent as calc_tax.
     */
    private boolean flag_vat=false;
    /**
     * Mirror of chb_news, kept in step by isCheck_revc_news and sent as recv_news.
     */
    private boolean flag_news=false;
    /**
     * Last known position as floats. getLocation and onResume refresh it, and editOutlet sends it
     * as latitude and longitude. It stays null until a fix has been read.
     */
    private Float lat,lng;
    private Fonts fonts;

    private Spinner spn_province,spn_border,spn_district;
    HashMap<String, String> map,mapProvince,mapDistrict,mapBorder,mapBank;
    /**
     * Current address selection. Each spinner listener overwrites its own id, and editOutlet
     * parses all three with Integer.parseInt, so they must hold numeric text by the time the form
     * is sent.
     */
    private String str_province_id,str_border_id,str_district_id;

    /**
     * Rows behind the address spinners, indexed by spinner position. arBorder and arDistrict are
     * replaced with new lists each time their parent spinner selects a row.
     */
    ArrayList<HashMap<String, String>> arProvince = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> arDistrict = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> arBorder = new ArrayList<HashMap<String, String>>();
    private String content_id;
    /**
     * Content id as it was loaded. It is sent unchanged as content_id_old, even when a newly
     * uploaded picture replaces content_id.
     */
    private String content_id_old;
    private String content_path;
    private String strCachePath = "";
    /**
     * One-shot ids that preselect the saved border and district when their lists are first built.
     * Each is set to "" after use, so later user choices are not pulled back to the saved values.
     */
    private String strBorder_id,strDistrict_id;
    ArrayList<HashMap<String, String>> arrList = new ArrayList<HashMap<String, String>>();
    private String str_outlet_type;
    /**
     * The Current copies keep the picture paths as loaded. strPicpath and strLocalPath are the
     * values written into the SQLite row in updateDatatoSQlite, and strLocalPath is replaced there
     * by shareData.getURI() when that is set.
     */
    private String strCurrentPic_path = "";
    private String strCurrentLocal_path = "";
    String strPicpath="",strLocalPath="";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    String emailPattern2 = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";
    LocationService locationService;
    /**
     * Result of the most recent getLocation call.
     */
    boolean flag_open_gps=false;
    /**
     * Bank rows from the service, keyed value_id and value_name. Rows are appended each time a
     * successful bank response arrives.
     */
    ArrayList<HashMap<String, String>> arrBank = new ArrayList<HashMap<String, String>>();
    @Override
    public void onResume() {
        super.onResume();
        if(locationService.canGetLocation()) {
            lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
            lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
        }

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                // Acting only on ACTION_UP handles each press once. Popping the "EDITOUTLET" entry
                // inclusively and also removing the fragment with that tag closes this screen with
                // the slide-out animation. Returning true consumes the key, so the activity does
                // not handle it as well.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))
                            .commit();
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception during setup is only printed, and the inflated view is still returned. A
        // failure in setView() skips the rest of it but onEvent() still runs; any other failure
        // skips the steps after the failing one.
        try{
            ConfigTheme.setTheme(getActivity());
            myViewEditOutlet = inflater.inflate(R.layout.fragment_regis_detail_outlet, container, false);
            sqlHelper = new SQLHelper(getContext());
            // CenterParam is the application object. It carries state shared across screens, such
            // as the user info, cache path, picked image and pictures that editOutlet and
            // updateDatatoSQlite read later.
            shareData = ((CenterParam) getActivity().getApplication());
            fonts = new Fonts(getActivity());
            dialogPopup = new DialogPopup(getActivity(),getActivity());
            tvregis_detail_outlet = (TextView) myViewEditOutlet.findViewById(R.id.tvregis_detail_outlet);
            tvregis_detail_outlet_content = (TextView) myViewEditOutlet.findViewById(R.id.tvregis_detail_outlet_content);
            chbaccept = (CheckBox) myViewEditOutlet.findViewById(R.id.chbaccept);
            btn_confirm = (Button) myViewEditOutlet.findViewById(R.id.btn_confirm);
            edt_uid = (TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_uid);
            edt_backUID = (TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_backUID);
            edt_outletid = (TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_outletid);
            img_outlet = (ImageView) myViewEditOutlet.findViewById(R.id.img_regis_outlet);
            edt_outlet_name = (EditText) myViewEditOutlet.findViewById(R.id.edt_outlet_name);
            edt_open = (EditText) myViewEditOutlet.findViewById(R.id.edt_open);
            edt_close = (EditText) myViewEditOutlet.findViewById(R.id.edt_close);
            edt_tax_id = (EditText) myViewEditOutlet.findViewById(R.id.edt_tax_id);
            chk_vat_system = (CheckBox) myViewEditOutlet.findViewById(R.id.chk_vat_system);
            spn_outlet = (Spinner) myViewEditOutlet.findViewById(R.id.spn_outlet);
            edt_outlet_detail = (EditText) myViewEditOutlet.findViewById(R.id.edt_outlet_detail);
            edt_tel = (EditText) myViewEditOutlet.findViewById(R.id.edt_tel);
            edt_email = (EditText) myViewEditOutlet.findViewById(R.id.edt_email);
            edt_address = (EditText) myViewEditOutlet.findViewById(R.id.edt_address);
            edt_room = (EditText) myViewEditOutlet.findViewById(R.id.edt_room);
            edt_floor = (EditText) myViewEditOutlet.findViewById(R.id.edt_floor);
            edt_build = (EditText) myViewEditOutlet.findViewById(R.id.edt_build);
            edt_village = (EditText) myViewEditOutlet.findViewById(R.id.edt_village);
            edt_moo = (EditText) myViewEditOutlet.findViewById(R.id.edt_moo);
            edt_soi = (EditText) myViewEditOutlet.findViewById(R.id.edt_soi);
            edt_road = (EditText) myViewEditOutlet.findViewById(R.id.edt_road);
            edt_zipcode = (EditText) myViewEditOutlet.findViewById(R.id.edt_zipcode);
            chb_news = (CheckBox) myViewEditOutlet.findViewById(R.id.chb_news);
            edt_vat = (EditText) myViewEditOutlet.findViewById(R.id.edt_vat);
            btn_upload = (Button) myViewEditOutlet.findViewById(R.id.btn_upload);
            spn_province = (Spinner) myViewEditOutlet.findViewById(R.id.spn_province);
            spn_border = (Spinner) myViewEditOutlet.findViewById(R.id.spn_border);
            spn_district = (Spinner) myViewEditOutlet.findViewById(R.id.spn_district);
            // The back-ID field is hidden, yet editOutlet still sends its text as laser_id, which
            // is empty unless something else fills it.
            edt_backUID.setVisibility(View.GONE);

            //Bank
            spn_bank = (Spinner)myViewEditOutlet.findViewById(R.id.spn_regisOutlet_bank);
            edt_bookbankname = (EditText)myViewEditOutlet.findViewById(R.id.edt_regisOutlet_bookbankname);
            edt_bookbankcode = (EditText)myViewEditOutlet.findViewById(R.id.edt_regisOutlet_bookbankcode);
            tv_bookbankname = (TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_bookbankname);
            tv_bookbankcode = (TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_bookbankcode);
            tv_bank = (TextView)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_bank);

            tv_img_outlet = (TextView) myViewEditOutlet.findViewById(R.id.tv_img_outlet);
            tv_img_size = (TextView) myViewEditOutlet.findViewById(R.id.tv_img_size);
            tv_outlet_name = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_outlet_name);
            tv_outlet_open = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_outlet_open);
            tv_outlet_close = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_outlet_close);
            tv_tax_id = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_tax_id);
            tv_vat_system = (TextView) myViewEditOutlet.findViewById(R.id.tv_vat_system);
            tv_vat_system_content = (TextView) myViewEditOutlet.findViewById(R.id.tv_vat_system_content);
            tv_outlet_type = (TextView) myViewEditOutlet.findViewById(R.id.tv_outlet_type);
            tv_outlet_detail = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_outlet_detail);
            tv_detail = (TextView) myViewEditOutlet.findViewById(R.id.tv_detail);
            tv_detail_1 = (TextView) myViewEditOutlet.findViewById(R.id.tv_detail_1);
            tv_tel = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_tel);
            tv_email = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_email);
            tv_address = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_address);
            tv_room = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_room);
            tv_floor = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_floor);
            tv_build = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_build);
            tv_village = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_village);
            tv_moo = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_moo);
            tv_soi = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_soi);
            tv_road = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_road);
            tv_province = (TextView) myViewEditOutlet.findViewById(R.id.tv_province);
            tv_border = (TextView) myViewEditOutlet.findViewById(R.id.tv_border);
            tv_district = (TextView) myViewEditOutlet.findViewById(R.id.tv_district);
            tv_zipcode = (TextInputLayout) myViewEditOutlet.findViewById(R.id.tv_zipcode);
            back = (View) myViewEditOutlet.findViewById(R.id.back);
            btn_getotp = (Button)myViewEditOutlet.findViewById(R.id.btn_getotp);
            spn_outlet_type = (LinearLayout)myViewEditOutlet.findViewById(R.id.spn_outlet_type);
            spn_outlet_type.setVisibility(View.GONE);
            // Runs after all the views above are bound, because it styles tvregis_detail_outlet,
            // btn_confirm, btn_upload and btn_getotp and sets the label of chb_news.
            setupViewTheme();
            try {
                setView();
            } catch (Exception e) {
                System.out.print(e.getMessage());
            }
            // Listeners are attached after setView has set the adapters and saved selections.
            // Selections that a spinner delivers after layout therefore reach these listeners,
            // which is how the border and district lists get built for the loaded province.
            onEvent();
        }catch (Exception e ){
            System.out.print(e.getMessage());
        }

        return myViewEditOutlet;
    }

    /**
     * Applies the theme backgrounds and builds the news checkbox label from a fixed Thai prefix
     * followed by the text from ConfigTheme.setWording().
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tvregis_detail_outlet);
        ConfigTheme.setBGButton(btn_confirm);
        ConfigTheme.setBGNonShapeButton(btn_upload);
        ConfigTheme.setBGButton(btn_getotp);
        chb_news.setText("ยินดีรับข้อมูลข่าวอัพเดทจาก "+ConfigTheme.setWording());
    }

    /**
     * Uses the same content font as the content overloads; only the parameter name differs.
     */
    public void setFonttextHeader(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }

    /**
     * TextInputLayout is not a TextView subclass, so it needs its own overload. EditText,
     * CheckBox, Button and TextInputEditText fields all go through the TextView version.
     */
    public void setFonttextContent(TextInputLayout textView){
        textView.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }
    /**
     * Calls getLocation first. That creates the locationService that onResume and editOutlet rely
     * on, and it may show the GPS prompt before the form fills.
     */
    public void setView(){
        getLocation();
        // Only "Edit" (in any case) fills the form, while the fonts below are applied in every
        // mode. If "flag" is missing, this line throws, and the fonts are skipped via the catch
        // around setView() in onCreateView().
        if (getArguments().getString("flag").equalsIgnoreCase("Edit")){
            //แก้ไขข้อมูลร้านค้า
            tvregis_detail_outlet.setText("แก้ไขข้อมูลร้านค้า");
            // Edit mode hides the intro text and the acceptance checkbox and relabels the confirm
            // button as a save button.
            tvregis_detail_outlet_content.setVisibility(View.GONE);
            chbaccept.setVisibility(View.GONE);
            btn_confirm.setText("บันทึกข้อมูล");
            try {
                // "Data" holds a JSON string whose "DATA" object is the outlet record. A missing
                // key or bad JSON jumps to the JSONException catch and leaves every field after
                // that point unfilled, while the fonts below are still applied.
                JSONObject jsonObject_data = new JSONObject(getArguments().getString("Data"));
                Log.d("Data edit",""+jsonObject_data);
                JSONObject jsonObject = jsonObject_data.getJSONObject("DATA");
                outlet_id = checkJSON(jsonObject,"outlet_id");
                content_id_old = checkJSON(jsonObject,"content_id");
                content_id = checkJSON(jsonObject,"content_id");
                content_path = checkJSON(jsonObject,"content_path");
                // The editing user comes from the shared user info, not from the record, and is
                // sent as user_id.
                user_id = shareData.getUserInfo().getString("user_id");
                edt_uid.setText(checkJSON(jsonObject,"id_card"));
                edt_outletid.setText(checkJSON(jsonObject,"branch_no"));

                // Each picture path is stored twice: the Current copy as loaded, and the copy that
                // updateDatatoSQlite writes back.
                if (jsonObject.has("pic_path")) {
                    strCurrentPic_path = jsonObject.getString("pic_path");
                    strPicpath = jsonObject.getString("pic_path");
                }

                if (jsonObject.has("pic_path_local")) {
                    strCurrentLocal_path = jsonObject.getString("pic_path_local");
                    strLocalPath = jsonObject.getString("pic_path_local");
                }

                // The local picture is shown only when its text is not "null". split_image_path
                // expects a "directory/file" value.
                if (jsonObject.has("pic_path_local")) {
                    if (jsonObject.getString("pic_path_local")!=null) {
                        if (!jsonObject.getString("pic_path_local").equals("null")) {
                            img_outlet.setImageBitmap(split_image_path(checkJson(jsonObject,"pic_path_local")));
                            img_outlet.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                }

                edt_outlet_name.setText(checkJSON(jsonObject,"outlet_name"));
                strOutlet_id = checkJSON(jsonObject,"outlet_id");
                str_outlet_type = checkJSON(jsonObject,"outlet_type");

                // Looks up the stored shift for this outlet in SQLite. Only outlet_id is set in
                // the search object; all other fields are empty strings.
                M_Outlet_ShiftManager manager = new M_Outlet_ShiftManager();
                DB_M_OUTLET_SHIFT db_m_outlet_shift =new DB_M_OUTLET_SHIFT(jsonObject.getString("outlet_id"),"",
                        "","","","","");
                JSONObject jsonObject_result = manager.search_shift_info(db_m_outlet_shift,sqlHelper);
                JSONArray jsonArray = jsonObject_result.getJSONObject("DATA").getJSONArray("ARRAY");
                // Each row overwrites both time fields, so the last shift row wins. For a value
                // shaped like "yyyy-MM-dd HH:mm:ss", substring(11, 16) takes the characters after
                // the date and the space, giving "08:30" when the time part is 08:30:00.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    edt_open.setText(jsonObject1.getString("s_time").toString().substring(11, 16));
                    edt_close.setText(jsonObject1.getString("e_time").toString().substring(11, 16));
                }
                edt_tax_id.setText(checkJSON(jsonObject,"tax_id"));
                // Only the exact text "0" unchecks the box; any other value checks it. getString
                // throws when calc_tax is absent, which skips the rest of the fill.
                if(jsonObject.getString("calc_tax").equals("0")){
                    chk_vat_system.setChecked(false);
                }else{
                    chk_vat_system.setChecked(true);
                }
                edt_outlet_detail.setText(checkJSON(jsonObject,"remark"));
                edt_tel.setText(checkJSON(jsonObject,"tel"));
                edt_email.setText(checkJSON(jsonObject,"email"));
                edt_address.setText(checkJSON(jsonObject,"addr_no"));
                edt_room.setText(checkJSON(jsonObject,"room_no"));
                edt_floor.setText(checkJSON(jsonObject,"floor"));
                edt_build.setText(checkJSON(jsonObject,"building"));
                edt_village.setText(checkJSON(jsonObject,"village"));
                edt_moo.setText(checkJSON(jsonObject,"moo"));
                edt_soi.setText(checkJSON(jsonObject,"soi"));
                edt_road.setText(checkJSON(jsonObject,"road"));
                edt_zipcode.setText(checkJSON(jsonObject,"postcode"));
                edt_bookbankcode.setText(checkJSON(jsonObject,"book_bank_code"));
                edt_bookbankname.setText(checkJSON(jsonObject,"book_bank_name"));
                // Same rule as calc_tax: only "0" leaves the news box unchecked.
                if(jsonObject.getString("recv_news").equals("0")){
                    chb_news.setChecked(false);
                }else{
                    chb_news.setChecked(true);
                }

                // Provinces are loaded only in Edit mode. Each row becomes a map with province_id
                // and province_name, and the adapter displays the province_name key.
                ProvinceManager provincemanager = new ProvinceManager();
                JSONObject jsonObject_province = provincemanager.GetProvince(sqlHelper);
                JSONArray jsonArray_province = jsonObject_province.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < jsonArray_province.length(); i++) {
                    JSONObject jsonObject_province_loop = jsonArray_province.getJSONObject(i);
                    mapProvince = new HashMap<>();
                    mapProvince.put("province_id", jsonObject_province_loop.getString("province_id"));
                    mapProvince.put("province_name", jsonObject_province_loop.getString("province_name"));
                    arProvince.add(mapProvince);
                }
                CustomSpinnerAdapter spn_province_adapter = new CustomSpinnerAdapter(getActivity(), arProvince, "province_name");
                spn_province.setAdapter(spn_province_adapter);
                // getPositionArr falls back to position 0 when the saved province id is not in the
                // list.
                spn_province.setSelection(getPositionArr(arProvince, jsonObject.getString("province_id"), "province_id"));
                // These are the values sent if the user changes nothing. strBorder_id and
                // strDistrict_id also drive the one-shot preselection in the province and border
                // listeners.
                str_province_id = jsonObject.getString("province_id");
                str_district_id = jsonObject.getString("district_id");
                str_border_id = jsonObject.getString("border_id");
                strBorder_id = jsonObject.getString("border_id");
                strDistrict_id = jsonObject.getString("district_id");

                str_bank_id = jsonObject.getString("bank_id");
                str_bank_name = jsonObject.getString("bank_name");

                // The bank list comes from the network, not SQLite. runService.getBank is called
                // only when the connectivity check passes, and spn_bank is filled in its callback,
                // after setView has returned.
                InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
                internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                    @Override
                    public void returnVal(Boolean val) {
                        if (val){
                            runService runService = new runService(getContext(), getActivity());
                            runService.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject jsonObject) {
                                    Log.d("Val","Response"+jsonObject);
                                    try {
                                        // Only an ErrorCode equal to ErrorCode.SUCCESS fills the
                                        // list. Any other code leaves spn_bank without an adapter,
                                        // and str_bank_id keeps the record's value.
                                        if (jsonObject.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                            for (int i=0;i<jsonObject.getJSONObject("Data").getJSONArray("GetBank").length();i++) {
                                                JSONObject mjsonObject = jsonObject.getJSONObject("Data").getJSONArray("GetBank").getJSONObject(i);
                                                mapBank = new HashMap<String, String>();
                                                mapBank.put("value_id", mjsonObject.getString("value_id"));
                                                mapBank.put("value_name", mjsonObject.getString("value_name"));
                                                arrBank.add(mapBank);
                                            }
                                            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), arrBank, "value_name");
                                            spn_bank.setAdapter(customSpinnerAdapter);
                                            // Selects the record's bank by value_id, or row 0 when
                                            // it is not found.
                                            spn_bank.setSelection(getPositionArr(arrBank, str_bank_id, "value_id"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            runService.getBank(CenterParam.getWSP_ID());
                        }
                    }
                });
                internetCheckTaskNondialog.execute();

                // setChecked does not go through the click listeners that normally call these
                // methods. They are called here so that flag_vat, flag_news and the VAT field
                // match the loaded checkbox states.
                isCheckedCheckbox();
                isCheck_revc_news();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        //font Header
        setFonttextHeader(tvregis_detail_outlet);
        setFonttextContent(tv_img_size);
        setFonttextContent(tv_img_outlet);
        setFonttextContent(btn_upload);

        //InfoRegisOrg
        setFonttextContent(tv_outlet_name);
        setFonttextContent(edt_outlet_name);
        setFonttextContent(tv_outlet_open);
        setFonttextContent(edt_open);
        setFonttextContent(tv_outlet_close);
        setFonttextContent(edt_close);
        setFonttextContent(tv_tax_id);
        setFonttextContent(edt_tax_id);
        setFonttextContent(tv_vat_system);
        setFonttextContent(chk_vat_system);
        setFonttextContent(tv_vat_system_content);
        setFonttextContent(edt_vat);
        setFonttextContent(tv_outlet_type);

        //InfoOutlet
        setFonttextContent(tv_outlet_detail);
        setFonttextContent(edt_outlet_detail);
        //LineMassage
        setFonttextContent(tv_detail);
        setFonttextContent(tv_detail_1);
        //Contact
        setFonttextContent(tv_tel);
        setFonttextContent(edt_tel);
        setFonttextContent(tv_email);
        setFonttextContent(edt_email);
        //Address
        setFonttextContent(tv_address);
        setFonttextContent(edt_address);
        setFonttextContent(tv_room);
        setFonttextContent(edt_room);
        setFonttextContent(tv_floor);
        setFonttextContent(edt_floor);
        setFonttextContent(tv_build);
        setFonttextContent(edt_build);
        setFonttextContent(tv_village);
        setFonttextContent(edt_village);
        setFonttextContent(tv_moo);
        setFonttextContent(edt_moo);
        setFonttextContent(tv_soi);
        setFonttextContent(edt_soi);
        setFonttextContent(tv_road);
        setFonttextContent(edt_road);
        setFonttextContent(tv_province);
        setFonttextContent(tv_border);
        setFonttextContent(tv_district);
        setFonttextContent(tv_zipcode);
        setFonttextContent(edt_zipcode);
        setFonttextContent(chb_news);
        setFonttextContent(chbaccept);
        setFonttextContent(btn_confirm);

        setFonttextContent((TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_uid));
        setFonttextContent((TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_uid));
        setFonttextContent((TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_outletid));
        setFonttextContent((TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_outletid));
        setFonttextContent((TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_otp));
        setFonttextContent((TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_otp));
        setFonttextContent((TextInputLayout)myViewEditOutlet.findViewById(R.id.tv_regisOutlet_backUID));
        setFonttextContent((TextInputEditText) myViewEditOutlet.findViewById(R.id.edt_regisOutlet_backUID));
        setFonttextContent(edt_bookbankname);
        setFonttextContent(edt_bookbankcode);
        setFonttextContent(tv_bookbankname);
        setFonttextContent(tv_bookbankcode);
        setFonttextContent(tv_bank);
        setFonttextContent(btn_getotp);
    }

    /**
     * Splits on "/" and uses only the first two parts, so "outlet/pic.png" loads pic.png from the
     * directory "outlet". A path with no slash makes parts[1] throw
     * ArrayIndexOutOfBoundsException, and any parts after the second are ignored.
     */
    public Bitmap split_image_path(String strPath) {
        String parts[] = strPath.split("/");
        String directoryName = parts[0];
        String fileName = parts[1];
        Bitmap loadedImage = new ImageSaver(getContext()).
                setFileName(fileName).
                setDirectoryName(directoryName).
                load();
        return loadedImage;
    }

    /**
     * Returns "" for an absent key. getString renders a JSON null as the text "null", so the
     * equality test turns that into "" as well.
     */
    public String checkJson(JSONObject jsonObject ,String tag) throws JSONException {
        String data = "";

        if (jsonObject.has(tag)){
            if (!jsonObject.getString(tag).equals("null")){
                data = jsonObject.getString(tag);
            }
        }
        return data;
    }

    /**
     * Scans every row and compares case-insensitively. The last match wins, and 0 is returned when
     * nothing matches or the list is empty. For rows with province_id "10" and "20", TagData "20"
     * gives 1 and "99" gives 0. A row without TagName throws NullPointerException.
     */
    public int getPositionArr(ArrayList<HashMap<String,String>> hashMaps,String TagData,String TagName){
        int position =0;
        for (int i =0;i<hashMaps.size();i++){
            if (hashMaps.get(i).get(TagName).equalsIgnoreCase(TagData)){
                position =i;
            }
        }
        return position;
    }
    public void onEvent(){
        spn_outlet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                str_outlet_type = arrList.get(i).get("outlet_type");
                Log.d("str_outlet_type",""+str_outlet_type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        chk_vat_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheckedCheckbox();
            }
        });

        // editOutlet appends ":00" to this field's text to build open_time, so the field is
        // expected to hold hours and minutes.
        edt_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogPopup(getActivity(),getActivity()).DialogTimePicker("เลือกเวลา",edt_open,8,0);
            }
        });

        // The closing field works the same way as the opening one and becomes close_time.
        edt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogPopup(getActivity(),getActivity()).DialogTimePicker("เลือกเวลา",edt_close,19,0);
            }
        });
        chb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheck_revc_news();
            }
        });
        // The bottom menu reports the id of the tapped item. Camera and gallery each start the
        // image picker with their own request code, so the host activity can tell the results
        // apart; any other id does nothing.
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopup dialogPopup = new DialogPopup(getActivity(),getActivity());
                dialogPopup.MenuBottomEtc();
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int val) {
                        if (val == R.id.camera) {
                            ImagePicker.cameraOnly().start(getActivity(), RequestCodes.REQUEST_CAMERA_EDIT_OUTLET);
                        } else if (val == R.id.gallery) {
                            ImagePicker imagePicker = ImagePicker.create(getActivity());
                            imagePicker.returnMode(ReturnMode.ALL)
                                    .folderMode(true)
                                    .single()
                                    .showCamera(false)
                                    .theme(ConfigTheme.getTheme())
                                    .toolbarFolderTitle("Folder")
                                    .toolbarImageTitle("Tap to select")
                                    .toolbarDoneButtonText("DONE").start(RequestCodes.REQUEST_GALLERY_EDIT_OUTLET);
                        }
                    }
                });
            }
        });

        // Each province selection rebuilds arBorder from SQLite for that province and gives
        // spn_border a new adapter. This keeps the border list matched to the chosen province, and
        // the district list follows through the border listener.
        spn_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                str_province_id = arProvince.get(i).get("province_id");
                arBorder = new ArrayList<HashMap<String, String>>();
                BorderManager borderManager = new BorderManager();
                DB_Z_BORDER db_z_border = new DB_Z_BORDER("","",
                        "","",arProvince.get(i).get("province_id"),"","",
                        "","","");
                JSONObject jsonborder = borderManager.GetBorder(db_z_border,sqlHelper);
                Log.d("jsonborder",""+jsonborder.length());
                try {
                    JSONArray jsonarray = jsonborder.getJSONObject("DATA").getJSONArray("ARRAY");
                    for(int a = 0; a < jsonarray.length(); a++) {
                        JSONObject jsonbor = jsonarray.getJSONObject(a);
                        mapBorder = new HashMap<>();
                        mapBorder.put("border_id",jsonbor.getString("border_id"));
                        mapBorder.put("border_name",jsonbor.getString("border_name"));
                        mapBorder.put("province_id",jsonbor.getString("province_id"));
                        mapBorder.put("inactive",jsonbor.getString("inactive"));
                        arBorder.add(mapBorder);
                    }
                    CustomSpinnerAdapter spnAdapter =new CustomSpinnerAdapter(getActivity(),arBorder,"border_name");
                    spn_border.setAdapter(spnAdapter);
                    // strBorder_id holds the saved border only until the first border list is
                    // built. It selects that border and is then cleared, so later province changes
                    // start from the adapter's default position.
                    if (strBorder_id!="") {
                        spn_border.setSelection(getPositionArr(arBorder, strBorder_id, "border_id"));
                    strBorder_id = "";
                    }
                }catch (JSONException e){e.printStackTrace();}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Districts are queried with both the border_id and the province_id of the chosen border
        // row, and arDistrict is replaced with the result.
        spn_border.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                str_border_id = arBorder.get(i).get("border_id");
                arDistrict = new ArrayList<HashMap<String, String>>();
                DistrictManager districtManager = new DistrictManager();
                DB_Z_DISTRICT db_z_district = new DB_Z_DISTRICT("","","",
                        "",arBorder.get(i).get("border_id"),arBorder.get(i).get("province_id"),
                        "","","","","");
                JSONObject jsondistrict = districtManager.GetDistrict(db_z_district,sqlHelper);
                try {
                    JSONArray jsonarray = jsondistrict.getJSONObject("DATA").getJSONArray("ARRAY");
                    for(int b = 0; b < jsonarray.length(); b++) {
                        JSONObject jsondist = jsonarray.getJSONObject(b);
                        mapDistrict = new HashMap<>();
                        mapDistrict.put("district_id",jsondist.getString("district_id"));
                        mapDistrict.put("district_name",jsondist.getString("district_name"));
                        mapDistrict.put("inactive",jsondist.getString("inactive"));
                        arDistrict.add(mapDistrict);
                    }
                    CustomSpinnerAdapter spnAdapter =new CustomSpinnerAdapter(getActivity(),arDistrict,"district_name");
                    spn_district.setAdapter(spnAdapter);
                    // Same one-shot rule as for borders: the saved district is selected once, and
                    // then strDistrict_id is cleared.
                    if (strDistrict_id!="") {
                        spn_district.setSelection(getPositionArr(arDistrict, strDistrict_id, "district_id"));
                        strDistrict_id = "";
                    }
                }catch (JSONException e){e.printStackTrace();}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                str_district_id = arDistrict.get(i).get("district_id");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Updates both the bank id and the bank name from the chosen row, so the two sent values
        // always belong to the same bank.
        spn_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_bank_id = arrBank.get(i).get("value_id");
                str_bank_name = arrBank.get(i).get("value_name");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // Checks run in this order, and only the first failure is shown: name, open time, phone,
        // close time, a 13-character id card, detail, a 5-character postcode, then email. A phone
        // is optional, but 1 to 8 characters is rejected, so "0812345" (7 characters) stops here.
        // Longer numbers pass this check.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strCachePath = shareData.getCachePath();
                if (edt_outlet_name.getText().toString().trim().equalsIgnoreCase("")){
                    dialogPopup.Alert("กรุณากรอกชื่อร้านค้าให้ครบถ้วน");
                }else if (edt_open.getText().toString().trim().equalsIgnoreCase("")){
                    dialogPopup.Alert("กรุณากรอกเวลาเปิดร้าน");
                }else if (edt_tel.getText().toString().trim().length()>0&&edt_tel.getText().toString().trim().length()<9){
                    dialogPopup.Alert("กรุณากรอกเบอร์โทรศัพท์ให้ครบ 9-10 หลัก");
                }else if (edt_close.getText().toString().trim().equalsIgnoreCase("")){
                    dialogPopup.Alert("กรุณากรอกเวลาปิดร้าน");
                }else if (edt_uid.getText().toString().trim().equalsIgnoreCase("")||edt_uid.getText().toString().trim().length()!=13){
                    dialogPopup.Alert("กรุณากรอกหมายเลขบัตรประชาชนให้ครบ 13 หลัก");
                }else if (edt_outlet_detail.getText().toString().trim().equalsIgnoreCase("")){
                    dialogPopup.Alert("กรุณากรอกรายละเอียดโดยย่อ");
                }else if (edt_zipcode.getText().toString().trim().equalsIgnoreCase("")||
                        edt_zipcode.getText().toString().trim().length() != 5){
                    dialogPopup.Alert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก");
                }
                else if(!edt_email.getText().toString().trim().matches(emailPattern)&&
                        !edt_email.getText().toString().trim().matches(emailPattern2))
                {
                    dialogPopup.Alert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !");
                }
                else
                {
                    editOutlet();
                }
            }
        });

        // Closes the screen the same way as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))
                        .commit();
            }
        });
    }

    /**
     * Formats today's date in the device's default time zone as yyyy-MM-dd. It is combined with
     * the HH:mm text of the time fields to build full timestamps.
     */
    public String getCurrentdate() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(currentTime);
    }
    /**
     * Nothing is sent when getLocation reports no fix; that call also shows the GPS prompt.
     * Otherwise the connectivity check runs asynchronously, and the request is built and sent
     * inside its callback.
     */
    public void editOutlet(){
        if (getLocation()) {
            InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
            internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val) {
                        JSONObject jsonObject_regisOutlet = new JSONObject();
                        try {
                            //1.Permission
                            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            // tm.getDeviceId() below needs READ_PHONE_STATE. Without that
                            // permission, the callback returns before building the request, and no
                            // message is shown.
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) !=PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            jsonObject_regisOutlet.put("outlet_name",edt_outlet_name.getText().toString().trim());
                            // Integer.parseInt needs numeric text here, so str_outlet_type must
                            // hold a number.
                            jsonObject_regisOutlet.put("outlet_type",Integer.parseInt(str_outlet_type));
                            // The picture goes out as the shared base64 text, or "" when none is
                            // set.
                            if (shareData.getItemBase64()==null){
                                jsonObject_regisOutlet.put("pic_path","");
                            }else {
                                jsonObject_regisOutlet.put("pic_path",shareData.getItemBase64());
                            }
                            jsonObject_regisOutlet.put("id_card",edt_uid.getText().toString().trim());
                            jsonObject_regisOutlet.put("laser_id",edt_backUID.getText().toString().trim());
                            jsonObject_regisOutlet.put("content_id_old",content_id_old);
                            // When shareData holds pictures, the first entry's content_id and
                            // content_path replace the values loaded with the record.
                            // content_id_old above still carries the loaded id.
                            if (shareData.getPics()!=null){
                                jsonObject_regisOutlet.put("content_id",shareData.getPics().getJSONObject(0).getString("content_id"));
                                jsonObject_regisOutlet.put("content_path",shareData.getPics().getJSONObject(0).getString("content_path"));
                            }else {
                                jsonObject_regisOutlet.put("content_id",content_id);
                                jsonObject_regisOutlet.put("content_path",content_path);
                            }

                            jsonObject_regisOutlet.put("branch_no",edt_outletid.getText().toString().trim());
                            jsonObject_regisOutlet.put("mobile","");
                            jsonObject_regisOutlet.put("remark",edt_outlet_detail.getText().toString());
                            jsonObject_regisOutlet.put("tax_id",edt_tax_id.getText().toString().trim());
                            // calc_tax and recv_news are sent as JSON booleans taken from the
                            // flags, although setView read them from the record as text compared
                            // with "0".
                            jsonObject_regisOutlet.put("calc_tax",flag_vat);
                            jsonObject_regisOutlet.put("tel",edt_tel.getText().toString().trim());
                            jsonObject_regisOutlet.put("email",edt_email.getText().toString().trim());
                            jsonObject_regisOutlet.put("addr_no",edt_address.getText().toString().trim());
                            jsonObject_regisOutlet.put("room_no",edt_room.getText().toString().trim());
                            jsonObject_regisOutlet.put("floor",edt_floor.getText().toString().trim());
                            jsonObject_regisOutlet.put("building",edt_build.getText().toString().trim());
                            jsonObject_regisOutlet.put("village",edt_village.getText().toString().trim());
                            jsonObject_regisOutlet.put("moo",edt_moo.getText().toString().trim());
                            jsonObject_regisOutlet.put("soi",edt_soi.getText().toString().trim());
                            jsonObject_regisOutlet.put("road",edt_road.getText().toString().trim());
                            jsonObject_regisOutlet.put("district_id",Integer.parseInt(str_district_id));
                            jsonObject_regisOutlet.put("border_id",Integer.parseInt(str_border_id));
                            jsonObject_regisOutlet.put("province_id",Integer.parseInt(str_province_id));
                            jsonObject_regisOutlet.put("postcode",edt_zipcode.getText().toString().trim());
                            jsonObject_regisOutlet.put("recv_news",flag_news);
                            jsonObject_regisOutlet.put("latitude",lat );
                            jsonObject_regisOutlet.put("longitude",lng );
                            jsonObject_regisOutlet.put("sys_id",1);
                            jsonObject_regisOutlet.put("user_id",user_id);
                            // For a field holding "08:30", this gives today's date followed by "
                            // 08:30:00". close_time is built the same way.
                            jsonObject_regisOutlet.put("open_time",getCurrentdate()+" "+edt_open.getText().toString()+":00");
                            jsonObject_regisOutlet.put("close_time",getCurrentdate()+" "+edt_close.getText().toString()+":00");
                            // isCheckedCheckbox puts "7.0" in edt_vat in both checkbox states, so
                            // tax_amt is 7.0 unless the user changed the text while the field was
                            // enabled. parseDouble needs numeric text.
                            jsonObject_regisOutlet.put("tax_amt",Double.parseDouble(edt_vat.getText().toString().trim()));
                            jsonObject_regisOutlet.put("device_name", android.os.Build.MODEL);
                            jsonObject_regisOutlet.put("device_id", tm.getDeviceId());
                            jsonObject_regisOutlet.put("outlet_id",outlet_id);
                            jsonObject_regisOutlet.put("wsp_id",CenterParam.getWSP_ID());
                            jsonObject_regisOutlet.put("bank_id",str_bank_id);
                            jsonObject_regisOutlet.put("bank_name",str_bank_name);
                            jsonObject_regisOutlet.put("book_bank_code",edt_bookbankcode.getText().toString().trim());
                            jsonObject_regisOutlet.put("book_bank_name",edt_bookbankname.getText().toString().trim());
                            Log.d("senddata",""+jsonObject_regisOutlet);
                            // On ErrorCode.SUCCESS, the response rows are saved locally and GPS
                            // use stops. Any other code deletes the cached image file instead.
                            runService runService = new runService(getActivity(), getActivity());
                            runService.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject jsonObject) {
                                    Log.d("OutletRegis", "" + jsonObject);
                                    try {
                                        if (jsonObject.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                            updateDatatoSQlite(jsonObject);
                                            locationService.stopUsingGPS();
                                        }else {
                                            deleteImgfromCache();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            runService.putEditOutlet(jsonObject_regisOutlet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาอินเตอร์เน็ต");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int val) {

                            }
                        });
                    }

                }
            });
            internetCheckTask.execute();
        }
    }
    /**
     * Removes the file at shareData.getCachePath(). An empty path, or a file that does not exist,
     * leaves everything unchanged.
     */
    public void deleteImgfromCache(){
         String cache_file_path = shareData.getCachePath();

          if (!cache_file_path.equalsIgnoreCase("")){
              File file = new File(cache_file_path);
              if (file.exists()) {
                  file.delete();
              }
          }
    }
    /**
     * Reads the response's "Data" array. For each row, it edits the SQLite outlet record and
     * inserts a shift row. Only the last row's EditOutlet result decides which dialog is shown
     * below, and with an empty array that result stays null.
     */
    public void updateDatatoSQlite(JSONObject jsonObject_ws){
        try{
            JSONArray jsonArray = jsonObject_ws.getJSONArray("Data");
            JSONObject jsonObject_resultBeforeSend = null;
            Date currentTime = Calendar.getInstance().getTime();
            OutletManager outletManager = new OutletManager();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DB_M_OUTLET db_m_outlet  = null;
                // A URI held in shareData replaces the local picture path loaded with the record.
                if (shareData.getURI()!=null){
                    //path from camera
                    strLocalPath = shareData.getURI();
                }

                // Every column except the two picture paths comes from the response row. Each is
                // read through the CheckType helper that matches the column's type: string,
                // boolean, double or integer.
                db_m_outlet = new DB_M_OUTLET(CheckType.checkString(jsonObject,"outlet_id"),CheckType.checkString(jsonObject,"outlet_code"),CheckType.checkString(jsonObject,"outlet_name")
                        ,CheckType.checkString(jsonObject,"outlet_name1"),CheckType.checkString(jsonObject,"outlet_name2"),CheckType.checkString(jsonObject,"outlet_name3"),CheckType.checkString(jsonObject,"outlet_name4"),CheckType.checkString(jsonObject,"outlet_name5")
                        ,CheckType.checkString(jsonObject,"outlet_type"),CheckType.checkString(jsonObject,"type_group"),strPicpath,strLocalPath,CheckType.checkString(jsonObject,"remark"),CheckType.checkString(jsonObject,"branch_tax")
                        ,CheckType.checkString(jsonObject,"branch_no"),CheckType.checkString(jsonObject,"merchant_id"),CheckType.checkString(jsonObject,"tax_id"),CheckType.checkBoolean(jsonObject,"calc_tax"),CheckType.checkBoolean(jsonObject,"tax_inclusive")
                        ,CheckType.checkString(jsonObject,"f_name"),CheckType.checkString(jsonObject,"l_name"),CheckType.checkString(jsonObject,"id_card"),CheckType.checkString(jsonObject,"laser_id"),CheckType.checkString(jsonObject,"date_of_birth")
                        ,CheckType.checkString(jsonObject,"member_type"),CheckType.checkString(jsonObject,"mobile"),CheckType.checkString(jsonObject,"tel"),CheckType.checkString(jsonObject,"email"),CheckType.checkString(jsonObject,"addr_no")
                        ,CheckType.checkString(jsonObject,"room_no"),CheckType.checkString(jsonObject,"floor"),CheckType.checkString(jsonObject,"building"),CheckType.checkString(jsonObject,"village"),CheckType.checkString(jsonObject,"moo"),CheckType.checkString(jsonObject,"soi")
                        ,CheckType.checkString(jsonObject,"road"),CheckType.checkString(jsonObject,"district_id"),CheckType.checkString(jsonObject,"border_id"),CheckType.checkString(jsonObject,"province_id"),CheckType.checkString(jsonObject,"postcode"),CheckType.checkBoolean(jsonObject,"recv_news")
                        ,CheckType.checkDouble(jsonObject,"latitude"),CheckType.checkDouble(jsonObject,"longitude"),CheckType.checkBoolean(jsonObject,"inventory"),CheckType.checkString(jsonObject,"wh_id"),CheckType.checkString(jsonObject,"wsp_id")
                        ,CheckType.checkString(jsonObject,"content_id"),CheckType.checkString(jsonObject,"content_path"),CheckType.checkBoolean(jsonObject,"inactive"),CheckType.checkString(jsonObject,"create_by"),CheckType.checkString(jsonObject,"create_date")
                        ,CheckType.checkString(jsonObject,"edit_by"),CheckType.checkString(jsonObject,"edit_date"),CheckType.checkInteger(jsonObject,"bank_id"),CheckType.checkString(jsonObject,"bank_name"),CheckType.checkString(jsonObject,"book_bank_code")
                        ,CheckType.checkString(jsonObject,"book_bank_name"));
                 jsonObject_resultBeforeSend = outletManager.EditOutlet(db_m_outlet,sqlHelper);
                M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
                // The shift row uses this fragment's outlet_id and today's date with the form's
                // times, not values from the response.
                DB_M_OUTLET_SHIFT db_m_outlet_shift = new DB_M_OUTLET_SHIFT(outlet_id,"","","",getCurrentdate()+" "+edt_open.getText().toString()+":00"
                        ,getCurrentdate()+" "+edt_close.getText().toString()+":00","");
                m_outlet_shiftManager.Insert_shift_id(db_m_outlet_shift,sqlHelper);
            }
            try {
                // This listener, which pops "OUTLETINFOMENU", is registered before any Alert. Each
                // branch below then registers another listener after its own Alert.
                DialogPopup dialogPopup = new DialogPopup(getActivity(),getActivity());
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int val) {
                        Log.d("1","1");
                        getActivity().getSupportFragmentManager().popBackStack("OUTLETINFOMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFOMENU"))
                                .commit();
                    }
                });
                // An ERRORCODE above zero from the local edit clears the shared location, URI and
                // pictures, shows the message, and closes this screen from the dialog callback.
                // Zero or below deletes the cached image and only shows the message.
                if(jsonObject_resultBeforeSend.getInt("ERRORCODE")>0){
                    shareData.setLatitude(null);
                    shareData.setLongitude(null);
                    shareData.setURI(null);
                    shareData.setPics(null);
                    dialogPopup.Alert(jsonObject_resultBeforeSend.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                            shareData.setURI(null);
                            getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))
                                    .commit();
                        }
                    });
                } else {
                    deleteImgfromCache();
                    dialogPopup.Alert(jsonObject_resultBeforeSend.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Returns "" when the key is absent, holds a JSON null, or the read fails. checkJson also maps
     * the text "null" to "".
     */
    private String checkJSON(JSONObject jsonObject, String strID){
        String strReturn = "";
        try {
            if(jsonObject.has(strID)){
                if(!jsonObject.isNull(strID)){
                    try {
                        strReturn = jsonObject.getString(strID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strReturn;
    }

    /**
     * Creates a fresh LocationService on each call and keeps it in locationService. With a fix, it
     * stores lat and lng and returns true. Otherwise it shows a GPS alert and returns false at
     * once, so callers do not wait for the user. The alert's callback opens the location settings
     * and, for the confirm button, reads the position again.
     */
    public boolean getLocation(){
        locationService = new LocationService(getContext(),getActivity());

        if(locationService.canGetLocation()) {
            flag_open_gps = true;
            // Converts each double to a Float through its string form.
            lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
            lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
        } else {
            flag_open_gps = false;
            DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int val) {
                    getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    if (val == R.id.btnconfirm){
                        lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
                        lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
                    }
                }
            });
            dialogPopup.Alert("กรุณาเปิด GPS เพื่อเก็บระบุร้านของคุณ");
        }
        return flag_open_gps;
    }
    /**
     * Keeps flag_vat in step with the checkbox. Both branches reset edt_vat to "7.0", and the
     * field is editable only while the box is checked. This is called both from the click listener
     * and after loading in setView.
     */
    private void isCheckedCheckbox(){
        if(chk_vat_system.isChecked()){
            flag_vat=true;
            edt_vat.setEnabled(true);
            edt_vat.performClick();
            edt_vat.setText("7.0");
        }
        else{
            flag_vat=false;
            edt_vat.setText("7.0");
            edt_vat.setEnabled(false);
            edt_vat.setTextColor(Color.parseColor("#000000"));
        }
    }
    /**
     * Sets flag_news from the checkbox state. It is called on each click and once after loading,
     * since the flag is what editOutlet sends.
     */
    public void isCheck_revc_news(){
        if(chb_news.isChecked())
        {
            flag_news = true;
        }
        else{
            flag_news = false;
        }
    }

}

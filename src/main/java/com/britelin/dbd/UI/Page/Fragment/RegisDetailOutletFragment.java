/*
 * Collects an outlet's registration details, checks them, posts them to a remote service and
 * stores the outlet rows that come back in the local SQLite tables. onCreateView binds the views,
 * then prepareData fills the spinners and onEvent attaches the listeners. Outlet types and banks
 * come from the network; provinces, borders and districts come from SQLite. The spinner listeners
 * write the chosen ids into the str_* fields, which the confirm handler reads later. A picked
 * photo goes through onActivityResult to setImageCamera or setImageGallary, which save a small
 * copy and upload the encoded image; uriCheck keeps the returned content id and path for the next
 * submit.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.BussinessLogic.SyncDataCenter;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_M_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FUNCTION;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_BORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_DISTRICT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.LocationService;
import com.britelin.dbd.Manager.SQlite.BorderManager;
import com.britelin.dbd.Manager.SQlite.DistrictManager;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.M_PaymentManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.ProvinceManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;
import com.britelin.dbd.Manager.SQlite.ZZ_FunctionManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name "REGISOUTLET" serves as both the back-stack entry name and the fragment tag. The close
 * paths in onResume and in the back view's listener depend on this fragment having been added
 * under that tag.
 */
public class RegisDetailOutletFragment extends Fragment {

    private View myViewOutletRegis;
    private Button btn_upload, btn_confirm, btn_back, btn_getotp, btn_request_otp;
    private TextView tv_title, tv_img_outlet, tv_img_size, tv_outlet_type, tv_detail, tv_detail_1,
            tv_province, tv_district, tvregis_detail_outlet, tvregis_detail_outlet_content, tv_border, tv_bank,
            tv_vat_system, tv_vat_system_content;
    private TextInputLayout tv_UID, tv_BackUID, tv_regisOutlet_otp,
            tv_regisOutlet_outletid, tv_bookbankcode, tv_bookbankname;
    TextInputLayout tv_outlet_detail, tv_outlet_name, tv_outlet_open, tv_outlet_close,
            tv_tax_id, tv_tel, tv_email,
            tv_address, tv_room, tv_floor, tv_build, tv_village, tv_moo,
            tv_soi, tv_road, tv_zipcode;

    private Fonts fonts;
    private View back;
    private Target galleryTarget, cameraTarget;
    /**
     * lat and lng hold the last fix that getLocation read. The confirm handler sends them as
     * latitude and longitude.
     */
    private Float strLat, strLng, lat, lng;

    public EditText edt_outlet_name, edt_open, edt_close, edt_tax_id, edt_vat,
            edt_outlet_detail, edt_tel, edt_email, edt_address, edt_room,
            edt_floor, edt_build, edt_village, edt_moo, edt_soi, edt_road, edt_zipcode,
            edt_bookbankcode, edt_bookbankname;
    private EditText edt_UID, edt_BackUID, edt_regisOutlet_outletid, edt_regisOutlet_otp;

    private ImageView img_outlet;

    Spinner spn_outlet, spn_province, spn_district, spn_border, spn_bank;
    CheckBox chbaccept, chk_vat_system, chb_news;


    /**
     * Holds one map per outlet type (outlet_type, outlet_type_name, remark). spn_outlet's position
     * indexes straight into this list, so the list and the adapter built from it must keep the
     * same order. map is only a scratch reference for the row being built.
     */
    ArrayList<HashMap<String, String>> arrList = new ArrayList<>();
    HashMap<String, String> map;

    /**
     * Holds province rows (province_id, province_name) read from SQLite. A spn_province position
     * is an index into this list, and prepareData uses element 0 to choose the first set of
     * borders.
     */
    ArrayList<HashMap<String, String>> arrProvince = new ArrayList<>();
    HashMap<String, String> mapProvince;

    /**
     * Holds district rows for the current border. The border listener replaces the list with a new
     * one, so the district listener always indexes whatever list spn_district's adapter was last
     * built from.
     */
    ArrayList<HashMap<String, String>> arrDistrict = new ArrayList<>();
    HashMap<String, String> mapDistrict;

    /**
     * Holds border rows for the current province, each with its own province_id. The district
     * query reads that id back from the chosen border row.
     */
    ArrayList<HashMap<String, String>> arrBorder = new ArrayList<>();
    HashMap<String, String> mapBorder;

    /**
     * Holds bank rows (value_id, value_name) from the bank service. The list stays empty when the
     * device is offline, so str_bank_id and str_bank_name stay null.
     */
    ArrayList<HashMap<String, String>> arrBank = new ArrayList<>();
    HashMap<String, String> mapBank;

    /**
     * These are written only by the spinner listeners in onEvent. On submit, the confirm handler
     * parses the district, border and province ids with Integer.parseInt, so all three must have
     * been set by a reported selection first.
     */
    private String str_outlet_type, str_province_id
            , str_district_id, str_border_id, str_bank_id, str_bank_name;
    
    private CenterParam shareData;
    private DialogPopup dialog;
    private TelephonyManager telephonyManager;
    /**
     * Set by uriCheck once an image upload answers, holding content_id and content_path. It stays
     * null until the first upload returns, and each later upload replaces it.
     */
    JSONObject jsonImage;
    /**
     * Each m_outlet row in the registration response is assigned here in turn, so after the loop
     * it holds the last row.
     */
    private JSONObject JAll;

    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private int mHour, mMinute;
    private SyncDataCenter syncDataCenter;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    String emailPattern2 = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";

    /**
     * flag_vat mirrors chk_vat_system and is sent as calc_tax. flag_news mirrors chb_news and is
     * sent as recv_news. Both are kept in sync by the checkbox click listeners and by
     * isCheckedCheckbox.
     */
    private boolean flag_vat = false, flag_news = false;
    int strUser_id = 0;
    private UserManager userManager = new UserManager();

    /**
     * Kept in a field so the upload call and its listener stay referenced after setImageCamera or
     * setImageGallary returns. Each new upload overwrites it.
     */
    private runService runImage;
    private String encodedImage;

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and hold focus to receive the hardware back key
        // through the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Both the down and the up events of a key arrive here. Acting only on ACTION_UP
                // closes the screen once per press.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                    // Pops the "REGISOUTLET" back-stack entry together with everything above it,
                    // then removes the tagged fragment with a right-slide animation. The back
                    // view's listener in onEvent does the same thing.
                    getActivity().getSupportFragmentManager().popBackStack("REGISOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGISOUTLET")).commit();
                    // Returning true consumes the event, so the activity's default back handling
                    // does not run on top of the fragment removal.
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());

        myViewOutletRegis = inflater.inflate(R.layout.fragment_regis_detail_outlet, container, false);
        shareData = ((CenterParam) getActivity().getApplication());

        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getActivity());
        dialog = new DialogPopup(getActivity(), getActivity());
        // This instance is used for the validation alerts in the confirm handler. Its listener
        // takes no action, so dismissing an alert just leaves the form as it was.
        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int buttonId) {
            }
        });

        // Used only at submit time, where getDeviceId supplies the device_id field.
        telephonyManager = ((TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE));

        btn_upload = (Button) myViewOutletRegis.findViewById(R.id.btn_upload);
        img_outlet = (ImageView) myViewOutletRegis.findViewById(R.id.img_regis_outlet);
        btn_confirm = (Button) myViewOutletRegis.findViewById(R.id.btn_confirm);

        edt_outlet_name = (EditText) myViewOutletRegis.findViewById(R.id.edt_outlet_name);
        edt_open = (EditText) myViewOutletRegis.findViewById(R.id.edt_open);
        edt_close = (EditText) myViewOutletRegis.findViewById(R.id.edt_close);
        edt_tax_id = (EditText) myViewOutletRegis.findViewById(R.id.edt_tax_id);
        edt_vat = (EditText) myViewOutletRegis.findViewById(R.id.edt_vat);
        edt_outlet_detail = (EditText) myViewOutletRegis.findViewById(R.id.edt_outlet_detail);
        edt_tel = (EditText) myViewOutletRegis.findViewById(R.id.edt_tel);
        edt_email = (EditText) myViewOutletRegis.findViewById(R.id.edt_email);
        edt_address = (EditText) myViewOutletRegis.findViewById(R.id.edt_address);
        edt_room = (EditText) myViewOutletRegis.findViewById(R.id.edt_room);
        edt_floor = (EditText) myViewOutletRegis.findViewById(R.id.edt_floor);
        edt_build = (EditText) myViewOutletRegis.findViewById(R.id.edt_build);
        edt_village = (EditText) myViewOutletRegis.findViewById(R.id.edt_village);
        edt_moo = (EditText) myViewOutletRegis.findViewById(R.id.edt_moo);
        edt_soi = (EditText) myViewOutletRegis.findViewById(R.id.edt_soi);
        edt_road = (EditText) myViewOutletRegis.findViewById(R.id.edt_road);
        edt_zipcode = (EditText) myViewOutletRegis.findViewById(R.id.edt_zipcode);
        spn_outlet = (Spinner) myViewOutletRegis.findViewById(R.id.spn_outlet);
        spn_province = (Spinner) myViewOutletRegis.findViewById(R.id.spn_province);
        spn_border = (Spinner) myViewOutletRegis.findViewById(R.id.spn_border);
        spn_district = (Spinner) myViewOutletRegis.findViewById(R.id.spn_district);
        chbaccept = (CheckBox) myViewOutletRegis.findViewById(R.id.chbaccept);
        chk_vat_system = (CheckBox) myViewOutletRegis.findViewById(R.id.chk_vat_system);
        chb_news = (CheckBox) myViewOutletRegis.findViewById(R.id.chb_news);
        edt_UID = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_uid);
        edt_BackUID = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_backUID);
        // Hidden from the start, yet its trimmed text is still sent as laser_id on submit.
        edt_BackUID.setVisibility(View.GONE);
        spn_bank = (Spinner) myViewOutletRegis.findViewById(R.id.spn_regisOutlet_bank);
        edt_bookbankname = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_bookbankname);
        edt_bookbankcode = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_bookbankcode);
        tv_bookbankname = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_bookbankname);
        tv_bookbankcode = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_bookbankcode);
        tv_bank = (TextView) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_bank);

        tvregis_detail_outlet = (TextView) myViewOutletRegis.findViewById(R.id.tvregis_detail_outlet);
        tvregis_detail_outlet_content = (TextView) myViewOutletRegis.findViewById(R.id.tvregis_detail_outlet_content);
        tv_img_outlet = (TextView) myViewOutletRegis.findViewById(R.id.tv_img_outlet);
        tv_img_size = (TextView) myViewOutletRegis.findViewById(R.id.tv_img_size);
        tv_outlet_name = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_outlet_name);
        tv_outlet_open = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_outlet_open);
        tv_outlet_close = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_outlet_close);
        tv_tax_id = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_tax_id);
        tv_vat_system = (TextView) myViewOutletRegis.findViewById(R.id.tv_vat_system);
        tv_vat_system_content = (TextView) myViewOutletRegis.findViewById(R.id.tv_vat_system_content);
        tv_outlet_type = (TextView) myViewOutletRegis.findViewById(R.id.tv_outlet_type);
        tv_outlet_detail = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_outlet_detail);
        tv_detail = (TextView) myViewOutletRegis.findViewById(R.id.tv_detail);
        tv_detail_1 = (TextView) myViewOutletRegis.findViewById(R.id.tv_detail_1);
        tv_tel = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_tel);
        tv_email = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_email);
        tv_address = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_address);
        tv_room = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_room);
        tv_floor = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_floor);
        tv_build = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_build);
        tv_village = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_village);
        tv_moo = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_moo);
        tv_soi = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_soi);
        tv_road = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_road);
        tv_province = (TextView) myViewOutletRegis.findViewById(R.id.tv_province);
        tv_border = (TextView) myViewOutletRegis.findViewById(R.id.tv_border);
        tv_district = (TextView) myViewOutletRegis.findViewById(R.id.tv_district);
        tv_zipcode = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_zipcode);
        tv_UID = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_uid);
        tv_BackUID = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_backUID);
        tv_regisOutlet_outletid = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_outletid);
        edt_regisOutlet_outletid = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_outletid);
        tv_regisOutlet_otp = (TextInputLayout) myViewOutletRegis.findViewById(R.id.tv_regisOutlet_otp);
        edt_regisOutlet_otp = (EditText) myViewOutletRegis.findViewById(R.id.edt_regisOutlet_otp);
        btn_getotp = (Button) myViewOutletRegis.findViewById(R.id.btn_getotp);
        back = myViewOutletRegis.findViewById(R.id.back);


        // The order matters here. prepareData needs the bound views and fonts, and onEvent
        // attaches the spinner listeners after prepareData has given the location spinners their
        // adapters, so those listeners see the lists that are already filled.
        setupViewTheme();
        prepareData();
        onEvent();

        // loadData reads id_card before email, so a missing id_card throws before the email field
        // is filled. The exception is only printed.
        try {
            loadData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a previous step stored an outlet_name in tokenKey, that name pre-fills the form.
        // Otherwise tokenKey is replaced by an object whose regis_key is empty, so the confirm
        // handler's getString("regis_key") has a value to read.
        if (shareData.tokenKey != null && shareData.tokenKey.has("outlet_name")) {
            try {
                edt_outlet_name.setText(shareData.tokenKey.getString("outlet_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                shareData.tokenKey = new JSONObject().put("regis_key", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myViewOutletRegis;
    }

    /**
     * Applies the themed backgrounds to the title and buttons. It also builds the news checkbox
     * text from a fixed prefix followed by the text that ConfigTheme.setWording() returns.
     */
    private void setupViewTheme() {

        ConfigTheme.setBGTextViewTitle(tvregis_detail_outlet);
        ConfigTheme.setBGNonShapeButton(btn_upload);
        ConfigTheme.setBGButton(btn_confirm);
        ConfigTheme.setBGButton((Button) myViewOutletRegis.findViewById(R.id.btn_getotp));
        chb_news.setText("ยินดีรับข้อมูลข่าวอัพเดทจาก " + ConfigTheme.setWording());

    }

    /**
     * TextInputLayout does not extend TextView, so it needs its own overload to get the content
     * font.
     */
    public void setFont(TextInputLayout v) {
        v.setTypeface(fonts.getFontContent());
    }

    /**
     * EditText, Button and CheckBox all extend TextView, so this overload also serves every edit
     * field, button and checkbox passed in prepareData.
     */
    public void setFont(TextView v) {
        v.setTypeface(fonts.getFontContent());
    }

    /**
     * Fills every spinner and sets fonts, then reads a first GPS fix. The outlet-type and bank
     * lists load asynchronously and arrive after this method returns. The province, border and
     * district lists are read synchronously from SQLite before it returns.
     */
    public void prepareData() {


        // Sets the VAT field's starting enabled state and value from the checkbox before the user
        // touches it.
        isCheckedCheckbox();
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean connected) {
                // Only the connected branch loads outlet types. When offline, spn_outlet keeps no
                // adapter and str_outlet_type stays null, and the submit then leaves outlet_type
                // out.
                if (connected) {
                    runService runService = new runService(getActivity(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {
                            try {
                                // The service answers with a top-level "Data" array; each element
                                // provides the three fields copied into the map.
                                JSONArray jsonArray = data.getJSONArray("Data");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jData = jsonArray.getJSONObject(i);

                                    map = new HashMap<String, String>();

                                    map.put("outlet_type", jData.getString("outlet_type"));
                                    map.put("outlet_type_name", jData.getString("outlet_type_name"));
                                    map.put("remark", jData.getString("remark"));

                                    arrList.add(map);

                                }

                                // The adapter is built only after every row has parsed. A
                                // JSONException partway through leaves the earlier rows in arrList
                                // but sets no adapter.
                                CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrList, "outlet_type_name");
                                spn_outlet.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    runService.getOutlet_type();
                } else {
                    // The alert dialog is created on first use and reused on later offline
                    // results.
                    if (dialogPopup == null) {
                        dialogPopup = new DialogPopup(getActivity(), getActivity());
                    }
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");

                }
            }

        });
        // Runs asynchronously, so the outlet-type spinner fills some time after the view has been
        // returned.
        internetCheckTask.execute();


        //Province
        ProvinceManager provinceManager = new ProvinceManager();
        // The local query returns an object shaped {"DATA":{"ARRAY":[...]}}; each array element
        // supplies province_id and province_name.
        JSONObject jsonProvince = provinceManager.GetProvince(sqlHelper);

        try {
            JSONObject object = jsonProvince.getJSONObject("DATA");
            System.out.println(object);
            JSONArray jArr = object.getJSONArray("ARRAY");
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jsonObject = jArr.getJSONObject(i);
                mapProvince = new HashMap<String, String>();
                mapProvince.put("province_id", jsonObject.getString("province_id"));
                mapProvince.put("province_name", jsonObject.getString("province_name"));
                arrProvince.add(mapProvince);
            }
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrProvince, "province_name");
            spn_province.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BorderManager borderManager = new BorderManager();
        // The border query sets only the province filter and leaves every other argument empty. It
        // takes the first province's id, so the province table must hold at least one row here.
        JSONObject jsonBorder = borderManager.GetBorder(new DB_Z_BORDER("",
                        "",
                        "",
                        "",
                        arrProvince.get(0).get("province_id"),
                        "", "", "", "", ""),
                sqlHelper);

        Log.d("jsonborder", "" + jsonBorder);

        try {
            JSONObject object = jsonBorder.getJSONObject("DATA");
            System.out.println(object);
            JSONArray jArr = object.getJSONArray("ARRAY");
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jsonObject = jArr.getJSONObject(i);
                mapBorder = new HashMap<String, String>();
                mapBorder.put("border_id", jsonObject.getString("border_id"));
                mapBorder.put("border_name", jsonObject.getString("border_name"));
                mapBorder.put("province_id", jsonObject.getString("province_id"));
                mapBorder.put("inactive", jsonObject.getString("inactive"));
                arrBorder.add(mapBorder);
            }
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrBorder, "border_name");
            spn_border.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DistrictManager districtManager = new DistrictManager();
        // Districts are filtered by both border_id and province_id, taken from the first border
        // row. That border list must therefore be non-empty for the chosen province.
        JSONObject jsonDistrict = districtManager.GetDistrict(new DB_Z_DISTRICT("",
                        "",
                        "",
                        "",
                        arrBorder.get(0).get("border_id"),
                        arrBorder.get(0).get("province_id"),
                        "",
                        "",
                        "",
                        "",
                        ""),
                sqlHelper);
        try {
            JSONObject object = jsonDistrict.getJSONObject("DATA");
            System.out.println(object);
            JSONArray jArr = object.getJSONArray("ARRAY");
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jsonObject = jArr.getJSONObject(i);
                mapDistrict = new HashMap<String, String>();
                mapDistrict.put("district_id", jsonObject.getString("district_id"));
                mapDistrict.put("district_name", jsonObject.getString("district_name"));
                mapDistrict.put("inactive", jsonObject.getString("inactive"));
                arrDistrict.add(mapDistrict);
            }
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrDistrict, "district_name");
            spn_district.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Uses the check variant without a dialog, so an offline device shows no alert for the
        // bank list; the spinner just stays empty.
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean connected) {
                if (connected) {
                    runService runService = new runService(getContext(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {

                            Log.d("Val", "Response" + data);
                            try {
                                // Rows are added only when the service reports ErrorCode.SUCCESS.
                                // Any other code leaves arrBank empty and sets no adapter.
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetBank").length(); i++) {
                                        JSONObject jsonObject = data.getJSONObject("Data").getJSONArray("GetBank").getJSONObject(i);
                                        mapBank = new HashMap<String, String>();
                                        mapBank.put("value_id", jsonObject.getString("value_id"));
                                        mapBank.put("value_name", jsonObject.getString("value_name"));

                                        arrBank.add(mapBank);

                                    }
                                    CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrBank, "value_name");
                                    spn_bank.setAdapter(adapter);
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

        tvregis_detail_outlet.setTypeface(fonts.getFontContent());
        setFont(tvregis_detail_outlet_content);
        setFont(tv_img_outlet);
        setFont(tv_UID);
        setFont(edt_UID);
        setFont(tv_img_size);
        setFont(tv_outlet_name);
        setFont(edt_outlet_name);
        setFont(tv_outlet_open);
        setFont(edt_open);
        setFont(tv_outlet_close);
        setFont(edt_close);
        setFont(tv_tax_id);
        setFont(edt_tax_id);
        setFont(tv_vat_system);
        setFont(chk_vat_system);
        setFont(tv_vat_system_content);
        setFont(edt_vat);
        setFont(tv_outlet_type);
        setFont(tv_outlet_detail);
        setFont(btn_upload);
        setFont(edt_outlet_detail);
        setFont(tv_detail);
        setFont(tv_detail_1);
        setFont(tv_tel);
        setFont(edt_tel);
        setFont(tv_email);
        setFont(edt_email);
        setFont(tv_address);
        setFont(edt_address);
        setFont(tv_room);
        setFont(edt_room);
        setFont(tv_floor);
        setFont(edt_floor);
        setFont(tv_build);
        setFont(edt_build);
        setFont(tv_village);
        setFont(edt_village);
        setFont(tv_moo);
        setFont(edt_moo);
        setFont(tv_soi);
        setFont(edt_soi);
        setFont(tv_road);
        setFont(edt_road);
        setFont(tv_province);
        setFont(tv_border);
        setFont(tv_district);
        setFont(tv_zipcode);
        setFont(edt_zipcode);
        setFont(chbaccept);
        setFont(chb_news);
        setFont(btn_confirm);
        setFont(tv_regisOutlet_outletid);
        setFont(edt_regisOutlet_outletid);
        setFont(tv_regisOutlet_otp);
        setFont(edt_regisOutlet_otp);
        setFont(btn_getotp);
        setFont(edt_bookbankname);
        setFont(edt_bookbankcode);
        setFont(tv_bookbankname);
        setFont(tv_bookbankcode);
        setFont(tv_bank);

        // Reads the first fix when the form opens. If location is off, the user is prompted to
        // enable it right away instead of at submit.
        getLocation();

    }

    /**
     * Pre-fills the ID-card and email fields from the first z_user entry in the stored user info.
     * It throws JSONException if the array or either key is missing.
     */
    public void loadData() throws JSONException {
        edt_UID.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("id_card"));
        edt_email.setText(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("email"));
    }

    /**
     * Result of the latest getLocation call; the same value is what getLocation returns.
     */
    private boolean flag_open_gps;
    LocationService locationService;
    protected LocationManager locationManager;

    /**
     * Returns true when LocationService can provide a fix and stores it in lat and lng. Otherwise
     * it shows a prompt and returns false, which stops the confirm handler before any validation.
     */
    public boolean getLocation() {
        locationService = new LocationService(getContext(), getActivity());
        if (locationService.canGetLocation()) {
            flag_open_gps = true;
            // The double is turned into text and parsed back as a float. For example, 13.7563
            // becomes "13.7563" and then 13.7563f; digits beyond float precision are lost.
            lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
            lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
        } else {
            flag_open_gps = false;
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int buttonId) {
                    // The settings screen opens whichever button is pressed. Only btnconfirm then
                    // reads coordinates, and it reads them right away, while the settings screen
                    // is just starting.
                    getActivity().startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    if (buttonId == R.id.btnconfirm) {
                        lat = Float.parseFloat(String.valueOf(locationService.getLatitude()));
                        lng = Float.parseFloat(String.valueOf(locationService.getLongitude()));
                    }
                }
            });
            // Returns false right after showing this prompt; a later submit calls getLocation
            // again.
            dialogPopup.Alert("กรุณาเปิด GPS เพื่อเก็บระบุร้านของคุณ");

        }
        return flag_open_gps;
    }


    /**
     * Wires every listener: the close paths, field hints, image picking, submit, the time pickers,
     * the spinner chain (province → border → district) and the two checkboxes.
     */
    public void onEvent() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gives the same close behavior as the hardware back key in onResume.
                getActivity().getSupportFragmentManager().popBackStack("REGISOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGISOUTLET")).commit();

            }
        });

        edt_UID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint appears only while the field has focus and is cleared when focus
                    // leaves.
                    edt_UID.setHint("หมายเลขบัตรประชาชน 13 หลัก");
                } else {
                    edt_UID.setHint("");
                }
            }
        });

        edt_BackUID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edt_BackUID.setHint("ใส่ตัวอักษรหลังบัตร 2 ตัวและ ตัวเลข 10");
                } else {
                    edt_BackUID.setHint("");
                }
            }
        });

        // Opens a bottom menu; the id of the button the user taps decides between camera capture
        // and gallery selection.
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open menu dialog bottom
                final DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                dialogPopup.MenuBottomEtc();
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int buttonId) {


                        if (buttonId == R.id.camera) {

                            // The request code routes the result in onActivityResult to
                            // setImageCamera.
                            ImagePicker.cameraOnly().start(RegisDetailOutletFragment.this, RequestCodes.REQUEST_CAMERA_REGIS_OUTLET);

                        } else if (buttonId == R.id.gallery) {

                            // Single-image gallery picker with the camera tile hidden. Its request
                            // code routes the result to setImageGallary.
                            ImagePicker.create(RegisDetailOutletFragment.this)
                                    .returnMode(ReturnMode.ALL) // set whether pick and / or camera
                                    .folderMode(true) // set folder mode (false by default)
                                    .single() // single mode
                                    .showCamera(false) // show camera or not (true by default)
                                    .theme(ConfigTheme.getTheme())
                                    .toolbarFolderTitle("Folder") // folder selection title
                                    .toolbarImageTitle("Tap to select") // image selection title
                                    .toolbarDoneButtonText("DONE") // done button text
                                    .start(RequestCodes.REQUEST_GALLERY_REGIS_OUTLET);  // start image picker activity with request code

                        }
                    }
                });
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("MissingPermission")
            public void onClick(View view) {


                // GPS comes first: if no fix can be read, the submit stops with the location
                // prompt and no field is checked.
                if (!getLocation())
                    return;

                // The checks run in a fixed order, and only the first failure shows an alert.
                // Submitting with an empty name and an empty open time reports only the name.
                if (edt_outlet_name.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกชื่อร้านค้าให้ครบถ้วน");
                } else if (edt_open.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกเวลาเปิดร้าน");
                } else if (edt_tel.getText().toString().trim().length() > 0 && edt_tel.getText().toString().trim().length() < 9) {
                    dialog.Alert("กรุณากรอกเบอร์โทรศัพท์ให้ครบ 9-10 หลัก");
                } else if (edt_close.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกเวลาปิดร้าน");
                } else if (edt_UID.getText().toString().trim()
                        .equalsIgnoreCase("") || edt_UID.getText().toString().trim()
                        .length() != 13) {
                    dialog.Alert("กรุณากรอกหมายเลขบัตรประชาชนให้ครบ 13 หลัก");
                } else if (edt_outlet_detail.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    dialog.Alert("กรุณากรอกรายละเอียดโดยย่อ");
                } else if (edt_zipcode.getText().toString().trim()
                        .equalsIgnoreCase("") || edt_zipcode.getText().toString().trim()
                        .length() != 5) {
                    dialog.Alert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก");
                } else if (!edt_email.getText().toString().trim().matches(emailPattern) && !edt_email.getText().toString().trim().matches(emailPattern2)) {
                    dialog.Alert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !");
                } else if (!chbaccept.isChecked()) {
                    dialog.Alert("กรุณายอมรับเงื่อนไขการให้บริการ");
                } else {

                    // The request body is built in one JSONObject. A JSONException while filling
                    // it is only printed.
                    JSONObject jRegisOutlet = new JSONObject();
                    try {
                        // tran_on and sys_id are sent as the fixed value 1.
                        jRegisOutlet.put("tran_on", 1);
                        jRegisOutlet.put("sys_id", 1);

                        // The user id comes from a top-level user_id when the stored user info has
                        // one, and otherwise from the first z_user entry. The same fallback
                        // appears wherever a user id is needed below.
                        if (shareData.getUserInfo().has("user_id")) {

                            jRegisOutlet.put("user_id", shareData.getUserInfo().getString("user_id"));

                        } else {
                            jRegisOutlet.put("user_id", shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"));

                        }


                        jRegisOutlet.put("outlet_name", edt_outlet_name.getText().toString().trim());


                        // Today's date in yyyy-MM-dd, a space, the time picker's text, then ":00"
                        // for seconds. An open time of "08:00" gives "<today> 08:00:00".
                        jRegisOutlet.put("open_time", getCurrentdate() + " " + edt_open.getText().toString() + ":00");
                        jRegisOutlet.put("close_time", getCurrentdate() + " "+ edt_close.getText().toString() + ":00");
                        jRegisOutlet.put("id_card", edt_UID.getText().toString().trim());
                        jRegisOutlet.put("laser_id", edt_BackUID.getText().toString().trim());

                        // These empty placeholders are overwritten further down: content_id and
                        // content_path by the image result, or removed when it is absent.
                        jRegisOutlet.put("content_id_old", "");
                        jRegisOutlet.put("content_id", "");
                        jRegisOutlet.put("content_path", "");
                        jRegisOutlet.put("branch_no", edt_regisOutlet_outletid.getText().toString().trim());
                        jRegisOutlet.put("mobile", "");
                        jRegisOutlet.put("tax_id", edt_tax_id.getText().toString().trim());
                        // calc_tax comes from the checkbox state, while tax_amt is whatever
                        // edt_vat holds. isCheckedCheckbox sets that field to "7.0" in both
                        // states.
                        jRegisOutlet.put("calc_tax", flag_vat);
                        // An empty VAT field sends 0.0; otherwise the trimmed text is parsed as a
                        // double, so "7.0" sends 7.0.
                        if (edt_vat.getText().toString().trim().equals("")) {
                            jRegisOutlet.put("tax_amt", 0.0);
                        } else {
                            jRegisOutlet.put("tax_amt", Double.parseDouble(edt_vat.getText().toString().trim()));
                        }
                        // Sent only when a type has been selected; otherwise the key is absent
                        // from the request.
                        if (str_outlet_type != null)
                            jRegisOutlet.put("outlet_type", Integer.parseInt(str_outlet_type));
                        jRegisOutlet.put("remark", edt_outlet_detail.getText().toString().trim());
                        jRegisOutlet.put("tel", edt_tel.getText().toString().trim());
                        jRegisOutlet.put("email", edt_email.getText().toString().trim());
                        jRegisOutlet.put("addr_no", edt_address.getText().toString().trim());
                        jRegisOutlet.put("room_no", edt_room.getText().toString().trim());
                        jRegisOutlet.put("floor", edt_floor.getText().toString().trim());
                        jRegisOutlet.put("building", edt_build.getText().toString().trim());
                        jRegisOutlet.put("village", edt_village.getText().toString().trim());
                        jRegisOutlet.put("moo", edt_moo.getText().toString().trim());
                        jRegisOutlet.put("soi", edt_soi.getText().toString().trim());
                        jRegisOutlet.put("road", edt_road.getText().toString().trim());
                        // The ids are stored as strings in the spinner maps and sent as integers,
                        // for example "10" becomes 10.
                        jRegisOutlet.put("district_id", Integer.parseInt(str_district_id));
                        jRegisOutlet.put("border_id", Integer.parseInt(str_border_id));
                        jRegisOutlet.put("province_id", Integer.parseInt(str_province_id));
                        jRegisOutlet.put("postcode", edt_zipcode.getText().toString().trim());
                        jRegisOutlet.put("recv_news", flag_news);
                        jRegisOutlet.put("latitude", lat);
                        jRegisOutlet.put("longitude", lng);

                        // With org.json, putting null removes the key. With no finished upload,
                        // content_id and content_path are therefore absent from the request, not
                        // empty strings.
                        if (jsonImage != null && jsonImage.has("content_id")) {
                            jRegisOutlet.put("content_id", jsonImage.get("content_id"));
                        } else {
                            jRegisOutlet.put("content_id", null);
                        }
                        if (jsonImage != null && jsonImage.has("content_path")) {
                            jRegisOutlet.put("content_path", jsonImage.get("content_path"));
                        } else {
                            jRegisOutlet.put("content_path", null);
                        }
                        jRegisOutlet.put("device_name", getDeviceName());
                        // Read from TelephonyManager at submit time, alongside the device name
                        // built by getDeviceName.
                        jRegisOutlet.put("device_id", telephonyManager.getDeviceId());
                        jRegisOutlet.put("wsp_id", CenterParam.getWSP_ID());
                        // tokenKey always has regis_key when onCreateView created it; an
                        // outlet_name-bearing tokenKey must carry regis_key as well.
                        jRegisOutlet.put("regis_key", shareData.tokenKey.getString("regis_key"));
                        // When no bank was selected, these are null and the keys drop out of the
                        // request.
                        jRegisOutlet.put("bank_id", str_bank_id);
                        jRegisOutlet.put("bank_name", str_bank_name);
                        jRegisOutlet.put("book_bank_code", edt_bookbankcode.getText().toString().trim());
                        jRegisOutlet.put("book_bank_name", edt_bookbankname.getText().toString().trim());
                        Log.d("send data", "" + jRegisOutlet);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    runService runService = new runService(getActivity(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("OutletRegis", "" + data);
                            // The raw response is kept in CenterParam before it is parsed, and GPS
                            // updates stop as soon as the server answers.
                            shareData.setDetailOutletRegis(data);
                            locationService.stopUsingGPS();

                            try {

                                // The expected shape is
                                // {"Data":{"m_outlet":[...],"zz_function":[...],"m_payment":[...]}}.
                                // A missing array throws JSONException, which the outer catch only
                                // prints.
                                JSONObject jData = data.getJSONObject("Data");
                                JSONObject json = null;
                                JSONArray jArr = jData.getJSONArray("m_outlet");
                                OutletManager outletManager = new OutletManager();
                                for (int i = 0; i < jArr.length(); i++) {
                                    JSONObject jsonObject = jArr.getJSONObject(i);
                                    JAll = jsonObject;

                                    Log.d("data", "" + jsonObject);
                                    // Each outlet row goes into the local outlet table. CheckType
                                    // supplies each typed value by key, and the local picture path
                                    // is the image URI from CenterParam. With no picked image that
                                    // URI is null, which concatenates to the text "null".
                                    json = outletManager.Insert_M_Outlet(new DB_M_OUTLET(CheckType.checkString(jsonObject, "outlet_id"),
                                            CheckType.checkString(jsonObject, "outlet_code"),
                                            CheckType.checkString(jsonObject, "outlet_name"),
                                            CheckType.checkString(jsonObject, "outlet_name1"),
                                            CheckType.checkString(jsonObject, "outlet_name2"),
                                            CheckType.checkString(jsonObject, "outlet_name3"),
                                            CheckType.checkString(jsonObject, "outlet_name4"),
                                            CheckType.checkString(jsonObject, "outlet_name5"),
                                            CheckType.checkString(jsonObject, "outlet_type"),
                                            CheckType.checkString(jsonObject, "type_group"),
                                            CheckType.checkString(jsonObject, "pic_path"),
                                            shareData.getURI()+"",
                                            CheckType.checkString(jsonObject, "remark"),
                                            CheckType.checkString(jsonObject, "branch_tax"),
                                            CheckType.checkString(jsonObject, "branch_no"),
                                            CheckType.checkString(jsonObject, "merchant_id"),
                                            CheckType.checkString(jsonObject, "tax_id"),
                                            CheckType.checkBoolean(jsonObject, "calc_tax"),
                                            CheckType.checkBoolean(jsonObject, "tax_inclusive"),
                                            CheckType.checkString(jsonObject, "f_name"),
                                            CheckType.checkString(jsonObject, "l_name"),
                                            CheckType.checkString(jsonObject, "id_card"),
                                            CheckType.checkString(jsonObject, "laser_id"),
                                            CheckType.checkString(jsonObject, "date_of_birth"),
                                            CheckType.checkString(jsonObject, "member_type"),
                                            CheckType.checkString(jsonObject, "mobile"),
                                            CheckType.checkString(jsonObject, "tel"),
                                            CheckType.checkString(jsonObject, "email"),
                                            CheckType.checkString(jsonObject, "addr_no"),
                                            CheckType.checkString(jsonObject, "room_no"),
                                            CheckType.checkString(jsonObject, "floor"),
                                            CheckType.checkString(jsonObject, "building"),
                                            CheckType.checkString(jsonObject, "village"),
                                            CheckType.checkString(jsonObject, "moo"),
                                            CheckType.checkString(jsonObject, "soi"),
                                            CheckType.checkString(jsonObject, "road"),
                                            CheckType.checkString(jsonObject, "district_id"),
                                            CheckType.checkString(jsonObject, "border_id"),
                                            CheckType.checkString(jsonObject, "province_id"),
                                            CheckType.checkString(jsonObject, "postcode"),
                                            CheckType.checkBoolean(jsonObject, "recv_news"),
                                            CheckType.checkDouble(jsonObject, "latitude"),
                                            CheckType.checkDouble(jsonObject, "longitude"),
                                            CheckType.checkBoolean(jsonObject, "inventory"),
                                            CheckType.checkString(jsonObject, "wh_id"),
                                            CheckType.checkString(jsonObject, "wsp_id"),
                                            CheckType.checkString(jsonObject, "content_id"),
                                            CheckType.checkString(jsonObject, "content_path"),
                                            CheckType.checkBoolean(jsonObject, "inactive"),
                                            CheckType.checkString(jsonObject, "create_by"),
                                            CheckType.checkString(jsonObject, "create_date"),
                                            CheckType.checkString(jsonObject, "edit_by"),
                                            CheckType.checkString(jsonObject, "edit_date"),
                                            CheckType.checkInteger(jsonObject, "bank_id"),
                                            CheckType.checkString(jsonObject, "bank_name"),
                                            CheckType.checkString(jsonObject, "book_bank_code"),
                                            CheckType.checkString(jsonObject, "book_bank_name")

                                    ), sqlHelper);
                                    // This block sits inside the m_outlet loop, so the function
                                    // rows, and the payment rows below, are inserted once per
                                    // returned outlet.
                                    ZZ_FunctionManager zz_functionManager = new ZZ_FunctionManager();
                                    JSONArray jFunc = jData.getJSONArray("zz_function");
                                    for (int j = 0; j < jFunc.length(); j++) {
                                        JSONObject jsonFunc = jFunc.getJSONObject(j);

                                        zz_functionManager
                                                .insertFunction(new DB_ZZ_FUNCTION(CheckType.checkInteger(jsonFunc, "func_id")
                                                        , CheckType.checkString(jsonFunc, "func_name")
                                                        , CheckType.checkString(jsonFunc, "func_name_en")
                                                        , CheckType.checkString(jsonFunc, "remark")
                                                        , CheckType.checkBoolean(jsonFunc, "can_hotkey")
                                                        , CheckType.checkString(jsonFunc, "pic_path")
                                                        , CheckType.checkString(jsonFunc, "pic_path_local")
                                                        , CheckType.checkInteger(jsonFunc, "sort_by"))
                                                        , sqlHelper);

                                    }

                                    M_PaymentManager m_paymentManager = new M_PaymentManager();
                                    JSONArray jPayment = jData.getJSONArray("m_payment");

                                    for (int k = 0; k < jPayment.length(); k++) {
                                        JSONObject jsonPayment = jPayment.getJSONObject(k);

                                        m_paymentManager.insertMPayment(new DB_M_PAYMENT(CheckType.checkInteger(jsonPayment,"py_id")
                                                , CheckType.checkString(jsonPayment,"py_code")
                                                , CheckType.checkString(jsonPayment,"py_name")
                                                , CheckType.checkString(jsonPayment,"py_name1")
                                                , CheckType.checkString(jsonPayment,"py_name2")
                                                , CheckType.checkString(jsonPayment,"py_name3")
                                                , CheckType.checkString(jsonPayment,"py_name4")
                                                , CheckType.checkString(jsonPayment,"py_name5")
                                                , CheckType.checkInteger(jsonPayment,"py_type")
                                                , CheckType.checkDouble(jsonPayment,"py_value")
                                                , CheckType.checkBoolean(jsonPayment,"have_change")
                                                , CheckType.checkBoolean(jsonPayment,"open_drawer")
                                                , CheckType.checkString(jsonPayment,"pic_path")
                                                , CheckType.checkString(jsonPayment,"pic_path_local")
                                                , CheckType.checkBoolean(jsonPayment,"on_pos")
                                                , CheckType.checkBoolean(jsonPayment,"on_ecom")
                                                , CheckType.checkInteger(jsonPayment,"sort_by")
                                                , CheckType.checkBoolean(jsonPayment,"inactive")
                                                , CheckType.checkInteger(jsonPayment,"create_by")
                                                , CheckType.checkString(jsonPayment,"create_date")
                                                , CheckType.checkInteger(jsonPayment,"edit_by")
                                                , CheckType.checkString(jsonPayment,"edit_date"))
                                                , sqlHelper);
                                    }


                                    // The shift row pairs the new outlet_id with the same open and
                                    // close timestamps sent in the request, rebuilt from the
                                    // fields and today's date.
                                    M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
                                    m_outlet_shiftManager.Insert_shift_id(new DB_M_OUTLET_SHIFT(jsonObject.getString("outlet_id"),
                                            "", "", "", getCurrentdate() + " " + edt_open.getText().toString() + ":00", getCurrentdate() + " " + edt_close.getText().toString() + ":00", ""), sqlHelper);
                                    // Links the current user to each returned outlet, with the
                                    // same user-id fallback used when building the request.
                                    User_OutletManager user_outletManager = new User_OutletManager();

                                    if (shareData.getUserInfo().has("user_id")) {
                                        user_outletManager.Insert(new DB_Z_USER_OUTLET(shareData.getUserInfo().getString("user_id")
                                                , jsonObject.getString("outlet_id")), sqlHelper);
                                    } else {
                                        user_outletManager.Insert(new DB_Z_USER_OUTLET(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id")
                                                , jsonObject.getString("outlet_id")), sqlHelper);
                                    }

                                }

                                // json holds the result of the last outlet insert. If the response
                                // had no m_outlet rows, nothing else happens and no dialog is
                                // shown.
                                if (json == null) {
                                    return;
                                }
                                try {

                                    DialogPopup popup = new DialogPopup(getActivity(), getActivity());
                                    // An ERRORCODE above 0 from the local insert counts as
                                    // success; zero or below shows the insert's ERRORMESSAGE.
                                    if (json.getInt("ERRORCODE") > 0) {
                                        // The shared latitude, longitude and image URI are cleared
                                        // so that a later registration does not reuse them.
                                        shareData.setLatitude(null);
                                        shareData.setLongitude(null);
                                        shareData.setURI(null);

                                        syncDataCenter = new SyncDataCenter(getActivity());
                                        // The master sync is started before its listener is
                                        // attached, and the listener only prints the flag. The
                                        // success dialog appears without waiting for the sync.
                                        syncDataCenter.SyncDataMaster();
                                        syncDataCenter.setOnSyncListener(new SyncDataCenter.CallBackListener() {
                                            @Override
                                            public void returnVal(boolean flag) {
                                                System.out.println("flag :" + flag);
                                            }
                                        });
                                        diaLogChoice();
                                    } else {
                                        popup.Alert(json.getString("ERRORMESSAGE"));

                                        // Any button on the failure alert finishes the host
                                        // activity.
                                        popup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int buttonId) {
                                                getActivity().finish();
                                                getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                            }
                                        });
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    runService.postOutlet_regis(jRegisOutlet);
                }

            }
        });


        // Focusing the field opens a time picker that starts at 08:00. Clearing focus afterwards
        // lets the next tap gain focus again and reopen the picker.
        edt_open.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    dialogPopup.DialogTimePicker("เลือกเวลา", edt_open, 8, 0);
                    edt_open.clearFocus();
                }

            }
        });


        edt_close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    // Same pattern as the open time, with the picker starting at 19:00.
                    dialogPopup.DialogTimePicker("เลือกเวลา", edt_close, 19, 0);
                    edt_close.clearFocus();
                }
            }

        });

        spn_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Only the province id is stored here. The border and district ids are updated by
                // their own spinners' listeners.
                str_province_id = arrProvince.get(position).get("province_id");
                // A new list, not a cleared one, is assigned, so the border listener always
                // indexes the list behind the adapter set below.
                arrBorder = new ArrayList<>();

                BorderManager borderManager = new BorderManager();

                // Same query as in prepareData, but filtered by the newly selected province.
                JSONObject jsonBorder = borderManager.GetBorder(new DB_Z_BORDER("",
                                "",
                                "",
                                "",
                                arrProvince.get(position).get("province_id"),
                                "", "", "", "", ""),
                        sqlHelper);


                Log.d("jsonborder", "" + jsonBorder.length());
                try {
                    JSONObject object = jsonBorder.getJSONObject("DATA");
                    JSONArray jArr = object.getJSONArray("ARRAY");
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jsonObject = jArr.getJSONObject(i);
                        mapBorder = new HashMap<String, String>();
                        mapBorder.put("border_id", jsonObject.getString("border_id"));
                        mapBorder.put("border_name", jsonObject.getString("border_name"));
                        mapBorder.put("province_id", jsonObject.getString("province_id"));
                        mapBorder.put("inactive", jsonObject.getString("inactive"));
                        arrBorder.add(mapBorder);
                    }
                    // Replacing the adapter is the only way the border spinner changes here.
                    // str_border_id and the district list follow whichever selection the border
                    // spinner then reports.
                    CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrBorder, "border_name");
                    spn_border.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("arrBorder", "" + arrBorder.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        spn_border.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The border id and its province_id are read from the same row, so the district
                // query below uses a matching pair.
                str_border_id = arrBorder.get(position).get("border_id");

                arrDistrict = new ArrayList<>();

                DistrictManager districtManager = new DistrictManager();
                // The district query uses the selected border's ids, and each district row keeps
                // district_id, district_name and inactive.
                JSONObject jsonDistrict = districtManager.GetDistrict(new DB_Z_DISTRICT("",
                                "",
                                "",
                                "",
                                arrBorder.get(position).get("border_id"),
                                arrBorder.get(position).get("province_id"),
                                "",
                                "",
                                "",
                                "",
                                ""),
                        sqlHelper);
                try {
                    JSONObject object = jsonDistrict.getJSONObject("DATA");
                    JSONArray jArr = object.getJSONArray("ARRAY");
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jsonObject = jArr.getJSONObject(i);
                        mapDistrict = new HashMap<String, String>();
                        mapDistrict.put("district_id", jsonObject.getString("district_id"));
                        mapDistrict.put("district_name", jsonObject.getString("district_name"));
                        mapDistrict.put("inactive", jsonObject.getString("inactive"));
                        arrDistrict.add(mapDistrict);
                    }
                    CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), arrDistrict, "district_name");
                    spn_district.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The selected district id is what the confirm handler sends as district_id after
                // parsing it to an integer.
                str_district_id = arrDistrict.get(position).get("district_id");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spn_outlet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads from arrList, which fills asynchronously. Selections are reported only
                // once the service result has set the adapter.
                str_outlet_type = arrList.get(position).get("outlet_type");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both the id and the display name are kept, because the request sends both
                // bank_id and bank_name.
                str_bank_id = arrBank.get(position).get("value_id");
                str_bank_name = arrBank.get(position).get("value_name");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        chk_vat_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-syncs flag_vat and the VAT field's enabled state on every click.
                isCheckedCheckbox();
            }
        });

        chb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag_news follows the checkbox's state after the click, and the confirm handler
                // sends it as recv_news.
                if (chb_news.isChecked()) {
                    flag_news = true;
                } else {
                    flag_news = false;
                }
            }
        });

    }

    /**
     * Shown after a successful registration. Only btnconfirm finishes the host activity; other
     * buttons leave the screen open.
     */
    public void diaLogChoice() {
        DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
        dialogPopup.Alert("แจ้งข้อมูล", "เปิดร้านค้าสำเร็จ กรุณาล็อกอินอีกครั้ง เพื่อเข้าสู่ระบบ");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int buttonId) {
                if (buttonId == R.id.btnconfirm) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                }
            }
        });

    }

    /**
     * Removes every fragment the support FragmentManager reports, each in its own transaction with
     * a bottom-to-top animation. Each fragment is looked up again by its tag before removal.
     */
    public void removeAllFragment() {
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {

            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below)
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(fragmentList.get(i).getTag())).commit();
        }
    }



    /**
     * Called once from prepareData and on every VAT checkbox click. Checked enables the VAT field
     * and sets flag_vat; unchecked disables it and clears the flag. Both states reset the text to
     * "7.0", so any custom rate typed earlier is lost on each toggle.
     */
    private void isCheckedCheckbox() {
        if (chk_vat_system.isChecked()) {
            flag_vat = true;
            edt_vat.setEnabled(true);
            edt_vat.setText("7.0");
        } else {
            flag_vat = false;
            System.out.println(flag_vat);
            edt_vat.setText("7.0");
            edt_vat.setEnabled(false);

        }
    }

    /**
     * Compresses to JPEG at quality 100 and returns Base64 text. Base64.DEFAULT inserts line
     * breaks into long output.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return android.util.Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * uri keeps the path of the most recently picked image as a Uri; strPicPath and
     * mSelectedImagePath are not written in this fragment.
     */
    String strPicPath,mSelectedImagePath;
    Uri uri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each result clears the shared image first. REQUEST_GALLERY_REGIS_OUTLET comes from the
        // gallery picker and REQUEST_CAMERA_REGIS_OUTLET from the camera, matching the start(...)
        // calls in btn_upload.
        shareData.setImage(null);
        Log.d("requestCode", "" + requestCode);
        // A fresh id per picked image names both the local copy (uid.png) and the shared URI
        // "outlet/<uid>.png".
        String uid = UUID.randomUUID().toString();
        // The pickers run in single mode, so only the first returned image is used. A cancelled
        // pick returns no images and leaves the preview untouched, though the shared image has
        // already been cleared.
        List<Image> images = ImagePicker.getImages(data);
        if (images != null && !images.isEmpty()) {
            Log.d("images", "" + images.get(0).getPath());
            uri = Uri.parse(images.get(0).getPath());

            if (requestCode == RequestCodes.REQUEST_GALLERY_REGIS_OUTLET) {
                if (images != null && !images.isEmpty()) {
                    // The preview shows a resized bitmap decoded from the file and is rotated by
                    // the angle Utility.getCameraPhotoOrientation computes for the photo.
                    img_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    img_outlet.setRotation(Utility.getCameraPhotoOrientation(getContext(), Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageGallary(Uri.parse(images.get(0).getPath()), "OUTLET", uid);
                }

            } else if (requestCode == RequestCodes.REQUEST_CAMERA_REGIS_OUTLET) {
                if (images != null && !images.isEmpty()) {
                    img_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    img_outlet.setRotation(Utility.getCameraPhotoOrientation(getContext(), Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "OUTLET", uid);
                }

            }
        }
    }

    /**
     * Saves a 100×100 copy of the photo locally, records "outlet/<uid>.png" as the shared URI,
     * then encodes and uploads the image. The upload's content_id and file_path end in jsonImage
     * through uriCheck. A submit made before that answer arrives sends no image fields.
     */
    private void setImageCamera(final Uri dataUri, final String strFlag, final String uid) {
        Log.d("uri", "" + dataUri);
        try {
            // The Target is stored in a field because Picasso keeps only a weak reference to
            // targets. A local-only target could be collected before onBitmapLoaded runs, and the
            // local copy would never be saved.
            Picasso.get().load(dataUri).resize(100, 100).into(cameraTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The local copy is written only for the "OUTLET" flag; a load failure is
                    // silently ignored.
                    if (strFlag.equals("OUTLET")) {
                        saveImgToInternal("_outlet", uid, bitmap);
                    }

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            Log.d("uriuri", "uriuri" + dataUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The upload does not wait for the Picasso load. It starts as soon as the URI is non-null
        // and the flag is "OUTLET".
        if (dataUri != null && strFlag.equalsIgnoreCase("OUTLET")) {
            shareData.setURI("outlet/" + uid + ".png");

            SyncImage syncImage = new SyncImage(getContext(), dataUri, uid, "outlet", false, false);
            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                @Override
                public void returnVal(String encodedImage) {
                    try {
                        runImage = new runService(getContext(), getActivity());
                        runImage.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject data) throws JSONException {
                                Log.d("Val", "" + data);
                                // file_path from the response is stored as content_path, which the
                                // next submit sends.
                                uriCheck(dataUri.toString(), data.getJSONObject("Data").getString("content_id"), data.getJSONObject("Data").getString("file_path"));
                            }
                        });
                        if (shareData.getUserInfo().has("user_id")) {
                            runImage.uploadImageToServer(encodedImage, "1", shareData.getUserInfo().getString("user_id"), "");

                        } else {
                            runImage.uploadImageToServer(encodedImage, "1", shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"), "");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            syncImage.execute();

        }
    }

    /**
     * Works like setImageCamera, but it saves the local copy without checking the flag and passes
     * true as SyncImage's last argument.
     */
    private void setImageGallary(final Uri dataUri, String strFlag, final String uid) {
        Log.d("uri", "" + dataUri);
        try {
            Picasso.get().load(dataUri).resize(100, 100).into(galleryTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    saveImgToInternal("_outlet", uid, bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
            Log.d("uriuri", "uriuri" + dataUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataUri != null && strFlag.equalsIgnoreCase("OUTLET")) {
            shareData.setURI("outlet/" + uid + ".png");

            SyncImage syncImage = new SyncImage(getContext(), dataUri, uid, "outlet", false, true);
            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                @Override
                public void returnVal(String encodedImage) {
                    try {
                        runImage = new runService(getContext(), getActivity());
                        runImage.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject data) throws JSONException {
                                uriCheck(dataUri.toString(), data.getJSONObject("Data").getString("content_id"), data.getJSONObject("Data").getString("file_path"));
                            }
                        });
                        if (shareData.getUserInfo().has("user_id")) {
                            runImage.uploadImageToServer(encodedImage, "1", shareData.getUserInfo().getString("user_id"), "");
                        } else {
                            runImage.uploadImageToServer(encodedImage, "1", shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"), "");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            syncImage.execute();

        }
    }

    /**
     * Writes the bitmap as <fileName>.png under the given directory name through ImageSaver; the
     * pickers use the directory "_outlet".
     */
    public void saveImgToInternal(String directory, String fileName, Bitmap bitmap) {
        ImageSaver imageSaver = new ImageSaver(getContext());
        imageSaver.setFileName(fileName + ".png").setDirectoryName(directory).save(bitmap);
    }

    /**
     * Replaces jsonImage with a new object holding the upload's content id and path. A put failure
     * is only printed, which can leave the object partly filled.
     */
    public void uriCheck(String uri, String content_id, String content_path) {

        jsonImage = new JSONObject();
        try {
            jsonImage.put("content_id", content_id);
            jsonImage.put("content_path", content_path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonImage", "" + jsonImage);

    }

    /**
     * Resolves a content Uri to a file path through the DATA column of the first row. The query
     * must return at least one row for getString to succeed.
     */
    public String getPath(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Log.d("projection", "" + projection);
        Cursor cursor = getActivity().managedQuery(contentUri, projection, null, null, null);
        Log.d("cursor", "" + cursor);
        getActivity().startManagingCursor(cursor);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Formats the device's current local date as yyyy-MM-dd. The open and close timestamps use it
     * for both the request and the local shift row.
     */
    public String getCurrentdate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = simpleDateFormat.format(c.getTime());
        return currentTime;
    }

    /**
     * The manufacturer is prefixed only when the model does not already start with it, and the
     * comparison is case-sensitive. Manufacturer "maker" with model "X1" gives "Maker X1"; model
     * "maker X1" gives "Maker X1" without doubling the name.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Null or empty input returns an empty string, and text that already starts with an uppercase
     * letter is returned unchanged. Otherwise only the first character is uppercased: "maker"
     * becomes "Maker".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}

/*
 * Runs a form for creating a product record in the outlet's local SQLite catalogue, filling it
 * from barcode lookups and optionally sending it to a remote service first. onCreateView inflates
 * the layout, initView binds the widgets, and setView loads the unit and category lists and wires
 * every listener. The category, group and subgroup spinners cascade: choosing a row in one reloads
 * the next list from SQLite. A 13-character barcode, whether typed, camera-scanned, read from a
 * USB scanner or handed over through shared data, triggers a connectivity check, an optional
 * online lookup and then checkItemOnOutlet. The add button validates the form, then either writes
 * into the list of the multiple-add fragment, posts the item online and mirrors the reply into
 * SQLite, or inserts it locally with a status code.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.Manager.SQlite.Z_It_CategoryManager;
import com.britelin.dbd.Manager.SQlite.Z_It_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_UnitManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment shown under the back-stack tag "ADDITEM"; its arguments bundle must carry "flag", and
 * also "addFlag" whenever flag is not "Offline". The closing paths (back key, back view,
 * multiple-add save and dismissFlagment) all call removeListener before popping "ADDITEM" and
 * removing the fragment found by that tag.
 */
public class AddItemFragment extends Fragment {

    private View myViewAdditem;
    private Button btn_item_upload, btn_scan, btn_add_item;
    private TextView tv_title_additem;
    /**
     * Public so a scanner result can be written in directly; any text set here, including from
     * scanReturn or onResume, also runs myTextWatcher.
     */
    public TextInputEditText edt_barcode;
    private TextInputLayout tv_product_id, tv_barcode;
    private TextInputEditText edt_additem_product_id, edt_additem_product_name, edt_additem_product_detail, edt_additem_product_cost
            , edt_additem_product_price, edt_inventory_level, edt_minimum_inven;
    private Switch sw_inactive_item, sw_inclusive_vat, sw_stock, sw_specifics;
    private Spinner spn_product_type, spn_product_group, spn_product_subgroup, spn_product_unit;
    private ImageView view_additem_item_tip, view_additem_barcode_tip;
    /**
     * Shows the product picture, loaded either by Picasso from a server path or from a local file
     * through split_image_path.
     */
    public ImageView imageview_product_item;
    private DialogPopup dialogPopup;
    private Fonts fonts;
    private LinearLayout linear_stock, linear_specific;
    private Scanner scanner;
    /**
     * Application object shared across screens; it carries a pending barcode, the picked image's
     * URI, base64 data and cache path, the outlet and user info, and the picture list that is sent
     * with an online add.
     */
    private CenterParam shareData;
    private InternetCheckTask netCheck;
    private Point point;
    /**
     * One manager instance is reused for every local search, insert and update in this fragment.
     */
    private ItemManager itemManager = new ItemManager();
    private SQLHelper sqlHelper;
    private ScannerUSBController scannerUSBController;
    private ScannerN5 scanN5;
    private ImageButton btn_search_by_itemname;
    private T_Order_itemManager tOrderItem;
    /**
     * Backing lists for the four spinners, with the spinner position equal to the list index;
     * setView and every reload put a placeholder row with id "0" at index 0.
     */
    ArrayList<HashMap<String, String>> arrCategory = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrGroup = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrSubgroup = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrUnit = new ArrayList<>();
    /**
     * Working maps: each is reused to build the placeholder row and then reassigned to a fresh map
     * for every data row added to the matching list.
     */
    HashMap<String, String> mapCategory = new HashMap<>();
    HashMap<String, String> mapGroup = new HashMap<>();
    HashMap<String, String> mapSubgroup = new HashMap<>();
    HashMap<String, String> mapUnit = new HashMap<>();
    /**
     * Pending category, group and subgroup ids waiting to be selected once the cascaded list
     * reloads. The spinner listeners read strGroup and strSubgroup and reset them to "" after
     * applying them; while they are still null, getPositionArr finds no match and position 0 is
     * selected.
     */
    String strCategory ;
    String strGroup ;
    String strSubgroup ;
    /**
     * Ids of the current spinner selections; "" before a listener fires and "0" for the
     * placeholder, and checkValidate rejects both values.
     */
    String strCategory_id = "", strGroup_id = "", strSubgroup_id = "";
    /**
     * Image payload for the item; the submit handler copies it from shareData only when an image
     * URI is present there.
     */
    String strBase64 = "", strCachePath = "";
    /**
     * Link name and path of the selected subgroup row; they are stored with the item and may be
     * null when the row lacks them.
     */
    String strLinkname, strLinkpath;
    /**
     * Unit id of the selected unit row; it is assigned in the unit spinner listener and in
     * setControlValue.
     */
    String strUnit_id;
    private View back;
    private boolean bool_specifics = false;
    private TextView tv_product_unit;
    /**
     * Set to true when an online barcode response arrives and back to false after
     * searchItemOffline finishes.
     */
    private boolean flagOnlineSearch = false;
    /**
     * Integer 1/0 mirrors of the VAT and stock switches, kept current by their listeners and
     * written into DB_M_ITEM as strings; bool_stock == 1 makes the stock quantities mandatory on
     * submit.
     */
    private int bool_inclusive_vat = 0;
    private int bool_stock = 0;
    /**
     * Local picture path stored as pic_path_local; it comes from shareData on submit or from a
     * looked-up record.
     */
    public String  imgurl;
    Uri uri;
    /**
     * Result of the latest local barcode search, kept in a field so the edit dialog's callback can
     * still read the found record after checkItemOnOutlet returns.
     */
    private JSONObject jsonObject = null;
    /**
     * Latest successful online barcode reply and its GetItemByBarcode array; checkItemOnOutlet
     * uses the array to prefill the form, and clearDatafromEdt swaps both for empty objects.
     */
    JSONObject jsonDataResponse;
    private JSONArray arrRecordset ;

    @Override
    public void onResume() {
        super.onResume();
        if (shareData.getBarcode() != null) {
            edt_barcode.setText(shareData.getBarcode());
            shareData.setBarcode(null);
        }
        // The root view must be focusable and focused, or it would not receive the hardware key
        // events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is handled on ACTION_UP and the listener returns true so the event is
                // consumed rather than also handled by the activity.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) { //Back key pressed

                    // Dropping the picked image URI keeps it from being applied to the next item
                    // this screen creates.
                    shareData.setURI(null);
                    removeListener();
                    // The back-stack entry is popped inclusively and the fragment is then also
                    // removed by tag, with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM"))
                            .commit();
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Every key-down is passed to the USB scanner controller, which collects
                    // keystrokes into a barcode. The callback is registered again on each key,
                    // replacing the previous registration.
                    scannerUSBController.initScannerUSB(keyCode, event);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {
                            // A complete USB read goes through scanReturn, so it takes the same
                            // text-watcher lookup path as typed or camera input.
                            scanReturn(barcode);
                            scannerUSBController.setNewBarcode();
                        }

                    });
                }
                // Keys other than back are not consumed, so key-down events still reach the
                // focused views after being passed to the controller.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());

        myViewAdditem = inflater.inflate(R.layout.fragment_additem_online, container, false);
        shareData = ((CenterParam) getActivity().getApplication());
        dialogPopup = new DialogPopup(getActivity(),getActivity());
        fonts= new Fonts(getActivity());
        scannerUSBController = new ScannerUSBController(getActivity(),getContext());

        initView();
        // getArguments() is dereferenced directly, so this fragment needs an arguments bundle with
        // "flag". Both "Offline" and "multipleAdd" hide the stock and specifics sections and the
        // name-search button, and set the title.
        if(getArguments().getString("flag").equalsIgnoreCase("Offline")||getArguments().getString("flag").equalsIgnoreCase("multipleAdd")){
            tv_title_additem.setText("เพิ่มสินค้าในร้าน");
            linear_stock.setVisibility(View.GONE);
            linear_specific.setVisibility(View.GONE);

            btn_search_by_itemname.setVisibility(View.GONE);
        }

        sqlHelper = new SQLHelper(getActivity());
        tOrderItem = new T_Order_itemManager();


        // The camera scanner exists only on devices whose model name is not "n5"; btn_scan repeats
        // the same model test, and removeListener and onDestroy null-check scanner for that
        // reason.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getActivity(),"Activity",null);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String barcode) {
                    // The camera scanner's result is also routed through scanReturn, so it
                    // triggers the 13-character lookup.
                    System.out.println("RetailSaleActivity :" + barcode);
                    scanReturn(barcode);
                }
            });
        }
        setView();
        setupViewTheme();

        // For any flag other than Offline, an addFlag of "multipleAdd" pre-fills the form from the
        // arguments so an existing row of the multiple-add list can be edited.
        if(getArguments()!=null){
            if(!getArguments().getString("flag").equalsIgnoreCase("Offline") ){

                if(getArguments().getString("addFlag").equalsIgnoreCase("multipleAdd") ) {
                    // setControlValue takes dbItem but reads every value straight from the
                    // arguments bundle itself.
                    DB_M_ITEM dbItem = new DB_M_ITEM(getArguments().getString("barcode"),
                            getArguments().getString("item_name"), getArguments().getString("price"));

                    setControlValue(dbItem);
                }
            }
        }

        return  myViewAdditem;
    }

    /**
     * Applies the current theme's button, title and icon colours; it must run after initView has
     * bound these views.
     */
    private void setupViewTheme(){
        ConfigTheme.setBGButton(btn_add_item);
        ConfigTheme.setBGNonShapeButton(btn_item_upload);
        ConfigTheme.setBGButton(btn_scan);
        ConfigTheme.setBGTextViewTitle(tv_title_additem);
        ConfigTheme.setColorIcon(view_additem_item_tip);
        ConfigTheme.setColorIcon(view_additem_barcode_tip);
    }

    /**
     * Finds every widget in the inflated layout and applies the content font to each. The text
     * watcher is attached here, which means every later setText on the barcode field, including
     * programmatic ones, can start a lookup when the text reaches 13 characters.
     */
    public void initView(){
        btn_item_upload = (Button) myViewAdditem.findViewById(R.id.btn_item_upload);
        imageview_product_item = (ImageView) myViewAdditem.findViewById(R.id.imageview_product_item);
        tv_title_additem = (TextView) myViewAdditem.findViewById(R.id.tv_title_additem);
        edt_barcode = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_barcode);
        // Clearing the field in clearDatafromEdt leaves an empty string, so the watcher takes no
        // action there.
        edt_barcode.addTextChangedListener(myTextWatcher);
        btn_scan = (Button) myViewAdditem.findViewById(R.id.btn_scan);

        edt_additem_product_id = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_product_id);
        edt_additem_product_name = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_product_name);
        edt_additem_product_detail = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_product_detail);
        edt_additem_product_cost = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_product_cost);
        edt_additem_product_price = (TextInputEditText) myViewAdditem.findViewById(R.id.edt_product_price);

        sw_inactive_item = (Switch) myViewAdditem.findViewById(R.id.sw_inactive_item);

        tv_product_id = (TextInputLayout) myViewAdditem.findViewById(R.id.tv_product_id);
        tv_barcode = (TextInputLayout) myViewAdditem.findViewById(R.id.tv_barcode);
        btn_add_item = (Button) myViewAdditem.findViewById(R.id.btn_add_item);

        spn_product_type = (Spinner) myViewAdditem.findViewById(R.id.spn_product_type);
        spn_product_group = (Spinner) myViewAdditem.findViewById(R.id.spn_product_group);
        spn_product_subgroup = (Spinner) myViewAdditem.findViewById(R.id.spn_product_subgroup);
        spn_product_unit = (Spinner) myViewAdditem.findViewById(R.id.spn_product_unit);
        sw_inclusive_vat = (Switch) myViewAdditem.findViewById(R.id.sw_inclusive_vat);
        sw_stock = (Switch) myViewAdditem.findViewById(R.id.sw_stock);
        sw_specifics = (Switch) myViewAdditem.findViewById(R.id.sw_specifics);

        btn_search_by_itemname = (ImageButton) myViewAdditem.findViewById(R.id.btn_search_by_itemname);
        view_additem_item_tip = (ImageView) myViewAdditem.findViewById(R.id.view_additem_item_tip);
        view_additem_barcode_tip = (ImageView) myViewAdditem.findViewById(R.id.view_additem_barcode_tip);

        linear_stock = (LinearLayout)  myViewAdditem.findViewById(R.id.linear_stock);
        linear_specific = (LinearLayout)  myViewAdditem.findViewById(R.id.linear_specific);
        edt_inventory_level = (TextInputEditText)  myViewAdditem.findViewById(R.id.edt_inventory_level);
        edt_minimum_inven = (TextInputEditText)  myViewAdditem.findViewById(R.id.edt_minimum_inven);
        tv_product_unit = (TextView)  myViewAdditem.findViewById(R.id.tv_product_unit);

        back = (View)  myViewAdditem.findViewById(R.id.back);

        setTextTypeFace(btn_item_upload);
        setTextTypeFace(tv_title_additem);
        setTextTypeFace(edt_barcode);
        setTextTypeFace(btn_scan);
        setTextTypeFace(edt_additem_product_id);
        setTextTypeFace(edt_additem_product_name);
        setTextTypeFace(edt_additem_product_detail);
        setTextTypeFace(edt_additem_product_cost);
        setTextTypeFace(edt_additem_product_price);
        setTextTypeFace(sw_inactive_item);
        setTextTypeFace(tv_product_id);
        setTextTypeFace(tv_barcode);
        setTextTypeFace(tv_product_unit);
        setTextTypeFace(btn_add_item);
        setTextTypeFace(sw_inclusive_vat);
        setTextTypeFace(sw_stock);
        setTextTypeFace(sw_specifics);
        setTextTypeFace(edt_inventory_level);
        setTextTypeFace(edt_minimum_inven);

        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_additem_detail));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_img_size));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_addproduct));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_product_name));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_product_detail));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_product_type));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_product_group));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_product_subgroup));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_product_cost));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_product_price));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_inclusive_vat));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_stock));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_inventory_level_th));
        setTextTypeFace((TextInputLayout) myViewAdditem.findViewById(R.id.tv_minimum_inven_th));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_specifics));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_attributes));
        setTextTypeFace((TextView) myViewAdditem.findViewById(R.id.tv_inactive_item));

        setTextTypeFace(btn_add_item);


    }

    /**
     * There are two overloads because TextInputLayout is not a TextView; both apply the same
     * content typeface from Fonts.
     */
    private void setTextTypeFace(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }

    private void setTextTypeFace(TextInputLayout textView){
        textView.setTypeface(fonts.getFontContent());
    }

    /**
     * Fills the unit and category spinners from SQLite, each behind a placeholder, and gives the
     * group and subgroup spinners only the placeholder until a category is chosen. It then
     * registers all click, switch and spinner listeners.
     */
    public void setView(){

        mapUnit.put("unit_id", "0");
        mapUnit.put("unit_name", "กรุณาเลือกข้อมูล");
        arrUnit.add(mapUnit);
        // The manager's result is expected as DATA.ARRAY; a JSONException is only logged, and the
        // unit spinner then gets no adapter.
        JSONObject jsonObject = new Z_It_UnitManager().SelectUnit(sqlHelper);
        try {
            JSONArray jsonArray = jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonInfo = jsonArray.getJSONObject(i);
                // A new map per row is needed, because adding the same map object repeatedly would
                // leave every list entry pointing at the last row's values.
                mapUnit = new HashMap<>();
                mapUnit.put("unit_id", jsonInfo.getString("unit_id"));
                mapUnit.put("unit_name", jsonInfo.getString("unit_name"));
                arrUnit.add(mapUnit);
            }

            spn_product_unit.setAdapter(new CustomSpinnerAdapter(getActivity(), arrUnit, "unit_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mapCategory.put("ic_id", "0");
        mapCategory.put("ic_name", "กรุณาเลือกข้อมูล");
        arrCategory.add(mapCategory);
        JSONObject jsonObjectCat = new Z_It_CategoryManager().SelectCategory(sqlHelper);

        try {
            JSONArray jsonArray = jsonObjectCat.getJSONObject("DATA").getJSONArray("ARRAY");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonInfo = jsonArray.getJSONObject(i);
                mapCategory = new HashMap<>();
                // Category rows without ic_id are skipped, so every entry in arrCategory has an id
                // for getPositionArr to compare. Missing optional keys are stored as null values.
                if(jsonInfo.has("ic_id")){
                    mapCategory.put("ic_id", jsonInfo.getString("ic_id"));
                    if(jsonInfo.has("ic_code")){
                        mapCategory.put("ic_code", jsonInfo.getString("ic_code"));
                    }else{
                        mapCategory.put("ic_code",null);
                    }
                    if(jsonInfo.has("ic_name")){
                        mapCategory.put("ic_name", jsonInfo.getString("ic_name"));
                    }else{
                        mapCategory.put("ic_name",null);
                    }

                    if(jsonInfo.has("link_name")){
                        mapCategory.put("link_name", jsonInfo.getString("link_name"));
                    }else{
                        mapCategory.put("link_name",null);
                    }
                    if(jsonInfo.has("link_path")){
                        mapCategory.put("link_path", jsonInfo.getString("link_path"));
                    }else{
                        mapCategory.put("link_path",null);
                    }
                    arrCategory.add(mapCategory);
                }
            }

            spn_product_type.setAdapter(new CustomSpinnerAdapter(getActivity(), arrCategory, "ic_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The group and subgroup spinners start with only the placeholder; the category listener
        // fills the groups when a category row is selected.
        mapGroup.put("ig_id", "0");
        mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
        arrGroup.add(mapGroup);
        spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));

        mapSubgroup.put("isg_id", "0");
        mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
        arrSubgroup.add(mapSubgroup);
        spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));

        // The initial enabled state of the stock fields follows the switch; from here on the
        // sw_stock listener keeps them in step.
        if(sw_stock.isChecked()){
            edt_inventory_level.setEnabled(true);
            edt_minimum_inven.setEnabled(true);
        }else {
            edt_inventory_level.setEnabled(false);
            edt_minimum_inven.setEnabled(false);
        }


        // Submit runs in this order: checkValidate (name, category, group, subgroup, cost, price),
        // then the stock quantities when stock tracking is on, then cost not above price, then the
        // save route chosen by the "flag" and "addFlag" arguments.
        btn_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkValidate()) {

                    // For example, with stock on and an empty inventory level, only an alert is
                    // shown and nothing is saved; with stock off, both quantity fields may stay
                    // empty.
                    if(edt_inventory_level.getText().toString().trim().equals("") && bool_stock == 1  ){
                        DialogPopup dialog = new DialogPopup(getContext(),getActivity());
                        dialog.Alert("กรุณากรอกจำนวนสินค้า");
                        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {

                            }
                        });
                    } else  if(edt_minimum_inven.getText().toString().trim().equals("" ) && bool_stock == 1 ){
                        DialogPopup dialog = new DialogPopup(getContext(),getActivity());
                        dialog.Alert("กรุณากรอกจำนวนขั้นต่ำ");
                        dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {

                            }
                        });
                    } else
                        if (edt_additem_product_cost.getText().toString().length() > 0 && edt_additem_product_price.getText().toString().length() > 0) {
                            // Equal prices pass: cost 50 with price 60 or 60 proceeds, while cost
                            // 70 with price 60 shows the cost-above-price alert.
                            if (Double.valueOf(edt_additem_product_cost.getText().toString()) <= Double.valueOf(edt_additem_product_price.getText().toString())) {
                                Log.d("IMAGE", "" + shareData.getURI());

                                // An image picked for this item is held in shareData; without one,
                                // imgurl and strBase64 keep whatever a lookup or an earlier clear
                                // left in them.
                                if (shareData.getURI() != null) {

                                    imgurl = shareData.getURI();
                                    strBase64 = shareData.getItemBase64();
                                    strCachePath = shareData.getCachePath();
                                }

                                if(!getArguments().getString("flag").equalsIgnoreCase("Offline") ){

                                    // In multiple-add mode the item is not stored. It is built
                                    // with status "3" and placed at the "position" argument in the
                                    // list of the fragment tagged "ADDITEMMULTIPLE", then the
                                    // adapter is reset and this screen closes.
                                    if(getArguments().getString("addFlag").equalsIgnoreCase("multipleAdd") ) {
                                        DB_M_ITEM dbItem = setItemInfo("3");
                                        String position = getArguments().getString("position");
                                        
                                        AddItemMultipleFragment addMultiple =  (AddItemMultipleFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEMMULTIPLE");
                                        // position must parse as an int within the list, and the
                                        // fragment tagged "ADDITEMMULTIPLE" must exist in the same
                                        // fragment manager.
                                        addMultiple.listitem.set(Integer.parseInt(position), dbItem);
                                        addMultiple.rvitemlist.setAdapter(addMultiple.addItemMultipleAdapter);
                                        addMultiple.addItemMultipleAdapter.notifyDataSetChanged();
                                        shareData.setURI(null);
                                        removeListener();
                                        getActivity().getSupportFragmentManager().popBackStack("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM"))
                                                .commit();
                                        // Returning here ends the handler once this screen has
                                        // been removed.
                                        return;
                                    }
                                }

                                // Saving to storage happens only in Offline mode; with any other
                                // flag that is not a multiple add, the handler ends after the
                                // checks.
                                if (getArguments().getString("flag").equalsIgnoreCase("Offline")) {
                                    // Barcodes starting with "885" first check connectivity: if
                                    // online, the item is posted to the service and the reply is
                                    // mirrored into SQLite by checkUpdateItem; if offline, it is
                                    // inserted locally with status "3". Any other barcode is
                                    // inserted at once with status "2".
                                    if(edt_barcode.getText().toString().trim().startsWith("885")){
                                        netCheck = new InternetCheckTask(getContext(), getActivity());
                                        netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                                            @Override
                                            public void returnVal(Boolean flag) {
                                                if (flag) {
                                                    // Request fields that this form does not supply are
                                                    // sent as empty strings or 0.
                                                    JSONObject jsonParameter = new JSONObject();
                                                    try {
                                                        jsonParameter.put("user_id", shareData.getUserInfo().getString("user_id"));
                                                        jsonParameter.put("outlet_item_id", shareData.getOutletInfo().getString("outlet_id"));
                                                        jsonParameter.put("item_id", "");
                                                        jsonParameter.put("ref_item_id", "");
                                                        jsonParameter.put("item_code", edt_additem_product_id.getText().toString().trim());
                                                        jsonParameter.put("ipu_code", "");
                                                        jsonParameter.put("barcode", edt_barcode.getText().toString().trim());
                                                        jsonParameter.put("it_type_id", 0);
                                                        jsonParameter.put("item_name", edt_additem_product_name.getText().toString().trim());
                                                        jsonParameter.put("item_name1", "");
                                                        jsonParameter.put("item_name2", "");
                                                        jsonParameter.put("item_name3", "");
                                                        jsonParameter.put("item_name4", "");
                                                        jsonParameter.put("item_name5", "");
                                                        jsonParameter.put("item_desc", edt_additem_product_detail.getText().toString().trim());
                                                        // Category, group and subgroup ids are sent as ints;
                                                        // checkValidate has already kept out the "0"
                                                        // placeholder and empty ids.
                                                        jsonParameter.put("ic_id", Integer.parseInt(strCategory_id));
                                                        jsonParameter.put("ig_id", Integer.parseInt(strGroup_id));
                                                        jsonParameter.put("isg_id", Integer.parseInt(strSubgroup_id));
                                                        jsonParameter.put("remark", "");
                                                        jsonParameter.put("price", edt_additem_product_price.getText().toString().trim());
                                                        jsonParameter.put("cost", edt_additem_product_cost.getText().toString().trim());
                                                        jsonParameter.put("pic_path", strBase64);
                                                        jsonParameter.put("pic_path_local", imgurl);
                                                        jsonParameter.put("link_name", strLinkname);
                                                        jsonParameter.put("link_path", strLinkpath);
                                                        jsonParameter.put("pic", "");
                                                        jsonParameter.put("pics", shareData.getPics());
                                                        jsonParameter.put("unit_id", "");
                                                        jsonParameter.put("order_type", 0);
                                                        // The two flags are read straight from the switches
                                                        // as 1/0, giving the same values as
                                                        // bool_inclusive_vat and bool_stock.
                                                        jsonParameter.put("inclusive", getSwitchValue(sw_inclusive_vat));
                                                        jsonParameter.put("auto_recal", getSwitchValue(sw_stock));
                                                        jsonParameter.put("reg_outlet_id", "");
                                                        jsonParameter.put("reg_member_id", "");
                                                        jsonParameter.put("reg_owner_id", "");
                                                        jsonParameter.put("cap_amt", "");
                                                        jsonParameter.put("cap_unit_id", "");
                                                        jsonParameter.put("wsp_id", CenterParam.getWSP_ID());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    Log.d("send add item", "" + jsonParameter);
                                                    runService service = new runService(getActivity(), getActivity());
                                                    service.setOnServiceListener(new runService.CallBackListener() {
                                                        @Override
                                                        public void returnVal(JSONObject jsonObject) {
                                                            try {
                                                                // Only a success ErrorCode leads to the local
                                                                // mirror; any other reply is ignored, and an
                                                                // exception while handling it is only logged.
                                                                if(jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS ){
                                                                    // The barcode is passed so checkUpdateItem can
                                                                    // decide between updating an existing local item and
                                                                    // inserting a new one.
                                                                    checkUpdateItem(jsonObject,edt_barcode.getText().toString().trim());
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();

                                                            }
                                                        }
                                                    });
                                                    service.postAddItemOnOutlet(jsonParameter,"");
                                                } else {
                                                    // With no connection the item is still saved
                                                    // locally, with status "3".
                                                    addSqliteItem("3");
                                                }
                                            }
                                        });
                                        netCheck.execute();
                                    }else{
                                        addSqliteItem("2");
                                    }
                                }
                            } else {
                                DialogPopup dialog = new DialogPopup(getContext(),getActivity());
                                dialog.Alert("ราคาต้นทุนมากกว่าราคาขาย");
                                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int flag) {

                                    }
                                });
                            }
                        } else if (edt_additem_product_cost.getText().toString().length() < 1) {
                            // Reached only when price is filled but cost is empty; the listener
                            // dismisses the shared alert when its confirm button is pressed.
                            dialogPopup.Alert("แจ้งเตือน", "กรุณากรอกราคาต้นทุน");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int flag) {
                                    if (flag == R.id.btnconfirm) {
                                        dialogPopup.DimissAlert();
                                    }
                                }
                            });

                        } else if (edt_additem_product_price.getText().toString().length() < 1) {
                            // Reached when cost is filled but price is empty.
                            dialogPopup.Alert("แจ้งเตือน", "กรุณากรอกราคาขาย");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int flag) {
                                    if (flag == R.id.btnconfirm) {
                                        dialogPopup.DimissAlert();
                                    }
                                }
                            });
                        }
                }
            }
        });


        // Opens a camera/gallery menu. The camera picker starts on the activity with request code
        // 0 and the gallery picker with request code 1, so the activity receives the results; the
        // submit handler later reads the chosen image from shareData.
        btn_item_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogPopup dialogPopup = new DialogPopup(getActivity(),getActivity());
                dialogPopup.MenuBottomEtc();
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        if (id== R.id.camera) {
                            ImagePicker.cameraOnly().start(getActivity(), 0);
                        }else if(id ==R.id.gallery) {
                            // The gallery picker is limited to a single image, with folder
                            // browsing and no camera tile.
                            ImagePicker.create(getActivity())
                                    .returnMode(ReturnMode.ALL)
                                    .folderMode(true)
                                    .single()
                                    .showCamera(false)
                                    .theme(ConfigTheme.getTheme())
                                    .toolbarFolderTitle("Folder") // folder selection title
                                    .toolbarImageTitle("Tap to select") // image selection title
                                    .toolbarDoneButtonText("DONE") // done button text
                                    .start(1); // start image picker activity with request code
                        }
                    }
                });
            }
        });


        // Toggles the camera scanner based on its ScanOpen flag; on "n5" devices no scanner was
        // created, so the button does nothing.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (!scanner.ScanOpen) {
                        scanner.Start();
                    } else {
                        scanner.Stop();
                    }
                }

            }
        });


        // Both tip icons share one popup layout; the Flag string chooses which help lines become
        // visible.
        view_additem_item_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPositionPopup(view_additem_item_tip,"ProductTip");
            }
        });

        view_additem_barcode_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPositionPopup(view_additem_barcode_tip,"Barcode");
            }
        });


        // Keeps bool_inclusive_vat at 1 or 0 to match the switch.
        sw_inclusive_vat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bool_inclusive_vat = 1;
                }else {
                    bool_inclusive_vat = 0;
                }
            }

        });



        // Turning stock on enables the quantity fields and makes them mandatory on submit. Turning
        // it off disables them and removes their focusability, so they can no longer take focus or
        // input.
        sw_stock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bool_stock = 1;
                    edt_inventory_level.setFocusableInTouchMode(true);
                    edt_minimum_inven.setFocusableInTouchMode(true);
                    edt_inventory_level.setEnabled(true);
                    edt_minimum_inven.setEnabled(true);
                }else {
                    bool_stock = 0;
                    edt_inventory_level.setFocusable(false);
                    edt_minimum_inven.setFocusable(false);
                    edt_inventory_level.setEnabled(false);
                    edt_minimum_inven.setEnabled(false);


                }
                Log.d("FOCUS",""+edt_inventory_level.isFocused());

            }
        });

        // Keeps bool_specifics in step with the switch.
        sw_specifics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bool_specifics = true;
                }else {
                    bool_specifics = false;


                }
            }

        });


        // A category choice records its id and rebuilds the group list from SQLite for that
        // category. Setting a new adapter on the group spinner makes its listener fire, which
        // reloads subgroups, so one choice cascades down both levels.
        spn_product_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("position",""+i);
                strCategory_id = arrCategory.get(i).get("ic_id");
                Log.d("strCategory_id",""+strCategory_id);
                // A fresh list is built so the group spinner's new adapter never shows groups from
                // the previous category.
                arrGroup = new ArrayList<>();
                mapGroup.put("ig_id", "0");
                mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
                arrGroup.add(mapGroup);
                DB_Z_IT_GROUP dbGroup = new DB_Z_IT_GROUP(arrCategory.get(i).get("ic_id"));
                JSONObject jsonResponse = new Z_It_GroupManager().getGroupByID(dbGroup,sqlHelper);
                Log.d("GROUP",""+jsonResponse);

                try {
                    // Any result other than success leaves the placeholder as the only group, so
                    // checkValidate will block submission until a category with groups is chosen.
                    if(jsonResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        JSONArray jsonArray = jsonResponse.getJSONObject("DATA").getJSONArray("ARRAY");


                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonCategory = jsonArray.getJSONObject(index);
                            mapGroup = new HashMap<>();

                            // Group rows without ig_id are skipped, keeping the spinner positions
                            // aligned with arrGroup.
                            if(jsonCategory.has("ig_id")){
                                mapGroup.put("ig_id", jsonCategory.getString("ig_id"));


                                if(jsonCategory.has("ig_code")){
                                    mapGroup.put("ig_code", jsonCategory.getString("ig_code"));
                                }else{
                                    mapGroup.put("ig_code",null);
                                }

                                if(jsonCategory.has("ig_name")){
                                    mapGroup.put("ig_name", jsonCategory.getString("ig_name"));
                                }else{
                                    mapGroup.put("ig_name",null);
                                }
                                if(jsonCategory.has("ic_id")){
                                    mapGroup.put("ic_id", jsonCategory.getString("ic_id"));
                                }else{
                                    mapGroup.put("ic_id",null);
                                }
                                if(jsonCategory.has("link_name")){
                                    mapGroup.put("link_name", jsonCategory.getString("link_name"));
                                }else{
                                    mapGroup.put("link_name",null);
                                }

                                if(jsonCategory.has("link_path")){
                                    mapGroup.put("link_path", jsonCategory.getString("link_path"));
                                }else{
                                    mapGroup.put("link_path",null);
                                }

                                arrGroup.add(mapGroup);

                            }
                        }

                        spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));
                    }
                    else
                    {

                        arrGroup = new ArrayList<>();
                        mapGroup.put("ig_id", "0");
                        mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
                        arrGroup.add(mapGroup);
                        spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));

                    }

                    // A pending group id from a lookup or from setControlValue is applied after
                    // the reload and then cleared, so later manual category changes don't reapply
                    // it. For example, strGroup "12" with rows [placeholder, ig_id 5, ig_id 12]
                    // selects position 2.
                    if(strGroup != ""){
                        spn_product_group.setSelection(getPositionArr(arrGroup,strGroup,"group_id"));
                        strGroup = "";
                    }



                }catch (JSONException e) {
                    e.printStackTrace();

                    // A malformed result falls back to the placeholder-only list, so the spinner
                    // never keeps a list from the previous category.
                    arrGroup = new ArrayList<>();
                    mapGroup.put("ig_id", "0");
                    mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
                    arrGroup.add(mapGroup);
                    spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // A group choice records its id and rebuilds the subgroup list filtered by that group id,
        // using the same placeholder-first pattern as the group list.
        spn_product_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("positionnnnnnnnn",""+position);
                strGroup_id = arrGroup.get(position).get("ig_id");
                Log.d("strGroup_id",""+strGroup_id);
                arrSubgroup = new ArrayList<>();
                mapSubgroup.put("isg_id", "0");
                mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
                arrSubgroup.add(mapSubgroup);
                DB_Z_IT_SUB_GROUP dbSubGroup = new DB_Z_IT_SUB_GROUP(arrGroup.get(position).get("ig_id"));
                JSONObject jsonResponse = new Z_It_Sub_GroupManager().getSubGroupByID(dbSubGroup,sqlHelper);
                Log.d("SUBGROUP",""+jsonResponse);

                try {
                    if(jsonResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        JSONArray jsonArray = jsonResponse.getJSONObject("DATA").getJSONArray("ARRAY");


                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonCategory = jsonArray.getJSONObject(index);
                            mapSubgroup = new HashMap<>();
                            // Subgroup rows without isg_id are skipped; link_name and link_path
                            // are kept because the subgroup listener copies them onto the item.
                            if(jsonCategory.has("isg_id")){
                                mapSubgroup.put("isg_id", jsonCategory.getString("isg_id"));
                                if(jsonCategory.has("isg_name")){
                                    mapSubgroup.put("isg_name", jsonCategory.getString("isg_name"));
                                }else{
                                    mapSubgroup.put("isg_name",null);
                                }
                                if(jsonCategory.has("link_name")){
                                    mapSubgroup.put("link_name", jsonCategory.getString("link_name"));
                                }else{
                                    mapSubgroup.put("link_name",null);
                                }
                                if(jsonCategory.has("link_path")){
                                    mapSubgroup.put("link_path", jsonCategory.getString("link_path"));
                                }else{
                                    mapSubgroup.put("link_path",null);
                                }

                                arrSubgroup.add(mapSubgroup);

                            }
                        }

                        spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));
                    }
                    else
                    {

                        arrSubgroup = new ArrayList<>();
                        mapSubgroup.put("isg_id", "0");
                        mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
                        arrSubgroup.add(mapSubgroup);
                        spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));

                    }

                    // "sub_group_id" is not one of the aliases getPositionArr checks, so it falls
                    // through to matching on "isg_id".
                    if(strSubgroup != ""){
                        spn_product_subgroup.setSelection(getPositionArr(arrSubgroup,strSubgroup,"sub_group_id"));
                        strSubgroup = "";
                    }


                }catch (JSONException e) {
                    e.printStackTrace();
                    arrSubgroup = new ArrayList<>();
                    mapSubgroup.put("isg_id", "0");
                    mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
                    arrSubgroup.add(mapSubgroup);
                    spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));



                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The subgroup choice supplies the link name and path sent with the item; on the
        // placeholder row they come back null.
        spn_product_subgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("position3",""+position);
                strSubgroup_id = arrSubgroup.get(position).get("isg_id");
                Log.d("strSubgroup_id",""+strSubgroup_id);
                strLinkname = arrSubgroup.get(position).get("link_name");
                strLinkpath = arrSubgroup.get(position).get("link_path");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Any unit row is accepted, including the placeholder "0"; checkValidate does not check
        // the unit.
        spn_product_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("positionunit",""+position);
                 strUnit_id = arrUnit.get(position).get("unit_id");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The on-screen back control runs the same teardown as the hardware back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareData.setURI(null);
                removeListener();
                getActivity().getSupportFragmentManager().popBackStack("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM"))
                        .commit();
            }

        });
    }

    /**
     * Detaches every click, switch and spinner listener and the scanner callbacks, and closes the
     * camera scanner, so that input arriving while the fragment is being removed no longer reaches
     * its handlers. Exceptions are only logged so the closing path carries on.
     */
    private void removeListener(){
        try {
            btn_add_item.setOnClickListener(null);
            btn_item_upload.setOnClickListener(null);
            btn_scan.setOnClickListener(null);
            view_additem_item_tip.setOnClickListener(null);
            view_additem_barcode_tip.setOnClickListener(null);
            sw_inclusive_vat.setOnCheckedChangeListener(null);
            sw_stock.setOnCheckedChangeListener(null);
            sw_specifics.setOnCheckedChangeListener(null);
            spn_product_type.setOnItemSelectedListener(null);
            spn_product_group.setOnItemSelectedListener(null);
            spn_product_subgroup.setOnItemSelectedListener(null);
            spn_product_unit.setOnItemSelectedListener(null);
            back.setOnClickListener(null);


            if(scanner!=null){
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }

            if(scannerUSBController!=null){
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a switch to 1 when checked and 0 otherwise, the form the online add request expects
     * for inclusive and auto_recal.
     */
    public int  getSwitchValue (Switch switchData) {

        if(switchData.isChecked()){
            return 1;
        }else{
            return 0;
        }

    }

    /**
     * Finds the anchor view's on-screen position (location[0] = x, location[1] = y) and passes it
     * to showPopup, which opens the tip popup 40 px right of and below that point.
     */
    public  void getPositionPopup(View v,String Flag) {
        int[] location = new int[2];

        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        v.getLocationOnScreen(location);

        //Initialize the Point with x, and y positions
        point = new Point();
        point.x = location[0];
        point.y = location[1];

        // Show the popup window near the location view
        if(point != null){
            showPopup(getActivity(), point,Flag);
        }


    }
    /**
     * Closes this screen after the user chooses not to edit an existing item. Unlike the back
     * handlers, it leaves the image URI in shareData untouched.
     */
    public void dismissFlagment(){

        removeListener();
        getActivity().getSupportFragmentManager().popBackStack("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM"))
                .commit();
    }
    /**
     * Expects a local path of the form "directory/file" and loads the bitmap through ImageSaver.
     * For example, "items/abc.png" loads abc.png from directory items; "a/b/c.png" uses only a and
     * b; a path without "/" has no second element, and reading it throws.
     */
    public Bitmap split_image_path(String image_path){

        Log.d("strPic_path",""+image_path);
        String[] temp;
        String delimiter = "/";
        String path,fileName;
        temp = image_path.split(delimiter);

        path = temp[0];
        fileName = temp[1];

        Bitmap bitmap_profile = new ImageSaver(getContext()).setFileName(fileName).setDirectoryName(path).load();

        return bitmap_profile;
    }
    /**
     * Returns true only when every check passes; each failure shows one alert whose button
     * dismisses it. The order is name, category, group, subgroup, cost, price, so only the first
     * missing item is reported.
     */
    public boolean checkValidate() {

        boolean isValidate = false;

        // An empty name leaves isValidate false, and the method falls through to the final return.
        if (edt_additem_product_name.getText().toString().trim().equalsIgnoreCase("")) {
            dialogPopup.Alert("กรุณากรอกชื่อสินค้า");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int flag) {
                    dialogPopup.DimissAlert();
                }
            });

        } else {

            // The ids are set by the spinner listeners, where "0" marks the placeholder and ""
            // means no selection has fired yet.
            if (strCategory_id == "0" || strCategory_id == "") {

                dialogPopup.Alert("กรุณาเลือกหมวดสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        dialogPopup.DimissAlert();
                    }
                });
                return false;

            } else if (strGroup_id == "0" || strGroup_id == "") {

                dialogPopup.Alert("กรุณาเลือกกลุ่มสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        dialogPopup.DimissAlert();
                    }
                });
                return false;

            } else if (strSubgroup_id == "0" || strSubgroup_id == "") {

                dialogPopup.Alert("กรุณาเลือกกลุ่มย่อยสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        dialogPopup.DimissAlert();
                    }
                });
                return false;

            } else if (edt_additem_product_cost.getText().toString().trim().equalsIgnoreCase("") &&
                    edt_additem_product_cost.getText().toString().trim().equalsIgnoreCase("")) {

                dialogPopup.Alert("กรุณากรอกราคาต้นทุน");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        dialogPopup.DimissAlert();
                    }
                });
                return false;

            } else if (edt_additem_product_price.getText().toString().trim().equalsIgnoreCase("") &&
                    edt_additem_product_cost.getText().toString().trim().equalsIgnoreCase("")) {

                dialogPopup.Alert("กรุณากรอกราคาสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        dialogPopup.DimissAlert();
                    }
                });
                return false;

            }else  {
               isValidate = true;
            }
        }

        return isValidate;
    }
    /**
     * Inserts the form as a new local item, tagged with Status ("2" or "3" from the submit
     * handler). Creator and editor are the current user, both timestamps come from
     * AddDigit.getDateToSQlite, and the stock flag fills two of the positional fields. On success
     * the message is shown and the form is cleared when the alert returns, ready for the next
     * item; on failure the form is kept.
     */
    public void addSqliteItem(String Status){

        try {
            DB_M_ITEM dbItem = new DB_M_ITEM(
                    shareData.getOutletInfo().getString("outlet_id")
                    ,"",edt_additem_product_id.getText().toString().trim(),"",edt_barcode.getText().toString().trim(),Status,edt_additem_product_name.getText().toString().trim(),"","","","","",
                    edt_additem_product_detail.getText().toString().trim(),strUnit_id,strCategory_id,strGroup_id,strSubgroup_id,"",edt_additem_product_price.getText().toString().trim(),edt_additem_product_cost.getText().toString().trim(),
                    strBase64,imgurl,strLinkname,strLinkpath,"0",String.valueOf(bool_inclusive_vat),String.valueOf(bool_stock),"0",shareData.getUserInfo().getString("user_id"),AddDigit.getDateToSQlite(),shareData.getUserInfo().getString("user_id"),
                    AddDigit.getDateToSQlite(), edt_minimum_inven.getText().toString().trim(),edt_inventory_level.getText().toString().trim(),String.valueOf(bool_stock));

            // The outlet id is passed both inside the item and as a separate argument to the
            // insert.
            JSONObject jsonInsertItem = itemManager.Insert_Item(dbItem,shareData.getOutletInfo().getString("outlet_id"),sqlHelper);
            if(jsonInsertItem.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                dialogPopup.Alert(jsonInsertItem.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {
                        clearDatafromEdt();
                    }
                });
            }else
            {
                dialogPopup.Alert(jsonInsertItem.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int flag) {

                    }
                });
            }

        } catch (JSONException e) {
            // A JSONException, for example when outlet_id or user_id is missing from shareData,
            // skips the insert and shows no message.
            e.printStackTrace();
        }

    }





    /**
     * Builds a tip popup from filter_dialog_layout: the two password tip lines are always hidden,
     * and Flag "ProductTip" shows six product-code lines while any other value shows the barcode
     * line. The popup appears at the anchor point offset by 40 px on each axis; for example, an
     * anchor at (100, 300) puts the popup at (140, 340).
     */
    private void showPopup(final Activity context, Point p,String Flag) {

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.filter_dialog_layout, viewGroup);

        TextView tv_tippass1 = (TextView) popupView.findViewById(R.id.tv_tippass_1);
        TextView tv_tippass2 = (TextView) popupView.findViewById(R.id.tv_tippass_2);

        tv_tippass1.setVisibility(View.GONE);
        tv_tippass2.setVisibility(View.GONE);


        if(Flag.equalsIgnoreCase("ProductTip") ){
            TextView tv_product_id1 = (TextView) popupView.findViewById(R.id.tv_product_id1);
            TextView tv_product_id2 = (TextView) popupView.findViewById(R.id.tv_product_id2);
            TextView tv_product_id3 = (TextView) popupView.findViewById(R.id.tv_product_id3);
            TextView tv_product_id4 = (TextView) popupView.findViewById(R.id.tv_product_id4);
            TextView tv_product_id5 = (TextView) popupView.findViewById(R.id.tv_product_id5);
            TextView tv_product_id6 = (TextView) popupView.findViewById(R.id.tv_product_id6);


            tv_product_id1.setVisibility(View.VISIBLE);
            tv_product_id2.setVisibility(View.VISIBLE);
            tv_product_id3.setVisibility(View.VISIBLE);
            tv_product_id4.setVisibility(View.VISIBLE);
            tv_product_id5.setVisibility(View.VISIBLE);
            tv_product_id6.setVisibility(View.VISIBLE);

            setTextTypeFace(tv_product_id1);
            setTextTypeFace(tv_product_id2);
            setTextTypeFace(tv_product_id3);
            setTextTypeFace(tv_product_id4);
            setTextTypeFace(tv_product_id5);
            setTextTypeFace(tv_product_id6);



        }else{
            TextView tv_barcode1 = (TextView) popupView.findViewById(R.id.tv_barcode1);
            tv_barcode1.setVisibility(View.VISIBLE);

            setTextTypeFace(tv_barcode1);

        }



        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(popupView);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being focusable lets the popup take touch and key input while it is shown.
        popup.setFocusable(true);

        // Clear the default translucent background
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(popupView, Gravity.NO_GRAVITY, p.x + 40, p.y + 40);

    }
    /**
     * All scanner sources end here; setting the text fires myTextWatcher, so a 13-character code
     * starts the lookup.
     */
    public void scanReturn(String barcode){
        edt_barcode.setText(barcode);
    }

    @Override
    public void onDestroy() {
        if(scanner!=null){
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }

        super.onDestroy();
        System.gc();
    }

    /**
     * Finds the index of the row whose id equals info, ignoring case. The id argument names the
     * key: "category_id" or "ic_id" selects ic_id, "group_id" or "ig_id" selects ig_id, "unit_id"
     * selects unit_id, and anything else selects isg_id. The last matching row wins, and 0 (the
     * placeholder) is returned when nothing matches or info is null.
     */
    public int getPositionArr(ArrayList<HashMap<String, String>> arr,String info,String id){
        int result = 0;
        String where = "";
        if(id.equalsIgnoreCase("category_id")||id.equalsIgnoreCase("ic_id")){
            where = "ic_id";
        }else if(id.equalsIgnoreCase("group_id")||id.equalsIgnoreCase("ig_id")){
            where = "ig_id";
        }else if(id.equalsIgnoreCase("unit_id")||id.equalsIgnoreCase("unit_id")){
            where = "unit_id";
        }else{
            where = "isg_id";
        }



        for(int i=0;i<arr.size();i++){


            // Each row in these lists holds its id key, since the loaders skip rows without one
            // and the placeholders set it.
            if(arr.get(i).get(where).equalsIgnoreCase(info)){
                result = i;
            }
        }
        return result;
    }

    /**
     * Resets the form after a successful save. Choosing the placeholders and unchecking the
     * switches fires their listeners, so the group and subgroup lists reload, bool_stock and
     * bool_inclusive_vat go back to 0, and the stock fields are disabled.
     */
    public void clearDatafromEdt(){

        edt_additem_product_id.setText("");
        edt_additem_product_name.setText("");
        edt_additem_product_detail.setText("");
        edt_additem_product_cost.setText("");
        edt_additem_product_price.setText("");
        // An empty barcode does not reach the 13-character threshold, so clearing it starts no
        // lookup.
        edt_barcode.setText("");
        spn_product_type.setSelection(getPositionArr(arrCategory,"0","category_id"));
        spn_product_group.setSelection(getPositionArr(arrGroup,"0","group_id"));
        spn_product_subgroup.setSelection(getPositionArr(arrSubgroup,"0","sub_group_id"));
        spn_product_unit.setSelection(0);
        strCategory = "";
        strGroup = "";
        strSubgroup = "";
        imgurl = "";
        sw_inclusive_vat.setChecked(false);
        sw_stock.setChecked(false);
        strBase64 = "";

        imageview_product_item.setImageBitmap(null);
        imageview_product_item.destroyDrawingCache();

        edt_inventory_level.setText("");
        edt_minimum_inven.setText("");

        // The shared image URI and the last online reply are dropped so the next item does not
        // inherit them.
        shareData.setURI(null);


        jsonDataResponse = new JSONObject();
        arrRecordset = new JSONArray();


    }

    /**
     * Starts a lookup when the barcode text reaches exactly 13 characters; 12 characters do
     * nothing, and a 14th does not run it again. A connectivity check decides whether the online
     * search runs first; in both cases checkItemOnOutlet then checks the local database.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // a full 13-digit barcode triggers the lookup
            if (s.length() == 13) {

                runService searchItem = new runService(getActivity(), getActivity());
                // jsonObject is reset so no stale local search result stays between lookups.
                jsonObject = null;
                searchItem.setOnServiceListener(new runService.CallBackListener() {
                    @Override
                    public void returnVal(JSONObject jsonObject) throws JSONException {
                        Log.d("SEARCH ITEM RESPONSE", "" + jsonObject);
                        flagOnlineSearch = true;

                        // ErrorCode "1" marks a successful online search; its GetItemByBarcode
                        // array is kept for prefilling. Any other code moves straight to the local
                        // check, and arrRecordset keeps its previous content.
                        if(jsonObject.getString("ErrorCode").equalsIgnoreCase("1")){
                            jsonDataResponse = jsonObject;
                            JSONObject jsonData = jsonObject.getJSONObject("Data");
                            arrRecordset = jsonData.getJSONArray("GetItemByBarcode");
                            // s is read when the reply arrives, so the local search uses the
                            // field's text at that moment.
                            checkItemOnOutlet(s.toString());
                        }else{
                            checkItemOnOutlet(s.toString());
                        }
                    }
                });

                InternetCheckTask task = new InternetCheckTask(getContext(), getActivity());
                task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean flag) {
                        // Without a connection only the local database is searched.
                        if (!flag) {
                            checkItemOnOutlet(s.toString());
                        } else {

                            // The online search uses the field's current text rather than s.
                            searchItem.getitemnondialog(edt_barcode.getText().toString());

                        }
                    }
                });
                task.execute();



            }


        }
    };

    /**
     * Prefills the form from one server record. The picture is loaded by Picasso from
     * ConfigHTTP.URLimage followed by the record's content_path. The category spinner is set now,
     * while the group and subgroup ids are stored as pending values that the cascading listeners
     * apply once their lists reload.
     */
    private void setViewFromWS(JSONObject jsonItemDetail){

        try {


            if (jsonItemDetail.has("pic")) {
                if (!jsonItemDetail.isNull("pic")) {
                    JSONObject jsonPic = jsonItemDetail.getJSONObject("pic");
                    String strPicPath = ConfigHTTP.URLimage + Utility.checkNull(jsonPic,"content_path");
                    Picasso.get().load(strPicPath).into(imageview_product_item);
                }
            }

            edt_additem_product_id.setText(Utility.checkNull(jsonItemDetail,"item_code"));
            edt_additem_product_name.setText(Utility.checkNull(jsonItemDetail,"item_name"));
            edt_additem_product_detail.setText(Utility.checkNull(jsonItemDetail,"item_desc"));
            edt_additem_product_cost.setText(Utility.checkNull(jsonItemDetail,"cost"));
            edt_additem_product_price.setText(Utility.checkNull(jsonItemDetail,"price"));

            spn_product_type.setSelection(getPositionArr(arrCategory,Utility.checkNull(jsonItemDetail,"ic_id"),"category_id"));
            strCategory = Utility.checkNull(jsonItemDetail,"ic_id");
            strGroup = Utility.checkNull(jsonItemDetail,"ig_id");
            strSubgroup = Utility.checkNull(jsonItemDetail,"isg_id");

            imgurl =Utility.checkNull(jsonItemDetail,"pic_path_local");
            strBase64 = Utility.checkNull(jsonItemDetail,"pic_path");

            // Server records give inclusive as the string "true", while local records use "1" (see
            // searchItemOffline).
            if (jsonItemDetail.has("inclusive") && jsonItemDetail.getString("inclusive").equals("true")) {
                sw_inclusive_vat.setChecked(true);
            }  else {
                sw_inclusive_vat.setChecked(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches the local catalogue for the barcode. If the item exists, the user may open
     * EditItemFragment with the first matching record as a JSON string under "DataEdit", or
     * decline, which closes this screen. If it does not exist, the form is prefilled from each
     * stored online record, so the last record wins when there are several.
     */
    private void checkItemOnOutlet(String barcode){

        try {

            jsonObject = itemManager.search_Item(new DB_M_ITEM(barcode,""), sqlHelper);

            if(jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                dialogPopup.Choice("แจ้งเตือน","มีสินค้านี้แล้ว ต้องการแก้ไขหรือไม่?");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        if (id== R.id.btnOK) {
                            dialogPopup.DimissChoice();

                            EditItemFragment editItem = new EditItemFragment();

                            Bundle bundle = new Bundle();
                            try {
                                bundle.putString("DataEdit", jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").get(0).toString());
                                editItem.setArguments(bundle);

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                                transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left
                                        , R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);

                                // The edit screen is added on top inside framemanage rather than
                                // replacing this one, and goes on the back stack under "EDITITEM".
                                transaction.add(R.id.framemanage, editItem,"EDITITEM");
                                transaction.addToBackStack("EDITITEM");
                                transaction.commit();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else{
                            dialogPopup.DimissChoice();
                            dismissFlagment();
                        }
                    }
                });
            }else {

                // arrRecordset keeps the latest successful online result until clearDatafromEdt
                // replaces it with an empty array, so a later lookup whose online search failed or
                // was skipped can still prefill from that earlier result.
                if(arrRecordset != null){

                    for(int index = 0; index < arrRecordset.length(); index++ ){
                        JSONObject jsonItemInfo = arrRecordset.getJSONObject(index);
                        setViewFromWS(jsonItemInfo);
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Mirrors a successful online add into SQLite. The records are read from Data.m_item, or from
     * Data.GetItemByBarcode when m_item is absent. If the barcode already exists locally, each
     * record updates the item, warehouse and feature rows; otherwise a new item is inserted that
     * combines the server's ids with the form's values.
     */
    public void checkUpdateItem(JSONObject jsonDataInfo,String barcode){

        JSONObject jsonObject = itemManager.search_Item(new DB_M_ITEM(barcode,""), sqlHelper);
        try {
            if(jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                String strPicPath = "";
                JSONArray jsonArray;
                JSONObject jsonData = jsonDataInfo.getJSONObject("Data");
                if(jsonData.has("m_item")){
                    jsonArray = jsonData.getJSONArray("m_item");

                }else {
                    jsonArray = jsonData.getJSONArray("GetItemByBarcode");
                }



                for (int index = 0; index < jsonArray.length(); index++) {

                    JSONObject jsonItem = jsonArray.getJSONObject(index);
                    if (jsonItem.has("pic")) {
                        if (!jsonItem.isNull("pic")) {
                            JSONObject jsonPic = jsonItem.getJSONObject("pic");
                            // The server picture's content_path replaces the local base64 as the
                            // item's picture field.
                            strPicPath = jsonPic.getString("content_path");
                        }
                    }
                    DB_M_ITEM db_m_item = new DB_M_ITEM(Utility.checkNull(jsonItem,"outlet_item_id"),Utility.checkNull(jsonItem,"item_id"),
                            Utility.checkNull(jsonItem,"item_code"),Utility.checkNull(jsonItem,"ipu_code"),Utility.checkNull(jsonItem,"barcode"),
                            Utility.checkNull(jsonItem,"it_type_id"),Utility.checkNull(jsonItem,"item_name"),Utility.checkNull(jsonItem,"item_name1")
                            ,Utility.checkNull(jsonItem,"item_name2"),Utility.checkNull(jsonItem,"item_name3"),
                            Utility.checkNull(jsonItem,"item_name4"),Utility.checkNull(jsonItem,"item_name5"),Utility.checkNull(jsonItem,"item_desc"),
                            Utility.checkNull(jsonItem,"ic_id"),Utility.checkNull(jsonItem,"ig_id"),Utility.checkNull(jsonItem,"isg_id"),
                            Utility.checkNull(jsonItem,"remark"),Utility.checkNull(jsonItem,"price"),Utility.checkNull(jsonItem,"cost"),
                            strPicPath,Utility.checkNull(jsonItem,"pic_path_local"),Utility.checkNull(jsonItem,"link_name"),Utility.checkNull(jsonItem,"link_path"),
                            Utility.checkNull(jsonItem,"unit_id"),Utility.checkNull(jsonItem,"order_type"),Utility.CheckBool(checkHas(jsonItem,"inclusive")),Utility.checkNull(jsonItem,"auto_recal"),
                            Utility.checkNull(jsonItem,"wsp_id"),Utility.checkNull(jsonItem,"inactive"),
                            Utility.checkNull(jsonItem,"create_by"),Utility.checkNull(jsonItem,"create_date"),Utility.checkNull(jsonItem,"edit_by"),Utility.checkNull(jsonItem,"edit_date"));

                    // Warehouse values are taken from the form's minimum and inventory fields,
                    // with the edit date from the server record.
                    DB_M_ITEM_WH db_m_item_wh = new DB_M_ITEM_WH(shareData.getOutletInfo().getString("outlet_id"),"",Utility.checkNull(jsonItem,"outlet_item_id"),Utility.checkNull(jsonItem,"item_id"),
                            edt_minimum_inven.getText().toString().trim(),"","","","","","","","","","","",
                            edt_inventory_level.getText().toString().trim(),
                            "","","","",Utility.checkNull(jsonItem,"edit_date"));

                    // The feature row stores the stock-tracking flag from the form.
                    DB_M_ITEM_FEATURE db_m_item_feature = new DB_M_ITEM_FEATURE(Utility.checkNull(jsonItem,"outlet_item_id"),Utility.checkNull(jsonItem,"item_id"),String.valueOf(bool_stock));

                    // The false argument is passed through to the manager unchanged.
                    JSONObject jsonUpdateItemInfo = itemManager.NEW_updateItemByID(db_m_item,db_m_item_wh,db_m_item_feature,false,sqlHelper);

                    if(jsonUpdateItemInfo.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                        dialogPopup.Alert("updateitem success");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {
                                clearDatafromEdt();
                            }
                        });
                    }else
                    {
                        dialogPopup.Alert(jsonUpdateItemInfo.getString("ERRORMESSAGE"));
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {

                            }
                        });
                    }

                }
            }else {
                JSONArray jsonArray;
                JSONObject jsonData = jsonDataInfo.getJSONObject("Data");
                if(jsonData.has("m_item")){
                    jsonArray = jsonData.getJSONArray("m_item");

                }else {
                    jsonArray = jsonData.getJSONArray("GetItemByBarcode");
                }



                for (int index = 0; index < jsonArray.length(); index++) {

                    JSONObject jsonItem = jsonArray.getJSONObject(index);

                    String strPicPath = "";

                    if (jsonItem.has("pic")) {
                        if (!jsonItem.isNull("pic")) {
                            JSONObject jsonPic = jsonItem.getJSONObject("pic");
                            strPicPath = jsonPic.getString("content_path");
                        }
                    }


                    // For a new local item the server supplies outlet_item_id, item_id, ipu_code,
                    // it_type_id, the alternate names, remark, order_type and inactive; everything
                    // the user entered comes from the form.
                    DB_M_ITEM dbItem = new DB_M_ITEM(checkHas(jsonItem,"outlet_item_id")
                            ,checkHas(jsonItem,"item_id"),edt_additem_product_id.getText().toString().trim()
                            ,checkHas(jsonItem,"ipu_code"),edt_barcode.getText().toString().trim(),
                            Utility.checkNull(jsonItem,"it_type_id")
                            ,edt_additem_product_name.getText().toString().trim(),
                            Utility.checkNull(jsonItem,"item_name1"),Utility.checkNull(jsonItem,"item_name2")
                            ,Utility.checkNull(jsonItem,"item_name3")
                            ,Utility.checkNull(jsonItem,"item_name4"),Utility.checkNull(jsonItem,"item_name5")
                            ,edt_additem_product_detail.getText().toString().trim(),strUnit_id,strCategory_id
                            ,strGroup_id,strSubgroup_id,Utility.checkNull(jsonItem,"remark"),edt_additem_product_price.getText().toString().trim(),
                            edt_additem_product_cost.getText().toString().trim(),strBase64
                            ,imgurl,strLinkname,strLinkpath,
                            Utility.checkNull(jsonItem,"order_type")
                            ,String.valueOf(bool_inclusive_vat),String.valueOf(bool_stock),Utility.checkNull(jsonItem,"inactive"),shareData.getUserInfo().getString("user_id"),
                            AddDigit.getDateToSQlite(),shareData.getUserInfo().getString("user_id"),
                            AddDigit.getDateToSQlite(), edt_minimum_inven.getText().toString().trim(),edt_inventory_level.getText().toString().trim()
                            ,String.valueOf(bool_stock));


                    // An alert is shown for each record, and success clears the form when the
                    // alert returns.
                    JSONObject jsonInsertItem = itemManager.Insert_Item(dbItem,shareData.getOutletInfo().getString("outlet_id"),sqlHelper);

                    if(jsonInsertItem.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                        dialogPopup.Alert(jsonInsertItem.getString("ERRORMESSAGE"));
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {
                                clearDatafromEdt();
                            }
                        });
                    }else
                    {
                        dialogPopup.Alert(jsonInsertItem.getString("ERRORMESSAGE"));
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int flag) {
                                dialogPopup.DimissAlert();
                            }
                        });
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }





    }


    /**
     * Returns the key's string value, or "" when the key is absent or cannot be read, so callers
     * never receive null from a missing key.
     */
    public String checkHas(JSONObject jsonObject, String key){
        if(jsonObject.has(key)){
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
            return "";
    }


    /**
     * Fills the form from the first local record matching the barcode: the text fields, the
     * picture (when pic_path_local is set and is neither "" nor the text "null"), the category
     * selection with pending group and subgroup ids, the VAT switch (on only for "1"), and the
     * stock quantities from the item's warehouse info. If there is no match, only an alert is
     * shown.
     */
    public void searchItemOffline(String barcode){

         JSONObject jsonObject = itemManager.search_Item(new DB_M_ITEM(barcode,""), sqlHelper);
         try {
         if(jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
             JSONArray jsonArray = jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");
             System.out.println(jsonArray);

             edt_additem_product_id.setText(jsonCheckHave(jsonArray.getJSONObject(0), "item_code"));
             edt_additem_product_name.setText(jsonCheckHave(jsonArray.getJSONObject(0), "item_name"));
             edt_additem_product_detail.setText(jsonCheckHave(jsonArray.getJSONObject(0), "item_desc"));
             edt_additem_product_cost.setText(jsonCheckHave(jsonArray.getJSONObject(0), "cost"));
             edt_additem_product_price.setText(jsonCheckHave(jsonArray.getJSONObject(0), "price"));



             if(jsonArray.getJSONObject(0).has("pic_path_local") && !jsonArray.getJSONObject(0).getString("pic_path_local").equals("null") && !jsonArray.getJSONObject(0).getString("pic_path_local").equals("")){
                 imageview_product_item.setImageBitmap(split_image_path(jsonArray.getJSONObject(0).getString("pic_path_local")));
             }
             imageview_product_item.setScaleType(ImageView.ScaleType.FIT_XY);




             spn_product_type.setSelection(getPositionArr(arrCategory,jsonCheckHave(jsonArray.getJSONObject(0), "ic_id"),"ic_id"));

             strCategory = jsonArray.getJSONObject(0).getString("ic_id");
             strGroup = jsonArray.getJSONObject(0).getString("ig_id");
             strSubgroup = jsonArray.getJSONObject(0).getString("isg_id");
             if(jsonArray.getJSONObject(0).getString("inclusive").equals("1")){
                 sw_inclusive_vat.setChecked(true);
             }else {
                 sw_inclusive_vat.setChecked(false);
             }


             // The stock fields come from a second query keyed by the item's ids and the barcode,
             // and use its FOR_SALE and MIN_QTY columns.
             JSONObject jsonItemInfo = getItem_wh(jsonCheckHave(jsonArray.getJSONObject(0), "outlet_item_id") ,jsonCheckHave(jsonArray.getJSONObject(0), "item_id") ,edt_barcode.getText().toString().trim());
             Log.d("itemInfo", "" + jsonItemInfo);
             JSONObject jsonObjectItemInfo = (JSONObject) jsonItemInfo.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
             edt_inventory_level.setText(jsonCheckHave(jsonObjectItemInfo, "FOR_SALE"));
             edt_minimum_inven.setText(jsonCheckHave(jsonObjectItemInfo, "MIN_QTY"));
         }else {
             dialogPopup.Alert("ไม่พบบาร์โค้ดอยู่ในระบบ กรุณาเพิ่มสินค้า");
             dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                 @Override
                 public void onSuccess(int flag) {

                 }
             });

         }
         flagOnlineSearch = false;
     } catch (JSONException e) {
         e.printStackTrace();
     }


    }

    /**
     * Same contract as checkHas: the string value, or "" when the key is missing or unreadable.
     */
    public String jsonCheckHave(JSONObject jsonObject, String key){
        if(jsonObject.has(key)){
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Looks up warehouse info for one item by building a DB_M_ITEM with only the outlet item id,
     * item id and barcode filled and every other field empty. The result is null if building the
     * query throws a JSONException.
     */
    private JSONObject getItem_wh(String outlet_item_id, String item_id, String barcode){

        JSONObject jsonItemInfo = null;
        try {
            ItemManager  item = new ItemManager();
            DB_M_ITEM dbm_item = new DB_M_ITEM(outlet_item_id,item_id,"",
                    "",
                    barcode,
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "");

            jsonItemInfo = item.itemInfoSearch(dbm_item,sqlHelper);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonItemInfo;
    }

    /**
     * Builds the same item as addSqliteItem without storing it, for the multiple-add list. The
     * created and edited times are Date.toString values rather than the SQLite date format, and
     * the result is null if the outlet or user info is missing.
     */
    public DB_M_ITEM setItemInfo(String Status){
        DB_M_ITEM dbItem = null;
        try {
            Date currentTime = Calendar.getInstance().getTime();
            dbItem = new DB_M_ITEM(
                    shareData.getOutletInfo().getString("outlet_id")
                    ,"",edt_additem_product_id.getText().toString().trim(),"",edt_barcode.getText().toString().trim(),Status,edt_additem_product_name.getText().toString().trim(),"","","","","",
                    edt_additem_product_detail.getText().toString().trim(),strUnit_id,strCategory_id,strGroup_id,strSubgroup_id,"",edt_additem_product_price.getText().toString().trim(),edt_additem_product_cost.getText().toString().trim(),
                    strBase64,imgurl,strLinkname,strLinkpath,"0",String.valueOf(bool_inclusive_vat),String.valueOf(bool_stock),"0",shareData.getUserInfo().getString("user_id"),String.valueOf(currentTime),shareData.getUserInfo().getString("user_id"),
                    String.valueOf(currentTime), edt_minimum_inven.getText().toString().trim(),edt_inventory_level.getText().toString().trim(),String.valueOf(bool_stock));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dbItem;
    }

    /**
     * Rebuilds the group list for a category exactly as the category listener does, but applies no
     * pending selection. Every failure, including one outside the JSON parsing, still leaves the
     * placeholder-only list or a partial one.
     */
    private void loadItemGroup(String ic_id){
        try {

            arrGroup = new ArrayList<>();
            mapGroup.put("ig_id", "0");
            mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
            arrGroup.add(mapGroup);
            DB_Z_IT_GROUP dbGroup = new DB_Z_IT_GROUP(ic_id);
            JSONObject jsonResponse = new Z_It_GroupManager().getGroupByID(dbGroup, sqlHelper);
            Log.d("GROUP", "" + jsonResponse);
            try {
                if (jsonResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    JSONArray jsonArray = jsonResponse.getJSONObject("DATA").getJSONArray("ARRAY");


                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonCategory = jsonArray.getJSONObject(index);
                        mapGroup = new HashMap<>();

                        if (jsonCategory.has("ig_id")) {
                            mapGroup.put("ig_id", jsonCategory.getString("ig_id"));


                            if (jsonCategory.has("ig_code")) {
                                mapGroup.put("ig_code", jsonCategory.getString("ig_code"));
                            } else {
                                mapGroup.put("ig_code", null);
                            }

                            if (jsonCategory.has("ig_name")) {
                                mapGroup.put("ig_name", jsonCategory.getString("ig_name"));
                            } else {
                                mapGroup.put("ig_name", null);
                            }
                            if (jsonCategory.has("ic_id")) {
                                mapGroup.put("ic_id", jsonCategory.getString("ic_id"));
                            } else {
                                mapGroup.put("ic_id", null);
                            }
                            if (jsonCategory.has("link_name")) {
                                mapGroup.put("link_name", jsonCategory.getString("link_name"));
                            } else {
                                mapGroup.put("link_name", null);
                            }

                            if (jsonCategory.has("link_path")) {
                                mapGroup.put("link_path", jsonCategory.getString("link_path"));
                            } else {
                                mapGroup.put("link_path", null);
                            }

                            arrGroup.add(mapGroup);

                        }
                    }

                    spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));
                } else {

                    arrGroup = new ArrayList<>();
                    mapGroup.put("ig_id", "0");
                    mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
                    arrGroup.add(mapGroup);
                    spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));

                }


            } catch (JSONException e) {
                e.printStackTrace();

                arrGroup = new ArrayList<>();
                mapGroup.put("ig_id", "0");
                mapGroup.put("ig_name", "กรุณาเลือกข้อมูล");
                arrGroup.add(mapGroup);
                spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "ig_name"));

            }



        } catch (Exception e){

        }
    }

    /**
     * Rebuilds the subgroup list for the id passed in; setControlValue passes the group id here,
     * matching the group listener's query.
     */
    private void loadSubGroup (String ic_id){
        try {

            arrSubgroup = new ArrayList<>();
            mapSubgroup.put("isg_id", "0");
            mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
            arrSubgroup.add(mapSubgroup);
            DB_Z_IT_SUB_GROUP dbSubGroup = new DB_Z_IT_SUB_GROUP(ic_id);
            JSONObject jsonResponse = new Z_It_Sub_GroupManager().getSubGroupByID(dbSubGroup, sqlHelper);
            Log.d("SUBGROUP", "" + jsonResponse);

            try {
                if (jsonResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    JSONArray jsonArray = jsonResponse.getJSONObject("DATA").getJSONArray("ARRAY");


                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonCategory = jsonArray.getJSONObject(index);
                        mapSubgroup = new HashMap<>();
                        if (jsonCategory.has("isg_id")) {
                            mapSubgroup.put("isg_id", jsonCategory.getString("isg_id"));
                            if (jsonCategory.has("isg_name")) {
                                mapSubgroup.put("isg_name", jsonCategory.getString("isg_name"));
                            } else {
                                mapSubgroup.put("isg_name", null);
                            }
                            if (jsonCategory.has("link_name")) {
                                mapSubgroup.put("link_name", jsonCategory.getString("link_name"));
                            } else {
                                mapSubgroup.put("link_name", null);
                            }
                            if (jsonCategory.has("link_path")) {
                                mapSubgroup.put("link_path", jsonCategory.getString("link_path"));
                            } else {
                                mapSubgroup.put("link_path", null);
                            }

                            arrSubgroup.add(mapSubgroup);

                        }
                    }

                    spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));
                } else {

                    arrSubgroup = new ArrayList<>();
                    mapSubgroup.put("isg_id", "0");
                    mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
                    arrSubgroup.add(mapSubgroup);
                    spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));

                }


            } catch (JSONException e) {
                e.printStackTrace();
                arrSubgroup = new ArrayList<>();
                mapSubgroup.put("isg_id", "0");
                mapSubgroup.put("isg_name", "กรุณาเลือกข้อมูล");
                arrSubgroup.add(mapSubgroup);
                spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "isg_name"));


            }



        } catch (Exception e){

        }
    }

    /**
     * Fills the form from the arguments bundle for editing a multiple-add row. It sets the
     * selected ids and the pending group and subgroup, fills the text fields and switches,
     * preloads the group and subgroup lists for the given ids, and then selects the unit,
     * category, group and subgroup rows. Any exception is only logged.
     */
    private void setControlValue (DB_M_ITEM item_data) {
        try {
            // A missing unit_id falls back to "0", which selects the unit placeholder, while
            // strUnit_id itself may be set to null here.
            String unitId = getArguments().getString("unit_id") != null ?getArguments().getString("unit_id") : "0";
            strUnit_id = getArguments().getString("unit_id");
            strGroup_id = getArguments().getString("ig_id");
            strCategory_id = getArguments().getString("ic_id");
            strSubgroup_id = getArguments().getString("isg_id");
            // These pending values let the chosen group and subgroup survive the reload that the
            // category and group listeners run after their selections change.
            strGroup = strGroup_id;
            strSubgroup = strSubgroup_id;

            edt_additem_product_id.setText(getArguments().getString("item_code"));
            edt_barcode.setText(getArguments().getString("barcode"));

            edt_additem_product_name.setText(getArguments().getString("item_name"));
            edt_additem_product_price.setText(getArguments().getString("price"));

            edt_additem_product_id.setText(getArguments().getString("item_code"));
            edt_additem_product_detail.setText(getArguments().getString("item_desc"));
            edt_additem_product_cost.setText(getArguments().getString("cost"));
            edt_inventory_level.setText(getArguments().getString("on_hand"));
            edt_minimum_inven.setText(getArguments().getString("min_qty"));

            // Only the string "1" checks a switch: "1" turns it on, while "0" or a missing value
            // turns it off. Checking fires the listeners, which update bool_stock or
            // bool_inclusive_vat and the enabled state of the stock fields.
            sw_stock.setChecked(Boolean.parseBoolean(getArguments().getString("auto_recal") != null && getArguments().getString("auto_recal").equals("1") ? "true" : "false"));
            sw_inclusive_vat.setChecked(Boolean.parseBoolean(getArguments().getString("inclusive") != null && getArguments().getString("inclusive").equals("1") ? "true" : "false" ));

            // Groups are preloaded only for a real category id, neither null nor "0", so the group
            // selection below can find its row at once.
            if(getArguments().getString("ic_id") != null && !getArguments().getString("ic_id").equals("0")){

                loadItemGroup(getArguments().getString("ic_id"));

            }

            if (getArguments().getString("ig_id") != null &&  !getArguments().getString("ig_id").equals("0") ) {
                loadSubGroup(getArguments().getString("ig_id"));
            }


            // Missing ids fall back to "0", so each spinner lands on its placeholder.
            spn_product_unit.setSelection(getPositionArr(arrUnit,unitId,"unit_id"));
            spn_product_type.setSelection(getPositionArr(arrCategory,getArguments().getString("ic_id") != null ? getArguments().getString("ic_id") : "0","ic_id"));
            spn_product_group.setSelection(getPositionArr(arrGroup,getArguments().getString("ig_id") != null ? getArguments().getString("ig_id") : "0","ig_id"));
            spn_product_subgroup.setSelection(getPositionArr(arrSubgroup,getArguments().getString("isg_id") != null ? getArguments().getString("isg_id") : "0","isg_id"));
        }catch (Exception ex){
            Log.d(ex.getMessage(),"test");
            System.out.print(ex.getMessage());
        }
    }

}

/*
 * Searches the local SQLite item data, lists the matching items with their stock, and returns the
 * chosen item to the calling activity as JSON text. The first search uses the barcode, item_id or
 * item_name from the starting intent. Later searches come from a camera scan, a USB scanner key
 * stream or a scan-screen result, and each of these goes through scanReturn into SearchData.
 * SearchData clears and refills the parallel item lists given to the list adapter, then notifies
 * it. Tapping a row returns that row's JSON under the Respons extra and finishes the screen.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchItemListViewCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockListItemActivity extends AppCompatActivity {

    private EditText edtSearchItem;
    private ListView listViewItem;
    private ItemManager itemManager = new ItemManager();
    private Scanner scanner;
    private ScannerUSBController scannerUSBController;
    private ScannerN5 scanN5;
    private SearchItemListViewCustom adapterListViewSearch;
    private FloatingActionButton scanCode;
    /**
     * Parallel lists handed to the adapter: index i in each describes the same item, so SearchData
     * fills them together.
     */
    private ArrayList<String>bmpPic_pathItem = new ArrayList<>();
    private ArrayList<String>bmpItem = new ArrayList<>();
    private ArrayList<String>strName = new ArrayList<>();
    private ArrayList<String>strPrice = new ArrayList<>();
    private ArrayList<String>strStock = new ArrayList<>();
    private ArrayList<String>strOrderType = new ArrayList<>();
    private ArrayList<JSONObject>jsonObjects = new ArrayList<>();
    /**
     * The array from the last successful search; row taps index into it by list position.
     */
    private JSONArray jArray;
    private StockListItemActivity _this;
    private SQLHelper sqlHelper;

    private boolean popup_show = false;
    /**
     * The scan button sets this to Scan, so the next SearchData searches by barcode first.
     * SearchData resets it to empty after each search, whether or not anything was found.
     */
    private String flag = "";
    private DialogPopup dialogPopup;
    private View btnBack;
    private TextView txtViewHeader;
    private TextInputLayout tv_editText_searchItem;

    private CenterParam shareData;
    private Fonts fonts;

    /**
     * Search terms taken from the starting intent. They are cleared after a search that finds
     * items.
     */
    private String strBarcode = "";
    private String stritem_id = "";
    private String stritem_name = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key event is passed to the USB scanner controller. When it reports a read, the
        // barcode is searched and setNewBarcode is then called; the key also still goes to the
        // default handling.
        scannerUSBController.initScannerUSB(keyCode, event);
        scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
            @Override
            public void onReadSuccess(String callback) {
                scanReturn(callback);
                scannerUSBController.setNewBarcode();
            }
        });
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listitem);
        _this = this;
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        sqlHelper = new SQLHelper(this);
        dialogPopup = new DialogPopup(this,this);
        // Created in onCreate, before any key event reaches onKeyDown, which uses it without a
        // null check.
        scannerUSBController = new ScannerUSBController(this,this);

        // setView must come before onClick and init: onClick attaches listeners and the adapter to
        // the views it finds, and init searches into that adapter.
        setView();
        setupViewTheme();
        onClick();
        init();
    }

    private void setupViewTheme(){
        ConfigTheme.setBGFabScanBarcode(scanCode);
        ConfigTheme.setBGViewTitle((LinearLayout) findViewById(R.id.container_list_item_header));
    }

    public void setView(){
        fonts = new Fonts(this);

        listViewItem = (ListView) findViewById(R.id.listview_ListItem_Showitem);
        edtSearchItem = (EditText) findViewById(R.id.editText_searchItem);
        edtSearchItem.setTypeface(fonts.getFontContent());

        tv_editText_searchItem = (TextInputLayout) findViewById(R.id.tv_editText_searchItem);
        tv_editText_searchItem.setTypeface(fonts.getFontContent());

        txtViewHeader = (TextView) findViewById(R.id.textView_listitem_header);
        scanCode = (FloatingActionButton) findViewById(R.id.button_scanbarcode);
        btnBack = findViewById(R.id.back);

        txtViewHeader.setText("ค้นหาสินค้าคงคลัง");
        txtViewHeader.setTypeface(fonts.getFontContent());
    }

    public void init(){

        try {
            // getStringExtra returns null for a missing extra. If the scan flag is not set,
            // SearchData then throws NullPointerException on equals, this catch prints it, and the
            // list stays empty.
            strBarcode = getIntent().getStringExtra("barcode");
            stritem_id = getIntent().getStringExtra("item_id");
            stritem_name = getIntent().getStringExtra("item_name");

            SearchData(strBarcode, stritem_id, stritem_name);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onClick(){
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon returns RESULT_OK with no Respons extra at all, unlike
                // onBackPressed, which sets Respons to an empty string.
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
                overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            }
        });

        scanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = "Scan";
                edtSearchItem.setText("");
                // The camera scanner is used only when the model is not "n5". On an n5 the button
                // only clears the field and sets the Scan flag. The listener here passes a
                // hardware read to scanReturn, as a USB read is.
                if(!Build.MODEL.toLowerCase().equals("n5")){
                    scanner = new Scanner(StockListItemActivity.this, "Activity", null);
                    scanner.Setting();
                    scanner.setOnScannerListener(new Scanner.CallBackListener() {
                        @Override
                        public void returnVal(String callback) {
                            Log.d("ListItemActivity", "ListItemActivity" + callback);
                            scanReturn(callback);
                        }
                    });
                    scanner.Start();
                }
            }
        });



        // The adapter is given this activity's item lists and the mode Stock. SearchData refills
        // those lists and calls notifyDataSetChanged.
        adapterListViewSearch = new SearchItemListViewCustom(this,this,bmpPic_pathItem,bmpItem,strName,strPrice,strStock,jsonObjects,"Stock",strOrderType);
        listViewItem.setAdapter(adapterListViewSearch);
        listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Log.d("itemClick",""+jArray.get(position));
                    Intent intent = new Intent();
                    // The tapped row's JSON object is returned as a string under Respons with
                    // RESULT_OK.
                    intent.putExtra("Respons", String.valueOf((JSONObject) jArray.get(position)));
                    setResult(RESULT_OK,intent);
                    finish();
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }

    public void SearchData(String strBarcode,  String stritem_id, String stritem_name) {

        bmpPic_pathItem.clear();
        bmpItem.clear();
        strName.clear();
        strPrice.clear();
        strStock.clear();
        jsonObjects.clear();

        JSONObject jReturn = null;

        // Picks the search key in priority order: a pending scan uses the barcode; otherwise the
        // first non-empty of item_id, barcode and item_name is used. For example, barcode 123 with
        // item_id 45 from the intent searches 45.
        if (flag.equals("Scan")) {
            jReturn = itemManager.search_ItemAllFeild(strBarcode,sqlHelper);
        } else if (!stritem_id.equals("")) {
            jReturn = itemManager.search_ItemAllFeild(stritem_id,sqlHelper);
        } else if (!strBarcode.equals("")){
            jReturn = itemManager.search_ItemAllFeild(strBarcode,sqlHelper);
        } else if (!stritem_name.equals("")) {
            jReturn = itemManager.search_ItemAllFeild(stritem_name,sqlHelper);
        }

        System.out.println("JRETURN " + jReturn);

        try {
            // An ERRORCODE above zero means items were found. The flag and search terms are reset,
            // and one row is read per element of DATA.ARRAY.
            if (jReturn.getInt("ERRORCODE")>0){
                flag = "";
                this.stritem_id = "";
                this.strBarcode = "";
                this.stritem_name = "";
                jArray = jReturn.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < jArray.length(); i++) {
                    // checkJson turns a missing key into an empty string, so each list gets
                    // exactly one entry per row.
                    bmpPic_pathItem.add(checkJson(jArray.getJSONObject(i), "pic_path"));
                    bmpItem.add(checkJson(jArray.getJSONObject(i), "pic_path_local"));
                    strName.add(checkJson(jArray.getJSONObject(i), "item_name"));
                    strPrice.add(checkJson(jArray.getJSONObject(i), "price"));
                    strStock.add(checkJson(jArray.getJSONObject(i), "for_sale"));
                    strOrderType.add(checkJson(jArray.getJSONObject(i), "order_type"));
                    jsonObjects.add(jArray.getJSONObject(i));
                }
            } else {
                // Zero or a negative ERRORCODE shows a not-found alert. The lists were already
                // cleared above, so the list shows no rows.
                flag = "";
                dialogPopup.Alert("ไม่พบสินค้าที่คุณค้นหา");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int valButton) {

                    }
                });
            }

            adapterListViewSearch.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("requestCode", requestCode + "");
        // 9001: result of the barcode scan screen
        if (requestCode == 9001 && intent != null) {
            // SCAN_RESULT holds the scanned text, which follows the same path as a camera or USB
            // read.
            String contents = intent.getStringExtra("SCAN_RESULT");
            scanReturn(contents);
        }
    }

    public String checkJson(JSONObject jsonObject, String name) throws JSONException {
        if(jsonObject.has(name)){
           return jsonObject.getString(name);
        }else{
            return "";
        }
    }

    public void scanReturn(String barcode){
        Log.d("barcode",barcode+"");
        // This fills the search field and searches for the barcode, so a scan changes the list.
        edtSearchItem.setText(barcode);
        SearchData(barcode, "", "");
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back returns RESULT_OK with an empty Respons, whereas a row tap returns the item JSON
        // under the same key.
        intent.putExtra("Respons","");
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
        overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
    }

    @Override
    protected void onDestroy(){
        // scanner is set only after the scan button was pressed on a model other than n5. Its
        // listener is detached before ScanClose is called.
        if (scanner!=null){
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroy();
        System.gc();
    }
}

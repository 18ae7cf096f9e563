/*
 * Runs a stock-count screen backed by the local SQLite item tables. A barcode typed in, read by
 * the built-in scanner or read by a USB key-event scanner goes into the barcode field and triggers
 * the search button. A single hit fills the barcode, code and name fields, the warehouse
 * quantities and the picture, and stores its outlet item id and item id in the shared application
 * object. Several hits open StockListItemActivity instead. The update handlers later read those
 * stored ids to write a new quantity through M_Item_WhManager and then reload the screen.
 * onCreateView must bind views in setView before onEvent attaches listeners. Leaving the screen by
 * the back key or the back view unregisters every callback and removes the fragment tagged
 * "STOCK".
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;
import com.britelin.dbd.UI.Page.Activity.StockListItemActivity;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound by setView. shareData carries the ids of the item that was last found,
 * and the update flows act on those ids rather than on the text that is currently in the fields.
 */
public class StockFragment extends Fragment {
    public Button btn_search_info, btn_stock_scan;
    private TextView tv_update_stock;
    /**
     * Screen position of the scan_alert icon. It is refreshed on every click of that icon and used
     * to anchor the tip popup.
     */
    private Point p;
    private ArrayList<String> bmpItem = new ArrayList<String>();
    private ArrayList<String> strName = new ArrayList<String>();
    private ArrayList<String> strPrice = new ArrayList<String>();
    private ArrayList<String> strStock = new ArrayList<String>();
    private ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
    private ImageView img_search_item_info, scan_alert;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private Button btn_update_stock, btn_clear_field;
    private EditText edt_stock_barcode, edt_stock_product_id, edt_product_name, edt_inventory_level, edt_minimum_inven;
    private View myViewStock, back;
    private Fonts fonts;
    /**
     * Rows of the last search that returned a positive ERRORCODE. It is overwritten by each such
     * search.
     */
    private JSONArray jArray;
    private String flag = "";
    private JSONObject jsonObject = null;
    private boolean flagSearch = false;
    private ItemManager itemManager = new ItemManager();
    /**
     * The Application object cast to CenterParam. SearchData writes the stock outlet item id and
     * item id into it when a search has exactly one hit, and both update flows read them back.
     */
    private CenterParam shareData;
    /**
     * Only created when the device model is not "n5". On that model it stays null, so every use of
     * it is guarded by a null check or by the same model test.
     */
    private Scanner scanner;
    private ScannerN5 scanN5;
    /**
     * Created in onCreateView and fed raw key-down events by the root view's key listener in
     * onResume.
     */
    private ScannerUSBController scannerUSBController;

    /**
     * The key listener is installed again on every resume. The root view must hold focus, because
     * otherwise hardware and USB-scanner key events never reach it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A view has to be focusable in touch mode before it can keep focus on a touch device.
        // Without this, requestFocus would fail and the key listener would stay silent.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled only on key-up, and returning true consumes it, so the
                // activity's own back handling does not also run for this key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Callbacks are detached before the fragment leaves, so a late scan cannot
                    // call scanReturn on views that are being torn down.
                    removeListener();
                    // The inclusive pop removes the "STOCK" back-stack entry and anything above
                    // it. The explicit remove afterwards plays the slide-out animation for the
                    // fragment tagged "STOCK".
                    getActivity().getSupportFragmentManager().popBackStack("STOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK"))
                            .commit();
                    if (scanner != null) {
                        scanner.ScanClose();
                    }
                    // This needs the fragment to have been created with a "flag" argument. When
                    // the flag is "Retail", the host is cast to RetailSaleActivity and its
                    // flagpage is cleared.
                    if(getArguments().getString("flag").equalsIgnoreCase("Retail")) {
                        ((RetailSaleActivity) getActivity()).flagpage = false;
                    }
                    return true;
                }

                // Every key-down, including keys typed into the fields, is handed to
                // initScannerUSB. The callback is set again each time. When a barcode is reported,
                // it runs the normal search path, and setNewBarcode is then called so the
                // controller starts on the next code.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    scannerUSBController.initScannerUSB(keyCode,event);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {
                            scanReturn(barcode);
                            scannerUSBController.setNewBarcode();
                        }
                    });
                }

                // Returning false leaves all other key events to normal handling, so typing into
                // the edit texts still works.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied before inflation so that the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        myViewStock = inflater.inflate(R.layout.fragment_searchitem_info, container, false);
        dialogPopup = new DialogPopup(getContext(), getActivity());
        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getActivity());
        shareData = ((CenterParam) (getActivity().getApplication()));
        scannerUSBController = new ScannerUSBController(getActivity(),getContext());
        
        // The model name is compared in lower case, so "N5" and "n5" both skip building the camera
        // scanner.
        if (!android.os.Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getActivity(), "Activity", null);
            scanner.Setting();
            // Scanner results take the same path as USB scans, through scanReturn.
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String result) {
                    System.out.println(result);
                    scanReturn(result);
                }
            });
        }

        // This order is required. onEvent sets listeners on fields that only setView assigns, so
        // swapping the two calls would leave those fields null.
        setView();
        onEvent();
        return myViewStock;
    }

    /**
     * Typed and scanned codes share one search path. Because the search handler gives the barcode
     * field priority, a scan wins even when the code or name fields hold text. For example,
     * scanning "123" with the name "Tea" present searches for "123".
     */
    public void scanReturn(String barcode){
        edt_stock_barcode.setText(barcode);
        btn_search_info.performClick();
    }

    /**
     * Binds every view the handlers use, sets fonts and the header texts, and finishes by applying
     * the theme colours.
     */
    public void setView() {
        tv_update_stock = myViewStock.findViewById(R.id.tv_update_stock);
        btn_search_info = myViewStock.findViewById(R.id.btn_search_info);
        edt_stock_barcode = myViewStock.findViewById(R.id.edt_barcode);
        edt_stock_product_id = myViewStock.findViewById(R.id.edt_stock_product_id);
        btn_stock_scan = myViewStock.findViewById(R.id.btn_stock_scan);
        edt_product_name = myViewStock.findViewById(R.id.edt_product_name);
        edt_inventory_level = myViewStock.findViewById(R.id.edt_inventory_level);
        edt_minimum_inven = myViewStock.findViewById(R.id.edt_minimum_inven);
        img_search_item_info = myViewStock.findViewById(R.id.img_search_item_info);
        btn_update_stock = myViewStock.findViewById(R.id.btn_update_stock);
        btn_clear_field = myViewStock.findViewById(R.id.btn_clear_field);
        back = myViewStock.findViewById(R.id.back);

        ((TextView) myViewStock.findViewById(R.id.textView_seacrhitem_info_header)).setTypeface(fonts.getFontContent());
        ((TextView) myViewStock.findViewById(R.id.textView_seacrhitem_info_header)).setText("\u0e19\u0e31\u0e1a\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e04\u0e07\u0e04\u0e25\u0e31\u0e07");

        ((TextView) myViewStock.findViewById(R.id.tv_additem_detail)).setTypeface(fonts.getFontContent());
        ((TextView) myViewStock.findViewById(R.id.tv_additem_detail)).setText("\u0e2a\u0e41\u0e01\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e14\u0e49\u0e27\u0e22\u0e1a\u0e32\u0e23\u0e4c\u0e42\u0e04\u0e49\u0e14\u0e08\u0e32\u0e01\u0e10\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");

        btn_stock_scan.setTypeface(fonts.getFontContent());
        btn_stock_scan.setText("\u0e2a\u0e41\u0e01\u0e19");
        btn_search_info.setTypeface(fonts.getFontContent());
        btn_search_info.setText("\u0e04\u0e49\u0e19\u0e2b\u0e32");

        edt_product_name.setTypeface(fonts.getFontContent());
        edt_inventory_level.setTypeface(fonts.getFontContent());
        edt_minimum_inven.setTypeface(fonts.getFontContent());
        btn_update_stock.setTypeface(fonts.getFontContent());
        btn_clear_field.setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewStock.findViewById(R.id.tv_barcode)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myViewStock.findViewById(R.id.edt_barcode)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewStock.findViewById(R.id.tv_product_id)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myViewStock.findViewById(R.id.edt_stock_product_id)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewStock.findViewById(R.id.tv_product_name)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myViewStock.findViewById(R.id.edt_product_name)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewStock.findViewById(R.id.tv_inventory_level_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myViewStock.findViewById(R.id.edt_inventory_level)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myViewStock.findViewById(R.id.tv_minimum_inven_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myViewStock.findViewById(R.id.edt_minimum_inven)).setTypeface(fonts.getFontContent());
        ((TextView) myViewStock.findViewById(R.id.tv_update_stock)).setTypeface(fonts.getFontContent());

        // scan_alert has to be bound here, before setupViewTheme runs, because setupViewTheme
        // colours it.
        scan_alert = (ImageView) myViewStock.findViewById(R.id.scan_alert);

        setupViewTheme();
    }

    /**
     * Applies the theme's title background, button backgrounds and icon colour to the views that
     * setView has already bound.
     */
    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle((TextView) myViewStock.findViewById(R.id.textView_seacrhitem_info_header));
        ConfigTheme.setBGButton(btn_search_info);
        ConfigTheme.setBGButton(btn_stock_scan);
        ConfigTheme.setColorIcon(scan_alert);
        ConfigTheme.setBGButton(btn_update_stock);
        ConfigTheme.setBGButton(btn_clear_field);
    }

    /**
     * Clears every click listener set in onEvent and detaches both scanner callbacks. All steps
     * share one try, so an exception is logged and the steps after it are skipped.
     */
    private void removeListener() {
        try {
            btn_update_stock.setOnClickListener(null);
            btn_clear_field.setOnClickListener(null);
            tv_update_stock.setOnClickListener(null);
            btn_search_info.setOnClickListener(null);
            btn_stock_scan.setOnClickListener(null);
            scan_alert.setOnClickListener(null);
            back.setOnClickListener(null);
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }
            if(scannerUSBController != null){
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches all click handlers. It must run after setView. The two update handlers share the
     * dialog flow: quantity input, database write, success alert, then a reload of the screen when
     * the user confirms.
     */
    public void onEvent() {

        btn_update_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int passed to the listener set next is used as the new quantity, so a value
                // entered as 12 becomes 12.0 in updateStock.
                dialogPopup.AlertUpdateStock("\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32", "\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32(Inventory Level)");

                // Each Alert in this flow is followed by its own setOnDialogListener call, and
                // that call decides what a button press on that alert does.
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(final int code) {
                        // Only positive quantities reach the database. Entering 0 or a negative
                        // number shows the rejection alert, and nothing is written.
                        if (code > 0) {
                            double quantity = 0;
                            JSONObject jResponse = null;

                            quantity = code;

                            try {
                                // The ids come from shareData, which was set by the last
                                // single-hit search, not from the visible fields. If the fields
                                // were edited or cleared since then, the update still targets that
                                // earlier item.
                                jResponse = new M_Item_WhManager().updateStock(shareData.getStockOutletItemID(),
                                        shareData.getStockItemID(), quantity, sqlHelper);
                                Log.d("jResponse", jResponse + "");
                                // Any code other than ErrorCode.SUCCESS shows the response's
                                // ERRORMESSAGE, and no reload follows.
                                if (jResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                    dialogPopup.Alert("\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e2a\u0e15\u0e47\u0e2d\u0e01 \u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22");
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int code) {
                                            System.out.println(code);
                                            // Only the confirm button of the success alert
                                            // triggers the reload. Any other code just ends the
                                            // flow.
                                            if (code == R.id.btnconfirm) {

                                                try {
                                                    // The reload looks up the item by the trimmed name
                                                    // field. The warehouse row is looked up by the
                                                    // stored outlet item id plus the visible product
                                                    // code and barcode.
                                                    String strSearch = edt_product_name.getText().toString().trim();

                                                    // getItemInfo returns the whole search response,
                                                    // which still holds DATA. setDatefromResult
                                                    // therefore goes into its matching branch and picks
                                                    // the row whose code, name or barcode equals the
                                                    // fields.
                                                    JSONObject item = getItemInfo("", "", strSearch);
                                                    Log.d("item", item + "");

                                                    JSONObject itemInfo = getItem_wh(shareData.getStockOutletItemID(), edt_stock_product_id.getText().toString().trim(),
                                                            edt_stock_barcode.getText().toString().trim());

                                                    Log.d("itemInfo", itemInfo + "");

                                                    // The screen is refreshed only when the name search
                                                    // reports a positive ERRORCODE. Otherwise the old
                                                    // values stay on screen.
                                                    if (item.getInt("ERRORCODE") > 0) {

                                                        setDatefromResult(itemInfo, item);
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // The failure alert gets an empty listener, so pressing its
                                    // button only closes it.
                                    dialogPopup.Alert(jResponse.getString("ERRORMESSAGE"));
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int code) {

                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else{
                            // Shown for a quantity of 0 or less. Its empty listener means nothing
                            // else happens when it is closed.
                            dialogPopup.Alert("\u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e01\u0e49\u0e44\u0e02\u0e08\u0e33\u0e19\u0e27\u0e19\u0e15\u0e48\u0e33\u0e2a\u0e38\u0e14\u0e40\u0e1b\u0e47\u0e19 0 \u0e2b\u0e23\u0e37\u0e2d\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32 0 \u0e44\u0e14\u0e49");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int code) {

                                }
                            });
                        }
                    }
                });
            }
        });

        // Clears only the visible fields and picture. The ids held in shareData are kept.
        btn_clear_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllData();
            }
        });

        // Same update flow as btn_update_stock, including the positive check on the entered value.
        tv_update_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPopup.AlertUpdateStock("\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32", "\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32(Inventory Level)");

                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(final int code) {
                        System.out.println(code);

                        // The guard returns early, so the code after it only ever sees a positive
                        // quantity, for example 5 becoming 5.0.
                        if (code <= 0) {
                            dialogPopup.Alert("\u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e01\u0e49\u0e44\u0e02\u0e08\u0e33\u0e19\u0e27\u0e19\u0e15\u0e48\u0e33\u0e2a\u0e38\u0e14\u0e40\u0e1b\u0e47\u0e19 0 \u0e2b\u0e23\u0e37\u0e2d\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32 0 \u0e44\u0e14\u0e49");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int code) {

                                }
                            });
                            return;
                        }

                        double quantity = 0;
                        JSONObject jResponse = null;

                        quantity = code;

                        try {
                            jResponse = new M_Item_WhManager().updateStock(shareData.getStockOutletItemID(),
                                    shareData.getStockItemID(), quantity, sqlHelper);
                            Log.d("jResponse", jResponse + "");
                            // The success branch reloads the screen in the same way as
                            // btn_update_stock, reading the same fields and stored id.
                            if (jResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                dialogPopup.Alert("\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e2a\u0e15\u0e47\u0e2d\u0e01 \u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int code) {
                                        System.out.println(code);
                                        if (code == R.id.btnconfirm) {
                                            try {
                                                String strSearch = edt_product_name.getText().toString().trim();

                                                JSONObject item = getItemInfo("", "", strSearch);
                                                Log.d("item", item + "");

                                                JSONObject itemInfo = getItem_wh(shareData.getStockOutletItemID(), edt_stock_product_id.getText().toString().trim(),
                                                        edt_stock_barcode.getText().toString().trim());

                                                Log.d("itemInfo", itemInfo + "");

                                                if (item.getInt("ERRORCODE") > 0) {

                                                    setDatefromResult(itemInfo, item);

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                dialogPopup.Alert(jResponse.getString("ERRORMESSAGE"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int code) {
                                        System.out.println(code);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // The outer check uses untrimmed lengths, while the choice uses trimmed text in the order
        // barcode, then product code, then name. With barcode "  " and name "Tea", SearchData
        // receives "Tea". If every field holds only spaces, SearchData receives "".
        btn_search_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((edt_stock_barcode.getText().toString().length() > 0)
                        || (edt_stock_product_id.getText().toString().length() > 0)
                        || (edt_product_name.getText().toString().length() > 0) ) {

                    if ((!edt_stock_barcode.getText().toString().trim().equals(""))) {
                        SearchData(edt_stock_barcode.getText().toString().trim());
                    } else if ((!edt_stock_product_id.getText().toString().trim().equals(""))) {
                        SearchData(edt_stock_product_id.getText().toString().trim());
                    } else {
                        SearchData(edt_product_name.getText().toString().trim());
                    }
                }
            }

        });

        // Toggles the built-in scanner according to scanner.ScanOpen. On the "n5" model no scanner
        // exists, and the button does nothing.
        btn_stock_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!android.os.Build.MODEL.toLowerCase().equals("n5")) {
                    if (scanner.ScanOpen == false) {
                        scanner.Start();
                    } else {
                        scanner.Stop();
                    }
                }
            }
        });

        // Reads the icon's on-screen coordinates on each click and shows the tip popup next to it.
        scan_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int[] location = new int[2];
                scan_alert.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];

                if (p != null) {
                    showPopup(getActivity(), p);
                }
            }
        });

        // Performs the same teardown as the hardware back key in onResume, including the
        // RetailSaleActivity flag reset.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeListener();
                getActivity().getSupportFragmentManager().popBackStack("STOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK"))
                        .commit();
                if (scanner != null) {
                    scanner.ScanClose();
                }
                if (getArguments().getString("flag").equalsIgnoreCase("Retail")) {
                    ((RetailSaleActivity) getActivity()).flagpage = false;
                }
            }
        });
    }

    /**
     * Builds a wrap-content popup from filter_stock_dialog_layout, using the activity's R.id.popup
     * group as the inflate root, and sets the tip text font. It is made focusable with a
     * transparent background, so it takes input and can be dismissed by back or by a touch outside
     * it.
     */
    private void showPopup(final Activity context, Point p) {
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_stock_dialog_layout, viewGroup);

        TextView tv_tip_1 = (TextView) layout.findViewById(R.id.tv_tip_1);
        tv_tip_1.setTypeface(fonts.getFontContent());

        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Offsets are in pixels from the icon's top-left corner. An icon at (300, 120) places the
        // popup at (340, 160).
        int OFFSET_X = 40;
        int OFFSET_Y = 40;

        popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

    }

    /**
     * jsonObject is the warehouse response from getItem_wh, and it may be null. jsonItem is either
     * a full search response that holds DATA or a single item row. A single row is used as it is,
     * while a response is first narrowed to the row matching the fields.
     */
    public void setDatefromResult(JSONObject jsonObject, JSONObject jsonItem) {
        try {
            if (jsonItem.has("DATA")) {

                // The match is made against the field text as it is at this moment, so callers
                // must leave the fields unchanged until this runs.
                JSONArray jsonArray = jsonItem.getJSONObject("DATA").getJSONArray("ARRAY");

                // The last entry matching code, name or barcode is used; none matching leaves no item
                JSONObject jsonObjectItem = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonData = (JSONObject) jsonArray.get(i);
                    Log.d("data",jsonData+"");
                    // checkJson turns a missing key into "", so rows without an item_code are
                    // never compared on code.
                    if(!checkJson(jsonData,"item_code").equals("")){
                        if(edt_stock_product_id.getText().toString().trim().equals(jsonData.getString("item_code"))){
                            jsonObjectItem = jsonData;
                        }
                    }

                    if(!checkJson(jsonData,"item_name").equals("")){
                        if(edt_product_name.getText().toString().trim().equals(jsonData.getString("item_name"))){
                            jsonObjectItem = jsonData;
                        }

                    }

                    if(!checkJson(jsonData,"barcode").equals("")){
                        if(edt_stock_barcode.getText().toString().trim().equals(jsonData.getString("barcode"))){
                            jsonObjectItem = jsonData;
                        }
                    }
                }

                jsonItem = jsonObjectItem;
            }

            Log.d("itemResultitemResult",jsonItem+"");

            // The code, name and barcode fields are overwritten from the chosen row. Keys missing
            // from the row go through checkJson as "".
            edt_stock_barcode.setText(Utility.CheckStringnull(checkJson(jsonItem, "barcode")));
            edt_stock_product_id.setText(Utility.CheckStringnull(checkJson(jsonItem, "item_code")));
            edt_product_name.setText(Utility.CheckStringnull(checkJson(jsonItem, "item_name")));

            Log.d("jsonObject", jsonObject+"");

            // Only the first warehouse row is read. FOR_SALE fills the inventory level and MIN_QTY
            // fills the minimum.
            if (jsonObject != null && jsonObject.has("DATA")) {
                JSONObject jsonObjectWH = (JSONObject) jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
                edt_inventory_level.setText(checkJson(jsonObjectWH, "FOR_SALE"));
                edt_minimum_inven.setText(checkJson(jsonObjectWH, "MIN_QTY"));
            }

            // Unlike checkJson, getString throws when pic_path_local is absent. That jumps to the
            // catch, so the picture is not updated.
            Log.d("pic_path_local", jsonItem.getString("pic_path_local")+"");

            if (!checkJson(jsonItem, "pic_path_local").equals(null)) {

                // The text "null" comes from a JSON null value, because getString converts
                // JSONObject.NULL to that text. Either it or an empty path clears the picture.
                if(checkJson(jsonItem, "pic_path_local").equals("null") || checkJson(jsonItem, "pic_path_local").equals("")){
                    img_search_item_info.setImageBitmap(null);
                    img_search_item_info.destroyDrawingCache();
                }else{
                    // The stored path is loaded from local storage and drawn as a 100 by 100
                    // bitmap without filtering, then stretched to the view with FIT_XY.
                    Bitmap bmp = split_image_path(checkJson(jsonItem, "pic_path_local"));
                    img_search_item_info.setImageBitmap(Bitmap.createScaledBitmap(bmp, 100, 100, false));
                    img_search_item_info.setScaleType(ImageView.ScaleType.FIT_XY);
                }


            } else {
                img_search_item_info.setImageBitmap(null);
                img_search_item_info.destroyDrawingCache();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a path of the form "directory/file". "items/p1.png" loads p1.png from items.
     * Anything after a second slash is ignored, so "a/b/c.png" loads file "b" from directory "a".
     */
    public Bitmap split_image_path(String image_path) {
        String[] parts = image_path.split("/");
        String directory_name = parts[0];
        String file_name = parts[1];

        ImageSaver imageSaver = new ImageSaver(getContext());
        return imageSaver.setFileName(file_name).setDirectoryName(directory_name).load();
    }


    /**
     * Returns "" when the key is absent. Otherwise getString returns the value as text, so a
     * number 5 becomes "5" and a JSON null becomes "null".
     */
    public String checkJson(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject.has(name)) {
            return jsonObject.getString(name);
        } else {
            return "";
        }
    }

    /**
     * Resets the five fields and the picture. jArray and the shareData ids are left as they were,
     * so a later update still applies to the last item found.
     */
    public void clearAllData() {
        edt_stock_barcode.setText("");
        edt_stock_product_id.setText("");
        edt_product_name.setText("");
        edt_inventory_level.setText("");
        edt_minimum_inven.setText("");
        img_search_item_info.setImageBitmap(null);
        img_search_item_info.destroyDrawingCache();
    }


    /**
     * Searches every item field for the given text. A positive ERRORCODE means a hit. Exactly one
     * row fills the screen, while zero or several rows go to listitemData. A non-positive code
     * shows the not-found alert, which is dismissed on any button.
     */
    public void SearchData(String strdata) {

        Log.d("strdata", strdata + "");

        JSONObject jsonReturn = itemManager.search_ItemAllFeild(strdata, sqlHelper);

        System.out.println("JRETURNSTOCK " + jsonReturn);

        try {
            if (jsonReturn.getInt("ERRORCODE") > 0) {
                jArray = jsonReturn.getJSONObject("DATA").getJSONArray("ARRAY");
                Log.d("jArray", jArray.length() + "");

                // A positive ERRORCODE with an empty array also goes to listitemData, because only
                // a length of exactly 1 is filled in directly.
                if (jArray.length() == 1) {

                    JSONObject item = (JSONObject) jArray.get(0);

                    // These ids are what both update handlers later pass to updateStock.
                    shareData.setStockOutletItemID(item.getString("outlet_item_id"));
                    shareData.setStockItemID(item.getString("item_id"));

                    Log.d("outlet_item_id", item.getString("outlet_item_id") + "");
                    Log.d("item_id", item.getString("item_id") + "");
                    Log.d("barcode", item.getString("barcode") + "");

                    // The found row's outlet item id, item code and barcode drive the warehouse
                    // lookup. The row itself is then passed without DATA, so setDatefromResult
                    // uses it directly.
                    jsonReturn = getItem_wh(item.getString("outlet_item_id"), item.getString("item_code"), item.getString("barcode"));
                    setDatefromResult(jsonReturn, (JSONObject) jArray.get(0));

                } else {
                    listitemData();
                }

            } else {
                dialogPopup.Alert("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int code) {
                        dialogPopup.DimissAlert();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the three trimmed field values to StockListItemActivity. Apart from the case where all
     * three are empty, both launching branches start the same intent, so for example a lone
     * barcode also opens the list.
     */
    public void listitemData() {
        String strProductId = edt_stock_product_id.getText().toString().trim();
        String strbarcode = edt_stock_barcode.getText().toString().trim();
        String strItemName = edt_product_name.getText().toString().trim();

        if (!strbarcode.equalsIgnoreCase("") && !strProductId.equalsIgnoreCase("") && !strItemName.equalsIgnoreCase("")) {

            Intent intent = new Intent(getActivity(), StockListItemActivity.class);
            intent.putExtra("barcode", strbarcode);
            intent.putExtra("item_id", strProductId);
            intent.putExtra("item_name", strItemName);
            // The activity is started through the host activity, so request code 123 comes back to
            // that activity's onActivityResult and not to this fragment.
            getActivity().startActivityForResult(intent, 123);
            getActivity().overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);

        } else if (strbarcode.equalsIgnoreCase("") && strProductId.equalsIgnoreCase("") && strItemName.equalsIgnoreCase("")) {

            // Reached only when all three fields are empty after trimming.
            dialogPopup.Alert("\u0e01\u0e23\u0e13\u0e35\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 Barcode \u0e2b\u0e23\u0e37\u0e2d \u0e23\u0e2b\u0e31\u0e2a\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int code) {
                    System.out.println(code);
                }
            });

        } else {
            Intent intent = new Intent(getActivity(), StockListItemActivity.class);
            intent.putExtra("barcode", strbarcode);
            intent.putExtra("item_id", strProductId);
            intent.putExtra("item_name", strItemName);
            getActivity().startActivityForResult(intent, 123);
            getActivity().overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
        }


    }


    /**
     * The DB_M_ITEM constructor is positional. Here item_code is the 3rd argument, barcode the
     * 5th and item_name the 7th, while getItem_wh puts outlet_item_id, item_code and barcode at
     * the 1st, 3rd and 5th. Copying one call into the other changes which columns are searched.
     */
    private JSONObject getItemInfo(String item_code,String barcode, String item_name) {
        // Searches M_ITEM with the given code, barcode and name in their positional slots.
        ItemManager itemManager = new ItemManager();
        DB_M_ITEM m_item = new DB_M_ITEM("", "", item_code, "", barcode, "", item_name
                , "", "", "", "", "", ""
                , "", "", "","", "", "", "", "", ""
                , "", "", "", "", "", ""
                , "","", "");
        JSONObject jsonReturn = itemManager.search_Item(m_item, sqlHelper);
        JSONObject itemReturn = null;
        try {
            itemReturn = (JSONObject) jsonReturn.getJSONObject("DATA")
                    .getJSONArray("ARRAY").get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            itemReturn = (JSONObject) jsonReturn.getJSONObject("DATA")
                    .getJSONArray("ARRAY").get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full response is returned, not the first row, so callers can check ERRORCODE and
        // setDatefromResult goes into its DATA-matching branch.
        return jsonReturn;
    }

    /**
     * Looks up warehouse stock through itemInfoSearch using outlet item id, item code and barcode.
     */
    public JSONObject getItem_wh(String outlet_item_id, String item_code, String barcode) {
        JSONObject jsonReturn = null;
        try {
            ItemManager itemManager = new ItemManager();
            DB_M_ITEM data_item = new DB_M_ITEM(outlet_item_id, "", item_code, "", barcode, "", "", "", "", "", "",
                    "", "", "", "",
                    "", "","", "", "", "", "",
                    "", "", "", "",
                    "", "", "", "", "");
            jsonReturn = itemManager.itemInfoSearch(data_item, sqlHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result stays null if itemInfoSearch throws a JSONException. setDatefromResult checks
        // for null before reading DATA.
        return jsonReturn;
    }

}

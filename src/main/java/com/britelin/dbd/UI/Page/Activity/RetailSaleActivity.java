/*
 * Runs the retail sale (bill) screen. It shows the current order held in the shared `CenterParam`
 * object and adds items from barcode scans. It removes or voids items and payments from a swipe or
 * long press, records card payments returned by external activities, and closes the bill with an
 * optional Bluetooth receipt print. The order JSON from `shareData.getOrderInfo()` is the source
 * for the screen. Most edits go through a SQLite manager, then
 * `RecalculationManager.Recalculation`, whose result is stored back with `setOrderInfo`;
 * `initial()`, often reached through `onResume`, then rebuilds six parallel string lists that back
 * the list adapter. `onCreate` must bind views, clicks and the adapter before the first
 * `initial()` runs.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.Constants.ItemFunction;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.LogManager;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OrderListViewCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.AddItemFragment;
import com.britelin.dbd.UI.Page.Fragment.AddItemOnOutletFragment;
import com.britelin.dbd.UI.Page.Fragment.BottomMenuFragment;
import com.britelin.dbd.UI.Page.Fragment.EditItemFragment;
import com.britelin.dbd.UI.Page.Fragment.EditOutletInfoFragment;
import com.britelin.dbd.UI.Page.Fragment.EditUserInfoFragment;
import com.britelin.dbd.UI.Page.Fragment.HotkeyMenuFragment;
import com.britelin.dbd.UI.Page.Fragment.OrderDetailFragment;
import com.britelin.dbd.UI.Page.Fragment.StockFragment;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beyond the parallel row lists and a few fields used across asynchronous callbacks, the activity
 * keeps no order data of its own. Every redraw re-reads the order from `shareData`, so code that
 * changes the order must store the new JSON with `setOrderInfo` before asking for a refresh.
 */
public class RetailSaleActivity extends AppCompatActivity {
    /**
     * Shared dialog helper for every confirm, reason and alert prompt on this screen. Each flow
     * registers its own listener with `setOnDialogListener` next to the call that shows the
     * dialog.
     */
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelper;
    /**
     * Result of the latest barcode lookup in `scanReturn`. Its `DATA.ARRAY[0]` entry supplies the
     * item ids, the stock flag and the row values.
     */
    private JSONObject jRetrunScan;
    /**
     * The `ARRAY` part of the last successful scan lookup. It is kept in a field but only read
     * inside `scanReturn`.
     */
    private JSONArray jArrayDat;
    /**
     * Six parallel lists describe the visible rows, where index i in each list belongs to the same
     * row. They must always grow and shrink together, because a list position from the adapter is
     * used to index `strType` and `strSeq`. `initial` fills them in place and then calls
     * `notifyDataSetChanged`, and the adapter was built from four of them.
     */
    private ArrayList<String> strQty = new ArrayList<>();
    private ArrayList<String> strName = new ArrayList<>();
    private ArrayList<String> strPrice = new ArrayList<>();
    /**
     * Holds "ITEM" or "PAYMENT" for each row. `checkTypeOrder_item` uses it through `getType` to
     * decide how a list position maps back into the order JSON.
     */
    private ArrayList<String> strType = new ArrayList<>();
    /**
     * The row's `seq` value as text. It is parsed with `Integer.parseInt` when a row is swiped or
     * long pressed and then passed on as the record key for delete or void.
     */
    private ArrayList<String> strSeq = new ArrayList<>();
    /**
     * The item's `os_doc_no` when the JSON has one, otherwise an empty string. Payment rows always
     * get an empty string.
     */
    private ArrayList<String> strOrderNo = new ArrayList<>();
    /**
     * Public so that code outside this class can reach the bill list.
     */
    public SwipeMenuListView listViewOrder;
    private Fonts fonts;
    private TextView txtView_dateTime;
    private TextView txtView_dateTime_Detail;
    private TextView txtView_billNo;
    private TextView txtView_billNo_Detail;
    private TextView txtView_price;
    private TextView txtView_price_Detail;
    /**
     * Public label next to the total. The payment handlers set it to a fixed caption after each
     * payment.
     */
    public TextView textView_retailsale_detail_sum;
    public TextView txtView_count;

    private LinearLayout llRetailSaleBox;
    private LinearLayout llCatalogOnlineBox;
    public TextView textViewDetailOrderOnline;
    private ImageView imageAddAddressCatalogOrder;
    private EditText edtView_QTY;
    private Button btn_Decrease;
    private Button btn_Increase;
    private LinearLayout box_Sell;
    private LinearLayout box_Menu;
    private LinearLayout box_Etc;
    private LinearLayout box_Pay;
    private Button box_Scan;
    /**
     * The payment record read back after a void. Its `py_type` decides whether a receipt print is
     * offered.
     */
    private JSONObject res;
    private ImageView imageMenuOrder;
    private ImageView imageMenuHotkey;
    private ImageView imageMenuEtc;
    private ImageView imageMenuPayment;
    private TextView txtView_box_sell;
    private TextView txtView_box_menu;
    private TextView txtView_box_etc;
    private TextView txtView_box_payment;
    /**
     * Created once in `listViewSetting`. `initial` needs it, so `listViewSetting` must run before
     * the first `onResume`.
     */
    private OrderListViewCustom adapterListView;
    /**
     * The application object, cast from `getApplication()`. It carries the order, user, outlet,
     * printer and Bluetooth state that this screen shares with other screens and fragments.
     */
    private CenterParam shareData;
    private ItemManager itemManager = new ItemManager();
    private T_Order_itemManager tOrderItem = new T_Order_itemManager();
    private T_Order_PaymentManager tOrderPayment = new T_Order_PaymentManager();
    private T_OrderManager tOrderManager = new T_OrderManager();
    private RecalculationManager recalculationManager = new RecalculationManager();
    /**
     * Created once in `defineFragment` and re-added on every open. The menu click handlers test
     * `isVisible()` on these instances to decide whether a tap opens or closes the menu.
     */
    private HotkeyMenuFragment hotkey;
    private BottomMenuFragment bottomMenuEtc;
    private BottomMenuFragment bottomMenuPay;
    private ImageButton imgBtn_scan;
    /**
     * When true, scans trigger a search in the stock fragment instead of adding an item to the
     * bill.
     */
    public boolean flagpage = false;
    public String mSelectedImagePath;
    private BluetoothManager bluetoothManager;
    /**
     * The seq of the payment whose external void is in progress. It is written before the void
     * activity starts and read when request code 6002 returns to `onActivityResult`.
     */
    private int seqGSB;
    /**
     * Upload service kept in a field while an image upload is running. Each upload callback
     * replaces it.
     */
    private runService runImage;
    private Scanner scanner;
    private ScannerN5 scanN5;
    /**
     * Connectivity check started before each image upload. Only a `true` result from it starts the
     * upload.
     */
    private InternetCheckTask netCheck;
    private ScannerUSBController scannerUSBController;
    /**
     * The print type passed to the last `setPrinter` call. It is kept for the asynchronous printer
     * selection callback and reused when a failed selection retries.
     */
    private int oldType;
    // Keeps the pending image load target reachable, because the loader holds it only weakly.
    private Target imageTarget;

    /**
     * Each time the screen returns to the front, the bill is rebuilt from `shareData`. Many dialog
     * callbacks in this class also call `onResume()` directly to get the same refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions inside `initial` are already caught there and shown as a toast, so this catch
        // only handles the declared `JSONException`.
        try {
            this.initial();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every key event goes to the USB scanner controller, which collects the keys of a scanned
     * code. The callback is registered again on each key, and on a finished read it adds the item
     * through `scanReturn` and then calls `setNewBarcode` before the next code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        scannerUSBController.initScannerUSB(keyCode, event);
        scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
            @Override
            public void onReadSuccess(String value) {
                scanReturn(value);
                scannerUSBController.setNewBarcode();
            }
        });
        // Passing the event on to `super` keeps the normal key handling, such as Back, for keys
        // that are not part of a scan.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The steps run in a fixed order. The theme is applied before `super.onCreate` and
     * `setContentView` so the layout inflates with it, and `setView` binds the fields that the
     * later steps use. `listViewSetting` creates the adapter that `initial` needs when `onResume`
     * follows. Any exception stops the remaining steps and shows a toast instead of crashing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            ConfigTheme.setTheme(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_retailsale);
            shareData = (CenterParam) getApplication();
            checkSessionApplication.checkStateApplication(shareData, this);

            // One `SQLHelper` is shared by every database call in this screen. Only the password
            // check in `voidPaymentGSB` opens its own.
            sqlHelper = new SQLHelper(this);
            dialogPopup = new DialogPopup(this, this);
            scannerUSBController = new ScannerUSBController(this, this);
            // This must come before `setupViewTheme`, `setClick` and `listViewSetting`, because
            // all three use the view fields assigned here.
            setView();
            setupViewTheme();
            setClick();
            listViewSetting();

            //Scan
            if (!Build.MODEL.toLowerCase().equals("n5")) {
                scanner = new Scanner(this, "Activity", null);
                scanner.Setting();
                scanner.setOnScannerListener(new Scanner.CallBackListener() {
                    @Override
                    public void returnVal(String val) {
                        System.out.println("RetailSaleActivity :" + val);
                        scanReturn(val);
                    }
                });
            }


            // A touch on the full screen frame outside the quantity field drops its focus and
            // hides the keyboard.
            FrameLayout layout_MainMenu = findViewById(R.id.full_frame);
            layout_MainMenu.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (edtView_QTY.isFocused()) {
                            Rect outRect = new Rect();
                            edtView_QTY.getGlobalVisibleRect(outRect);
                            // Both the field's global visible rectangle and the raw event
                            // coordinates are in screen coordinates, so the contains test compares
                            // like with like.
                            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                edtView_QTY.clearFocus();
                                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        }
                    }
                    // Returning `false` leaves the touch unconsumed, so child views still get it.
                    return false;
                }
            });

            // The menu fragments are created last. If an earlier step throws, they stay null.
            defineFragment();
        } catch (Exception err) {
            err.printStackTrace();
            Toast.makeText(this, this.getClass().getName() + " -> " + err.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Two separate `BottomMenuFragment` instances let the Etc and Pay tabs track their own
     * visibility. Which menu a fragment shows is signalled through `shareData.setbMenuCheck` just
     * before it is added.
     */
    public void defineFragment() {
        hotkey = new HotkeyMenuFragment();
        bottomMenuEtc = new BottomMenuFragment();
        bottomMenuPay = new BottomMenuFragment();
    }

    /**
     * Applies the theme colour to the quantity buttons, the scan button and the catalog address
     * icon.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_Decrease);
        ConfigTheme.setBGButton(btn_Increase);
        ConfigTheme.setBGButton(box_Scan);
        ConfigTheme.setColorIcon(imageAddAddressCatalogOrder);
    }

    /**
     * Rebuilds the header and the row lists from `shareData.getOrderInfo()`. Item rows are
     * inserted at the front in reverse JSON order, and payment rows are appended after them in
     * JSON order. Without an order, the screen shows today's date, dashes and an empty list.
     */
    public void initial() throws JSONException {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            shareData = (CenterParam) getApplication();

            // Order mode "3" shows the online catalog box with the customer name instead of the
            // retail box.
            if (shareData.getOrderInfo() != null) {
                if (shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_mode").equals("3")) {
                    llRetailSaleBox.setVisibility(View.GONE);
                    llCatalogOnlineBox.setVisibility(View.VISIBLE);
                    Log.d("OrderAddr", "" + shareData.getOrderInfo());
                    // The customer address may sit at the top level as `OrderAddr` or inside
                    // `DATA`. The top level is checked first, and a fixed label is shown when
                    // neither exists.
                    if (shareData.getOrderInfo().has("OrderAddr")) {
                        JSONObject j = shareData.getOrderInfo().getJSONObject("OrderAddr");
                        textViewDetailOrderOnline.setText(j.getString("cust_fname") + " " + j.getString("cust_lname"));
                    } else if (shareData.getOrderInfo().getJSONObject("DATA").has("OrderAddr")) {
                        JSONObject j = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("OrderAddr");
                        textViewDetailOrderOnline.setText(j.getString("cust_fname") + " " + j.getString("cust_lname"));
                    } else textViewDetailOrderOnline.setText("รายละเอียดผู้สั่งจอง");
                } else if (shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_mode").equals("0")) {
                    // Mode "0" shows the retail box. Any other mode leaves both boxes as the last
                    // call left them.
                    llRetailSaleBox.setVisibility(View.VISIBLE);
                    llCatalogOnlineBox.setVisibility(View.GONE);
                }
            } else {
                // With no order, the retail box is shown.
                llRetailSaleBox.setVisibility(View.VISIBLE);
                llCatalogOnlineBox.setVisibility(View.GONE);
            }
            if (shareData.getOrderInfo() == null) {
                // Today's date is formatted as "yyyy-MM-dd" so that `convertDateformat` can parse
                // it back into the Thai display form.
                txtView_dateTime.setText(convertDateformat(dateFormat.format(Calendar.getInstance().getTime()).toString()));
                txtView_billNo.setText("-");
                txtView_price.setText("-");
                // The lists are cleared in place rather than replaced, because the adapter was
                // built from these list objects.
                strQty.clear();
                strName.clear();
                strPrice.clear();
                strType.clear();
                strSeq.clear();
                strOrderNo.clear();
                adapterListView.notifyDataSetChanged();
            } else {
                // The order date, bill number and balance come from `DATA.Order`. The number and
                // amount pass through `PriceFormat` for display.
                txtView_dateTime.setText(convertDateformat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_date")));
                txtView_billNo.setText(PriceFormat.setGuestChkFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id")));
                txtView_price.setText(PriceFormat.setPriceFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance")));


                // The lists are cleared before refilling so that repeated calls from `onResume`
                // and `refreshBill` do not duplicate rows.
                strQty.clear();
                strName.clear();
                strPrice.clear();
                strType.clear();
                strSeq.clear();
                strOrderNo.clear();
                // `Item` is read only when it is present and not JSON null, so an order without
                // items shows payment rows only.
                if (shareData.getOrderInfo().getJSONObject("DATA").has("Item") &&
                        !shareData.getOrderInfo().getJSONObject("DATA").isNull("Item")) {
                    JSONArray ja_items = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item");
                    for (int i = 0; i < ja_items.length(); i++) {
                        // Inserting at index 0 reverses the order, so JSON items A, B, C show as
                        // C, B, A. `checkTypeOrder_item` reverses the array the same way before
                        // indexing it by position.
                        strType.add(0, "ITEM");
                        // Strips ".0" from the quantity text, so "2.0" shows as "2".
                        strQty.add(0, ja_items.getJSONObject(i).getString("qty").replace(".0", ""));
                        strName.add(0, ja_items.getJSONObject(i).getString("item_name"));
                        strPrice.add(0, ja_items.getJSONObject(i).getString("price_show"));
                        strSeq.add(0, ja_items.getJSONObject(i).getString("seq"));
                        // Not every item has `os_doc_no`. An empty string keeps `strOrderNo` the
                        // same length as the other lists.
                        if (ja_items.getJSONObject(i).has("os_doc_no")) {
                            strOrderNo.add(0, ja_items.getJSONObject(i).getString("os_doc_no"));
                        } else {
                            strOrderNo.add(0, "");
                        }
                    }
                }

                // Payments come from `DATA.order_payment` when present, otherwise from a top-level
                // `order_payment`.
                if (shareData.getOrderInfo().getJSONObject("DATA").has("order_payment") &&
                        !shareData.getOrderInfo().getJSONObject("DATA").isNull("order_payment")) {
                    JSONArray ja_payments = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("order_payment");
                    for (int i = 0; i < ja_payments.length(); i++) {
                        JSONObject ja_payment_ = ja_payments.getJSONObject(i);
                        // A payment row takes its label from `py_name` when that is non-blank, and
                        // otherwise from `remark`. A payment with neither field gets no row.
                        if (ja_payment_.has("py_name") && ja_payment_.getString("py_name") != null && ja_payment_.getString("py_name").trim().length() != 0) {
                            strType.add("PAYMENT");
                            strQty.add("");
                            strName.add(ja_payment_.getString("py_name"));
                            strPrice.add(ja_payment_.getString("amount"));
                            strSeq.add(ja_payment_.getString("seq"));
                            strOrderNo.add("");
                        } else if (ja_payment_.has("remark")) {
                            // Remark-labelled payments use the same row shape: type "PAYMENT",
                            // empty quantity, the amount and the seq.
                            strType.add("PAYMENT");
                            strQty.add("");
                            strName.add(ja_payment_.getString("remark"));
                            strPrice.add(ja_payment_.getString("amount"));
                            strSeq.add(ja_payment_.getString("seq"));
                            strOrderNo.add("");
                        }
                    }
                } else if (shareData.getOrderInfo().has("order_payment") && !shareData.getOrderInfo().isNull("order_payment")) {
                    // Fallback for orders whose payments are stored beside `DATA` rather than
                    // inside it. The row rules are the same as above.
                    JSONArray ja_payments = shareData.getOrderInfo().getJSONArray("order_payment");
                    for (int i = 0; i < ja_payments.length(); i++) {
                        JSONObject ja_payment_ = ja_payments.getJSONObject(i);
                        if (ja_payment_.has("py_name") && ja_payment_.getString("py_name") != null && ja_payment_.getString("py_name").trim().length() != 0) {
                            strType.add("PAYMENT");
                            strQty.add("");
                            strName.add(ja_payment_.getString("py_name"));
                            strPrice.add(ja_payment_.getString("amount"));
                            strSeq.add(ja_payment_.getString("seq"));
                            strOrderNo.add("");
                        } else if (ja_payment_.has("remark")) {
                            strType.add("PAYMENT");
                            strQty.add("");
                            strName.add(ja_payment_.getString("remark"));
                            strPrice.add(ja_payment_.getString("amount"));
                            strSeq.add(ja_payment_.getString("seq"));
                            strOrderNo.add("");
                        }
                    }
                }

                Log.w("getOrderInfo", "" + shareData.getOrderInfo());
                // เก็บจำนวนสินค้าของออเดอร์ออนไลน์
                if (shareData.getOrderInfo() != null && shareData.getOrderInfo().getJSONObject("DATA").has("Order")) {
                    // For catalog orders (mode "3"), the item quantities are summed and stored
                    // with `AppPreference.setOnlineCatNoti`. Any other mode stores 0.
                    if (shareData.getOrderInfo() != null && shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_mode").equals("3")
                            && shareData.getOrderInfo().getJSONObject("DATA").has("Item")) {
                        // `countQTY` is an `int` while each quantity is parsed as a `Double`, so
                        // `+=` narrows after every addition. For example, "2.0" and "1.0" give 3,
                        // and "2.5" alone gives 2.
                        int countQTY = 0;
                        for (int x = 0; x < shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item").length(); x++) {
                            if (shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item").getJSONObject(x).has("qty")) {
                                countQTY += Double.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item").getJSONObject(x).getString("qty"));
                            } else {
                                // An item without `qty` resets the running sum to 0, so only items
                                // after it are counted.
                                countQTY = 0;
                            }
                        }
                        AppPreference.setOnlineCatNoti(this, countQTY);
                    } else {
                        AppPreference.setOnlineCatNoti(this, 0);
                    }
                }

                // Tells the adapter that the lists were refilled. Without this call the list keeps
                // showing the previous rows.
                adapterListView.notifyDataSetChanged();
            }
        } catch (Exception err) {
            // Any failure, such as a missing JSON key, shows a toast with the exception message.
            // The lists may then be only partly refilled.
            err.printStackTrace();
            Toast.makeText(this, this.getClass().getName() + " -> " + err.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns "ITEM" or "PAYMENT" for a row. A position past the last row throws
     * `IndexOutOfBoundsException`.
     */
    public String getType(int pos) {
        return strType.get(pos);
    }


    /**
     * Drops the current order from `shareData` and redraws, which shows an empty bill. It is used
     * after a bill is closed or voided.
     */
    public void reRenderDisplay() {
        // The order must be cleared before `initial`, which takes its no-order branch only when
        // `getOrderInfo()` is null.
        shareData.setOrderInfo(null);
        try {
            this.initial();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from the current `shareData` order without clearing it. The menu tabs use it after
     * opening or closing their fragments.
     */
    public void refreshBill() {
        try {
            this.initial();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a "yyyy-MM-dd" string into "day month-abbreviation year", with the year moved to the
     * Buddhist Era (+543). A Gregorian 2000 therefore shows as 2543, and the day has no leading
     * zero.
     */
    public String convertDateformat(String inputStrDate) {
        String key = "";
        Log.d("strDate", "" + inputStrDate);
        // Month abbreviations are indexed by `Calendar.MONTH`, which counts from 0 for January.
        String[] month = {"ม.ค", "ก.พ", "มี.ค", "เม.ย", "พ.ค", "มิ.ย", "ก.ค", "ส.ค", "ก.ย", "ต.ค", "พ.ย", "ธ.ค"};

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Calendar calendar = null;
        int year = 0;
        int month_ = 0;
        int date_ = 0;

        try {
            // `DateFormat.parse(String)` ignores text after the date, so a value with a time part
            // still parses.
            date = dateFormat.parse(inputStrDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month_ = calendar.get(Calendar.MONTH);
            date_ = calendar.get(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, day, month and year stay 0, and the result is "0", the first
        // abbreviation and 543.
        key += String.format("%s %s %s", date_, month[month_], year + 543);
        return key;
    }

    /**
     * Binds every view, sets tab labels, and applies the font size chosen in `AppPreference`.
     * `FONT_SMALL` and `FONT_LARGE` each set explicit sizes, and any other value keeps the layout
     * sizes. It also wires the quantity field's focus, text and Enter-key handling.
     */
    public void setView() {
        this.fonts = new Fonts(this);
        this.txtView_dateTime = (TextView) findViewById(R.id.textView_retailsale_date);
        this.txtView_dateTime_Detail = (TextView) findViewById(R.id.textView_retailsale_detail_date);
        this.txtView_billNo = (TextView) findViewById(R.id.textView_retailsale_billNo);
        this.txtView_billNo_Detail = (TextView) findViewById(R.id.textView_retailsale_detail_billNo);
        this.txtView_price = (TextView) findViewById(R.id.textView_retailsale_sum);
        this.txtView_price_Detail = (TextView) findViewById(R.id.textView_retailsale_detail_sum);
        this.txtView_count = (TextView) findViewById(R.id.textView_retailsale_count_show);
        this.edtView_QTY = (EditText) findViewById(R.id.editText_retailsale_count_item);
        this.btn_Decrease = (Button) findViewById(R.id.button_retailsale_decrease_item);
        this.btn_Increase = (Button) findViewById(R.id.button_retailsale_increase_item);
        this.box_Sell = (LinearLayout) findViewById(R.id.linear_retailsale_sell);
        this.box_Menu = (LinearLayout) findViewById(R.id.linear_retailsale_menu);
        this.box_Etc = (LinearLayout) findViewById(R.id.linear_retailsale_etc);
        this.box_Pay = (LinearLayout) findViewById(R.id.linear_retailsale_pay);
        this.box_Scan = (Button) findViewById(R.id.linear_retailsale_box_scanner);

        listViewOrder = (SwipeMenuListView) findViewById(R.id.listView_retailsale_listorder);

        this.imageMenuOrder = (ImageView) findViewById(R.id.imageView_RetailSale_Order);
        this.imageMenuHotkey = (ImageView) findViewById(R.id.imageView_RetailSale_Hotkey);
        this.imageMenuEtc = (ImageView) findViewById(R.id.imageView_RetailSale_Etc);
        this.imageMenuPayment = (ImageView) findViewById(R.id.imageView_RetailSale_Payment);

        this.imageMenuOrder.setImageResource(R.drawable.ic_menu_bill);
        this.imageMenuHotkey.setImageResource(R.drawable.ic_menu_hotkey);
        this.imageMenuEtc.setImageResource(R.drawable.ic_menu_other);
        this.imageMenuPayment.setImageResource(R.drawable.ic_menu_payment);


        this.txtView_box_sell = (TextView) findViewById(R.id.textView_retailsale_sell);
        this.txtView_box_menu = (TextView) findViewById(R.id.textView_retailsale_menu);
        this.txtView_box_etc = (TextView) findViewById(R.id.textView_retailsale_etc);
        this.txtView_box_payment = (TextView) findViewById(R.id.textView_retailsale_payment);
        this.textView_retailsale_detail_sum = (TextView) findViewById(R.id.textView_retailsale_detail_sum);

        this.llRetailSaleBox = (LinearLayout) findViewById(R.id.llRetailSaleBox);
        this.llCatalogOnlineBox = (LinearLayout) findViewById(R.id.llCatalogOnlineBox);
        this.imageAddAddressCatalogOrder = (ImageView) findViewById(R.id.imageAddAddressCatalogOrder);
        this.textViewDetailOrderOnline = (TextView) findViewById(R.id.textViewDetailOrderOnline);

        this.txtView_box_sell.setText("รายการขาย");
        this.txtView_box_menu.setText("เมนู");
        this.txtView_box_etc.setText("อื่นๆ");
        this.txtView_box_payment.setText("ชำระเงิน");
        // Only the online customer label gets its typeface here. The other views get theirs after
        // the size block.
        this.textViewDetailOrderOnline.setTypeface(fonts.getFontContent());

        // The size branch is read from preferences each time the activity is created, so a changed
        // setting takes effect on the next creation.
        if (AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)) {
            txtView_dateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20));
            txtView_dateTime_Detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            txtView_billNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20));
            txtView_billNo_Detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            txtView_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            textView_retailsale_detail_sum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            txtView_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            edtView_QTY.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_Decrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_Increase.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            box_Scan.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewDetailOrderOnline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtView_box_sell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtView_box_menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtView_box_etc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtView_box_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)) {
            // The large setting uses the "meduim" dimension set for the same views as the small
            // branch.
            txtView_dateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_20));
            txtView_dateTime_Detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            txtView_billNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_20));
            txtView_billNo_Detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            txtView_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            textView_retailsale_detail_sum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            txtView_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            edtView_QTY.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_Decrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_Increase.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            box_Scan.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewDetailOrderOnline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtView_box_sell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtView_box_menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtView_box_etc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtView_box_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        // Typefaces are applied in every size mode, after the sizes are set.
        this.txtView_dateTime.setTypeface(fonts.getFontContent());
        this.txtView_dateTime_Detail.setTypeface(fonts.getFontContent());
        this.txtView_billNo.setTypeface(fonts.getFontContent());
        this.txtView_billNo_Detail.setTypeface(fonts.getFontContent());
        this.txtView_price.setTypeface(fonts.getFontContent());
        this.txtView_price_Detail.setTypeface(fonts.getFontContent());
        this.txtView_count.setTypeface(fonts.getFontContent());
        this.edtView_QTY.setTypeface(fonts.getFontContent());
        this.btn_Increase.setTypeface(fonts.getFontContent());
        this.btn_Decrease.setTypeface(fonts.getFontContent());
        this.txtView_box_sell.setTypeface(fonts.getFontContent());
        this.txtView_box_menu.setTypeface(fonts.getFontContent());
        this.txtView_box_etc.setTypeface(fonts.getFontContent());
        this.txtView_box_payment.setTypeface(fonts.getFontContent());
        this.box_Scan.setTypeface(fonts.getFontContent());


        // Selecting all on focus lets a typed number replace the current quantity instead of
        // appending to it.
        edtView_QTY.setSelectAllOnFocus(true);
        // Losing focus hides the keyboard. The id test means this listener acts only for the
        // quantity field.
        edtView_QTY.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                int id = v.getId();
                if (id == R.id.editText_retailsale_count_item) {
                    if (!hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });

        // The quantity starts at 1, the default that every scan uses.
        this.edtView_QTY.setText("1");
        // The watcher is attached after the initial `setText("1")`, so that first value does not
        // start the 3-second timer.
        this.edtView_QTY.addTextChangedListener(myTextWatcher);

        // Pressing Enter ends editing: focus is cleared and the keyboard hidden.
        this.edtView_QTY.setOnKeyListener(new EditText.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (edtView_QTY.isFocused()) {
                        edtView_QTY.clearFocus();
                        InputMethodManager imm = (InputMethodManager) edtView_QTY.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtView_QTY.getWindowToken(), 0);
                    }
                }
                // Returning `false` lets the key event continue to the default handling.
                return false;
            }
        });
    }

    /**
     * Sets up the bill list: the adapter over the row lists, a one-button swipe menu, and two
     * entry points that both call `checkTypeOrder_item` with the row's position and seq.
     */
    public void listViewSetting() {
        // The adapter receives the quantity, name, price and order-number lists. The type and seq
        // lists stay in this class.
        adapterListView = new OrderListViewCustom(this, strQty, strName, strPrice, strOrderNo);
        listViewOrder.setAdapter(adapterListView);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only view type 0 gets a swipe menu, so rows of any other view type have no
                // delete button.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                // One red delete button, 150 px wide, with the garbage icon.
                item1.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item1.setWidth(150);
                item1.setIcon(R.drawable.garbage);
                menu.addMenuItem(item1);
            }

        };

        // Swiping a row opens this menu. Tapping its button reaches the listener below with index
        // 0.
        listViewOrder.setMenuCreator(creator);

        listViewOrder.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The row's seq text is parsed here. A non-numeric seq would throw
                        // `NumberFormatException`.
                        checkTypeOrder_item(position, Integer.parseInt(strSeq.get(position)));
                }
                // Returning `false` lets `SwipeMenuListView` close the swiped menu after the tap.
                return false;
            }
        });
        // A long press does the same as the swipe button, so rows can be removed without swiping.
        listViewOrder.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                checkTypeOrder_item(position, Integer.parseInt(strSeq.get(position)));

                return false;
            }
        });
    }

    /**
     * Maps a list position back to the item or payment it shows and starts the matching delete or
     * void flow. `ob_seq` is the record key passed on to those flows.
     */
    public void checkTypeOrder_item(int position, int ob_seq) {
        // Item rows occupy the first positions, because `initial` puts all items before all
        // payments.
        if (getType(position).equalsIgnoreCase("ITEM")) {
            try {
                // Builds a reversed copy of `Item` to match the display order. With 3 items,
                // position 0 maps to original index 2.
                JSONArray items_desc = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item");
                JSONArray jsonArray = new JSONArray();
                int countArr = items_desc.length();
                for (int i = countArr - 1; i >= 0; i--) {
                    jsonArray.put(items_desc.get(i));
                }

                // The position indexes the reversed copy directly. This holds only while item rows
                // come first in the list.
                JSONObject items = jsonArray.getJSONObject(position);

                Log.d("seq",""+ob_seq);

                // Only rows whose `order_item` is "0" can be removed. Any other value does
                // nothing.
                if (items.getString("order_item").equals("0")) {
                    // Items without a printed number (`Utility.hasGPrintNo`) are deleted outright.
                    // Items that have one are voided with a reason instead.
                    if (!Utility.hasGPrintNo(items)) {
                        deleteItem(ob_seq, items.getString("outlet_item_id"), items.getString("item_id"), Double.parseDouble(items.getString("qty")));
                    } else {
                        voidItem(ob_seq, items.getString("outlet_item_id"), items.getString("item_id"), Double.parseDouble(items.getString("qty")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Subtracting the item count turns the list position into a payment index. With 3
                // items, position 4 becomes payment 1. If `DATA` has no `Item` array, this throws
                // and the catch below only logs it.
                position = position - shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item").length();
                JSONObject payment;

                // Payments are looked up in the same place `initial` read them from: `DATA` first,
                // then the top level.
                if (shareData.getOrderInfo().getJSONObject("DATA").has("order_payment")) {
                    payment = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("order_payment").getJSONObject(position);
                    // Only payment rows with `order_item` "10" can be removed.
                    if (payment.getString("order_item").equals("10")) {
                        // Payments of type `PaymentType.EDC_GSB` are reversed through the external
                        // void flow instead of a local dialog.
                        if (payment.getString("py_type").equals(PaymentType.EDC_GSB)) {
                            // The seq is stored first so that `onActivityResult` (request 6002)
                            // knows which payment record to void when the external activity
                            // returns.
                            seqGSB = ob_seq;
                            // The stored payment record supplies the `trans_no` that the external
                            // void needs.
                            JSONObject gsbObj = new T_Order_PaymentManager().GetOrderPayment(payment.getInt("outlet_id"), payment.getInt("order_id"), payment.getInt("seq"), sqlHelper);
                            this.voidPaymentGSB(gsbObj.getJSONObject("DATA").getString("trans_no"));
                        } else {
                            // An unprinted payment of `py_type` 2, 3, 21, 22 or 23 is voided, and
                            // any other unprinted type is deleted. A printed payment is always
                            // voided.
                            if (!Utility.hasGPrintNo(payment)) {
                                if (payment.getLong("py_type") == 2 || payment.getLong("py_type") == 3 || payment.getLong("py_type") == 21 || payment.getLong("py_type") == 22 || payment.getLong("py_type") == 23) {
                                    this.voidPayment(ob_seq);
                                } else {
                                    deletePayment(ob_seq);
                                }
                            } else {
                                this.voidPayment(ob_seq);
                            }

                        }
                    }
                } else if (shareData.getOrderInfo().has("order_payment")) {
                    // Same rules as the branch above, for payments stored at the top level.
                    payment = shareData.getOrderInfo().getJSONArray("order_payment").getJSONObject(position);
                    if (payment.getString("order_item").equals("10")) {
                        if (payment.getString("py_type").equals(PaymentType.EDC_GSB)) {
                            seqGSB = ob_seq;
                            JSONObject gsbObj = new T_Order_PaymentManager().GetOrderPayment(payment.getInt("outlet_id"), payment.getInt("order_id"), payment.getInt("seq"), sqlHelper);
                            this.voidPaymentGSB(gsbObj.getJSONObject("DATA").getString("trans_no"));
                        } else {
                            if (!Utility.hasGPrintNo(payment)) {
                                if (payment.getLong("py_type") == 2 || payment.getLong("py_type") == 3 || payment.getLong("py_type") == 21 || payment.getLong("py_type") == 22 || payment.getLong("py_type") == 23) {
                                    this.voidPayment(ob_seq);
                                } else {
                                    deletePayment(ob_seq);
                                }
                            } else {
                                this.voidPayment(ob_seq);
                            }
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the order item whose seq is `pos`, returns its quantity
     * to stock and recalculates the order with `ItemFunction.DELETE`.
     */
    public void deleteItem(int pos, String outlet_item_id, String item_id, double qty) {
        dialogPopup.Choice("คำถาม", "ต้องการลบสินค้าจากรายการใช่หรือไม่?");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int selectType) {
                // Any button other than OK skips the delete but still dismisses the dialog and
                // redraws.
                if (selectType == R.id.btnOK) {
                    try {
                        // The item record is keyed by outlet id, order id and seq, all passed as
                        // strings.
                        DB_T_ORDER_ITEM items = new DB_T_ORDER_ITEM("" + shareData.getOutletInfo().getString("outlet_id"),
                                "" + shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                "" + pos);

                        JSONObject jDelRe = tOrderItem.DeleteOrderItem(items, sqlHelper);
                        System.out.println("jDelRe :" + jDelRe);
                        // Stock is restored only when the delete succeeds. On failure the
                        // manager's `ERRORMESSAGE` is shown as a toast.
                        if (jDelRe.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                            M_Item_WhManager item_whManager = new M_Item_WhManager();
                            // Adds the deleted quantity back to the item's warehouse stock.
                            item_whManager.Restore_Stock(outlet_item_id, item_id, qty, sqlHelper);

                            // The recalculated order replaces the one in `shareData`, so totals
                            // and rows reflect the removal on the next `initial`.
                            JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                            shareData.getOutletInfo().getString("outlet_id"),
                                            shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                            shareData.getUserInfo().getLong("user_id")),
                                    shareData.getUserInfo().getString("user_id"), sqlHelper, ItemFunction.DELETE);

                            shareData.setOrderInfo(jOrder);
                        } else {
                            Toast.makeText(RetailSaleActivity.this, jDelRe.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RetailSaleActivity.this, this.getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is dismissed and the bill redrawn whichever button was pressed.
                dialogPopup.DimissChoice();
                onResume();
            }
        });
    }

    /**
     * Voids an order item: a permission gate, then a confirmation, then a required reason. After
     * that, the item is marked void, its quantity returns to stock, and the order is recalculated
     * with `ItemFunction.VOID`.
     */
    public void voidItem(int pos, String outlet_item_id, String item_id, double qty) {

        try {

            JSONArray item_array = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item");
            // If `TakeOrderManager.CanVoidItem` refuses, the method returns before any dialog is
            // shown.
            if (!TakeOrderManager.I().CanVoidItem(this, this, item_array))
                return;
        } catch (JSONException e) {
            // A JSON error while reading the items shows a toast, but the flow continues to the
            // confirmation dialog.
            e.printStackTrace();
            Toast.makeText(this, this.getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        dialogPopup.Choice("คำถาม", "ต้องการยกเลิกสินค้าจากรายการใช่หรือไม่?");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int selectType) {
                if (selectType == R.id.btnOK) {
                    // OK opens a reason prompt. Its string listener replaces the confirmation
                    // listener on the same `dialogPopup`.
                    dialogPopup.AlertVoidBill("กรุณากรอกเหตุผลในการยกเลิกสินค้าจากรายการ", "ยกเลิกรายการ");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                        @Override
                        public void onSuccess(String value) {
                            System.out.println("editText" + value);
                            // An empty reason voids nothing and only shows an alert.
                            if (value.length() > 0) {
                                try {
                                    DB_T_ORDER_ITEM items = new DB_T_ORDER_ITEM("" + shareData.getOutletInfo().getString("outlet_id"),
                                            "" + shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                            "" + pos);
                                    // The user id and the typed reason are stored with the void.
                                    // Its return value is not checked, so stock and totals are
                                    // updated afterwards in any case.
                                    tOrderItem.VoidOrderItem(items, shareData.getUserInfo().getString("user_id"), value, sqlHelper);

                                    M_Item_WhManager item_whManager = new M_Item_WhManager();
                                    item_whManager.Restore_Stock(outlet_item_id, item_id, qty, sqlHelper);

                                    JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                                    shareData.getOutletInfo().getString("outlet_id"),
                                                    shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                                    shareData.getUserInfo().getLong("user_id")),
                                            shareData.getUserInfo().getString("user_id"), sqlHelper, ItemFunction.VOID);

                                    shareData.setOrderInfo(jOrder);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                dialogPopup.Alert("กรุณากรอกเหตุผลในการยกเลิกรายการ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int selectType) {
                                    }
                                });
                            }
                            // Redraws after the reason prompt has been answered.
                            onResume();
                        }
                    });
                }
                // This runs right after the reason prompt opens, before the reason callback fires,
                // so the bill is redrawn once here and again after the reason.
                dialogPopup.DimissChoice();
                onResume();
            }
        });
    }


    /**
     * Asks for confirmation, then deletes the payment whose seq is `pos` and recalculates the
     * order.
     */
    public void deletePayment(int pos) {
        dialogPopup.Choice("คำถาม", "ต้องการลบการชำระเงินจากรายการใช่หรือไม่?");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int selectType) {
                if (selectType == R.id.btnOK) {
                    try {
                        // Commas are stripped before parsing the ids, so "1,234" becomes 1234.
                        // Otherwise `Long.valueOf` would throw.
                        DB_T_ORDER_PAYMENT paymentData = new DB_T_ORDER_PAYMENT(
                                Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                                Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                                Long.valueOf(pos));

                        // The delete result is not checked before the recalculation.
                        tOrderPayment.deleteOrderPayment(paymentData, sqlHelper);

                        // This recalculation passes no `ItemFunction`, unlike the item flows.
                        JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                        shareData.getOutletInfo().getString("outlet_id"),
                                        shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                        shareData.getUserInfo().getLong("user_id")),
                                shareData.getUserInfo().getString("user_id"), sqlHelper);

                        shareData.setOrderInfo(jOrder);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed and the screen refreshed for any button.
                dialogPopup.DimissChoice();
                onResume();
            }
        });
    }

    /**
     * Runs when the external void (request 6002) reports success. It voids the local record for
     * payment seq `pos`, offers a receipt print for some payment types, and recalculates the
     * order.
     */
    public void responsePaymentGSB(int pos) {
        try {
            // Commas are removed from the ids so that `Long.valueOf` can parse formatted values.
            DB_T_ORDER_PAYMENT paymentData = new DB_T_ORDER_PAYMENT(
                    Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                    Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                    Long.valueOf(pos));
            JSONObject jDelRe = tOrderPayment.VoidPayment(paymentData, shareData.getUserInfo().getString("user_id"), "fix อยู่นะมาตามแก้ด้วย GSB", sqlHelper);
            // The payment is read back only after a successful void, to check its `py_type`.
            if (jDelRe.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                System.out.println("jDelRe :" + jDelRe);
                res = tOrderPayment.GetOrderPayment(paymentData.getOutlet_id(), paymentData.getOrder_id(), paymentData.getSeq(), sqlHelper);
                // print

                if ((res.getInt("ERRORCODE") == ErrorCode.SUCCESS && res.getJSONObject("DATA") != null) && (res.getJSONObject("DATA").getLong("py_type") == 2 || res.getJSONObject("DATA").getLong("py_type") == 3 || res.getJSONObject("DATA").getLong("py_type") == 21 || res.getJSONObject("DATA").getLong("py_type") == 22 || res.getJSONObject("DATA").getLong("py_type") == 23)) {
                    // For `py_type` 2, 3, 21, 22 and 23, a print prompt is offered on models other
                    // than "n5".
                    try {
                        Date dateNow = Calendar.getInstance().getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

                        if (!Build.MODEL.toLowerCase().equals("n5")) {
                            PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
                            printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                                @Override
                                public void onPrinter(Boolean onPrinter) {
                                    if (onPrinter) {
                                        // Print type 1 prints the slip and then closes the bill in
                                        // `setPrinter`'s callback.
                                        setPrinter(1);
                                    }
                                }
                            });
                            printerBluetoothManager.dialogPrinterChoice(this, "คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The recalculation runs right after the prompt is shown, without waiting for the
                // printer answer.
                JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                shareData.getOutletInfo().getString("outlet_id"),
                                shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                shareData.getUserInfo().getLong("user_id")),
                        shareData.getUserInfo().getString("user_id"), sqlHelper);

                shareData.setOrderInfo(jOrder);

            } else {
                // On failure the manager's message is shown. The order in `shareData` is left
                // unchanged.
                dialogPopup.Alert("แจ้งข้อมูล", "ไม่สำเร็จ, " + jDelRe.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int selectType) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Voids a payment with the same gate, confirmation and reason steps as `voidItem`. On success
     * it re-reads the payment, offers a print for some types, and recalculates the order.
     */
    public void voidPayment(int pos) {
        try {
            JSONArray item_array = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item");
            if (!TakeOrderManager.I().CanVoidItem(this, this, item_array))
                return;
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, this.getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The confirmation is only reached when `CanVoidItem` allowed the void or the item list
        // could not be read.
        dialogPopup.Choice("คำถาม", "ต้องการยกเลิกการชำระเงินใช่หรือไม่?");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int selectType) {
                if (selectType == R.id.btnOK) {
                    dialogPopup.AlertVoidBill("กรุณากรอกเหตุผลในการยกเลิกการชำระเงิน", "ยกเลิกรายการ");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                        @Override
                        public void onSuccess(String value) {
                            System.out.println(value);
                            // A blank reason cancels the void and shows an alert instead.
                            if (value.length() > 0) {
                                try {
                                    DB_T_ORDER_PAYMENT paymentData = new DB_T_ORDER_PAYMENT(
                                            Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                                            Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                                            Long.valueOf(pos));
                                    // The void is keyed by outlet, order and payment seq, and
                                    // records the user and the typed reason.
                                    JSONObject jDelRe = tOrderPayment.VoidPayment(paymentData, shareData.getUserInfo().getString("user_id"), value, sqlHelper);

                                    // Only a successful void continues to the print offer and the
                                    // recalculation.
                                    if (jDelRe.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                        System.out.println("jDelRe :" + jDelRe);
                                        // The voided payment is read back to decide whether a
                                        // print is offered.
                                        res = tOrderPayment.GetOrderPayment(paymentData.getOutlet_id(), paymentData.getOrder_id(), paymentData.getSeq(), sqlHelper);
                                        // print

                                        if ((res.getInt("ERRORCODE") == ErrorCode.SUCCESS && res.getJSONObject("DATA") != null) && (res.getJSONObject("DATA").getLong("py_type") == 2 || res.getJSONObject("DATA").getLong("py_type") == 3 || res.getJSONObject("DATA").getLong("py_type") == 21 || res.getJSONObject("DATA").getLong("py_type") == 22 || res.getJSONObject("DATA").getLong("py_type") == 23)) {
                                            try {
                                                Date dateNow = Calendar.getInstance().getTime();
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

                                                // The print prompt is skipped on the "n5" model.
                                                if (!Build.MODEL.toLowerCase().equals("n5")) {
                                                    PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
                                                    printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                                                        @Override
                                                        public void onPrinter(Boolean onPrinter) {
                                                            if (onPrinter) {
                                                                // Print type 1 prints the slip and then tries to
                                                                // close the bill.
                                                                setPrinter(1);
                                                            }
                                                        }
                                                    });
                                                    printerBluetoothManager.dialogPrinterChoice(RetailSaleActivity.this, "คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Recalculates right after the print prompt opens,
                                        // independent of the answer.
                                        JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                                        shareData.getOutletInfo().getString("outlet_id"),
                                                        shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                                        shareData.getUserInfo().getLong("user_id")),
                                                shareData.getUserInfo().getString("user_id"), sqlHelper);

                                        shareData.setOrderInfo(jOrder);

                                    } else {
                                        // On failure the manager's `ERRORMESSAGE` is shown, and
                                        // the order is not recalculated.
                                        dialogPopup.Alert("แจ้งข้อมูล", "ไม่สำเร็จ, " + jDelRe.getString("ERRORMESSAGE"));
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int selectType) {
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Alert for an empty reason. Nothing is voided.
                                dialogPopup.Alert("กรุณากรอกเหตุผลในการยกเลิกรายการ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int selectType) {
                                    }
                                });
                            }
                            // Redraws after the reason prompt has been answered.
                            onResume();
                        }
                    });
                }
                // Runs as soon as the reason prompt is opened, so the screen refreshes before and
                // after the reason callback.
                dialogPopup.DimissChoice();
                onResume();
            }
        });
    }

    /**
     * Wires the quantity buttons, the scan button, the catalog box and the four bottom tabs. Each
     * tab toggles its fragment and refreshes the bill.
     */
    public void setClick() {
        // Decrease never goes below 1, so "3" becomes "2" and "1" stays "1".
        this.btn_Decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edtView_QTY.getText().toString().trim().equals("")) {
                    // Starts at 1 so that an empty or non-numeric field resolves to the minimum
                    // quantity.
                    Integer lessQty = 1;
                    try {
                        lessQty = Integer.valueOf(edtView_QTY.getText().toString());
                        lessQty -= 1;
                        // A value of 0 or less after the decrement is clamped to 1.
                        if (lessQty < 1) {
                            edtView_QTY.setText("1");
                        } else {
                            edtView_QTY.setText(lessQty.toString());
                        }

                    } catch (Exception e) {
                        // Non-numeric text, which makes `Integer.valueOf` throw, resets the field
                        // to 1.
                        edtView_QTY.setText("1");
                    }
                } else {
                    edtView_QTY.setText("1");
                }
            }
        });

        // Increase turns empty text into 1 and otherwise adds 1, so "4" becomes "5".
        this.btn_Increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtView_QTY.getText().toString().trim().equals("")) {
                    edtView_QTY.setText("1");
                } else {
                    // Parses the current text. The select-all focus and the Enter key handling
                    // keep edits numeric in normal use.
                    Integer addQty = Integer.valueOf(edtView_QTY.getText().toString());
                    addQty += 1;
                    edtView_QTY.setText(addQty.toString());
                }

            }
        });

        // The camera scanner exists only on models other than "n5", so the button does nothing on
        // an "n5".
        box_Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    // An already open scanner is stopped before starting again, so each tap starts
                    // a fresh scan.
                    if (scanner.ScanOpen) {
                        scanner.Stop();
                    }
                    scanner.Start();
                }
            }
        });

        // The sell tab closes any open fragment, highlights itself and redraws the bill.
        box_Sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectIcon(v);
                removeAllFragment();
                refreshBill();
            }
        });

        // Tapping the catalog box opens the order detail over the whole screen, at most once at a
        // time.
        llCatalogOnlineBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag check prevents stacking a second detail fragment when the box is tapped
                // again.
                if (getSupportFragmentManager().findFragmentByTag("ORDERDETAIL") == null) {
                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // It is added over `full_frame` rather than the bottom `frame`, so it covers
                    // the whole bill.
                    transaction.add(R.id.full_frame, orderDetailFragment, "ORDERDETAIL");
                    // Adding it to the back stack lets Back pop it instead of finishing the
                    // activity.
                    transaction.addToBackStack("ORDERDETAIL");
                    transaction.commit();
                }
            }
        });

        imageAddAddressCatalogOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().findFragmentByTag("ORDERDETAIL") == null) {
                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.full_frame, orderDetailFragment, "ORDERDETAIL");
                    transaction.addToBackStack("ORDERDETAIL");
                    transaction.commit();
                }
            }
        });

        // The menu tab toggles the hotkey fragment: a second tap closes it.
        box_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `isVisible` on the retained instance tells whether the hotkey menu is currently
                // shown.
                if (hotkey.isVisible()) {
                    hotkey.removeListener();
                    removeAllFragment();
                    refreshBill();
                } else {
                    removeAllFragment();
                    onSelectIcon(v);

                    // Other fragments are removed first, so only one bottom panel occupies
                    // `frame`.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                    // The same `hotkey` instance is re-added each time, tagged "HOTKEYMENU".
                    transaction.add(R.id.frame, hotkey, "HOTKEYMENU");
                    transaction.commit();

                    refreshBill();
                }
            }
        });

        // The etc tab toggles its own `BottomMenuFragment` instance.
        box_Etc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `isVisible` tells this instance apart from the pay menu, which shares the class
                // and tag.
                if (bottomMenuEtc.isVisible()) {
                    bottomMenuEtc.removeListener();
                    removeAllFragment();
                    refreshBill();
                } else {
                    removeAllFragment();
                    onSelectIcon(v);
                    // `true` marks the bottom menu as the etc menu. The pay tab sets `false`
                    // before adding its fragment.
                    shareData.setbMenuCheck(true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                    // Both bottom menus use the tag "BOTTOMMENU". `removeAllFragment` runs first,
                    // so only one is present at a time.
                    transaction.add(R.id.frame, bottomMenuEtc, "BOTTOMMENU");
                    transaction.commit();
                    refreshBill();
                }
            }
        });

        // The pay tab toggles the second `BottomMenuFragment` instance.
        box_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomMenuPay.isVisible()) {
                    bottomMenuPay.removeListener();
                    removeAllFragment();
                    refreshBill();
                } else {
                    removeAllFragment();
                    onSelectIcon(v);
                    // `false` marks the bottom menu as the pay menu before it is added.
                    shareData.setbMenuCheck(false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                    // Added into the same `frame` as the other panels, after they were removed.
                    transaction.add(R.id.frame, bottomMenuPay, "BOTTOMMENU");
                    transaction.commit();
                    refreshBill();
                }
            }
        });
    }

    /**
     * Watches the quantity field. An emptied field is reset to 1, and focus and the keyboard drop
     * 3 seconds after the last edit.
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
            // Setting "1" fires this method again with length 1, so the reset runs once and then
            // schedules the timer.
            if (s.length() <= 0) {
                edtView_QTY.setText("1");
            }
            // Each edit cancels the pending timeout, so only the last edit within 3 seconds leads
            // to the focus drop.
            timer.cancel();
            // A cancelled `java.util.Timer` cannot schedule new tasks, so a new one is created
            // after every cancel.
            timer = new Timer();
            // The task runs on the timer's background thread, so it posts the view work to the UI
            // thread.
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Focus and keyboard calls on views must run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (edtView_QTY.isFocused()) {
                                        edtView_QTY.clearFocus();
                                        InputMethodManager imm = (InputMethodManager) edtView_QTY.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(edtView_QTY.getWindowToken(), 0);
                                    }
                                }
                            });
                        }
                    },
                    3000
            );

        }
    };

    /**
     * The timer behind the 3-second quantity timeout. It is replaced on every edit and cancelled
     * in `onDestroy`.
     */
    private Timer timer = new Timer();

    /**
     * Handles the results of all external activities started from this screen or its fragments:
     * card payments and voids, bill voids, image picks, barcode scans, stock lookups and returning
     * prints. The request code selects the branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Card payment result read by `My2C2PFunction.getRespone2C2P`.
        if (requestCode == RequestCodes.REQUEST_2C2P) {
            JSONObject resJSON = new My2C2PFunction().getRespone2C2P(data);
            try {
                // Only `respCode` "00" is treated as paid. Any other code shows an alert and
                // records nothing.
                if (resJSON.getString("respCode").equals("00")) {
                    // The raw response is written to a payment file first, and its path is stored
                    // with the payment record.
                    String pathFile = LogManager.writePaymentFile(
                            shareData.getOutletInfo().getString("outlet_id"),
                            shareData.getUserInfo().getString("user_id"),
                            resJSON.getString("merchantID"),
                            resJSON.getString("uniqueTransactionCode"),
                            resJSON.toString());
                    // Records the payment and recalculates. A zero balance can then close the
                    // bill.
                    paymentMy2c2p(resJSON, pathFile);
                } else {
                    // For this alert the listener is set before the dialog is shown.
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int selectType) {
                        }
                    });
                    dialogPopup.Alert("รายการยังไม่ถูกชำระ");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 6001) {
            // A null result means the external payment returned no data, so the payment is
            // reported as not paid.
            if (data == null) {
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int selectType) {
                    }
                });
                dialogPopup.Alert("รายการยังไม่ถูกชำระ");
                return;
            }
            // In debug mode every returned extra is printed.
            if (shareData.DEBUG_MODE) {
                System.out.println(data.getStringExtra("return_code"));
                System.out.println(data.getStringExtra("return_msg"));
                System.out.println(data.getStringExtra("nonce_str"));
                System.out.println(data.getStringExtra("result_code"));
                System.out.println(data.getStringExtra("terminal_id"));
                System.out.println(data.getStringExtra("transaction_id"));
                System.out.println(data.getStringExtra("out_trade_no"));
                System.out.println(data.getStringExtra("trade_state"));
                System.out.println(data.getStringExtra("Card_no"));
                System.out.println(data.getStringExtra("Card_holder_name"));
                System.out.println(data.getStringExtra("Amount"));
                System.out.println(data.getStringExtra("Trace_NO"));
                System.out.println(data.getStringExtra("Batch_NO"));
                System.out.println(data.getStringExtra("Card_Approval"));

            }
            // Joins all result extras into one text. Missing extras appear as "null".
            String msg = ""
                    + data.getStringExtra("return_code") + "\n"
                    + data.getStringExtra("return_msg") + "\n"
                    + data.getStringExtra("result_code") + "\n"
                    + data.getStringExtra("terminal_id") + "\n"
                    + data.getStringExtra("transaction_id") + "\n"
                    + data.getStringExtra("out_trade_no") + "\n"
                    + data.getStringExtra("trade_state") + "\n"
                    + data.getStringExtra("Card_no") + "\n"
                    + data.getStringExtra("Card_holder_name") + "\n"
                    + data.getStringExtra("Amount") + "\n"
                    + data.getStringExtra("nonce_str") + "\n"
                    + data.getStringExtra("Trace_NO") + "\n"
                    + data.getStringExtra("Batch_NO") + "\n"
                    + data.getStringExtra("Card_Approval") + "\n";

            /*
             *  สถานะการชำระเงิน
             *  OK  = หักเงินเรียบร้อย
             * */
            if ("OK".equals(data.getStringExtra("trade_state"))) {
                // Only `trade_state` "OK" counts as charged. It records the payment through
                // `paymentGSB`.
                paymentGSB(data);
            } else {
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int selectType) {
                    }
                });
                dialogPopup.Alert("รายการยังไม่ถูกชำระ");
            }
        } else if (requestCode == 6002) {
            // Request 6002 returns from the single-payment void started in `voidPaymentGSB`.
            if (shareData.DEBUG_MODE) {
                System.out.println(data);
                Log.d("VoidActivity", "onActivityResult resultCode : " + resultCode);
                Log.d("VoidActivity", "onActivityResult return_msg : " + data.getStringExtra("return_msg"));
                Log.d("VoidActivity", "onActivityResult nonce_str : " + data.getStringExtra("nonce_str"));
                Log.d("VoidActivity", "onActivityResult result_code : " + data.getStringExtra("result_code"));
                Log.d("VoidActivity", "onActivityResult terminal_id : " + data.getStringExtra("terminal_id"));
                Log.d("VoidActivity", "onActivityResult transaction_id : " + data.getStringExtra("transaction_id"));
                Log.d("VoidActivity", "onActivityResult out_trade_no : " + data.getStringExtra("out_trade_no"));
                Log.d("VoidActivity", "onActivityResult trade_state : " + data.getStringExtra("trade_state"));
                Log.d("VoidActivity", "onActivityResult Card_no : " + data.getStringExtra("Card_no"));
                Log.d("VoidActivity", "onActivityResult Card_holder_name : " + data.getStringExtra("Card_holder_name"));
                Log.d("VoidActivity", "onActivityResult Amount : " + data.getStringExtra("Amount"));
                Log.d("VoidActivity", "onActivityResult Trace_NO : " + data.getStringExtra("Trace_NO"));
                Log.d("VoidActivity", "onActivityResult Batch_NO : " + data.getStringExtra("Batch_NO"));
                Log.d("VoidActivity", "onActivityResult Card_Approval : " + data.getStringExtra("Card_Approval"));

            }
            // A missing result or `result_code` means the void did not complete, and the local
            // payment stays as it is.
            if (data == null || data.getStringExtra("result_code") == null) {
                Toast.makeText(this, "ยกเลิกรายการไม่สำเร็จ", Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_OK) {
                // With `RESULT_OK`, only `trade_state` "OK" leads to voiding the local record.
                if (data.getStringExtra("trade_state").equals("OK")) {
                    // `seqGSB` was stored in `checkTypeOrder_item` before the external void
                    // started.
                    this.responsePaymentGSB(seqGSB);

                } else {
                    Toast.makeText(this, "ไม่สามารถทำการยกเลิกรายการบัตรเครดิตได้", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "เกิดข้อผิดพลาด", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 6102) {
            // Request 6102 returns from a whole-bill card void. It logs the same fields in debug
            // mode.
            if (shareData.DEBUG_MODE) {
                System.out.println(data);
                Log.d("VoidActivity", "onActivityResult resultCode : " + resultCode);
                Log.d("VoidActivity", "onActivityResult return_msg : " + data.getStringExtra("return_msg"));
                Log.d("VoidActivity", "onActivityResult nonce_str : " + data.getStringExtra("nonce_str"));
                Log.d("VoidActivity", "onActivityResult result_code : " + data.getStringExtra("result_code"));
                Log.d("VoidActivity", "onActivityResult terminal_id : " + data.getStringExtra("terminal_id"));
                Log.d("VoidActivity", "onActivityResult transaction_id : " + data.getStringExtra("transaction_id"));
                Log.d("VoidActivity", "onActivityResult out_trade_no : " + data.getStringExtra("out_trade_no"));
                Log.d("VoidActivity", "onActivityResult trade_state : " + data.getStringExtra("trade_state"));
                Log.d("VoidActivity", "onActivityResult Card_no : " + data.getStringExtra("Card_no"));
                Log.d("VoidActivity", "onActivityResult Card_holder_name : " + data.getStringExtra("Card_holder_name"));
                Log.d("VoidActivity", "onActivityResult Amount : " + data.getStringExtra("Amount"));
                Log.d("VoidActivity", "onActivityResult Trace_NO : " + data.getStringExtra("Trace_NO"));
                Log.d("VoidActivity", "onActivityResult Batch_NO : " + data.getStringExtra("Batch_NO"));
                Log.d("VoidActivity", "onActivityResult Card_Approval : " + data.getStringExtra("Card_Approval"));
            }
            // On failure a toast and an alert both tell the user the card amount was not reversed.
            if (data == null || data.getStringExtra("result_code") == null) {
                Toast.makeText(this, "ยกเลิกรายการไม่สำเร็จ", Toast.LENGTH_SHORT).show();
                // A fresh `DialogPopup` is used here instead of the shared one.
                DialogPopup dp = new DialogPopup(this, this);
                dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int valButton) {
                    }
                });
                dp.Alert("VOID BILL", "เกิดข้อผิดพลาด \nไม่สามารถยกเลิกยอดเงินจากบัตรเครดิตได้ \nกรุณาทำการยกเลิกรายการใหม่อีกครั้งหรือติดต่อผู้ดูแลระบบ");
            } else if (resultCode == Activity.RESULT_OK) {
                // Only `trade_state` "OK" with `RESULT_OK` voids the bill locally.
                if (data.getStringExtra("trade_state").equals("OK")) {
                    // The bill to void is taken from `shareData.OrderId`.
                    voidBill(shareData.OrderId);

                } else {
                    Toast.makeText(this, "ไม่สามารถทำการยกเลิกรายการบัตรเครดิตได้", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "เกิดข้อผิดพลาด", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Image, scan, stock and print results share this branch.
            Log.d("requestCode", "" + requestCode);
            // Every image result gets a new random UUID name, so saved files do not overwrite
            // earlier ones.
            final String imgName = UUID.randomUUID().toString();
            // The picker's image list is read from the result. Only the first image is used below.
            List<Image> images = ImagePicker.getImages(data);
            if (images != null && !images.isEmpty()) {
                Log.d("images", "" + images.get(0).getPath());
            }

            // Each image branch finds the fragment that started the pick by its tag, shows a
            // resized bitmap rotated to the photo's orientation, and then saves and uploads the
            // file. The tagged fragment must still be attached, or the cast result is null.
            if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_OUTLET) { // จาก หน้า outlet เลือก gallary
                if (images != null && !images.isEmpty()) {
                    ((EditOutletInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).img_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditOutletInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).img_outlet.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    // The gallery and camera variants share the same save and upload flow.
                    setImageGallary(Uri.parse(images.get(0).getPath()), "OUTLET", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_OUTLET) {  // จาก หน้า outlet ถ่ายรูป
                if (images != null && !images.isEmpty()) {
                    ((EditOutletInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).img_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditOutletInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).img_outlet.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "OUTLET", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_CAMERA_ADD_ITEM) { // จาก หน้า add item ถ่ายรูป
                if (images != null && !images.isEmpty()) {
                    ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_GALLERY_ADD_ITEM) {  // จาก หน้า add item gallary
                if (images != null && !images.isEmpty()) {
                    ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_ITEM) { // จาก หน้า edit item ถ่ายรูป
                if (images != null && !images.isEmpty()) {
                    ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_ITEM) { // จาก หน้า edit item gallary
                if (images != null && !images.isEmpty()) {
                    ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_USER) { // จาก หน้า user profile ถ่ายรูป
                if (images != null && !images.isEmpty()) {
                    ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "USER", imgName);
                }
            } else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_USER) { // จาก หน้า user profile gallary
                if (images != null && !images.isEmpty()) {
                    ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                    ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                    setImageGallary(Uri.parse(images.get(0).getPath()), "USER", imgName);
                }
            } else if (requestCode == 9001) {
                if (data != null) {
                    // `SCAN_RESULT` holds the decoded barcode.
                    scanReturn(data.getStringExtra("SCAN_RESULT"));
                }
            } else if (requestCode == 123) {
                if (data != null) {
                    try {
                        // Request 123 returns a stock lookup as JSON text under "Respons".
                        JSONObject result = new JSONObject(data.getStringExtra("Respons"));
                        setStockItemView(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 789) {
                // Request 789 prints the slip and closes the bill once a printer is selected.
                setPrinter(789);
            } else if (requestCode == 790) {
                // Request 790 prints a refund slip from `shareData.paymentInfo`.
                setPrinter(790);
            }
        }
    }

    /**
     * Voids the whole bill locally after a successful card reversal, then clears the screen.
     */
    private void voidBill(String order_id) {
        try {
            // `VoidBill` receives the outlet, the order id and this activity as both context and
            // activity.
            JSONObject jUpdate = tOrderManager.VoidBill(
                    shareData.getOutletInfo().getString("outlet_id"),
                    order_id,
                    sqlHelper,
                    this,
                    this);
            Log.d("tOrderManager", "" + jUpdate);

            // The screen is cleared whatever `VoidBill` returned. The result is only logged.
            reRenderDisplay();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the picked image with Picasso at 100×100 and saves it locally as a PNG. It also stores
     * the image's relative path in `shareData`, and, when online, uploads it and records the
     * server's content id and path. The flag selects folder and category: "ITEM", "OUTLET", or
     * anything else for user.
     */
    private void setImageGallary(final Uri filePath, final String strFlag, final String imgName) {
        try {
            // Assigning the target to a field keeps it reachable until Picasso delivers the
            // bitmap.
            Picasso.get().load(filePath).resize(100, 100).into(imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Item, outlet and other images are saved in "_item", "_outlet" and "_user".
                    if (strFlag.equals("ITEM"))
                        saveImgToInternal("_item", imgName, bitmap);
                    else if (strFlag.equals("OUTLET")) {
                        saveImgToInternal("_outlet", imgName, bitmap);
                    } else {
                        saveImgToInternal("_user", imgName, bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The `shareData` path and the upload start without waiting for the local save. A null
        // `filePath`, or any flag other than ITEM or OUTLET, takes the user branch.
        if (filePath != null && strFlag.equalsIgnoreCase("ITEM")) {
            // The stored path has the form "item/<uuid>.png".
            shareData.setURI(("item/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            // The upload chain runs only when the connectivity check reports true. Offline, the
            // image is only saved locally.
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    // Nothing is retried later when the device is offline.
                    if (connect) {
                        // `SyncImage` prepares the file. Its string result is then passed to the
                        // upload.
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "item", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    // A new `runService` is created for each upload and replaces
                                    // any earlier one in `runImage`.
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            // The server response's `Data.content_id` and
                                            // `Data.file_path` are stored through `uriCheck`.
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    // Uploads with the current user and outlet ids.
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        } else if (filePath != null && strFlag.equalsIgnoreCase("OUTLET")) {
            // Outlet images use "outlet/<uuid>.png" and the "outlet" category.
            shareData.setURI(("outlet/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    if (connect) {
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "outlet", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        } else {
            // Every remaining case uses "user/<uuid>.png" and the "user" category.
            shareData.setURI(("user/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    if (connect) {
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "user", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Camera results follow exactly the same load, save, path and upload steps as
     * `setImageGallary`.
     */
    private void setImageCamera(final Uri filePath, final String strFlag, final String imgName) {
        try {
            Picasso.get().load(filePath).resize(100, 100).into(imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (strFlag.equals("ITEM"))
                        saveImgToInternal("_item", imgName, bitmap);
                    else if (strFlag.equals("OUTLET")) {
                        saveImgToInternal("_outlet", imgName, bitmap);
                    } else {
                        saveImgToInternal("_user", imgName, bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (filePath != null && strFlag.equalsIgnoreCase("ITEM")) {
            shareData.setURI(("item/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    if (connect) {
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "item", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        } else if (filePath != null && strFlag.equalsIgnoreCase("OUTLET")) {
            shareData.setURI(("outlet/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    if (connect) {
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "outlet", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        } else {
            shareData.setURI(("user/" + imgName + ".png"));
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean connect) {
                    if (connect) {
                        SyncImage syncImages = new SyncImage(RetailSaleActivity.this, filePath, imgName, "user", false, false);
                        syncImages.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String val) {
                                try {
                                    runImage = new runService(RetailSaleActivity.this, RetailSaleActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            uriCheck(String.valueOf(filePath), val.getJSONObject("Data").getString("content_id"), val.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(val, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImages.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Writes the bitmap as "<imgName>.png" into the given subfolder of the app's storage through
     * `ImageSaver`.
     */
    public void saveImgToInternal(String subFolder, String imgName, Bitmap bmp) {
        new ImageSaver(this)
                .setFileName(imgName + ".png")
                .setDirectoryName(subFolder)
                .save(bmp);
    }

    /**
     * Replaces `shareData`'s picture list with a one-element array holding the uploaded content id
     * and path, so only the latest upload is kept.
     */
    public void uriCheck(String uri, String content_id, String filePath) {
        JSONObject getData = new JSONObject();
        JSONArray uri_path = new JSONArray();

        try {
            getData.put("content_id", content_id);
            getData.put("content_path", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uri_path.put(getData);

        // The array is set as a whole, so any earlier entry is dropped.
        shareData.setPics(uri_path);
    }

    /**
     * Passes a stock lookup result to the stock fragment. It stores the item ids in `shareData`
     * and adds full item details when the result has both a code and a barcode.
     */
    public void setStockItemView(JSONObject info) {

        try {
            // The ids are stored first, so they are set even if the fragment update fails.
            shareData.setStockOutletItemID(info.getString("outlet_item_id"));
            shareData.setStockItemID(info.getString("item_id"));
            JSONObject ResItem = null;
            // Without both `item_code` and `barcode`, `ResItem` stays null and the fragment
            // receives only the raw info.
            if (info.has("item_code") && info.has("barcode")) {
                // `DB_M_ITEM` is positional, so only outlet item id, item code and barcode are
                // filled and every other field is an empty string.
                ResItem = new ItemManager().itemInfoSearch(new DB_M_ITEM(
                                info.getString("outlet_item_id"),
                                "",
                                info.getString("item_code"),
                                "",
                                info.getString("barcode"), "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                        ),
                        sqlHelper);
            }
            ((StockFragment) getSupportFragmentManager().findFragmentByTag("STOCK")).setDatefromResult(ResItem, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the key's string value, or "" when the key is absent, so optional fields need no
     * `has` check.
     */
    public String checkJson(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        } else {
            return "";
        }
    }

    /**
     * Splits a path of the form "file/dir" and loads that image from local storage. The first
     * segment is the file name and the second the folder, so "x.png/_item" loads x.png from _item.
     */
    public Bitmap split_image_path(final String inputPath) {
        // Input with no "/" gives a single segment, and reading index 1 then throws
        // `ArrayIndexOutOfBoundsException`.
        String[] nextSplite = inputPath.split("/");

        String img_name = nextSplite[0];
        String path_name = nextSplite[1];

        return new ImageSaver(this)
                .setFileName(img_name)   // file name in local storage
                .setDirectoryName(path_name)  // path folder in local storage
                .load();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the keyboard and highlights the tapped tab. The chosen tab gets the theme colour, and
     * the other three get black icons and light_black labels; an unknown id changes nothing.
     */
    public void onSelectIcon(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and the input service is available.
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            imm.hideSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
        }
        // Each branch recolours all four tabs, so switching tabs never leaves two highlighted.
        if (v.getId() == R.id.linear_retailsale_sell) {
            ConfigTheme.setColorIcon(imageMenuOrder);
            imageMenuHotkey.setImageResource(R.drawable.ic_menu_hotkey);
            imageMenuEtc.setImageResource(R.drawable.ic_menu_other);
            imageMenuPayment.setImageResource(R.drawable.ic_menu_payment);
            imageMenuHotkey.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuEtc.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuPayment.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            ConfigTheme.setTextColor(txtView_box_sell);
            txtView_box_menu.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_etc.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_payment.setTextColor(getResources().getColor(R.color.light_black));
        } else if (v.getId() == R.id.linear_retailsale_pay) {
            imageMenuOrder.setImageResource(R.drawable.ic_menu_bill);
            imageMenuHotkey.setImageResource(R.drawable.ic_menu_hotkey);
            imageMenuEtc.setImageResource(R.drawable.ic_menu_other);
            imageMenuOrder.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuHotkey.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuEtc.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            ConfigTheme.setColorIcon(imageMenuPayment);
            txtView_box_sell.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_menu.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_etc.setTextColor(getResources().getColor(R.color.light_black));
            ConfigTheme.setTextColor(txtView_box_payment);
        } else if (v.getId() == R.id.linear_retailsale_menu) {
            imageMenuOrder.setImageResource(R.drawable.ic_menu_bill);
            ConfigTheme.setColorIcon(imageMenuHotkey);
            imageMenuEtc.setImageResource(R.drawable.ic_menu_other);
            imageMenuPayment.setImageResource(R.drawable.ic_menu_payment);
            txtView_box_sell.setTextColor(getResources().getColor(R.color.light_black));
            imageMenuOrder.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuEtc.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuPayment.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            ConfigTheme.setTextColor(txtView_box_menu);
            txtView_box_etc.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_payment.setTextColor(getResources().getColor(R.color.light_black));
        } else if (v.getId() == R.id.linear_retailsale_etc) {
            imageMenuOrder.setImageResource(R.drawable.ic_menu_bill);
            imageMenuHotkey.setImageResource(R.drawable.ic_menu_hotkey);
            ConfigTheme.setColorIcon(imageMenuEtc);
            imageMenuPayment.setImageResource(R.drawable.ic_menu_payment);
            imageMenuOrder.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuHotkey.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            imageMenuPayment.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            txtView_box_sell.setTextColor(getResources().getColor(R.color.light_black));
            txtView_box_menu.setTextColor(getResources().getColor(R.color.light_black));
            ConfigTheme.setTextColor(txtView_box_etc);
            txtView_box_payment.setTextColor(getResources().getColor(R.color.light_black));
        }


    }

    /**
     * Removes every fragment currently in the support fragment manager, each in its own animated
     * transaction, looked up again by its tag.
     */
    public void removeAllFragment() {
        List<Fragment> all_fragments = getSupportFragmentManager().getFragments();
        // `commit` is asynchronous, so the list does not change while this loop runs.
        for (int i = 0; i < all_fragments.size(); i++) {
            // A fragment added without a tag would be looked up by a null tag here.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.animator.below_to_top, R.animator.top_to_below
            ).remove(getSupportFragmentManager().findFragmentByTag(all_fragments.get(i).getTag())).commit();
        }
    }

    /**
     * Handles one scanned barcode. In stock mode it triggers the stock fragment's search.
     * Otherwise, while scanning is enabled, it adds the found item to the bill, creating the bill
     * if needed; an unknown barcode leads to an offer to add the item to the outlet.
     */
    public void scanReturn(String barcode) {
        // Searches items by barcode. The result's `ERRORCODE` decides between adding the item and
        // offering to create it.
        jRetrunScan = itemManager.search_Item(new DB_M_ITEM(barcode, ""), sqlHelper);
        System.out.println("jRetrunScan" + jRetrunScan);
        // Stock mode neither changes the bill nor refreshes the screen.
        if (flagpage) {
            if (getSupportFragmentManager().findFragmentByTag("STOCK") != null) {
                ((StockFragment) getSupportFragmentManager().findFragmentByTag("STOCK")).btn_search_info.performClick();
            }
        } else {
            // When the scanner state is off, the scan is ignored apart from the redraw at the end.
            if (shareData.getscannerState()) {
                try {
                    if (jRetrunScan.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        // The first scan on an empty screen creates the bill.
                        if (shareData.getOrderInfo() == null) { // empty order
                            // The new bill is created for the current user and outlet.
                            JSONObject createOrder = tOrderManager.CreateBill(shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"), sqlHelper);
                            // If bill creation fails, the method shows the error and returns
                            // before `onResume`, so the screen is not redrawn.
                            if (createOrder.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                                dialogPopup.Alert("แจ้งข้อมูล", createOrder.getString("ERRORMESSAGE"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int id) {
                                    }
                                });
                                return;
                            }
                            // The new order must be stored before the order id is read below.
                            shareData.setOrderInfo(createOrder);
                        }

                        // ตรวจสอบสต๊อคสินค้า
                        boolean chk_qty = Utility.getBoolean(jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0), "chk_qty");
                        // Stock is checked only for items whose `chk_qty` flag is set. A failed
                        // check stops the scan before anything is written.
                        if (chk_qty) {
                            // The typed quantity is parsed as an `int` for the stock check.
                            if (!TakeOrderManager.I().CheckStock(this, this, sqlHelper, Integer.parseInt(edtView_QTY.getText().toString().trim()), jRetrunScan)) {
                                return;
                            }
                        }

                        // Adds the first match of the search with the typed quantity and the
                        // current user.
                        tOrderItem.CreateOrderItem(this, new DB_T_ORDER_ITEM(
                                        shareData.getOutletInfo().getString("outlet_id"),
                                        shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                        jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("outlet_item_id"),
                                        jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"),
                                        edtView_QTY.getText().toString().trim(),
                                        "1",
                                        shareData.getUserInfo().getString("user_id")),
                                sqlHelper);

                        // ตัดสต๊อค
                        String outlet_item_id = jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("outlet_item_id");
                        String item_id = jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id");
                        // Commas are stripped before parsing, so "1,000" becomes 1000 for the
                        // stock deduction.
                        double qty = Double.parseDouble(edtView_QTY.getText().toString().replace(",", ""));

                        M_Item_WhManager item_whManager = new M_Item_WhManager();
                        // Deducts the scanned quantity from warehouse stock after the order item
                        // was added.
                        item_whManager.UpdateStockAfter(outlet_item_id, item_id, qty, sqlHelper);

                        // The quantity goes back to 1 for the next scan.
                        edtView_QTY.setText("1");


                        // Recalculated totals are stored in `shareData`, where `initial` reads
                        // them on the redraw below.
                        JSONObject jOrder = recalculationManager.Recalculation(new DB_T_ORDER(
                                        shareData.getOutletInfo().getString("outlet_id"),
                                        shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                        shareData.getUserInfo().getLong("user_id")),
                                shareData.getUserInfo().getString("user_id"), sqlHelper);

                        shareData.setOrderInfo(jOrder);

                        // The rows added in this loop are discarded by the `onResume` at the end,
                        // because `initial` clears and rebuilds all six lists from the order.
                        jArrayDat = jRetrunScan.getJSONObject("DATA").getJSONArray("ARRAY");

                        for (int i = 0; i < jArrayDat.length(); i++) {
                            strQty.add(0, jArrayDat.getJSONObject(i).getString("barcode"));
                            strName.add(0, jArrayDat.getJSONObject(i).getString("item_name"));
                            strPrice.add(0, jArrayDat.getJSONObject(i).getString("price"));
                            strSeq.add(0, jArrayDat.getJSONObject(i).getString("price"));
                            if (jArrayDat.getJSONObject(i).has("os_doc_no")) {
                                strOrderNo.add(0, jArrayDat.getJSONObject(i).getString("os_doc_no"));
                            } else {
                                strOrderNo.add(0, "");
                            }

                        }

                    } else {
                        // insert item on outlet popup
                        dialogPopup.Choice("แจ้งข้อมูล", "ระบบไม่พบสินค้านี้ในฐานข้อมูล\nต้องการเพิ่มสินค้าเข้าร้าน " + barcode + " ใช่หรือไม่ ?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int selectType) {
                                // OK opens the add-to-outlet form with the barcode, unless an
                                // "ADDITEM" fragment is already open.
                                if (selectType == R.id.btnOK) {
                                    dialogPopup.DimissChoice();
                                    if (getSupportFragmentManager().findFragmentByTag("ADDITEM") == null) {
                                        // The barcode is passed both through `shareData` and in
                                        // the fragment's arguments.
                                        shareData.setBarcode(barcode);
                                        Fragment addItemOnOutletFragment = new AddItemOnOutletFragment();

                                        Bundle bundle = new Bundle();
                                        bundle.putString("barcode", barcode);
                                        addItemOnOutletFragment.setArguments(bundle);

                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(
                                                R.animator.anim_slide_in_left,
                                                R.animator.anim_slide_out_left,
                                                R.animator.anim_slide_in_right,
                                                R.animator.anim_slide_out_right
                                        );

                                        // Added into the bottom `frame` and placed on the back
                                        // stack, so Back returns to the bill.
                                        transaction.add(R.id.frame, addItemOnOutletFragment, "ADDITEM");
                                        transaction.addToBackStack("ADDITEM");
                                        transaction.commit();
                                    }
                                } else if (selectType == R.id.btnCancel) {
                                    dialogPopup.DimissChoice();
                                } else {
                                    System.out.println("Error");
                                }
                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Redraws the bill from `shareData` after every non-stock scan that did not return
            // early.
            onResume();
        }
    }

    /**
     * Asks whether to close a fully paid bill. The bill is closed only when the balance is exactly
     * 0. Choosing to print prints the slip and closes the bill (setPrinter(0)); declining, or an
     * "n5", closes it directly. Either way, a close with ERRORCODE ≥ 1 clears the screen and resets
     * the online count to 0.
     */
    public void showDialogfromPaymentNoBalance(String Msg) {
        // Cancel only dismisses the dialog, and the bill stays open.
        dialogPopup.Choice("แจ้งการทำงาน", Msg);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int selectType) {
                if (selectType == R.id.btnOK) {
                    dialogPopup.DimissChoice();
                    try {
                        // The balance is read from `shareData` at the moment OK is pressed, not
                        // taken from the message text.
                        double balance = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getDouble("balance");
                        if (balance == 0) {
                            // The print prompt is only shown on models other than "n5". An "n5"
                            // closes the bill without it, as declining the print does.
                            if (!Build.MODEL.toLowerCase().equals("n5")) {
                                PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
                                printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                                    @Override
                                    public void onPrinter(Boolean result) {
                                        if (result) {
                                            setPrinter(0);
                                        } else {
                                            try {
                                                JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);
                                                if (closeBill.getInt("ERRORCODE") >= 1) {
                                                    reRenderDisplay();

                                                    // เคลียร์ค่าเป็น 0 หลังปิดบิล
                                                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                printerBluetoothManager.dialogPrinterChoice(RetailSaleActivity.this, "คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                            } else {
                                // On the "n5" model the bill is closed at once, without a print
                                // prompt.
                                JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);
                                if (closeBill.getInt("ERRORCODE") >= 1) {
                                    reRenderDisplay();
                                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                                }
                            }
                        } else {
                            // A non-zero balance shows an alert, and the bill stays open.
                            dialogPopup.Alert("ปิดบิลไม่ได้");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int selectType) {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (selectType == R.id.btnCancel) {
                    // Cancel dismisses the choice without closing anything.
                    dialogPopup.DimissChoice();
                } else {
                    System.out.println("Error");
                }
            }
        });
    }

    /**
     * Back either pops a fragment from the back stack or finishes the screen. The comments inside
     * the method describe both paths.
     */
    @Override
    public void onBackPressed() {
        // An open fragment on the back stack is only popped. Otherwise the activity is finished,
        // and then the Bluetooth and scanner listeners are released.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        finish();
        // `removeListener` also runs in `onDestroy`. Bluetooth and the scanner are set to null
        // here, so that second run skips them.
        removeListener();
    }

    /**
     * Chooses the Bluetooth manager for printing. An existing connection opened by this same
     * activity class is reused; otherwise a new manager is started, opened and made to list paired
     * devices, and then published in `shareData` with this class name.
     */
    public void setBluetooth() {
        try {
            // Reuse needs both a connected device and a matching owner class, so a connection
            // opened by another screen is not reused here.
            if (shareData.bluetooth != null && shareData.bluetoothPageClass.equals(this.getClass().getName())) {
                bluetoothManager = shareData.bluetoothManager;
            } else {
                bluetoothManager = new BluetoothManager(this);
                bluetoothManager.StartBluetooth();
                bluetoothManager.OpenBluetooth();
                bluetoothManager.getBluetoothPairedList();
                // Publishing the manager lets a later instance of this screen reuse it.
                shareData.bluetoothManager = bluetoothManager;
                shareData.bluetoothPageClass = this.getClass().getName();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, this.getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Connects to a receipt printer and then prints according to `printType`. 790 prints a refund
     * slip; 789, 1 and any other value (such as 0) print the sale slip and then close the bill.
     * When the close returns an `ERRORCODE` of at least 1, the screen is cleared.
     */
    public void setPrinter(int printType) {
        // The type is stored in a field because the printer selection finishes later, in a
        // callback.
        oldType = printType;

        // The manager is created only on the first print from this screen.
        if (bluetoothManager == null) {
            setBluetooth();
        }
        // The selection listener is registered before any connect or list dialog, so the outcome
        // always reaches it.
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth bluetooth) {
                // A successful selection is stored in `shareData` for later slips and for reuse in
                // `setBluetooth`.
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                shareData.bluetooth = bluetooth;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The print work is posted to the UI thread because closing the bill
                        // redraws views.
                        if (oldType == 790) {
                            try {
                                // The refund slip uses `shareData.paymentInfo` and its trimmed
                                // `card_no`.
                                tOrderManager.refundSlipPrinter(shareData, shareData.paymentInfo, shareData.paymentInfo.getString("card_no").trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (oldType == 789) {
                            // The slip prints before the bill is closed, so it reflects the order
                            // still held in `shareData`.
                            tOrderManager.slipPrinter(shareData);
                            try {
                                JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);
                                if (closeBill.getInt("ERRORCODE") >= 1) {
                                    reRenderDisplay();

                                    // เคลียร์ค่าเป็น 0 หลังปิดบิล
                                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (oldType == 1) {
                            // Type 1, used after a payment void, prints and closes the same way.
                            tOrderManager.slipPrinter(shareData);
                            try {
                                JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);
                                if (closeBill.getInt("ERRORCODE") >= 1) {
                                    reRenderDisplay();

                                    // เคลียร์ค่าเป็น 0 หลังปิดบิล
                                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Type 0, from the close-bill prompts, and any other value take this
                            // path.
                            tOrderManager.slipPrinter(shareData);
                            try {
                                JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);
                                if (closeBill.getInt("ERRORCODE") >= 1) {
                                    reRenderDisplay();

                                    // เคลียร์ค่าเป็น 0 หลังปิดบิล
                                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSelectFail() {
                // Clearing the stored device makes the retry below show the printer list instead
                // of reconnecting.
                shareData.bluetooth = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bluetoothManager != null)
                            bluetoothManager.StopBluetooth();
                        // A new manager is built after stopping the old one.
                        setBluetooth();
                        // Retries with the same print type, which opens the printer list again.
                        setPrinter(oldType);
                    }
                });
            }
        });

        // With a stored device and a live connection, it reconnects to that device by name.
        if (shareData.bluetooth != null && bluetoothManager.checkConnect()) {
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        } else {
            // Otherwise the user picks a printer from a list shown with a progress dialog.
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน", dialogPopup.CustomProgress());
        }
    }

    /**
     * Returns the key's string value, or "" when absent, the same as `checkJson`.
     */
    public String checkJSONForPrint(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        } else {
            return "";
        }
    }

    /**
     * Records a card payment from request 2001 and recalculates the order. A balance of exactly
     * zero either closes the bill automatically or asks first, depending on PaymentPartial.
     */
    private void paymentMy2c2p(JSONObject resJSON, String pathFile) {
        // This local manager is used instead of the field of the same name.
        T_Order_PaymentManager tOrderPayment = new T_Order_PaymentManager();
        try {
            // `amt` is divided by 100, so 12550 becomes 125.5. The other constructor arguments are
            // positional.
            DB_T_ORDER_PAYMENT orderPayment = new DB_T_ORDER_PAYMENT(
                    Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                    Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                    12L,
                    9L,
                    1L,
                    (resJSON.getDouble("amt") / 100),
                    0.0,
                    resJSON.getString("pan") + "",
                    resJSON.getString("hashValue") + "",
                    "",
                    resJSON.getString("approvalCode") + "",
                    resJSON.getString("bankName") + "",
                    resJSON.getString("merchantID") + "",
                    resJSON.getString("tranRef") + "",
                    "",
                    pathFile + ""
            );

            /* รับค่าการชำระเงิน*/
            tOrderPayment.insertTOrderPayment(orderPayment, sqlHelper);
            JSONObject jRecalculation = recalculationManager.Recalculation(new DB_T_ORDER(
                            shareData.getOutletInfo().getString("outlet_id"),
                            shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                            shareData.getUserInfo().getLong("user_id")),
                    shareData.getUserInfo().getString("user_id"), sqlHelper);
            // The recalculated order is stored before the balance check and before `initial`
            // redraws from it.
            shareData.setOrderInfo(jRecalculation);

            // หากจ่ายเงินครบให้ ทำการปิดบิล
            if (jRecalculation.getJSONObject("DATA").getJSONObject("Order").getDouble("balance") == 0) {
                // Both branches redraw, and both set the total caption afterwards.
                initial();
                textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
                // Without `PaymentPartial`, a zero balance closes the bill through
                // `autoCloseBill`. With it, the cashier is asked first.
                if (!shareData.PaymentPartial) {
                    autoCloseBill();
                } else {
                    // `py_change` is compared as text. Any value other than "0" shows the change
                    // amount in the prompt.
                    if (!jRecalculation.getJSONObject("DATA").getJSONObject("Order").getString("py_change").equals("0")) {
                        showDialogfromPaymentNoBalance("มีเงินทอน " + jRecalculation.getJSONObject("DATA").getJSONObject("Order").getString("py_change") + " บาท\nต้องการปิดบิลด้วยหรือไม่?");
                    } else {
                        showDialogfromPaymentNoBalance("ต้องการปิดบิลหรือไม่?");
                    }
                }
            } else {
                // A balance other than zero leaves the bill open for further payments.
                initial();
                textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        Log.d("PaymentCal", "" + tOrderPayment);
    }

    /**
     * Records a card payment from request 6001 and recalculates the order. A zero balance then
     * closes the bill or asks first, depending on `PaymentPartial`.
     */
    private void paymentGSB(Intent data) {
        T_Order_PaymentManager tOrderPayment = new T_Order_PaymentManager();
        try {
            // `Amount` is parsed as a `Double` as given, with no division, so "125.50" becomes
            // 125.5. A missing extra turns into the text "null" through `+ ""`.
            DB_T_ORDER_PAYMENT orderPayment = new DB_T_ORDER_PAYMENT(
                    Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                    Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                    11L,
                    8L,
                    1L,
                    Double.valueOf(data.getStringExtra("Amount")),
                    0.0,
                    data.getStringExtra("Card_no") + "",
                    data.getStringExtra("Card_holder_name") + "",
                    "",
                    data.getStringExtra("Card_Approval") + "",
                    data.getStringExtra("terminal_id") + "",
                    data.getStringExtra("transaction_id") + "",
                    data.getStringExtra("Trace_NO") + "",
                    data.getStringExtra("Batch_NO") + "",
                    data.getStringExtra("nonce_str") + ""
            );

            /* รับค่าการชำระเงิน*/
            tOrderPayment.insertTOrderPayment(orderPayment, sqlHelper);
            // The recalculated order replaces the one in `shareData` before the balance is read.
            JSONObject jRecalculation = recalculationManager.Recalculation(new DB_T_ORDER(
                            shareData.getOutletInfo().getString("outlet_id"),
                            shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                            shareData.getUserInfo().getLong("user_id")),
                    shareData.getUserInfo().getString("user_id"), sqlHelper);
            shareData.setOrderInfo(jRecalculation);

            // หากจ่ายเงินครบให้ ทำการปิดบิล
            if (jRecalculation.getJSONObject("DATA").getJSONObject("Order").getDouble("balance") == 0) {
                // The screen is redrawn from the new order before any close prompt.
                initial();
                textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
                // The close rule is the same as in `paymentMy2c2p`.
                if (!shareData.PaymentPartial) {
                    autoCloseBill();
                } else {
                    if (!jRecalculation.getJSONObject("DATA").getJSONObject("Order").getString("py_change").equals("0")) {
                        showDialogfromPaymentNoBalance("มีเงินทอน " + jRecalculation.getJSONObject("DATA").getJSONObject("Order").getString("py_change") + " บาท\nต้องการปิดบิลด้วยหรือไม่?");
                    } else {
                        showDialogfromPaymentNoBalance("ต้องการปิดบิลหรือไม่?");
                    }
                }
            } else {
                initial();
                textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

        Log.d("PaymentCal", "" + tOrderPayment);
    }

    /**
     * Offers a receipt print and then closes the bill, as in showDialogfromPaymentNoBalance but
     * without the balance check. The "n5" model closes it without the print prompt.
     */
    public void autoCloseBill() {
        // The print prompt appears only on models other than "n5".
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
            printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                @Override
                public void onPrinter(Boolean result) {
                    if (result) {
                        // Print type 0 reaches `setPrinter`'s default branch: print the slip, then
                        // close the bill.
                        setPrinter(0);
                    } else {
                        try {
                            // Declining the print closes the bill without a slip.
                            JSONObject closeBill = tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this);

                            if (closeBill.getInt("ERRORCODE") >= 1) {
                                reRenderDisplay();

                                // เคลียร์ค่าเป็น 0 หลังปิดบิล
                                AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            printerBluetoothManager.dialogPrinterChoice(RetailSaleActivity.this, "คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
        } else {
            // On "n5" the bill is closed directly, and the screen is cleared when `ERRORCODE` is
            // at least 1.
            try {
                if (tOrderManager.CloseBill(shareData, sqlHelper, RetailSaleActivity.this, RetailSaleActivity.this).getInt("ERRORCODE") >= 1) {
                    reRenderDisplay();
                    AppPreference.setOnlineCatNoti(RetailSaleActivity.this, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the external void of a card payment with transaction number `trans_no`. It is allowed
     * only while `CanVoidOrder` permits the order, and only after the current user re-enters their
     * password; the result comes back to `onActivityResult` as request 6002.
     */
    public void voidPaymentGSB(String trans_no) throws JSONException {
        final GSBFunction gsbFunction = new GSBFunction(this, this);

        // The order id comes from the current order in `shareData`.
        JSONObject order = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order");
        T_Order_PaymentManager paymentManager = new T_Order_PaymentManager();
        // `CanVoidOrder` decides for the whole order. A false result shows the settlement alert.
        boolean canVoid = paymentManager.CanVoidOrder(shareData.getOutletInfo().getString("outlet_id"), order.getString("order_id"), sqlHelper);
        // The password prompt and its callback are set up only when the void is allowed.
        if (canVoid) {
            // The callback registered next receives the typed password.
            gsbFunction.showDialogCheckPassword("กรุณากรอกรหัสผ่านผู้ใช้งาน เพื่อทำการ void");
            gsbFunction.setCallBackGSBFunctionListener(new GSBFunction.Callback() {
                @Override
                public void onFinish(String pass) {
                    UserManager userManager = new UserManager();
                    try {
                        // The password is checked against the logged-in user's username and id,
                        // using a new `SQLHelper`.
                        JSONObject jCheckPassword = userManager.CheckOldPassword(
                                shareData.getUserInfo().getString("username"),
                                shareData.getUserInfo().getString("user_id"),
                                pass,
                                new SQLHelper(RetailSaleActivity.this));

                        if (jCheckPassword.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                            // Request code 6002 routes the external result to the single-payment
                            // void branch.
                            gsbFunction.voidPayment(6002, trans_no);
                        } else {
                            DialogPopup dp = new DialogPopup(RetailSaleActivity.this, RetailSaleActivity.this);
                            dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int valButton) {
                                }
                            });
                            dp.Alert("รหัสผ่านผิดพลาดกรุณาทำรายการยกเลิกรายการขายใหม่");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // A separate dialog instance shows the refusal.
            DialogPopup dp = new DialogPopup(this, this);
            dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int valButton) {
                }
            });
            dp.Alert("รายการนี้ไม่สามารถยกเลิกได้ เนื่องจากถูกทำการ settlement ไปแล้ว");
        }
    }

    /**
     * Releases listeners and hardware held by this screen: it stops Bluetooth, closes the scanner,
     * detaches both bottom menus, and then requests garbage collection. Exceptions are logged and
     * ignored.
     */
    private void removeListener() {
        try {
            // The manager is set to null after stopping, so a later call skips it.
            if (bluetoothManager != null) {
                bluetoothManager.StopBluetooth();
                bluetoothManager = null;
            }
            if (scanN5 != null) {

            }
            // The scanner listener is detached before closing, so no scan reaches this activity
            // afterwards.
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
                scanner = null;
            }
            // Both bottom menus detach their listeners even when they are not showing.
            if (bottomMenuEtc != null) {
                bottomMenuEtc.removeListener();
            }

            if (bottomMenuPay != null) {
                bottomMenuPay.removeListener();
            }
            // `System.gc()` is only a request, and the runtime may ignore it.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases listeners and cancels the quantity timer before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // This runs even when Back already called `removeListener`. The null checks make the
        // second call skip the parts already released.
        removeListener();
        // Cancelling stops a pending 3-second quantity timeout from running after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
        System.gc();
    }
}

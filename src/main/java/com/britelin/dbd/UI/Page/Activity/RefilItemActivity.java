/*
 * Runs a screen for reordering an outlet's stock. It lists the outlet's items from local SQLite
 * and searches them by typed text or by barcodes from a camera scanner or USB key events. For a
 * chosen item it fetches supplier offers from the web service and adds them to a remote cart,
 * whose count shows on a badge. Four bottom tabs swap that list for catalog, cart and
 * purchase-history fragments in refil_frame. The fields isClick and flagEmpty record whether the
 * offer or empty view is showing and steer back and swipe refresh. Payment results end in
 * checkResult and confirmPayment.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.LogManager;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemRefilAdapter;
import com.britelin.dbd.UI.Adapter.SupplierCatalogItemRefilAdapter_v2;
import com.britelin.dbd.UI.Adapter.SupplierItemRefilAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SupplierCatalogItemRefilConvertor;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Model.ItemRefilModel;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefil;
import com.britelin.dbd.UI.Model.SupplierItemRefilModel;
import com.britelin.dbd.UI.Page.Fragment.CatalogFragment;
import com.britelin.dbd.UI.Page.Fragment.ShoppingCartFragment;
import com.britelin.dbd.UI.Page.Fragment.ShoppingCartHitoryFragment;
import com.britelin.dbd.UI.ViewHolder.BaseSupplierCatalogItemRefil;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the screen's state in fields shared by its many callbacks. setView must fill the view
 * fields before setClick, the loaders or the badge methods touch them, and onCreate calls it first
 * for that reason.
 */
public class RefilItemActivity extends AppCompatActivity {
    //RecyclerView
    LinearLayoutManager linearLayoutManager;
    /**
     * Rows of the stock list. loadItemToList and loadItemToListSearch clear and refill it,
     * getItemAndSupplier clears it on leaving the list, and the row click handlers read it by
     * adapter position, so it has to match what rvItem shows. Being public and static, it is
     * shared by every instance of this activity and keeps its contents after one is destroyed.
     */
    public static ArrayList<ItemRefilModel> itemmodelArrayList = new ArrayList<>();
    /**
     * Supplier offer rows built by setSupplierToRecyclerView, each with a quantity counter
     * starting at 0. The detail paths clear it, and its add-to-cart listener puts a counter back
     * to 0 once that row's request is sent. Public and static like the item list.
     */
    public static ArrayList<SupplierItemRefilModel> suppliermodelArrayList = new ArrayList<>();
    /**
     * Adapter for the stock list, replaced by a new instance on every load; getItemAndSupplier
     * calls notifyDataSetChanged on the latest one after clearing the item list.
     */
    ItemRefilAdapter adapterMenuItem;
    SupplierItemRefilAdapter adapterSupplier;
    private LinearLayout ll_search;
    private LinearLayout ll_empty;
    private ImageView imageView_Stock, imageView_Catalog, imageView_Cart, imageView_Payment;
    private TextView textView_Stock, textView_Catalog, textView_Cart, textView_Payment;
    private LinearLayout box_Refil_Stock, box_Refil_Catalog, box_Refil_Cart, box_Refil_Pay;
    View back;
    private EditText editText_Product_search;
    private ImageButton button_search;
    private View button_barcode;
    private TextView tv_title_refil;
    //Fonts
    private Fonts fonts;
    /**
     * Cart count badge. notiCountCache treats its text as the newest count and copies it into the
     * stored preference, so whatever is written here must parse as an integer, as every write in
     * this class does.
     */
    public TextView textView_Cart_count;
    //RecyclerView
    private RecyclerView rvItem;
    private SwipeRefreshLayout swiperefreshlayout;
    //Condition
    private boolean isClick = false;
    //SQLHelper
    private SQLHelper sqlHelper;
    //CenterParam
    private CenterParam shareData;
    //DialogPopup
    private DialogPopup dialogPopup;
    //ItemManager
    private ItemManager itemManager = new ItemManager();
    /**
     * Adapter for the offer view, built anew by setDataSupplierToRecyclerView each time an item
     * that has item info is opened.
     */
    private SupplierCatalogItemRefilAdapter_v2 supplierCatalogItemRefilAdapter_v2;
    /**
     * Search mode passed to the item query. scanReturn sets it to "barcode", and both loaders set
     * it back to "" at the end of a pass that raises no JSONException, so one scan affects one
     * search.
     */
    private String flagSearch;
    /**
     * True while the empty view from getItemAndSupplier is shown. Together with isClick, which the
     * offer views set, it makes back, the back arrow and swipe refresh return to the list instead
     * of leaving or reloading.
     */
    private boolean flagEmpty = false;
    /**
     * Item id of the last row tapped in loadItemToList's list; setSupplierToRecyclerView's
     * add-to-cart listener sends it as the item id.
     */
    private String current_item_id;
    private ImageView img_empty;
    private TextView txt_empty;
    /**
     * Camera barcode scanner. It stays null on devices whose model name lowercases to "n5", so
     * every use checks that same condition or null, as button_barcode and onDestroy do.
     */
    private Scanner scanner;
    private ScannerN5 scanN5;
    /**
     * Collects key events from a USB barcode reader in onKeyDown; it is created in onCreate,
     * before the activity receives key events.
     */
    private ScannerUSBController scannerUSBController;

    /**
     * Feeds every key press to the USB scanner controller, which builds up a barcode. The success
     * callback is registered again on each call, so the latest registration is the one in force.
     * The key is still passed to the superclass, so normal key handling goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        scannerUSBController.initScannerUSB(keyCode, event);
        scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
            @Override
            public void onReadSuccess(String barcode) {
                // Only fills a search box and sets barcode mode. Unlike the camera scanner
                // callback in onCreate, no search runs until the user starts one.
                scanReturn(barcode);
                scannerUSBController.setNewBarcode();
            }
        });
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so that the layout
        // is inflated with it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_refil);
        sqlHelper = new SQLHelper(this);
        // Shared outlet, user and payment data live on the Application object, which must be a
        // CenterParam or this cast fails.
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        dialogPopup = new DialogPopup(this, this);
        scannerUSBController = new ScannerUSBController(this, this);
        fonts = new Fonts(this);
        // On devices whose lowercased model name is "n5", the camera scanner is not created at
        // all.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(this, "Activity", null);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String val) {
                    System.out.println("RetailSaleActivity :" + val);
                    scanReturn(val);
                    // scanReturn has just put the code in the search box and switched flagSearch
                    // to "barcode", so this search looks the code up in barcode mode. When a
                    // CATALOG fragment is present, the code goes into that fragment's box instead,
                    // and this search uses whatever text the activity's own box holds.
                    loadItemToListSearch();
                }
            });
        }
        // Views must be bound before the theme, list, listeners and badge code below use them.
        // notiCountCache shows the cached count at once, then setNotiShoppingCart replaces it with
        // the server's figure if that request succeeds.
        setView();
        setupViewTheme();
        loadItemToList();
        setClick();
        notiCountCache();
        setNotiShoppingCart();

        // A push_type extra equal to "10" opens the purchase tab by simulating a tap on it, so it
        // goes through the same connectivity check as a real tap.
        if(getIntent().getExtras() != null){
            if("10".equals(getIntent().getStringExtra("push_type"))){
                box_Refil_Pay.performClick();
            }
        }
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on return to this screen; the list and badge keep their last
        // values.
        super.onResume();
    }

    /**
     * Refreshes the cart badge from the server without a dialog. After a silent connectivity check
     * it asks for the total cart quantity for this outlet and user. A success response with a
     * nonzero Data shows that number and caches it; a zero hides the badge and caches 0. When
     * offline, on a non-success code or on a parse error, the badge and cache stay as they were.
     */
    public void setNotiShoppingCart() {
        InternetCheckTaskNondialog task = new InternetCheckTaskNondialog(this, this);
        task.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean state) {
                if (state) {
                    runService service = new runService(RefilItemActivity.this, RefilItemActivity.this);
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject json) {
                            Log.d("Val", "Response" + json);
                            try {
                                if (json.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    if (json.getInt("Data") != 0) {
                                        textView_Cart_count.setVisibility(View.VISIBLE);
                                        textView_Cart_count.setText(json.getInt("Data") + "");
                                        AppPreference.setCartNoti(RefilItemActivity.this, json.getInt("Data"));
                                    } else {
                                        textView_Cart_count.setVisibility(View.GONE);
                                        textView_Cart_count.setText("0");
                                        AppPreference.setCartNoti(RefilItemActivity.this, 0);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    try {
                        // Outlet and user ids come from the shared application data. If either is
                        // missing, the JSONException is printed and no request goes out.
                        // addItemToCart sends the same fixed code string.
                        service.postgetTotalQty(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Binds every view field and sizes the header, search box and badge to the font-size
     * preference. It then sets the four tab labels and fonts and marks the stock tab as selected.
     * Font sizes other than small and large leave the layout's own sizes in place.
     */
    public void setView() {
        tv_title_refil = (TextView) findViewById(R.id.tv_title_refil);

        box_Refil_Stock = (LinearLayout) findViewById(R.id.linear_refil_Stock);
        box_Refil_Catalog = (LinearLayout) findViewById(R.id.linear_refil_Catalog);
        box_Refil_Cart = (LinearLayout) findViewById(R.id.linear_refil_Cart);
        box_Refil_Pay = (LinearLayout) findViewById(R.id.linear_refil_pay);

        imageView_Stock = (ImageView) findViewById(R.id.imageView_Stock);
        imageView_Catalog = (ImageView) findViewById(R.id.imageView_Catalog);
        imageView_Cart = (ImageView) findViewById(R.id.imageView_Cart);
        imageView_Payment = (ImageView) findViewById(R.id.imageView_Payment);

        textView_Stock = (TextView) findViewById(R.id.textView_Stock);
        textView_Catalog = (TextView) findViewById(R.id.textView_Catalog);
        textView_Cart = (TextView) findViewById(R.id.textView_Cart);
        textView_Payment = (TextView) findViewById(R.id.textView_Payment);

        editText_Product_search = (EditText) findViewById(R.id.editText_Product_search);

        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        rvItem = (RecyclerView) findViewById(R.id.rvItem);
        button_search = (ImageButton) findViewById(R.id.button_search);
        button_barcode = findViewById(R.id.button_barcode);
        back = findViewById(R.id.back);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        textView_Cart_count = (TextView) findViewById(R.id.textView_Cart_count);

        txt_empty = (TextView) findViewById(R.id.txt_empty);
        img_empty = (ImageView) findViewById(R.id.img_empty);
        // Hidden until notiCountCache or a server response finds a count to show.
        textView_Cart_count.setVisibility(View.GONE);

        if(AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)){
            tv_title_refil.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            editText_Product_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textView_Cart_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_13dp));
        }
        else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)){
            tv_title_refil.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            editText_Product_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textView_Cart_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_13dp));
        }


        fonts.setTextViewAll(Arrays.asList(textView_Stock, textView_Catalog, textView_Cart, textView_Payment));
        imageView_Stock.setImageResource(R.drawable.shop);
        imageView_Catalog.setImageResource(R.drawable.icon);
        imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
        imageView_Payment.setImageResource(R.drawable.product_list);
        textView_Stock.setText("ของในร้าน");
        textView_Catalog.setText("แคตตาล็อก");
        textView_Cart.setText("รถเข็น");
        textView_Payment.setText("การซื้อของฉัน");

        // Selected-tab look: the stock icon and label take ConfigTheme's colours, while the other
        // three get their base drawables and a light_black tint. This matches onSelectIcon's stock
        // branch.
        ConfigTheme.setColorIcon(imageView_Stock);
        imageView_Catalog.setImageResource(R.drawable.icon);
        imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
        imageView_Payment.setImageResource(R.drawable.product_list);
        imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
        imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
        imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
        ConfigTheme.setTextColor(textView_Stock);
        textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
        textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
        textView_Payment.setTextColor(getResources().getColor(R.color.light_black));
        tv_title_refil.setTypeface(fonts.getFontContent());
        editText_Product_search.setTypeface(fonts.getFontContent());
        textView_Stock.setTypeface(fonts.getFontContent());
        textView_Catalog.setTypeface(fonts.getFontContent());
        textView_Cart.setTypeface(fonts.getFontContent());
        textView_Payment.setTypeface(fonts.getFontContent());

        textView_Cart_count.setTypeface(fonts.getFontContent());

        txt_empty.setTypeface(fonts.getFontContent());
        ConfigTheme.setColorIcon(img_empty);

        // The empty view starts hidden; getItemAndSupplier shows it when an item has no item info.
        ll_empty.setVisibility(View.GONE);
    }

    /**
     * Applies the theme background to the title bar. It runs after setView, so tv_title_refil is
     * already bound.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_refil);
    }

    /**
     * Removes every fragment the manager holds, each in its own animated transaction, then pops
     * and removes the CATALOG_CAT and CONFIRM_PAYMENT entries by name. Commits run asynchronously,
     * so the tag lookups below can still find those fragments, and their back-stack entries are
     * popped as well. Each tab handler calls this before adding its own fragment.
     */
    public void removeAllFragment() {
        List<Fragment> factive_fragmnet = getSupportFragmentManager().getFragments();
        for (int i = 0; i < factive_fragmnet.size(); i++) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getSupportFragmentManager().findFragmentByTag(factive_fragmnet.get(i).getTag())).commit();
        }
        if (getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
            getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
        }

        if (getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {
            getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
        }
    }

    /**
     * Reconciles the badge text with the cached count in AppPreference, treating nonzero badge
     * text as the newer value. With a cached 0, the badge hides if its text is "0" or empty;
     * otherwise it shows and its number is cached. With a nonzero cache, the badge shows, any
     * nonzero text is cached, and the text is rewritten from the cache. Example: cache 5 with text
     * "" shows "5"; cache 5 with text "2" caches and shows "2".
     */
    public void notiCountCache() {
        if (AppPreference.getCartNoti(this) == 0) {
            if(textView_Cart_count.getText().toString().trim().equals("0") || textView_Cart_count.getText().toString().trim().equals("")) {
                textView_Cart_count.setVisibility(View.GONE);
                AppPreference.setCartNoti(this, 0);
            }
            else{
                textView_Cart_count.setVisibility(View.VISIBLE);
                // parseInt throws NumberFormatException on non-digit text; within this class the
                // badge only ever receives numbers.
                AppPreference.setCartNoti(this, Integer.parseInt(textView_Cart_count.getText().toString().trim()));
            }
        } else {
            textView_Cart_count.setVisibility(View.VISIBLE);
            if(!textView_Cart_count.getText().toString().trim().equals("0") && !textView_Cart_count.getText().toString().trim().equals("")) {
                AppPreference.setCartNoti(this, Integer.parseInt(textView_Cart_count.getText().toString().trim()));
            }
            textView_Cart_count.setText(AppPreference.getCartNoti(this) + "");
        }

    }

    /**
     * Shows the whole stock list for the outlet. It clears the rows and queries local SQLite with
     * empty search text and mode. Each returned row's code, name, for_sale count, local picture
     * path, outlet item id and item id go into an ItemRefilModel through Utility.checkNull, and a
     * new adapter is attached. On a non-success code it only stops the spinner, leaving rvItem on
     * its previous adapter while the shared list is already empty. A row tap records the item id
     * and opens the offer view.
     */
    public void loadItemToList() {
        swiperefreshlayout.setRefreshing(true);
        itemmodelArrayList.clear();

        try {
            adapterMenuItem = new ItemRefilAdapter(this);
            linearLayoutManager = new LinearLayoutManager(this);
            rvItem.setLayoutManager(linearLayoutManager);
            JSONObject j = itemManager.getAllItemtem_by_ol_id(sqlHelper, shareData.getOutletInfo().getInt("outlet_id"), "", "");

            // A missing ERRORCODE, DATA or ARRAY key throws JSONException. The catch below only
            // prints it, and the spinner set above is then not cleared.
            if (j.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                swiperefreshlayout.setRefreshing(false);
                JSONObject data = j.getJSONObject("DATA");
                JSONArray allItem = data.getJSONArray("ARRAY");
                for (int i = 0; i < allItem.length(); i++) {
                    ItemRefilModel model = new ItemRefilModel();
                    model.setItem_code(Utility.checkNull(allItem.getJSONObject(i), "item_code"));
                    model.setItemName(Utility.checkNull(allItem.getJSONObject(i), "item_name"));
                    model.setItemTotal(Utility.checkNull(allItem.getJSONObject(i), "for_sale"));
                    model.setPic_path(Utility.checkNull(allItem.getJSONObject(i), "pic_path_local"));
                    model.setOutlet_item_id(Utility.checkNull(allItem.getJSONObject(i), "outlet_item_id"));
                    model.setItemID(Utility.checkNull(allItem.getJSONObject(i), "item_id"));
                    itemmodelArrayList.add(model);
                }
                rvItem.setAdapter(adapterMenuItem);
            } else {
                swiperefreshlayout.setRefreshing(false);
            }
            // Resets the search mode, so a later typed search is a text search unless another scan
            // sets barcode mode.
            flagSearch = "";
            adapterMenuItem.setClickListener(new ItemRefilAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d("itemmodelArrayList", "itemmodelArrayList" + itemmodelArrayList.get(position).getItemName());

                    // Kept for setSupplierToRecyclerView's add-to-cart listener, which sends this
                    // id with each offer.
                    current_item_id = itemmodelArrayList.get(position).getItemID();
                    getItemAndSupplier(itemmodelArrayList.get(position).getOutlet_item_id(), itemmodelArrayList.get(position).getItemID());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same row mapping as loadItemToList, but filtered by the trimmed search text and the current
     * flagSearch mode. A non-success code shows the result's ERRORMESSAGE in a dialog. Example:
     * after a camera scan, flagSearch is "barcode" and the box holds the code, so the query gets
     * both, and the mode then goes back to "".
     */
    public void loadItemToListSearch() {
        swiperefreshlayout.setRefreshing(true);
        itemmodelArrayList.clear();

        try {
            adapterMenuItem = new ItemRefilAdapter(this);
            linearLayoutManager = new LinearLayoutManager(this);
            rvItem.setLayoutManager(linearLayoutManager);
            JSONObject j = itemManager.getAllItemtem_by_ol_id(sqlHelper, shareData.getOutletInfo().getInt("outlet_id"), editText_Product_search.getText().toString().trim(), flagSearch);
            if (j.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                swiperefreshlayout.setRefreshing(false);
                JSONObject data = j.getJSONObject("DATA");
                JSONArray allItem = data.getJSONArray("ARRAY");
                for (int i = 0; i < allItem.length(); i++) {
                    ItemRefilModel model = new ItemRefilModel();
                    model.setItem_code(Utility.checkNull(allItem.getJSONObject(i), "item_code"));
                    model.setItemName(Utility.checkNull(allItem.getJSONObject(i), "item_name"));
                    model.setItemTotal(Utility.checkNull(allItem.getJSONObject(i), "for_sale"));
                    model.setPic_path(Utility.checkNull(allItem.getJSONObject(i), "pic_path_local"));
                    model.setOutlet_item_id(Utility.checkNull(allItem.getJSONObject(i), "outlet_item_id"));
                    model.setItemID(Utility.checkNull(allItem.getJSONObject(i), "item_id"));
                    itemmodelArrayList.add(model);
                }
                rvItem.setAdapter(adapterMenuItem);
            } else {
                swiperefreshlayout.setRefreshing(false);
                dialogPopup.Alert(j.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int val) {
                    }
                });
            }
            // Unlike the listener in loadItemToList, this one leaves current_item_id unchanged.
            // The offer view reached through getItemAndSupplier takes its item id from the adapter
            // callback instead.
            adapterMenuItem.setClickListener(new ItemRefilAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d("itemmodelArrayList", "itemmodelArrayList" + itemmodelArrayList.get(position).getItemName());
                    getItemAndSupplier(itemmodelArrayList.get(position).getOutlet_item_id(), itemmodelArrayList.get(position).getItemID());
                }
            });
            // Reached only when nothing above threw JSONException; otherwise barcode mode stays
            // set for the next search.
            flagSearch = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the offer view for one item. After a connectivity check that shows a dialog, it asks
     * the web service for catalog info on item_id for the WSP id and outlet. On success it empties
     * the stock list, then shows either the offers built from the response or, when Data.itemInfo
     * is null, an empty view with the search bar, barcode button and swipe refresh turned off.
     * Offline shows a connection alert; a non-success code changes nothing.
     */
    public void getItemAndSupplier(String outlet_item_Id, final String item_id) {
        String intentdata = outlet_item_Id + " // " + item_id;
        final InternetCheckTask task = new InternetCheckTask(this, this);
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean state) {
                if (state) {
                    runService service = new runService(RefilItemActivity.this, RefilItemActivity.this);
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject json) {
                            Log.d("Val", "Response" + json);
                            try {
                                if (json.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // Both outcomes below leave the stock view, so its rows are
                                    // cleared and the adapter still attached is told about it.
                                    itemmodelArrayList.clear();
                                    adapterMenuItem.notifyDataSetChanged();
                                    // isNull is true for a missing key as well as a JSON null, so
                                    // either case leads to the empty view. A missing Data object
                                    // throws, and the catch only prints it.
                                    if (!json.getJSONObject("Data").isNull("itemInfo")) {
                                            setDataSupplierToRecyclerView(fetchJSon(json));
                                    } else {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        tv_title_refil.setText("รายละเอียดสินค้า");
                                        button_barcode.setVisibility(View.GONE);
                                        suppliermodelArrayList.clear();
                                        ll_search.setVisibility(View.GONE);
                                        // flagEmpty makes back and the back arrow restore the list
                                        // instead of leaving. With swipe refresh disabled, the
                                        // list cannot be reloaded underneath the empty view.
                                        flagEmpty = true;
                                        swiperefreshlayout.setRefreshing(false);
                                        swiperefreshlayout.setEnabled(false);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        service.posgetItemInfoCatalog(CenterParam.getWSP_ID(), item_id, shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                        }
                    });
                }
            }
        });
        task.execute();
    }

    /**
     * Turns the org.json response back into text and lets Gson map it onto
     * SupplierCatalogItemRefil. Keys the model lacks are skipped, and fields the response lacks
     * stay null or zero, so setDataSupplierToRecyclerView checks getQoInfo for null.
     */
    private SupplierCatalogItemRefil fetchJSon(JSONObject json) {
        String jsonInput = json.toString();
        Gson gson = new Gson();
        SupplierCatalogItemRefil catalog = gson.fromJson(jsonInput, SupplierCatalogItemRefil.class);
        return catalog;
    }

    /**
     * Builds the offer view: a head row from itemInfo, then one row per qoInfo entry, or a single
     * row made from null when qoInfo is absent. An empty qoInfo list yields the head row alone;
     * two quotations give three rows. A fresh adapter and layout manager replace the stock list,
     * and isClick is set so back returns to it. Only the add-to-cart callback does anything.
     */
    public void setDataSupplierToRecyclerView(SupplierCatalogItemRefil json) {
        isClick = true;
        ll_search.setVisibility(View.GONE);
        tv_title_refil.setText("รายละเอียดสินค้า");
        button_barcode.setVisibility(View.GONE);
        suppliermodelArrayList.clear();
        List<BaseSupplierCatalogItemRefil> list = new ArrayList<>();
        list.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListHead(json.getData().getItemInfo()));

        if(json.getData().getQoInfo() != null) {
            for (int i = 0; i < json.getData().getQoInfo().size(); i++) {
                list.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListItem(json.getData().getQoInfo().get(i)));
            }
        }
        else{
            list.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListItem(null));
        }

        supplierCatalogItemRefilAdapter_v2 = new SupplierCatalogItemRefilAdapter_v2(RefilItemActivity.this, this);
        supplierCatalogItemRefilAdapter_v2.setSupplierCatalogItemRefilList(list);
        linearLayoutManager = new LinearLayoutManager(RefilItemActivity.this);
        rvItem.setLayoutManager(linearLayoutManager);
        rvItem.setAdapter(supplierCatalogItemRefilAdapter_v2);
        supplierCatalogItemRefilAdapter_v2.notifyDataSetChanged();

        supplierCatalogItemRefilAdapter_v2.setOnItemClickListener(new SupplierCatalogItemRefilAdapter_v2.OnQtyClickListener() {
            @Override
            public void onMainDescriptionClick(int position, String title) {

            }

            @Override
            public void onItemDescriptionClick(int position, String title) {

            }

            @Override
            public void onMinusClick(int position) {

            }

            @Override
            public void onPlusClick(int position) {

            }

            @Override
            public void onAddToCartClick(int position, int item_id, int qty_doc_id, int qty, int price) {
                // The adapter's price value goes through unchanged as the amount, whereas
                // setSupplierToRecyclerView sends price times quantity.
                addItemToCart(String.valueOf(item_id), String.valueOf(qty_doc_id), qty, String.valueOf(price));

            }
        });
    }

    /**
     * Builds the supplier offer list from a raw response. For each Data entry and each of its
     * sp_info entries it adds one SupplierItemRefilModel with supplier id, picture path, name, min
     * and max sale quantity, sale price and quotation document id, with its counter at 0. Two Data
     * entries holding 3 and 1 sp_info entries give four rows. A missing key throws JSONException
     * to the caller, and the rows added so far stay in the list.
     */
    public void setSupplierToRecyclerView(JSONObject josn) throws JSONException {
        isClick = true;
        button_barcode.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);
        suppliermodelArrayList.clear();
        adapterSupplier = new SupplierItemRefilAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvItem.setLayoutManager(linearLayoutManager);
        rvItem.setAdapter(adapterSupplier);


                for (int i = 0; i < josn.getJSONArray("Data").length(); i++) {
                    for (int j = 0; j < josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").length(); j++) {
                        SupplierItemRefilModel model = new SupplierItemRefilModel();
                        model.setOwner_ID(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("sp_id"));
                        model.setImg_path(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getJSONObject("sp_pic").getString("content_path"));
                        model.setOwner(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("sp_name"));
                        model.setMin(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("min_sale_qty"));
                        model.setMax(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("max_sale_qty"));
                        model.setPrice(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("sale_price"));
                        model.setCountTextValue(0);
                        model.setqo_doc_id(josn.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(j).getString("qo_doc_id"));
                        suppliermodelArrayList.add(model);
                    }
                }

        // The callback's isClick parameter hides the field of the same name, so only the adapter's
        // value is read here.
        adapterSupplier.setOnItemClickListener(new SupplierItemRefilAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(boolean isClick) {
                if (isClick) {
                    for (int i = 0; i < suppliermodelArrayList.size(); i++) {
                        Log.d("qo_doc_id", "" + suppliermodelArrayList.get(i).getqo_doc_id());
                        Log.d("qty", "" + suppliermodelArrayList.get(i).getCountTextValue());
                        Log.d("Price", "" + suppliermodelArrayList.get(i).getPrice());
                        // Each row with a positive counter sends its own cart request, with the
                        // amount as price times counter in a double string. Its counter then goes
                        // back to 0, so a repeat tap does not resend it. Example: price "12.5" and
                        // counter 4 send qty 4 and amount "50.0". A price that is not a number
                        // throws NumberFormatException.
                        if (suppliermodelArrayList.get(i).getCountTextValue() > 0) {
                            addItemToCart(current_item_id, suppliermodelArrayList.get(i).getqo_doc_id(), suppliermodelArrayList.get(i).getCountTextValue(), String.valueOf(Double.parseDouble(suppliermodelArrayList.get(i).getPrice()) * suppliermodelArrayList.get(i).getCountTextValue()));
                            suppliermodelArrayList.get(i).setCountTextValue(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds one offer to the remote cart after a connectivity check that shows a dialog. It sends
     * outlet, user, the fixed code string, item id, quotation document id, quantity and amount.
     * The success response's Data is the new cart count: a positive value goes into the badge and
     * notiCountCache then caches it; otherwise the badge hides and 0 is cached. Example: Data 7
     * with a cached 3 shows and caches 7. Offline shows a connection alert; a non-success code
     * changes nothing.
     */
    public void addItemToCart(final String item_id, final String qo_doc_id, final int qty, final String amount) {
        final InternetCheckTask task = new InternetCheckTask(this, this);
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean state) {
                if (state) {
                    runService service = new runService(RefilItemActivity.this, RefilItemActivity.this);
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject json) {
                            Log.d("Val", "Response" + json);
                            try {
                                if (json.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    if (json.getInt("Data") > 0) {
                                        textView_Cart_count.setVisibility(View.VISIBLE);
                                        textView_Cart_count.setText("" + json.getInt("Data"));
                                        notiCountCache();
                                    } else {
                                        textView_Cart_count.setVisibility(View.GONE);
                                        textView_Cart_count.setText("0");
                                        AppPreference.setCartNoti(RefilItemActivity.this, 0);
                                        // With the badge text at "0" and the cache at 0, this call
                                        // just keeps the badge hidden.
                                        notiCountCache();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        service.postshopCartAdd(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120", item_id, qo_doc_id, qty, amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                        }
                    });
                }
            }
        });
        task.execute();
    }

    /**
     * Returns "" when the object lacks the key, and otherwise the value that getString gives for
     * it.
     */
    public String checkJson(JSONObject val, String id) throws JSONException {
        String myval = "";
        if (val.has(id)) {
            if (!val.getString(id).equals(null)) {
                myval = val.getString(id);
            }
        }
        return myval;
    }

    /**
     * Wires every listener on the screen. setView must already have run, or these view fields
     * would still be null.
     */
    public void setClick() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reloads only from the stock list; in the offer or empty view a swipe just stops
                // the spinner. loadItemToList finishes before the next line runs, so the spinner
                // is cleared either way.
                if (!isClick && !flagEmpty) {
                    loadItemToList();
                }
                swiperefreshlayout.setRefreshing(false);
            }
        });
        button_barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same model check as onCreate, so the scanner is not touched where it was never
                // created. ScanOpen decides whether this tap starts or stops the camera scanner.
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (!scanner.ScanOpen) {
                        scanner.Start();
                    } else {
                        scanner.Stop();
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks three cases in this order. In the offer view it reloads the list and
                // restores the list title, search bar and barcode button. In the empty view it
                // does the same and also re-enables swipe refresh. From the list it finishes with
                // a slide-out animation. onBackPressed does the same but also calls super from the
                // list.
                if (!isClick) {
                    if (flagEmpty) {
                        ll_empty.setVisibility(View.GONE);
                        tv_title_refil.setText("สั่งสินค้าเข้าร้าน");
                        button_barcode.setVisibility(View.VISIBLE);
                        ll_search.setVisibility(View.VISIBLE);
                        flagEmpty = false;
                        swiperefreshlayout.setEnabled(true);
                        loadItemToList();
                    } else {
                        finish();
                        overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    }
                } else {
                    loadItemToList();
                    tv_title_refil.setText("สั่งสินค้าเข้าร้าน");
                    button_barcode.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                    isClick = false;

                }
            }
        });
        // Runs a search in the current flagSearch mode, so after a USB scan the barcode mode set
        // by scanReturn applies.
        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadItemToListSearch();
            }
        });
        // Returns to the stock list: it highlights the tab, removes every fragment, reloads the
        // list and restores the search bar, barcode button and swipe refresh. isClick, flagEmpty
        // and the title keep their current values.
        box_Refil_Stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectIcon(view);
                removeAllFragment();
                loadItemToList();
                button_barcode.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                swiperefreshlayout.setEnabled(true);

            }
        });

        // Opens the catalog after a silent connectivity check. If a CATALOG fragment exists, it is
        // reset in place: catalog reloaded, price tab tapped, search bar and tabs shown, list
        // rebuilt, and any CATALOG_CAT sub-fragment popped and removed. The tab highlight does not
        // change in that case. Otherwise the tab is highlighted, other fragments are removed and a
        // new CatalogFragment is added. Offline shows a connection alert.
        box_Refil_Catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                InternetCheckTaskNondialog task = new InternetCheckTaskNondialog(RefilItemActivity.this, RefilItemActivity.this);
                task.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                    @Override
                    public void returnVal(Boolean state) {
                        if (state) {
                            if (getSupportFragmentManager().findFragmentByTag("CATALOG") != null) {
                                ((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).loadItemCatalog(null);
                                (((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).tabPrice).performClick();
                                ((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_search.setVisibility(View.VISIBLE);
                                ((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).ll_tab.setVisibility(View.VISIBLE);
                                ((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).setListCatalog();
                                if (getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                    getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                }
                            } else {
                                if (getSupportFragmentManager().findFragmentByTag("CATALOG") == null) {
                                    onSelectIcon(view);
                                    removeAllFragment();
                                    final CatalogFragment catalogFragment = new CatalogFragment();
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                                    // The tag added here is the key that scanReturn,
                                    // removeAllFragment and this handler use to find the fragment
                                    // again.
                                    ft.add(R.id.refil_frame, catalogFragment, "CATALOG");
                                    ft.commit();
                                    // When the fragment reports back, only the tab highlight
                                    // returns to the stock tab; the list is not reloaded.
                                    catalogFragment.onBackToactivity(new CatalogFragment.OnBackListener() {
                                        @Override
                                        public void onBack() {
                                            ConfigTheme.setColorIcon(imageView_Stock);
                                            imageView_Catalog.setImageResource(R.drawable.icon);
                                            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
                                            imageView_Payment.setImageResource(R.drawable.product_list);
                                            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            ConfigTheme.setTextColor(textView_Stock);
                                            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));

                                        }
                                    });
                                }
                            }
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {
                                }
                            });
                        }
                    }
                });
                task.execute();
            }

        });
        // Cart tab: reloads an existing CART fragment's list, or highlights the tab, removes other
        // fragments and adds a new ShoppingCartFragment whose back callback restores the stock
        // highlight. It uses the same silent connectivity check and offline alert as the catalog
        // tab.
        box_Refil_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                InternetCheckTaskNondialog task = new InternetCheckTaskNondialog(RefilItemActivity.this, RefilItemActivity.this);
                task.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                    @Override
                    public void returnVal(Boolean state) {
                        if (state) {
                            if (getSupportFragmentManager().findFragmentByTag("CART") != null) {
                                ((ShoppingCartFragment) getSupportFragmentManager().findFragmentByTag("CART")).LoadCartList();
                            } else {
                                if (getSupportFragmentManager().findFragmentByTag("CART") == null) {
                                    onSelectIcon(view);
                                    removeAllFragment();
                                    final ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                                    ft.add(R.id.refil_frame, shoppingCartFragment, "CART");
                                    ft.commit();
                                    shoppingCartFragment.onBackToactivity(new ShoppingCartFragment.OnBackListener() {
                                        @Override
                                        public void onBack() {
                                            ConfigTheme.setColorIcon(imageView_Stock);
                                            imageView_Catalog.setImageResource(R.drawable.icon);
                                            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
                                            imageView_Payment.setImageResource(R.drawable.product_list);
                                            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            ConfigTheme.setTextColor(textView_Stock);
                                            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));
                                        }
                                    });
                                }
                            }
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {
                                }
                            });
                        }
                    }
                });
                task.execute();
            }
        });
        // Purchase tab: refreshes an existing CART_HISTORY fragment's menu, or adds a new
        // ShoppingCartHitoryFragment. Here fragments are removed before the highlight changes, the
        // reverse of the other tabs. onCreate also fires this handler for a push_type of "10".
        box_Refil_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                InternetCheckTaskNondialog task = new InternetCheckTaskNondialog(RefilItemActivity.this, RefilItemActivity.this);
                task.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                    @Override
                    public void returnVal(Boolean state) {
                        if (state) {
                            if (getSupportFragmentManager().findFragmentByTag("CART_HISTORY") != null) {
                                ((ShoppingCartHitoryFragment) getSupportFragmentManager().findFragmentByTag("CART_HISTORY")).loadMenu();
                            } else {
                                if (getSupportFragmentManager().findFragmentByTag("CART_HISTORY") == null) {
                                    removeAllFragment();
                                    onSelectIcon(view);
                                    final ShoppingCartHitoryFragment shoppingCartHitoryFragment = new ShoppingCartHitoryFragment();
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below);
                                    ft.add(R.id.refil_frame, shoppingCartHitoryFragment, "CART_HISTORY");
                                    ft.commit();
                                    shoppingCartHitoryFragment.onBackToactivity(new ShoppingCartHitoryFragment.OnBackListener() {
                                        @Override
                                        public void onBack() {
                                            ConfigTheme.setColorIcon(imageView_Stock);
                                            imageView_Catalog.setImageResource(R.drawable.icon);
                                            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
                                            imageView_Payment.setImageResource(R.drawable.product_list);
                                            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
                                            ConfigTheme.setTextColor(textView_Stock);
                                            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
                                            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));

                                        }
                                    });
                                }
                            }
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {
                                }
                            });
                        }
                    }
                });
                task.execute();

            }
        });
        // Only the keyboard's search action runs a search and is consumed; other actions return
        // false so the default handling applies.
        editText_Product_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadItemToListSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard if a view has focus, then marks the tapped tab: its icon and label
     * take ConfigTheme's colours while the other three get their base drawables and a light_black
     * tint. The view id picks the branch, so a view with none of the four ids only hides the
     * keyboard.
     */
    public void onSelectIcon(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            imm.hideSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
        }
        if (v.getId() == R.id.linear_refil_Stock) {
            ConfigTheme.setColorIcon(imageView_Stock);
            imageView_Catalog.setImageResource(R.drawable.icon);
            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
            imageView_Payment.setImageResource(R.drawable.product_list);
            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            ConfigTheme.setTextColor(textView_Stock);
            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));
        } else if (v.getId() == R.id.linear_refil_pay) {
            imageView_Stock.setImageResource(R.drawable.shop);
            imageView_Catalog.setImageResource(R.drawable.icon);
            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
            imageView_Stock.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            ConfigTheme.setColorIcon(imageView_Payment);
            textView_Stock.setTextColor(getResources().getColor(R.color.light_black));
            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
            ConfigTheme.setTextColor(textView_Payment);
        } else if (v.getId() == R.id.linear_refil_Catalog) {
            imageView_Stock.setImageResource(R.drawable.shop);
            ConfigTheme.setColorIcon(imageView_Catalog);
            imageView_Cart.setImageResource(R.drawable.shopping_cart_outline);
            imageView_Payment.setImageResource(R.drawable.product_list);
            textView_Stock.setTextColor(getResources().getColor(R.color.light_black));
            imageView_Stock.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Cart.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);

            ConfigTheme.setTextColor(textView_Catalog);
            textView_Cart.setTextColor(getResources().getColor(R.color.light_black));
            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));
        } else if (v.getId() == R.id.linear_refil_Cart) {
            imageView_Stock.setImageResource(R.drawable.shop);
            imageView_Catalog.setImageResource(R.drawable.icon);
            ConfigTheme.setColorIcon(imageView_Cart);
            imageView_Payment.setImageResource(R.drawable.product_list);
            imageView_Stock.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Catalog.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            imageView_Payment.setColorFilter(ContextCompat.getColor(RefilItemActivity.this, R.color.light_black), PorterDuff.Mode.SRC_IN);
            textView_Stock.setTextColor(getResources().getColor(R.color.light_black));
            textView_Catalog.setTextColor(getResources().getColor(R.color.light_black));
            ConfigTheme.setTextColor(textView_Cart);
            textView_Payment.setTextColor(getResources().getColor(R.color.light_black));
        }
    }

    /**
     * Routes a scanned code to a search box: the catalog fragment's when one tagged CATALOG
     * exists, otherwise this screen's. It sets flagSearch to "barcode" for the next stock search
     * even when the code went to the catalog.
     */
    public void scanReturn(String barcode) {
        Log.d("barcode", "" + barcode);
        flagSearch = "barcode";
        if (getSupportFragmentManager().findFragmentByTag("CATALOG") != null) {
            ((CatalogFragment) getSupportFragmentManager().findFragmentByTag("CATALOG")).editText_catalog_search.setText(barcode);
        } else {
            editText_Product_search.setText(barcode);
        }
    }

    /**
     * Handles results from started screens by request code. 9001 carries a scanned code.
     * REQUEST_WEBVIEW_GSB succeeds when the JSON in resultFromWeb has failReason "Approved", 6003
     * succeeds on trade_state "OK", and REQUEST_2C2P succeeds on respCode "00". Missing data,
     * unparsable JSON or any other value counts as failure, and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("requestCode", "" + requestCode); // Check which request we're responding to
        if (requestCode == 9001) {
            if (data != null) {
                scanReturn(data.getStringExtra("SCAN_RESULT"));
            }
        } else if (requestCode == RequestCodes.REQUEST_WEBVIEW_GSB) {
            if (data != null && data.getStringExtra("resultFromWeb") != null) {
                try {
                    JSONObject jsonArg = new JSONObject(data.getStringExtra("resultFromWeb"));
                    checkResult(jsonArg.getString("failReason").equals("Approved"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkResult(false);
                }
            } else {
                checkResult(false);
            }
        } else if (requestCode == 6003) {
            // A null Intent counts as failure, and comparing from the literal side means a missing
            // extra gives false rather than a NullPointerException.
            checkResult(data != null && "OK".equals(data.getStringExtra("trade_state")));
        } else if (requestCode == RequestCodes.REQUEST_2C2P) {
            My2C2PFunction my2C2PFunction = new My2C2PFunction();
            JSONObject json = my2C2PFunction.getRespone2C2P(data);
            try {
                // The payment response is logged to file before the result is judged, so declines
                // are recorded too. If a logged field is missing, the JSONException skips the log.
                LogManager.writePaymentFile(shareData.getOutletInfo().getString("outlet_id"), shareData.getUserInfo().getString("user_id"), json.getString("merchantID"), json.getString("uniqueTransactionCode"), json.toString());
                checkResult(json.getString("respCode").equals("00"));
            } catch (JSONException e) {
                e.printStackTrace();
                // optString gives "" for a missing respCode, so that case counts as failure.
                checkResult("00".equals(json.optString("respCode")));
            }
        }
    }

    /**
     * On success it shows a result dialog and, once the user closes it, confirms the payment if
     * payment data is still stored. On failure it shows an alert on the shared dialog with a no-op
     * listener.
     */
    private void checkResult(Boolean state) {
        if (state) {
            // The confirm listener sits on its own DialogPopup rather than on the shared
            // dialogPopup, whose listener many calls in this class replace.
            final DialogPopup d = new DialogPopup(this, this);
            d.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int val) {
                    // confirmPayment's response clears the stored payment data, so a later success
                    // result after that does not confirm again.
                    if (shareData.getPaymentData() != null) {
                        confirmPayment();
                    }
                }
            });
            d.Alert("แจ้งผลการทำงาน", "ชำระเงินสำเร็จ");
        } else {
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int val) {
                }
            });
            dialogPopup.Alert("รายการยังไม่ถูกชำระ");
        }
    }

    /**
     * Sends the payment confirmation with the WSP id, user, outlet and the fields of the stored
     * payment data. If any field is missing, the JSONException is printed and no request is made.
     * The response listener clears the payment data whatever the code; on success it also zeroes
     * the cached cart count. If a CONFIRM_PAYMENT fragment is shown, it reloads the cart fragment
     * and pops and removes the confirm fragment, hiding the badge only on success.
     */
    public void confirmPayment() {
        runService service = new runService(RefilItemActivity.this, RefilItemActivity.this);
        try {
            service.postConfirmPayment(CenterParam.getWSP_ID(), shareData.getUserInfo().getInt("user_id"), shareData.getOutletInfo().getInt("outlet_id"), shareData.getPaymentData().getString("ref_no"), shareData.getPaymentData().getString("doc_id"),
                    shareData.getPaymentData().getString("seq"), shareData.getPaymentData().getString("py_id"), shareData.getPaymentData().getString("py_type"), shareData.getPaymentData().getString("py_name"), shareData.getPaymentData().getString("py_fee_price"),
                    shareData.getPaymentData().getString("py_price_type"), shareData.getPaymentData().getString("item_amount"), shareData.getPaymentData().getString("total"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject s) throws JSONException {
                Log.d("Val", "" + s);
                if (s.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    shareData.setPaymentData(null);
                    AppPreference.setCartNoti(RefilItemActivity.this, 0);
                    // This branch expects a CART fragment whenever CONFIRM_PAYMENT is present,
                    // since it casts the CART lookup and calls LoadCartList on it.
                    if (getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {

                        textView_Cart_count.setVisibility(View.GONE);
                        ((ShoppingCartFragment) getSupportFragmentManager().findFragmentByTag("CART")).LoadCartList();
                        getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
                    }
                } else {
                    shareData.setPaymentData(null);

                    if (getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {
                        ((ShoppingCartFragment) getSupportFragmentManager().findFragmentByTag("CART")).LoadCartList();
                        getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
                    }
                }
            }
        });

    }

    /**
     * Mirrors the back arrow in setClick; from the plain list it calls super before finish and
     * applies the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (!isClick) {
            if (flagEmpty) {
                ll_empty.setVisibility(View.GONE);
                tv_title_refil.setText("สั่งสินค้าเข้าร้าน");
                button_barcode.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.VISIBLE);
                flagEmpty = false;
                swiperefreshlayout.setEnabled(true);
                loadItemToList();
            } else {
                super.onBackPressed();
                finish();
                overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            }
        } else {
            loadItemToList();
            tv_title_refil.setText("สั่งสินค้าเข้าร้าน");
            button_barcode.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.VISIBLE);
            isClick = false;

        }
    }

    /**
     * The scanner's listener is cleared and the scanner closed before the activity goes. The
     * scanner is null on devices where onCreate skipped it, hence the check.
     */
    @Override
    protected void onDestroy() {
        if (scanner != null) {
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroy();
        System.gc();
    }
}

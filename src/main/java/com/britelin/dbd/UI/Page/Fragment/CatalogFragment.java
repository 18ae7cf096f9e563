/*
 * Shows a two-column product grid fed by three server lists, Price, NewProduct and BestSaller,
 * each fetched 16 items per page, with keyword search, category filtering through a
 * CatalogCategoryFragment panel, and a supplier detail list from which items go to the cart. Every
 * loader checks connectivity, posts one request and, on success, merges the page into json_item,
 * then rebuilds the shared static item list from it. The fields flagload, filer_load, isg_id_load
 * and the page counters record which list and page are showing. Scroll, refresh, search and back
 * handlers read them to choose the next request, and isClick separates grid mode from detail mode.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemCatalogRefilAdapter;
import com.britelin.dbd.UI.Adapter.SupplierCatalogItemRefilAdapter;
import com.britelin.dbd.UI.Adapter.SupplierCatalogItemRefilAdapter_v2;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SupplierCatalogItemRefilConvertor;
import com.britelin.dbd.UI.Model.ItemCatalogModel;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefil;
import com.britelin.dbd.UI.Model.SupplierCatalogItemRefilModel;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;
import com.britelin.dbd.UI.ViewHolder.BaseSupplierCatalogItemRefil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * addItemToCart casts the host activity to RefilItemActivity, and tabCategory adds the category
 * panel into R.id.frame_category, so the host has to provide both.
 */
public class CatalogFragment extends Fragment {
    public LinearLayout ll_Catalog_header, ll_search, tabPrice, ll_tab, ll_cart_empty;
    public EditText editText_catalog_search, editTextQty;
    /**
     * Category id the showing list is filtered by, or null for no category. Loaders set it from
     * their argument on success, and the scroll listener passes it back so later pages stay in the
     * same category.
     */
    public String isg_id_load;
    private View myViewCatalog, back, button_barcode, myViewRefilHead, myViewRefilItem;
    private TextView tabNewProduct, tabTopSale, tabCategory, textPrice, tv_title_refil, txt_empty;
    private ImageButton button_search;
    private View view_tab_price, view_tab_NewProduct, view_tab_TopSale, view_tab_Category;
    private ImageView img_empty;
    /**
     * True while the supplier detail list replaces the grid. setDataSupplierToRecyclerView and
     * setSupplierToRecyclerView set it, and both back paths clear it. Back, refresh and search all
     * branch on it, and search is ignored while it is true.
     */
    private boolean isClick = false;
    /**
     * flagload names the list last loaded with success ("Price", "NewProduct" or "BestSaller") and
     * starts empty, so every handler that switches on it does nothing until a first load succeeds.
     * filer_load holds "filer_" plus that name once a search result has arrived, and a successful
     * unfiltered load clears it; the scroll listener reads it to decide whether to page the search
     * or the plain list.
     */
    private String flagSearch, flagload = "", filer_load = "";
    /**
     * Pages already merged into json_item for each plain list. A request asks for offset
     * item_visible_page times the counter, and a response counts as a first page only while the
     * counter is 0, so callers reset it to 0 to start a list over.
     */
    private int count_tabPrice = 0, count_tabProduct = 0, count_tabBaseSale = 0;
    /**
     * Same page counts for the search results of each list. Each successful plain load resets all
     * three, and the search button and IME action reset the one for the current list before asking
     * for its first search page.
     */
    private int count_filerPrice = 0, count_filerProduct = 0, count_filerBaseSale = 0;
    /**
     * Page size for every list request. Example: with a counter of 2 the request is offset 32,
     * limit 16, so once that page is appended the grid holds items 0 to 47.
     */
    private int item_visible_page = 16;
    /**
     * Id of the grid item last tapped, recorded before its details are requested; the cart adds
     * made from setSupplierToRecyclerView use it as the item id.
     */
    private String current_item_id;
    /**
     * Static, so one list is shared by every instance of this fragment. setItemCatalogTolist
     * clears and refills it from json_item, and the grid click handler reads an entry from it by
     * adapter position.
     */
    public static ArrayList<ItemCatalogModel> itemmodelArrayList = new ArrayList<>();
    /**
     * Also static. setSupplierToRecyclerView clears it and fills one model per supplier entry, and
     * its confirm callback walks it to add the chosen quantities to the cart.
     */
    public static ArrayList<SupplierCatalogItemRefilModel> supplierCatalogItemRefilModelArrayList = new ArrayList<>();
    RecyclerView gridview_menu;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the accumulated response of the list shown, under the key "item_page". A first page
     * stores the whole response object; later pages append their elements to that object's "Data"
     * array. All three lists and their searches share this one object, so starting any of them
     * replaces the data of the one before.
     */
    JSONObject json_item = new JSONObject();
    /**
     * Grid adapter created once in setView; setListCatalog puts it back after detail mode, and
     * setItemCatalogTolist notifies it after each rebuild.
     */
    ItemCatalogRefilAdapter itemCatalogRefilAdapter;
    SupplierCatalogItemRefilAdapter adapterSupplier;
    private CenterParam shareData;
    private Fonts fonts;
    private DialogPopup dialogPopup;
    private Scanner scanner;
    private ScannerUSBController scannerUSBController;
    private ScannerN5 scanN5;
    /**
     * Built around gridview_menu in onCreateView; its callback picks the next request from
     * flagload, filer_load and isg_id_load.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Adapter for the detail list; setDataSupplierToRecyclerView builds a new one every time an
     * item is opened.
     */
    private SupplierCatalogItemRefilAdapter_v2 supplierCatalogItemRefilAdapter_v2;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Set by the host through onBackToactivity and called after the fragment removes itself when
     * back is pressed with no category panel open. It may stay null, so both callers check it.
     */
    private OnBackListener onPageBack;

    /**
     * Runs each time the fragment comes to the front: restores the title and the barcode button,
     * then makes the root view focusable and requests focus so its key listener receives hardware
     * keys. That listener acts on back at key release and feeds every key press to the USB scanner
     * controller.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_title_refil.setText("แคตตาล็อก");
        button_barcode.setVisibility(View.VISIBLE);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Back is acted on at ACTION_UP only; returning true consumes it so the activity
                // does not also run its own back handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && (i == KeyEvent.KEYCODE_BACK)) {

                    // Grid mode: close the category panel when it is present, otherwise leave the
                    // catalog altogether.
                    if (!isClick) {
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                            ll_search.setVisibility(View.VISIBLE);
                            ll_tab.setVisibility(View.VISIBLE);
                            // removeListener also closes the hardware scanner and clears the USB
                            // callback; onClickButton then binds the view listeners again.
                            removeListener();
                            onClickButton();
                            // popBackStack only queues the pop, so the fragment lookup in the next
                            // line still finds the panel, and the remove transaction adds the
                            // slide animation. onSetTab then redraws the tab underline and reloads
                            // the current list without a category.
                            getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                            onSetTab();
                        } else {
                            removeListener();
                            onClickButton();
                            // CATALOG is the back stack name and tag this fragment runs under; the
                            // entry is popped and the fragment removed before the host is told
                            // through onPageBack.
                            getActivity().getSupportFragmentManager().popBackStack("CATALOG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).commit();

                            if (onPageBack != null) {
                                onPageBack.onBack();
                            }
                        }
                    } else {
                        // In detail mode, back reloads the current tab from its first page,
                        // unfiltered, restores the title and swaps the grid layout and adapter back in.
                        if (flagload.equals("Price")) {
                            loadItemCatalog_first(null);
                        } else if (flagload.equals("NewProduct")) {
                            count_tabProduct = 0;
                            loadNewProduct(null);
                        } else if (flagload.equals("BestSaller")) {
                            count_tabBaseSale = 0;
                            loadBestSaller(null);
                        }
                        isClick = false;
                        tv_title_refil.setText("แคตตาล็อก");
                        ll_search.setVisibility(View.VISIBLE);
                        ll_tab.setVisibility(View.VISIBLE);
                        button_barcode.setVisibility(View.VISIBLE);
                        setListCatalog();
                    }
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Each key press is handed to the USB scanner controller, and the callback is
                    // registered again on every press. When the controller reports a barcode,
                    // scanReturn puts it into the search field and setNewBarcode readies the
                    // controller for the next code. Returning false lets the key go on to other
                    // handlers.
                    scannerUSBController.initScannerUSB(i, keyEvent);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {

                            scanReturn(barcode);
                            scannerUSBController.setNewBarcode();
                        }
                    });
                    return false;
                } else
                    return false;
            }

        });
    }

    /**
     * Puts back the two-column grid and the item list adapter after detail mode replaced them with
     * a vertical list and the supplier adapter. It does not load anything; the back paths call a
     * loader first, and that loader's response rebuilds the list.
     */
    public void setListCatalog() {

        linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridview_menu.setLayoutManager(linearLayoutManager);
        gridview_menu.setAdapter(itemCatalogRefilAdapter);

    }

    /**
     * Builds the screen in a fixed order: theme before inflation, then the title views, the
     * scanners and the scroll listener, then setView, which finds the remaining views and creates
     * the grid adapter. onClickButton needs the views from setView, and the first Price load needs
     * the adapter and the empty panel, so both follow it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewCatalog = inflater.inflate(R.layout.fragment_catalog_item, container, false);

        tv_title_refil = (TextView) myViewCatalog.findViewById(R.id.tv_title_refil);
        button_barcode = (View) myViewCatalog.findViewById(R.id.button_barcode);
        gridview_menu = (RecyclerView) myViewCatalog.findViewById(R.id.gridview_menu);

        myViewRefilHead = inflater.inflate(R.layout.adapter_item_refil_head, container, false);
        myViewRefilItem = inflater.inflate(R.layout.adapter_item_refil_item, container, false);
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // The application object carries outlet and user info. Every request reads outlet_id from
        // it, and getInt throws JSONException when the key is missing, which the loaders catch and
        // print without sending anything.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getActivity());

        scannerUSBController = new ScannerUSBController(getActivity(), getContext());
        // The hardware scanner wrapper is built only when the device model, lowercased, is not
        // "n5". On an n5 the scanner field stays null, so removeListener and onDestroyView check
        // it, and the barcode button does nothing there.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getContext(), "Activity", null);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String barcode) {
                    System.out.println("RetailSaleActivity :" + barcode);
                    // scanReturn only fills the search field; no search runs until the search
                    // action or the search button is used.
                    scanReturn(barcode);
                    editText_catalog_search.performClick();
                }
            });
        }

        // Called when the last grid item becomes visible. It fetches the next page of whichever
        // list is showing, filtered or not, and keeps the current category through isg_id_load.
        // "Price" asks nothing while count_tabPrice is 0: its first page is still out (back from
        // the detail list restarts it), and asking again would append that page a second time.
        scrollListener = new EndlessRecyclerViewScrollListener(gridview_menu);
        scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                if (flagload.equals("Price")) {
                    if (!filer_load.equals("filer_Price")) {
                        if (count_tabPrice > 0) loadItemCatalog(isg_id_load);
                    } else {
                        // In search mode the next page comes from the search of the same list,
                        // counted by its count_filer field and using the text now in the field.
                        filerItemCatalog();
                    }
                } else if (flagload.equals("NewProduct")) {
                    if (!filer_load.equals("filer_NewProduct")) {
                        loadNewProduct(isg_id_load);
                    } else {
                        loadFilterNewProduct();
                    }

                } else if (flagload.equals("BestSaller")) {
                    if (!filer_load.equals("filer_BestSaller")) {
                        loadBestSaller(isg_id_load);
                    } else {
                        loadFilterBestSaller();
                    }
                }
            }
        });
        gridview_menu.addOnScrollListener(scrollListener);

        setView();
        setupViewTheme();
        onClickButton();
        loadItemCatalog_first(null);
        return myViewCatalog;
    }

    /**
     * Starts the Price list over: with count_tabPrice at 0 the request asks for offset 0, and the
     * response replaces json_item instead of being appended. Both branches pass the same value on,
     * so a null argument simply means no category.
     */
    public void loadItemCatalog_first(String isg_id) {
        count_tabPrice = 0;
        if (isg_id != null) {
            loadItemCatalog(isg_id);
        } else {
            loadItemCatalog(null);
        }

    }

    /**
     * Applies the theme colours to the title bar and the empty-list icon; setView has to run
     * first, because img_empty is found there.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_refil);
        ConfigTheme.setColorIcon(img_empty);
    }

    /**
     * Finds the search, tab and empty-panel views, sizes and fonts the text, and creates the grid
     * adapter with a two-column layout. The Price tab underline is shown by default because
     * onCreateView loads the Price list first.
     */
    public void setView() {
        back = (View) myViewCatalog.findViewById(R.id.back);
        ll_Catalog_header = (LinearLayout) myViewCatalog.findViewById(R.id.ll_Catalog_header);
        editText_catalog_search = (EditText) myViewCatalog.findViewById(R.id.editText_catalog_search);
        tabPrice = (LinearLayout) myViewCatalog.findViewById(R.id.tabPrice);
        tabNewProduct = (TextView) myViewCatalog.findViewById(R.id.tabNewProduct);
        tabTopSale = (TextView) myViewCatalog.findViewById(R.id.tabTopSale);
        tabCategory = (TextView) myViewCatalog.findViewById(R.id.tabCategory);
        textPrice = (TextView) myViewCatalog.findViewById(R.id.textPrice);
        view_tab_price = (View) myViewCatalog.findViewById(R.id.view_tab_price);
        view_tab_NewProduct = (View) myViewCatalog.findViewById(R.id.view_tab_NewProduct);
        view_tab_TopSale = (View) myViewCatalog.findViewById(R.id.view_tab_TopSale);
        view_tab_Category = (View) myViewCatalog.findViewById(R.id.view_tab_Category);
        ll_search = (LinearLayout) myViewCatalog.findViewById(R.id.ll_search);
        ll_tab = (LinearLayout) myViewCatalog.findViewById(R.id.ll_tab);

        button_search = (ImageButton) myViewCatalog.findViewById(R.id.button_search);
        swiperefreshlayout = (SwipeRefreshLayout) myViewCatalog.findViewById(R.id.swiperefreshlayout);

        ll_cart_empty = (LinearLayout) myViewCatalog.findViewById(R.id.ll_cart_empty);
        img_empty = (ImageView) myViewCatalog.findViewById(R.id.img_empty);
        txt_empty = (TextView) myViewCatalog.findViewById(R.id.txt_empty);

        view_tab_price.setVisibility(View.VISIBLE);
        ConfigTheme.setBGViewTitle(view_tab_price);

        // Only the small and large font settings change the title and search sizes; any other
        // value keeps the sizes from the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_refil.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            editText_catalog_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_refil.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            editText_catalog_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
        }
        fonts.setTextViewAll(Arrays.asList(new TextView[]{textPrice, tabNewProduct, tabTopSale, tabCategory}));

        editText_catalog_search.setTypeface(fonts.getFontContent());
        tabTopSale.setTypeface(fonts.getFontContent());
        tabNewProduct.setTypeface(fonts.getFontContent());
        tabCategory.setTypeface(fonts.getFontContent());
        textPrice.setTypeface(fonts.getFontContent());

        tv_title_refil.setTypeface(fonts.getFontContent());
        txt_empty.setTypeface(fonts.getFontContent());

        // This adapter must exist before any load response arrives, since setItemCatalogTolist
        // notifies it and sets its click listener.
        itemCatalogRefilAdapter = new ItemCatalogRefilAdapter(getActivity());

        linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridview_menu.setLayoutManager(linearLayoutManager);
        gridview_menu.setAdapter(itemCatalogRefilAdapter);

    }

    /**
     * Fetches one page of the Price list, optionally within category isg_id. After the
     * connectivity check passes it posts a request for item_visible_page items at offset
     * item_visible_page times count_tabPrice; when offline nothing happens at all. Example: the
     * first call after loadItemCatalog_first asks for offset 0; on success count_tabPrice becomes
     * 1, and the next scroll asks for offset 16 and appends those items.
     */
    public void loadItemCatalog(String isg_id) {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // The list marker and the search state change only on a
                                    // successful response, so a failed request leaves the previous
                                    // list in charge of scrolling and search. Clearing filer_load
                                    // and the search counters makes the next search start from its
                                    // first page.
                                    flagload = "Price";
                                    filer_load = "";
                                    count_filerPrice = 0;
                                    count_filerProduct = 0;
                                    count_filerBaseSale = 0;

                                    // No category: a first page replaces json_item, a later page
                                    // is appended, and an empty first page swaps the grid for the
                                    // empty panel.
                                    if (isg_id == null) {
                                        isg_id_load = null;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabPrice == 0) {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                json_item.put("item_page", response);
                                                count_tabPrice = count_tabPrice + 1;

                                            } else {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                // Each element is wrapped in a throwaway object and
                                                // read back with getJSONObject, so every element has
                                                // to be a JSON object. Otherwise the exception ends
                                                // the loop with the earlier elements already
                                                // appended and the counter unchanged.
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));
                                                }
                                                count_tabPrice = count_tabPrice + 1;
                                            }

                                        } else {
                                            // An empty later page marks the end of the list:
                                            // nothing changes and the counter stays, so further
                                            // scrolls ask for the same offset again.
                                            if (count_tabPrice == 0) {
                                                swiperefreshlayout.setVisibility(View.GONE);
                                                ll_cart_empty.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    } else {
                                        // With a category, a page with data also closes the
                                        // category panel if it is still open and brings back the
                                        // search bar and tabs. An empty first page only shows an
                                        // alert, and the grid keeps its old items.
                                        isg_id_load = isg_id;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabPrice == 0) {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                json_item.put("item_page", response);
                                                count_tabPrice = count_tabPrice + 1;

                                            } else {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                                }
                                                count_tabPrice = count_tabPrice + 1;
                                            }


                                        } else {
                                            if (count_tabPrice == 0) {
                                                new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                            }
                                        }
                                    }

                                    // The whole accumulated array is turned into list models
                                    // again, not just the new page. If nothing was ever stored
                                    // under item_page, get throws here and the catch below prints
                                    // it, leaving the grid as it was.
                                    JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                    setItemCatalogTolist(temp_itemCatalog);
                                    scrollListener.updateRecyclerView(gridview_menu);
                                } else {
                                    // A non-success ErrorCode hides the grid and shows the empty
                                    // panel; counters and markers stay as they were.
                                    swiperefreshlayout.setVisibility(View.GONE);
                                    ll_cart_empty.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });

                    try {
                        // Arguments: wsp id, outlet id, two nulls, the category or null, the
                        // offset and the page size. A JSONException from the outlet info stops the
                        // request before it is sent.
                        service.postgetItemAndSupplier(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, isg_id, item_visible_page * count_tabPrice, item_visible_page);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();

    }

    /**
     * Fetches one page of Price items matching the search text, paged by count_filerPrice. The
     * search button and IME action reset that counter to 0 for a first page, and the scroll
     * listener calls this directly for later pages. It sends no category and leaves flagload
     * alone, and a non-success ErrorCode or an offline device leaves the screen unchanged.
     */
    public void filerItemCatalog() {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // filer_load is set before the result is checked, so even an
                                    // empty result switches scrolling to search paging for the
                                    // Price list.
                                    filer_load = "filer_Price";
                                    if (response.getJSONArray("Data").length() > 0) {

                                        // First search page: closes the category panel if it is
                                        // open, restores the search bar and tabs, and replaces
                                        // json_item so the grid shows only the matches.
                                        if (count_filerPrice == 0) {

                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            json_item.put("item_page", response);
                                            count_filerPrice = count_filerPrice + 1;

                                        } else {
                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            JSONArray item_page = response.getJSONArray("Data");

                                            for (int i = 0; i < item_page.length(); i++) {
                                                JSONObject obj_item_pageprice = new JSONObject();
                                                obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                            }
                                            count_filerPrice = count_filerPrice + 1;
                                        }

                                        JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                        setItemCatalogTolist(temp_itemCatalog);
                                        scrollListener.updateRecyclerView(gridview_menu);

                                    } else {
                                        // No matches on the first page shows an alert and keeps
                                        // the grid as it was; an empty later page silently ends
                                        // the results.
                                        if (count_filerPrice == 0) {
                                            new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });

                    try {
                        // The search text is read from the field on every page request, not
                        // stored, and everything between outlet id and offset is sent as null.
                        // Example: the third page of a search asks for offset 32, limit 16.
                        service.postfilterItemCatalog(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, null, null, null, null, item_visible_page * count_filerPrice, item_visible_page, editText_catalog_search.getText().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();

    }

    /**
     * Rebuilds itemmodelArrayList from every element of the response's Data array, then notifies
     * the grid adapter. item_id, item_name, min_price and max_price are read with getString and
     * must be present; a missing one throws to the caller's catch, leaving the list partly filled
     * and the adapter not notified. A null or absent item_pic_path gives an empty path, otherwise
     * its content_path is used. Example: two merged pages of 16 give 32 models.
     */
    public void setItemCatalogTolist(JSONObject response_itemCatalog) throws JSONException {
        itemmodelArrayList.clear();
        for (int i = 0; i < response_itemCatalog.getJSONArray("Data").length(); i++) {
            ItemCatalogModel itemCatalogModel = new ItemCatalogModel();
            itemCatalogModel.setItemID(response_itemCatalog.getJSONArray("Data").getJSONObject(i).getString("item_id"));
            itemCatalogModel.setItemName(response_itemCatalog.getJSONArray("Data").getJSONObject(i).getString("item_name"));
            if (!response_itemCatalog.getJSONArray("Data").getJSONObject(i).isNull("item_pic_path")) {
                itemCatalogModel.setPic_path(response_itemCatalog.getJSONArray("Data").getJSONObject(i).getJSONObject("item_pic_path").getString("content_path"));

            } else {
                itemCatalogModel.setPic_path("");
            }

            itemCatalogModel.setMin_Price(response_itemCatalog.getJSONArray("Data").getJSONObject(i).getString("min_price"));
            itemCatalogModel.setMax_Price(response_itemCatalog.getJSONArray("Data").getJSONObject(i).getString("max_price"));

            itemmodelArrayList.add(itemCatalogModel);

        }

        itemCatalogRefilAdapter.notifyDataSetChanged();


        // The click listener is set again on every rebuild. It reads the tapped model by position
        // from the static list, records its id and requests that item's supplier details.
        itemCatalogRefilAdapter.setClickListener(new ItemCatalogRefilAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("itemmodelArrayList", "itemmodelArrayList" + itemmodelArrayList.get(position).getItemID());

                current_item_id = itemmodelArrayList.get(position).getItemID();

                getItemAndSupplier(itemmodelArrayList.get(position).getItemID());
            }
        });

    }

    /**
     * Requests the detail data for one item at this outlet and, on a success ErrorCode, parses it
     * with Gson and shows it through setDataSupplierToRecyclerView. An offline device, a failed
     * ErrorCode or a parse error leaves the grid showing, so isClick stays false.
     */
    public void getItemAndSupplier(String item_id) {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val", "Response" + response);
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                                    SupplierCatalogItemRefil objSupplierCatalogItem = fetchJSon(response);
                                    setDataSupplierToRecyclerView(objSupplierCatalogItem);

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                        }
                    });

                    try {
                        service.posgetItemInfoCatalog(CenterParam.getWSP_ID(), item_id, shareData.getOutletInfo().getInt("outlet_id"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Round-trips the org.json object through its string form so Gson can map it onto
     * SupplierCatalogItemRefil; Gson ignores JSON fields that have no matching field in the class.
     */
    private SupplierCatalogItemRefil fetchJSon(JSONObject response) {
        final String json = response.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, SupplierCatalogItemRefil.class);
    }

    /**
     * Switches to detail mode: hides search, tabs and barcode button, changes the title, and
     * replaces the grid with a vertical list on a fresh adapter. Rows are one head row from the
     * item info followed by one row per QoInfo entry; when QoInfo is null a single row is built
     * from null instead. Example: three QoInfo entries give four rows, while an empty but non-null
     * list gives only the head row.
     */
    public void setDataSupplierToRecyclerView(SupplierCatalogItemRefil response) {
        // isClick is set first, so back, refresh and search treat the screen as detail mode from
        // here on.
        isClick = true;
        ll_search.setVisibility(View.GONE);
        ll_tab.setVisibility(View.GONE);
        tv_title_refil.setText("รายละเอียดสินค้า");
        button_barcode.setVisibility(View.GONE);
        List<BaseSupplierCatalogItemRefil> supplierCatalogItemRefilList = new ArrayList<>();
        supplierCatalogItemRefilList.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListHead(response.getData().getItemInfo()));

        if (response.getData().getQoInfo() != null) {
            for (int i = 0; i < response.getData().getQoInfo().size(); i++) {
                supplierCatalogItemRefilList.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListItem(response.getData().getQoInfo().get(i)));
            }
        } else {
            supplierCatalogItemRefilList.add(SupplierCatalogItemRefilConvertor.supplierCatalogItemRefilListItem(null));
        }

        supplierCatalogItemRefilAdapter_v2 = new SupplierCatalogItemRefilAdapter_v2(getContext(), getActivity());

        supplierCatalogItemRefilAdapter_v2.setSupplierCatalogItemRefilList(supplierCatalogItemRefilList);

        // The linearLayoutManager field now holds a vertical list manager; setListCatalog swaps a
        // new grid manager back in when detail mode ends.
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridview_menu.setLayoutManager(linearLayoutManager);
        gridview_menu.setAdapter(supplierCatalogItemRefilAdapter_v2);


        supplierCatalogItemRefilAdapter_v2.notifyDataSetChanged();

        // Only the add-to-cart callback acts; the description, plus and minus callbacks do nothing
        // here.
        supplierCatalogItemRefilAdapter_v2.setOnItemClickListener(new SupplierCatalogItemRefilAdapter_v2.OnQtyClickListener() {
            @Override
            public void onItemDescriptionClick(int position, String itemDescription) {

            }

            @Override
            public void onMainDescriptionClick(int position, String mainDescription) {

            }

            @Override
            public void onPlusClick(int position) {

            }

            @Override
            public void onMinusClick(int position) {

            }

            @Override
            public void onAddToCartClick(int position, int itemId, int qoDocId, int qty, int price) {
                // The ints are turned into strings for addItemToCart, and the price is passed on
                // as the amount unchanged, whereas setSupplierToRecyclerView sends price times
                // quantity.
                addItemToCart(String.valueOf(itemId), String.valueOf(qoDocId), qty, String.valueOf(price));

            }
        });


    }

    /**
     * Builds the supplier list from raw JSON with SupplierCatalogItemRefilAdapter, entering detail
     * mode the same way as setDataSupplierToRecyclerView. Each Data element's sp_info array is
     * flattened, one model per entry, so two items with three and two suppliers give five rows.
     * Null or missing text fields become empty strings, and each model starts with a count of 0.
     */
    public void setSupplierToRecyclerView(JSONObject response_Supplier) throws JSONException {
        isClick = true;
        ll_search.setVisibility(View.GONE);
        ll_tab.setVisibility(View.GONE);
        button_barcode.setVisibility(View.GONE);
        tv_title_refil.setText("รายละเอียดสินค้า");
        supplierCatalogItemRefilModelArrayList.clear();

        adapterSupplier = new SupplierCatalogItemRefilAdapter(getContext());

        linearLayoutManager = new LinearLayoutManager(getContext());
        gridview_menu.setLayoutManager(linearLayoutManager);
        gridview_menu.setAdapter(adapterSupplier);

        for (int i = 0; i < response_Supplier.getJSONArray("Data").length(); i++) {
            for (int x = 0; x < response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").length(); x++) {
                SupplierCatalogItemRefilModel supplierItemCatalogModel = new SupplierCatalogItemRefilModel();
                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("sp_id")) {
                    supplierItemCatalogModel.setOwner_ID("");
                } else {
                    supplierItemCatalogModel.setOwner_ID(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getString("sp_id"));

                }
                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("sp_pic")) {
                    supplierItemCatalogModel.setImg_path("");
                } else {
                    supplierItemCatalogModel.setImg_path(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getJSONObject("sp_pic").getString("content_path"));

                }
                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("sp_name")) {
                    supplierItemCatalogModel.setOwner("");
                } else {
                    supplierItemCatalogModel.setOwner(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getString("sp_name"));

                }

                // sale_channels must be present as an object, since getJSONObject throws
                // otherwise; only its price_list may be null or empty, and then min is left blank.
                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getJSONObject("sale_channels").isNull("price_list")) {
                    supplierItemCatalogModel.setMin("");
                } else {
                    if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getJSONObject("sale_channels").getJSONArray("price_list").length() > 0) {
                        // Min comes from s_qty of the first price_list entry with ".0" removed, so
                        // "12.0" becomes "12"; max_sale_qty at the next step is trimmed the same
                        // way.
                        supplierItemCatalogModel.setMin(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getJSONObject("sale_channels").getJSONArray("price_list").getJSONObject(0).getString("s_qty").replace(".0", ""));
                    } else {
                        supplierItemCatalogModel.setMin("");
                    }
                }


                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("max_sale_qty")) {
                    supplierItemCatalogModel.setMax("");
                } else {
                    supplierItemCatalogModel.setMax(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getString("max_sale_qty").replace(".0", ""));

                }


                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("sale_price")) {
                    supplierItemCatalogModel.setPrice("");
                } else {
                    supplierItemCatalogModel.setPrice(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getString("sale_price"));

                }

                if (response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).isNull("qo_doc_id")) {
                    supplierItemCatalogModel.setqo_doc_id("");
                } else {
                    supplierItemCatalogModel.setqo_doc_id(response_Supplier.getJSONArray("Data").getJSONObject(i).getJSONArray("sp_info").getJSONObject(x).getString("qo_doc_id"));

                }
                if (response_Supplier.getJSONArray("Data").getJSONObject(i).isNull("item_name")) {
                    supplierItemCatalogModel.setitemName("");
                } else {
                    // The item name comes from the parent Data element and is copied into every
                    // supplier row under it.
                    supplierItemCatalogModel.setitemName(response_Supplier.getJSONArray("Data").getJSONObject(i).getString("item_name"));

                }
                supplierItemCatalogModel.setCountTextValue(0);

                supplierCatalogItemRefilModelArrayList.add(supplierItemCatalogModel);

            }
        }


        // On a checked confirm, every row with a count above 0 becomes one cart add with
        // current_item_id, its qo_doc_id, the count and the price times the count, and its count
        // is reset to 0 so a second confirm does not add it again. Example: price "25" and count 3
        // send amount "75.0". Double.parseDouble needs a numeric price string, which the blank
        // price set for a null sale_price is not.
        adapterSupplier.setOnItemClickListener(new SupplierCatalogItemRefilAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(boolean checked) {
                if (checked) {
                    for (int i = 0; i < supplierCatalogItemRefilModelArrayList.size(); i++) {
                        if (supplierCatalogItemRefilModelArrayList.get(i).getCountTextValue() > 0) {
                            addItemToCart(current_item_id, supplierCatalogItemRefilModelArrayList.get(i).getqo_doc_id(), supplierCatalogItemRefilModelArrayList.get(i).getCountTextValue(), String.valueOf(Double.parseDouble(supplierCatalogItemRefilModelArrayList.get(i).getPrice()) * supplierCatalogItemRefilModelArrayList.get(i).getCountTextValue()));
                            supplierCatalogItemRefilModelArrayList.get(i).setCountTextValue(0);
                        }
                    }


                }
            }
        });
    }

    /**
     * Adds one line to the cart through postshopCartAdd with the outlet id, the user id, the fixed
     * code "100120", the item id, qo_docid, the quantity and the amount. On a success ErrorCode
     * the response's Data is the cart count shown on the host's badge. When offline, an alert is
     * shown with a listener that does nothing.
     */
    public void addItemToCart(String item_id, String qo_docid, int qty, String amount) {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val", "Response" + response);
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // A count above 0 shows the badge with that number, so Data 3
                                    // shows "3"; 0 or below hides the badge and writes 0 to the
                                    // cart preference, and both paths refresh the host's cached
                                    // count with notiCountCache. The casts need the host to be
                                    // RefilItemActivity; otherwise the ClassCastException is
                                    // caught and printed.
                                    if (response.getInt("Data") > 0) {
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.VISIBLE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText("" + response.getInt("Data"));
                                        ((RefilItemActivity) getActivity()).notiCountCache();

                                    } else {
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.GONE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText("0");
                                        AppPreference.setCartNoti(getActivity(), 0);
                                        ((RefilItemActivity) getActivity()).notiCountCache();

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });

                    try {
                        service.postshopCartAdd(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120", item_id, qo_docid, qty, amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");

                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {

                        }
                    });
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Clears every view listener that onClickButton sets, stops and closes the hardware scanner
     * and clears the USB scanner callback; callers pair it with onClickButton to bind the view
     * listeners again. Inside the try block, the first call that throws, such as one on a view not
     * found yet, skips the rest.
     */
    private void removeListener() {
        try {
            back.setOnClickListener(null);
            button_barcode.setOnClickListener(null);
            tabPrice.setOnClickListener(null);
            tabNewProduct.setOnClickListener(null);
            tabTopSale.setOnClickListener(null);
            tabCategory.setOnClickListener(null);

            editText_catalog_search.setOnEditorActionListener(null);

            button_search.setOnClickListener(null);

            swiperefreshlayout.setOnRefreshListener(null);
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }

            if (scannerUSBController!=null) {
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the underline for the list in flagload, clears the category and reloads that list
     * from its first page. With flagload still empty no branch matches and nothing happens.
     */
    public void onSetTab() {
        if (flagload.equals("Price")) {
            isg_id_load = null;
            view_tab_price.setVisibility(View.VISIBLE);
            ConfigTheme.setBGViewTitle(view_tab_price);
            view_tab_NewProduct.setVisibility(View.GONE);
            view_tab_TopSale.setVisibility(View.GONE);
            view_tab_Category.setVisibility(View.GONE);
            loadItemCatalog_first(null);
        } else if (flagload.equals("NewProduct")) {
            isg_id_load = null;
            view_tab_price.setVisibility(View.GONE);
            view_tab_NewProduct.setVisibility(View.VISIBLE);
            ConfigTheme.setBGViewTitle(view_tab_NewProduct);
            view_tab_TopSale.setVisibility(View.GONE);
            view_tab_Category.setVisibility(View.GONE);
            count_tabProduct = 0;
            loadNewProduct(null);
        } else if (flagload.equals("BestSaller")) {
            isg_id_load = null;
            view_tab_price.setVisibility(View.GONE);
            view_tab_NewProduct.setVisibility(View.GONE);
            view_tab_TopSale.setVisibility(View.VISIBLE);
            ConfigTheme.setBGViewTitle(view_tab_TopSale);
            view_tab_Category.setVisibility(View.GONE);
            count_tabBaseSale = 0;
            loadBestSaller(null);
        }
    }

    public void onClickButton() {
        // Back in grid mode walks the category panel's own navigation first, and with no panel it
        // leaves the catalog like the hardware back key. In detail mode it clears the category,
        // reloads the current list from its first page and restores the grid; the hardware back
        // key does the same but leaves isg_id_load until the load succeeds.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isClick) {
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")!=null) {
                        // stackPageCategory is the panel's page stack. One entry means the panel
                        // shows its top page, so back closes it; more entries mean back steps one
                        // level up; an empty stack is closed the same way as one entry.
                        if ((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size()) > 0) {
                            if ((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size()) == 1) {
                                ll_search.setVisibility(View.VISIBLE);
                                ll_tab.setVisibility(View.VISIBLE);
                                removeListener();
                                onClickButton();
                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();

                                if (flagload.equals("Price")) {
                                    isg_id_load = null;
                                    view_tab_price.setVisibility(View.VISIBLE);
                                    ConfigTheme.setBGViewTitle(view_tab_price);
                                    view_tab_NewProduct.setVisibility(View.GONE);
                                    view_tab_TopSale.setVisibility(View.GONE);
                                    view_tab_Category.setVisibility(View.GONE);
                                    loadItemCatalog_first(null);
                                } else if (flagload.equals("NewProduct")) {
                                    isg_id_load = null;
                                    view_tab_price.setVisibility(View.GONE);
                                    view_tab_NewProduct.setVisibility(View.VISIBLE);
                                    ConfigTheme.setBGViewTitle(view_tab_NewProduct);
                                    view_tab_TopSale.setVisibility(View.GONE);
                                    view_tab_Category.setVisibility(View.GONE);
                                    count_tabProduct = 0;
                                    loadNewProduct(null);
                                } else if (flagload.equals("BestSaller")) {
                                    isg_id_load = null;
                                    view_tab_price.setVisibility(View.GONE);
                                    view_tab_NewProduct.setVisibility(View.GONE);
                                    view_tab_TopSale.setVisibility(View.VISIBLE);
                                    ConfigTheme.setBGViewTitle(view_tab_TopSale);
                                    view_tab_Category.setVisibility(View.GONE);
                                    count_tabBaseSale = 0;
                                    loadBestSaller(null);
                                }


                            } else {

                                ((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.remove((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size() - 1));
                                ((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.remove((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.size() - 1));


                                // Both stacks have just dropped their top entry, and the new top
                                // of stackPageCategory picks what to reload: "Category" loads with
                                // an empty id, "Group" and "SubGroup" load with the new top of
                                // stackPageCategory_id. Example: names Category, Group, SubGroup
                                // become Category, Group, and loadCategory("Group", ...) runs with
                                // the id now on top.
                                if (((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.get((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size() - 1)).equals("Category")) {
                                    ((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).loadCategory("Category", "");

                                } else if (((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.get((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size() - 1)).equals("Group")) {
                                    ((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).loadCategory("Group", (((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.get((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.size() - 1))));

                                } else if (((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.get((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory.size() - 1)).equals("SubGroup")) {
                                    ((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).loadCategory("SubGroup", (((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.get((((CatalogCategoryFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).stackPageCategory_id.size() - 1))));
                                }
                            }
                        } else {
                            ll_search.setVisibility(View.VISIBLE);
                            ll_tab.setVisibility(View.VISIBLE);
                            removeListener();
                            onClickButton();
                            getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                            if (flagload.equals("Price")) {
                                isg_id_load = null;
                                view_tab_price.setVisibility(View.VISIBLE);
                                ConfigTheme.setBGViewTitle(view_tab_price);

                                view_tab_NewProduct.setVisibility(View.GONE);
                                view_tab_TopSale.setVisibility(View.GONE);
                                view_tab_Category.setVisibility(View.GONE);
                                loadItemCatalog_first(null);
                            } else if (flagload.equals("NewProduct")) {
                                isg_id_load = null;
                                view_tab_price.setVisibility(View.GONE);
                                view_tab_NewProduct.setVisibility(View.VISIBLE);
                                ConfigTheme.setBGViewTitle(view_tab_NewProduct);
                                view_tab_TopSale.setVisibility(View.GONE);
                                view_tab_Category.setVisibility(View.GONE);
                                count_tabProduct = 0;
                                loadNewProduct(null);
                            } else if (flagload.equals("BestSaller")) {
                                isg_id_load = null;
                                view_tab_price.setVisibility(View.GONE);
                                view_tab_NewProduct.setVisibility(View.GONE);
                                view_tab_TopSale.setVisibility(View.VISIBLE);
                                ConfigTheme.setBGViewTitle(view_tab_TopSale);
                                view_tab_Category.setVisibility(View.GONE);
                                count_tabBaseSale = 0;
                                loadBestSaller(null);
                            }

                        }
                    } else {
                        removeListener();
                        onClickButton();
                        getActivity().getSupportFragmentManager().popBackStack("CATALOG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG")).commit();

                        if (onPageBack != null) {
                            onPageBack.onBack();
                        }
                    }
                } else {

                    // Detail mode: the category is cleared before the reload, so the list comes
                    // back unfiltered from its first page.
                    if (flagload.equals("Price")) {
                        isg_id_load = null;
                        loadItemCatalog_first(null);
                    } else if (flagload.equals("NewProduct")) {
                        isg_id_load = null;
                        count_tabProduct = 0;
                        loadNewProduct(null);
                    } else if (flagload.equals("BestSaller")) {
                        isg_id_load = null;
                        count_tabBaseSale = 0;
                        loadBestSaller(null);
                    }
                    isClick = false;
                    tv_title_refil.setText("แคตตาล็อก");
                    ll_search.setVisibility(View.VISIBLE);
                    ll_tab.setVisibility(View.VISIBLE);
                    button_barcode.setVisibility(View.VISIBLE);
                    setListCatalog();
                }

            }
        });
        // Toggles the hardware scanner by its ScanOpen flag; on an n5 device the scanner was never
        // created and the tap is ignored.
        button_barcode.setOnClickListener(new View.OnClickListener() {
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
        // The underline moves at once, but flagload becomes "Price" only when the response
        // succeeds, so after a failed request scroll, search and refresh still act on the previous
        // list.
        tabPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_tab_price.setVisibility(View.VISIBLE);
                ConfigTheme.setBGViewTitle(view_tab_price);

                view_tab_NewProduct.setVisibility(View.GONE);
                view_tab_TopSale.setVisibility(View.GONE);
                view_tab_Category.setVisibility(View.GONE);
                isg_id_load = null;
                loadItemCatalog_first(null);
            }
        });

        // Resets the NewProduct page counter here, since loadNewProduct has no first-page wrapper
        // like loadItemCatalog_first.
        tabNewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_tab_price.setVisibility(View.GONE);
                view_tab_NewProduct.setVisibility(View.VISIBLE);
                ConfigTheme.setBGViewTitle(view_tab_NewProduct);
                view_tab_TopSale.setVisibility(View.GONE);
                view_tab_Category.setVisibility(View.GONE);
                isg_id_load = null;
                count_tabProduct = 0;
                loadNewProduct(null);
            }
        });

        // Same for BestSaller: the counter is reset before the load so the response replaces the
        // grid.
        tabTopSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_tab_price.setVisibility(View.GONE);
                view_tab_NewProduct.setVisibility(View.GONE);
                view_tab_TopSale.setVisibility(View.VISIBLE);
                ConfigTheme.setBGViewTitle(view_tab_TopSale);
                view_tab_Category.setVisibility(View.GONE);

                count_tabBaseSale = 0;
                isg_id_load = null;
                loadBestSaller(null);
            }
        });
        // Opens the category panel in R.id.frame_category under the tag and back stack name
        // "CATALOG_CAT", only when it is not already there, so repeated taps do not stack panels.
        // The search bar and tabs are hidden either way; the loaders bring them back once a
        // category page with items arrives.
        tabCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_tab_price.setVisibility(View.GONE);
                view_tab_NewProduct.setVisibility(View.GONE);
                view_tab_TopSale.setVisibility(View.GONE);
                view_tab_Category.setVisibility(View.VISIBLE);
                ConfigTheme.setBGViewTitle(view_tab_Category);

                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")==null) {
                    CatalogCategoryFragment myStaskCatalogFragment = new CatalogCategoryFragment();
                    FragmentTransaction ft;
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.frame_category, myStaskCatalogFragment, "CATALOG_CAT");
                    ft.addToBackStack("CATALOG_CAT");
                    ft.commit();

                    // A chosen category reloads the current list from its first page within that
                    // category; with flagload still empty nothing is loaded.
                    myStaskCatalogFragment.setClickListener(new CatalogCategoryFragment.ItemClickListener() {
                        @Override
                        public void onItemClick(String isg_id) {
                            Log.d("isg_id", "" + isg_id);
                            if (flagload.equals("Price")) {
                                isg_id_load = isg_id;
                                loadItemCatalog_first(isg_id);
                            } else if (flagload.equals("NewProduct")) {
                                isg_id_load = isg_id;
                                count_tabProduct = 0;
                                loadNewProduct(isg_id);
                            } else if (flagload.equals("BestSaller")) {
                                isg_id_load = isg_id;
                                count_tabBaseSale = 0;
                                loadBestSaller(isg_id);
                            }

                        }
                    });

                }

                ll_search.setVisibility(View.GONE);
                ll_tab.setVisibility(View.GONE);
            }
        });

        editText_catalog_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action counts, and it is always consumed by returning true,
                // even when the text is blank or detail mode is showing and no search runs. The
                // current list's search counter is reset so the first result page replaces the
                // grid.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editText_catalog_search.getText().toString().trim().length() > 0 && !isClick) {

                        if (flagload.equals("Price")) {
                            count_filerPrice = 0;
                            filerItemCatalog();
                        } else if (flagload.equals("NewProduct")) {
                            count_filerProduct = 0;
                            loadFilterNewProduct();
                        } else if (flagload.equals("BestSaller")) {
                            count_filerBaseSale = 0;
                            loadFilterBestSaller();
                        }


                    }
                    return true;
                }
                return false;
            }
        });


        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the IME action: the trimmed text must not be empty and the grid
                // must be showing, while the untrimmed text is what the loader sends.
                if (editText_catalog_search.getText().toString().trim().length() > 0 && !isClick) {

                    if (flagload.equals("Price")) {
                        count_filerPrice = 0;
                        filerItemCatalog();
                    } else if (flagload.equals("NewProduct")) {
                        count_filerProduct = 0;
                        loadFilterNewProduct();

                    } else if (flagload.equals("BestSaller")) {
                        count_filerBaseSale = 0;
                        loadFilterBestSaller();
                    }


                }

            }
        });


        // Pull to refresh reloads the current list from its first page without a category or
        // search, but only in grid mode. The spinner is stopped at once, not when the response
        // comes back.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isClick) {
                    if (flagload.equals("Price")) {


                        loadItemCatalog_first(null);
                    } else if (flagload.equals("NewProduct")) {
                        count_tabProduct = 0;
                        loadNewProduct(null);

                    } else if (flagload.equals("BestSaller")) {
                        count_tabBaseSale = 0;
                        loadBestSaller(null);
                    }
                }
                swiperefreshlayout.setRefreshing(false);
            }
        });

    }

    /**
     * Registers the host callback run after back leaves the catalog; calling it again replaces the
     * previous one.
     */
    public void onBackToactivity(OnBackListener onPageBack) {
        this.onPageBack = onPageBack;
    }

    /**
     * Closes the hardware scanner before the view goes away; on an n5 there is none to close.
     */
    @Override
    public void onDestroyView() {
        if (scanner != null) {
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroyView();
    }

    public interface OnBackListener {
        void onBack();
    }

    /**
     * Fetches one page of the NewProduct list, optionally within a category, with the same
     * store-or-append scheme as loadItemCatalog but counted by count_tabProduct. Callers reset
     * that counter to 0 for a first page. Unlike the Price loader, any success shows the grid and
     * hides the empty panel before the data is checked.
     */
    public void loadNewProduct(String isg_id) {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                    ll_cart_empty.setVisibility(View.GONE);
                                    flagload = "NewProduct";
                                    filer_load = "";
                                    count_filerPrice = 0;
                                    count_filerProduct = 0;
                                    count_filerBaseSale = 0;

                                    if (isg_id == null) {
                                        isg_id_load = null;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabProduct == 0) {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                json_item.put("item_page", response);
                                                count_tabProduct = count_tabProduct + 1;

                                            } else {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));
                                                }
                                                count_tabProduct = count_tabProduct + 1;
                                            }


                                        } else {
                                            // An empty first page switches straight back to the
                                            // empty panel shown instead of the grid; an empty
                                            // later page changes nothing.
                                            if (count_tabProduct == 0) {
                                                swiperefreshlayout.setVisibility(View.GONE);
                                                ll_cart_empty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        isg_id_load = isg_id;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabProduct == 0) {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                    // Here the panel is closed and onClickButton is
                                                    // called afterwards, so the view listeners are
                                                    // bound again.
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                json_item.put("item_page", response);
                                                count_tabProduct = count_tabProduct + 1;

                                            } else {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                                }
                                                count_tabProduct = count_tabProduct + 1;
                                            }


                                        } else {
                                            if (count_tabProduct == 0) {
                                                new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                            }
                                        }
                                    }


                                    JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                    setItemCatalogTolist(temp_itemCatalog);
                                    scrollListener.updateRecyclerView(gridview_menu);

                                } else {
                                    swiperefreshlayout.setVisibility(View.GONE);
                                    ll_cart_empty.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    try {
                        // Arguments: wsp id, outlet id, four nulls, the category or null, offset
                        // 16 times count_tabProduct, and page size 16.
                        service.postNewItemCatalog(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, null, null, isg_id, item_visible_page * count_tabProduct, item_visible_page);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();

    }

    /**
     * Search within the NewProduct list, paged by count_filerProduct, with the same first-page and
     * append rules as filerItemCatalog and the search text read at request time.
     */
    public void loadFilterNewProduct() {
        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    filer_load = "filer_NewProduct";
                                    if (response.getJSONArray("Data").length() > 0) {

                                        if (count_filerProduct == 0) {

                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            json_item.put("item_page", response);
                                            count_filerProduct = count_filerProduct + 1;

                                        } else {
                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            JSONArray item_page = response.getJSONArray("Data");

                                            for (int i = 0; i < item_page.length(); i++) {
                                                JSONObject obj_item_pageprice = new JSONObject();
                                                obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                            }
                                            count_filerProduct = count_filerProduct + 1;
                                        }

                                        JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                        setItemCatalogTolist(temp_itemCatalog);
                                        scrollListener.updateRecyclerView(gridview_menu);

                                    } else {
                                        if (count_filerProduct == 0) {
                                            new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });

                    try {

                        service.postFilterNewItem(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, null, null, null, null, item_visible_page * count_filerProduct, item_visible_page, editText_catalog_search.getText().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * BestSaller list loader with the same flow as loadNewProduct, counted by count_tabBaseSale
     * and posted with postBestSallerCatalog.
     */
    public void loadBestSaller(String isg_id) {
        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                    ll_cart_empty.setVisibility(View.GONE);
                                    flagload = "BestSaller";
                                    filer_load = "";
                                    count_filerPrice = 0;
                                    count_filerProduct = 0;
                                    count_filerBaseSale = 0;
                                    if (isg_id == null) {
                                        isg_id_load = null;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabBaseSale == 0) {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                json_item.put("item_page", response);
                                                count_tabBaseSale = count_tabBaseSale + 1;

                                            } else {
                                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                                ll_cart_empty.setVisibility(View.GONE);
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));
                                                }
                                                count_tabBaseSale = count_tabBaseSale + 1;
                                            }


                                        } else {

                                            if (count_tabBaseSale == 0) {
                                                swiperefreshlayout.setVisibility(View.GONE);
                                                ll_cart_empty.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        isg_id_load = isg_id;
                                        if (response.getJSONArray("Data").length() > 0) {
                                            if (count_tabBaseSale == 0) {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                json_item.put("item_page", response);
                                                count_tabBaseSale = count_tabBaseSale + 1;

                                            } else {
                                                ll_search.setVisibility(View.VISIBLE);
                                                ll_tab.setVisibility(View.VISIBLE);
                                                if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                    removeListener();
                                                    onClickButton();
                                                    getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                                }
                                                JSONArray item_page = response.getJSONArray("Data");

                                                for (int i = 0; i < item_page.length(); i++) {
                                                    JSONObject obj_item_pageprice = new JSONObject();
                                                    obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                    json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                                }
                                                count_tabBaseSale = count_tabBaseSale + 1;
                                            }


                                        } else {
                                            if (count_tabBaseSale == 0) {
                                                new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                            }
                                        }
                                    }


                                    JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                    setItemCatalogTolist(temp_itemCatalog);
                                    scrollListener.updateRecyclerView(gridview_menu);

                                } else {
                                    swiperefreshlayout.setVisibility(View.GONE);
                                    ll_cart_empty.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    try {
                        // Example: after two merged pages count_tabBaseSale is 2, so this request
                        // asks for offset 32, limit 16.
                        service.postBestSallerCatalog(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, null, null, isg_id, item_visible_page * count_tabBaseSale, item_visible_page);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();

    }

    /**
     * Search within the BestSaller list, paged by count_filerBaseSale, with the same flow as
     * filerItemCatalog.
     */
    public void loadFilterBestSaller() {
        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    final runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            try {
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    filer_load = "filer_BestSaller";
                                    if (response.getJSONArray("Data").length() > 0) {

                                        if (count_filerBaseSale == 0) {

                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            json_item.put("item_page", response);
                                            count_filerBaseSale = count_filerBaseSale + 1;

                                        } else {
                                            ll_search.setVisibility(View.VISIBLE);
                                            ll_tab.setVisibility(View.VISIBLE);
                                            if (getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT") != null) {
                                                removeListener();
                                                onClickButton();
                                                getActivity().getSupportFragmentManager().popBackStack("CATALOG_CAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("CATALOG_CAT")).commit();
                                            }
                                            JSONArray item_page = response.getJSONArray("Data");

                                            for (int i = 0; i < item_page.length(); i++) {
                                                JSONObject obj_item_pageprice = new JSONObject();
                                                obj_item_pageprice.put("obj_item_price", item_page.get(i));
                                                json_item.getJSONObject("item_page").getJSONArray("Data").put(obj_item_pageprice.getJSONObject("obj_item_price"));

                                            }
                                            count_filerBaseSale = count_filerBaseSale + 1;
                                        }

                                        JSONObject temp_itemCatalog = (JSONObject) json_item.get("item_page");
                                        setItemCatalogTolist(temp_itemCatalog);
                                        scrollListener.updateRecyclerView(gridview_menu);
                                    } else {
                                        if (count_filerBaseSale == 0) {
                                            new DialogPopup(getContext(), getActivity()).Alert("แจ้งผลการทำงาน", "ไม่พบสินค้าในหมวดหมู่ที่คุณค้นหา");
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    try {

                        service.postFilterBestSallerCatalog(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, null, null, null, null, null, item_visible_page * count_filerBaseSale, item_visible_page, editText_catalog_search.getText().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();

    }

    /**
     * Puts a scanned barcode into the search field and sets flagSearch to "barcode"; the search
     * itself starts only from the search action or the search button.
     */
    public void scanReturn(String barcode) {
        flagSearch = "barcode";
        editText_catalog_search.setText(barcode);
    }

}

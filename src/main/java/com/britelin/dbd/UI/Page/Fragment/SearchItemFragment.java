/*
 * Lets the user search items in the local SQLite store, shows the matches in a list, and adds a
 * tapped item with a chosen quantity to the current order. onCreateView binds the views, theme,
 * listeners and an adapter built over several parallel lists. The search button clears those
 * lists, runs ItemManager.NEW_search, refills them row by row and notifies the adapter. Tapping a
 * row opens a quantity dialog whose callback runs addItem. addItem creates a bill if none is
 * stored, checks stock when the item asks for it, writes the order item, updates warehouse stock,
 * and recalculates the bill into the shared CenterParam application state. The back key and the
 * back view both remove this fragment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchItemListViewCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchItemFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; setView looks up every child view from it.
     */
    private View myViewSearchItem;
    private View search_bg;
    private View backView;
    private TextView textViewHeadr;
    private EditText edtSeachItem;
    private ImageButton button_searchitem_search;
    private ListView listViewShowItem;

    private SearchItemListViewCustom searchAdapter;

    /**
     * These lists are parallel: each search appends one entry per result row to every list, so
     * index i in each list describes the same row. They are cleared and refilled in place and
     * never reassigned, and the adapter is notified after each change.
     */
    private ArrayList<String> mName = new ArrayList<>();
    private ArrayList<String> mBitmap = new ArrayList<>();
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mStock = new ArrayList<>();
    private ArrayList<String> strOrderType = new ArrayList<>();
    /**
     * Holds pic_path per row, or the literal text "null" when the key is missing, JSON null or
     * blank; mBitmap does the same for pic_path_local.
     */
    private ArrayList<String> bmpicpathItem = new ArrayList<>();
    private ArrayList<JSONObject> mjsonObjects = new ArrayList<>();

    /**
     * Application object cast to CenterParam, holding the user, outlet and current order info;
     * addItem reads all three and replaces the order info.
     */
    private CenterParam shareData;
    private Fonts fonts;
    private SQLHelper sqlHelper;

    /**
     * Last search result; item clicks index into its DATA.ARRAY by list position, so it stays null
     * until the first search, when the list is also still empty.
     */
    private JSONObject itemList;

    @Override
    public void onResume() {
        // The root view is made focusable and given focus so that its key listener receives the
        // back key. On ACTION_UP of back the fragment removes itself and consumes the event; any
        // other key returns false so it is handled elsewhere.
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(SearchItemFragment.this).commit();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the timer that the text watcher also refers to, before the superclass teardown.
        watcherTimer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        myViewSearchItem = inflater.inflate(R.layout.fragment_searchitem, container, false);
        shareData = ((CenterParam) getActivity().getApplication());
        sqlHelper = new SQLHelper(getContext());

        setView();
        setupViewTheme();
        onClick();
        init();

        return myViewSearchItem;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(search_bg);
    }

    /**
     * Besides finding the child views, this applies the content font to the header and search box
     * and attaches myTextWatcher.
     */
    public void setView() {
        this.search_bg = myViewSearchItem.findViewById(R.id.search_bg);
        this.backView = myViewSearchItem.findViewById(R.id.view_fragment_searchitem_back);
        this.textViewHeadr = (TextView) myViewSearchItem.findViewById(R.id.textView_seacrhitem_header);
        this.edtSeachItem = (EditText) myViewSearchItem.findViewById(R.id.editText_searchitem_textWatch);
        this.button_searchitem_search = (ImageButton) myViewSearchItem.findViewById(R.id.button_searchitem_search);
        this.listViewShowItem = (ListView) myViewSearchItem.findViewById(R.id.listView_searchitem_showitem);
        this.fonts = new Fonts(getContext());
        textViewHeadr.setTypeface(this.fonts.getFontContent());
        edtSeachItem.setTypeface(this.fonts.getFontContent());
        edtSeachItem.addTextChangedListener(myTextWatcher);
    }

    /**
     * The adapter gets the parallel lists plus the fixed label "Stock"; the lists are empty here,
     * so the list starts blank.
     */
    public void init() {
        searchAdapter = new SearchItemListViewCustom(getContext(), getActivity(), bmpicpathItem, mBitmap, mName, mPrice, mStock, mjsonObjects, "Stock", strOrderType);
        listViewShowItem.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }

    public void onClick() {

        this.listViewShowItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A row's position maps to the same index in DATA.ARRAY because the search
                    // loop appends rows in array order without skipping any. For example, tapping
                    // the third row gives position 2 and reads ARRAY[2]. A JSONException here is
                    // only printed.
                    final JSONObject jsonObject = itemList.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(position);

                    DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                    // The dialog hands back the entered quantity as a string. name and price come
                    // from getString, so addItem takes its branch that passes them on.
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                addItem(jsonObject, jsonObject.getString("item_name"), jsonObject.getString("price"), s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "เกิดข้อผิดพลาด " + e, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // addItem is not called here; it runs from the dialog callback above.
                    dialogPopup.showAddItemQty("ค้นหาสินค้า", jsonObject.getString("item_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same removal as the back-key handler in onResume.
                getActivity().getSupportFragmentManager().beginTransaction().remove(SearchItemFragment.this).commit();
            }
        });

        button_searchitem_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every list is emptied and the adapter notified before searching, so old rows
                // disappear even when the search fails or finds nothing.
                mBitmap.clear();
                mName.clear();
                mPrice.clear();
                mStock.clear();
                bmpicpathItem.clear();
                strOrderType.clear();
                mjsonObjects.clear();
                searchAdapter.notifyDataSetChanged();

                // The trimmed text of the search box is the query, and the result replaces
                // itemList for later item clicks.
                itemList = new ItemManager().NEW_search(edtSeachItem.getText().toString().trim(), sqlHelper);

                try {
                    // Rows are loaded only when the error code is SUCCESS and DATA has a non-null
                    // ARRAY; otherwise the lists stay empty. A missing DATA or ERRORCODE key
                    // throws JSONException, which goes to the toast below.
                    if (itemList.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        if (itemList.getJSONObject("DATA") != null) {
                            if (itemList.getJSONObject("DATA").has("ARRAY")) {
                                if (!itemList.getJSONObject("DATA").isNull("ARRAY")) {

                                    JSONArray jsonArrayItem = itemList.getJSONObject("DATA").getJSONArray("ARRAY");
                                    for (int i = 0; i < jsonArrayItem.length(); i++) {

                                        // The placeholder keeps the lists aligned. For example, a
                                        // pic_path of "  " trims to length 0 and stores "null".
                                        if (jsonArrayItem.getJSONObject(i).has("pic_path") && !jsonArrayItem.getJSONObject(i).isNull("pic_path")) {
                                            if (jsonArrayItem.getJSONObject(i).getString("pic_path").trim().length() > 0) {
                                                bmpicpathItem.add(jsonArrayItem.getJSONObject(i).getString("pic_path"));
                                            } else {
                                                bmpicpathItem.add("null");
                                            }
                                        } else {
                                            bmpicpathItem.add("null");
                                        }

                                        if (jsonArrayItem.getJSONObject(i).has("pic_path_local") && !jsonArrayItem.getJSONObject(i).isNull("pic_path_local")) {
                                            if (jsonArrayItem.getJSONObject(i).getString("pic_path_local").trim().length() > 0) {
                                                mBitmap.add(jsonArrayItem.getJSONObject(i).getString("pic_path_local"));
                                            } else {
                                                mBitmap.add("null");
                                            }
                                        } else {
                                            mBitmap.add("null");
                                        }

                                        // item_name, price and order_type are read with getString,
                                        // so a row missing any of them throws, ends the loop and
                                        // shows the toast below.
                                        mName.add(jsonArrayItem.getJSONObject(i).getString("item_name"));
                                        mPrice.add(jsonArrayItem.getJSONObject(i).getString("price"));
                                        strOrderType.add(jsonArrayItem.getJSONObject(i).getString("order_type"));
                                        // for_sale goes through Utility.checkNull when present; an
                                        // absent key stores an empty string.
                                        if (jsonArrayItem.getJSONObject(i).has("for_sale")) {
                                            mStock.add(Utility.checkNull(jsonArrayItem.getJSONObject(i), "for_sale"));
                                        } else {
                                            mStock.add("");
                                        }
                                        // The whole row object is kept alongside the extracted
                                        // fields.
                                        mjsonObjects.add(jsonArrayItem.getJSONObject(i));
                                    }
                                    // The adapter is notified once, after all rows are appended.
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the class name and the exception message.
                    Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * A single Timer created with the fragment and cancelled in onDestroy; the text watcher's
     * timer field points to this same instance.
     */
    private final Timer watcherTimer = new Timer();

    /**
     * Attached to the search box in setView. It holds a 1000 ms DELAY and the shared timer, but
     * its three callbacks have empty bodies, so typing starts no search and only the search button
     * does.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {

        private static final long DELAY = 1000;
        private Timer timer = watcherTimer;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Adds qty of the chosen item to the current order, creating the order first if there is none,
     * then recalculates the bill. name and price are the item name and price from the search
     * result.
     */
    private void addItem(final JSONObject jsonObject, @Nullable String name, @Nullable String price, String qty) {

        T_OrderManager orderManager = new T_OrderManager();
        ItemManager mItemManager = new ItemManager();
        RecalculationManager recalculationManager = new RecalculationManager();
        T_Order_itemManager order_itemManager = new T_Order_itemManager();

        // Used for error alerts in this method; its int callback does nothing.
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int value) {

            }
        });

        JSONObject bill = null;
        // A bill is created only when no order is stored. A non-SUCCESS code shows ERRORMESSAGE
        // and returns, and a JSONException returns after printing. On success the bill is stored,
        // so later steps read order_id from its DATA.Order.
        if (shareData.getOrderInfo() == null) {

            try {
                bill = orderManager.CreateBill(String.valueOf(shareData.getUserInfo().getLong("user_id")), shareData.getOutletInfo().getString("outlet_id"), sqlHelper);
                if (bill.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                    dialogPopup.Alert("แจ้งข้อมูล", bill.getString("ERRORMESSAGE"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            shareData.setOrderInfo(bill);
        }

        try {
            // Name used only in the success toast: item_name, else hk_name, else empty.
            String itemName = "";
            if (jsonObject.has("item_name")) {
                itemName = jsonObject.getString("item_name");
            } else if (jsonObject.has("hk_name")) {
                itemName = jsonObject.getString("hk_name");
            }

            // Only outlet_item_id and item_id are filled; every other field is an empty string.
            // The object serves as the lookup key for search_ItemBy_ol_id, whose first ARRAY row
            // supplies the stock settings.
            DB_M_ITEM dbm_item = new DB_M_ITEM(jsonObject.getString("outlet_item_id"), jsonObject.getString("item_id"),
                    "", "", "", "", "", "", "",
                    "", "", "", "",
                    "", "", "", "", "", "",
                    "", "", "");
            JSONObject jItem = mItemManager.search_ItemBy_ol_id(dbm_item, sqlHelper);
            JSONObject joStock = jItem.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);

            boolean chk_qty = Utility.getBoolean(joStock, "chk_qty");
            // When chk_qty is true, the quantity is parsed after removing commas, so "1,250"
            // becomes 1250.0. A false result from CheckStock returns before any order item is
            // written.
            if (chk_qty) {
                if (!TakeOrderManager.I().CheckStock(getContext(), getActivity(), sqlHelper, shareData,
                        jItem.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("outlet_item_id"),
                        jItem.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"),
                        Double.parseDouble(qty.replace(",", "")), jItem.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_name"))) {

                    return;
                }
            }

            JSONObject jOrderItem = null;
            // Both values null selects the CreateOrderItem overload without name and price;
            // otherwise they are passed through.
            if (name == null && price == null) {
                jOrderItem = order_itemManager.CreateOrderItem(getActivity(), new DB_T_ORDER_ITEM(shareData.getOutletInfo().getString("outlet_id"), shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                        jsonObject.getString("outlet_item_id"), jsonObject.getString("item_id"), qty, "1", shareData.getUserInfo().getString("user_id")), sqlHelper);
            } else {
                jOrderItem = order_itemManager.CreateOrderItem(getActivity(), new DB_T_ORDER_ITEM(shareData.getOutletInfo().getString("outlet_id"), shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                        jsonObject.getString("outlet_item_id"), jsonObject.getString("item_id"), qty, "1", shareData.getUserInfo().getString("user_id")), sqlHelper, name, price);
            }

            // Only on SUCCESS is the quantity parsed the same comma-free way, warehouse stock
            // updated for the item, and a toast shown; any other code shows ERRORMESSAGE.
            if (jOrderItem.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                double dQty = Double.parseDouble(qty.replace(",", ""));

                new M_Item_WhManager().UpdateStockAfter(jsonObject.getString("outlet_item_id"), jsonObject.getString("item_id"), dQty, sqlHelper);

                Toast.makeText(getContext(), "เพิ่มรายการแล้ว, " + itemName + ", จำนวน: " + qty + " ชิ้น", Toast.LENGTH_SHORT).show();

            } else {
                dialogPopup.Alert("แจ้งข้อมูล", jOrderItem.getString("ERRORMESSAGE"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "เกิดข้อผิดพลาด " + e, Toast.LENGTH_SHORT).show();
        }

        // Recalculation runs whenever the method reaches this point, including after a failed
        // order-item write or a JSONException above; only the early returns skip it.
        JSONObject jBill = null;
        try {
            // user_id is read as a long for DB_T_ORDER and as a string for the second argument. A
            // SUCCESS result replaces the stored order info with the recalculated bill.
            jBill = recalculationManager.Recalculation(new DB_T_ORDER(shareData.getOutletInfo().getString("outlet_id"), shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"), shareData.getUserInfo().getLong("user_id")), shareData.getUserInfo().getString("user_id"), sqlHelper);
            if (jBill.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                shareData.setOrderInfo(jBill);
            } else {
                dialogPopup.Alert("แจ้งข้อมูล", jBill.getString("ERRORMESSAGE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

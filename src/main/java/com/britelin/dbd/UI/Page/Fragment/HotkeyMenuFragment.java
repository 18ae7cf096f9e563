/*
 * Shows a two-column grid of hotkey buttons for the current outlet, lets the user move down and
 * back through nested hotkey levels, and adds a chosen item to the open order in the quantity
 * typed in editText_hk_qty. Each loader asks HotKeyManager for a HotkeyList array, pushes the
 * array now on screen onto HKStack, and hands the new array to showHotkey. showHotkey stores it in
 * jsArrHKCurrLvl and refills the three lists the grid adapter reads, so a clicked grid position is
 * also an index into jsArrHKCurrLvl, which verifyHKType dispatches on by hk_type. Items go through
 * addItem, which creates a bill in the shared CenterParam when none is open, checks stock, writes
 * the order item and recalculates the order. onCreateView must bind the views before the adapter,
 * listeners and first load, because those steps read the fields setView fills.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.HotKeyManager;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_HotkeyManager;
import com.britelin.dbd.Manager.SQlite.M_Hotkey_CondManager;
import com.britelin.dbd.Manager.SQlite.M_Hotkey_DetailManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.HotkeyMenuGridCustom;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotkeyMenuFragment extends Fragment {
    private LinearLayout ll_hk_delete_item, ll_home, ll_back;
    /**
     * imageId, strItemname and strItemPrice are the list objects handed to HotkeyMenuGridCustom,
     * so they must be cleared and refilled in place, never reassigned, or the adapter keeps
     * showing the old lists.
     */
    private ArrayList<String> imageId = new ArrayList<>(), strHKtype = new ArrayList<>(), strKID = new ArrayList<>(), strItemname = new ArrayList<>(), strItemPrice = new ArrayList<>(), strItemID = new ArrayList<>();
    private T_Order_itemManager orderItemManager = new T_Order_itemManager();
    private ArrayList<String> strOutletItemID = new ArrayList<>();
    private TextView tv_qty, tv_cross, tv_product, tv_addorder, tv_home, tv_back, tv_cancel, textView_hk_qty_lab;
    private EditText editText_hk_qty;
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private View myViewHotkeyMenu, container_menu_hot_key;
    private GridView grid;
    private HotkeyMenuGridCustom adapterHotkeyMenu;

    private T_OrderManager tOrderManager;
    private Button button_hk_qty_dec, button_hk_qty_inc;
    private Fonts fonts;
    private M_Hotkey_DetailManager mHotkeyDetailManager = new M_Hotkey_DetailManager();
    private M_HotkeyManager mHotkeyManager = new M_HotkeyManager();
    private M_Hotkey_CondManager mHotkeyCondManager = new M_Hotkey_CondManager();
    private Z_It_Sub_GroupManager subGroupManager = new Z_It_Sub_GroupManager();

    private ItemManager itemManager = new ItemManager();

    private JSONObject jsonObjectAllItem;
    private int page = 1;


    private ArrayList<String> arrHKType = new ArrayList<>();
    private ArrayList<String> arrKID = new ArrayList<>();
    private T_Order_itemManager tOrderItem = new T_Order_itemManager();
    private RecalculationManager recalculationManager = new RecalculationManager();
    private HotKeyManager hkMng = new HotKeyManager();
    /**
     * Holds each JSONArray shown before a descent, newest on top; being a raw Stack, entries must
     * be cast back to JSONArray when popped.
     */
    private Stack HKStack = new Stack();
    /**
     * The level now in the grid; showHotkey adds exactly one grid entry per element in order,
     * which is what lets a click position index straight into this array.
     */
    private JSONArray jsArrHKCurrLvl = new JSONArray();

    @Override
    public void onResume() {
        // The key listener is set here rather than in onCreateView because getView() is only
        // non-null once onCreateView has returned.
        super.onResume();
        addGridListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        myViewHotkeyMenu = inflater.inflate(R.layout.fragment_menuhotkey, container, false);
        // Order matters: setView fills grid, the buttons and dialogPopup, setGridAdapter needs
        // grid, and loadHotkeyFirstLevel needs shareData, sqlHelper and the adapter.
        setView();
        setupViewTheme();
        setGridAdapter();
        onEvent();
        loadHotkeyFirstLevel();
        return myViewHotkeyMenu;
    }

    private void setView() {
        // Any failure here is only printed, so later setup steps would then meet null fields.
        try {
            // The Application object is the CenterParam that carries outlet, user and order info
            // between screens; addItem reads and writes the order info through it.
            shareData = (CenterParam) getActivity().getApplication();
            sqlHelper = new SQLHelper(getActivity());
            tOrderManager = new T_OrderManager();
            fonts = new Fonts(getActivity());
            grid = (GridView) myViewHotkeyMenu.findViewById(R.id.gridview_hotkey_menu);
            ll_home = (LinearLayout) myViewHotkeyMenu.findViewById(R.id.ll_home);
            ll_back = (LinearLayout) myViewHotkeyMenu.findViewById(R.id.ll_back);
            ll_hk_delete_item = (LinearLayout) myViewHotkeyMenu.findViewById(R.id.ll_hk_delete_item);
            editText_hk_qty = (EditText) myViewHotkeyMenu.findViewById(R.id.editText_hk_qty);
            textView_hk_qty_lab = (TextView) myViewHotkeyMenu.findViewById(R.id.textView_hk_qty_lab);
            button_hk_qty_dec = (Button) myViewHotkeyMenu.findViewById(R.id.button_hk_qty_dec);
            button_hk_qty_inc = (Button) myViewHotkeyMenu.findViewById(R.id.button_hk_qty_inc);

            tv_qty = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_qty);
            tv_cross = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_cross);
            tv_product = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_product);
            tv_addorder = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_addorder);
            tv_home = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_home);
            tv_back = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_back);
            tv_cancel = (TextView) myViewHotkeyMenu.findViewById(R.id.tv_cancel);
            container_menu_hot_key = myViewHotkeyMenu.findViewById(R.id.container_menu_hot_key);
            dialogPopup = new DialogPopup(getActivity(), getActivity());

            tv_qty.setTypeface(fonts.getFontContent());
            tv_cross.setTypeface(fonts.getFontContent());
            tv_product.setTypeface(fonts.getFontContent());
            tv_addorder.setTypeface(fonts.getFontContent());
            tv_home.setTypeface(fonts.getFontContent());
            tv_back.setTypeface(fonts.getFontContent());
            tv_cancel.setTypeface(fonts.getFontContent());
            editText_hk_qty.setTypeface(fonts.getFontContent());
            textView_hk_qty_lab.setTypeface(fonts.getFontContent());
            button_hk_qty_dec.setTypeface(fonts.getFontContent());
            button_hk_qty_inc.setTypeface(fonts.getFontContent());

            // Only the small and large preferences change sizes; any other value keeps the sizes
            // from the layout.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                tv_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
                tv_cross.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
                tv_product.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
                tv_addorder.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_home.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14dp));
                tv_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14dp));
                textView_hk_qty_lab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                editText_hk_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                button_hk_qty_dec.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                button_hk_qty_inc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                tv_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
                tv_cross.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
                tv_product.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
                tv_addorder.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_home.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_14dp));
                tv_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_14dp));
                textView_hk_qty_lab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                editText_hk_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                button_hk_qty_dec.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                button_hk_qty_inc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            }

            // Placeholder status text until addItem succeeds and overwrites these four views with
            // the quantity, an x, the item name and an added message.
            tv_qty.setText("รอทำรายการ");
            tv_cross.setText("");
            tv_product.setText("");
            tv_addorder.setText("รอทำรายการ");

            // The quantity starts at 1; the watcher added next keeps the field from staying empty,
            // which the inc, dec and addItem parsing rely on.
            editText_hk_qty.setText("1");
            editText_hk_qty.addTextChangedListener(myTextWatcher);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(container_menu_hot_key);
        ConfigTheme.setBGButton(button_hk_qty_dec);
        ConfigTheme.setBGButton(button_hk_qty_inc);
    }

    public void setGridAdapter() {
        // The adapter gets the three list objects themselves, which showHotkey later refills.
        adapterHotkeyMenu = new HotkeyMenuGridCustom(getContext(), imageId, strItemname, strItemPrice);
        grid.setNumColumns(2);
        grid.setAdapter(adapterHotkeyMenu);

        grid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onGridHKItemClickHandler(parent, view, position, id);
                    }
                });
    }

    /**
     * Detaches the five click listeners set by onEvent; the grid's item click listener is left in
     * place.
     */
    public void removeListener() {
        ll_hk_delete_item.setOnClickListener(null);
        ll_home.setOnClickListener(null);
        ll_back.setOnClickListener(null);
        button_hk_qty_dec.setOnClickListener(null);
        button_hk_qty_inc.setOnClickListener(null);
    }

    private void addGridListener() {
        if (getView() != null) {
            // The root view must be focusable in touch mode and hold focus, or it never receives
            // the Back key event.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP handles one Back press once instead of on both key
                    // down and key up.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                            removeListener();
                            // First pops back stack entries up to and including the one named
                            // HOTKEYMENU, then removes the fragment tagged HOTKEYMENU with the
                            // slide-down animation.
                            getActivity().getSupportFragmentManager().popBackStack("HOTKEYMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("HOTKEYMENU"))
                                    .commit();
                            // Returning true consumes the Back key so the activity does not also
                            // handle it.
                            return true;
                        }
                    }
                    // Every other key and action returns false so normal handling continues.
                    return false;
                }
            });
        }
    }

    public void onEvent() {
        ll_hk_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickHKDeleteItemHandler(view);
            }
        });

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHKHomeClickHandler(view);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHKBackLvlClickHandler(view);
            }
        });

        button_hk_qty_dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement stops at 1: from "5" the field becomes "4", from "1" the value 0 is
                // replaced by "1".
                Integer qty = Integer.valueOf(editText_hk_qty.getText().toString()) - 1;
                if (qty < 1) {
                    editText_hk_qty.setText("1");
                } else {
                    editText_hk_qty.setText(qty.toString());
                }
            }
        });

        button_hk_qty_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increment has no upper limit; "9" becomes "10".
                Integer qty = Integer.valueOf(editText_hk_qty.getText().toString()) + 1;
                editText_hk_qty.setText(qty.toString());
            }
        });
    }


    /**
     * Public entry that reloads the root level, which also clears the navigation stack.
     */
    public void refreshHotkey() {
        loadHotkeyFirstLevel();
    }

    /**
     * Returns navigation to the root: loads the details of the first Hotkey row only and, once they
     * load, clears the stack and hides Back. The outlet id is replaced by that row's hk_outlet_id
     * for the detail query. A null kid asks for the top-level entries.
     */
    private void loadHotkeyFirstLevel() {
        try {
            JSONObject jsonObject = null;

            // Starts from the outlet stored in the shared outlet info; it is replaced below by the
            // Hotkey row's own outlet id.
            long outletID = shareData.getOutletInfo().getLong("outlet_id");

            jsonObject = hkMng.GetHotKey(outletID, CenterParam.PROJECT_APP, null, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONArray jsArr = jsonObject.getJSONObject("DATA").getJSONArray("Hotkey");
                // getJSONObject(0) on an empty Hotkey array throws JSONException, which lands in
                // the catch below and shows an alert.
                JSONObject js = jsArr.getJSONObject(0);
                outletID = js.getLong("hk_outlet_id");
                long hkID = js.getLong("hk_id");
                String kID = null;

                jsonObject = hkMng.GetHotKeyDetail(outletID, hkID, kID, sqlHelper);
                if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    // Reset happens only after the detail query succeeds, so a failed reload
                    // leaves the current level and stack as they were.
                    ll_back.setVisibility(View.GONE);
                    HKStack.clear();
                    // If the returned list is empty, showHotkey returns early and this empty array
                    // stays current, so grid clicks are ignored until a non-empty level loads.
                    jsArrHKCurrLvl = new JSONArray();
                    jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                    showHotkey(jsArr);
                } else {
                    // Failures here are only logged; the user sees no message.
                    Log.d("GetHotKeyDetail", jsonObject.getString("ERRORMESSAGE"));
                }
            } else {
                Log.d("GetHotKey", jsonObject.getString("ERRORMESSAGE"));
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyFirstLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Descends into a child hotkey group, using the clicked row's outlet id, hotkey id and kid as
     * the parent key.
     */
    private void loadHotkeyNextLevel(JSONObject js) {
        try {
            JSONObject jsonObject = null;
            JSONArray jsArr = null;

            long outletID = js.getLong("hk_outlet_id");
            long hkID = js.getLong("hk_id");
            // kid is read as a string here, while the category, group and sub group loaders read
            // it as a long.
            String kID = js.getString("kid");

            jsonObject = hkMng.GetHotKeyDetail(outletID, hkID, kID, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // The shown level is pushed only after a successful query, so Back returns to it;
                // a failed query leaves stack and grid untouched.
                HKStack.push(jsArrHKCurrLvl);
                jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                showHotkey(jsArr);
            } else {
                Log.d("GetHotKeyDetail", jsonObject.getString("ERRORMESSAGE"));
            }
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyNextLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Loads the rows that match the clicked row's hk_cond filter; unlike the other loaders it
     * passes no outlet or hotkey id.
     */
    private void loadHotkeyCondition(JSONObject js) {
        try {
            JSONObject jsonObject = null;

            String hkCond = js.getString("hk_cond");
            jsonObject = hkMng.GetHotKeyDetailByFilter(hkCond, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // Pushed before showHotkey replaces jsArrHKCurrLvl, so the stack keeps the level
                // the user came from.
                HKStack.push(jsArrHKCurrLvl);
                JSONArray jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                showHotkey(jsArr);
            } else {
                Log.d("GetHotKeyDetailByFilter", jsonObject.getString("ERRORMESSAGE"));
                // Error code -1 shows the manager's message as is; any other error code is
                // prefixed with this class name so its source is visible.
                if (jsonObject.getInt("ERRORCODE") == -1) {
                    Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                } else {
                    String ec = getClass().getName() + " -> " + jsonObject.getString("ERRORMESSAGE");
                    Toast.makeText(getContext(), ec, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyCategoryLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Loads the category-based entries for the clicked row, passing its hk_type along with the
     * outlet, hotkey and kid values, all read as longs; a missing or non-numeric key throws into
     * the catch.
     */
    private void loadHotkeyCategoryLevel(JSONObject js) {
        try {
            JSONObject jsonObject = null;
            JSONArray jsArr = null;

            long outletID = js.getLong("hk_outlet_id");
            long hkID = js.getLong("hk_id");
            long kID = js.getLong("kid");
            long hkType = js.getLong("hk_type");

            jsonObject = hkMng.GetHotKeyCate(outletID, hkID, kID, hkType, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // Same push-then-show order as the other loaders so Back returns to the clicked
                // level.
                HKStack.push(jsArrHKCurrLvl);
                jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                showHotkey(jsArr);
            } else {
                // Error reporting follows the same -1 rule as loadHotkeyCondition.
                Log.d("GetHotKeyCate", jsonObject.getString("ERRORMESSAGE"));
                if (jsonObject.getInt("ERRORCODE") == -1) {
                    Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                } else {
                    String ec = getClass().getName() + " -> " + jsonObject.getString("ERRORMESSAGE");
                    Toast.makeText(getContext(), ec, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyCategoryLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Same steps as the category loader, but the entries come from GetHotKeyGrp.
     */
    private void loadHotkeyGroupLevel(JSONObject js) {
        try {
            JSONObject jsonObject = null;
            JSONArray jsArr = null;

            long outletID = js.getLong("hk_outlet_id");
            long hkID = js.getLong("hk_id");
            long kID = js.getLong("kid");
            long hkType = js.getLong("hk_type");

            jsonObject = hkMng.GetHotKeyGrp(outletID, hkID, kID, hkType, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // The response uses the same HotkeyList key, so showHotkey needs no special case
                // for groups.
                HKStack.push(jsArrHKCurrLvl);
                jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                showHotkey(jsArr);
            } else {
                Log.d("GetHotKeyGrp", jsonObject.getString("ERRORMESSAGE"));
                if (jsonObject.getInt("ERRORCODE") == -1) {
                    Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                } else {
                    String ec = getClass().getName() + " -> " + jsonObject.getString("ERRORMESSAGE");
                    Toast.makeText(getContext(), ec, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyGroupLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Same steps as the group loader, with the entries coming from GetHotKeySupGrp.
     */
    private void loadHotkeySubGroupLevel(JSONObject js) {
        try {
            JSONObject jsonObject = null;
            JSONArray jsArr = null;

            long outletID = js.getLong("hk_outlet_id");
            long hkID = js.getLong("hk_id");
            long kID = js.getLong("kid");
            long hkType = js.getLong("hk_type");

            jsonObject = hkMng.GetHotKeySupGrp(outletID, hkID, kID, hkType, sqlHelper);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // Pushed only on success, like every other descent.
                HKStack.push(jsArrHKCurrLvl);
                jsArr = jsonObject.getJSONObject("DATA").getJSONArray("HotkeyList");
                showHotkey(jsArr);
            } else {
                Log.d("GetHotKeySupGrp", jsonObject.getString("ERRORMESSAGE"));
                if (jsonObject.getInt("ERRORCODE") == -1) {
                    Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                } else {
                    String ec = getClass().getName() + " -> " + jsonObject.getString("ERRORMESSAGE");
                    Toast.makeText(getContext(), ec, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeySubGroupLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Pops one level and shows it. Back is hidden when the pop empties the stack, because
     * showHotkey only ever turns Back on; for example a stack holding only the root array pops to
     * size 0, hides Back, then shows the root.
     */
    private void loadHotkeyBackLevel() {
        try {
            // With an empty stack Back does nothing.
            if (HKStack.size() > 0) {
                JSONArray jsArr = (JSONArray) HKStack.pop();
                if (HKStack.size() == 0) {
                    ll_back.setVisibility(View.GONE);
                }
                showHotkey(jsArr);
            }
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadHotkeyBackLevel()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Null or empty arrays are ignored, so the previous level stays on screen and jsArrHKCurrLvl
     * is unchanged.
     */
    private void showHotkey(JSONArray jsArr) {
        try {
            if (jsArr == null || jsArr.length() <= 0) {
                return;
            }

            // jsArrHKCurrLvl is replaced before the lists are refilled so click positions always
            // match the array being drawn.
            jsArrHKCurrLvl = null;
            jsArrHKCurrLvl = jsArr;
            imageId.clear();
            strItemname.clear();
            strItemPrice.clear();

            for (int i = 0; i < jsArr.length(); i++) {
                // Missing fields add an empty string instead of being skipped, keeping the three
                // lists the same length and aligned by index with jsArrHKCurrLvl.
                if (jsArr.getJSONObject(i).has("pic_path_local")) {
                    imageId.add(jsArr.getJSONObject(i).getString("pic_path_local"));
                } else {
                    imageId.add("");
                }

                // item_name wins over hk_name, so item rows show the item's own name and plain
                // hotkey rows show the hotkey label.
                if (jsArr.getJSONObject(i).has("item_name")) {
                    strItemname.add(jsArr.getJSONObject(i).getString("item_name"));
                } else if (jsArr.getJSONObject(i).has("hk_name")) {
                    strItemname.add(jsArr.getJSONObject(i).getString("hk_name"));
                } else {
                    strItemname.add("");
                }

                if (jsArr.getJSONObject(i).has("price")) {
                    // Prices get the baht sign and are formatted by PriceFormat; rows without a
                    // price, such as folder keys, show no price.
                    strItemPrice.add("฿" + PriceFormat.setPriceFormat(jsArr.getJSONObject(i).getString("price")));
                } else {
                    strItemPrice.add("");
                }
            }

            // Notified once after all three lists are complete so the grid never draws a partly
            // filled list.
            adapterHotkeyMenu.notifyDataSetChanged();

            // Back is shown whenever at least one level is stacked; hiding it is left to the
            // first-level and back-level loaders.
            if (HKStack.size() >= 1) {
                if (ll_back.getVisibility() != View.VISIBLE) {
                    ll_back.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.loadGrid()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Home returns to the root level through the same path as the first load.
     */
    private void onHKHomeClickHandler(View view) {
        try {
            loadHotkeyFirstLevel();
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.onHKHomeClickHandler()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Back goes up one level using HKStack.
     */
    private void onHKBackLvlClickHandler(View view) {
        try {
            loadHotkeyBackLevel();
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.onHKBackLvlClickHandler()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    private void onClickHKDeleteItemHandler(View view) {
    }

    /**
     * position indexes into jsArrHKCurrLvl; an empty current level makes clicks do nothing.
     */
    private void onGridHKItemClickHandler(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            if (jsArrHKCurrLvl == null || jsArrHKCurrLvl.length() <= 0) {
                return;
            }

            verifyHKType(jsArrHKCurrLvl.getJSONObject(position));
        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.onHKItemClickHandler()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Dispatches the clicked row by its hk_type, compared as a string; a row without hk_type is
     * ignored.
     */
    private void verifyHKType(JSONObject js) {
        if (js == null) {
            return;
        }

        try {
            if (!js.has("hk_type")) {
                return;
            }

            switch (js.getString("hk_type")) {
                // Type 2 is a folder of further hotkeys.
                case "2": // hotkey
                    loadHotkeyNextLevel(js);
                    break;
                case "3": // Item
                    // A nonzero order_type marks an item that needs a name and/or price entered
                    // first; a missing or zero order_type adds the item straight away.
                    if(js.has("order_type") && js.getInt("order_type") != 0){
                        showDialogOpenItem(js.getString("hk_name"), js.getInt("order_type"), js);
                    }else{
                        addItem(js);
                    }
                    break;
                // Types 5, 6 and 7 only show a notice that the page is temporarily unavailable.
                case "5":
                case "6":
                case "7":
                    dialogPopup.Alert("แจ้งข้อมูล", "ขออภัย หน้านี้ไม่สามารถใช้งานได้ชั่วคราว\nกรุณากลับมาอีกครั้งในภายหลัง");
                    break;
                case "30":
                    // The catalog is added over full_frame only when no fragment tagged
                    // ONLINECATALOG exists, so repeated taps do not stack copies.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOG") == null) {
                        OnlineCatalogFragment onlineCatalogFragment = new OnlineCatalogFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        ft.add(R.id.full_frame, onlineCatalogFragment, "ONLINECATALOG");
                        ft.addToBackStack("ONLINECATALOG");
                        ft.commit();
                    }
                    break;
                case "31":
                    // Adds the kiosk order list over full_frame with tag and back stack name
                    // KIOSKLIST, so the system Back pops it.
                    KioskOrderListFragment kiosk = new KioskOrderListFragment();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.full_frame, kiosk, "KIOSKLIST");
                    ft.addToBackStack("KIOSKLIST");
                    ft.commit();
                    break;
                // Types 40 to 43 each descend through their own loader and all push onto HKStack.
                case "40": // Condition
                    loadHotkeyCondition(js);
                    break;
                case "41": // Category
                    loadHotkeyCategoryLevel(js);
                    break;
                case "42": // Group
                    loadHotkeyGroupLevel(js);
                    break;
                case "43": // Sub Group
                    loadHotkeySubGroupLevel(js);
                    break;
                default:
                    // Any other type shows an alert that includes the unsupported hk_type value.
                    dialogPopup.Alert("แจ้งข้อมูล", "ระบบไม่รองรับ hk_type : " + js.getString("hk_type"));
                    break;
            }

        } catch (Exception ex) {
            String messageError = "Error in HotkeyMenuFragment.verifyHKType()" + "\n" + "Error message: " + ex.getMessage();
            dialogPopup.Alert("Error", messageError);
        }
    }

    /**
     * Plain item add with no open-item name or price.
     */
    private HotkeyMenuFragment addItem(JSONObject js){
        return addItem(js, null, null);
    }

    /**
     * Adds the row as an order line. Steps run in order: make sure a bill exists, look up the
     * item, check stock if the item asks for it, create the line, update stock, refresh the status
     * line, then recalculate the order. It returns this in every case.
     */
    private HotkeyMenuFragment addItem(JSONObject js, @Nullable String openItemName, @Nullable String openItemPrice){
        // With no open order a bill is created from the user id and outlet id; on failure the
        // method stops before any stock or order line is touched.
        if (shareData.getOrderInfo() == null) {
            JSONObject orderInfo = null;
            try {
                orderInfo = tOrderManager.CreateBill(String.valueOf(shareData.getUserInfo().getLong("user_id")), shareData.getOutletInfo().getString("outlet_id"), sqlHelper);
                if (orderInfo.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                    dialogPopup.Alert("แจ้งข้อมูล", orderInfo.getString("ERRORMESSAGE"));
                    return this;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return this;
            }
            // Saved in the shared data so later adds reuse this bill instead of creating another.
            shareData.setOrderInfo(orderInfo);
        }
        try {
            // The name is kept for the status line and toast; a row with neither name field gets
            // an empty string.
            String itemName = "";
            if (js.has("item_name")) {
                itemName = js.getString("item_name");
            } else if (js.has("hk_name")) {
                itemName = js.getString("hk_name");
            }
            // The lookup uses only outlet_item_id and item_id, with every other field blank, and
            // takes the first row of ARRAY; an empty result throws JSONException, which skips the
            // add but still runs the recalculation below.
            JSONObject jsItem = itemManager.search_ItemBy_ol_id(new DB_M_ITEM(js.getString("outlet_item_id"), js.getString("item_id"), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""), sqlHelper).getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);
            // When chk_qty is set, the quantity is parsed with commas removed, so "1,000" is
            // checked as 1000.0; a failed check returns before anything is written or
            // recalculated.
            if (Utility.getBoolean(jsItem, "chk_qty")) {
                if (!TakeOrderManager.I().CheckStock(getContext(), getActivity(), sqlHelper, shareData, jsItem.getString("outlet_item_id"), jsItem.getString("item_id"), Double.valueOf(editText_hk_qty.getText().toString().replace(",", "")), jsItem.getString("item_name"))) {
                    return this;
                }
            }
            JSONObject jsAddItem = null;
            // Both null means a plain item; otherwise the open-item overload is used, and one of
            // name or price may still be null for order types 1 and 2.
            if(openItemName == null && openItemPrice == null){
                jsAddItem = tOrderItem.CreateOrderItem(
                        getContext(),
                        new DB_T_ORDER_ITEM(
                                shareData.getOutletInfo().getString("outlet_id"),
                                shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                js.getString("outlet_item_id"),
                                js.getString("item_id"),
                                editText_hk_qty.getText().toString(),
                                "1",
                                shareData.getUserInfo().getString("user_id")
                        ), sqlHelper);
            }else{
                jsAddItem = tOrderItem.CreateOrderItem(
                        getActivity(),
                        new DB_T_ORDER_ITEM(
                                shareData.getOutletInfo().getString("outlet_id"),
                                shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                js.getString("outlet_item_id"),
                                js.getString("item_id"),
                                editText_hk_qty.getText().toString(),
                                "1",
                                shareData.getUserInfo().getString("user_id")
                        ), sqlHelper, openItemName, openItemPrice);
            }

            if (jsAddItem.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                // Called only after the line is created, with the same comma-stripped quantity
                // used for the stock check.
                new M_Item_WhManager().UpdateStockAfter(js.getString("outlet_item_id"), js.getString("item_id"), Double.parseDouble(editText_hk_qty.getText().toString().replace(",", "")), sqlHelper);

                // The status line and toast use the quantity before it is reset below.
                tv_qty.setText(editText_hk_qty.getText().toString());
                tv_cross.setText("x");
                tv_product.setText(itemName);
                tv_addorder.setText("เพิ่มรายการแล้ว");
                Toast.makeText(getContext(), "เพิ่มรายการแล้ว, " + itemName + ", จำนวน: " + editText_hk_qty.getText().toString() + " ชิ้น", Toast.LENGTH_SHORT).show();

                // The quantity returns to 1 so the next tap does not reuse the previous amount.
                editText_hk_qty.setText("1");

            } else {
                dialogPopup.Alert("แจ้งข้อมูล", jsAddItem.getString("ERRORMESSAGE"));
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Runs after every add attempt that got past the early returns, including a failed
        // CreateOrderItem, and a successful result replaces the order info in the shared data so
        // other screens see the new totals.
        try {
            JSONObject recalculation = recalculationManager.Recalculation(new DB_T_ORDER(shareData.getOutletInfo().getString("outlet_id"),
                    shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"), shareData.getUserInfo().getLong("user_id"))
                    , shareData.getUserInfo().getString("user_id"), sqlHelper);

            if (recalculation.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                shareData.setOrderInfo(recalculation);
            } else {
                dialogPopup.Alert("แจ้งข้อมูล", recalculation.getString("ERRORMESSAGE"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returning this lets calls be chained.
        return this;
    }

    /**
     * Collects the extra input an open item needs, then calls addItem with it. Order type 3
     * expects a JSON result with Name and Price, 2 treats the result as the price, and any other
     * nonzero value below 4 treats it as the name; 0 and values of 4 or more only get an alert.
     */
    public void showDialogOpenItem(String ItemName, int OrderType, JSONObject jsonItem) {
        if (OrderType != 0 && OrderType < 4) {
            // A new local dialog is created per call and shadows the field, so its listener
            // belongs to this one prompt.
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if(OrderType == 3){
                            JSONObject jsParam = new JSONObject(result);
                            // A JSONException from a result without Name or Price is only printed
                            // and nothing is added.
                            addItem(jsonItem, jsParam.getString("Name"), jsParam.getString("Price"));
                        }else if(OrderType == 2){
                            addItem(jsonItem, null, result);
                        }else {
                            addItem(jsonItem, result, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            dialogPopup.DialogOpenItem(ItemName, OrderType);
        } else {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.Alert("ระบบยังไม่รองรับสินค้า/บริการนี้");
            // The alert's callback just dismisses it; no item is added for unsupported order
            // types.
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int result) {
                    dialogPopup.DimissAlert();
                }
            });
        }
    }

    /**
     * Only afterTextChanged does anything; the other two callbacks are required by TextWatcher.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied field is set back to "1" so the inc and dec buttons and addItem always
            // parse a number; the setText fires this watcher again, but the text is then non-empty
            // so it stops there.
            if (editable.length() > 0) {
            } else {
                editText_hk_qty.setText("1");
            }
        }
    };
}

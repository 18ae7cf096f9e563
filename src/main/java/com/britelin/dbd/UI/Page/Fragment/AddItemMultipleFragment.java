/*
 * Builds a batch of shop items from scanned barcodes and saves them together to local SQLite and,
 * when a connection is found, to a remote service. Barcodes come from the Scanner helper's button
 * or from USB key events caught in onResume. returnBarcode rejects barcodes already stored
 * locally, then either looks the code up online through getItemOnline or adds a blank row. Each
 * row lives at the same index in listitem, listitwh, listitft and jsarrItem. setJSToModel appends
 * to or replaces that index, the swipe menu edits a row in AddItemOnOutletFragment or deletes it,
 * and submit runs saveData once every row has a name. Every exit path clears the shared URI, calls
 * removeListener, then pops and removes the "ADDITEMMULTIPLE" fragment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.AddItemMultipleAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.Utility.AddDigit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the batch only in memory, so leaving the screen without saving discards every scanned row.
 */
public class AddItemMultipleFragment extends Fragment {

    /**
     * Created only when the device model is not "n5". On that model it stays null, so the scan
     * button checks the model and removeListener checks for null before using it.
     */
    private Scanner scanner;
    private ScannerN5 scanN5;
    /**
     * Receives raw key-down events from the root view's key listener and reports a complete
     * barcode through its callback.
     */
    private ScannerUSBController scannerUSBController;

    private View myViewAdditem;
    /**
     * Replaced with a fresh instance on each addSqliteItem call; checkDupInLocal searches with
     * whichever instance is current.
     */
    private ItemManager itemManager = new ItemManager();
    private Button btn_addItemMulti_box_scanner;
    private TextView tV_addItemMulti_countunit_show;
    public DB_M_ITEM iteminfo = null;
    public SwipeMenuListView rvitemlist;
    public AddItemMultipleAdapter addItemMultipleAdapter;
    /**
     * One JSON object per barcode added this session, in arrival order. ckeckDupInArray searches
     * it to refuse a repeat lookup, and getItemOnline shows its length in the count field.
     */
    public JSONArray itemShowList = new JSONArray();
    private SQLHelper sqlHelper;
    private View vSummit;
    private EditText eT_addItemMulti_count_item;
    private TextView tV_addItemMulticount_show;
    private LinearLayoutManager linearLayoutManager;
    private Fonts fonts;
    /**
     * Row models shown by the adapter; index i here, in listitwh, in listitft and in jsarrItem all
     * describe the same scanned row.
     */
    public List<DB_M_ITEM> listitem = new ArrayList<>();
    /**
     * Warehouse record per row, built by setJSToModel with only outlet, ids, min_qty, on_hand and
     * date filled.
     */
    public List<DB_M_ITEM_WH> listitwh = new ArrayList<>();
    /**
     * Feature record per row, carrying only the ids and the is_stock flag.
     */
    public List<DB_M_ITEM_FEATURE> listitft = new ArrayList<>();
    private CenterParam shareData;
    private AddItemOnOutletFragment addItemOnOutletFragment;
    private InternetCheckTask netCheck, internetCheckTask;
    /**
     * Raw JSON for each row in listitem order. goToAddItemInfo hands an entry to the edit screen,
     * and saveData reads pics, unit_name, is_stock, on_hand and min_qty from it. UpdateJSONArray
     * assigns a new array to this field, so an older reference to it goes stale.
     */
    public JSONArray jsarrItem = new JSONArray();
    private View back;
    private TextView header;

    @Override
    public void onResume() {
        super.onResume();
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release. It runs the same close sequence as the on-screen
                // back button and returns true so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    shareData.setURI(null);
                    removeListener();
                    getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    //For usb scanner mode
                    scannerUSBController.initScannerUSB(keyCode, event);
                    // After the key goes to the controller, the read callback is registered again
                    // on every key-down. When a full code arrives it is sent through
                    // returnBarcode, then setNewBarcode is called before the next scan.
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String bcResult) {
                            returnBarcode(bcResult);
                            scannerUSBController.setNewBarcode();
                        }
                    });
                }
                // Every other key returns false, so normal key handling still runs.
                return false;
            }
        });
    }


    /**
     * Theme, fonts, shared application state and the SQLite helper are set up before inflating
     * because init_instance uses fonts on the inflated views. listViewSetting and
     * set_setOnClickListener in turn need the views init_instance found. Any exception is
     * swallowed, and whatever view was inflated, possibly null, is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {

            //view
            ConfigTheme.setTheme(getActivity());
            fonts = new Fonts(getActivity());
            // The application object doubles as shared state. saveData and setJSToModel read
            // user_id and outlet_id from it, and every close path clears its URI.
            shareData = (CenterParam) getActivity().getApplication();
            sqlHelper = new SQLHelper(getContext());
            myViewAdditem = inflater.inflate(R.layout.fragment_additem_multiple, container, false);
            scannerUSBController = new ScannerUSBController(getActivity(), getContext());
            // On an "n5" model no Scanner is made, so scanning there depends on key events alone.
            if (!Build.MODEL.toLowerCase().equals("n5")) {
                scanner = new Scanner(getContext(), "Activity", null);
                scanner.Setting();
            }
            init_instance();
            listViewSetting();
            set_setOnClickListener();
        } catch (Exception ex) {
        }
        return myViewAdditem;
    }


    /**
     * Finds the views and gives each the content font before theming. Any failure is printed and
     * the remaining lookups are skipped.
     */
    private void init_instance() {
        try {


            btn_addItemMulti_box_scanner = (Button) myViewAdditem.findViewById(R.id.linear_addItemMulti_box_scanner);

            header = (TextView) myViewAdditem.findViewById(R.id.tv_title_additemmp);
            tV_addItemMulticount_show = (TextView) myViewAdditem.findViewById(R.id.textView_addItemMulti_count_show);
            tV_addItemMulti_countunit_show = (TextView) myViewAdditem.findViewById(R.id.textView_addItemMulti_countunit_show);
            eT_addItemMulti_count_item = (EditText) myViewAdditem.findViewById(R.id.editText_addItemMulti_count_item);
            rvitemlist = (SwipeMenuListView) myViewAdditem.findViewById(R.id.rv_additemmulti);
            vSummit = myViewAdditem.findViewById(R.id.SummitItem);
            back = myViewAdditem.findViewById(R.id.back);

            setTextTypeFace(btn_addItemMulti_box_scanner);
            setTextTypeFace(tV_addItemMulticount_show);
            setTextTypeFace(tV_addItemMulti_countunit_show);
            setTextTypeFace(header);
            setTextTypeFace(eT_addItemMulti_count_item);

            setupViewTheme();

            // The count field only displays a number; getItemOnline writes the session row count
            // into it.
            eT_addItemMulti_count_item.setEnabled(false);

            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } catch (Exception ex) {
            System.out.print(ex.getMessage());
        }
    }

    /**
     * Applies the theme background to the scan button and the title.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_addItemMulti_box_scanner);
        ConfigTheme.setBGTextViewTitle(header);
    }

    /**
     * Needs fonts, which onCreateView creates before init_instance calls this.
     */
    private void setTextTypeFace(TextView tv) {
        tv.setTypeface(fonts.getFontContent());
    }

    /**
     * Detaches the click handlers and both scanner callbacks, and closes the Scanner when there is
     * one. This way no tap or scan reaches the fragment once it starts leaving. Failures are only
     * printed.
     */
    private void removeListener() {
        try {
            btn_addItemMulti_box_scanner.setOnClickListener(null);
            vSummit.setOnClickListener(null);
            back.setOnClickListener(null);
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }
            if (scannerUSBController != null) {
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void set_setOnClickListener() {
        try {
            btn_addItemMulti_box_scanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan button toggles the Scanner, starting it when ScanOpen is false and
                    // stopping it otherwise. It does nothing on an "n5" model.
                    if (!Build.MODEL.toLowerCase().equals("n5")) {
                        if (!scanner.ScanOpen) {
                            scanner.Start();
                        } else {
                            scanner.Stop();
                        }
                    }
                }
            });
            vSummit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogPopup dialog;
                    try {
                        // The first row whose name is null or empty stops the submit with an alert
                        // that includes that row's barcode. An offline scan adds item_name "", so
                        // that row blocks saving until it is edited through the swipe menu.
                        for (int i = 0; i < listitem.size(); i++) {
                            if (listitem.get(i).getitem_name() == null || listitem.get(i).getitem_name().equals("")) {
                                dialog = new DialogPopup(getContext(), getActivity());
                                dialog.Alert("กรุณาสไลด์ไปด้านซ้ายที่รายการ " + listitem.get(i).getbarcode() + " เพื่อระบุข้อมูลให้ครบถ้วน");
                                return;
                            }
                        }
                        // saveData runs only when every row has a name; any exception during the
                        // check is ignored.
                        saveData();
                    } catch (Exception ex) {

                    }
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same close sequence as the hardware back key: clear the URI, drop listeners,
                    // pop the "ADDITEMMULTIPLE" entry, then remove the fragment by tag with a
                    // slide-out animation.
                    shareData.setURI(null);
                    removeListener();
                    getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                }
            });

        } catch (Exception ex) {
            Log.w("MutiItem", ex);
        }
    }

    /**
     * The adapter is built over listitem itself, so row edits become visible once
     * notifyDataSetChanged is called.
     */
    public void listViewSetting() {

        addItemMultipleAdapter = new AddItemMultipleAdapter(getContext(), listitem);
        rvitemlist.setAdapter(addItemMultipleAdapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // View types 0 and 1 get the same two-button menu; any other view type gets an
                // empty menu.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                    case 1:
                        createMenu1(menu);
                        break;
                }
            }

            // The edit button is added first and delete second. onMenuItemClick relies on that
            // order, reading index 0 as edit and 1 as delete. Each button is 150 wide.
            private void createMenu1(SwipeMenu menu) {

                SwipeMenuItem item1 = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                item1.setBackground(new ColorDrawable(Color.rgb(51, 51, 225)));
                item1.setWidth(150);
                item1.setIcon(R.drawable.edit_button_white);
                menu.addMenuItem(item1);

                SwipeMenuItem item2 = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                item2.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                item2.setWidth(150);
                item2.setIcon(R.drawable.garbage);
                menu.addMenuItem(item2);
            }

        };

        rvitemlist.setMenuCreator(creator);

        rvitemlist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:

                        // Opens the edit screen for the swiped row; the saved result comes back
                        // through the OnSaveListener set in goToAddItemInfo.
                        goToAddItemInfo(position);
                        break;
                    case 1:
                        // Delete removes the row from every list by the same position.
                        listitem.remove(position);
                        // itemShowList is also cut at the same position, although getItemOnline
                        // can add several rows for one barcode.
                        itemShowList.remove(position);
                        listitwh.remove(position);
                        listitft.remove(position);
                        jsarrItem.remove(position);
                        addItemMultipleAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });

        // Each price the user types is written into the DB_M_ITEM at that row, so saveData sends
        // it. jsarrItem keeps the price it already held.
        addItemMultipleAdapter.setOnChange(new AddItemMultipleAdapter.OnChange() {
            @Override
            public void OnTextChange(int position, String number) {
                DB_M_ITEM model = listitem.get(position);
                model.setprice(number);
                listitem.set(position, model);
            }
        });


    }

    /**
     * A barcode already found in local SQLite is refused with an alert. Otherwise a connectivity
     * check runs asynchronously: online leads to getItemOnline, and offline appends a placeholder
     * row right away.
     */
    public void returnBarcode(String barcode_keydown) {
        try {
            boolean checkDup = checkDupInLocal(barcode_keydown);
            if (checkDup) {
                DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                dialog.Alert("คุณมีสินค้านี้ในร้านแล้ว !!");
            } else {
                internetCheckTask = new InternetCheckTask(getContext(), getActivity());
                internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean result) {
                        if (result) {
                            getItemOnline(barcode_keydown);
                        } else {
                            // The offline placeholder has only barcode, an empty name and price
                            // "0.0". With no is_stock key, setJSToModel gives its feature record
                            // is_stock "false".
                            JSONObject jsOb = new JSONObject();
                            try {
                                jsOb.put("barcode", barcode_keydown);
                                jsOb.put("item_name", "");
                                jsOb.put("price", "0.0");
                                itemShowList.put(jsOb);
                                // Position -1 makes setJSToModel append to every parallel list and
                                // to jsarrItem.
                                setJSToModel(jsOb, -1);
                                addItemMultipleAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                internetCheckTask.execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks the barcode up through runService and turns the reply into rows. The lookup is
     * asynchronous, so rows appear only when the callback fires.
     */
    private void getItemOnline(String bc) {
        try {
            // A barcode already in itemShowList this session gets an alert and no second lookup.
            boolean dupID = ckeckDupInArray(itemShowList, bc);
            if (!dupID) {
                runService runService = new runService(getActivity(), getActivity());
                runService.setOnServiceListener(new runService.CallBackListener() {
                    @Override
                    public void returnVal(org.json.JSONObject result) {
                        try {
                            // On success, each object under Data.GetItemByBarcode becomes its own
                            // row with stock fields defaulted. One barcode can add several rows,
                            // and an empty array adds none.
                            if (result.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                JSONArray data = result.getJSONObject("Data").getJSONArray("GetItemByBarcode");

                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsOb = new JSONObject();
                                        jsOb = data.getJSONObject(i);
                                        // A Boolean false is stored. setJSToModel reads it with
                                        // getString, which yields "false" rather than "1", so
                                        // is_stock becomes "false".
                                        jsOb.put("is_stock", Boolean.valueOf(false));
                                        jsOb.put("on_hand", "0");
                                        jsOb.put("min_qty", "0");
                                        itemShowList.put(jsOb);
                                        setJSToModel(jsOb, -1);
                                    }
                                }
                            } else {
                                JSONObject jsOb = new JSONObject();
                                jsOb.put("barcode", bc);
                                jsOb.put("item_name", "");
                                jsOb.put("price", "0.0");
                                jsOb.put("is_stock", Boolean.valueOf(false));
                                jsOb.put("on_hand", "0");
                                jsOb.put("min_qty", "0");

                                itemShowList.put(jsOb);
                                setJSToModel(jsOb, -1);

                            }
                        } catch (Exception ex) {
                            Log.w("MutiItem", ex);
                        }
                        // Runs after both branches and after a caught exception. For example,
                        // three single-item lookups leave it showing 3.
                        eT_addItemMulti_count_item.setText(Integer.toString(itemShowList.length()));
                    }
                });
                runService.getitemnondialog(bc);
            } else {
                DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                dialog.Alert("คุณเพิ่มสินค้านี้แล้ว !!");
            }
        } catch (Exception ex) {
            Log.w("MutiItem", ex);

        }
    }

    /**
     * Scans the array in order and compares searchText exactly, including case and spaces, with
     * each row's "barcode", skipping entries that are not objects. searchText must not be null,
     * since equals is called on it.
     */
    private boolean ckeckDupInArray(JSONArray ar, String searchText) {
        for (int i = 0; i < ar.length(); i++) {
            JSONObject row = ar.optJSONObject(i);
            if (row != null && searchText.equals(row.optString("barcode"))) {
                return true;
            }
        }
        return false;

    }

    /**
     * Passes the mode "multipleAdd", the row position as a string and that row's raw JSON to
     * AddItemOnOutletFragment. When that screen saves, the callback rebuilds the row at that
     * position and stores the returned JSON in jsarrItem.
     */
    private void goToAddItemInfo(int position) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("addFag", "multipleAdd");
            bundle.putString("position", Integer.toString(position));
            // An out-of-range position makes JSONArray.get throw. The catch below logs it, and no
            // edit screen opens.
            bundle.putString("item_info", jsarrItem.get(position).toString());

            addItemOnOutletFragment = new AddItemOnOutletFragment();
            addItemOnOutletFragment.setOnSaveListener(new AddItemOnOutletFragment.OnSaveListener() {
                @Override
                public void OnSaveItem(int position, JSONObject itemInfo) {
                    try {
                        setJSToModel(itemInfo, position);
                        UpdateJSONArray(position, itemInfo);
                        addItemMultipleAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        Log.w("MutiItem", ex);
                    }
                }
            });
            addItemOnOutletFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            // The edit screen is added over this fragment under the back-stack name "ADDITEM".
            // Going back returns here with every list unchanged.
            fragmentTransaction.add(R.id.frameadditem, addItemOnOutletFragment, "ADDITEM");
            fragmentTransaction.addToBackStack("ADDITEM");
            fragmentTransaction.commit();
        } catch (Exception ex) {
            Log.w("MutiItem", ex);
        }
    }

    /**
     * Needs at least one row, otherwise it only shows an alert. It first checks connectivity, then
     * walks every row. Online, each row is posted and handled in its own callback. Offline, each
     * row is inserted straight into SQLite.
     */
    private void saveData() {
        try {
            if (listitem != null && listitem.size() > 0) {
                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean result) {
                        // Online responses still to arrive, and whether one of them has failed.
                        final int[] pending = {result ? listitem.size() : 0};
                        final boolean[] failed = {false};

                        for (int i = 0; i < listitem.size(); i++) {
                            // Captured as final so the asynchronous callback checks the barcode of
                            // its own row.
                            final String bc = listitem.get(i).getbarcode();
                            boolean is88 = listitem.get(i).getbarcode().trim().startsWith("885");
                            if (result) {
                                JSONObject jsObInfo = new JSONObject();
                                try {
                                    // The request mixes row model values, fixed blanks and zeros,
                                    // ids from shared state, and pics and unit_name from the row's
                                    // raw JSON. A missing key throws and is only printed, so the
                                    // request still goes out with the fields put before the
                                    // failure.
                                    jsObInfo.put("user_id", shareData.getUserInfo().getString("user_id"));
                                    jsObInfo.put("outlet_item_id", shareData.getOutletInfo().getString("outlet_id"));
                                    jsObInfo.put("item_id", "");
                                    jsObInfo.put("ref_item_id", "");
                                    jsObInfo.put("item_code", listitem.get(i).getitem_code());
                                    jsObInfo.put("ipu_code", "");
                                    jsObInfo.put("barcode", listitem.get(i).getbarcode());
                                    jsObInfo.put("it_type_id", 0);
                                    jsObInfo.put("item_name", listitem.get(i).getitem_name());
                                    jsObInfo.put("item_name1", "");
                                    jsObInfo.put("item_name2", "");
                                    jsObInfo.put("item_name3", "");
                                    jsObInfo.put("item_name4", "");
                                    jsObInfo.put("item_name5", "");
                                    jsObInfo.put("item_desc", listitem.get(i).getitem_desc());
                                    jsObInfo.put("ic_id", listitem.get(i).getic_id());
                                    jsObInfo.put("ig_id", listitem.get(i).getig_id());
                                    jsObInfo.put("isg_id", listitem.get(i).getisg_id());
                                    jsObInfo.put("remark", "");
                                    jsObInfo.put("price", listitem.get(i).getprice());
                                    jsObInfo.put("cost", listitem.get(i).getcost());
                                    jsObInfo.put("pic_path", listitem.get(i).getpic_path());
                                    jsObInfo.put("pic_path_local", listitem.get(i).getpic_path_local());
                                    jsObInfo.put("link_name", listitem.get(i).getlink_name());
                                    jsObInfo.put("link_path", listitem.get(i).getlink_path());
                                    jsObInfo.put("pic", "");
                                    jsObInfo.put("pics", jsarrItem.getJSONObject(i).getJSONArray("pics"));
                                    jsObInfo.put("unit_id", listitem.get(i).getUnit_id());
                                    jsObInfo.put("unit_name", jsarrItem.getJSONObject(i).getString("unit_name"));
                                    jsObInfo.put("order_type", 0);
                                    jsObInfo.put("inclusive", listitem.get(i).getinclusive());
                                    jsObInfo.put("auto_recal", listitem.get(i).getauto_recal());
                                    jsObInfo.put("reg_outlet_id", "");
                                    jsObInfo.put("reg_member_id", "");
                                    jsObInfo.put("reg_owner_id", "");
                                    jsObInfo.put("cap_amt", "");
                                    jsObInfo.put("cap_unit_id", "");
                                    jsObInfo.put("wsp_id", CenterParam.getWSP_ID());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.d("send add item", "" + jsObInfo);

                                Calendar cal = Calendar.getInstance();

                                runService runService = new runService(getActivity(), getActivity());
                                // Captured so the callback updates row k in every parallel list,
                                // whatever order responses arrive in.
                                final int k = i;
                                runService.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(org.json.JSONObject result) {
                                        // Decremented before any parsing, so every response counts
                                        // toward completion even when its handling later fails.
                                        pending[0]--;
                                        try {
                                            int checkResult = result.getInt("ErrorCode");
                                            // With ErrorCode 1 and the barcode not yet in SQLite,
                                            // the first item the service returns replaces row k
                                            // and is inserted locally. It is read from Data.m_item
                                            // when present, else from Data.GetItemByBarcode. Any
                                            // other code is counted but neither inserted nor
                                            // treated as a failure.
                                            if (checkResult == 1) {
                                                boolean checkDup = checkDupInLocal(bc);
                                                if (!checkDup) {
                                                    //add
                                                    JSONArray data;
                                                    if (result.getJSONObject("Data").has("m_item")) {
                                                        data = result.getJSONObject("Data").getJSONArray("m_item");
                                                    } else {
                                                        data = result.getJSONObject("Data").getJSONArray("GetItemByBarcode");
                                                    }
                                                    JSONObject jsOb = data.getJSONObject(0);
                                                    // Stock fields are carried over from the row's raw
                                                    // JSON as strings; setJSToModel treats only "1" as a
                                                    // true is_stock.
                                                    jsOb.put("is_stock", jsarrItem.getJSONObject(k).getString("is_stock"));
                                                    jsOb.put("on_hand", jsarrItem.getJSONObject(k).getString("on_hand"));
                                                    jsOb.put("min_qty", jsarrItem.getJSONObject(k).getString("min_qty"));
                                                    // A non-negative position also swaps in a new
                                                    // adapter for the list.
                                                    setJSToModel(data.getJSONObject(0), k);
                                                    JSONObject dataResult = new JSONObject();
                                                    dataResult = addSqliteItem(listitem.get(k), listitwh.get(k), listitft.get(k));
                                                    // The first failed insert shows the store's
                                                    // ERRORMESSAGE and closes the screen. Setting failed
                                                    // keeps later responses from showing another alert
                                                    // or closing again.
                                                    if (!dataResult.getString("ERRORCODE").equals("1") && !failed[0]) {
                                                        failed[0] = true;
                                                        DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                                                        dialog.Alert(dataResult.getString("ERRORMESSAGE"));
                                                        shareData.setURI(null);
                                                        removeListener();
                                                        getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                                                        // Leaves before the completion check, so no success
                                                        // message follows the failure.
                                                        return;
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            // Any exception while handling a response, such as a
                                            // missing Data key, counts as a failure once; later
                                            // exceptions return here silently.
                                            if (failed[0]) {
                                                return;
                                            }
                                            failed[0] = true;
                                            DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                                            dialog.Alert("เกิดข้อผิดพลาด!!");
                                            shareData.setURI(null);
                                            removeListener();
                                            getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                                        }
                                        // The last response to arrive closes the screen when every
                                        // row was saved.
                                        if (pending[0] == 0 && !failed[0]) {
                                            DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                                            dialog.Alert("เพิ่มสินค้าสำเร็จแล้ว");
                                            shareData.setURI(null);
                                            removeListener();
                                            getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                                        }
                                    }
                                });
                                Log.w("postAddItemOnOutlet", jsObInfo.toString());
                                runService.postAddItemOnOutlet(jsObInfo, "");
                            } else {
                                // Rows are inserted in order. The first whose ERRORCODE is not "1"
                                // shows a generic error, closes the screen and returns, so earlier
                                // rows stay stored and later ones are not saved.
                                JSONObject dataResult = new JSONObject();
                                dataResult = addSqliteItem(listitem.get(i), listitwh.get(i), listitft.get(i));
                                try {
                                    if (!dataResult.getString("ERRORCODE").equals("1")) {
                                        DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                                        dialog.Alert("เกิดข้อผิดพลาด!!");
                                        shareData.setURI(null);
                                        removeListener();
                                        getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Offline rows are all saved by now. Online rows report through their own
                        // callbacks, and the last of those shows the result.
                        if (result) {
                            // Online completion belongs to the response callbacks, so this shared
                            // success path runs only offline.
                            return;
                        }
                        DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                        dialog.Alert("เพิ่มสินค้าสำเร็จแล้ว");
                        shareData.setURI(null);
                        removeListener();
                        getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
                    }
                });
                netCheck.execute();
            } else {
                // Reached when the list is empty.
                DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                dialog.Alert("กรุณาระบุข้อมูล");
            }

        } catch (Exception ex) {
            // Exceptions outside the callbacks, such as while creating the connectivity task, show
            // a generic error and close the screen.
            DialogPopup dialog = new DialogPopup(getContext(), getActivity());
            dialog.Alert("เกิดข้อผิดพลาด!!");
            shareData.setURI(null);
            removeListener();
            getActivity().getSupportFragmentManager().popBackStack("ADDITEMMULTIPLE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag(("ADDITEMMULTIPLE"))).commit();
        }
    }

    /**
     * Searches SQLite with a DB_M_ITEM built from the barcode and an empty second value. It
     * returns true only when the search reports ErrorCode.SUCCESS. Any exception yields false, so
     * a database error lets the barcode through as new.
     */
    public boolean checkDupInLocal(String barcode) {
        boolean result = false;
        try {
            JSONObject data = itemManager.search_Item(new DB_M_ITEM(barcode, ""), sqlHelper);
            if (data.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                result = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts the item, warehouse and feature records of one row in a single NEW_InsertItem call.
     * The returned JSON carries ERRORCODE and ERRORMESSAGE for saveData. On exception it shows an
     * alert and returns an empty object, so a caller reading ERRORCODE gets a JSONException.
     */
    public JSONObject addSqliteItem(DB_M_ITEM m_item, DB_M_ITEM_WH m_wh, DB_M_ITEM_FEATURE m_ft) {
        JSONObject jsOb = new JSONObject();
        try {
            itemManager = new ItemManager();
            jsOb = itemManager.NEW_InsertItem(m_item, m_wh, m_ft, sqlHelper, shareData);
        } catch (Exception ex) {
            DialogPopup dialog = new DialogPopup(getContext(), getActivity());
            dialog.Alert("เกิดข้อผิดพลาด!!");
            shareData.setURI(null);
        }
        return jsOb;
    }

    /**
     * Turns one item JSON into item, warehouse and feature models. Position -1 appends them to the
     * three lists and the JSON to jsarrItem. Any other position replaces that index and rebuilds
     * the adapter. An exception anywhere leaves every list as it was.
     */
    private void setJSToModel(JSONObject jsOb, int position) {
        try {
            //Item
            String outlet_item_id = CheckType.checkString(jsOb, "outlet_item_id");
            String item_id = CheckType.checkString(jsOb, "item_id");
            String item_code = CheckType.checkString(jsOb, "item_code");
            String ipu_code = CheckType.checkString(jsOb, "ipu_code");
            String barcode = CheckType.checkString(jsOb, "barcode");
            String it_type_id = CheckType.checkString(jsOb, "it_type_id");
            String item_name = CheckType.checkString(jsOb, "item_name");
            String item_name1 = CheckType.checkString(jsOb, "item_name1");
            String item_name2 = CheckType.checkString(jsOb, "item_name2");
            String item_name3 = CheckType.checkString(jsOb, "item_name3");
            String item_name4 = CheckType.checkString(jsOb, "item_name4");
            String item_name5 = CheckType.checkString(jsOb, "item_name5");
            String item_desc = CheckType.checkString(jsOb, "item_desc");
            String ic_id = CheckType.checkString(jsOb, "ic_id");
            String ig_id = CheckType.checkString(jsOb, "ig_id");
            String isg_id = CheckType.checkString(jsOb, "isg_id");
            String remark = CheckType.checkString(jsOb, "remark");
            String price = CheckType.checkString(jsOb, "price");
            String cost = CheckType.checkString(jsOb, "cost");
            String pic_path = CheckType.checkString(jsOb, "pic_path");
            String pic_path_local = CheckType.checkString(jsOb, "pic_path_local");
            String link_name = CheckType.checkString(jsOb, "link_name");
            String link_path = CheckType.checkString(jsOb, "link_path");
            String unit_id = CheckType.checkString(jsOb, "unit_id");
            String order_type = CheckType.checkString(jsOb, "order_type");
            String inclusive = CheckType.checkString(jsOb, "inclusive");
            String auto_recal = CheckType.checkString(jsOb, "auto_recal");
            // Only "1" becomes "true"; "0", any other text and null become "false".
            auto_recal = (auto_recal != null && auto_recal.equals("1")) ? "true" : "false";
            String wsp_id = CheckType.checkString(jsOb, "wsp_id");
            // inactive follows the same rule: null or anything but "1" gives "false".
            String inactive = (CheckType.checkString(jsOb, "inactive") != null) ? ((CheckType.checkString(jsOb, "inactive").equals("1")) ? "true" : "false") : "false";
            String create_by = CheckType.checkString(jsOb, "create_by");
            // Create and edit dates are always the current time from AddDigit, never read from the
            // JSON.
            String create_date = AddDigit.getDateToSQlite();
            String edit_by = CheckType.checkString(jsOb, "edit_by");
            String edit_date = AddDigit.getDateToSQlite();

            DB_M_ITEM m_item = new DB_M_ITEM(outlet_item_id, item_id, item_code, ipu_code, barcode, it_type_id, item_name,
                    item_name1, item_name2, item_name3, item_name4, item_name5, item_desc, ic_id, ig_id, isg_id,
                    remark, price, cost, pic_path, pic_path_local, link_name, link_path, unit_id,
                    order_type, inclusive, auto_recal, wsp_id, inactive, create_by, create_date, edit_by, edit_date);

            //wh
            String outlet_id = shareData.getOutletInfo().getString("outlet_id");
            // outlet_id comes from shared outlet info; if it is missing, the throw is caught at
            // the end and no row is added or replaced. The warehouse id is left null.
            String warehouse_id = null;
            outlet_item_id = CheckType.checkString(jsOb, "outlet_item_id");
            item_id = CheckType.checkString(jsOb, "item_id");
            String min_qty = CheckType.checkString(jsOb, "min_qty");
            String on_hand = CheckType.checkString(jsOb, "on_hand");
            String lupd_date = AddDigit.getDateToSQlite();

            // Only the outlet, ids, min_qty, on_hand and last-update date are filled; every other
            // warehouse field is null.
            DB_M_ITEM_WH m_wh = new DB_M_ITEM_WH(outlet_id, warehouse_id, outlet_item_id, item_id,
                    min_qty, null, null, null, null, null, null, null, null, null, null, null, on_hand,
                    null, null, null, null, lupd_date);

            //m_item_feature
            outlet_item_id = CheckType.checkString(jsOb, "outlet_item_id");
            item_id = CheckType.checkString(jsOb, "item_id");
            // is_stock is "true" only when the key exists, is not null and reads exactly "1". For
            // example, "1" gives "true", while "0" or a Boolean false gives "false".
            String is_stock = String.valueOf((jsOb.has("is_stock") && !jsOb.isNull("is_stock") && jsOb.getString("is_stock").equals("1")) ? "true" : "false");
            DB_M_ITEM_FEATURE m_ft = new DB_M_ITEM_FEATURE(outlet_item_id, item_id, is_stock);

            if (position == -1) {
                listitem.add(m_item);
                listitwh.add(m_wh);
                listitft.add(m_ft);

                // The JSONObject itself is stored, so later puts on it, as saveData does with the
                // stock fields, show up in jsarrItem.
                jsarrItem.put(jsOb);
                addItemMultipleAdapter.notifyDataSetChanged();
            } else {
                listitem.set(position, m_item);
                listitwh.set(position, m_wh);
                listitft.set(position, m_ft);
                UpdateJSONArray(position, jsOb);
                // On replacement a new adapter replaces the old one, and the price callback is
                // registered again. The field now refers to the new adapter, which later
                // notifyDataSetChanged calls use.
                addItemMultipleAdapter = new AddItemMultipleAdapter(getContext(), listitem);
                rvitemlist.setAdapter(addItemMultipleAdapter);
                addItemMultipleAdapter.setOnChange(new AddItemMultipleAdapter.OnChange() {
                    @Override
                    public void OnTextChange(int position, String number) {
                        DB_M_ITEM model = listitem.get(position);
                        model.setprice(number);
                        listitem.set(position, model);
                    }
                });
            }
        } catch (Exception ex) {
            Log.w("MutiItem", ex);
        }
    }

    /**
     * Builds a new array with jsOb at position and every other entry copied in order. A position
     * outside the array's range leaves the contents unchanged. The new array then replaces
     * jsarrItem.
     */
    private void UpdateJSONArray(int position, JSONObject jsOb) {
        try {
            JSONArray jsarr = new JSONArray();
            for (int i = 0; i < jsarrItem.length(); i++) {
                if (i == position) {
                    jsarr.put(jsOb);
                } else {
                    jsarr.put(jsarrItem.get(i));
                }
            }
            jsarrItem = jsarr;
        } catch (Exception ex) {
            Log.w("MutiItem", ex);

        }


    }

    /**
     * Maps "1" to true and everything else to false, including "0", other text and null, whose
     * exception is caught.
     */
    private Boolean ConvertBool(String str) {
        Boolean result = false;
        try {
            if (str.equals("1")) {
                result = true;
            } else if (str.equals("0")) {
                result = false;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }


}

/*
 * Shows one order's items for distribution, lets the user pick a shipping box and a box count,
 * sends the shipment to the server and then prints a slip over Bluetooth. onCreateView binds the
 * views and then reads the fragment arguments. Those arguments start two server calls: loadList
 * fills the item rows and totals, and loadShipBox fills the box spinner. Each call first runs
 * InternetCheckTask and then sends a runService request whose callback updates the screen.
 * Confirming builds a body from the loaded order and the chosen box and posts it. Printing picks a
 * printer through a BluetoothManager kept in the shared CenterParam, then requests the slip.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.DistPickAdapter;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDistribution extends Fragment {

    private ImageView plus,minus;
    private Spinner spinnerShipBox;
    private ListView listViewDistPick;
    private TextView tv_doc_result, tv_doc_date_result, tv_sum_price, tv_sum_price_result, tv_total_qty, tv_total_qty_result, tv_infomation_sender, tv_qty, tv_distribute_info;
    private Button btnOK, btnCancel, btnPrint;
    private DistPickAdapter adapterListViewDist;
    /**
     * jArr holds the getOrderInfo array from the latest loadList answer, and createJSonShipment
     * walks it, so a shipment can only be built after that answer has arrived; jArrShipbox and
     * jSlip keep the latest ship box and slip image arrays.
     */
    private JSONArray jArr, jArrShipbox, jSlip;
    private DialogPopup dialogPopup;
    //Bluetooth
    private CenterParam centerParam;
    /**
     * Either this fragment's own manager or the one stored in centerParam, depending on what
     * setBluetooth finds on each resume.
     */
    private BluetoothManager bluetoothManager;
    private EditText tv_qty_result;
    private LinearLayout ll_button;
    private InternetCheckTask internetCheckTask;
    private runService runservice;

    /**
     * These five lists are parallel, so index i in each describes the same row. DistPickAdapter
     * gets these exact list objects, which is why loadList clears and refills them in place and
     * then calls notifyDataSetChanged instead of making new lists.
     */
    private ArrayList<String> item_name = new ArrayList<String>();
    private ArrayList<String> price = new ArrayList<String>();
    private ArrayList<String> qty = new ArrayList<String>();
    private ArrayList<String> qty_ship = new ArrayList<String>();
    private ArrayList<String> img_url = new ArrayList<String>();
    private SwipeRefreshLayout swipeRefreshLayout;
    HashMap<String, String> map, maporderlist;
    private Fonts fonts;
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list; each map
     * holds item_id and item_name.
     */
    ArrayList<HashMap<String, String>> item_shipbox_name = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> orderList = new ArrayList<HashMap<String, String>>();
    public View myViewDistribute;
    /**
     * Stay empty until the spinner reports a selection, and createJSonShipment sends whatever they
     * hold at that moment.
     */
    private String ship_id = "", ship_name = "";

    //slid to back
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events, otherwise the back
        // key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Both the down and the up event of one press reach the listener, so acting only
                // on ACTION_UP handles the press once; other keys return false and keep their
                // normal handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Pops every back stack entry down to and including the one named
                    // "DISTRIBUTE", then removes the fragment tagged "DISTRIBUTE" with a slide-out
                    // animation; the Cancel button does the same two steps.
                    getActivity().getSupportFragmentManager().popBackStack("DISTRIBUTE", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("DISTRIBUTE")).commit();

                    return true;

                } else {

                    return false;
                }
            }
        });
        // Runs on every resume, so returning to this screen either reuses the shared Bluetooth
        // manager or builds a new one.
        setBluetooth();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewDistribute = inflater.inflate(R.layout.fragment_distribution, container, false);
        fonts = new Fonts(getActivity());
        centerParam = (CenterParam)getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // setView must run first because initView writes to views and sets up the list and refresh
        // layout that setView looks up.
        setView();
        initView();

        return myViewDistribute;
    }

    private void setView(){

        tv_distribute_info = (TextView) myViewDistribute.findViewById(R.id.tv_distribute_info);
        tv_distribute_info.setText("รายการสินค้าสั่งซื้อ");
        tv_distribute_info.setTypeface(fonts.getFontContent());

        tv_doc_result = (TextView) myViewDistribute.findViewById(R.id.tv_doc_result);
        tv_doc_date_result = (TextView) myViewDistribute.findViewById(R.id.tv_doc_date_result);

        btnPrint = (Button) myViewDistribute.findViewById(R.id.btnPrint);
        btnCancel = (Button) myViewDistribute.findViewById(R.id.btnCancel);
        btnOK = (Button) myViewDistribute.findViewById(R.id.btnOK);
        minus = (ImageView) myViewDistribute.findViewById(R.id.minute);
        plus = (ImageView) myViewDistribute.findViewById(R.id.plus);
        spinnerShipBox = (Spinner) myViewDistribute.findViewById(R.id.spinnerShipBox);
        tv_qty_result = (EditText) myViewDistribute.findViewById(R.id.tv_qty_result);
        ll_button = (LinearLayout) myViewDistribute.findViewById(R.id.ll_button);

        swipeRefreshLayout = (SwipeRefreshLayout) myViewDistribute.findViewById(R.id.swiperefreshlayout);
        listViewDistPick = (ListView) myViewDistribute.findViewById(R.id.listViewDistPick);
        tv_total_qty = (TextView) myViewDistribute.findViewById(R.id.tv_total_qty); //รวม
        tv_total_qty_result = (TextView) myViewDistribute.findViewById(R.id.tv_total_qty_result); //ค่ารวม
        tv_sum_price = (TextView) myViewDistribute.findViewById(R.id.tv_sum_price);
        tv_sum_price_result = (TextView) myViewDistribute.findViewById(R.id.tv_sum_price_result);

        tv_infomation_sender = (TextView) myViewDistribute.findViewById(R.id.tv_infomation_sender);
        tv_qty = (TextView) myViewDistribute.findViewById(R.id.tv_qty);
        tv_distribute_info = (TextView) myViewDistribute.findViewById(R.id.tv_distribute_info);

        btnPrint.setText("พิมพ์");
        btnCancel.setText("ยกเลิก");
        btnOK.setText("ยืนยันการสั่งซื้อ");

        //set font
        ((TextView) myViewDistribute.findViewById(R.id.tv_doc_id)).setTypeface(fonts.getFontContent());
        ((TextView) myViewDistribute.findViewById(R.id.tv_doc_result)).setTypeface(fonts.getFontContent());
        ((TextView) myViewDistribute.findViewById(R.id.tv_doc_date)).setTypeface(fonts.getFontContent());
        ((TextView) myViewDistribute.findViewById(R.id.tv_doc_date_result)).setTypeface(fonts.getFontContent());
        ((TextView) myViewDistribute.findViewById(R.id.tv_colon1)).setTypeface(fonts.getFontContent());
        ((TextView) myViewDistribute.findViewById(R.id.tv_colon4)).setTypeface(fonts.getFontContent());

        btnPrint.setTypeface(fonts.getFontContent());
        btnCancel.setTypeface(fonts.getFontContent());
        btnOK.setTypeface(fonts.getFontContent());
        tv_qty_result.setTypeface(fonts.getFontContent());
        tv_total_qty.setTypeface(fonts.getFontContent());
        tv_total_qty_result.setTypeface(fonts.getFontContent());
        tv_sum_price.setTypeface(fonts.getFontContent());
        tv_sum_price_result.setTypeface(fonts.getFontContent());
        tv_infomation_sender.setTypeface(fonts.getFontContent());
        tv_qty.setTypeface(fonts.getFontContent());

        setupViewTheme();
        // Starts at 1, the same floor the minus button enforces.
        tv_qty_result.setText("1");



        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("DISTRIBUTE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("DISTRIBUTE")).commit();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown first and the listener is attached after; the callback tells
                // the two dialog buttons apart by view id, and only the one with id btnOK builds
                // and posts the shipment.
                dialogPopup.Choice("คำถาม", "ต้องการยืนยันการสั่งซื้อหรือไม่?");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        if (id==R.id.btnOK){
                            dialogPopup.DimissChoice();
                            //API
                            addShipment(createJSonShipment());
                        }else {
                            dialogPopup.DimissChoice();
                        }
                    }
                });
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printDialog();
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is editable, so an empty or non-numeric value is read as 0.
                Integer minusQty = parseQty() - 1;
                // Keeps the count at 1 or more: "1" gives 0 and is reset to "1", and an unreadable
                // value gives 0 - 1 = -1, which is also reset to "1".
                if (minusQty < 1 ){
                    tv_qty_result.setText("1");
                } else {
                    tv_qty_result.setText(minusQty.toString());
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper bound is applied; an empty or non-numeric field becomes 0 + 1, so the
                // field shows "1".
                Integer minusQty = parseQty() + 1;
                tv_qty_result.setText(minusQty.toString());
            }
        });
        spinnerShipBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes item_shipbox_name, which is the list behind the spinner
                // adapter, so the id and name always come from the same box.
                ship_id = item_shipbox_name.get(position).get("item_id");
                ship_name = item_shipbox_name.get(position).get("item_name");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Trims the field before parsing; text that is empty, non-numeric or outside the int range
     * throws NumberFormatException and gives 0.
     */
    private int parseQty() {
        try {
            return Integer.parseInt(tv_qty_result.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
        ConfigTheme.setBGButton(btnOK);
        ConfigTheme.setBGImageButton(plus);
        ConfigTheme.setBGImageButton(minus);

    }

    private void initView(){

        // Expects the arguments bundle to hold doc_no, due_date, e_order_id and post_by;
        // Bundle.getInt gives 0 for a missing int key.
        tv_doc_result.setText(getArguments().getString("doc_no"));
        tv_doc_date_result.setText(parseDateToddMMyyyy(getArguments().getString("due_date")));

        // The adapter is bound to the shared row lists once here, and later loads only change the
        // contents of those lists.
        adapterListViewDist = new DistPickAdapter(getContext(),item_name,price,qty,qty_ship,img_url);
        listViewDistPick.setAdapter(adapterListViewDist);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(getArguments().getInt("e_order_id"));
                // The spinner is stopped right after loadList starts its request, not when the
                // answer arrives, so the list may update a moment later.
                swipeRefreshLayout.setRefreshing(false);
            }
        });



        // Both loads start together, and each one replaces the internetCheckTask and runservice
        // fields; every callback holds its own listener, so the answers can arrive in either
        // order.
        loadList(getArguments().getInt("e_order_id"));
        loadShipBox();

    }


    /**
     * Returns "" when the key is absent or when its value reads as the text "null" in any case,
     * which is how JSONObject.getString renders a JSON null; otherwise it returns the value as a
     * string.
     */
    public String checkJson(JSONObject object, String column) throws JSONException {
        if (object.has(column)){
            if (object.getString(column).equalsIgnoreCase("null") || object.getString(column) == null){
                return "";
            } else {
                return object.getString(column);
            }
        } else {
            return "";
        }
    }

    /**
     * Builds e_order_id and post_by from the arguments, item_entity as item_id, q_seq and qty for
     * every item of every loaded order, and barcode_entity as one entry with the selected box id,
     * name and the quantity text. If a JSONException occurs, the object is returned with only the
     * keys set before that point.
     */
    public JSONObject createJSonShipment(){
        JSONObject jTopic = new JSONObject();
        try {
            jTopic.put("e_order_id", getArguments().getInt("e_order_id"));
            jTopic.put("post_by",getArguments().getInt("post_by"));

            JSONArray jOrder = new JSONArray();
            JSONArray jShipbox = new JSONArray();

            for (int i = 0; i < jArr.length(); i++) {
                if (jArr.getJSONObject(i).has("item_entity")) {
                    for (int j = 0; j < jArr.getJSONObject(i).getJSONArray("item_entity").length(); j++) {
                        JSONObject jsonObject = (JSONObject) jArr.getJSONObject(i).getJSONArray("item_entity").get(j);
                        JSONObject orderItem = new JSONObject();
                        orderItem.put("item_id", jsonObject.getString("item_id"));
                        orderItem.put("q_seq", jsonObject.getString("q_seq"));
                        orderItem.put("qty", jsonObject.getString("qty"));
                        jOrder.put(orderItem);
                        // The same array is put again on each pass, so item_entity ends up holding
                        // all items, and the key is present only if at least one item exists.
                        jTopic.put("item_entity", jOrder);
                    }
                }
            }

            JSONObject object = new JSONObject();
            object.put("item_id", ship_id);
            object.put("item_name", ship_name);
            object.put("qty", tv_qty_result.getText().toString().trim());
            jShipbox.put(object);
            jTopic.put("barcode_entity", jShipbox);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jTopic;
    }

    /**
     * Posts only after the connectivity check reports true; a SUCCESS ErrorCode swaps Confirm and
     * Cancel for Print, any other code shows ErrorMesg, and no connection shows an alert and sends
     * nothing.
     */
    public void addShipment(final JSONObject object){
        internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean value) {
                if (value == true){
                    runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject object) throws JSONException {
                            if (object.getInt("ErrorCode") == ErrorCode.SUCCESS){
                                btnCancel.setVisibility(View.GONE);
                                btnOK.setVisibility(View.GONE);
                                btnPrint.setVisibility(View.VISIBLE);
                            } else {
                                dialogPopup.Alert(object.getString("ErrorMesg"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int id) {
                                    }
                                });
                            }
                            adapterListViewDist.notifyDataSetChanged();

                        }
                    });
                    // The listener is set before the request is sent, so the answer always has a
                    // handler to reach.
                    runservice.postaddShipment(object);
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {

                        }
                    });
                }
            }
        });
        internetCheckTask.execute();


    }

    /**
     * Asks the server for the slip of this order's e_order_id and reads Data.UrlImage from a
     * SUCCESS answer; any other code shows ErrorMesg.
     */
    public void getSlipprint(){
        internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean value) {
                if (value == true){
                    runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject object) throws JSONException {
                            if (object.getInt("ErrorCode") == ErrorCode.SUCCESS){

                                jSlip = object.getJSONObject("Data").getJSONArray("UrlImage");
                                System.out.println(jSlip);

                                for (int i=0; i < jSlip.length() ; i++) {

                                    String url_img = jSlip.getString(i);

                                }

                                // The activity is recreated from its own intent once the slip
                                // request has answered.
                                getActivity().finish();
                                getActivity().startActivity(getActivity().getIntent());
                            } else {
                                dialogPopup.Alert(object.getString("ErrorMesg"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int id) {

                                    }
                                });
                            }
                        }
                    });
                    runservice.getSlipPrtint(getArguments().getInt("e_order_id"));
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {

                        }
                    });
                }
            }
        });
        internetCheckTask.execute();

    }

    /**
     * Only starts printer selection; the print request itself happens after a printer is chosen
     * and the user confirms.
     */
    public void printDialog(){
        setPrinter();
    }

    /**
     * The row lists are cleared inside the answer callback, not before the request, so the old
     * rows stay visible until new data arrives. Every order in getOrderInfo must have item_entity
     * and status_entity, because getJSONArray and getJSONObject throw JSONException when a key is
     * absent.
     */
    public void loadList(final Integer e_order_id){
        internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean value) {
                if (value == true){
                    runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject object) throws JSONException {
                            item_name.clear();
                            price.clear();
                            qty.clear();
                            qty_ship.clear();
                            img_url.clear();

                            jArr = object.getJSONObject("Data").getJSONArray("getOrderInfo");
                            System.out.println(jArr);

                            // Totals use qty_ship, not qty: items priced 10.5 with qty_ship 2 and
                            // 3 with qty_ship 1 give sumQty 3 and sumPrice 10.5 * 2 + 3 * 1 =
                            // 24.0; the count label shows the rounded integer "3" and the price
                            // label shows the value formatted by PriceFormat.
                            Double sumPrice = 0.00;
                            Double sumQty = 0.00;
                            for (int i=0; i < jArr.length() ; i++) {
                                for (int j = 0; j < jArr.getJSONObject(i).getJSONArray("item_entity").length(); j++) {
                                    JSONObject data = (JSONObject) jArr.getJSONObject(i).getJSONArray("item_entity").get(j);
                                    item_name.add(data.getString("item_name"));
                                    price.add(data.getString("price"));
                                    qty.add(data.getString("qty"));
                                    qty_ship.add(data.getString("qty_ship"));
                                    img_url.add(ConfigHTTP.URLPic_path + data.getString("pic_url"));

                                    sumQty += Double.parseDouble(data.getString("qty_ship"));
                                    sumPrice += Double.parseDouble(data.getString("price")) * Double.parseDouble(data.getString("qty_ship"));

                                    // The labels are rewritten after every item, so with no items
                                    // at all they keep whatever they showed before.
                                    tv_total_qty_result.setText(String.valueOf((int)Math.round(sumQty)));
                                    tv_sum_price_result.setText(PriceFormat.setPriceFormat(String.valueOf(sumPrice)));
                                }
                                JSONObject ob = jArr.getJSONObject(i).getJSONObject("status_entity");
                                // Called once per order, so when several orders are returned the
                                // buttons follow the status of the last one.
                                setShowButton(ob.getString("value_id"));
                            }

                            adapterListViewDist.notifyDataSetChanged();

                        }
                    });
                    // The try covers building the request body; a failure there is only printed
                    // and no request is sent.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("e_order_id",e_order_id);
                        runservice.postDistDetail(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {

                        }
                    });
                }
            }
        });
        internetCheckTask.execute();

    }

    /**
     * Status "2" shows Confirm and Cancel, "3" shows Print and Cancel, and any other value hides
     * the whole button bar; the match is exact, so for example " 2" falls into the last case.
     */
    public void setShowButton(String value){
        if (value.equals("2")){
            ll_button.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnOK.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        } else if (value.equals("3")) {
            ll_button.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnOK.setVisibility(View.GONE);
            btnPrint.setVisibility(View.VISIBLE);
        }else {
            ll_button.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnOK.setVisibility(View.GONE);
            btnPrint.setVisibility(View.GONE);
        }
    }

    /**
     * The box list is cleared on every answer, but it is refilled and a new SimpleAdapter is set
     * only when Data has getShipBox. Setting an adapter that has items gives the spinner a first
     * selection, so ship_id and ship_name take the first box unless the user picks another.
     */
    public void loadShipBox(){
        internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean value) {
                if (value == true){
                    runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject object) throws JSONException {
                            Log.d("Val", object + "");

                            item_shipbox_name.clear();

                            if (object.getJSONObject("Data").has("getShipBox")) {
                                jArrShipbox = object.getJSONObject("Data").getJSONArray("getShipBox");

                                System.out.println(jArrShipbox);

                                for (int i = 0; i < jArrShipbox.length(); i++) {

                                    JSONObject obj_shipBox = jArrShipbox.getJSONObject(i);

                                    map = new HashMap<String, String>();
                                    map.put("item_id", obj_shipBox.getString("item_id"));
                                    map.put("item_name", obj_shipBox.getString("item_name"));
                                    item_shipbox_name.add(map);
                                }

                                SimpleAdapter adapter = new SimpleAdapter(getContext(), item_shipbox_name, R.layout.spiner_item,
                                        new String[]{"item_name"}, new int[]{android.R.id.text1});
                                adapter.setDropDownViewResource(R.layout.spiner_item_dropdown);
                                spinnerShipBox.setAdapter(adapter);
                            }

                        }
                    });
                    runservice.getShipBox();
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {

                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * The midnight time text is removed first, and inputFormat reads the leading yyyy-MM-dd part,
     * because SimpleDateFormat.parse stops after the pattern and ignores trailing text. The output
     * uses the month abbreviation of the default locale.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd-MMM-yyyy";
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date = null;

        try {
            date = inputFormat.parse(time.replace("00:00:00.000", ""));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        return outputFormat.format(date);
    }


    /**
     * The stored manager is reused only when a device was chosen before and the manager was last
     * made by this class. Otherwise a new manager is started, Bluetooth is opened and the paired
     * list is read, and the manager is saved in centerParam with this class name so the next
     * resume can reuse it.
     */
    public void setBluetooth(){

        if (centerParam.bluetooth != null && centerParam.bluetoothPageClass.equals(this.getClass().getName())){
            bluetoothManager = centerParam.bluetoothManager;
        }else {
            bluetoothManager = new BluetoothManager(getContext());
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();
            centerParam.bluetoothManager = bluetoothManager;
            centerParam.bluetoothPageClass = this.getClass().getName();
        }

    }

    /**
     * Registers the selection callbacks first, then either reconnects by name to the remembered
     * device, when one exists and checkConnect is true, or shows the printer list. A successful
     * selection stores the device and a PrinterBluetoothManager in centerParam and, on the UI
     * thread, asks whether to print; yes calls getSlipprint.
     */
    public void setPrinter(){

        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth bluetooth) {
                centerParam.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                centerParam.bluetooth = bluetooth;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogPopup.Choice("คำถาม","ต้องการพิมพ์ใบปะหน้าใช่หรือไม่?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int id) {
                                if (id==R.id.btnOK){
                                    dialogPopup.DimissChoice();
                                    getSlipprint();
                                } else {
                                    dialogPopup.DimissChoice();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onSelectFail() {
                // Clearing the remembered device makes setBluetooth build a fresh manager and
                // makes setPrinter show the printer list again, so a failed selection reopens the
                // chooser.
                centerParam.bluetooth = null;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bluetoothManager != null)
                            bluetoothManager.StopBluetooth();
                        setBluetooth();
                        setPrinter();
                    }
                });
            }
        });

        if (centerParam.bluetooth != null && bluetoothManager.checkConnect()){
            bluetoothManager.connectByName(centerParam.bluetooth.getSocket().getRemoteDevice().getName());
        } else {
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน",dialogPopup.CustomProgress());
        }
    }
}

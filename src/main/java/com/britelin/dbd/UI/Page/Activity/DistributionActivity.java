/*
 * Shows a three-tab screen listing orders for the current outlet, where each tab asks the backend
 * for orders of one status id (2, 3 and 50) and lists them. PagerAdapter creates OrderFragment,
 * ShipmentFragment and ResiveFragment for positions 0, 1 and 2; each fragment checks connectivity,
 * posts its outlet and status query through runService, then refills five parallel string lists
 * behind a DistributeAdapter. Tapping a row adds a FragmentDistribution tagged "DISTRIBUTE" into
 * frame_distribute on the back stack, and back presses pop it before leaving the screen. An order
 * id passed in the launching intent is kept in the static str_e_order_id, and the first tab opens
 * that order's detail by itself once the id shows up in its list.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.DistributeAdapter;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.FragmentDistribution;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributionActivity extends AppCompatActivity {
    private Fonts fonts;
    private View back;
    private TextView tv_title;
    private ViewPager viewPager;

    private PagerTabStrip pager_title_strip;
    private DialogPopup dialogPopup;
    private runService runservice;
    private CenterParam shareData;
    /**
     * Static so the field outlives any one activity instance; onDestroy clears it again when it
     * still points at this activity's adapter, so an old adapter and its FragmentManager are not
     * kept after the screen is gone.
     */
    static PagerAdapter mSectionsPagerAdapter;

    /**
     * Filled by loadOrderStatus with one map per status entry, each holding the keys
     * e_order_status_id and e_order_status_name; the list is cleared before each refill, so a
     * repeated response replaces the entries rather than appending to them.
     */
    ArrayList<HashMap<String, String>> orderList = new ArrayList<>();
    HashMap<String, String> maporderlist;
    private JSONArray jArrOrderList;
    /**
     * Static so the static nested OrderFragment can read it without holding a reference to the
     * activity. It is only assigned when the launching intent carries extras, so otherwise it
     * keeps whatever an earlier instance stored, or null.
     */
    public static String str_e_order_id;
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the views inflated from
        // the layout pick it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        // The Application object is cast to CenterParam; the fragments reach the same shared
        // object the same way, which is how they read user and outlet info and store the last
        // order list.
        shareData = ((CenterParam) getApplication());
        checkSessionApplication.checkStateApplication(shareData, DistributionActivity.this);
        fonts = new Fonts(this);
        dialogPopup = new DialogPopup(this, DistributionActivity.this);
        back = findViewById(R.id.back);
        // The order of these calls matters: setView assigns tv_title and pager_title_strip, which
        // setupViewTheme then styles, and onClick needs back, which is looked up just above;
        // calling either method earlier would hand it a null view.
        loadOrderStatus();
        setView();
        setupViewTheme();
        initView();
        onClick();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title);
        ConfigTheme.setTextAndBG(pager_title_strip);
    }

    @Override
    public void onBackPressed() {
        // When a detail fragment is on the back stack, the default handling pops it and the user
        // stays on the list; the activity's own slide transition is only played when nothing is
        // left to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // With an empty back stack the default handling already finishes the activity; finish is
        // called as well and GoRight supplies the exit animation.
        super.onBackPressed();
        finish();
        ActivityTransition.GoRight(DistributionActivity.this);
    }

    /**
     * The on-screen back view mirrors the hardware back button only in the case of an empty stack:
     * it finishes the activity even when a detail fragment is open, without popping it first.
     */
    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityTransition.GoRight(DistributionActivity.this);
            }

        });
    }

    /**
     * Besides setting the title, this applies the content font to every TextView child of the tab
     * strip, which covers the tab labels the strip holds at this point.
     */
    private void setView() {
        tv_title = (TextView) findViewById(R.id.tv_sent_order);
        tv_title.setText("รายการสินค้าที่ต้องจัดส่ง");
        tv_title.setTypeface(fonts.getFontContent());
        pager_title_strip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
        // Children that are not TextViews are skipped, so only the title labels get the font.
        for (int i = 0; i < pager_title_strip.getChildCount(); i++) {
            if (pager_title_strip.getChildAt(i) instanceof TextView) {
                ((TextView) pager_title_strip.getChildAt(i)).setTypeface(fonts.getFontContent());

            }
        }
    }

    //##Load in view
    private void initView() {
        // Wires the three tabs and reads the order id to open from the intent.
        viewPager = (ViewPager) findViewById(R.id.pager);
        try {
            mSectionsPagerAdapter = new PagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mSectionsPagerAdapter);
            // With three pages, an offscreen limit of 3 keeps every tab's fragment alive, so
            // swiping between tabs does not recreate them and rerun their initial load; only
            // pull-to-refresh reloads a tab.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The id is read with getStringExtra, so a value stored under "e_order_id" as a number
        // rather than a string would come back as null here.
        if (getIntent().getExtras() != null) {
            str_e_order_id = getIntent().getStringExtra("e_order_id");
            Log.d("str_e_order_id", "" + str_e_order_id);
        }
    }

    /**
     * Requests the list of order statuses and stores it in orderList; the result arrives through
     * the callback registered before getOrderStatus is called.
     */
    public void loadOrderStatus() {
        runservice = new runService(this, DistributionActivity.this);
        runservice.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject val) throws JSONException {
                Log.d("Val", "" + val);
                {
                    // Clearing first means each response fully replaces the previous list.
                    orderList.clear();
                    // Expects a response shaped as {"Data": {"getOrderStatusList": [ ... ]}}; a
                    // missing key throws JSONException out of the callback before any entry is
                    // added.
                    jArrOrderList = val.getJSONObject("Data").getJSONArray("getOrderStatusList");
                    System.out.println(jArrOrderList);
                    for (int i = 0; i < jArrOrderList.length(); i++) {
                        JSONObject c = jArrOrderList.getJSONObject(i);
                        // Storing  JSON item in a Variable

                        maporderlist = new HashMap<>();
                        // getString throws if an entry lacks either key, which ends the loop and
                        // leaves only the entries read so far in orderList.
                        maporderlist.put("e_order_status_id", c.getString("e_order_status_id"));
                        maporderlist.put("e_order_status_name", c.getString("e_order_status_name"));
                        orderList.add(maporderlist);
                    }
                }
            }
        });
        runservice.getOrderStatus();
    }

    /**
     * First tab: lists orders queried with status id 2 and is the only tab that automatically
     * opens the detail of the order named by str_e_order_id.
     */
    public static class OrderFragment extends Fragment {
        private DialogPopup dialogPopup;
        private runService runservice;
        private InternetCheckTask internetCheckTask;
        private CenterParam shareData;
        private ListView lv_order;
        private DistributeAdapter distributeAdapter;
        private SwipeRefreshLayout swipeRefreshLayout;
        /**
         * These five lists are parallel: the response loop appends one value to each per order, so
         * the same index in every list describes the same order, and a row position from the
         * ListView indexes all of them.
         */
        private ArrayList<String> arr_e_order_id = new ArrayList<>();
        private ArrayList<String> arr_list_item = new ArrayList<>();
        private ArrayList<String> arr_doc_no = new ArrayList<>();
        private ArrayList<String> arr_due_date = new ArrayList<>();
        private ArrayList<String> arr_outlet_name = new ArrayList<>();

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_order_list, container, false);
            // getActivity is only guaranteed here because onCreateView runs while the fragment is
            // attached.
            shareData = ((CenterParam) getActivity().getApplication());
            checkSessionApplication.checkStateApplication(shareData, getContext());
            lv_order = (ListView) view.findViewById(R.id.lv_order);
            dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int state) {

                }
            });
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
            onEvent();
            initInstances();
            return view;
        }

        public void onEvent() {
            // Pull-to-refresh starts a new load and stops the spinner at once, rather than when
            // the response arrives, since the list is updated later by the service callback.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadDistribution();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // The tag lookup stops a second detail fragment from being stacked when a row
                    // is tapped again while one is already shown.
                    Fragment distirbute = fragmentManager.findFragmentByTag("DISTRIBUTE");
                    if (distirbute == null) {
                        FragmentDistribution manageOrderdetail = new FragmentDistribution();
                        Bundle item = new Bundle();
                        // Integer.parseInt throws NumberFormatException when the stored id is not
                        // a plain decimal number, so a malformed id from the server crashes the
                        // tap rather than opening the detail.
                        item.putInt("e_order_id", Integer.parseInt(arr_e_order_id.get(position)));
                        item.putString("doc_no", arr_doc_no.get(position));
                        item.putString("due_date", arr_due_date.get(position));
                        try {
                            Log.d("user_id",""+shareData.getUserInfo().getString("user_id"));
                            // If the user info has no "user_id", the JSONException is caught and
                            // the bundle simply lacks "post_by"; a non-numeric user_id still
                            // throws NumberFormatException, which is not caught here.
                            item.putInt("post_by", Integer.parseInt(shareData.getUserInfo().getString("user_id")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        manageOrderdetail.setArguments(item);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        // The detail is added on top of the list container instead of replacing
                        // it, and it is pushed onto the back stack under the same tag, so a back
                        // press removes it and reveals the list again.
                        fragmentTransaction.add(R.id.frame_distribute, manageOrderdetail, "DISTRIBUTE");
                        fragmentTransaction.addToBackStack("DISTRIBUTE");
                        fragmentTransaction.commit();
                    }
                }
            });
        }

        /**
         * The adapter is built over the same list objects the callbacks later clear and refill in
         * place, so notifyDataSetChanged is enough to redraw the rows.
         */
        private void initInstances() {
            distributeAdapter = new DistributeAdapter(getContext(), arr_doc_no, arr_outlet_name, arr_due_date, arr_list_item);
            lv_order.setAdapter(distributeAdapter);
            lv_order.setSmoothScrollbarEnabled(true);
            loadDistribution();
            // On a fresh fragment the lists are still empty at this point unless a response has
            // already filled them, so this pass usually matches nothing; the service callback
            // calls getArrPosition again after filling the lists.
            getArrPosition();
        }

        /**
         * Finds the row whose id equals str_e_order_id and opens its detail exactly as a tap on
         * that row would. Example: if the lists hold ids ["15", "22"] and str_e_order_id is "22",
         * the loop stops at i = 1 and opens the detail with e_order_id 22, doc_no and due_date
         * taken from index 1. A null str_e_order_id matches no row, because equals(null) is false.
         */
        public void getArrPosition(){
            for (int i = 0; i < arr_e_order_id.size(); i++) {
                // Only the first matching row is used; the break after it ends the search even
                // when the detail was not added because one was already showing.
                if (arr_e_order_id.get(i).equals(str_e_order_id)) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Fragment distirbute = fragmentManager.findFragmentByTag("DISTRIBUTE");
                    if (distirbute == null) {
                        FragmentDistribution manageOrderdetail = new FragmentDistribution();
                        Bundle item = new Bundle();
                        item.putInt("e_order_id", Integer.parseInt(arr_e_order_id.get(i)));
                        item.putString("doc_no", arr_doc_no.get(i));
                        item.putString("due_date", arr_due_date.get(i));
                        try {
                            Log.d("user_id",""+shareData.getUserInfo().getString("user_id"));
                            item.putInt("post_by", Integer.parseInt(shareData.getUserInfo().getString("user_id")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        manageOrderdetail.setArguments(item);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        fragmentTransaction.add(R.id.frame_distribute, manageOrderdetail, "DISTRIBUTE");
                        fragmentTransaction.addToBackStack("DISTRIBUTE");
                        fragmentTransaction.commit();
                    }
                    break;

                }
            }
        }
        /**
         * Loads this tab's orders in two asynchronous steps: InternetCheckTask reports
         * connectivity through its listener, and only on true is the service request built and
         * sent.
         */
        public void loadDistribution() {
            internetCheckTask = new InternetCheckTask(getContext(), getActivity());
            internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val == true) {
                        // A new runService is created on each load, so its listener is set on that
                        // fresh instance before the request is posted.
                        runservice = new runService(getContext(), getActivity());
                        runservice.setOnServiceListener(new runService.CallBackListener() {
                            JSONArray jArr;

                            @Override
                            public void returnVal(JSONObject val) throws JSONException {
                                Log.d("Val", "" + val);
                                {
                                    // All five lists are cleared together before refilling so they
                                    // stay the same length and keep their shared indexing.
                                    arr_doc_no.clear();
                                    arr_outlet_name.clear();
                                    arr_due_date.clear();
                                    arr_list_item.clear();
                                    arr_e_order_id.clear();
                                    // Expects {"Data": {"GetOrderList": [ ... ]}}; if a key is
                                    // missing, the JSONException leaves the lists empty, because
                                    // they were already cleared above, and the adapter is not
                                    // notified.
                                    jArr = val.getJSONObject("Data").getJSONArray("GetOrderList");
                                    // The raw array goes into the shared CenterParam object; all
                                    // three tabs write to the same setter, so it holds whichever
                                    // tab's response arrived last.
                                    shareData.setDistInfo(jArr);
                                    System.out.println(jArr);
                                    for (int i = 0; i < jArr.length(); i++) {
                                        // Each order contributes e_order_id, e_order_no,
                                        // user_name, e_order_time and order_qty to the five lists;
                                        // a missing field in any order throws and stops the loop
                                        // partway through.
                                        arr_e_order_id.add(jArr.getJSONObject(i).getString("e_order_id"));
                                        arr_doc_no.add(jArr.getJSONObject(i).getString("e_order_no"));
                                        arr_outlet_name.add(jArr.getJSONObject(i).getString("user_name"));
                                        arr_due_date.add(jArr.getJSONObject(i).getString("e_order_time"));
                                        arr_list_item.add(jArr.getJSONObject(i).getString("order_qty"));
                                    }
                                    // This runs only after the loop completes, so the list view
                                    // never redraws from half-filled lists.
                                    distributeAdapter.notifyDataSetChanged();
                                    // Running the match again here, after the lists are filled, is
                                    // what lets an order id from the intent open its detail once
                                    // the data has arrived.
                                    getArrPosition();
                                }

                            }
                        });
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The query body is {"outlet_id": <outlet id>, "e_order_status_id":
                            // 2}; if the outlet info lacks an integer "outlet_id", the exception
                            // is caught and no request is sent.
                            jsonObject.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                            jsonObject.put("e_order_status_id", 2);
                            System.out.println(shareData.getOutletInfo());
                            runservice.postGetDistribution(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no connection, an alert is shown and the lists keep their previous
                        // content.
                        dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int state) {

                            }
                        });
                    }
                }
            });
            internetCheckTask.execute();
        }
    }

    /**
     * Second tab: same flow as OrderFragment but it queries status id 3 with its own layout and
     * list view, and it does not auto-open an order from str_e_order_id.
     */
    public static class ShipmentFragment extends Fragment {
        private DialogPopup dialogPopup;
        private runService runservice;
        private InternetCheckTask internetCheckTask;
        private CenterParam shareData;
        private ListView lv_shipment;
        private DistributeAdapter distributeAdapter;
        private SwipeRefreshLayout swipeRefreshLayout;
        private ArrayList<String> arr_e_order_id = new ArrayList<>();
        private ArrayList<String> arr_list_item = new ArrayList<>();
        private ArrayList<String> arr_doc_no = new ArrayList<>();
        private ArrayList<String> arr_due_date = new ArrayList<>();
        private ArrayList<String> arr_outlet_name = new ArrayList<>();

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_shipment_list, container, false);
            shareData = ((CenterParam) getActivity().getApplication());
            lv_shipment = (ListView) view.findViewById(R.id.lv_shipment);
            dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int state) {

                }
            });
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
            onEvent();
            initInstances();
            return view;
        }

        public void onEvent() {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadDistributionroPick();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            lv_shipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    Fragment orderdist = fragmentManager.findFragmentByTag("DISTRIBUTE");
                    if (orderdist == null) {
                        FragmentDistribution manageOrderdetail = new FragmentDistribution();
                        Bundle item = new Bundle();
                        item.putInt("e_order_id", Integer.parseInt(arr_e_order_id.get(position)));
                        item.putString("doc_no", arr_doc_no.get(position));
                        item.putString("due_date", arr_due_date.get(position));
                        try {
                            // Here "post_by" is stored as the user_id string, while OrderFragment
                            // stores it as a parsed int under the same key.
                            item.putString("post_by", shareData.getUserInfo().getString("user_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        manageOrderdetail.setArguments(item);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        fragmentTransaction.add(R.id.frame_distribute, manageOrderdetail, "DISTRIBUTE");
                        fragmentTransaction.addToBackStack("DISTRIBUTE");
                        fragmentTransaction.commit();
                    }
                }
            });
        }

        private void initInstances() {
            distributeAdapter = new DistributeAdapter(getContext(), arr_doc_no, arr_outlet_name, arr_due_date, arr_list_item);
            lv_shipment.setAdapter(distributeAdapter);
            lv_shipment.setSmoothScrollbarEnabled(true);
            // Unlike OrderFragment, initialization stops after the load; no search for
            // str_e_order_id follows.
            loadDistributionroPick();
        }

        /**
         * Same two-step load as OrderFragment.loadDistribution: connectivity check first, then a
         * request whose response clears and refills the five parallel lists.
         */
        public void loadDistributionroPick() {
            internetCheckTask = new InternetCheckTask(getContext(), getActivity());
            internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val == true) {
                        runservice = new runService(getContext(), getActivity());
                        runservice.setOnServiceListener(new runService.CallBackListener() {
                            JSONArray jArr;

                            @Override
                            public void returnVal(JSONObject val) throws JSONException {
                                Log.d("Val", "" + val);
                                {
                                    arr_doc_no.clear();
                                    arr_outlet_name.clear();
                                    arr_due_date.clear();
                                    arr_list_item.clear();
                                    arr_e_order_id.clear();
                                    // The response is read from the same Data.GetOrderList path as
                                    // the other tabs; only the status id in the request differs.
                                    jArr = val.getJSONObject("Data").getJSONArray("GetOrderList");
                                    shareData.setDistInfo(jArr);
                                    System.out.println(jArr);
                                    for (int i = 0; i < jArr.length(); i++) {
                                        arr_e_order_id.add(jArr.getJSONObject(i).getString("e_order_id"));
                                        arr_doc_no.add(jArr.getJSONObject(i).getString("e_order_no"));
                                        arr_outlet_name.add(jArr.getJSONObject(i).getString("user_name"));
                                        arr_due_date.add(jArr.getJSONObject(i).getString("e_order_time"));
                                        arr_list_item.add(jArr.getJSONObject(i).getString("order_qty"));
                                    }
                                    distributeAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                            // Requests status id 3 for this outlet.
                            jsonObject.put("e_order_status_id", 3);
                            System.out.println(shareData.getOutletInfo());
                            runservice.postGetDistribution(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int state) {

                            }
                        });
                    }
                }
            });
            internetCheckTask.execute();
        }
    }

    /**
     * Third tab: same code path as ShipmentFragment, with the same layout, row handling and load
     * steps, differing only in asking for status id 50.
     */
    public static class ResiveFragment extends Fragment {
        private DialogPopup dialogPopup;
        private runService runservice;
        private InternetCheckTask internetCheckTask;
        private CenterParam shareData;
        private ListView lv_shipment;
        private DistributeAdapter distributeAdapter;
        private SwipeRefreshLayout swipeRefreshLayout;
        private ArrayList<String> arr_e_order_id = new ArrayList<>();
        private ArrayList<String> arr_list_item = new ArrayList<>();
        private ArrayList<String> arr_doc_no = new ArrayList<>();
        private ArrayList<String> arr_due_date = new ArrayList<>();
        private ArrayList<String> arr_outlet_name = new ArrayList<>();

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Reuses the shipment list layout, so the list view id and the refresh layout id match
            // ShipmentFragment.
            View view = inflater.inflate(R.layout.fragment_shipment_list, container, false);
            shareData = ((CenterParam) getActivity().getApplication());
            lv_shipment = (ListView) view.findViewById(R.id.lv_shipment);
            dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int state) {

                }
            });
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
            onEvent();
            initInstances();
            return view;
        }

        public void onEvent() {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadDistributionroPick();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            lv_shipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // Opened details from every tab share the "DISTRIBUTE" tag and container, so
                    // only one detail can be on screen at a time across all three tabs.
                    Fragment orderdist = fragmentManager.findFragmentByTag("DISTRIBUTE");
                    if (orderdist == null) {
                        FragmentDistribution manageOrderdetail = new FragmentDistribution();
                        Bundle item = new Bundle();
                        item.putInt("e_order_id", Integer.parseInt(arr_e_order_id.get(position)));
                        item.putString("doc_no", arr_doc_no.get(position));
                        item.putString("due_date", arr_due_date.get(position));
                        try {
                            item.putString("post_by", shareData.getUserInfo().getString("user_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        manageOrderdetail.setArguments(item);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        fragmentTransaction.add(R.id.frame_distribute, manageOrderdetail, "DISTRIBUTE");
                        fragmentTransaction.addToBackStack("DISTRIBUTE");
                        fragmentTransaction.commit();
                    }
                }
            });
        }

        private void initInstances() {
            distributeAdapter = new DistributeAdapter(getContext(), arr_doc_no, arr_outlet_name, arr_due_date, arr_list_item);
            lv_shipment.setAdapter(distributeAdapter);
            lv_shipment.setSmoothScrollbarEnabled(true);
            // Loads once when the view is created; afterwards only pull-to-refresh reloads this
            // tab.
            loadDistributionroPick();
        }

        public void loadDistributionroPick() {
            internetCheckTask = new InternetCheckTask(getContext(), getActivity());
            internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val == true) {
                        runservice = new runService(getContext(), getActivity());
                        runservice.setOnServiceListener(new runService.CallBackListener() {
                            JSONArray jArr;

                            @Override
                            public void returnVal(JSONObject val) throws JSONException {
                                Log.d("Val", "" + val);
                                {
                                    arr_doc_no.clear();
                                    arr_outlet_name.clear();
                                    arr_due_date.clear();
                                    arr_list_item.clear();
                                    arr_e_order_id.clear();
                                    jArr = val.getJSONObject("Data").getJSONArray("GetOrderList");
                                    shareData.setDistInfo(jArr);
                                    System.out.println(jArr);
                                    for (int i = 0; i < jArr.length(); i++) {
                                        arr_e_order_id.add(jArr.getJSONObject(i).getString("e_order_id"));
                                        arr_doc_no.add(jArr.getJSONObject(i).getString("e_order_no"));
                                        arr_outlet_name.add(jArr.getJSONObject(i).getString("user_name"));
                                        arr_due_date.add(jArr.getJSONObject(i).getString("e_order_time"));
                                        arr_list_item.add(jArr.getJSONObject(i).getString("order_qty"));
                                    }
                                    distributeAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                            // Requests status id 50 for this outlet.
                            jsonObject.put("e_order_status_id", 50);
                            System.out.println(shareData.getOutletInfo());
                            runservice.postGetDistribution(jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int state) {

                            }
                        });
                    }
                }
            });
            internetCheckTask.execute();
        }
    }

    /**
     * When a result comes back under request code 789, the detail fragment currently showing, if
     * any, is told to run getSlipprint; resultCode and data are not looked at.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 789) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment orderdist = fragmentManager.findFragmentByTag("DISTRIBUTE");
            // The cast assumes the fragment tagged "DISTRIBUTE" is a FragmentDistribution, which
            // holds because every tab adds only that type under this tag.
            if (orderdist != null) {
                ((FragmentDistribution) getSupportFragmentManager().findFragmentByTag("DISTRIBUTE")).getSlipprint();
            }
        }
    }

    /**
     * Non-static inner class, so each adapter holds a reference to its activity; the static
     * mSectionsPagerAdapter field is therefore cleared in onDestroy.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(final FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // Each fragment receives an empty arguments bundle; the fragments read nothing from it
            // and take their data from the shared CenterParam object instead.
            if (position == 0) {
                fragment = new OrderFragment();
                fragment.setArguments(new Bundle());
            }
            if (position == 1) {
                fragment = new ShipmentFragment();
                fragment.setArguments(new Bundle());
            }
            if (position == 2) {
                fragment = new ResiveFragment();
                fragment.setArguments(new Bundle());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay in step with the positions handled in getItem and getPageTitle.
            return 3;
        }

        @Override
        public String getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "ชำระแล้ว";
                    break;
                case 1:
                    title = "จัดส่งสินค้า";
                    break;
                case 2:
                    title = "รับสินค้า";
                    break;
            }
            return title;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static adapter is cleared only when it is still the one attached to this activity's
        // pager.
        if (viewPager != null && mSectionsPagerAdapter != null && viewPager.getAdapter() == mSectionsPagerAdapter) {
            mSectionsPagerAdapter = null;
        }
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}

/*
 * Lists bills from the local SQLite order data and lets the user pick one to continue with. The
 * Flag intent extra selects the mode: "GetBill" loads held bills, and a tap recalculates that bill
 * and opens RetailSaleActivity; any other value loads finished plus held bills, and a tap reopens
 * the chosen bill and returns to the caller. A background task fills four parallel lists, one
 * entry per bill, which the adapter reads, and the tap handler uses the row position to index
 * order_id. The chosen order is handed on through CenterParam.setOrderInfo.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.BillListAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BilllistByPolicyActivity extends AppCompatActivity {

    private Fonts fonts ;
    private JSONObject jReturn ;
    SQLHelper sqlHelp ;

    private JSONArray jArr ;
    private T_OrderManager t_orderManager   = new T_OrderManager();

    private CenterParam shareData;
    private View container_close_bill;
    private ListView listview_ListBill;
    private BillListAdapter adapterListView;
    //รายการ
    private ArrayList<String> order_id    = new ArrayList<>();
    private ArrayList<String> total   = new ArrayList<>();
    private ArrayList<String> order_date     = new ArrayList<>();
    private ArrayList<String> order   = new ArrayList<>();


    private RecalculationManager recalculationManager = new RecalculationManager();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        ConfigTheme.setTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closebilllist) ;

        sqlHelp     = new SQLHelper(this) ;
        // fonts must exist before setView, which applies its content font to the search field and
        // its hint layout.
        fonts       = new Fonts(this);
        shareData   = (CenterParam)getApplication();
        checkSessionApplication.checkStateApplication(shareData,this);

        setView() ;
        setupViewTheme();;
        // onClick creates the adapter, so it has to run before init starts a task whose
        // onPostExecute calls adapterListView.notifyDataSetChanged.
        onClick();
        init() ;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(container_close_bill);
    }

    public void setView () {
        container_close_bill    = findViewById(R.id.container_close_bill);
        listview_ListBill       = (ListView)findViewById(R.id.listview_ListBill) ;
        TextInputLayout tv_editText_searchItem      = (TextInputLayout)findViewById(R.id.tv_editText_searchItem) ;
        tv_editText_searchItem.setTypeface(fonts.getFontContent());
        TextInputEditText editText_searchItem      = (TextInputEditText)findViewById(R.id.editText_searchItem) ;
        editText_searchItem.setTypeface(fonts.getFontContent());
    }

    public void init() {
        // The launching intent must carry the Flag string extra, since equals is called on what
        // getStringExtra returns; exactly "GetBill" picks held bills, and anything else picks
        // finished and held bills.
        if (getIntent().getStringExtra("Flag").equals("GetBill")) {
            new LoadOpenBill().execute() ;
        }else {
            new LoadViewTask().execute() ;
        }
    }

    /**
     * Returns the value under key as a string, or an empty string when the key is missing, so a
     * row lacking a field still adds one entry to each parallel list; for example
     * {"order_id":"15"} gives "15" for order_id and "" for total.
     */
    public String checkJson(JSONObject json, String key) throws JSONException {
        if(json.has(key)){
            return json.getString(key);
        }else {
            return "";
        }
    }

    public void onClick () {
        adapterListView = new BillListAdapter(this, order_id, total, order_date, order);
        listview_ListBill.setAdapter(adapterListView);
        listview_ListBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The mode is read again from the intent at tap time, so the tap action
                    // matches the list that init loaded.
                    if (getIntent().getStringExtra("Flag").equals("GetBill")) {
                        // position indexes order_id, which lines up with the row because the
                        // adapter was built over the same parallel lists.
                        DB_T_ORDER db_t_order   = new DB_T_ORDER(
                                shareData.getOutletInfo().getString("outlet_id"),
                                order_id.get(position),
                                shareData.getUserInfo().getLong("user_id")
                        ) ;
                        // The recalculated order becomes the current order in CenterParam before
                        // RetailSaleActivity starts, and finish removes this list from the back
                        // stack.
                        JSONObject rListOrder = recalculationManager.Recalculation(db_t_order,
                                shareData.getUserInfo().getString("user_id"),
                                sqlHelp);
                        shareData.setOrderInfo(rListOrder);
                        Intent intent = new Intent(BilllistByPolicyActivity.this, RetailSaleActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        // This branch reads the outlet id as an int and turns it back into a
                        // string, where the GetBill branch reads it as a string; the reopened bill
                        // is stored as the current order and finish returns to the screen that
                        // opened this one.
                        JSONObject jObject = t_orderManager.ReOpenBill(String.valueOf(shareData.getOutletInfo().getInt("outlet_id")), order_id.get(position), sqlHelp) ;
                        System.out.println("ReOpenBill " + jObject) ;
                        shareData.setOrderInfo(jObject);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads held bills off the UI thread into its own four lists and hands them to the activity's
     * lists only in onPostExecute, so the adapter's lists are touched on the UI thread alone.
     */
    private class LoadOpenBill extends AsyncTask <Void, Integer, Void> {
        private final ArrayList<String> rOrderId    = new ArrayList<>();
        private final ArrayList<String> rTotal      = new ArrayList<>();
        private final ArrayList<String> rOrderDate  = new ArrayList<>();
        private final ArrayList<String> rOrder      = new ArrayList<>();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                synchronized (this) {
                    jReturn = t_orderManager.GetBill(shareData.getOutletInfo().getString("outlet_id"), sqlHelp);
                    Log.d("ViewGetBill", "" + String.valueOf(jReturn)) ;
                    try {
                        // Rows are read only when ERRORCODE is above zero; a result of 0 or below,
                        // or an exception before the loop, leaves the task lists empty and the
                        // screen shows no bills.
                        if (jReturn.getInt("ERRORCODE") > 0) {
                            jArr = jReturn.getJSONObject("DATA").getJSONArray("ARRAY");
                            for (int i = 0; i < jArr.length(); i++) {
                                rOrderId.add(checkJson(jArr.getJSONObject(i), "order_id")) ;
                                rTotal.add(checkJson(jArr.getJSONObject(i), "total")) ;
                                rOrderDate.add(checkJson(jArr.getJSONObject(i), "order_date")) ;
                                // These rows supply no item count, so an empty string keeps order
                                // the same length as the other three lists.
                                rOrder.add("");    //maxItem
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace() ;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground has read the rows, so the list redraws
            // once with all rows.
            order_id.addAll(rOrderId);
            total.addAll(rTotal);
            order_date.addAll(rOrderDate);
            order.addAll(rOrder);
            adapterListView.notifyDataSetChanged();
        }
    } //ดึงบิลพักขาย

    /**
     * Same flow as LoadOpenBill, but it queries finished and held bills together and fills the
     * order column from each row's maxitem.
     */
    private class LoadViewTask extends AsyncTask <Void, Integer, Void> {
        private final ArrayList<String> rOrderId    = new ArrayList<>();
        private final ArrayList<String> rTotal      = new ArrayList<>();
        private final ArrayList<String> rOrderDate  = new ArrayList<>();
        private final ArrayList<String> rOrder      = new ArrayList<>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                synchronized (this) {
                    // jReturn and jArr are activity fields written from this background thread;
                    // only the two tasks use them.
                    jReturn = t_orderManager.GetBillAndBillReOpen(""+shareData.getOutletInfo().getInt("outlet_id"), sqlHelp);
                    Log.d("ViewBillByStatus", "" + String.valueOf(jReturn)) ;
                    try {
                        if (jReturn.getInt("ERRORCODE") > 0) {
                            jArr = jReturn.getJSONObject("DATA").getJSONArray("ARRAY");
                            for (int i = 0; i < jArr.length(); i++) {
                                rOrderId.add(checkJson(jArr.getJSONObject(i), "order_id")) ;
                                rTotal.add(checkJson(jArr.getJSONObject(i), "total")) ;
                                rOrderDate.add(checkJson(jArr.getJSONObject(i), "order_date")) ;
                                rOrder.add(checkJson(jArr.getJSONObject(i), "maxitem")) ;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace() ;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Appends rather than replacing, so rows would add up if a task ran more than once;
            // init starts one task per onCreate.
            order_id.addAll(rOrderId);
            total.addAll(rTotal);
            order_date.addAll(rOrderDate);
            order.addAll(rOrder);
            adapterListView.notifyDataSetChanged();
        }
    } //ดึงบิลสำเร็จ+พักขาย

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}

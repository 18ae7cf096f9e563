/*
 * Shows a finished retail sale as a read-only screen, using the order JSON held on the shared
 * application object. onCreate binds and styles the views and builds the list adapter. Each
 * onResume then calls initial, which fills the date, bill number and balance and rebuilds the
 * parallel row lists: item rows come first, then payment rows. When no order info is stored, the
 * screen shows today's date, dashes and an empty list. Leaving through the sell box or the back
 * button sets the shared order info to null.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OrderListViewCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.checkSessionApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that only displays an order; apart from the quantity default and theming, nothing here
 * edits the order data.
 */
public class RetailSaleReadOnly extends AppCompatActivity {
    public TextView txtView_box_payment;
    public SwipeMenuListView listViewOrder;
    public TextView textView_retailsale_detail_sum;
    /**
     * Parallel row lists: index i of every list describes the same row, so each branch that adds a
     * row adds exactly one entry to all five. initial clears and refills these same instances
     * instead of assigning new lists, because the adapter was constructed with these objects in
     * listViewSetting.
     */
    private ArrayList<String> strQty = new ArrayList<>();
    private ArrayList<String> strName = new ArrayList<>();
    private ArrayList<String> strPrice = new ArrayList<>();
    private ArrayList<String> strOrderNo = new ArrayList<>();
    private ArrayList<String> strType = new ArrayList<>();

    /**
     * Application object cast to CenterParam; its order info is read by initial and set to null
     * when the user leaves.
     */
    private CenterParam shareData;
    private Fonts fonts;

    private TextView txtView_dateTime;
    private TextView txtView_dateTime_Detail;
    private TextView txtView_billNo;
    private TextView txtView_billNo_Detail;
    private TextView txtView_box_sell;
    private TextView txtView_box_menu;
    private TextView txtView_box_etc;
    private TextView txtView_price_Detail;
    private TextView txtView_price;
    private TextView txtView_count;
    private EditText edtView_QTY;
    private Button btn_Decrease;
    private Button btn_Increase;
    private Button btn_scaner;
    private LinearLayout box_Sell;
    private LinearLayout box_Menu;
    private LinearLayout box_Etc;
    private LinearLayout box_Pay;
    private ImageView imageMenuOrder;
    private ImageView imageMenuHotkey;
    private ImageView imageMenuEtc;
    private ImageView imageMenuPayment;

    /**
     * Created in listViewSetting and refreshed by initial through notifyDataSetChanged.
     */
    private OrderListViewCustom adapterListView;

    @Override
    protected void onResume() {
        // Runs after onCreate on first show and again on every return to this screen, so the
        // header and list are rebuilt from the current order info each time.
        super.onResume();
        //Reload the order data
        try {
            initial();
        } catch (JSONException e) {
            // A JSONException from a missing key is only printed, so the views and lists keep
            // whatever initial had set before the throw.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailsale_read_only);

        // The cast requires the app's Application class to be CenterParam; otherwise it throws
        // ClassCastException.
        shareData = (CenterParam)this.getApplication();
        checkSessionApplication.checkStateApplication(shareData,this);

        // Order matters: setView binds listViewOrder, which listViewSetting needs, and both must
        // finish before onResume calls initial.
        setView(); //init view page
        setClick();// click object
        listViewSetting(); //set the order listview
    }

    public void initial() throws JSONException {

        // A null order info means there is nothing to show, so the header gets placeholders and
        // the lists are emptied.
        if(shareData.getOrderInfo() == null) {
            // Today's date is first formatted as yyyy-MM-dd, because convertDateformat only parses
            // that shape.
            txtView_dateTime.setText(convertDateformat(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime())));
            txtView_billNo.setText("-");
            txtView_price.setText("-");
            //init arraylist
            strQty.clear();
            strName.clear();
            strPrice.clear();
            strType.clear();
            strOrderNo.clear();
            // Notifies the adapter so rows left over from an earlier order disappear.
            adapterListView.notifyDataSetChanged();
        }else {
            System.out.println("OrderInfo :" + shareData.getOrderInfo());
            // Expects a "DATA" object holding an "Order" object; getJSONObject and getString throw
            // JSONException when a key is absent.
            JSONObject objectOrder = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order");

            txtView_dateTime.setText(convertDateformat(objectOrder.getString("order_date")));
            txtView_billNo.setText(PriceFormat.setGuestChkFormat(objectOrder.getString("order_id")));
            txtView_price.setText(PriceFormat.setPriceFormat(objectOrder.getString("balance")));

            //init arraylist
            strQty.clear();
            strName.clear();
            strPrice.clear();
            strType.clear();
            strOrderNo.clear();

            //*****************
            //*****ITEM*****
            //*****************
            JSONArray arrItem = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("Item");

            Log.d("arrItem", "" + arrItem);
            for (int i = 0; i < arrItem.length(); i++) {

                System.out.println(arrItem);

                strType.add("ITEM");
                strQty.add(arrItem.getJSONObject(i).getString("qty"));
                strName.add(arrItem.getJSONObject(i).getString("item_name"));
                strPrice.add(arrItem.getJSONObject(i).getString("price_show"));

                // os_doc_no is optional; an empty string is added when it is absent so the
                // order-number list stays aligned with the others.
                if (arrItem.getJSONObject(i).has("os_doc_no")) {
                    strOrderNo.add(arrItem.getJSONObject(i).getString("os_doc_no"));
                } else {
                    strOrderNo.add("");
                }
            }

            //*****************
            //*****PAYMENT*****
            //*****************
            JSONArray arrPayment;
            Log.d("order_payment", "" + shareData.getOrderInfo());

            // Payments are looked up first inside "DATA" and then at the top level of the order
            // info; if neither holds "order_payment", no payment rows are added.
            if (shareData.getOrderInfo().getJSONObject("DATA").has("order_payment")) {
                arrPayment = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("order_payment");

                Log.d("arrPayment", "" + arrPayment);
                for (int i = 0; i < arrPayment.length(); i++) {

                    System.out.println(arrPayment);

                    JSONObject objectPayment = arrPayment.getJSONObject(i);

                    // A non-blank py_name is used as the row label; otherwise remark is used; an
                    // entry with neither produces no row at all.
                    if (objectPayment.has("py_name") && objectPayment.getString("py_name") != null && objectPayment.getString("py_name").trim().length() != 0) {
                        strType.add("PAYMENT");
                        // Payment rows have no quantity or order number, so empty strings fill
                        // those slots to keep index alignment.
                        strQty.add("");
                        strName.add(objectPayment.getString("py_name"));
                        // The amount is passed through unformatted, unlike the header balance,
                        // which goes through PriceFormat.
                        strPrice.add(objectPayment.getString("amount"));
                        strOrderNo.add("");
                    } else if (objectPayment.has("remark")) {

                        strType.add("PAYMENT");
                        strQty.add("");
                        strName.add(objectPayment.getString("remark"));
                        strPrice.add(objectPayment.getString("amount"));
                        strOrderNo.add("");
                    }
                }
            } else if (shareData.getOrderInfo().has("order_payment")) {
                arrPayment = shareData.getOrderInfo().getJSONArray("order_payment");

                Log.d("arrPayment", "" + arrPayment);
                for (int i = 0; i < arrPayment.length(); i++) {

                    System.out.println(arrPayment);

                    JSONObject objectPayment = arrPayment.getJSONObject(i);

                    if (objectPayment.has("py_name") && objectPayment.getString("py_name") != null && objectPayment.getString("py_name").trim().length() != 0) {
                        strType.add("PAYMENT");
                        strQty.add("");
                        strName.add(objectPayment.getString("py_name"));
                        strPrice.add(objectPayment.getString("amount"));
                        strOrderNo.add("");
                    } else if (objectPayment.has("remark")) {

                        strType.add("PAYMENT");
                        strQty.add("");
                        strName.add(objectPayment.getString("remark"));
                        strPrice.add(objectPayment.getString("amount"));
                        strOrderNo.add("");
                    }
                }
            }
            // Called once after all rows are added, so the list redraws with the complete item and
            // payment rows together.
            adapterListView.notifyDataSetChanged();
        }
    }

    //Formats a date as "day month year" with a Thai month abbreviation and Buddhist-era year
    public String convertDateformat(String strDate){
        // Input must start with yyyy-MM-dd.
        Log.d("strDate", "" + strDate);
        String pattern = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        // Parsing with a ParsePosition reads only the leading yyyy-MM-dd part, so any text after
        // the date, such as a time, is ignored.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(strDate, new java.text.ParsePosition(0));
        // The date is reformatted as dd-MM-yyyy and parsed back below; the day, month and year
        // then come from a Calendar.
        String sDate = simpleDateFormat.format(date);

        String[] sThTHFullMonth =
                {"ม.ค","ก.พ","มี.ค","เม.ย","พ.ค","มิ.ย","ก.ค","ส.ค","ก.ย","ต.ค","พ.ย","ธ.ค"};

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        Date date_time = null;
        int d = 0;
        int m = 0;
        int y = 0;

        try {
            date_time = df.parse(sDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date_time);

            y = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based (0 to 11), so it indexes the twelve-entry month array
            // directly.
            m = cal.get(Calendar.MONTH);
            d = cal.get(Calendar.DAY_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The year is shifted by 543, so a year of 2000 prints as 2543. If parsing threw, d, m and
        // y stay 0, giving "0", the first month entry and 543.
        return String.format("%s %s %s", d, sThTHFullMonth[m], y + 543);
    }

    /**
     * Binds every view, sets text sizes and typefaces, then applies the button theme.
     */
    public void setView(){
        //Call
        fonts = new Fonts(this);
        //TextView & EditText
        txtView_dateTime              = (TextView)findViewById(R.id.textView_retailsale_date);
        txtView_dateTime_Detail       = (TextView)findViewById(R.id.textView_retailsale_detail_date);
        txtView_billNo                = (TextView)findViewById(R.id.textView_retailsale_billNo);
        txtView_billNo_Detail         = (TextView)findViewById(R.id.textView_retailsale_detail_billNo);
        txtView_price                 = (TextView)findViewById(R.id.textView_retailsale_sum);
        txtView_price_Detail          = (TextView)findViewById(R.id.textView_retailsale_detail_sum);
        txtView_count                 = (TextView)findViewById(R.id.textView_retailsale_count_show);
        edtView_QTY                   = (EditText)findViewById(R.id.editText_retailsale_count_item);
        btn_Decrease                  = (Button)findViewById(R.id.button_retailsale_decrease_item);
        btn_Increase                  = (Button)findViewById(R.id.button_retailsale_increase_item);
        btn_scaner                    = (Button)findViewById(R.id.linear_retailsale_box_scanner);
        box_Sell                      = (LinearLayout)findViewById(R.id.linear_retailsale_sell);
        box_Menu                      = (LinearLayout)findViewById(R.id.linear_retailsale_menu);
        box_Etc                       = (LinearLayout)findViewById(R.id.linear_retailsale_etc);
        box_Pay                       = (LinearLayout)findViewById(R.id.linear_retailsale_pay);
        listViewOrder                 = (SwipeMenuListView)findViewById(R.id.listView_retailsale_listorder);
        imageMenuOrder                = (ImageView)findViewById(R.id.imageView_RetailSale_Order);
        imageMenuHotkey               = (ImageView)findViewById(R.id.imageView_RetailSale_Hotkey);
        imageMenuEtc                  = (ImageView)findViewById(R.id.imageView_RetailSale_Etc);
        imageMenuPayment              = (ImageView)findViewById(R.id.imageView_RetailSale_Payment);
        // The order menu icon is replaced with the logout drawable.
        imageMenuOrder.setImageResource(R.drawable.logout);
        txtView_box_sell              = (TextView)findViewById(R.id.textView_retailsale_sell);
        txtView_box_menu              = (TextView)findViewById(R.id.textView_retailsale_menu);
        txtView_box_etc               = (TextView)findViewById(R.id.textView_retailsale_etc);
        txtView_box_payment           = (TextView)findViewById(R.id.textView_retailsale_payment);

        // The sell box label is replaced; its click handler in setClick closes the screen.
        txtView_box_sell.setText("ออก");
        //Set Size
        fonts.setTextSizeDynamic(txtView_dateTime);
        fonts.setTextSizeDynamic(txtView_dateTime_Detail);
        fonts.setTextSizeDynamic(txtView_billNo);
        fonts.setTextSizeDynamic(txtView_billNo_Detail);
        fonts.setTextSizeDynamic(txtView_price_Detail);
        fonts.setTextSizeDynamic(txtView_count);
        fonts.setTextSizeDynamic(edtView_QTY);
        fonts.setTextSizeDynamic(btn_Increase);
        fonts.setTextSizeDynamic(btn_Decrease);
        fonts.setTextSizeDynamic(btn_scaner);
        fonts.setTextSizeDynamic(txtView_box_sell);
        fonts.setTextSizeDynamic(txtView_box_menu);
        fonts.setTextSizeDynamic(txtView_box_etc);
        fonts.setTextSizeDynamic(txtView_box_payment);
        //Set Font
        txtView_dateTime                . setTypeface(fonts.getFontContent());
        txtView_dateTime_Detail         . setTypeface(fonts.getFontContent());
        txtView_billNo                  . setTypeface(fonts.getFontContent());
        txtView_billNo_Detail           . setTypeface(fonts.getFontContent());
        txtView_price                   . setTypeface(fonts.getFontContent());
        txtView_price_Detail            . setTypeface(fonts.getFontContent());
        txtView_count                   . setTypeface(fonts.getFontContent());
        edtView_QTY                     . setTypeface(fonts.getFontContent());
        btn_Increase                    . setTypeface(fonts.getFontContent());
        btn_Decrease                    . setTypeface(fonts.getFontContent());
        btn_scaner                      . setTypeface(fonts.getFontContent());
        txtView_box_sell                . setTypeface(fonts.getFontContent());
        txtView_box_menu                . setTypeface(fonts.getFontContent());
        txtView_box_etc                 . setTypeface(fonts.getFontContent());
        txtView_box_payment             . setTypeface(fonts.getFontContent());
        //Fixed text sizes
        txtView_dateTime_Detail         . setTextSize(12); //12sp
        txtView_billNo_Detail           . setTextSize(12); //12sp
        txtView_price_Detail            . setTextSize(12); //12sp
        txtView_dateTime                . setTextSize(20); //20sp
        txtView_billNo                  . setTextSize(20); //20sp
        txtView_price                   . setTextSize(36); //36sp
        //Init default
        edtView_QTY    . setText("1");
        //Init Etc.
        setupViewTheme();
    }
    /**
     * Applies the themed button background to the decrease, increase and scanner buttons.
     */
    private void setupViewTheme() {
        //BG Button
        ConfigTheme.setBGButton(btn_Decrease);
        ConfigTheme.setBGButton(btn_Increase);
        ConfigTheme.setBGButton(btn_scaner);
    }
    /**
     * The adapter gets the quantity, name, price and order-number lists; the type list is not
     * passed to it.
     */
    public void listViewSetting(){
        adapterListView = new OrderListViewCustom(this, strQty, strName, strPrice, strOrderNo);
        listViewOrder.setAdapter(adapterListView);
    }
    public void setClick(){
        //Click
        box_Sell.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {finish();shareData.setOrderInfo(null);}});
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Order info is cleared before the default back handling finishes the activity.
        shareData.setOrderInfo(null);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }
}

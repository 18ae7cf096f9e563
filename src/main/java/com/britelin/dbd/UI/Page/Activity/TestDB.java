/*
 * Activity that wires a set of buttons to single database or business-logic calls, each run with
 * fixed arguments and its returned JSONObject printed to standard output. onCreate builds one
 * SQLHelper, and every listener that touches the database captures that same helper, so all
 * actions read and write one local SQLite store. The actions cover creating the package tables,
 * deleting an order item and an order payment, importing items from an embedded JSON payload,
 * creating a bill, day open and close checks, item insert and search, stock check and update, and
 * a sync walk from orders to their payments. The bill action is the only one that reads shared
 * state, taking the user and outlet from the Application object.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.T_Order_Payment.T_Order_PaymentLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_T_WORK_DATE;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE_DETAIL;
import com.britelin.dbd.Manager.SQlite.DateCheckerManager;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.SystemManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Manager.SQlite.T_Order_itemManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.Utility.Utility;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen-level state: shareData is the process-wide Application object, systemManager and
 * dialogPopup are created once per activity instance in onCreate.
 */
public class TestDB extends AppCompatActivity {
    private CenterParam shareData;
    private SystemManager systemManager;
    private DialogPopup dialogPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testdb);
        // The cast only succeeds when the manifest's application class is CenterParam; any other
        // Application type throws ClassCastException here, before any button is wired.
        shareData = (CenterParam) getApplication();
        systemManager = new SystemManager();
        dialogPopup = new DialogPopup(this, this);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int index) {
            }
        });

        // Declared final so the anonymous click listeners below can capture it; one helper per
        // activity instance means all buttons share the same underlying database.
        final SQLHelper myDb = new SQLHelper(this);
        UserManager userManager = new UserManager();
        OutletManager outletManager = new OutletManager();
        Button btn_create_table = findViewById(R.id.btn_create_table);
        btn_create_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /************* TABLE PACKAGE *********/
                TABLE_M_ITEM_PACKAGE packageTable = new TABLE_M_ITEM_PACKAGE(myDb.getWritableDatabase());
                // Each table wrapper is given a writable handle from the shared helper; the
                // package table is created first, then its detail table.
                packageTable.createTable();
                TABLE_M_ITEM_PACKAGE_DETAIL packageDetailTable = new TABLE_M_ITEM_PACKAGE_DETAIL(myDb.getWritableDatabase());
                packageDetailTable.createTable();
            }
        });

        Button btn = (Button) findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                M_Item_WhManager m_item_WhManager = new M_Item_WhManager();
                // GetItem_Wh_ForBackup is invoked statically on the class with this activity as
                // context and the fixed id "200006"; the instance created on the line above is not
                // involved in the call.
                JSONObject wh = M_Item_WhManager.GetItem_Wh_ForBackup(TestDB.this, "200006", myDb);
                System.out.println(wh);

            }
        });

        Button btnDeleteTOrderItem = findViewById(R.id.btnDeleteTOrderItem);
        btnDeleteTOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T_Order_itemManager manager = new T_Order_itemManager();
                // The order item to delete is identified only by the three string values passed to
                // DB_T_ORDER_ITEM; the returned JSONObject carries the outcome and is printed as
                // is.
                JSONObject ret = manager.DeleteOrderItem(new DB_T_ORDER_ITEM("100999","1","8"), myDb);
                System.out.println(ret);
            }
        });

        Button btnVoidTOrderItem = findViewById(R.id.btnVoidTOrderItem);
        btnVoidTOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        Button btnDeleteTOderPayment = findViewById(R.id.btnDeleteTOderPayment);
        btnDeleteTOderPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T_Order_PaymentManager manager = new T_Order_PaymentManager();
                // The payment key is built from three boxed Long values, so this call works with
                // numeric keys while the order item delete above uses strings.
                JSONObject result = manager.deleteOrderPayment(new DB_T_ORDER_PAYMENT(Long.valueOf(100999), Long.valueOf(1), Long.valueOf(3)), myDb);
                System.out.println(result);
            }
        });


        Button btnUpdateItemsFromOnline = findViewById(R.id.btnUpdateItemsFromOnline);
        btnUpdateItemsFromOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null if parsing fails, and the null is then passed on to
                // updateItemFromOnline below.
                JSONArray arrItems = null;
                try {
                    // The literal mirrors the server response shape: Data.recordset.m_item is an
                    // array of arrays, each inner array holding one item object, and only that
                    // outer m_item array is kept. In pic_path the Java text "\\\\" becomes "\\" in
                    // the JSON source, which parses to one backslash, so the stored value starts
                    // with a single backslash before files.
                    arrItems = new JSONObject("{\n" +
                            "   \"Data\": {\n" +
                            "       \"recordset\": {\n" +
                            "           \"m_item\": [\n" +
                            "               [\n" +
                            "                   {\n" +
                            "                       \"_id\": \"5a841213358fab2f90bfde05\",\n" +
                            "                       \"ol_i_id\": \"172\",\n" +
                            "                       \"it_id\": 258,\n" +
                            "                       \"it_code\": \"0001\",\n" +
                            "                       \"ipu_code\": \"\",\n" +
                            "                       \"bc\": \"8850338007640\",\n" +
                            "                       \"it_type_id\": 2,\n" +
                            "                       \"it_n\": \"ฮอลล์\",\n" +
                            "                       \"it_n1\": null,\n" +
                            "                       \"it_n2\": null,\n" +
                            "                       \"it_n3\": null,\n" +
                            "                       \"it_n4\": null,\n" +
                            "                       \"it_n5\": null,\n" +
                            "                       \"it_desc\": null,\n" +
                            "                       \"ic_id\": null,\n" +
                            "                       \"ig_id\": null,\n" +
                            "                       \"isg_id\": null,\n" +
                            "                       \"remark\": null,\n" +
                            "                       \"price\": \"200\",\n" +
                            "                       \"cost\": \"1\",\n" +
                            "                       \"pic_path\": \"\\\\files\\\\fbe8b214-c2e4-409d-aa3c-a3550184f4ac.jpg\",\n" +
                            "                       \"pic_path_local\": null,\n" +
                            "                       \"link_name\": null,\n" +
                            "                       \"link_path\": null,\n" +
                            "                       \"unit_id\": null,\n" +
                            "                       \"order_type\": null,\n" +
                            "                       \"inclusive\": 1,\n" +
                            "                       \"auto_recal\": 1,\n" +
                            "                       \"inactive\": 0,\n" +
                            "                       \"c_by\": null,\n" +
                            "                       \"cdate\": \"2018-02-14T10:40:18.982Z\",\n" +
                            "                       \"e_by\": null,\n" +
                            "                       \"edate\": \"2018-02-14T10:40:18.982Z\",\n" +
                            "                       \"atv\": true\n" +
                            "                   }\n" +
                            "               ],\n" +
                            "               [\n" +
                            "                   {\n" +
                            "                       \"_id\": \"5a841212358fab2f90bfde04\",\n" +
                            "                       \"ol_i_id\": \"172\",\n" +
                            "                       \"it_id\": 257,\n" +
                            "                       \"it_code\": \"0002\",\n" +
                            "                       \"ipu_code\": \"\",\n" +
                            "                       \"bc\": \"8851907143312\",\n" +
                            "                       \"it_type_id\": 2,\n" +
                            "                       \"it_n\": \"ยางลบควานตั้ม2\",\n" +
                            "                       \"it_n1\": null,\n" +
                            "                       \"it_n2\": null,\n" +
                            "                       \"it_n3\": null,\n" +
                            "                       \"it_n4\": null,\n" +
                            "                       \"it_n5\": null,\n" +
                            "                       \"it_desc\": null,\n" +
                            "                       \"ic_id\": null,\n" +
                            "                       \"ig_id\": null,\n" +
                            "                       \"isg_id\": null,\n" +
                            "                       \"remark\": null,\n" +
                            "                       \"price\": \"5\",\n" +
                            "                       \"cost\": \"3\",\n" +
                            "                       \"pic_path\": \"\\\\files\\\\d15467a4-9378-eb4b-2587-317fa140d127.jpg\",\n" +
                            "                       \"pic_path_local\": null,\n" +
                            "                       \"link_name\": null,\n" +
                            "                       \"link_path\": null,\n" +
                            "                       \"unit_id\": null,\n" +
                            "                       \"order_type\": null,\n" +
                            "                       \"inclusive\": 1,\n" +
                            "                       \"auto_recal\": 1,\n" +
                            "                       \"inactive\": 0,\n" +
                            "                       \"c_by\": null,\n" +
                            "                       \"cdate\": \"2018-02-14T10:40:18.982Z\",\n" +
                            "                       \"e_by\": null,\n" +
                            "                       \"edate\": \"2018-02-14T10:40:18.982Z\",\n" +
                            "                       \"atv\": true\n" +
                            "                   }\n" +
                            "               ]\n" +
                            "           ]\n" +
                            "       }\n" +
                            "   },\n" +
                            "   \"ErrorCode\": 1\n" +
                            "}").getJSONObject("Data").getJSONObject("recordset").getJSONArray("m_item");
                    System.out.println(arrItems);
                } catch (JSONException e) {
                    // A parse error is only logged; control still falls through to the update step
                    // with arrItems left null.
                    e.printStackTrace();
                }

                ItemManager manager = new ItemManager();
                try {
                    // updateItemFromOnline receives the nested array exactly as extracted, so it
                    // has to unwrap each inner array to reach the item objects.
                    JSONObject ret = manager.updateItemFromOnline(arrItems, myDb);
                    System.out.println(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        Button btnCreateBill = findViewById(R.id.btnCreateBill);
        btnCreateBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    T_OrderManager manager = new T_OrderManager();
                    // The user id is read as a long and turned into its decimal string, while the
                    // outlet id is read directly as a string. A missing key, or a JSONException
                    // thrown inside CreateBill, goes to the handler below, and nothing is printed.
                    JSONObject ret = manager.CreateBill(String.valueOf(shareData.getUserInfo().getLong("user_id")), shareData.getOutletInfo().getString("outlet_id"), myDb);
                    System.out.println(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        Button btnAutoOpenDay = findViewById(R.id.btnAutoOpenDay);
        btnAutoOpenDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateCheckerManager dateCheckerManager = new DateCheckerManager();
                try {
                    // All three day buttons build DB_T_WORK_DATE from the same two values, so auto
                    // open, manual open and manual close all act on the same work-date key.
                    // ParseException is caught here because the call declares it, alongside
                    // JSONException.
                    JSONObject ret = dateCheckerManager.MinDateChecker(new DB_T_WORK_DATE("100999", "1"), myDb);
                    System.out.println(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });

        Button btnOpenDay = findViewById(R.id.btnOpenDay);
        btnOpenDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateCheckerManager dateCheckerManager = new DateCheckerManager();
                try {
                    // Manual counterpart of the auto check above, run with the same work-date key.
                    JSONObject ret = dateCheckerManager.manualCalculate(new DB_T_WORK_DATE("100999", "1"), myDb);
                    System.out.println(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });


        Button btnCloseDay = findViewById(R.id.btnCloseDay);
        btnCloseDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateCheckerManager dateCheckerManager = new DateCheckerManager();
                try {
                    // Close-day calculation on the same key used by the two open-day buttons.
                    JSONObject ret = dateCheckerManager.manualCloseCalculate(new DB_T_WORK_DATE("100999", "1"), myDb);
                    System.out.println(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });

        Button btn_add_item = findViewById(R.id.btn_add_item);
        btn_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemManager itemManager = new ItemManager();
                // The item carries "100999" as its first field and empty strings for all the
                // others, and it is paired with a package built from "1"; InsertItemPackage takes
                // both objects plus the helper.
                JSONObject result = itemManager.InsertItemPackage(new DB_M_ITEM("100999", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""), new DB_M_ITEM_PACKAGE("1"), myDb);
                System.out.println(result);
            }
        });

        Button btn_search_Item = findViewById(R.id.btn_search_Item);
        btn_search_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemManager itemManager = new ItemManager();
                // The two-argument DB_M_ITEM carries a 13-digit code and a name string as the
                // search criteria.
                JSONObject result = itemManager.search_Item(new DB_M_ITEM("8853474047505", "มายช้อยส์กล้วยหอมทองแพค"), myDb);
                System.out.println(result);
            }
        });



        Button btn_checkstock = findViewById(R.id.btn_checkstock);
        btn_checkstock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* String it_code,double add,SQLHelper db */
                M_Item_WhManager m_item_whManager = new M_Item_WhManager();
                // The same code string used by the search button above is checked here, with an
                // amount of 1.
                JSONObject check = m_item_whManager.checkStock("8853474047505",1,myDb);
                System.out.println(check);

            }
        });

        Button btn_updatestock = findViewById(R.id.btn_updatestock);
        btn_updatestock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called with an empty item code, warehouse "12" and an amount of 1.
                M_Item_WhManager m_item_whManager = new M_Item_WhManager();
                /* String it_code, String wh_id, double add ,SQLHelper db*/
                JSONObject update = m_item_whManager.updateStock("", "12", 1 ,myDb);
                System.out.println(update);
            }
        });



        Button btn_CIDPaymentReport = findViewById(R.id.CIDPaymentReport);
        btn_CIDPaymentReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckLogic checkLogic = new CheckLogic();
                // Only the value returned by Utility.ConvertDateTimeFormat() is printed; the
                // CheckLogic instance is not used afterwards.
                System.out.println(Utility.ConvertDateTimeFormat());
            }
        });

        Button btnSynsOrder= (Button) findViewById(R.id.SynsOrder);
        btnSynsOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T_OrderManager orderManager = new T_OrderManager();
                // GetOrderForSync is called with the outlet value "383" and the flag true.
                System.out.println(orderManager.GetOrderForSync("383",true,myDb));
                JSONObject ret = orderManager.GetOrderForSync("383",true,myDb);
                try {
                    // The order list sits under the upper-case key "DATA", unlike "Data" in the
                    // item payload above. For each order, its order_id and the same "383" are
                    // passed to GetOrderPaymentForSync on a readable handle. A missing key throws
                    // JSONException and ends the loop, but output for orders already handled has
                    // been printed.
                    JSONArray arrItems = ret.getJSONObject("DATA").getJSONArray("t_order");
                    for (int i = 0; i < arrItems.length(); i++) {
                        JSONObject j = arrItems.getJSONObject(i);
                        System.out.println(T_Order_PaymentLogic.GetOrderPaymentForSync("383", j.getString("order_id"), myDb.getReadableDatabase()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}

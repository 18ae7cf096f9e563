/*
 * Provides a test screen that looks up one user or outlet record by the ID typed into a text box
 * and shows two results side by side: the on-device SQLite copy in the first text view and the
 * server copy in the second. A spinner picks which table is searched, and the chosen label is kept
 * in a field that the search button handler reads. Each search runs the local lookup first,
 * writing its result or the exception text into the local pane. It then starts the online request,
 * whose callback writes to the other pane. Both panes render every returned record as plain "field
 * : value" lines.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestSyncData extends AppCompatActivity implements View.OnClickListener {

    /**
     * tvData1 is the local (SQLite) result pane, tvData2 the online result pane, and tvTitleID the
     * label beside the ID box that changes with the chosen table.
     */
    private TextView tvData1, tvData2, tvTitleID;
    private EditText edID;
    private Button btnSearch;
    /**
     * The one database helper passed to both local managers. It is built with the activity as its
     * context at field initialisation, before onCreate runs.
     */
    final SQLHelper myDb = new SQLHelper(this);
    /**
     * Holds the spinner's current label. searchData treats exactly "Z_USER" as the user table and
     * any other value as the outlet table.
     */
    private String table;
    private Spinner spTable;
    /**
     * Spinner labels, in display order. Index 0 is the default table, and each index matches the
     * position passed to onItemSelected.
     */
    private String[] title = {"Z_USER", "M_Outlet"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_sync_data);
        inti();
    }

    private void inti() {
        // Sets the default before any spinner event so a search works even if onItemSelected has
        // not fired yet.
        table = title[0];
        tvTitleID = (TextView) findViewById(R.id.tv_title_id);
        btnSearch = (Button) findViewById(R.id.btn_search_data);
        edID = (EditText) findViewById(R.id.ed_id_data);
        tvData1 = (TextView) findViewById(R.id.tv_data01);
        tvData2 = (TextView) findViewById(R.id.tv_data02);
        spTable = (Spinner) findViewById(R.id.sp_table);

        btnSearch.setOnClickListener(this);

        // The adapter shows the title array as-is, so spinner position n always maps back to
        // title[n].
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, title);

        spTable.setAdapter(adapter);
        spTable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 gives "M_Outlet", which sets the table and shows
                // "outlet_id". Any other label falls to the else branch and shows "user_id".
                table = title[position];
                if(title[position].equals("M_Outlet")){
                    tvTitleID.setText("outlet_id");
                }else{
                    tvTitleID.setText("user_id");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the server's copy of the user whose ID is typed, in tvData2. The response is handled
     * only inside the callback registered below, so this method itself returns nothing and touches
     * no view.
     */
    private void getUserOnline() throws JSONException {

        // A new service object is built for each search, so each click registers its own listener
        // rather than reusing an earlier one.
        runService s = new runService(this, this);
        s.getUserInfo(edID.getText().toString());
        s.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject result) throws JSONException {
                // The online response nests records under "Data" then "recordset", unlike the
                // local managers' "DATA"/"ARRAY" shape with an ERRORCODE. No error code is checked
                // here.
                JSONArray src = result.getJSONObject("Data").getJSONArray("recordset");
                String data = "";
                // Each record adds 21 lines, and records are joined with no separator, so two
                // matches give 42 lines. A record missing any listed key makes getString throw,
                // and no text is set. An empty recordset leaves data empty, which clears the pane.
                for(int i = 0; i < src.length(); i++){
                    data += "user_id : " + src.getJSONObject(i).getString("user_id") + "\n";
                    data += "username : " + src.getJSONObject(i).getString("username") + "\n";
                    data += "pwd : " + src.getJSONObject(i).getString("pwd") + "\n";
                    data += "lc_pwd : " + src.getJSONObject(i).getString("lc_pwd") + "\n";
                    data += "lc_acc : " + src.getJSONObject(i).getString("lc_acc") + "\n";
                    data += "lf_times : " + src.getJSONObject(i).getString("lf_times") + "\n";
                    data += "lf_limit : " + src.getJSONObject(i).getString("lf_limit") + "\n";
                    data += "cpw_type : " + src.getJSONObject(i).getString("cpw_type") + "\n";
                    data += "f_name : " + src.getJSONObject(i).getString("f_name") + "\n";
                    data += "l_name : " + src.getJSONObject(i).getString("l_name") + "\n";
                    data += "mobile : " + src.getJSONObject(i).getString("mobile") + "\n";
                    data += "email : " + src.getJSONObject(i).getString("email") + "\n";
                    data += "pic_path : " + src.getJSONObject(i).getString("pic_path") + "\n";
                    data += "id_card : " + src.getJSONObject(i).getString("id_card") + "\n";
                    data += "passport : " + src.getJSONObject(i).getString("passport") + "\n";
                    data += "locked : " + src.getJSONObject(i).getString("locked") + "\n";
                    data += "activated : " + src.getJSONObject(i).getString("activated") + "\n";
                    data += "create_by : " + src.getJSONObject(i).getString("create_by") + "\n";
                    data += "create_date : " + src.getJSONObject(i).getString("create_date") + "\n";
                    data += "edit_by : " + src.getJSONObject(i).getString("edit_by") + "\n";
                    data += "edit_date : " + src.getJSONObject(i).getString("edit_date") + "\n";
                }
                // Replaces whatever the previous search left in the online pane.
                tvData2.setText(data);
            }
        });
    }

    /**
     * Same flow as getUserOnline but for outlets: the typed ID goes to getOutletinfo and the
     * callback fills tvData2.
     */
    private void getOutletOnline() throws JSONException {
        runService s = new runService(this, this);
        s.getOutletinfo(edID.getText().toString());
        s.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject result) throws JSONException {
                // Same "Data"/"recordset" shape as the user response, again with no error-code
                // check.
                JSONArray src = result.getJSONObject("Data").getJSONArray("recordset");
                String data = "";
                // Each outlet record adds 31 "field : value" lines. This field list matches the
                // one used by the local getOutlet, so the two panes line up field by field.
                for(int i = 0; i < src.length(); i++){
                    data += "outlet_id : " + src.getJSONObject(i).getString("outlet_id") + "\n";
                    data += "outlet_code : " + src.getJSONObject(i).getString("outlet_code") + "\n";
                    data += "outlet_name : " + src.getJSONObject(i).getString("outlet_name") + "\n";
                    data += "outlet_type : " + src.getJSONObject(i).getString("outlet_type") + "\n";
                    data += "pic_path : " + src.getJSONObject(i).getString("pic_path") + "\n";
                    data += "remark : " + src.getJSONObject(i).getString("remark") + "\n";
                    data += "tax_id : " + src.getJSONObject(i).getString("tax_id") + "\n";
                    data += "calc_tax : " + src.getJSONObject(i).getString("calc_tax") + "\n";
                    data += "tax_inclusive : " + src.getJSONObject(i).getString("tax_inclusive") + "\n";
                    data += "tel : " + src.getJSONObject(i).getString("tel") + "\n";
                    data += "email : " + src.getJSONObject(i).getString("email") + "\n";
                    data += "addr_no : " + src.getJSONObject(i).getString("addr_no") + "\n";
                    data += "room_no : " + src.getJSONObject(i).getString("room_no") + "\n";
                    data += "floor : " + src.getJSONObject(i).getString("floor") + "\n";
                    data += "building : " + src.getJSONObject(i).getString("building") + "\n";
                    data += "village : " + src.getJSONObject(i).getString("village") + "\n";
                    data += "moo : " + src.getJSONObject(i).getString("moo") + "\n";
                    data += "soi : " + src.getJSONObject(i).getString("soi") + "\n";
                    data += "road : " + src.getJSONObject(i).getString("road") + "\n";
                    data += "district_id : " + src.getJSONObject(i).getString("district_id") + "\n";
                    data += "border_id : " + src.getJSONObject(i).getString("border_id") + "\n";
                    data += "province_id : " + src.getJSONObject(i).getString("province_id") + "\n";
                    data += "postcode : " + src.getJSONObject(i).getString("postcode") + "\n";
                    data += "recv_news : " + src.getJSONObject(i).getString("recv_news") + "\n";
                    data += "latitude : " + src.getJSONObject(i).getString("latitude") + "\n";
                    data += "longitude : " + src.getJSONObject(i).getString("longitude") + "\n";
                    data += "inactive : " + src.getJSONObject(i).getString("inactive") + "\n";
                    data += "create_by : " + src.getJSONObject(i).getString("create_by") + "\n";
                    data += "create_date : " + src.getJSONObject(i).getString("create_date") + "\n";
                    data += "edit_by : " + src.getJSONObject(i).getString("edit_by") + "\n";
                    data += "edit_date : " + src.getJSONObject(i).getString("edit_date") + "\n";
                }
                tvData2.setText(data);
            }
        });
    }

    /**
     * Reads the user from the local SQLite database through UserManager and writes the formatted
     * record, or a fixed message, to tvData1.
     */
    private void getUser_2() throws JSONException {
        // If the lookup or the parsing below throws, the final setText is never reached and
        // searchData replaces this text with the error.
        tvData1.setText("Loading...");

        // The typed ID is wrapped in the table object that the manager queries by, and it is
        // passed through unchanged, even when empty.
        DB_Z_USER db_z_user = new DB_Z_USER(edID.getText().toString());
        UserManager manager = new UserManager();
        JSONObject result = manager.GetUserByID(db_z_user, myDb);

        String data = "";
        // getInt throws if ERRORCODE is absent, and that exception is caught in searchData. Any
        // code other than SUCCESS is treated as no match.
        if(result.getInt("ERRORCODE") == ErrorCode.SUCCESS){

            JSONArray src = result.getJSONObject("DATA").getJSONArray("ARRAY");

            // The local user record has 26 fields, five more than the online list (user_type,
            // addr_1, addr_2, remark, recv_news), so the two panes differ in length for the same
            // user.
            for(int i = 0; i < src.length(); i++){
                data += "user_id : " + src.getJSONObject(i).getString("user_id") + "\n";
                data += "user_type : " + src.getJSONObject(i).getString("user_type") + "\n";
                data += "username : " + src.getJSONObject(i).getString("username") + "\n";
                data += "pwd : " + src.getJSONObject(i).getString("pwd") + "\n";
                data += "lc_pwd : " + src.getJSONObject(i).getString("lc_pwd") + "\n";
                data += "lc_acc : " + src.getJSONObject(i).getString("lc_acc") + "\n";
                data += "lf_times : " + src.getJSONObject(i).getString("lf_times") + "\n";
                data += "lf_limit : " + src.getJSONObject(i).getString("lf_limit") + "\n";
                data += "cpw_type : " + src.getJSONObject(i).getString("cpw_type") + "\n";
                data += "f_name : " + src.getJSONObject(i).getString("f_name") + "\n";
                data += "l_name : " + src.getJSONObject(i).getString("l_name") + "\n";
                data += "mobile : " + src.getJSONObject(i).getString("mobile") + "\n";
                data += "email : " + src.getJSONObject(i).getString("email") + "\n";
                data += "pic_path : " + src.getJSONObject(i).getString("pic_path") + "\n";
                data += "id_card : " + src.getJSONObject(i).getString("id_card") + "\n";
                data += "passport : " + src.getJSONObject(i).getString("passport") + "\n";
                data += "addr_1 : " + src.getJSONObject(i).getString("addr_1") + "\n";
                data += "addr_2 : " + src.getJSONObject(i).getString("addr_2") + "\n";
                data += "remark : " + src.getJSONObject(i).getString("remark") + "\n";
                data += "recv_news : " + src.getJSONObject(i).getString("recv_news") + "\n";
                data += "locked : " + src.getJSONObject(i).getString("locked") + "\n";
                data += "activated : " + src.getJSONObject(i).getString("activated") + "\n";
                data += "create_by : " + src.getJSONObject(i).getString("create_by") + "\n";
                data += "create_date : " + src.getJSONObject(i).getString("create_date") + "\n";
                data += "edit_by : " + src.getJSONObject(i).getString("edit_by") + "\n";
                data += "edit_date : " + src.getJSONObject(i).getString("edit_date") + "\n";
            }
        }else{
            // Shown for any non-success error code, not only for a missing ID.
            data = "ไม่พบข้อมูล";
        }

        // Written only after the whole loop finishes, so a missing key leaves "Loading..." in
        // place until searchData overwrites it with the exception text.
        tvData1.setText(data);
    }

    /**
     * Local outlet lookup through OutletManager. It mirrors getUser_2: "Loading..." first, then
     * the formatted records or the fixed message in tvData1.
     */
    private void getOutlet() throws JSONException {
        tvData1.setText("Loading...");

        DB_M_OUTLET db_m_outlet = new DB_M_OUTLET(edID.getText().toString());
        OutletManager manager = new OutletManager();
        // The manager's result uses the same ERRORCODE/DATA/ARRAY layout as the user lookup.
        JSONObject result = manager.GetOutletInfo(db_m_outlet, myDb);

        String data = "";
        // Any non-success code, like a missing key in the loop, leads to the fixed message or the
        // caught exception rather than partial output.
        if(result.getInt("ERRORCODE") == ErrorCode.SUCCESS){

            JSONArray src = result.getJSONObject("DATA").getJSONArray("ARRAY");

            for(int i = 0; i < src.length(); i++){
                data += "outlet_id : " + src.getJSONObject(i).getString("outlet_id") + "\n";
                data += "outlet_code : " + src.getJSONObject(i).getString("outlet_code") + "\n";
                data += "outlet_name : " + src.getJSONObject(i).getString("outlet_name") + "\n";
                data += "outlet_type : " + src.getJSONObject(i).getString("outlet_type") + "\n";
                data += "pic_path : " + src.getJSONObject(i).getString("pic_path") + "\n";
                data += "remark : " + src.getJSONObject(i).getString("remark") + "\n";
                data += "tax_id : " + src.getJSONObject(i).getString("tax_id") + "\n";
                data += "calc_tax : " + src.getJSONObject(i).getString("calc_tax") + "\n";
                data += "tax_inclusive : " + src.getJSONObject(i).getString("tax_inclusive") + "\n";
                data += "tel : " + src.getJSONObject(i).getString("tel") + "\n";
                data += "email : " + src.getJSONObject(i).getString("email") + "\n";
                data += "addr_no : " + src.getJSONObject(i).getString("addr_no") + "\n";
                data += "room_no : " + src.getJSONObject(i).getString("room_no") + "\n";
                data += "floor : " + src.getJSONObject(i).getString("floor") + "\n";
                data += "building : " + src.getJSONObject(i).getString("building") + "\n";
                data += "village : " + src.getJSONObject(i).getString("village") + "\n";
                data += "moo : " + src.getJSONObject(i).getString("moo") + "\n";
                data += "soi : " + src.getJSONObject(i).getString("soi") + "\n";
                data += "road : " + src.getJSONObject(i).getString("road") + "\n";
                data += "district_id : " + src.getJSONObject(i).getString("district_id") + "\n";
                data += "border_id : " + src.getJSONObject(i).getString("border_id") + "\n";
                data += "province_id : " + src.getJSONObject(i).getString("province_id") + "\n";
                data += "postcode : " + src.getJSONObject(i).getString("postcode") + "\n";
                data += "recv_news : " + src.getJSONObject(i).getString("recv_news") + "\n";
                data += "latitude : " + src.getJSONObject(i).getString("latitude") + "\n";
                data += "longitude : " + src.getJSONObject(i).getString("longitude") + "\n";
                data += "inactive : " + src.getJSONObject(i).getString("inactive") + "\n";
                data += "create_by : " + src.getJSONObject(i).getString("create_by") + "\n";
                data += "create_date : " + src.getJSONObject(i).getString("create_date") + "\n";
                data += "edit_by : " + src.getJSONObject(i).getString("edit_by") + "\n";
                data += "edit_date : " + src.getJSONObject(i).getString("edit_date") + "\n";
            }
        }else{
            // Same fixed message as the user branch, shown whenever the error code is not SUCCESS.
            data = "ไม่พบข้อมูล";
        }

        // Overwrites the "Loading..." placeholder only once every record has been formatted.
        tvData1.setText(data);
    }

    /**
     * Single click handler for the activity, registered on the search button in inti.
     */
    @Override
    public void onClick(View view) {
        // The ID check keeps other views that might share this listener from starting a search.
        if(view.getId() == R.id.btn_search_data) {
            try {
                searchData();
            } catch (JSONException e) {
                // Only exceptions from the online calls reach here, since searchData catches the
                // local ones. They are printed to the stack trace and nothing is shown on screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the user or outlet pair of lookups from the current table label and runs the local
     * one, then the online one, against the same typed ID.
     */
    private void searchData() throws JSONException {

        // The local lookup runs first. If it throws, the error is shown in the local pane and
        // the online call still runs.
        if(table.equals("Z_USER")){
            try {
                getUser_2();
            } catch (JSONException e) {
                tvData1.setText(e.toString());
            }
            // Runs after the local lookup has finished and set its pane, so the online result
            // always lands in the other view.
            getUserOnline();
        }else{
            try {
                getOutlet();
            } catch (JSONException e) {
                tvData1.setText(e.toString());
            }
            // Outlet counterpart of the online call. Any JSONException it raises propagates to
            // onClick.
            getOutletOnline();
        }
    }
}

/*
 * Turns single JSON rows into record objects for outlet-related tables and hands each record to
 * its table manager for insertion through the SQLHelper given at construction. Every public method
 * follows the same path: it creates a fresh manager, copies the row's fields by key into the
 * record constructor in positional order, and returns the manager's JSONObject result unchanged.
 * The outlet and payment methods read fields through the CheckType helpers, which give string,
 * boolean, double or integer values. The other methods read every field with getString, which
 * throws JSONException when a key is absent. The only state the methods share is the SQLHelper.
 */
package com.britelin.dbd.UI.Manager;

import static com.britelin.dbd.UI.Manager.CheckType.checkBoolean;
import static com.britelin.dbd.UI.Manager.CheckType.checkDouble;
import static com.britelin.dbd.UI.Manager.CheckType.checkInteger;
import static com.britelin.dbd.UI.Manager.CheckType.checkString;

import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_NON_ITEM_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_M_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WAREHOUSE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION;
import com.britelin.dbd.DBConnect.SQLite.DB_M_WORKSTATION_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_Non_ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Non_Item_OutletManager;
import com.britelin.dbd.Manager.SQlite.M_Outlet_Non_ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.M_PaymentManager;
import com.britelin.dbd.Manager.SQlite.M_WarehouseManager;
import com.britelin.dbd.Manager.SQlite.M_WorkstationManager;
import com.britelin.dbd.Manager.SQlite.M_Workstation_OutletManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertOutletDetailManager {
    /**
     * Database helper passed to every manager call. It is set once in the constructor and never
     * replaced, so all inserts from one instance go through the same helper.
     */
    private final SQLHelper sqlHelp;

    public InsertOutletDetailManager(SQLHelper sqlHelp) {
        this.sqlHelp = sqlHelp;
    }
    /**
     * Builds a DB_M_OUTLET from the row and inserts it. The arguments are positional, so their
     * order must match the DB_M_OUTLET constructor exactly, and a column added to the record must
     * be added at the same position here. The local picture path comes from the picPathLocal
     * parameter rather than from the row, so the caller supplies that value itself; insertMPayment
     * instead reads pic_path_local from the row.
     */
    public JSONObject insertMOutlet( JSONObject row, String picPathLocal ) throws JSONException {

        OutletManager outletManager = new OutletManager();
        DB_M_OUTLET db_m_outlet;


            // Most columns are read as strings. calc_tax, tax_inclusive, recv_news, inventory and
            // inactive go through checkBoolean, latitude and longitude through checkDouble, and
            // bank_id through checkInteger, so those values reach the record already typed.
            // picPathLocal is placed right after pic_path.
            db_m_outlet = new DB_M_OUTLET(

                    checkString(row,"outlet_id"),
                    checkString(row,"outlet_code"),
                    checkString(row,"outlet_name"),
                    checkString(row,"outlet_name1"),
                    checkString(row,"outlet_name2"),
                    checkString(row,"outlet_name3"),
                    checkString(row,"outlet_name4"),
                    checkString(row,"outlet_name5"),
                    checkString(row,"outlet_type"),
                    checkString(row,"type_group"),
                    checkString(row,"pic_path"),
                    picPathLocal,
                    checkString(row,"remark"),
                    checkString(row,"branch_tax"),
                    checkString(row,"branch_no"),
                    checkString(row,"merchant_id"),
                    checkString(row,"tax_id"),
                    checkBoolean(row,"calc_tax"),
                    checkBoolean(row,"tax_inclusive"),
                    checkString(row,"f_name"),
                    checkString(row,"l_name"),
                    checkString(row,"id_card"),
                    checkString(row,"laser_id"),
                    checkString(row,"date_of_birth"),
                    checkString(row,"member_type"),
                    checkString(row,"mobile"),
                    checkString(row,"tel"),
                    checkString(row,"email"),
                    checkString(row,"addr_no"),
                    checkString(row,"room_no"),
                    checkString(row,"floor"),
                    checkString(row,"building"),
                    checkString(row,"village"),
                    checkString(row,"moo"),
                    checkString(row,"soi"),
                    checkString(row,"road"),
                    checkString(row,"district_id"),
                    checkString(row,"border_id"),
                    checkString(row,"province_id"),
                    checkString(row,"postcode"),
                    checkBoolean(row,"recv_news"),
                    checkDouble(row,"latitude"),
                    checkDouble(row,"longitude"),
                    checkBoolean(row,"inventory"),
                    checkString(row,"wh_id"),
                    checkString(row,"wsp_id"),
                    checkString(row,"content_id"),
                    checkString(row,"content_path"),
                    checkBoolean(row,"inactive"),
                    checkString(row,"create_by"),
                    checkString(row,"create_date"),
                    checkString(row,"edit_by"),
                    checkString(row,"edit_date"),
                    checkInteger(row,"bank_id"),
                    checkString(row,"bank_name"),
                    checkString(row,"book_bank_code"),
                    checkString(row,"book_bank_name")



            );




            // The manager's JSONObject is returned as is; this method adds no result handling of
            // its own.
            return  outletManager.Insert_M_Outlet(db_m_outlet,sqlHelp);

    }
    /**
     * Builds a DB_M_PAYMENT from a payment row and inserts it. Unlike the outlet row, create_by
     * and edit_by are read as integers here, as are py_id, py_type and sort_by, and py_value is
     * read as a double. The two dates stay strings, and pic_path_local is taken from the row.
     */
    public JSONObject insertMPayment(JSONObject row) throws JSONException {
        M_PaymentManager m_paymentManager= new M_PaymentManager();
        DB_M_PAYMENT db_m_payment;
        db_m_payment= new DB_M_PAYMENT(
                checkInteger(row,"py_id"),
                checkString(row,"py_code"),
                checkString(row,"py_name"),
                checkString(row,"py_name1"),
                checkString(row,"py_name2"),
                checkString(row,"py_name3"),
                checkString(row,"py_name4"),
                checkString(row,"py_name5"),
                checkInteger(row,"py_type"),
                checkDouble(row,"py_value"),
                checkBoolean(row,"have_change"),
                checkBoolean(row,"open_drawer"),
                checkString(row,"pic_path"),
                checkString(row,"pic_path_local"),
                checkBoolean(row,"on_pos"),
                checkBoolean(row,"on_ecom"),
                checkInteger(row,"sort_by"),
                checkBoolean(row,"inactive"),
                checkInteger(row,"create_by"),
                checkString(row,"create_date"),
                checkInteger(row,"edit_by"),
                checkString(row,"edit_date")
        );

        return m_paymentManager.insertMPayment(db_m_payment,sqlHelp);
    }

    /**
     * Inserts one row linking a non-item to an outlet, together with seq and sale_mode. From here
     * on every field is read with getString and prefixed with an empty string, so each value
     * reaches the record as text, including seq. A missing key throws JSONException before the
     * manager is called.
     */
    public JSONObject insertMOutletNonItem( JSONObject row ) throws JSONException {
        M_Outlet_Non_ItemManager m_outlet_non_ItemManager = new M_Outlet_Non_ItemManager();
        DB_M_OUTLET_NON_ITEM db_m_outlet_non_item = new DB_M_OUTLET_NON_ITEM(
                ""+row.getString("nitem_id"),
                ""+row.getString("outlet_id"),
                ""+row.getString("seq"),
                ""+row.getString("sale_mode")
        );
        return  m_outlet_non_ItemManager.insertM_Outlet_Non_item(db_m_outlet_non_item, sqlHelp);

    }
    /**
     * Builds a DB_M_WORKSTATION from fifteen text fields, including have_drawer and inactive,
     * which are read as text rather than booleans. The field order must follow the record's
     * constructor.
     */
    public JSONObject insertMWorkStation( JSONObject row ) throws JSONException {
        M_WorkstationManager m_workstationManager = new M_WorkstationManager();
        DB_M_WORKSTATION db_m_workstation = new DB_M_WORKSTATION(
                ""+row.getString("ws_id"),
                ""+row.getString("ws_code"),
                ""+row.getString("ws_name"),
                ""+row.getString("ws_type"),
                ""+row.getString("device_uid"),
                ""+row.getString("tax_code"),
                ""+row.getString("have_drawer"),
                ""+row.getString("drawer_module"),
                ""+row.getString("drawer_port"),
                ""+row.getString("remark"),
                ""+row.getString("inactive"),
                ""+row.getString("create_by"),
                ""+row.getString("create_date"),
                ""+row.getString("edit_by"),
                ""+row.getString("edit_date")
        );

        return m_workstationManager.insertMWorkStation(db_m_workstation,sqlHelp);

    }

    /**
     * Inserts one warehouse record read from eleven keys of the row, with p_wh_id read alongside
     * wh_id. If any of the eleven keys is missing, the call stops with JSONException and nothing
     * is inserted.
     */
    public JSONObject insertMWareHouse( JSONObject row ) throws JSONException {
        M_WarehouseManager m_warehouseManager = new M_WarehouseManager();
        DB_M_WAREHOUSE db_m_warehouse = new DB_M_WAREHOUSE(
                ""+row.getString("outlet_id"),
                ""+row.getString("wh_id"),
                ""+row.getString("p_wh_id"),
                ""+row.getString("wh_type"),
                ""+row.getString("wh_code"),
                ""+row.getString("wh_name"),
                ""+row.getString("inactive"),
                ""+row.getString("create_by"),
                ""+row.getString("create_date"),
                ""+row.getString("edit_by"),
                ""+row.getString("edit_date")

        );
        return m_warehouseManager.insertMWareHouse(db_m_warehouse,sqlHelp);

    }

    /**
     * Inserts a non-item and outlet pair from just nitem_id and outlet_id. insertMOutletNonItem
     * writes the same pair with seq and sale_mode, but through a different record class and
     * manager.
     */
    public JSONObject insertMNonItemOutlet( JSONObject row ) throws JSONException {
        M_Non_Item_OutletManager m_non_item_outletManager = new M_Non_Item_OutletManager();
        DB_M_NON_ITEM_OUTLET db_m_non_item_outlet = new DB_M_NON_ITEM_OUTLET(
                ""+row.getString("nitem_id"),
                ""+row.getString("outlet_id")

        );
        return m_non_item_outletManager.insertMNonItemOutlet(db_m_non_item_outlet, sqlHelp);

    }
    /**
     * Inserts one outlet shift. s_time and e_time are passed as the text found in the row, with no
     * parsing or range check in this method.
     */
    public JSONObject insertMOutletShift( JSONObject row ) throws JSONException {
        M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
        DB_M_OUTLET_SHIFT db_m_outlet_shift = new DB_M_OUTLET_SHIFT(
                ""+row.getString("outlet_id"),
                ""+row.getString("shift_id"),
                ""+row.getString("shift_code"),
                ""+row.getString("shift_name"),
                ""+row.getString("s_time"),
                ""+row.getString("e_time"),
                ""+row.getString("inactive")
        );
        return  m_outlet_shiftManager.Insert_shift(db_m_outlet_shift, sqlHelp);

    }

    /**
     * Links a user to an outlet. The pair is read as text, and this method does not check whether
     * the pair already exists.
     */
    public JSONObject insertZUserOutlet( JSONObject row) throws JSONException {
        User_OutletManager user_outletManager = new User_OutletManager();
        DB_Z_USER_OUTLET db_z_user_outlet = new DB_Z_USER_OUTLET(
                ""+row.getString("user_id"),
                ""+row.getString("outlet_id")
        );
        return  user_outletManager.Insert(db_z_user_outlet, sqlHelp);

    }

    /**
     * Builds a DB_M_NON_ITEM from twenty-three text fields. Values such as amount, calc_tax and
     * is_inclusive are passed as text, and the order must follow the record's constructor.
     */
    public JSONObject insertMNonItem( JSONObject row) throws JSONException {
        M_Non_ItemManager m_non_itemManager = new M_Non_ItemManager();
        DB_M_NON_ITEM db_m_non_item = new DB_M_NON_ITEM(
                ""+row.getString("nitem_id"),
                ""+row.getString("nitem_code"),
                ""+row.getString("nitem_type"),
                ""+row.getString("nitem_name"),
                ""+row.getString("nitem_name1"),
                ""+row.getString("nitem_name2"),
                ""+row.getString("nitem_name3"),
                ""+row.getString("nitem_name4"),
                ""+row.getString("nitem_name5"),
                ""+row.getString("isg_id"),
                ""+row.getString("calc_tax"),
                ""+row.getString("amount"),
                ""+row.getString("is_inclusive"),
                ""+row.getString("multi_step"),
                ""+row.getString("dis_inc_serv"),
                ""+row.getString("calc_type"),
                ""+row.getString("order_type"),
                ""+row.getString("auto_recal"),
                ""+row.getString("inactive"),
                ""+row.getString("create_by"),
                ""+row.getString("create_date"),
                ""+row.getString("edit_by"),
                ""+row.getString("edit_date")
        );
        return m_non_itemManager.Insert(db_m_non_item, sqlHelp);

    }

    /**
     * Links a workstation to an outlet, passing ws_id first and outlet_id second as the record's
     * constructor takes them.
     */
    public JSONObject insertMWorkStationOutlet( JSONObject row) throws JSONException {
        M_Workstation_OutletManager m_workstation_outletManager = new M_Workstation_OutletManager();
        DB_M_WORKSTATION_OUTLET db_m_workstation_outlet = new DB_M_WORKSTATION_OUTLET(
                ""+row.getString("ws_id"),
                ""+row.getString("outlet_id")
        );
        return  m_workstation_outletManager.Insert(db_m_workstation_outlet, sqlHelp);
    }


}

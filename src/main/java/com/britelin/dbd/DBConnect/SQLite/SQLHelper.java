/*
 * Opens the app's local SQLite file through Android's SQLiteOpenHelper, fixing the file name and
 * the schema version stored in it, and adds a check for whether a named table exists. The helper
 * opens the file lazily, on the first getReadableDatabase or getWritableDatabase call. At that
 * point onCreate runs only if the file is new, and onUpgrade runs only if DATABASE_VERSION is
 * higher than the version recorded in the file. The handle passed to onCreate is kept in mydb, so
 * close has two handles to release: that one first, then the helper's own. isTableExists works on
 * whatever open database the caller passes in, so it does not depend on this helper's state.
 */
package com.britelin.dbd.DBConnect.SQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_DOC_RUNNING;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_EWALLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_EWALLET_OWNER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_COND;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_HOTKEY_TIME;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_LOCATION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_PACKAGE_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_SPEC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_LOCATION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_MENU_TIME;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_NON_ITEM_SG_EFF;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_NON_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_PARENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_WH_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_OUTLET_WH_POLICY_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PAYMENT_SG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PF_FMT_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PF_FMT_STAMP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PRINTER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PRN_EVENT_FMT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_PT_FMT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WAREHOUSE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WORKSTATION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_M_WORKSTATION_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_DOC_RUNNING;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_COND;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_HOTKEY_TIME;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_MENU_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_MENU_TIME;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_M_OUTLET_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_OUTLET_TYPE_DOC_RUNNING;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_OUTLET_TYPE_HOTKEY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_TPL_OUTLET_TYPE_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_CHANGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_FT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_FINDOC_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_ITEM_DELETE_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_ITEM_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_DELETE_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_EFF;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_PAYMENT_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_ORDER_VOID_LOG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_WORK_DATE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_T_WORK_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_CALC_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_CPW_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_DRAWER_MODULE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ERROR_MESSAGE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_FUNCTION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_HK_COND_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_HK_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_IT_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_MENU_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_MENU_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_NON_ITEM_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_ITEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_ITEM_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_ORDER_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_OUTLET_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_OUTLET_TYPE_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PERMISSION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_LINE_COLOR;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_ORIENTATION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_PRN_EVENT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_PRN_STYLE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_SECTION;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_SECTION_INFO;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TAG_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TAG_HEAD;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PF_TYPE_DETAIL;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_POS_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRICE_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CMD_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CONFIG;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_CONFIG_ESC_CMD;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PRINTER_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_PY_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_REPORT_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_RUN_DOC_METHOD;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_RUN_DOC_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SALE_MODE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SG_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SYNC_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_SYSTEM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_TEXT_ALIGN;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_TEXT_STYLE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_USER_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_USER_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WAREHOUSE_CTRL_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WAREHOUSE_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WORK_DATE_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WORK_SHIFT_STATUS;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_ZZ_WS_TYP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_BANK;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_BORDER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_DISTRICT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_EDC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_CATEGORY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SPEC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SPEC_CHOICE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_PROVINCE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_SALE_TYPE;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_FEAT;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_FUNC;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_MENU;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_GRP_PERM;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_TYPE_POLICY;
import com.britelin.dbd.DBConnect.SQLite.Table.TABLE_Z_USER_USRGRP;

import org.json.JSONObject;

/**
 * SQLiteOpenHelper caches the database it opens, so repeated getReadableDatabase or
 * getWritableDatabase calls on one instance return the same handle until close is called; sharing
 * one instance keeps callers on one connection.
 */
public class SQLHelper extends SQLiteOpenHelper {	
	
	private JSONObject setData,jReturn;
	/**
	 * The name is resolved inside the app's private databases directory by the Context given to
	 * the constructor. Changing it makes the helper open or create a different file and leaves the
	 * old one in place.
	 */
	private static final String DATABASE_NAME = "senate_database.db";
	/**
	 * SQLiteOpenHelper compares this number with the user_version stored in the file. A new file
	 * (stored 0) goes through onCreate. A file at 1 while this says 2 goes through onUpgrade(db,
	 * 1, 2). Equal numbers call neither.
	 */
	private static final int DATABASE_VERSION = 1;	
	/**
	 * Set only by onCreate, so it is non-null only when this instance created the file during its
	 * lifetime; a later close call clears it again.
	 */
	private SQLiteDatabase mydb ;
    private TABLE_ZZ_SYSTEM TZS;
    private TABLE_ZZ_WORK_SHIFT_STATUS TZZWSS;
    private TABLE_ZZ_WORK_DATE_STATUS TZZWDS;
    private TABLE_ZZ_PY_TYPE TZZPYT;
    private TABLE_ZZ_POLICY TZZP;
    private TABLE_ZZ_RUN_DOC_TYPE TZZRDT;
    private TABLE_ZZ_RUN_DOC_METHOD TZZRDM;
    private TABLE_ZZ_OUTLET_TYPE TZOT;
    private TABLE_ZZ_OUTLET_TYPE_GROUP TZOTG;
    private TABLE_ZZ_HK_COND_TYPE TZZHCT;
    private TABLE_ZZ_HK_TYPE TZZHT;
	private TABLE_Z_SALE_TYPE TZSTY;
	private TABLE_ZZ_SG_TYPE TZST;
	private TABLE_ZZ_IT_TYPE TZIT;
    private TABLE_ZZ_POS_TYPE TZZPOST;
    private TABLE_ZZ_SYNC_STATUS TZSS;
	
	private TABLE_ZZ_PRINTER_TYPE TZPTY;
	private TABLE_ZZ_WS_TYP TZWTT;
	private TABLE_ZZ_CALC_TYPE TZCTY;
    private TABLE_ZZ_CPW_TYPE TZCT;
    private TABLE_ZZ_DRAWER_MODULE TZZDM;
	private TABLE_ZZ_PERMISSION TZPE;
    private TABLE_ZZ_PRINTER_CMD_TYPE TZPCT;
	private TABLE_ZZ_USER_POLICY TZUP;
	private TABLE_ZZ_USER_TYPE TZUT;
	private TABLE_ZZ_MENU_TYPE TZMT;
	private TABLE_ZZ_MENU TZM;
	private TABLE_ZZ_ORDER_STATUS TZOS;
	private TABLE_ZZ_FEATURE TZFE;

	private TABLE_ZZ_ORDER_TYPE TZOTY;
    private TABLE_Z_BANK TZBT;
    
    private TABLE_Z_EDC TZE;
    private TABLE_Z_PROVINCE TZP;
    private TABLE_Z_DISTRICT TZD;
    private TABLE_Z_BORDER TZB;
    
    private TABLE_Z_USER TBZU;
    private TABLE_Z_USER_GRP TZUG;
    private TABLE_Z_USER_GRP_FUNC TZUGF;
    private TABLE_Z_USER_GRP_FEAT TZUGFE;
    private TABLE_Z_USER_GRP_MENU TZUGM;
    private TABLE_Z_USER_GRP_PERM TZUGP;
    private TABLE_Z_USER_USRGRP TZUUS;
    private TABLE_Z_USER_TYPE_POLICY TZUTP;
    private TABLE_Z_USER_OUTLET TZUO;
    
    
    private TABLE_Z_IT_GROUP TZIG;
    private TABLE_Z_IT_SUB_GROUP TZISG;
    private TABLE_Z_IT_CATEGORY TZIC;
    private TABLE_Z_IT_SPEC TZIP;
    private TABLE_Z_IT_SPEC_CHOICE TZISC;
    
    private TABLE_ZZ_FUNCTION TZF;
    private TABLE_ZZ_MENU_GROUP TZMG;
    
    private TABLE_ZZ_PF_PRN_EVENT TZPPE;
    private TABLE_ZZ_PF_TYPE TZPT;
    private TABLE_ZZ_PF_PRN_STYLE TZPPS;
    private TABLE_ZZ_PF_LINE_COLOR TZPLC;
    private TABLE_ZZ_PRICE_TYPE TZPTT;
    private TABLE_ZZ_PF_ORIENTATION TZPO;
    private TABLE_ZZ_PF_SECTION TZPS;
    private TABLE_ZZ_PF_SECTION_INFO TZPSI;
    private TABLE_ZZ_TEXT_ALIGN TZTA;
    private TABLE_ZZ_TEXT_STYLE TZTS;
    
   
    private TABLE_M_DOC_RUNNING TMDR;
    private TABLE_TPL_M_DOC_RUNNING TTPMDR;
    private TABLE_TPL_OUTLET_TYPE_DOC_RUNNING TTOTDR;
    private TABLE_M_ITEM TMT;
    private TABLE_M_ITEM_SPEC TMIS;
    private TABLE_M_HOTKEY TMH;
    private TABLE_TPL_M_HOTKEY TTPMH;
    private TABLE_TPL_OUTLET_TYPE_HOTKEY TTOTH;
    private TABLE_M_HOTKEY_DETAIL TMHD;    
    private TABLE_M_HOTKEY_COND TMHC;
    private TABLE_TPL_M_HOTKEY_COND TTHCOND;
    private TABLE_TPL_M_HOTKEY_COND TTMHCOND;
    private TABLE_M_HOTKEY_TIME TTMHT;
    private TABLE_TPL_M_HOTKEY_TIME TTPMHT;
    private TABLE_TPL_M_HOTKEY_DETAIL TTPMHD;    
    private TABLE_M_ITEM_FEATURE TMIF;
    private TABLE_M_LOCATION TML;
    private TABLE_M_ITEM_LOCATION TMIL;
    private TABLE_M_MENU TMM;
    private TABLE_TPL_M_MENU TTPMM;
    private TABLE_TPL_OUTLET_TYPE_MENU TTOTM;
    private TABLE_M_MENU_TIME TMMT;
    private TABLE_TPL_M_MENU_TIME TTPMMT;
    private TABLE_M_MENU_ITEM TMMI;
    private TABLE_TPL_M_MENU_ITEM TTPMMI;
    private TABLE_M_OUTLET TMO;
    private TABLE_M_OUTLET_PARENT TMOPT;
    private TABLE_M_OUTLET_POLICY TMOP;
    private TABLE_TPL_M_OUTLET_POLICY TTPMOP;
    private TABLE_M_PAYMENT TMP;
    private TABLE_M_PAYMENT_SG TMPSG;
    private TABLE_M_EWALLET_OWNER TMEWO;
    private TABLE_M_EWALLET TMEW;
    private TABLE_T_ORDER TTO;
    private TABLE_T_ORDER_ITEM TTOI;
    private TABLE_T_ORDER_PAYMENT TTOP;
    private TABLE_T_ORDER_PAYMENT_EFF TTOPE;
    
    private TABLE_T_ORDER_FINDOC TTOF;
    private TABLE_T_ORDER_FINDOC_CHANGE TTOFC;
    private TABLE_T_ORDER_FINDOC_DETAIL TTOFD;
    private TABLE_ZZ_SALE_MODE TZSM;
    private TABLE_M_PT_FMT TMPF;
    private TABLE_M_PF_FMT_DETAIL TMPFD;
    private TABLE_M_PF_FMT_STAMP TMPFS;
    private TABLE_ZZ_WAREHOUSE_TYPE TZWT;
    private TABLE_ZZ_WAREHOUSE_CTRL_TYPE TZWCT;
    private TABLE_M_WAREHOUSE TMWM;
    private TABLE_M_OUTLET_WH_POLICY TMOWP;
    private TABLE_M_OUTLET_WH_POLICY_ITEM TMOWPI;
    private TABLE_M_ITEM_WH TMIW;
    private TABLE_ZZ_REPORT_TYPE TZRT;
    private TABLE_M_PRN_EVENT_FMT TMPEF;
    private TABLE_M_OUTLET_SHIFT TMOS;
    private TABLE_T_WORK_DATE TTWD;
    private TABLE_T_WORK_SHIFT TTWS;
    private TABLE_M_ITEM_PACKAGE TMIP;
    private TABLE_M_ITEM_PACKAGE_DETAIL TMIPD;
   
    private TABLE_ZZ_ORDER_ITEM TZZOI;
    private TABLE_T_ORDER_FINDOC_PAYMENT TOFP;
    private TABLE_ZZ_ORDER_ITEM_TYPE TZZOIT;
    private TABLE_T_ORDER_ITEM_VOID_LOG TORIVLOG;
    private TABLE_T_ORDER_VOID_LOG TTOVL;
    private TABLE_T_ORDER_PAYMENT_VOID_LOG TTOPVL;
    private TABLE_T_ORDER_PAYMENT_DELETE_LOG TORPDLOG;
    private TABLE_T_ORDER_ITEM_DELETE_LOG TTORIDL;
    private TABLE_ZZ_ERROR_MESSAGE TZEM;
    private TABLE_M_PRINTER TMPT;
    private TABLE_M_NON_ITEM TMNI;
    private TABLE_ZZ_NON_ITEM_TYPE TZNIT;
    private TABLE_M_NON_ITEM_SG_EFF TMNISE;
    private TABLE_M_NON_ITEM_OUTLET TMNIO;
    private TABLE_M_OUTLET_NON_ITEM TMONI;
    
    private TABLE_ZZ_PF_TAG_HEAD TZPTH;
    private TABLE_ZZ_PF_TAG_DETAIL TZPTDT;    
    private TABLE_ZZ_PRINTER_CONFIG TZPC;
    private TABLE_ZZ_PRINTER_CONFIG_ESC_CMD TZPCEC;
    private TABLE_ZZ_PF_TYPE_DETAIL TZPTD;
    private TABLE_M_WORKSTATION TMW;
    private TABLE_M_WORKSTATION_OUTLET TMWO;
    
    private TABLE_T_ORDER_FINDOC_FT TTOFF;
    
   

    /**
     * Looks the name up in sqlite_master, the catalog every SQLite file keeps of its tables,
     * indexes, views and triggers, and returns true on at least one matching row. The check runs
     * against the database passed in, not this helper's handle, so it also works during onCreate
     * or onUpgrade before the helper has finished opening.
     */
    public boolean isTableExists(String tableName, SQLiteDatabase mDatabase) {
        // The name is bound through the ? placeholder rather than spliced into the SQL, so a name
        // with quotes cannot change the query. Indexes on a table carry that table's name in
        // tbl_name, which is why DISTINCT is used. A view with the given name also has a row, so a
        // view counts as existing too. The comparison uses SQLite's default binary collation, so
        // "Orders" and "orders" are different names.
        Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        if(cursor!=null) {
            // Any row at all means the name is in the catalog; the exact count is not needed. For
            // example, a table with two indexes still gives one row here because of DISTINCT.
            if(cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            // The cursor is closed on the not-found path as well, so neither outcome leaves it
            // holding resources.
            cursor.close();
        }
        return false;
    }

    //Table Name for DB Version Table
    private static final String TABLE_VERSION_NAME = "db_version";

	/**
	 * No file is opened or created here; that happens on the first getReadableDatabase or
	 * getWritableDatabase call. The null factory makes queries return the platform's default
	 * cursor type. DATABASE_VERSION must be at least 1, or the SQLiteOpenHelper constructor
	 * rejects it.
	 */
	public SQLHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	
	/**
	 * Returns the constant unchanged, so every caller gets the same name string.
	 */
	public String getTableVersionName(){
        return TABLE_VERSION_NAME;
    }
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Keeps the handle the helper is still in the middle of opening; it is the same handle the
		// pending getReadableDatabase or getWritableDatabase call will return.
		mydb = db ;
		
		// System.out output from an Android app is routed to logcat, so this line marks the first
		// creation of the file.
		System.out.println("CREATE TABLE : Create Table Successfully.");
	}
	
	/**
	 * Has an empty body, so calling it leaves the database unchanged; it does not run as part of
	 * the helper's open sequence.
	 */
	public void createTable(){
    }

    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	@Override
	public void close() {
	    // The handle stored by onCreate is closed, then the helper's own handle. When mydb is null,
	    // as on any start that found an existing file, only the helper's handle is closed.
	    if (mydb != null) {
	    	// Closing this handle releases the connection that was opened when onCreate ran.
	    	mydb.close();
	    	// Clearing the field makes a second close call skip this branch instead of closing the
	    	// same handle again.
	    	mydb = null;
	    }
	    // Releases the database the helper cached on its first get call. A later
	    // getReadableDatabase or getWritableDatabase on this instance reopens the file, but
	    // onCreate does not run again, so mydb stays null.
	    super.close();
	}
}

/*
 * Keeps a process-wide table that maps numeric permission ids to allowed flags; setPermission
 * fills it from a JSON array and hasPermission queries it. The public int fields are the ids
 * callers pass in. setPermission must run before any check, since the table starts out null. A
 * check made with a Context also shows an alert dialog when the id is denied.
 */
package com.britelin.dbd.Utility;

import android.app.Activity;
import android.content.Context;

import com.britelin.dbd.UI.Manager.DialogPopup;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Permission {

    public static int LOGIN =10000;
    public static int USER_ACCOUNT_MANAGEMENT = 10100;
    //SALES TRANSACTION
    public static int OPEN_DAY=10201;
    //SALES TRANSACTION
    public static int CLOSE_DAY=10202;
    //REPORT
    public static int CLOSE_DAY_REPORT=10301;
    //REPORT
    public static int PAYMENT_REPORT=10302;
    //REPORT
    public static int SALES_ITEM_REPORT=10303;

    //ITEM POS
    public static int ADD_ITEM=30021;
    public static int DELETE_ITEM=30022;
    public static int VOID_ITEM=30023;

    //BILL POS
    public static int NEW_BILL=30001;
    //BILL POS
    public static int DISCOUNT=30002;
    //BILL POS
    public static int CLOSE_BILL=30003;
    //BILL POS
    public static int REOPEN_BILL=30004;
    //BILL POS
    public static int VOID_BILL=30030;

    //PAYMENT
    public static int ADD_PAYMENT =30041;
    //PAYMENT
    public static int DELETE_PAYMENT =30042;
    //PAYMENT
    public static int VOID_PAYMENT =30043;
    //ORDER ONLINE
    public static int SALES_ORDER_LIST=60011;



    //GS1 ITEM
    public static int GS1_ITEM_REGISTER=20211;
    //GS1 ITEM
    public static int GS1_ITEM_EDIT=20212;
    //NON GS1 ITEM
    public static int NON_GS1_ITEM_REGISTER=20221;
    //NON GS1 ITEM
    public static int NON_GS1_ITEM_EDIT=20222;
    //ONLINE ITEM
    public static int ONLINE_ITEM_REGISTER=20231;
    //ONLINE ITEM
    public static int ONLINE_ITEM_EDIT=20232;

    /**
     * Raw Hashtable from an Integer perm_id to a Boolean flag; each setPermission call replaces it
     * with a fresh table.
     */
    private static Hashtable hashPermInfo;

    /**
     * Each element needs an integer perm_id and pbit; a pbit of 0 stores false and any other value
     * stores true. An element that fails to read is printed and skipped, and a repeated perm_id
     * keeps its last entry. A null or empty array leaves an empty table, so every check returns
     * false.
     */
    public static void setPermission(JSONArray jsonArray){
         hashPermInfo = new Hashtable();
        if(jsonArray!=null&&jsonArray.length()>0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    hashPermInfo.put(object.getInt("perm_id"), object.getInt("pbit") != 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static boolean hasPermission(int perm_id){
        // Passes a null context, so a denied check made this way never opens a dialog.
        return hasPermission(perm_id, null, null);
    }
    public static boolean hasPermission(int perm_id, Context context, Activity activity){
        boolean hasPermission = false;
        // An id missing from the table counts as denied; the stored Boolean is read back through
        // its string form.
        if(hashPermInfo.containsKey(perm_id)){
           hasPermission = Boolean.parseBoolean(hashPermInfo.get(perm_id).toString());
        }
        if(context!=null&&!hasPermission) {
            showDialogError("\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19", context,activity);
        }
      return hasPermission;
    }
    private static void  showDialogError(String message, Context context, Activity activity){
         // The listener is empty, so dismissing the alert triggers nothing further here.
         DialogPopup dialogPopup = new DialogPopup(context,activity);
         dialogPopup.Alert(message);
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int msg) {
                }
            });
    }
}

/*
 * Pulls master data from a remote sync service and writes it into local SQLite tables through the
 * manager classes. When OnlineCheck reports a connection, SyncDataMaster builds a fresh
 * runSyncService, SQLHelper and one manager per table. It then registers a callback that inserts
 * item categories, groups and sub groups from the response and reports one boolean to the
 * CallBackListener. syncItemby_it_type_id registers its own callback, starts syncItem, and hands a
 * successful item list to ItemManager. Both methods reassign the shared serviced and sqlHelp
 * fields.
 */
package com.britelin.dbd.BussinessLogic;

import android.content.Context;
import android.util.Log;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.MongoDB.runSyncService;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_CATEGORY;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.Z_It_CategoryManager;
import com.britelin.dbd.Manager.SQlite.Z_It_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.UI.Manager.OnlineCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDataCenter {
    private Context mContext;
    private runSyncService serviced;

    /**
     * Each holds the result of the most recent insert into its table, and only those last results
     * are checked at the end of a response.
     */
    private JSONObject jCategory;
    private JSONObject jGroup;
    private JSONObject jSubgroup;
    private Z_It_CategoryManager catagory;
    private Z_It_GroupManager group;
    private Z_It_Sub_GroupManager subgroup;
    private SQLHelper sqlHelp;
    /**
     * Receives true only when the last category, group and sub group inserts each returned an
     * ERRORCODE above zero.
     */
    public interface CallBackListener {
        void returnVal(boolean jso);
    }
    /**
     * Set through setOnSyncListener. It must be assigned before a master-data response arrives,
     * because the callback calls it without a null check.
     */
    CallBackListener mListener;
    public SyncDataCenter(Context context){
        mContext = context;
    }
    public void setOnSyncListener(CallBackListener listener) {
        this.mListener = listener;
    }
    /**
     * When OnlineCheck reports no connection, nothing happens and mListener is never notified.
     * Otherwise every call replaces the service, helper and managers with new instances before
     * registering the response callback.
     */
    public void SyncDataMaster(){
        if(OnlineCheck.isOnline(mContext)){

            serviced = new runSyncService(mContext);
            sqlHelp = new SQLHelper(mContext);
            catagory = new Z_It_CategoryManager();
            group = new Z_It_GroupManager();
            subgroup = new Z_It_Sub_GroupManager();
            serviced.setOnSyncServiceListener(new runSyncService.CallBackListener() {
                @Override
                public void returnVal(JSONObject jso) {
                    System.out.println(jso);
                    // Reset for each response, so a table whose array is empty leaves its holder
                    // null, and the final check treats that as failure.
                    jCategory = null;
                    jGroup = null;
                    jSubgroup = null;
                    try {
                        JSONObject tb = jso.getJSONObject("Data").getJSONObject("recordset");
                        JSONArray zItCate = tb.getJSONArray("z_it_category");
                        for (int i = 0; i < zItCate.length(); i++){
                            JSONObject jCate = zItCate.getJSONObject(i);
                            Log.d("ic_id",""+jCate.getString("ic_id"));
                            Log.d("ic_name",""+jCate.getString("ic_name"));
                            Log.d("link_name",""+jCate.getString("link_name"));
                            Log.d("link_path",""+jCate.getString("link_path"));
                            // Slots 1, 3, 9 and 10 of the constructor take ic_id, ic_name,
                            // link_name and link_path. The other eleven slots get empty strings.
                            jCategory = catagory.InsertCategory(new DB_Z_IT_CATEGORY(
                                    jCate.getString("ic_id"),
                                    "",
                                    jCate.getString("ic_name"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    jCate.getString("link_name"),
                                    jCate.getString("link_path"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            ),sqlHelp);
                        }
                        // Groups are read only after every category insert finished; a
                        // JSONException in the category loop jumps to the catch below.
                        JSONArray zItGroup = tb.getJSONArray("z_it_group");
                        for (int i = 0; i < zItGroup.length(); i++){
                            // A missing key throws JSONException. This skips every later insert
                            // and reports failure without reaching the result check below.
                            JSONObject jGro = zItGroup.getJSONObject(i);

                            Log.d("ig_id",""+jGro.getString("ig_id"));
                            Log.d("ic_name",""+jGro.getString("ic_name"));
                            Log.d("ic_id",""+jGro.getString("ic_id"));
                            Log.d("link_name",""+jGro.getString("link_name"));
                            Log.d("link_path",""+jGro.getString("link_path"));
                            // Five of the sixteen slots come from the response: ig_id in slot 1,
                            // ic_name in slot 3, ic_id in slot 9, and link_name and link_path in
                            // slots 10 and 11.
                            jGroup = group.Insert_Group(new DB_Z_IT_GROUP(
                                    jGro.getString("ig_id"),
                                    "",
                                    jGro.getString("ic_name"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    jGro.getString("ic_id"),
                                    jGro.getString("link_name"),
                                    jGro.getString("link_path"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            ),sqlHelp);
                        }
                        JSONArray zItSubGroup = tb.getJSONArray("z_it_sub_group");
                        for (int i = 0; i < zItSubGroup.length(); i++) {
                            JSONObject jSubGro = zItSubGroup.getJSONObject(i);
                            Log.d("isg_id",""+jSubGro.getString("isg_id"));
                            Log.d("isg_name",""+jSubGro.getString("isg_name"));
                            Log.d("ig_id",""+jSubGro.getString("ig_id"));
                            Log.d("link_name",""+jSubGro.getString("link_name"));
                            Log.d("link_path",""+jSubGro.getString("link_path"));
                            // Five of the nineteen slots come from the response: isg_id in slot 1,
                            // isg_name in slot 3, ig_id in slot 10, and link_name and link_path in
                            // slots 13 and 14.
                            jSubgroup = subgroup.Insert_Group_Group(new DB_Z_IT_SUB_GROUP(
                                    jSubGro.getString("isg_id"),
                                    "",
                                    jSubGro.getString("isg_name"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    jSubGro.getString("ig_id"),
                                    "",
                                    "",
                                    jSubGro.getString("link_name"),
                                    jSubGro.getString("link_path"),
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            ),sqlHelp);
                            System.out.println("jSubgroup :"+jSubgroup);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reports false and returns, so the result check below is skipped.
                        mListener.returnVal(false);
                        return;
                    }
                    // Only each table's last result counts. With three categories where the second
                    // insert failed and the third succeeded, this still reports true. If an
                    // ERRORCODE key is absent, the exception is only printed and mListener gets no
                    // call.
                    try {
                        if(jCategory != null && jGroup != null && jSubgroup != null &&
                                jCategory.getInt("ERRORCODE") > 0 &&
                                jGroup.getInt("ERRORCODE")>0&&
                                jSubgroup.getInt("ERRORCODE")>0){
                            mListener.returnVal(true);
                        }else{
                            mListener.returnVal(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * The callback is registered before syncItem is called, so it is in place when the request
     * starts. jsoWh is passed through as the request body. mListener is never called by this
     * method.
     */
    public void syncItemby_it_type_id(JSONObject jsoWh){
        serviced = new runSyncService(mContext);
        sqlHelp = new SQLHelper(mContext);
        serviced.setOnSyncServiceListener(new runSyncService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jso) {
                System.out.println(jso);
                try {
                    int err = jso.getInt("ErrorCode");
                    // This response is read with the key ErrorCode, unlike the ERRORCODE used for
                    // insert results. Any other code does nothing.
                    if(err == ErrorCode.SUCCESS){

                        JSONArray responseData = jso.getJSONObject("Data").getJSONArray("m_item");
                        ItemManager itemM = new ItemManager();
                        itemM.ItemForSync(responseData,sqlHelp);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        serviced.syncItem(jsoWh);
    }
}

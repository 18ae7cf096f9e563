/*
 * Merges a batch of item records from a JSON array into the local m_item table, one record at a
 * time, using the barcode as the key. A record whose barcode is not stored yet becomes a DB_M_ITEM
 * and is inserted through ItemTemplateLogic. A record whose barcode is already stored has that row
 * fetched and deleted by its old item_id. It is then reinserted with the incoming ids and text
 * together with the stored price, cost, flags and creation fields. After that, the m_item_feature
 * and m_item_wh rows still keyed by the old item_id are passed to ItemEditLogic with both ids.
 * Every branch reports its outcome through ErrorLogic result objects compared against
 * ErrorCode.SUCCESS.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemSyncLogic {
    /**
     * Table used for the barcode check, the delete of the stored row, and as the target named for
     * the reinsert.
     */
    static private String TABLE_NAME = "m_item";

    /**
     * Syncs incoming items into m_item, matched by barcode. An unknown barcode is inserted as
     * sent. A known barcode has its row replaced with the incoming identity and text fields, while
     * local pricing, flags and creation data are kept. Processing stops at the first failing
     * record and returns its code (-1, -5, -4, -2, -3 or -6); records already written before it are
     * not undone by this method. An empty array returns 1 at once.
     */
    static public JSONObject ItemForSync(JSONArray jsonArray, SQLiteOpenHelper Connector){
        for(int i =0;i<jsonArray.length();i++){
            try{
                // The barcode check decides the branch. A record is only ever inserted fresh, or
                // deleted and reinserted; the stored row is never updated in place.
                if(!CheckLogic.isDuplicate(Connector.getWritableDatabase(),TABLE_NAME,"barcode",jsonArray.getJSONObject(i).getString("barcode"))) {
                    String outlet_item_id = jsonArray.getJSONObject(i).getString("outlet_item_id");
                    String item_id = jsonArray.getJSONObject(i).getString("item_id");
                    String item_code = jsonArray.getJSONObject(i).getString("item_code");
                    String ipu_code = jsonArray.getJSONObject(i).getString("ipu_code");
                    String barcode = jsonArray.getJSONObject(i).getString("barcode");
                    String it_type_id = jsonArray.getJSONObject(i).getString("it_type_id");
                    String item_name = jsonArray.getJSONObject(i).getString("item_name");
                    String item_name1 = jsonArray.getJSONObject(i).getString("item_name1");
                    String item_name2 = jsonArray.getJSONObject(i).getString("item_name2");
                    String item_name3 = jsonArray.getJSONObject(i).getString("item_name3");
                    String item_name4 = jsonArray.getJSONObject(i).getString("item_name4");
                    String item_name5 = jsonArray.getJSONObject(i).getString("item_name5");
                    String item_desc = jsonArray.getJSONObject(i).getString("item_desc");
                    String ic_id = jsonArray.getJSONObject(i).getString("ic_id");
                    String ig_id = jsonArray.getJSONObject(i).getString("ig_id");
                    String isg_id = jsonArray.getJSONObject(i).getString("isg_id");
                    String remark = jsonArray.getJSONObject(i).getString("remark");
                    String price = jsonArray.getJSONObject(i).getString("price");
                    String cost = jsonArray.getJSONObject(i).getString("cost");
                    String pic_path = jsonArray.getJSONObject(i).getString("pic_path");
                    String pic_path_local = jsonArray.getJSONObject(i).getString("pic_path_local");
                    String link_name = jsonArray.getJSONObject(i).getString("link_name");
                    String link_path = jsonArray.getJSONObject(i).getString("link_path");
                    String unit_id = jsonArray.getJSONObject(i).getString("unit_id");
                    String order_type = jsonArray.getJSONObject(i).getString("order_type");
                    String inclusive = jsonArray.getJSONObject(i).getString("inclusive");
                    String auto_recal = jsonArray.getJSONObject(i).getString("auto_recal");
                    // wsp_id always comes from CenterParam, never from the incoming record, in
                    // both branches.
                    String wsp_id = String.valueOf(CenterParam.getWSP_ID());
                    String inactive = String.valueOf(jsonArray.getJSONObject(i).getString("inactive"));
                    String create_by = jsonArray.getJSONObject(i).getString("create_by");
                    // Both dates for a new item come from AddDigit.getDateToSQlite, not from the
                    // record, so the record's own dates are ignored.
                    String create_date = AddDigit.getDateToSQlite();
                    String edit_by = jsonArray.getJSONObject(i).getString("edit_by");
                    String edit_date = AddDigit.getDateToSQlite();

                    DB_M_ITEM m_item = new DB_M_ITEM(outlet_item_id, item_id, item_code, ipu_code, barcode, it_type_id, item_name,item_name1,
                            item_name2,item_name3,item_name4,item_name5,item_desc,ic_id,ig_id,isg_id,remark, price, cost, pic_path, pic_path_local, link_name,link_path,unit_id,order_type
                            ,inclusive,auto_recal,wsp_id,inactive,create_by,create_date,edit_by,edit_date);


                    // A failed insert ends the whole sync with -1; earlier records stay written.
                    if (ItemTemplateLogic.InsertItemForSyncAndItemTemplate(m_item, Connector.getWritableDatabase()).getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                        return ErrorLogic.returnJson(-1, "ไม่สำเร็จ", null);
                    }
                }else {
                    //Get item_id when it set in the system before
                    JSONObject temp = ItemTemplateLogic.getitemForSyncAndItemTemplate(jsonArray.getJSONObject(i).getString("barcode"),Connector.getReadableDatabase());
                    // The success branch is empty on purpose: only a failed lookup needs handling,
                    // and it ends the sync with -5.
                    if(temp.getInt("ERRORCODE") == ErrorCode.SUCCESS){

                    }else {
                        return ErrorLogic.returnJson(-5, "ไม่สำเร็จ !!!", null);
                    }
                    // Only the first stored row for the barcode is used; its item_id is the old id
                    // that later joins feature and warehouse rows to it.
                    String item_id = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id");
                    //Delete when this barcode is set in the system
                    DB_M_ITEM delete = new DB_M_ITEM("",item_id,"","","","","","","","","","","","","","","","","","1","","");
                    // Every m_item row with the old item_id is deleted. If none is removed the
                    // result is -1, which the next check turns into -4.
                    JSONObject tempobj = Connector.getWritableDatabase().delete(TABLE_NAME, " item_id = ?", new String[]{String.valueOf(delete.getitem_id())}) >= 1
                            ? ErrorLogic.returnJson(1, "ลบข้อมูลสำเร็จ ", null) : ErrorLogic.returnJson(-1, "ลบข้อมูลไม่สำเร็จ", null);
                    if (tempobj.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                        return ErrorLogic.returnJson(-4, "ไม่สำเร็จ !!!", null);
                    }

                    String outlet_item_id = jsonArray.getJSONObject(i).getString("outlet_item_id");
                    String item_id2 = jsonArray.getJSONObject(i).getString("item_id");
                    String item_code = jsonArray.getJSONObject(i).getString("item_code");
                    String ipu_code = jsonArray.getJSONObject(i).getString("ipu_code");
                    String barcode = jsonArray.getJSONObject(i).getString("barcode");
                    String it_type_id = jsonArray.getJSONObject(i).getString("it_type_id");
                    String item_name = jsonArray.getJSONObject(i).getString("item_name");
                    String item_name1 = jsonArray.getJSONObject(i).getString("item_name1");
                    String item_name2 = jsonArray.getJSONObject(i).getString("item_name2");
                    String item_name3 = jsonArray.getJSONObject(i).getString("item_name3");
                    String item_name4 = jsonArray.getJSONObject(i).getString("item_name4");
                    String item_name5 = jsonArray.getJSONObject(i).getString("item_name5");
                    String item_desc = jsonArray.getJSONObject(i).getString("item_desc");
                    String ic_id = jsonArray.getJSONObject(i).getString("ic_id");
                    String ig_id = jsonArray.getJSONObject(i).getString("ig_id");
                    String isg_id = jsonArray.getJSONObject(i).getString("isg_id");
                    String remark = jsonArray.getJSONObject(i).getString("remark");
                    // Price and cost come from the stored row, so a sync never overwrites local
                    // pricing with incoming values.
                    String price = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("price");
                    String cost = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("cost");
                    String pic_path = jsonArray.getJSONObject(i).getString("pic_path");
                    String pic_path_local = jsonArray.getJSONObject(i).getString("pic_path_local");
                    String link_name = jsonArray.getJSONObject(i).getString("link_name");
                    String link_path = jsonArray.getJSONObject(i).getString("link_path");
                    String unit_id = jsonArray.getJSONObject(i).getString("unit_id");
                    String order_type = jsonArray.getJSONObject(i).getString("order_type");
                    // inclusive, auto_recal and inactive are taken from the stored row and passed
                    // through Utility.CheckBool before being reinserted.
                    String inclusive = Utility.CheckBool(temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("inclusive"));
                    String auto_recal = Utility.CheckBool(temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("auto_recal"));
                    String wsp_id = String.valueOf(CenterParam.getWSP_ID());
                    String inactive = Utility.CheckBool(temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("inactive"));
                    String create_by = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("create_by");
                    // Creation data is kept from the stored row, while edit_date is stamped again
                    // below.
                    String create_date = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("create_date");
                    String edit_by = temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("edit_by");
                    String edit_date = AddDigit.getDateToSQlite();

                    DB_M_ITEM m_item = new DB_M_ITEM(outlet_item_id, item_id2, item_code, ipu_code, barcode, it_type_id, item_name,item_name1,
                            item_name2,item_name3,item_name4,item_name5,item_desc,ic_id,ig_id,isg_id,remark, price, cost, pic_path, pic_path_local, link_name,link_path,unit_id,order_type
                            ,inclusive,auto_recal,wsp_id,inactive,create_by,create_date,edit_by,edit_date);

                    // The feature and warehouse steps run only when the reinsert reports success.
                    if (ItemTemplateLogic.InsertItemForSyncAndItemTemplate(m_item, Connector.getWritableDatabase()).getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        // The check uses the old item_id, because feature rows are still keyed by
                        // it after the m_item row was replaced. The call below gets the old id,
                        // the incoming id and the table name, and a failure ends the sync with -2.
                        if(CheckLogic.isDuplicate(Connector.getWritableDatabase(),"m_item_feature","item_id",temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"))){
                            if (ItemEditLogic.updateitemForSyncAndItemTemplate(temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"), jsonArray.getJSONObject(i).getString("item_id"),"m_item_feature",Connector.getWritableDatabase()).getInt("ERRORCODE") != ErrorCode.SUCCESS){
                                return ErrorLogic.returnJson(-2, "ไม่สำเร็จ !!!", null);
                            }

                        }
                        // Same step for m_item_wh rows; a failure here ends the sync with -3.
                        if (CheckLogic.isDuplicate(Connector.getWritableDatabase(),"m_item_wh","item_id",temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"))) {
                           if (ItemEditLogic.updateitemForSyncAndItemTemplate(temp.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("item_id"), jsonArray.getJSONObject(i).getString("item_id"), "m_item_wh", Connector.getWritableDatabase()).getInt("ERRORCODE") != ErrorCode.SUCCESS){
                               return ErrorLogic.returnJson(-3, "ไม่สำเร็จ !!!", null);
                           }
                        }
                    }
                }
            }catch (JSONException e ){
                // A record with a missing or malformed field is logged and stops the sync with
                // -6.
                e.printStackTrace();
                Log.d("ItemForForSync : ", String.valueOf(e));
                return ErrorLogic.returnJson(-6,"เกิดการผิดพลาดจาก ItemForForSync",null);
            }
        }
        // Reached only after every record has been handled without an early return.
        return ErrorLogic.returnJson(1,"ItemForSync สำเร็จ !!!",null);
    }

}

/*
 * Edits an item record in the local SQLite store and keeps two side tables in step with it.
 * NEW_updateItemByID is the entry point: it may first check the barcode format, then calls
 * NEW_updateItem on m_item, NEW_m_item_feature on m_item_feature and NEW_updateM_item_wh on
 * m_item_wh, in that order, and stops at the first step that fails. Every method reports through
 * ErrorLogic.returnJson with an integer code and a message instead of throwing, and the caller
 * reads each step's ERRORCODE key. The static setData field is shared state: NEW_updateItem fills
 * it during its barcode lookup, and updateitemForSyncAndItemTemplate returns it as its payload.
 */
package com.britelin.dbd.BussinessLogic.Item;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.britelin.dbd.BussinessLogic.DuplicateCheck.CheckLogic;
import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.Utility.Utility;
import org.json.JSONObject;

/**
 * Has only static methods and static fields, so every call shares the same setData and the same
 * column-name strings.
 */
public class ItemEditLogic {
    /**
     * Target table for the m_item updates; the raw barcode lookup in NEW_updateItem spells m_item
     * out instead of using this field.
     */
    private static String TABLE_NAME="m_item";

    /**
     * Each column-name constant holds exactly the column it names and is used as a ContentValues
     * key, so renaming a column means changing the string, not the field name.
     */
    private static String item_id="item_id";
    private static String ipu_code="ipu_code";
    private static String barcode="barcode";
    private static String item_code="item_code";
    private static String item_name="item_name";
    private static String item_name1="item_name1";
    private static String item_name2="item_name2";
    private static String item_name3="item_name3";
    private static String item_name4="item_name4";
    private static String item_name5="item_name5";
    private static String item_desc="item_desc";
    private static String ic_id="ic_id";
    private static String ig_id="ig_id";
    private static String isg_id="isg_id";
    private static String unit_id="unit_id";
    private static String order_type="order_type";
    private static String link_name="link_name";
    private static String link_path="link_path";
    private static String pic_path="pic_path";
    private static String pic_path_local="pic_path_local";
    private static String inclusive="inclusive";
    private static String auto_recal="auto_recal";
    private static String price="price";
    private static String cost="cost";
    private static String remark="remark";
    private static String inactive="inactive";
    private static String create_date="create_date";
    private static String create_by="create_by";
    private static String edit_date="edit_date";
    private static String edit_by="edit_by";
    private static String wsp_id="wsp_id";
    private static String outlet_item_id="outlet_item_id";

    /**
     * Written only by the duplicate-barcode lookup in NEW_updateItem, where each matching row
     * replaces it; it stays null until that lookup first finds a row.
     */
    private static JSONObject setData;

    /**
     * Moves rows of the given table from item_old to item_new by rewriting their item_id column.
     * It closes db1 before it checks the result, so the caller cannot reuse that handle
     * afterwards.
     */
    public static JSONObject updateitemForSyncAndItemTemplate(String item_old,String item_new,String table, SQLiteDatabase db1) {
        try {
            ContentValues values = new ContentValues();
            values.put("item_id", item_new );

            long chk = db1.update(table,values," item_id = ?",new String[]{item_old});
                // The close runs whenever update returns, on both the success path and the -1
                // path; only an exception thrown by update skips it.
                db1.close();

            // Only exactly one changed row counts as success: if item_old matches no rows, chk is
            // 0, and if it matches several, chk is above 1, and both give -1.
            if (chk == 1) {
                // The payload is the shared setData, so it carries whatever the last barcode
                // lookup in NEW_updateItem stored, or null if that lookup never found a row.
                return ErrorLogic.returnJson(1,"สำเร็จ ", setData);
            } else {
                return ErrorLogic.returnJson(-1,"ไม่สำเร็จ", null);
            }
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก updateitemForSyncAndItemTemplate", null);
        }
    }

    /**
     * Maps each stage to its own code: -101 for a bad barcode format, -3 for a barcode already in
     * use (its message passed through), -100 for another m_item failure, -200 for a feature
     * failure, -300 for a warehouse failure, -2 for an exception, and 1 when all three writes
     * succeed. Later stages are skipped once one fails, but rows already written by earlier stages
     * stay as they are.
     */
    public static JSONObject NEW_updateItemByID(DB_M_ITEM item ,DB_M_ITEM_WH wh , DB_M_ITEM_FEATURE feature , boolean isWH , SQLiteDatabase db){
        try{
            JSONObject jsonObject1;
            // Only barcodes that start with 885 must also pass Utility.checkGS1_GTIN13 before
            // anything is written. A null barcode throws here and ends as -2.
            if(item.getbarcode().startsWith("885")){
                if(Utility.checkGS1_GTIN13(item.getbarcode())){
                    JSONObject jsonObject=NEW_updateItem(item,db);
                    if(jsonObject.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                        // NEW_updateM_item_wh reads chk_qty from this same feature object to
                        // decide whether it touches m_item_wh at all.
                        jsonObject1=NEW_m_item_feature(feature,item,db);
                        if(jsonObject1.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                            jsonObject1=NEW_updateM_item_wh(item,wh,feature,db);
                            // In the shown code NEW_updateM_item_wh fails only by throwing, which
                            // it reports as -1000, and that code lands here as -300.
                            return  (jsonObject1.getInt("ERRORCODE")==ErrorCode.SUCCESS)? ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ ",null) :
                                    ErrorLogic.returnJson(-300,"เกิดการผิดพลาดจาก itemfeature ",null);
                        }else{ // endif Update M_Item_Feature
                            return ErrorLogic.returnJson(-200,"เกิดการผิดพลาดจาก itemfeature ",null);
                        }
                    }else{
                        // -3 is the duplicate-barcode result from NEW_updateItem, and its message,
                        // which names the barcode and the item already using it, is passed through
                        // unchanged; every other failure collapses to -100 and loses its own
                        // message.
                        if (jsonObject.getInt("ERRORCODE") == -3){
                            return  ErrorLogic.returnJson(-3,jsonObject.getString("ERRORMESSAGE"),null);
                        } else {
                            return ErrorLogic.returnJson(-100,"เกิดการผิดพลาดจาก updateItem ",null);
                        }
                    }//endif updateItem ERROR
                }else{
                    return ErrorLogic.returnJson(-101,"รูปแบบบาร์โค้ดไม่ถูกต้อง",null);
                }
            }else{
                // Same three-step chain as the 885 branch but without the format check, so a
                // change to the chain has to be made in both branches.
                JSONObject jsonObject=NEW_updateItem(item,db);
                if(jsonObject.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                    jsonObject1=  NEW_m_item_feature(feature,item,db);
                    if(jsonObject1.getInt("ERRORCODE")==ErrorCode.SUCCESS){
                        jsonObject1=NEW_updateM_item_wh(item,wh,feature,db);
                        return  (jsonObject1.getInt("ERRORCODE")==ErrorCode.SUCCESS)? ErrorLogic.returnJson(1,"แก้ไขข้อมูลสำเร็จ ",null) :
                                ErrorLogic.returnJson(-300,"เกิดการผิดพลาดจาก itemfeature ",null);
                    }else{ // endif Update M_Item_Feature
                        return ErrorLogic.returnJson(-200,"เกิดการผิดพลาดจาก itemfeature ",null);
                    }
                }else{
                    if (jsonObject.getInt("ERRORCODE") == -3){
                        return  ErrorLogic.returnJson(-3,jsonObject.getString("ERRORMESSAGE"),null);
                    } else {
                        return ErrorLogic.returnJson(-100,"เกิดการผิดพลาดจาก updateItem ",null);
                    }
                }//endif updateItem ERROR
            }//endif if(item.getbarcode().startsWith("885"))
        }catch(Exception e){
            // Any exception from the chain, including a null item, wh or feature argument, ends
            // here as -2.
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก updateItemByID ",null);
        }
    }

    /**
     * Overwrites the m_item row matched by both item_id and outlet_item_id with every editable
     * column taken from item. Utility.New_isDuplicateV2 picks the path: if it returns true, the
     * row is updated at once; if false, active rows with the same barcode are looked up first, and
     * any hit blocks the update with -3. One or more changed rows gives 1, no matching row gives
     * -1, and an exception gives -2.
     */
    public static JSONObject NEW_updateItem (DB_M_ITEM item, SQLiteDatabase db1) {
        try {
            // The item's own item_id, its outlet_item_id and its barcode are all passed in, so the
            // helper judges the barcode against the item being edited.
            boolean chkBarcode = Utility.New_isDuplicateV2(db1,"item_id",TABLE_NAME, "item_id", item.getitem_id() ,"outlet_item_id", item.getoutlet_item_id() ,"barcode",item.getbarcode());
            ContentValues values = new ContentValues();

            if(chkBarcode){
                values = new ContentValues();

                values.put(item_code, item.getitem_code()); //item_code
                values.put(ipu_code, item.getipu_code()); //ipu_code
                values.put(barcode, item.getbarcode()); //barcode
                values.put(item_name, item.getitem_name()); //item_name
                values.put(item_name1, item.getitem_name1()); //item_name1
                values.put(item_name2, item.getitem_name2()); //item_name2
                values.put(item_name3, item.getitem_name3()); //item_name3
                values.put(item_name4, item.getitem_name4()); //item_name4
                values.put(item_name5, item.getitem_name5()); //item_name5
                values.put(item_desc, item.getitem_desc()); //item_desc
                values.put(ic_id, item.getic_id()); //ic_id
                values.put(ig_id, item.getig_id()); //ig_id
                values.put(isg_id, item.getisg_id()); //isg_id
                values.put(remark, item.getremark()); //remark
                values.put(price, item.getprice()); //price
                values.put(cost, item.getcost()); //cost
                values.put(pic_path, item.getpic_path()); //pic_path
                values.put(pic_path_local, item.getpic_path_local()); //pic_path_local
                values.put(link_name, item.getlink_name()); //link_name
                values.put(link_path, item.getlink_path()); //link_path
                values.put(unit_id, item.getUnit_id()); //unit_id
                values.put(order_type, item.getorder_type()); //order_type
                // The three flag columns pass through Utility.CheckBool, so the stored values take
                // whatever form that helper returns.
                values.put(inclusive, Utility.CheckBool(item.getinclusive())); //inclusive
                values.put(auto_recal, Utility.CheckBool(item.getauto_recal())) ; //auto_recal
                // wsp_id comes from CenterParam, not from the item object, so an edit also sets
                // the row's wsp_id to the current value there.
                values.put(wsp_id, CenterParam.getWSP_ID()); //wsp_id
                values.put(inactive, Utility.CheckBool(item.getinactive())); //inactive
                values.put(create_by, item.getcreate_by()); //create_by
                values.put(create_date, item.getcreate_date()); //create_date
                values.put(edit_by, item.getedit_by()); //edit_by
                values.put(edit_date, item.getedit_date()); //edit_date
                // This log line runs on every call, unlike its twin in the other branch, which
                // runs only when CenterParam.DEBUG_MODE is set.
                Log.d("UpdateVal",""+values);
               String condition="item_id = ? AND outlet_item_id = ?";
                // The update needs both ids to match, so a row with the right item_id under
                // another outlet_item_id is left unchanged and the result is -1.
                long chk=db1.update(TABLE_NAME,values,condition,new String[]{String.valueOf(item.getitem_id()), String.valueOf(item.getoutlet_item_id())});

                if ( chk >= 1) {
                    return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ ", null);
                } else {
                    return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
                }
            }else{
                long af = 0;
                // Both 0 and 'false' count as active, the same two forms (as "1" and "true") that
                // CheckBool results are compared against in NEW_updateM_item_wh; inactive rows
                // with this barcode do not block the edit.
                String query = "SELECT * from m_item where (barcode = ?) and (inactive=0 or inactive = 'false')";

                System.out.println(query);

                Cursor c;
                try{
                    c = db1.rawQuery(query,new String[]{String.valueOf(item.getbarcode())});

                    // Each pass replaces setData, so after the loop it holds only the last
                    // matching row; with matches A and then B, the -3 message reports B's barcode
                    // and name.
                    if(c != null && c.moveToFirst()){
                        for (int i=0;i<c.getCount();i++){
                            setData = new JSONObject();

                            setData.put("item_name",c.getString(c.getColumnIndex("item_name")));
                            setData.put("barcode",c.getString(c.getColumnIndex("barcode")));

                            c.moveToNext();
                            System.out.println(setData);
                        }

                    }

                    // moveToFirst here works as a non-empty test: any active row with this barcode
                    // returns -3, and no update is made.
                    if(c != null && c.moveToFirst()){
                        c.close();
                        // The barcode and name in the message come from setData, which was just
                        // filled from the cursor, so they belong to an existing row and not to the
                        // item being edited.
                        return ErrorLogic.returnJson(-3, "ไม่สามารถแก้ไขสินค้านี้ได้ เนื่องจากบาร์โค้ดนี้ถูกใช้ไปแล้ว : " + setData.getString("barcode") + " ชื่อสินค้า : " + setData.getString("item_name"), null);
                    }else{
                        values = new ContentValues();

                        values.put(item_code, item.getitem_code()); //item_code
                        values.put(ipu_code, item.getipu_code()); //ipu_code
                        values.put(barcode, item.getbarcode()); //barcode
                        values.put(item_name, item.getitem_name()); //item_name
                        values.put(item_name1, item.getitem_name1()); //item_name1
                        values.put(item_name2, item.getitem_name2()); //item_name2
                        values.put(item_name3, item.getitem_name3()); //item_name3
                        values.put(item_name4, item.getitem_name4()); //item_name4
                        values.put(item_name5, item.getitem_name5()); //item_name5
                        values.put(item_desc, item.getitem_desc()); //item_desc
                        values.put(ic_id, item.getic_id()); //ic_id
                        values.put(ig_id, item.getig_id()); //ig_id
                        values.put(isg_id, item.getisg_id()); //isg_id
                        values.put(remark, item.getremark()); //remark
                        values.put(price, item.getprice()); //price
                        values.put(cost, item.getcost()); //cost
                        values.put(pic_path, item.getpic_path()); //pic_path
                        values.put(pic_path_local, item.getpic_path_local()); //pic_path_local
                        values.put(link_name, item.getlink_name()); //link_name
                        values.put(link_path, item.getlink_path()); //link_path
                        values.put(unit_id, item.getUnit_id()); //unit_id
                        values.put(order_type, item.getorder_type()); //order_type
                        values.put(inclusive, Utility.CheckBool(item.getinclusive())); //inclusive
                        values.put(auto_recal, Utility.CheckBool(item.getauto_recal())); //auto_recal
                        values.put(wsp_id, CenterParam.getWSP_ID()); //wsp_id
                        values.put(inactive, Utility.CheckBool(item.getinactive())); //inactive
                        values.put(create_by, item.getcreate_by()); //create_by
                        values.put(create_date, item.getcreate_date()); //create_date
                        values.put(edit_by, item.getedit_by()); //edit_by
                        values.put(edit_date, item.getedit_date()); //edit_date

                        // The same column set as the other branch is written; any change to the
                        // columns has to be made in both places.
                        if(CenterParam.DEBUG_MODE)Log.d("UpdateVal",""+values);
                        String condition="item_id = ? AND outlet_item_id = ?";

                        af = db1.update(TABLE_NAME,values,condition,new String[]{String.valueOf(item.getitem_id()), String.valueOf(item.getoutlet_item_id())});

                        // On this path the cursor is closed only after the update has run.
                        c.close();

                        if (af >= 1) {
                            return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ ", null);
                        } else {
                            return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
                        }
                    }
                }catch (Exception e){
                    // Lookup and update failures report the same -2 as the outer catch, so the
                    // caller cannot tell which stage failed.
                    return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก NEW_updateItem ",null);
                }
            }
        } catch (Exception e) {
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก NEW_updateItem ",null);
        }
    }

    /**
     * Inserts or updates the item's m_item_feature row, depending on whether
     * CheckLogic.isDuplicate finds an existing row for the item's item_id and outlet_item_id.
     */
    public static JSONObject NEW_m_item_feature(DB_M_ITEM_FEATURE item_feature , DB_M_ITEM item , SQLiteDatabase db){
        try{
            long af=0;
            ContentValues values = new ContentValues();
            // The insert takes item_id from item, while the update both matches on and writes
            // item_feature's own ids. Both objects therefore need the same item_id and
            // outlet_item_id, or the update targets a different row than the one the existence
            // check found.
            if(!CheckLogic.isDuplicate(db,"m_item_feature","item_id","outlet_item_id",item.getitem_id(),item.getoutlet_item_id())){
                values.put(outlet_item_id, item_feature.getOutlet_item_id()); // outlet_item_id
                values.put(item_id, item.getitem_id()); //item_id
                values.put("chk_qty", Utility.CheckBool(item_feature.getChk_qty())); //chk_qty
                // chk_qty goes through CheckBool, and NEW_updateM_item_wh later tests that same
                // CheckBool result for "1" or "true".
                af = db.insert("m_item_feature", null, values);
            }else{
                values.put(outlet_item_id, item_feature.getOutlet_item_id()); // outlet_item_id
                values.put(item_id, item_feature.getItem_id()); //item_id
                values.put("chk_qty", Utility.CheckBool(item_feature.getChk_qty())); //chk_qty
                af=db.update("m_item_feature",values,"item_id = ? AND outlet_item_id = ?",new String[]{String.valueOf(item_feature.getItem_id()), String.valueOf(item_feature.getOutlet_item_id())});
            }
            // af is the new rowid after an insert (-1 if it fails) or the number of changed rows
            // after an update; 1 or more counts as success, so an update that matches no row gives
            // -1.
            if (af >= 1) {
                return ErrorLogic.returnJson(1, "แก้ไขข้อมูลสำเร็จ ", null);
            } else {
                return ErrorLogic.returnJson(-1, "แก้ไขข้อมูลไม่สำเร็จ ", null);
            }
        }catch(Exception e){
            return ErrorLogic.returnJson(-2,"เกิดการผิดพลาดจาก NEW_m_item_feature ",null);
        }
    }

    /**
     * Changes m_item_wh only when the feature's chk_qty, after CheckBool, equals "1" or "true".
     * For any other value it returns 1 without touching the table, so the chain in
     * NEW_updateItemByID still counts the step as a success.
     */
    public static JSONObject NEW_updateM_item_wh (DB_M_ITEM item , DB_M_ITEM_WH wh , DB_M_ITEM_FEATURE itemfeature , SQLiteDatabase db) {
        try {
            if (Utility.CheckBool(itemfeature.getChk_qty()).equals("1") ||
                    Utility.CheckBool(itemfeature.getChk_qty()).equals("true")) {
                ContentValues values = new ContentValues();
                // Existence is checked by item_id alone, while the update below matches both
                // item_id and outlet_id, so a row for this item under any outlet sends the call
                // down the update path.
                if(!CheckLogic.isDuplicate(db,"m_item_wh","item_id",item.getitem_id())){
                    // The new wh_id comes from Utility.new_getMaxID, scoped by the warehouse's
                    // outlet_id; the update path never writes wh_id, so an existing row keeps its
                    // id.
                    String new_wh_id = Utility.new_getMaxID(db,"wh_id","m_item_wh","outlet_id",wh.getOutlet_id(),"null","null");

                    values.put("outlet_id", wh.getOutlet_id()); //outlet_id
                    values.put("wh_id", new_wh_id); //wh_id
                    values.put(outlet_item_id, wh.getOutlet_item_id()); //outlet_item_id
                    values.put(item_id, wh.getItem_id()); //item_id
                    values.put("min_qty", wh.getMin_qty()); //min_qty
                    values.put("max_qty", wh.getMax_qty()); //max_qty
                    values.put("on_booking", wh.getOn_booking()); //on_booking
                    values.put("on_request", wh.getOn_request()); //on_request
                    // on_issue takes the on_issue value from wh.
                    values.put("on_issue", wh.getOn_issue()); //on_issue
                    values.put("on_received", wh.getOn_received()); //on_received
                    // A new row starts with on_pack set to 0 whatever wh holds; the update path
                    // copies wh.getOn_pack() instead.
                    values.put("on_pack", 0); //on_pack
                    values.put("on_cut", wh.getOn_cut()); //on_cut
                    values.put("on_borrow", wh.getOn_borrow()); //on_borrow
                    values.put("on_count", wh.getOn_count()); //on_count
                    values.put("on_adjust", wh.getOn_adjust()); //on_adjust
                    values.put("on_transfer", wh.getOn_transfer()); //on_transfer
                    values.put("on_hand", wh.getOn_hand()); //on_hand
                    // for_sale is filled from on_hand, not from its own getter, on both the insert
                    // path and the update path.
                    values.put("for_sale", wh.getOn_hand()); //for_sale
                    values.put("on_ex_transfer", wh.getOn_ex_transfer()); //getOn_ex_transfer
                    values.put("on_in_transfer", wh.getOn_in_transfer()); //on_in_transfer
                    values.put("on_event", wh.getOn_event()); //on_event
                    values.put("edit_date", wh.getEdit_date()); //edit_date

                    // The insert's return value is not read, so the method reports 1 whenever
                    // insert returns without throwing.
                    db.insert("m_item_wh", null, values);
                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);

                }else{
                    values.put("outlet_id", wh.getOutlet_id()); //outlet_id
                    values.put(outlet_item_id, wh.getOutlet_item_id()); //outlet_item_id
                    values.put(item_id, wh.getItem_id()); //item_id
                    values.put("min_qty", wh.getMin_qty()); //min_qty
                    values.put("max_qty", wh.getMax_qty()); //max_qty
                    values.put("on_booking", wh.getOn_booking()); //on_booking
                    values.put("on_request", wh.getOn_request()); //on_request
                    values.put("on_issue", wh.getOn_issue()); //on_issue
                    values.put("on_received", wh.getOn_received()); //on_received
                    values.put("on_pack", wh.getOn_pack()); //on_pack
                    values.put("on_cut", wh.getOn_cut()); //on_cut
                    values.put("on_borrow", wh.getOn_borrow()); //on_borrow
                    values.put("on_count", wh.getOn_count()); //on_count
                    values.put("on_adjust", wh.getOn_adjust()); //on_adjust
                    values.put("on_transfer", wh.getOn_transfer()); //on_transfer
                    values.put("on_hand", wh.getOn_hand()); //on_hand
                    values.put("for_sale", wh.getOn_hand()); //for_sale
                    values.put("on_ex_transfer", wh.getOn_ex_transfer()); //getOn_ex_transfer
                    values.put("on_in_transfer", wh.getOn_in_transfer()); //on_in_transfer
                    values.put("on_event", wh.getOn_event()); //on_event
                    values.put("edit_date", wh.getEdit_date()); //edit_date

                    // As on the insert path, the number of changed rows is not read, and 1 is
                    // returned even if no row matched item_id and outlet_id.
                    db.update("m_item_wh",values,"item_id = ? AND outlet_id = ?",new String[]{String.valueOf(item.getitem_id()), String.valueOf(wh.getOutlet_id())});

                    return ErrorLogic.returnJson(1, "บันทึกข้อมูลสำเร็จ :)", null);
                }
            }else{
                // Code 1 here means the warehouse row was skipped, not written.
                return ErrorLogic.returnJson(1, "ไม่มีไม่ใช้งาน m_item_wh", null);
            }


        } catch (Exception e) {
            // This is the only failure code the method produces; NEW_updateItemByID reports it to
            // its caller as -300.
            return ErrorLogic.returnJson(-1000, "catch NEW_updateM_item_wh", null);
        }
    }
}

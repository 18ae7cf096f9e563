package com.britelin.dbd.Manager.SQlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.Item.ItemBackupLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemComboLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemEditLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemFilterLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemInfoLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemInsertLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemLookupLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemSearchLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemStockLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemSyncLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemTemplateLogic;
import com.britelin.dbd.BussinessLogic.Item.ItemUpdateLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_PACKAGE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.UI.Manager.CenterParam;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method forwards to an Item*Logic class and returns its JSON result unchanged. Inserts, updates and
 * deletes open the writable database; searches, counts and backup reads open the readable one.
 */
public class ItemManager {

    public JSONObject Insert_Item(DB_M_ITEM dbm, String table, SQLiteOpenHelper db) {
        return ItemLogic.InsertItem(dbm, table, db.getWritableDatabase());
    }

    public JSONObject search_Item(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemLogic.searchItem(dbm, db.getReadableDatabase());
    }

    public JSONObject search_ItemAllFeild(String S, SQLiteOpenHelper db) {

        return ItemLookupLogic.searchAll(S, db.getReadableDatabase());
    }

    public JSONObject search_ItemBy_ol_id(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemLookupLogic.searchitem_by_ol_id(dbm, db.getReadableDatabase());
    }

    public JSONObject getAllItemtem_by_ol_id(SQLiteOpenHelper db, int ol_id, String location_syn, String item_syn) {
        return ItemLookupLogic.getAllItemtem_by_ol_id(db.getReadableDatabase(), ol_id, location_syn, item_syn);
    }

    public JSONObject getItemByCGSG(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemFilterLogic.getItemByCGSG(item, db.getReadableDatabase());
    }

    public JSONObject getItemIt_Type_Id(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemUpdateLogic.getItemIt_Type_Id(item, db.getReadableDatabase());
    }

    public JSONObject selectAll_Item(SQLiteOpenHelper db) {

        return ItemLookupLogic.selectAll(db.getReadableDatabase());
    }

    public JSONObject Delete_Item(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemFilterLogic.DeleteItem(dbm, db.getWritableDatabase());
    }

    public JSONObject insert_item885(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemLogic.InsertItem885(dbm, db.getWritableDatabase());
    }

    public JSONObject searchItemsByStatus(DB_M_ITEM dbm, SQLiteOpenHelper db) {
        return ItemFilterLogic.searchItemsByStatus(dbm, db.getReadableDatabase());
    }

    public JSONObject updateItemByID(DB_M_ITEM dbmitem, boolean IgnoreUpdateNull, SQLiteOpenHelper db) {
        return ItemUpdateLogic.updateItemByID(dbmitem, IgnoreUpdateNull, db.getWritableDatabase());
    }

    /**
     * A JSONException from ItemUpdateLogic is not caught here, so callers must handle it.
     */
    public JSONObject updateItemFromOnline(JSONArray ja, SQLiteOpenHelper db) throws JSONException {

        return ItemUpdateLogic.updateItemFromOnline(ja, db.getWritableDatabase());
    }


    public JSONObject InsertItemPackage(DB_M_ITEM dbm, DB_M_ITEM_PACKAGE dbmip, SQLiteOpenHelper db) {
        return ItemLogic.InsertItemPackage(dbm, dbmip, db.getWritableDatabase());
    }


    /**
     * Inserts each item into table it_wh in list order and returns only the last insert's result.
     * Any exception ends the loop early, leaving rows from earlier inserts in place. The result is
     * null for an empty list or when the first insert throws.
     */
    public JSONObject addItemMultipel(
            List<DB_M_ITEM> Lsitem,
            String it_wh,
            SQLiteOpenHelper db) {

        JSONObject jsonObject2 = null;
        try {
            for (int i = 0; i < Lsitem.size(); i++) {
                jsonObject2 = Insert_Item(Lsitem.get(i), it_wh, db);
            }
        } catch (Exception ex) {

        }

        return jsonObject2;
    }


    /**
     * The empty string is always passed as the third argument, so callers cannot choose it.
     */
    public JSONObject itemInfoSearch(DB_M_ITEM item, SQLiteOpenHelper db) throws JSONException {
        return ItemUpdateLogic.get_wh_item(db.getReadableDatabase(), item, "");
    }

    public JSONObject itemSearch(DB_M_ITEM item, SQLiteOpenHelper db) throws JSONException {
        return ItemInfoLogic.get_itemInfo(db.getReadableDatabase(), item, "");
    }

    /**
     * Every item row is deleted before the rows from jo are inserted, so the table ends up holding
     * only the new data. Reordering these calls would wipe the fresh rows.
     */
    public JSONObject item_temp(JSONObject jo, SQLiteOpenHelper db) {
        ItemUpdateLogic.DeleteAllItem(db.getWritableDatabase());
        return ItemInfoLogic.insert_item_temp(db.getWritableDatabase(), jo);
    }

    public JSONObject get_item_feature(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemInfoLogic.get_item_featurez(db.getReadableDatabase(), item);
    }

    public JSONObject updatePrice(Long itemId, Long priceNo, Double sel, SQLiteOpenHelper db) {
        return ItemSearchLogic.updatePrice(itemId, priceNo, sel, db.getWritableDatabase());
    }

    public JSONObject itemCount(SQLiteOpenHelper db) {
        return ItemInfoLogic.itemCount(db.getReadableDatabase());
    }

    public JSONObject GetItemForBackup(Context mContext, int offterrow, int _from, SQLiteOpenHelper db) {

        return ItemBackupLogic.GetItemForBackup(mContext, offterrow, _from, db.getReadableDatabase());
    }

    public JSONObject GetAllItemForBackup(Context mContext, SQLiteOpenHelper db) {
        return ItemBackupLogic.GetAllItemForBackup(mContext, db.getReadableDatabase());
    }

    public JSONObject InsertItemForBackup(DB_M_ITEM item, String URL, SQLiteOpenHelper db) {
        return ItemBackupLogic.InsertItemForBackup(item, URL, db.getWritableDatabase());
    }

    /**
     * The helper itself is passed on, so ItemSyncLogic decides which database mode to open.
     */
    public JSONObject ItemForSync(JSONArray items, SQLiteOpenHelper db) {
        return ItemSyncLogic.ItemForSync(items, db);
    }
    /**
     * Like ItemForSync, this hands over the helper rather than an opened database.
     */
    public  JSONObject   ItemTemPlate(JSONArray items,SQLiteOpenHelper  db){
        return ItemTemplateLogic.ItemTemplate(items,db);
    }

    /**
     * The flag updateonsync is passed through unchanged; item, warehouse and feature records go
     * together in one call.
     */
    public JSONObject NEW_updateItemByID(DB_M_ITEM item, DB_M_ITEM_WH wh, DB_M_ITEM_FEATURE feature, boolean updateonsync, SQLiteOpenHelper db) {
        return ItemEditLogic.NEW_updateItemByID(item, wh, feature, updateonsync, db.getWritableDatabase());
    }
    public JSONObject NEW_InsertItem(DB_M_ITEM item, DB_M_ITEM_WH wh, DB_M_ITEM_FEATURE feature, SQLiteOpenHelper db, CenterParam st){
        return ItemInsertLogic.NEW_InsertItem(item, wh, feature, db.getWritableDatabase(),st);
    }
    public JSONObject ComboGet(long item_id, long pr_id, long wh_id,long feature_id, SQLiteOpenHelper db){
        return ItemComboLogic.ComboGet(item_id,pr_id,wh_id,feature_id,db.getReadableDatabase());
    }
    public JSONObject NEW_get_itemInfo(long pr_id, String feature, String item_code, SQLiteOpenHelper db) {
        return ItemComboLogic.NEW_get_itemInfo(pr_id, feature, item_code, db.getReadableDatabase());
    }
    public JSONObject NEW_get_itemInfo_edit( String feature, String item_code, SQLiteOpenHelper db) {
        return ItemSearchLogic.NEW_get_itemInfo_edit(feature, item_code, db.getReadableDatabase());
    }
    public JSONObject NEW_get_item_all( SQLiteOpenHelper db) {
        return ItemStockLogic.NEW_get_item_all( db.getReadableDatabase());
    }
    /**
     * Both the new and the previous onhand values are forwarded, so the caller must supply the
     * value read before the change.
     */
    public JSONObject NEW_up_stock( long item_id, long it_id, long pr_id, double onhand, double old_onhand, SQLiteOpenHelper db) {
        return ItemStockLogic.NEW_up_stock(item_id, it_id, pr_id, onhand, old_onhand,db.getWritableDatabase());
    }
    public JSONObject NEW_search(String texts,  SQLiteOpenHelper db) {
        return ItemSearchLogic.NEW_search( texts, db.getReadableDatabase());
    }





}

/*
 * Gives callers one object through which item rows in the local SQLite database are inserted,
 * looked up, filtered, edited, stock-adjusted, backed up and synced. Most methods open a database
 * handle from the caller's SQLiteOpenHelper and pass it, with the other arguments, to a static
 * method on one of the item logic classes. ItemForSync and ItemTemPlate pass the helper itself
 * instead. The class holds no fields, so nothing is shared between calls. Only addItemMultipel and
 * item_temp make more than one call; addItemMultipel loops over Insert_Item.
 */
package com.britelin.dbd.Manager.SQlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.britelin.dbd.BussinessLogic.ErrorForm.ErrorLogic;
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
import com.britelin.dbd.Constants.ErrorCode;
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

    /**
     * Inserts one item for the given outlet. addItemMultipel calls this once per list element and
     * reads the ERRORCODE key of the returned object.
     */
    public JSONObject Insert_Item(DB_M_ITEM dbm, String outletId, SQLiteOpenHelper db) {
        return ItemLogic.InsertItem(dbm, outletId, db.getWritableDatabase());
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

    /**
     * outletId is an int here, while Insert_Item takes it as a String. searchStr and flagSearch
     * are passed through unchanged for the lookup to interpret.
     */
    public JSONObject getAllItemtem_by_ol_id(SQLiteOpenHelper db, int outletId, String searchStr, String flagSearch) {
        return ItemLookupLogic.getAllItemtem_by_ol_id(db.getReadableDatabase(), outletId, searchStr, flagSearch);
    }

    public JSONObject getItemByCGSG(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemFilterLogic.getItemByCGSG(item, db.getReadableDatabase());
    }

    /**
     * This method only reads, although it is in ItemUpdateLogic, so it opens the readable
     * database.
     */
    public JSONObject getItemIt_Type_Id(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemUpdateLogic.getItemIt_Type_Id(item, db.getReadableDatabase());
    }

    public JSONObject selectAll_Item(SQLiteOpenHelper db) {

        return ItemLookupLogic.selectAll(db.getReadableDatabase());
    }

    public JSONObject Delete_Item(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemFilterLogic.DeleteItem(dbm, db.getWritableDatabase());
    }

    /**
     * Unlike Insert_Item, this method takes no outlet id and forwards only the item record.
     */
    public JSONObject insert_item885(DB_M_ITEM dbm, SQLiteOpenHelper db) {

        return ItemLogic.InsertItem885(dbm, db.getWritableDatabase());
    }

    public JSONObject searchItemsByStatus(DB_M_ITEM dbm, SQLiteOpenHelper db) {
        return ItemFilterLogic.searchItemsByStatus(dbm, db.getReadableDatabase());
    }

    /**
     * IgnoreUpdateNull is passed through, and ItemUpdateLogic.updateItemByID decides how null
     * fields in the record are treated.
     */
    public JSONObject updateItemByID(DB_M_ITEM dbmitem, boolean IgnoreUpdateNull, SQLiteOpenHelper db) {
        return ItemUpdateLogic.updateItemByID(dbmitem, IgnoreUpdateNull, db.getWritableDatabase());
    }

    /**
     * A JSONException from ItemUpdateLogic is not caught here, so callers must handle it.
     */
    public JSONObject updateItemFromOnline(JSONArray ja, SQLiteOpenHelper db) throws JSONException {

        return ItemUpdateLogic.updateItemFromOnline(ja, db.getWritableDatabase());
    }


    /**
     * The item and its package record go to one logic call on the same writable handle.
     */
    public JSONObject InsertItemPackage(DB_M_ITEM dbm, DB_M_ITEM_PACKAGE dbmip, SQLiteOpenHelper db) {
        return ItemLogic.InsertItemPackage(dbm, dbmip, db.getWritableDatabase());
    }


    /**
     * Inserts each item for the outlet outletId in list order and returns the last insert's result.
     * The first insert that fails or throws ends the loop early, leaving rows from earlier inserts in
     * place, and its failure is returned (code -1 for an exception). The result is null for an empty list.
     */
    public JSONObject addItemMultipel(
            List<DB_M_ITEM> Lsitem,
            String outletId,
            SQLiteOpenHelper db) {

        // The result stays null for an empty list, because the loop body never runs.
        JSONObject jsonObject2 = null;
        try {
            // A null list throws here, and the catch below turns that into the -1 error result.
            for (int i = 0; i < Lsitem.size(); i++) {
                jsonObject2 = Insert_Item(Lsitem.get(i), outletId, db);
                // getInt throws if ERRORCODE is missing or not numeric, and the catch then returns
                // -1. Example: with three items where the second returns a non-SUCCESS code, the
                // third is never inserted and the second's result is returned.
                if (jsonObject2.getInt("ERRORCODE") != ErrorCode.SUCCESS) break;
            }
        } catch (Exception ex) {
            // The message joins this class's full name and the exception message with " -> ", and
            // null is passed as the third argument.
            jsonObject2 = ErrorLogic.returnJson(-1, this.getClass().getName() + " -> " + ex.getMessage(), null);
        }

        return jsonObject2;
    }


    public JSONObject itemInfoSearch(DB_M_ITEM item, SQLiteOpenHelper db) throws JSONException {
        // An empty string is passed as get_wh_item's third argument, and any JSONException it
        // throws reaches the caller.
        return ItemUpdateLogic.get_wh_item(db.getReadableDatabase(), item, "");
    }

    public JSONObject itemSearch(DB_M_ITEM item, SQLiteOpenHelper db) throws JSONException {
        // An empty string is passed as get_itemInfo's third argument, and a JSONException
        // propagates to the caller.
        return ItemInfoLogic.get_itemInfo(db.getReadableDatabase(), item, "");
    }

    public JSONObject item_temp(JSONObject jo, SQLiteOpenHelper db) {
        // DeleteAllItem runs before insert_item_temp, so the insert follows the delete. Each step
        // opens its own writable handle, the delete's result is discarded, and only the insert's
        // result is returned.
        ItemUpdateLogic.DeleteAllItem(db.getWritableDatabase());
        return ItemInfoLogic.insert_item_temp(db.getWritableDatabase(), jo);
    }

    public JSONObject get_item_feature(DB_M_ITEM item, SQLiteOpenHelper db) {
        return ItemInfoLogic.get_item_featurez(db.getReadableDatabase(), item);
    }

    /**
     * Both ids are boxed Longs and the price is a boxed Double, so null values reach
     * ItemSearchLogic.updatePrice as given.
     */
    public JSONObject updatePrice(Long outletItemId, Long itemId, Double price, SQLiteOpenHelper db) {
        return ItemSearchLogic.updatePrice(outletItemId, itemId, price, db.getWritableDatabase());
    }

    public JSONObject itemCount(SQLiteOpenHelper db) {
        return ItemInfoLogic.itemCount(db.getReadableDatabase());
    }

    /**
     * offterrow and _from are forwarded as given along with the Context. GetAllItemForBackup below
     * takes neither of them.
     */
    public JSONObject GetItemForBackup(Context mContext, int offterrow, int _from, SQLiteOpenHelper db) {

        return ItemBackupLogic.GetItemForBackup(mContext, offterrow, _from, db.getReadableDatabase());
    }

    public JSONObject GetAllItemForBackup(Context mContext, SQLiteOpenHelper db) {
        return ItemBackupLogic.GetAllItemForBackup(mContext, db.getReadableDatabase());
    }

    public JSONObject InsertItemForBackup(DB_M_ITEM item, String outletId, SQLiteOpenHelper db) {
        return ItemBackupLogic.InsertItemForBackup(item, outletId, db.getWritableDatabase());
    }

    /**
     * The helper itself is passed on, so ItemSyncLogic decides which database mode to open.
     */
    public JSONObject ItemForSync(JSONArray items, SQLiteOpenHelper db) {
        return ItemSyncLogic.ItemForSync(items, db);
    }
    /**
     * Like ItemForSync, this passes the helper itself rather than an opened database, so
     * ItemTemplateLogic chooses the mode.
     */
    public  JSONObject   ItemTemPlate(JSONArray items,SQLiteOpenHelper  db){
        return ItemTemplateLogic.ItemTemplate(items,db);
    }

    /**
     * The item, its warehouse row and its feature row go to one logic call on the same writable
     * handle, and updateonsync is passed through.
     */
    public JSONObject NEW_updateItemByID(DB_M_ITEM item, DB_M_ITEM_WH wh, DB_M_ITEM_FEATURE feature, boolean updateonsync, SQLiteOpenHelper db) {
        return ItemEditLogic.NEW_updateItemByID(item, wh, feature, updateonsync, db.getWritableDatabase());
    }
    /**
     * The CenterParam st is handed to NEW_InsertItem together with the item, warehouse and feature
     * records.
     */
    public JSONObject NEW_InsertItem(DB_M_ITEM item, DB_M_ITEM_WH wh, DB_M_ITEM_FEATURE feature, SQLiteOpenHelper db, CenterParam st){
        return ItemInsertLogic.NEW_InsertItem(item, wh, feature, db.getWritableDatabase(),st);
    }
    /**
     * The four ids are primitive longs, so callers cannot pass null here.
     */
    public JSONObject ComboGet(long unit_id, long ic_id, long ig_id,long isg_id, SQLiteOpenHelper db){
        return ItemComboLogic.ComboGet(unit_id,ic_id,ig_id,isg_id,db.getReadableDatabase());
    }
    /**
     * Barcode, item code and name are all forwarded, and ItemComboLogic decides which of them the
     * lookup uses.
     */
    public JSONObject NEW_get_itemInfo(String barcode, String item_code, String it_name, SQLiteOpenHelper db) {
        return ItemComboLogic.NEW_get_itemInfo(barcode, item_code, it_name, db.getReadableDatabase());
    }
    /**
     * The ids arrive as strings here, unlike updatePrice, which takes Longs.
     */
    public JSONObject NEW_get_itemInfo_edit( String outlet_item_id, String item_id, SQLiteOpenHelper db) {
        return ItemSearchLogic.NEW_get_itemInfo_edit(outlet_item_id, item_id, db.getReadableDatabase());
    }
    public JSONObject NEW_get_item_all( SQLiteOpenHelper db) {
        return ItemStockLogic.NEW_get_item_all( db.getReadableDatabase());
    }
    /**
     * The new stock level and the minimum quantity are forwarded as the caller gives them.
     */
    public JSONObject NEW_up_stock( long outlet_item_id, long outlet_id, long item_id, double on_pack, double min_qty, SQLiteOpenHelper db) {
        // The ids are primitive longs and the quantities are primitive doubles, all forwarded on a
        // writable handle.
        return ItemStockLogic.NEW_up_stock(outlet_item_id, outlet_id, item_id, on_pack, min_qty,db.getWritableDatabase());
    }
    /**
     * The search text is forwarded unchanged to ItemSearchLogic on the readable database.
     */
    public JSONObject NEW_search(String texts,  SQLiteOpenHelper db) {
        return ItemSearchLogic.NEW_search( texts, db.getReadableDatabase());
    }





}

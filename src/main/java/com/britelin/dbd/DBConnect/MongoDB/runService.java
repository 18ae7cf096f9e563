/*
 * Wraps each server endpoint the app calls in one public method that builds the request, then
 * hands it to an asynchronous task. Most methods follow the same path: check that both the Context
 * and the Activity are set, build a JSONObject body or a query string, often check
 * OnlineCheck.isOnline, then construct MyCustomTask, MyCustomTaskNonDialog or UploadImage with
 * this as the result receiver and call execute(). Every result comes back through processFinish,
 * which forwards it to the single CallBackListener registered with setOnServiceListener, so that
 * listener must be set before any request completes. Request URLs join a base address from
 * ConfigHTTP with a path and usually a langid query value taken from the Lang field. Methods
 * return nothing, and when a guard fails no task is created and the listener is never called.
 */
package com.britelin.dbd.DBConnect.MongoDB;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.MyCustomTask;
import com.britelin.dbd.UI.Manager.MyCustomTaskNonDialog;
import com.britelin.dbd.UI.Manager.OnlineCheck;
import com.britelin.dbd.UI.Manager.UploadImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the result interfaces of all three task types, so one instance can act as the
 * receiver for any of them.
 */
public class runService implements MyCustomTask.AsyncResponse,UploadImage.AsyncResponse,MyCustomTaskNonDialog.AsyncResponse{
    /**
     * Along with activity, it must be non-null for any request to go out; every public request
     * method tests both first and silently does nothing otherwise.
     */
    private Context context = null;
    /**
     * Passed to every task next to context; UploadImage takes the two in the opposite order
     * (activity, then context).
     */
    private Activity activity = null;

    /**
     * The one receiver for all responses; a later setOnServiceListener call replaces it, so only
     * the most recent listener sees results.
     */
    private CallBackListener mListener = null;

    /**
     * Request method codes passed as the fifth task argument; the methods here only pass post and
     * get, and the task decides what each code means.
     */
    private final int post = 0;
    private final int get = 1;
    private final int put = 2;
    private final int delete = 3;
    private final int patch = 4;

    /**
     * Appended as the langid query value by most URLs; some paths hard-code langid=2 or leave
     * langid out, and those do not follow this field.
     */
    private String Lang = "2";
    private CenterParam shareData;


    /**
     * Stores both references as given; passing null for either turns every request method on this
     * instance into a no-op.
     */
    public runService(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Callback that receives each decoded response; it may throw JSONException, which then passes
     * back through processFinish to the calling task.
     */
    public interface CallBackListener
    {
        void returnVal(JSONObject response) throws JSONException;
    }

    /**
     * Must run before any request finishes, because processFinish calls the listener without a
     * null check.
     */
    public void setOnServiceListener(CallBackListener listener){
        mListener = listener;
    }

    /**
     * The only callback method the class implements, so results from MyCustomTask,
     * MyCustomTaskNonDialog and UploadImage all arrive here. No request identifier is attached, so
     * a listener with two calls in flight on the same instance has to tell the responses apart
     * from their content.
     */
    @Override
    public void processFinish(JSONObject response) throws JSONException {
        mListener.returnVal(response);
    }

    /**
     * Login sends an empty string in place of the stored token, unlike most calls, which read
     * AppPreference.getToken(context) each time.
     */
    public void postuser_login(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/user/login?langid=" + Lang, param, post, "").execute();
            }
        }
    }

    /**
     * GET with a null body; every parameter goes in the query string.
     */
    public void getOutlet_type() {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/outlet/getType?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Posts the caller's JSONObject unchanged; the caller owns its contents and key names.
     */
    public void postUserRegis(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/register/Register?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    public void postUser(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/user/update?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Uses the post method code and the resetpassword path, whatever the method name suggests.
     */
    public void puteditPassword(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/user/resetpassword?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Posts the caller-built body as is, with the saved token.
     */
    public void postOutlet_regis(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/outlet/register?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Sends with the post code to the update path, whatever the method name suggests.
     */
    public void putEditOutlet(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/outlet/update?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Same pattern as the other e-wallet calls: body from the caller, saved token, dialog-style
     * task.
     */
    public void postRegisEWallet(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/ewallet/register?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Posts the caller's body to the e-wallet user endpoint.
     */
    public void postGetUserEWallet(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/ewallet/user?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * The URL is fixed; the request goes to the bindings path under URLonline with the caller's
     * body.
     */
    public void postBindEWallet(JSONObject param,String wallet_url) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/ewallet/bindings?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * The only e-wallet call that uses MyCustomTaskNonDialog; the other e-wallet calls use
     * MyCustomTask.
     */
    public void postCheckBalanceEWallet(JSONObject param) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline + "pos/ewallet/balance?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Posts to the passcode path under URLonline; the body comes from the caller.
     */
    public void postRegisPassCode(JSONObject param,String wallet_url) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/ewallet/passcode?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    //member
    public void postMember(JSONObject param,String wspID) {
        // Posts the caller-built body to the same member register path that postRegisterMember
        // uses.
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/member/register?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    //add item
    public void postAddItemOnOutlet(JSONObject param, String type) {
        // Logs the full body at debug level before any guard runs, so it is logged even when the
        // request is later skipped.
        Log.d("Item Param","" + param);
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/item/addItem?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Takes four long ids and wraps them in a body, for example (3, 10, 20, 30) becomes
     * {"unit_id":3,"ic_id":10,"ig_id":20,"isg_id":30}, posted to utility/ComboGet.
     */
    public void getCatName(long unit_id, long ic_id, long ig_id, long isg_id) {
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();
            // A JSONException here is only printed; the request still goes out with whatever keys
            // were added before the failure.
            try {
                param.put("unit_id", unit_id);
                param.put("ic_id", ic_id);
                param.put("ig_id", ig_id);
                param.put("isg_id", isg_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline + "pos/utility/ComboGet?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Builds a paged request: the top level has wsp_id, outlet_id and the page bounds, and a
     * nested filter object holds the item criteria.
     */
    public void postgetItemAndSupplier(int wsp_id, int outlet_id,String get_time, String item_id,String isg_id, int start_item, int end_item) {

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                // Putting a Java null removes the key in org.json, so get_time does not appear in
                // the body at all instead of being sent as JSON null.
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                // These null puts also leave the keys out, so the filter sent holds only item_id
                // and isg_id, and each of those only when its argument is non-null.
                filter.put("item_name", null);
                filter.put("ic_id", null);
                filter.put("ig_id", null);
                filter.put("isg_id", isg_id);
                filter.put("barcode", null);

                param.put("filter",filter);

                param.put("start_item",start_item);
                param.put("end_item",end_item);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This call has no OnlineCheck gate and writes langid=2 into the URL directly, so
            // changing Lang has no effect on it.
            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/fulfillment/getLowerPrice?langid=2", param, post, AppPreference.getToken(context)).execute();

        }

    }

    /**
     * Posts wsp_id, item_id and outlet_id to getItemInfo with no langid and no online check.
     */
    public void posgetItemInfoCatalog(int wspID,String itemID,int outletID){
        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {

                params.put("wsp_id",wspID);
                params.put("item_id",itemID);
                params.put("outlet_id",outletID);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "hq/fulfillment/getItemInfo", params, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Same endpoint as postgetItemAndSupplier, but every filter field comes from the caller,
     * allcolumn is added, and the URL has no langid.
     */
    public void postfilterItemCatalog(int wsp_id,int outlet_id,String item_id,String item_name,String ic_id,String ig_id,String isg_id,String barcode,int start_item,int end_item,String allcolumn) {
        if (context != null && activity != null) {
            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                // Removes any get_time key, because the value is a Java null.
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                filter.put("item_name", item_name);
                filter.put("ic_id", ic_id);
                filter.put("ig_id", ig_id);
                filter.put("isg_id", isg_id);
                filter.put("barcode", barcode);
                // A null allcolumn argument leaves the key out, as with the other filter fields.
                filter.put("allcolumn", allcolumn);

                param.put("filter",filter);

                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "hq/fulfillment/getLowerPrice", param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    // NewItemCatalog
    public void postNewItemCatalog(int wsp_id,int outlet_id,String item_id,String item_name,String ic_id,String ig_id,String isg_id,int start_item,int end_item){

        // Asks for new items with a paged filter; barcode and get_time are put as null, so the
        // body leaves them out.
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                filter.put("item_name", item_name);
                filter.put("ic_id", ic_id);
                filter.put("ig_id", ig_id);
                filter.put("isg_id", isg_id);
                filter.put("barcode", null);

                param.put("filter",filter);

                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {

                // Hard-codes langid=2 instead of using Lang.
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/fulfillment/getNewItems?langid=2", param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    // NewItem filter
    public void postFilterNewItem(int wsp_id,int outlet_id,String item_id,String item_name,String ic_id,String ig_id,String isg_id,String barcode,int start_item,int end_item,String allcolumn){

        // Filtered form of the new-items call: it adds barcode and allcolumn and sends no langid.
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                filter.put("item_name", item_name);
                filter.put("ic_id", ic_id);
                filter.put("ig_id", ig_id);
                filter.put("isg_id", isg_id);
                filter.put("barcode", barcode);
                filter.put("allcolumn", allcolumn);

                param.put("filter",filter);
                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/fulfillment/getNewItems", param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    // BestsellItem filter
    public void postFilterBestSallerCatalog(int wsp_id,int outlet_id,String item_id,String item_name,String ic_id,String ig_id,String isg_id,String barcode,int start_item,int end_item,String allcolumn){

        // Best-seller search with the full filter, including barcode and allcolumn, posted to
        // getBestSellersItems without langid.
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                filter.put("item_name", item_name);
                filter.put("ic_id", ic_id);
                filter.put("ig_id", ig_id);
                filter.put("isg_id", isg_id);
                filter.put("barcode", barcode);
                filter.put("allcolumn", allcolumn);

                param.put("filter",filter);
                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/fulfillment/getBestSellersItems", param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    // BestSallerCatalog
    public void postBestSallerCatalog(int wsp_id,int outlet_id,String item_id,String item_name,String ic_id,String ig_id,String isg_id,int start_item,int end_item) {

        // Best-seller request with a narrow filter: item_name, ic_id, ig_id and barcode are put as
        // null and so leave the body; only item_id and isg_id can be present.
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wsp_id);
                param.put("outlet_id",outlet_id);
                param.put("get_time",null);

                JSONObject filter = new JSONObject();
                filter.put("item_id", item_id);
                filter.put("item_name", null);
                filter.put("ic_id", null);
                filter.put("ig_id", null);
                filter.put("isg_id", isg_id);
                filter.put("barcode", null);

                param.put("filter",filter);
                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                // langid is the literal 2 here, not the Lang field.
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/fulfillment/getBestSellersItems?langid=2", param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    //start shopcart
    public void postshopCartAdd(int outletID,int userID,String doc_type,String item_id,String qo_doc_id,int qty,String amount) {

        // Adds a line to the shop cart; amount stays a String and goes into the body as text, and
        // qty as a number.
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("outlet_id",outletID);
                param.put("user_id",userID);
                param.put("doc_type",doc_type);
                param.put("item_id",item_id);
                param.put("qo_doc_id",qo_doc_id);
                param.put("qty",qty);
                param.put("amount",amount);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"sp/ShopCart/Add", param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Same fields as postshopCartAdd plus an is_delete boolean, posted to ShopCart/Remove.
     */
    public void postshopCartRemove(int outletID,int userID,String doc_type,String item_id,String qo_doc_id,int qty,String amount,boolean isDelete) {

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("outlet_id",outletID);
                param.put("user_id",userID);
                param.put("doc_type",doc_type);
                param.put("item_id",item_id);
                param.put("qo_doc_id",qo_doc_id);
                param.put("qty",qty);
                param.put("amount",amount);
                // Goes in as a JSON boolean, for example true or false rather than a string.
                param.put("is_delete",isDelete);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "sp/ShopCart/Remove", param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * GET whose filters are concatenated into the query; doc_type is inserted unencoded, so
     * callers must pass a value that needs no URL escaping. This call has no online check.
     */
    public  void getorderStatus(String doc_type,int outlet_id){
        if (context != null && activity != null) {

            new MyCustomTaskNonDialog(this, context, activity,ConfigHTTP.URLonline+"hq/order/orderStatus?doc_type="+doc_type+"&outlet_id="+outlet_id+"&langid="+Lang, null, get,AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Same query shape as getorderStatus but under the purchaseOrder path, for example
     * ...hq/purchaseOrder/orderStatus?doc_type=X&outlet_id=7&langid=2.
     */
    public  void getpurchaseOrderStatus(String doc_type,int outlet_id){
        if (context != null && activity != null) {

            new MyCustomTaskNonDialog(this, context, activity,ConfigHTTP.URLonline+"hq/purchaseOrder/orderStatus?doc_type="+doc_type+"&outlet_id="+outlet_id+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * The token argument is an empty string here, unlike the no-argument getBank overload, which
     * sends the saved token.
     */
    public void getBank(int wsp_id) {
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"pos/utility/getBank?wsp_id="+wsp_id+"&langid="+Lang, null, get, "").execute();
            }
        }
    }

    /**
     * Like getBank(int): wsp_id goes in the query and the token is empty.
     */
    public void getLogistic(int wsp_id) {

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"pos/utility/getLogistics?wsp_id="+wsp_id+"&langid="+Lang, null, get, "").execute();
            }

        }

    }

    /**
     * Paged order list; order_status and doc_type are Strings here, while getStatusFullFillment
     * sends the same keys as numbers to a sibling path.
     */
    public void postorderList(int user_id,int outlet_id,String order_status,String doc_type,int start_item,int end_item){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("user_id",user_id);
                param.put("outlet_id",outlet_id);
                param.put("order_status",order_status);
                param.put("doc_type",doc_type);
                param.put("start_item",start_item);
                param.put("end_item",end_item);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/order/purchaseOrderList?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Boxed Integer ids let callers pass null; org.json then leaves that filter key out, so a call
     * with only itemId set sends a filter holding just item_id.
     */
    public void postOnlineCatalogGetNewItems(int wspId, int outletId, String getTime, Integer itemId,String itemName, Integer icId, Integer igId, Integer isgId, String barcode, int startItem, int endItem) {

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("wsp_id",wspId);
                param.put("outlet_id",outletId);
                // Unlike the catalog calls above, get_time comes from the argument, and it is
                // still dropped when getTime is null.
                param.put("get_time",getTime);

                JSONObject filter = new JSONObject();
                filter.put("item_id", itemId);
                filter.put("item_name", itemName);
                filter.put("ic_id", icId);
                filter.put("ig_id", igId);
                filter.put("isg_id", isgId);
                filter.put("barcode", barcode);

                param.put("filter",filter);
                param.put("start_item",startItem);
                param.put("end_item",endItem);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/onlinecatalog/getNewItems?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Fetches the cart list; there is no OnlineCheck gate, so the task is created whenever both
     * references exist.
     */
    public void postgetCart(int outlet_id,int user_id ,String doc_type){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("outlet_id",outlet_id);
                param.put("user_id",user_id);
                param.put("doc_type",doc_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "sp/ShopCart/getList", param, post,AppPreference.getToken(context)).execute();

        }

    }

    /**
     * Same body as postgetCart, sent to ShopCart/getTotalQty, also without an online check.
     */
    public void postgetTotalQty(int outlet_id,int user_id ,String doc_type){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("outlet_id",outlet_id);
                param.put("user_id",user_id);
                param.put("doc_type",doc_type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"sp/ShopCart/getTotalQty", param, post,AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Assembles the payment request; the address objects and outlet_info array are nested directly
     * into the body, so they become part of the body the task sends.
     */
    public void postCreatePayment(int wsp_id,int user_id,int outlet_id,String doc_id,String seq,String py_id,String py_type,String py_name,String py_fee_price,String py_price_type,String total,String doc_type,JSONObject user_address,JSONObject os_address,JSONArray outlet_info){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("wsp_id",wsp_id);
                param.put("user_id",user_id);
                param.put("outlet_id",outlet_id);
                param.put("doc_id",doc_id);
                param.put("seq",seq);
                param.put("py_id",py_id);
                param.put("py_type",py_type);
                param.put("py_name",py_name);
                param.put("py_fee_price",py_fee_price);
                param.put("py_price_type",py_price_type);
                param.put("total",total);
                param.put("doc_type",doc_type);
                param.put("user_address",user_address);
                param.put("os_address",os_address);
                // outlet_info is a JSONArray and is stored as an array value, for example
                // "outlet_info":[{...}].
                param.put("outlet_info",outlet_info);

                // Logs the whole payment body at debug level after the fields are filled.
                Log.d("DATAA",""+param);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                // This task gets two extra arguments, false and 120 as a long, that the shorter
                // calls leave out; postConfirmPayment passes the same pair.
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/order/CreatePayment", param, post,AppPreference.getToken(context),false,(long)120).execute();
            }
        }
    }

    /**
     * Confirms a payment with ref_no and item_amount added; money values stay Strings throughout.
     */
    public void postConfirmPayment(int wsp_id,int user_id,int outlet_id,String ref_no,String doc_id,String seq,String py_id,String py_type,String py_name,String py_fee_price,String py_price_type,String item_amount,String total){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {

                param.put("wsp_id",wsp_id);
                param.put("user_id",user_id);
                param.put("outlet_id",outlet_id);
                param.put("ref_no",ref_no);
                param.put("doc_id",doc_id);
                param.put("seq",seq);
                param.put("py_id",py_id);
                param.put("py_type",py_type);
                param.put("py_name",py_name);
                param.put("py_fee_price",py_fee_price);
                param.put("py_price_type",py_price_type);
                param.put("item_amount",item_amount);
                param.put("total",total);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                // Uses the same extended constructor as postCreatePayment, with false and 120L.
                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+"hq/order/ConfirmPayment", param, post,AppPreference.getToken(context),false,(long)120).execute();
            }
        }
    }


    // End shopcart

    //start config
    public void getLangConfig(String id) {

        // langid comes from the id argument instead of Lang, and the base address is a fixed
        // literal rather than a ConfigHTTP constant.
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTaskNonDialog(this, context, activity, "http://10.0.20.55/OnlineService/cs/mainform?langid="+id, null, get,AppPreference.getToken(context)).execute();
            }
        }

    }
    //end config

    public void postAddItem(JSONObject param,String pidItem) {

        // Logs the caller's body before the guards run.
        Log.d("Item Param","" + param);

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                // Sends to addItemOnline, the same path postAddItemByMember uses.
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/item/addItemOnline?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Plain GET for the item template list; nothing inside throws, despite the declared
     * JSONException.
     */
    public void getGetitemtemplate()throws JSONException  {

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/item/getTemplate?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }

    }

     /**
      * Backup upload through the NonDialog task; the body is the caller's JSONObject.
      */
     public void postbackup_item(JSONObject param){

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline + "pos/backup/item?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
             }

         }
     }

    /**
     * user_id is concatenated into the query unencoded, for example user_id=15 gives
     * restore/item?user_id=15&langid=2.
     */
    public void getrestore_item(String user_id){

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/restore/item?user_id="+user_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }
    }

    /**
     * A GET with both ids in the query, under the backup path.
     */
    public void clear_item_content(String user_id,String outlet_id){

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/backup/clear_item_content?user_id="+user_id+"&outlet_id="+outlet_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }
    }

    /**
     * Template detail by it_tpl_id in the query, sent only when online.
     */
    public void getGetDetailitemtemplate(String it_tpl_id)throws JSONException  {

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/item/getTemplateDetail?it_tpl_id="+it_tpl_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Barcode lookup through MyCustomTask; getitemnondialog calls the same URL through
     * MyCustomTaskNonDialog. The barcode is not URL-encoded, so characters such as & or spaces
     * change the query.
     */
    public void getitem(String barcode) {

        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {

                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/getItemByBarcode?barcode=" + barcode+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();

            }
        }
    }

    /**
     * Same request as getitem, using the other task class.
     */
    public void getitemnondialog(String barcode){
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {

                new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "pos/item/getItemByBarcode?barcode=" + barcode+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();

            }
        }
    }


    /**
     * No OnlineCheck gate; the GET is created whenever both references are set.
     */
    public void getAllOutlet() {

        if (context != null && activity != null) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/getAll?langid=" + Lang , null, get, AppPreference.getToken(context)).execute();
        }

    }

    /**
     * userID goes straight into the query, with no online check.
     */
    public void getUserInfo(String userID) {

        if (context != null && activity != null) {

                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/user/userinfo?user_id="+userID + "&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();

        }
    }

    /**
     * Outlet info through MyCustomTask; getOutletinfoNondialog sends the same URL through the
     * other task class.
     */
    public void getOutletinfo(String outletID) {

        if (context != null && activity != null) {

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/getinfo?outlet_id="+outletID + "&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();

        }
    }

    /**
     * Identical URL to getOutletinfo.
     */
    public void getOutletinfoNondialog(String outletID) {

        if (context != null && activity != null) {

            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/getinfo?outlet_id="+outletID + "&langid=" + Lang, null, get,AppPreference.getToken(context)).execute();

        }
    }

    /**
     * Here langid comes first in the query, for example ?langid=2&wsp_id=4&outlet_id=9.
     */
    public void getPayments(int wsp_id,String outletID) {

        if (context != null && activity != null) {

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "online/payment/getPayments?langid="+Lang+"&wsp_id="+wsp_id+"&outlet_id="+outletID, null, get, AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Uses the URLonlinedist base instead of URLonline, as do the order and shipment calls that
     * follow.
     */
    public void postGetDistribution(JSONObject param) {

        if (context != null && activity != null) {

            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonlinedist+ "sp/order/list?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Posts the caller's body to saleOrderList on the URLonlinedist base, with no online check.
     */
    public void postGetOnlineOrderStatus(JSONObject param) {

        if (context != null && activity != null) {
            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonlinedist+ "hq/order/saleOrderList?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Order details, posted on the URLonlinedist base through the NonDialog task.
     */
    public void postGetOnlineOrderInfo(JSONObject param) {

         if (context != null && activity != null) {
                 new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonlinedist+ "hq/order/orderInfo?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
         }

    }

    /**
     * Confirmation through MyCustomTask on URLonlinedist; there is no connectivity gate.
     */
    public void postConfirmOrder(JSONObject param) {

        if (context != null && activity != null) {

                new MyCustomTask(this, context, activity, ConfigHTTP.URLonlinedist+ "sp/order/SPConfirmOrder?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Same shape as postConfirmOrder, aimed at SPConfirmDelivery.
     */
    public void postConfirmDelivery(JSONObject param) {

        if (context != null && activity != null) {

                new MyCustomTask(this, context, activity, ConfigHTTP.URLonlinedist+ "sp/order/SPConfirmDelivery?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
        }

    }

    /**
     * URLonline base with no langid at all.
     */
    public void postGetItemRefillist(JSONObject param) {

        if (context != null && activity != null) {

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/itemerfillist", param, post, AppPreference.getToken(context)).execute();
        }

    }

    /**
     * Posts the caller's body to pos/order/getOrderInfo on the URLonlinedist base.
     */
    public void postDistDetail(JSONObject param) {

        if (context != null && activity != null) {
            new MyCustomTaskNonDialog(this, context, activity, ConfigHTTP.URLonlinedist+ "pos/order/getOrderInfo?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
        }

    }

    /**
     * GET with a null body on URLonlinedist.
     */
    public void getShipBox(){

         if (context != null && activity != null) {
             new MyCustomTask(this, context, activity, ConfigHTTP.URLonlinedist+ "pos/order/getShipBox?langid="+Lang, null, get, AppPreference.getToken(context)).execute();
         }

    }

    /**
     * The path segment /1 is fixed, so only langid changes between calls.
     */
    public void getOrderStatus(){

 	     if (context != null && activity != null) {

                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonlinedist+ "pos/order/getOrderStatusList/1"+"?langid="+Lang, null, get, AppPreference.getToken(context)).execute();
          }

    }


    /**
     * Uses the URLonlineReport base; docID becomes a path segment, for example docID 42 gives
     * rep/printbarcode/5/42?langid=2.
     */
    public void getSlipPrtint(int docID){

         if (context != null && activity != null) {
             new MyCustomTask(this, context, activity, ConfigHTTP.URLonlineReport+ "rep/printbarcode/5/"+docID+"?langid="+Lang, null, get, AppPreference.getToken(context)).execute();
         }

    }

     /**
      * Posts shipment data on URLonlinedist through MyCustomTask.
      */
     public void postaddShipment(JSONObject param) {

         if (context != null && activity != null) {

             new MyCustomTask(this, context, activity, ConfigHTTP.URLonlinedist+ "pos/shipment/add?langid="+Lang, param, post,AppPreference.getToken(context)).execute();
         }

     }

     /**
      * Keys are upper-case here (BARCODE, ITEMNAME), unlike the snake_case keys elsewhere; a
      * JSONException from put is thrown to the caller instead of being caught.
      */
     public void postItemSearchForm(String i_barcode,String i_itemName)throws JSONException {


         if (context != null && activity != null) {

             JSONObject params = new JSONObject();
             params.put("BARCODE", i_barcode);
             params.put("ITEMNAME",i_itemName);

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "ItemSearchForm", params, post, AppPreference.getToken(context)).execute();
             }

         }

     }

    /**
     * Arguments map to keys by position as written: i_groupItem fills TYPE_ID, i_type fills IG_ID,
     * i_ic_id fills ISG_ID and i_wspid fills IC_ID.
     */
    public void postAddItem(String i_barcode,String i_itemName,Double i_price,int i_groupItem,int i_type,int i_ic_id,String i_code,int i_wspid,JSONArray i_img)throws JSONException {


         if (context != null && activity != null) {

             JSONObject params = new JSONObject();
             params.put("BARCODE", i_barcode);
             params.put("ITEMNAME", i_itemName);
             // A null i_price leaves PRICE out, and a NaN or infinite value makes put throw, which
             // reaches the caller through the throws clause.
             params.put("PRICE",i_price);
             params.put("TYPE_ID",i_groupItem);
             params.put("IG_ID", i_type);
             params.put("ISG_ID", i_ic_id);
             params.put("ITEM_CODE", i_code);
             params.put("IC_ID",i_wspid);
             params.put("IMG",i_img);

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "AddItem", params, post, AppPreference.getToken(context)).execute();
             }

         }

     }

     //edit item
    public void postEditItem(int ItemID,String item_name,String barcode,Double price,int ig_id,int isg_id,String item_desc,int unit_id,int typeItem,int icid,int wspid,JSONArray pics)throws JSONException {

        // Item id travels in the query (itemID=...) while the fields go in the body; the arguments
        // map to keys as written, with ig_id in type_id, typeItem in ig_id, icid in isg_id,
        // unit_id in member_id and wspid in IC_ID.
        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            params.put("item_name",item_name);
            params.put("barcode",barcode);
            params.put("price",price);
            params.put("type_id",ig_id);
            params.put("ig_id",typeItem);
            params.put("isg_id",icid);

            params.put("item_desc",item_desc);
            params.put("member_id",unit_id);
            params.put("IC_ID",wspid);
            params.put("pics",pics);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/editItemOnline?itemID="+ItemID+"&langid="+Lang, params, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Builds a flat member body from the arguments; a null String or a null bank_id removes that
     * key rather than sending JSON null.
     */
    public void postRegisterMember(int user_id,String id_card,String first_name,String last_name,String user_name,String password,String mobile,String email,String street,int groupid,String addr_no,String room_no,String floor,String moo,String soi,String road_name,int district,int border,int provice,String status,String remark,String p_outlet_id,String tax_no,int member_type,String telephone,String date_of_birth,int wsp_id,String postcode,String building,String book_bank_name,String book_bank_code,Integer bank_id,String bank_name)throws JSONException {

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();
            params.put("user_id", user_id);
            params.put("id_card",id_card);
            params.put("first_name",first_name);
            params.put("last_name",last_name);
            params.put("mobile", mobile);
            params.put("email", email);
            params.put("addr_no",addr_no);
            params.put("room_no",room_no);

            params.put("floor",floor);
            params.put("moo",moo);
            params.put("soi",soi);
            params.put("road_name",road_name);
            // The int arguments district, border and provice are sent under district_id, border_id
            // and province_id.
            params.put("district_id", district);
            params.put("border_id", border);
            params.put("province_id",provice);
            params.put("remark",remark);

            params.put("p_outlet_id",p_outlet_id);
            params.put("tax_no",tax_no);
            params.put("member_type",member_type);
            params.put("telephone",telephone);
            params.put("date_of_birth",date_of_birth);
            params.put("wsp_id",wsp_id);
            params.put("postcode",postcode);
            params.put("building",building);

            params.put("book_bank_name",book_bank_name);
            params.put("book_bank_code",book_bank_code);
            params.put("bank_id",bank_id);
            params.put("bank_name",bank_name);

            // Uses the same register path as the longer overload below; the server sees the two
            // only by which keys are present.
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/register?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Full member update: member_id identifies the record and the rest of the fields go alongside
     * it in one flat body.
     */
    public void  postEditMember(int member_id,int p_outlet_id,int user_id ,String id_card,int member_type,String tax_no,String first_name,String last_name,String date_of_birth,String telephone,String mobile,String email,String addr_no,String room_no,String floor,String moo,String soi,String road_name,int district_id,int border_id,int province_id,String remark,String postcode,String building,String book_bank_name,String book_bank_code,Integer bank_id,String bank_name)throws JSONException{

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();
            params.put("member_id", member_id);
            params.put("p_outlet_id",p_outlet_id);
            params.put("user_id",user_id);
            params.put("id_card",id_card);
            params.put("member_type",member_type);
            params.put("tax_no",tax_no);
            params.put("first_name",first_name);
            params.put("last_name",last_name);
            params.put("date_of_birth",date_of_birth);
            params.put("telephone",telephone);
            params.put("mobile", mobile);
            params.put("email",email);
            params.put("addr_no",addr_no);
            params.put("room_no",room_no);
            params.put("floor",floor);
            params.put("moo",moo);
            params.put("soi",soi);
            params.put("road_name",road_name);
            params.put("district_id", district_id);
            params.put("border_id", border_id);
            params.put("province_id",province_id);
            params.put("remark",remark);
            params.put("postcode",postcode);
            params.put("building",building);
            params.put("book_bank_name",book_bank_name);
            params.put("book_bank_code",book_bank_code);
            params.put("bank_id",bank_id);
            params.put("bank_name",bank_name);
            if (OnlineCheck.isOnline(context)) {
                // Posts to member/update with the saved token, and only when online.
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/update?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Same body as the shorter postRegisterMember plus gender_id and age, sent to the same path.
     */
    public void postRegisterMember(int user_id,String id_card,String first_name,String last_name,String user_name,String password,String mobile,String email,String street,int groupid,String addr_no,String room_no,String floor,String moo,String soi,String road_name,int district,int border,int provice,String status,String remark,String p_outlet_id,String tax_no,int member_type,String telephone,String date_of_birth,int wsp_id,String postcode,String building,String book_bank_name,String book_bank_code,Integer bank_id,String bank_name,int gender_id,int age)throws JSONException {

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();
            params.put("user_id", user_id);
            params.put("id_card",id_card);
            params.put("first_name",first_name);
            params.put("last_name",last_name);
            params.put("mobile", mobile);
            params.put("email", email);
            params.put("addr_no",addr_no);
            params.put("room_no",room_no);

            params.put("floor",floor);
            params.put("moo",moo);
            params.put("soi",soi);
            params.put("road_name",road_name);
            params.put("district_id", district);
            params.put("border_id", border);
            params.put("province_id",provice);
            params.put("remark",remark);

            params.put("p_outlet_id",p_outlet_id);
            params.put("tax_no",tax_no);
            params.put("member_type",member_type);
            params.put("telephone",telephone);
            params.put("date_of_birth",date_of_birth);
            params.put("wsp_id",wsp_id);
            params.put("postcode",postcode);
            params.put("building",building);

            params.put("book_bank_name",book_bank_name);
            params.put("book_bank_code",book_bank_code);
            params.put("bank_id",bank_id);
            params.put("bank_name",bank_name);

            params.put("gender_id",gender_id);
            params.put("age",age);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/register?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Shorter update overload: it sends only the listed subset plus gender_id and age, so keys
     * such as email or mobile are absent from this body.
     */
    public void postEditMember(int member_id,int p_outlet_id,int user_id ,String id_card,String first_name,String last_name,String date_of_birth,String telephone,String addr_no,String book_bank_name,String book_bank_code,Integer bank_id,String bank_name,int gender_id,int age)throws JSONException{

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();
            params.put("member_id", member_id);
            params.put("p_outlet_id",p_outlet_id);
            params.put("user_id",user_id);
            params.put("id_card",id_card);
            params.put("first_name",first_name);
            params.put("last_name",last_name);
            params.put("date_of_birth",date_of_birth);
            params.put("telephone",telephone);
            params.put("addr_no",addr_no);
            params.put("book_bank_name",book_bank_name);
            params.put("book_bank_code",book_bank_code);
            params.put("bank_id",bank_id);
            params.put("bank_name",bank_name);
            params.put("gender_id",gender_id);
            params.put("age",age);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/update?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Large item body. sc_price_tpl and lg_price_tpl are nested objects and item_spec and pics are
     * arrays, placed into the body as given.
     */
    public void postAddItemByMember(int member_id,String member_name,int user_id,String user_name,int outlet_id,String outlet_name,String barcode,int ref_item_id,String item_name,String item_desc,String item_price,String item_cost,int it_type_id,int ic_id,String ic_name,int ig_id,String ig_name,int isg_id,String isg_name,int cap_amt,int cap_unit_id,String cap_unit_name,JSONObject sc_price_tpl,JSONObject lg_price_tpl,JSONArray item_spec,Double one_price,JSONArray pics,int wsp_id)throws JSONException{

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            params.put("member_id", member_id);
            params.put("member_name",member_name);
            params.put("user_id",user_id);
            params.put("user_name",user_name);
            params.put("outlet_id",outlet_id);
            params.put("outlet_name",outlet_name);
            params.put("barcode",barcode);
            params.put("ref_item_id", ref_item_id);

            params.put("item_name",item_name);
            params.put("item_desc",item_desc);
            params.put("item_price",item_price);
            params.put("item_cost",item_cost);
            params.put("it_type_id", it_type_id);
            params.put("ic_id", ic_id);
            params.put("ig_id", ig_id);
            params.put("isg_id", isg_id);

            params.put("ic_name", ic_name);
            params.put("ig_name", ig_name);
            params.put("isg_name", isg_name);
            params.put("cap_amt", cap_amt);
            params.put("cap_unit_id", cap_unit_id);
            params.put("cap_unit_name", cap_unit_name);
            params.put("sc_price_tpl", sc_price_tpl);
            params.put("lg_price_tpl", lg_price_tpl);

            params.put("item_spec", item_spec);
            // one_price is a boxed Double, so null removes the key, and NaN or infinity makes put
            // throw to the caller.
            params.put("one_price", one_price);
            params.put("pics", pics);
            params.put("wsp_id", wsp_id);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/addItemOnline?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Edit counterpart of postAddItemByMember with item_id, sr_doc_id, outlet_item_id (a long) and
     * sr_doc_no added; one_price is a primitive double here, so it is always present unless NaN or
     * infinity makes put throw.
     */
    public void postEditItemOnline(int item_id,int sr_doc_id,long outlet_item_id,int sr_doc_no,int member_id,String member_name,int user_id,String user_name,int outlet_id,String outlet_name,String barcode,int ref_item_id,String item_name,String item_desc,String item_price,String item_cost,int it_type_id,int ic_id,int ig_id,int isg_id,String ic_name,String ig_name,String isg_name,int cap_amt,int cap_unit_id,String cap_unit_name,JSONObject sc_price_tpl,JSONObject lg_price_tpl,JSONArray item_spec,double one_price,JSONArray pics,int wsp_id)throws  JSONException{

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            params.put("item_id", item_id);
            params.put("sr_doc_id", sr_doc_id);
            params.put("outlet_item_id", outlet_item_id);
            params.put("sr_doc_no", sr_doc_no);

            params.put("member_id", member_id);
            params.put("member_name", member_name);
            params.put("user_id", user_id);
            params.put("user_name", user_name);
            params.put("outlet_id", outlet_id);
            params.put("outlet_name", outlet_name);
            params.put("barcode", barcode);
            params.put("ref_item_id", ref_item_id);

            params.put("item_name", item_name);
            params.put("item_desc", item_desc);
            params.put("item_price", item_price);
            params.put("item_cost", item_cost);
            params.put("it_type_id", it_type_id);
            params.put("ic_id", ic_id);
            params.put("ig_id", ig_id);
            params.put("isg_id", isg_id);

            params.put("ic_name", ic_name);
            params.put("ig_name", ig_name);
            params.put("isg_name", isg_name);
            params.put("cap_amt", cap_amt);
            params.put("cap_unit_id", cap_unit_id);
            params.put("cap_unit_name", cap_unit_name);
            params.put("sc_price_tpl", sc_price_tpl);
            params.put("lg_price_tpl", lg_price_tpl);

            params.put("item_spec", item_spec);
            params.put("one_price", one_price);
            params.put("pics", pics);
            params.put("wsp_id", wsp_id);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/editItemOnline?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Sends a GET with p_outlet_id in the query, whatever the post prefix in the name suggests.
     */
    public void postGetByOutlet(int p_outlet_id)throws JSONException{

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/member/getByOutlet?p_outlet_id="+p_outlet_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Sends a GET with member_id in the query string.
     */
    public void postGetMemberInfo(int outlet_id,int member_id)throws JSONException {

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();
            params.put("OUTLET_ID", outlet_id);
            params.put("MEMBER_ID",member_id);

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/getInfo?member_id="+member_id+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();
            }
        }

    }

     /**
      * Posts the three ids as the delete body.
      */
     public void postDeleteMember(int p_outlet_id,int member_id,int user_id)throws JSONException{

         if (context != null && activity != null) {

             JSONObject params = new JSONObject();
             params.put("p_outlet_id", p_outlet_id);
             params.put("member_id", member_id);
             params.put("user_id", user_id);

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/member/delete?langid="+Lang, params, post, AppPreference.getToken(context)).execute();
             }

         }

    }

    /**
     * GET for units; the name says post but the get code is used.
     */
    public void postGetUnit(){

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/utility/getUnit?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }

        }

     }

    /**
     * No-argument overload: no wsp_id in the query, the saved token is sent, and MyCustomTask is
     * used instead of the NonDialog task.
     */
    public void getBank(){

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/utility/getBank?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
             }
         }
     }

     /**
      * The body holds the upper-case key OUTLET_ID, for example {"OUTLET_ID":5}.
      */
     public void postGetItemMemberByOutlet(int outlet_id)throws JSONException{

         if (context != null && activity != null) {

             JSONObject params = new JSONObject();
             params.put("OUTLET_ID", outlet_id);

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/getItemListOnline?langid="+Lang, params, post,AppPreference.getToken(context)).execute();
             }
         }
     }

     /**
      * GET with no parameters apart from langid.
      */
     public void getGetProvince()throws JSONException{

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/utility/getProvince?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();

            }
        }

    }

     /**
      * pro_id goes into the query as province_id.
      */
     public void getGetBorder(String pro_id)throws JSONException{

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/utility/getBorder?province_id="+pro_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
             }
         }
     }

     /**
      * Both ids go into the query, for example ("10","3") gives
      * getDistrict?province_id=10&border_id=3&langid=2.
      */
     public void getGetDistrict(String pro_id,String bor_id)throws JSONException{

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/utility/getDistrict?province_id="+pro_id+"&border_id="+bor_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
             }
         }

     }

    /**
     * GET with outlet_id and wsp_id in the query.
     */
    public void getGetLgByOutlet(int outlet_id,int wsp_id)throws JSONException{

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/getLgByOutlet?outlet_id="+outlet_id+"&wsp_id="+wsp_id+"&langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * GET with no parameters apart from langid.
     */
    public void getCategory(){

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "pos/utility/getCategory?langid=" + Lang, null, get, AppPreference.getToken(context)).execute();
             }

         }

     }

    /**
     * The id argument is sent as icID.
     */
    public void getGroup(String id) {

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/utility/getGroup?icID="+id+"&langid="+Lang , null, get, AppPreference.getToken(context)).execute();
            }

        }

     }

    /**
     * The id argument is sent as igID.
     */
    public void getSubGroup(String id){

        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/utility/getSubgroup?igID="+id+"&langid="+ Lang, null, get,AppPreference.getToken(context)).execute();
            }

        }

     }

     /**
      * GET with only langid.
      */
     public void getUserGroupID(){

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/user/userGrp?langid="+Lang, null, get, AppPreference.getToken(context)).execute();
             }

         }

     }

    /**
     * UploadImage takes the image path, dbType and both ids, and it returns its result through
     * this class's processFinish like the other tasks.
     */
    public void uploadImageToServer(String uriPathImage,String dbType,String userID,String outletID){
        if (context != null && activity != null) {

            if (OnlineCheck.isOnline(context)) {
                new UploadImage(this, activity, context, uriPathImage, dbType,userID,outletID).execute();
            }
        }
    }

     /**
      * key is sent as isg_id in the query.
      */
     public void getItemSpec(String key){

         if (context != null && activity != null) {

             if (OnlineCheck.isOnline(context)) {
                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/getItemSpec?isg_id="+key+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();
             }

         }

     }

    /**
     * Posts a body holding outlet_item_id to hq/contact/getSalesChannel, with no langid.
     */
    public void getItemChannel(int it_type,int ic_id,int ig_id,int isg_id,int outlet_item_id,int item_id) {

        if (context != null && activity != null) {
            JSONObject params = new JSONObject();

            try {
                params.put("outlet_item_id", outlet_item_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {

                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/contact/getSalesChannel", params, post, AppPreference.getToken(context)).execute();
            }

        }

    }

    /**
     * Sends all seven ints as body fields to hq/contact/getRevenue.
     */
    public void getRevenue(int it_type,int ic_id,int ig_id,int isg_id,int outlet_item_id,int item_id,int outlet_id){

         if (context != null && activity != null) {

             JSONObject params = new JSONObject();

             try {
                 params.put("it_type",it_type);
                 params.put("ic_id", ic_id);
                 params.put("ig_id", ig_id);
                 params.put("isg_id", isg_id);
                 params.put("outlet_item_id", outlet_item_id);
                 params.put("item_id", item_id);
                 params.put("outlet_id", outlet_id);
             } catch (JSONException e) {
                 e.printStackTrace();
             }

             if (OnlineCheck.isOnline(context)) {

                 new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/contact/getRevenue", params, post, AppPreference.getToken(context)).execute();

             }

         }

     }

    /**
     * Registers a push key for a user; there is no OnlineCheck gate, so the task starts whenever
     * both references exist.
     */
    public void postPushNoti(String userID,String push_key){
    if (context != null && activity != null) {
        JSONObject params = new JSONObject();

        try {

            params.put("user_id", userID);
            params.put("push_key", push_key);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/pushnote/setKey", params, post, AppPreference.getToken(context)).execute();

     }
    }

    /**
     * Body keys are doc_id, user_id, outlet_id, item_id and outlet_item_id, posted with no online
     * check.
     */
    public void postDeleteItemOnline(int docid,int userid,int outletid,int itemid,int outledtem_id){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("doc_id", docid);
                params.put("user_id", userid);
                params.put("outlet_id", outletid);
                params.put("item_id", itemid);
                params.put("outlet_item_id", outledtem_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/deleteItemOnline?langid="+Lang, params, post, AppPreference.getToken(context)).execute();

        }
    }

    /**
     * wsp_id comes from the static CenterParam.getWSP_ID() rather than from an argument.
     */
    public void requestResetPassword(int resetType, String searchText){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("resetType", resetType);
                params.put("searchText", searchText);
                params.put("wsp_id", CenterParam.getWSP_ID());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/user/requestResetPassword?langid="+Lang, params, post, AppPreference.getToken(context)).execute();
        }
    }

     /**
      * Posts the reset id and code to confirmResetPassword; there is no online check.
      */
     public void confirmResetPassword(int userId, int resetId, String resetCode){

         if (context != null && activity != null) {

             JSONObject params = new JSONObject();

             try {
                 params.put("user_id", userId);
                 params.put("reset_id", resetId);
                 params.put("reset_code", resetCode);
             } catch (JSONException e) {
                 e.printStackTrace();
             }

             new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/user/confirmResetPassword?langid="+Lang, params, post, AppPreference.getToken(context)).execute();
         }
     }

    /**
     * The MyCustomTask constructor here takes an extra true argument, as postCheckUpdate's does.
     */
    public void verifyAccount(int sysId, String username, String password, int wspId){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("sys_id", sysId);
                params.put("username", username);
                params.put("password", password);
                params.put("wsp_id", wspId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/restore/verifyAccount?langid="+Lang, params, post, AppPreference.getToken(context), true).execute();
        }
    }

    /**
     * userId and deviceId are concatenated unencoded into the getAll query, which getAllOutlet
     * calls without them.
     */
    public void getOutletByUser(String userId, String deviceId){

        if (context != null && activity != null) {

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/getAll?user_id="+userId+"&device_id="+deviceId+"&langid="+Lang, null, get, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * wspId is a long here and goes into the body as a number.
     */
    public void postRestoreOutlet(String outletId, String userId, String deviceName, String deviceId, long wspId){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("outlet_id", outletId);
                params.put("user_id", userId);
                params.put("device_name", deviceName);
                params.put("device_id", deviceId);
                params.put("wsp_id", wspId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/restore/outlet?langid="+Lang, params, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Posts the four ids as the body to getItemInfoOnline.
     */
    public void getItemInfoOnline(int itemId,int userId,int outletId,int outletItemId){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("item_id", itemId);
                params.put("user_id", userId);
                params.put("outlet_id", outletId);
                params.put("outlet_item_id", outletItemId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/item/getItemInfoOnline?langid="+Lang, params, post,AppPreference.getToken(context)).execute();

        }
    }

    /**
     * Sends an empty token string, as login does, rather than the saved token.
     */
    public void posActivatedKey(String regis_key, long sys_id, long wsp_id){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("regis_key", regis_key);
                params.put("wsp_id", wsp_id);
                params.put("sys_id", sys_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/outlet/activatedKey?langid="+Lang, params, post, "").execute();
        }
    }

    /**
     * The body is a JSONArray, so it goes through the task constructor that takes null for the
     * JSONObject and the array in the next position.
     */
    public void postBackupOrderTransaction(JSONArray param){

        if (context != null && activity != null) {

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/sync/backupOrderTransaction?langid="+Lang, null, param , post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * s_date and e_date are passed through as Strings with no format check here.
     */
    public void postRestoreOrderTran(int user_id,int sys_id,int outlet_id,int wsp_id,String s_date,String e_date){

        if (context != null && activity != null) {

            JSONObject params = new JSONObject();

            try {
                params.put("user_id", user_id);
                params.put("sys_id", sys_id);
                params.put("outlet_id", outlet_id);
                params.put("wsp_id", wsp_id);
                params.put("s_date", s_date);
                params.put("e_date", e_date);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/sync/restoreOrderTransaction?langid="+Lang, params, post, AppPreference.getToken(context)).execute();

        }

    }

    /**
     * Same path as postorderList, but the statuses are ints, the task is MyCustomTask and no
     * langid is added.
     */
    public void getStatusFullFillment(int startItem,int endItem,int outletId,int orderStatus,int docType,int userId){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("user_id",userId);
                param.put("start_item",startItem);
                param.put("end_item",endItem);
                param.put("outlet_id",outletId);
                param.put("order_status",orderStatus);
                param.put("doc_type",docType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/order/purchaseOrderList", param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Posts e_order_id, e_order_no, outlet_id and doc_type to pos/order/ConfirmDelivery.
     */
    public void postConfirmPaymentFullFillment(int eOrderId,String eOrderNo,int outletId,int docType){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("e_order_id",eOrderId);
                param.put("e_order_no",eOrderNo);
                param.put("outlet_id",outletId);
                param.put("doc_type",docType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/order/ConfirmDelivery", param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Nests the version data, for example app (5,"1.5") and db (3,"3") become
     * {"sys_id":..,"wsp_id":..,"app":{"version_code":5,"version_name":"1.5"},"db":{"version_code":3,"version_name":"3"}}.
     */
    public void postCheckUpdate(int sysId,int wspId,int appVersionCode,String appVersionName,int dbVersionCode,String dbVersionName){

        if (context != null && activity != null) {

            JSONObject param = new JSONObject();
            JSONObject app = new JSONObject();
            JSONObject db = new JSONObject();

            try {
                app.put("version_code",appVersionCode);
                app.put("version_name",appVersionName);
                db.put("version_code",dbVersionCode);
                db.put("version_name",dbVersionName);
                param.put("sys_id", sysId);
                param.put("wsp_id", wspId);
                param.put("app", app);
                param.put("db", db);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Empty token plus the extra true argument; there is no online check.
            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "pos/update/checking?langid="+Lang, param, post,"",true).execute();
        }
    }

    /**
     * This overload also sets is_packing and inactive to false; the doc_id overload below does not
     * send them.
     */
    public void getQOItem(String barcode,String item_name,int outlet_id){
        if (context != null && activity != null) {
            JSONObject param = new JSONObject();

            try {
                param.put("barcode",barcode);
                param.put("item_name",item_name);
                param.put("outlet_id",outlet_id);
                param.put("is_packing",false);
                param.put("inactive",false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/item/getQOItem?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Adds doc_id but leaves out is_packing and inactive, posting to the same getQOItem path.
     */
    public void getQOItem(String barcode,String item_name,int outlet_id,int doc_id){
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("barcode",barcode);
                param.put("item_name",item_name);
                param.put("outlet_id",outlet_id);
                param.put("doc_id",doc_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/item/getQOItem?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Boxed Integer ids let callers pass null, and each null drops its key from the body.
     */
    public void getSaleChannel(int wsp_id,int outlet_id,Integer it_type_id,Integer ic_id,Integer ig_id,Integer isg_id,Integer outlet_item_id,Integer item_id){
        if (context != null && activity != null) {
            JSONObject param = new JSONObject();

            try {
                param.put("ic_id",ic_id);
                param.put("ig_id",ig_id);
                param.put("isg_id",isg_id);
                param.put("it_type_id",it_type_id);
                param.put("item_id",item_id);
                param.put("outlet_id",outlet_id);
                param.put("outlet_item_id",outlet_item_id);
                param.put("wsp_id",wsp_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/ct/getSaleChannel?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Posts the caller's body unchanged, with no online check.
     */
    public void addQOItemPrice(JSONObject param){
        if (context != null && activity != null) {
            new MyCustomTask(this, context, activity, ConfigHTTP.URLonline+ "hq/qo/CreateQoPrice?langid="+Lang, param, post, AppPreference.getToken(context)).execute();
        }
    }

    /**
     * Posts the caller's body to sp/qo/item when online.
     */
    public void getItemQO(JSONObject param){
        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "sp/qo/item?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Posts the caller's body to hq/item/add only when online.
     */
    public void addItemOnline(JSONObject param){

        if (context != null && activity != null) {
            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "hq/item/add?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }

    }

    /**
     * Looks up a booking with outlet_id, wsp_id and booking_no in the body.
     */
    public void searchBookingKiosk(long outletId,long wspId,String bookingNo){
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("outlet_id", outletId);
                param.put("wsp_id", wspId);
                param.put("booking_no", bookingNo);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "hq/kiosk/searchBooking?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

    /**
     * Same body as searchBookingKiosk, posted to the checkoutBooking path.
     */
    public void checkoutBookingKiosk(long outletId,long wspId,String bookingNo){
        if (context != null && activity != null) {

            JSONObject param = new JSONObject();

            try {
                param.put("outlet_id", outletId);
                param.put("wsp_id", wspId);
                param.put("booking_no", bookingNo);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OnlineCheck.isOnline(context)) {
                new MyCustomTask(this, context, activity, ConfigHTTP.URLonline + "hq/kiosk/checkoutBooking?langid=" + Lang, param, post, AppPreference.getToken(context)).execute();
            }
        }
    }

}

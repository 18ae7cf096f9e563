/*
 * Shows a pageable list of online orders for one order status, taken from the fragment's
 * "e_order_status_id" argument, and lets the user submit a tracking number for an order.
 * onCreateView wires the views, then loadorderList checks connectivity, posts a paged request and
 * merges each response into json_item, using count as the page cursor. Every merge is turned by
 * Gson into an OnlineOrderStatusShipping model, and setDataOnlineOrder rebuilds the adapter's
 * whole row list from it. Setting count to 0 before loadorderList makes the next response replace
 * the list instead of extending it; swipe-refresh and a confirmed tracking number both do this.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineOrderStatusShippingAdepter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.OnlineOrderConvertor;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildOnlineOrderStatusShippingFragment extends Fragment  {

    private TextView txt_empty;
    private LinearLayout ll_online_order_empty;
    private Fonts fonts;
    private DialogPopup dialogPopup;

    /**
     * Status id copied from the fragment arguments; the row layout and the request's order_status
     * both depend on it.
     */
    String e_order_status_id="";
    private CenterParam shareData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextInputEditText input_track;
    private View myOnlineOrderShippingStatus;
    private OnlineOrderStatusShippingAdepter onlineOrderStatusShippingAdepter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private RecyclerView rv_online_order;
    LinearLayoutManager linearLayoutManager;
    private ImageView img_empty;
    /**
     * Number of pages already merged into json_item; it also sets the next request's start offset
     * and whether a response replaces or extends the list.
     */
    private int count = 0;
    /**
     * Accumulated response stored under the key "order"; later pages append their orders to its
     * Data.Orderlist array.
     */
    JSONObject json_item = new JSONObject();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the views are created after whatever theme this
        // sets is in place.
        ConfigTheme.setTheme(getActivity());
        myOnlineOrderShippingStatus = inflater.inflate(R.layout.fragment_pending, container, false);
        rv_online_order = (RecyclerView) myOnlineOrderShippingStatus.findViewById(R.id.rv_shoppingCart_history);
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        // When the last row becomes visible, the next page is requested from offset count*10.
        scrollListener = new EndlessRecyclerViewScrollListener(rv_online_order);
        scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                loadorderList();
            }
        });
        rv_online_order.addOnScrollListener(scrollListener);
        // setView must run first: onClick, setupViewTheme and the load callbacks use the views and
        // adapter it assigns.
        setView();
        onClick();
        setupViewTheme();
        loadorderList_first();
        return myOnlineOrderShippingStatus;
    }

    /**
     * Restarts paging, so the first response replaces any earlier json_item content.
     */
    public void loadorderList_first() {
        count =0;
        loadorderList();
    }

    public void loadorderList() {
        // Connectivity is checked before any request; when the result is false, nothing is sent
        // and the views stay as they are.
        InternetCheckTaskNondialog internetCheckTask = new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                // Read again inside the callback, so the fragment must have been given this
                // argument before loading starts.
                e_order_status_id=getArguments().getString("e_order_status_id");
                if (isConnected) {
                    runService runService = new runService(getContext(),getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val","Response"+response);
                            try{
                                // A non-success ErrorCode shows the empty view on any page, hiding
                                // rows that were already loaded.
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    if(!response.isNull("Data")){
                                        // First page: the whole response becomes the base object
                                        // that later pages extend.
                                        if (count == 0) {
                                            ll_online_order_empty.setVisibility(View.GONE);
                                            rv_online_order.setVisibility(View.VISIBLE);
                                            json_item.put("order",response);
                                            count++;
                                        } else {
                                            // Append the next page of orders to the accumulated list
                                            ll_online_order_empty.setVisibility(View.GONE);
                                            rv_online_order.setVisibility(View.VISIBLE);
                                            JSONArray data_array = response.getJSONObject("Data")
                                                    .getJSONArray("Orderlist");
                                            // Each order is wrapped in a temporary object and read
                                            // back out before being appended, so the stored array
                                            // keeps the same element objects as the page.
                                            for(int i=0;i<data_array.length();i++){
                                                JSONObject obj = new JSONObject();
                                                obj.put("obj_item",data_array.get(i));
                                                json_item.getJSONObject("order").getJSONObject("Data")
                                                        .getJSONArray("Orderlist").put(obj.getJSONObject("obj_item"));
                                            }
                                            count++;
                                        }
                                        // The full accumulated object, not just the new page, is
                                        // converted and displayed, so the adapter always receives
                                        // every order loaded so far.
                                        JSONObject json_order = (JSONObject) json_item.get("order");
                                        setDataOnlineOrder(fetchJSon(json_order));
                                        // The RecyclerView is passed back to the scroll listener
                                        // only after the new rows are set.
                                        scrollListener.updateRecyclerView(rv_online_order);
                                    }else{
                                        // A null Data on a later page leaves the current rows in
                                        // place; only an empty first page switches to the empty
                                        // view.
                                        if (count == 0) {
                                            ll_online_order_empty.setVisibility(View.VISIBLE);
                                            rv_online_order.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    ll_online_order_empty.setVisibility(View.VISIBLE);
                                    rv_online_order.setVisibility(View.GONE);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        JSONObject obj = new JSONObject();

                        obj.put("user_id",0);
                        obj.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                        obj.put("order_status", e_order_status_id);
                        obj.put("doc_type", 300120);
                        // Page window of 10 starting at count*10; for example, after two merged
                        // pages count is 2, so start_item is 20.
                        obj.put("start_item", count*10);
                        obj.put("end_item", 10);
                        System.out.println(shareData.getOutletInfo());
                        Log.d("out",shareData.getOutletInfo().getInt("outlet_id")+"");
                        runService.postGetOnlineOrderStatus(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        );
        internetCheckTask.execute();
    }

    private OnlineOrderStatusShipping fetchJSon(JSONObject object) {
        String json = object.toString();
        // Round-trips the JSON through its string form so Gson can map it onto the model classes.
        return new Gson().fromJson(json, OnlineOrderStatusShipping.class);
    }

    public void setDataOnlineOrder(OnlineOrderStatusShipping data) {
        e_order_status_id=getArguments().getString("e_order_status_id");
        List<BaseOnlineOrderStatus> list = new ArrayList<BaseOnlineOrderStatus>();

        // Rows per order depend on the status id. "3" gives head, items, qty/price, address and
        // add-track. "4" gives head, items, qty/price and track. "50" gives the same plus receive.
        // "100" gives head, items and cancel. Any other id gives no rows. For example, status "4"
        // with one order of 2 items yields 1+2+1+1 = 5 rows.
        for (int i = 0; i < data.getData().getOrderlist().size(); i++) {
            if (e_order_status_id.equals("3")||
                    e_order_status_id.equals("4")||
                    e_order_status_id.equals("50")||
                    e_order_status_id.equals("100")) {
                list.add(OnlineOrderConvertor.onlineOrderListHead(data.getData().getOrderlist().get(i),Integer.parseInt(e_order_status_id)));
            }

            if (e_order_status_id.equals("3")||
                    e_order_status_id.equals("4")||
                    e_order_status_id.equals("50")||
                    e_order_status_id.equals("100")) {
                for (int j = 0; j < data.getData().getOrderlist().get(i).getItem_entity().size(); j++) {
                    list.add(OnlineOrderConvertor.onlineOrderListItem(data.getData().getOrderlist().get(i).getItem_entity().get(j),Integer.parseInt(e_order_status_id)));
                }
            }

            if (e_order_status_id.equals("3")||
                    e_order_status_id.equals("4")||
                    e_order_status_id.equals("50")) {
                list.add(OnlineOrderConvertor.onlineOrderListQTYPrice(data.getData().getOrderlist().get(i),Integer.parseInt(e_order_status_id)));
            }

            if (e_order_status_id.equals("3")) {
                list.add(OnlineOrderConvertor.onlineOrderListAddress(data.getData().getOrderlist().get(i).getUser_addr_entity(),Integer.parseInt(e_order_status_id)));
                list.add(OnlineOrderConvertor.onlineOrderListAddtrack(data.getData().getOrderlist().get(i),Integer.parseInt(e_order_status_id)));
            }

            if (e_order_status_id.equals("4")||e_order_status_id.equals("50")) {
                // Only the first barcode entry of the order is turned into a track row.
                list.add(OnlineOrderConvertor.onlineOrderListTrack(data.getData().getOrderlist().get(i).getBarcode_entity().get(0),Integer.parseInt(e_order_status_id)));
            }
            if (e_order_status_id.equals("50")) {
                list.add(OnlineOrderConvertor.onlineOrderListReceive(data.getData().getOrderlist().get(i),Integer.parseInt(e_order_status_id)));
            }
            if (e_order_status_id.equals("100")) {
                list.add(OnlineOrderConvertor.onlineOrderListCancel(data.getData().getOrderlist().get(i),Integer.parseInt(e_order_status_id)));
            }
        }
        // The list is built fresh on each call, so the adapter's contents are fully replaced
        // rather than appended to.
        onlineOrderStatusShippingAdepter.setOrderItemList(list);
        onlineOrderStatusShippingAdepter.notifyDataSetChanged();
    }

    public void setView() {
        img_empty = (ImageView) myOnlineOrderShippingStatus.findViewById(R.id.img_empty);
        txt_empty = (TextView) myOnlineOrderShippingStatus.findViewById(R.id.txt_empty);
        ll_online_order_empty = (LinearLayout) myOnlineOrderShippingStatus.findViewById(R.id.ll_cart_empty);
        swipeRefreshLayout = (SwipeRefreshLayout) myOnlineOrderShippingStatus.findViewById(R.id.swiperefreshlayout);
        txt_empty.setTypeface(fonts.getFontContent());

        onlineOrderStatusShippingAdepter = new OnlineOrderStatusShippingAdepter(getContext());
        // Callback from the adapter when the user submits a tracking number for an order.
        onlineOrderStatusShippingAdepter.setOnAddTrackClickListener(new OnlineOrderStatusShippingAdepter.OnAddTrackClickListener() {
            @Override
            public void onAddTrack(int e_order_id, String order_no, String track_no) {

                // A blank or whitespace-only tracking number shows a fixed alert and sends
                // nothing.
                if(!track_no.trim().equals("") && track_no.trim()!=null){
                    InternetCheckTaskNondialog internetCheckTask = new InternetCheckTaskNondialog(getContext(), getActivity());
                    internetCheckTask.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                        @Override
                        public void returnVal(Boolean isConnected) {

                            if (isConnected) {
                                runService runService = new runService(getContext(),getActivity());
                                runService.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject response) {
                                        try {
                                            if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                                dialogPopup = new DialogPopup(getContext(), getActivity());
                                                // Shows a fixed confirmation message; the list
                                                // reload waits until the user acknowledges the
                                                // dialog.
                                                dialogPopup.Alert("ยืนยันการจัดส่งเรียบร้อยแล้ว");
                                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int state) {
                                                        dialogPopup.DimissAlert();
                                                        // Reloads from the first page so the list reflects
                                                        // the order's new state after delivery is confirmed.
                                                        loadorderList_add_track();
                                                        onlineOrderStatusShippingAdepter.notifyDataSetChanged();
                                                    }
                                                });
                                            } else {
                                                String ErrorMesg = response.getString("ErrorMesg");
                                                // The error path reuses an existing dialog if one
                                                // was created earlier.
                                                if (dialogPopup == null) {
                                                    dialogPopup = new DialogPopup(getContext(), getActivity());
                                                }
                                                dialogPopup.Alert(ErrorMesg);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                try {
                                    JSONObject obj1 = new JSONObject();
                                    // Request body is an OrderInfo object (order id, empty order
                                    // number, outlet id, doc type) plus a BarcodeList array
                                    // holding the single tracking number.
                                    obj1.put("e_order_id",e_order_id);
                                    obj1.put("e_order_no","");
                                    obj1.put("outlet_id",shareData.getOutletInfo().getInt("outlet_id"));
                                    obj1.put("doc_type",300120);
                                    JSONArray array = new JSONArray();
                                    // Tracking numbers are upper-cased with the device's default
                                    // locale before sending.
                                    array.put(track_no.toUpperCase(Locale.getDefault()));
                                    JSONObject obj = new JSONObject();
                                    obj.put("OrderInfo", obj1);
                                    obj.put("BarcodeList",array);
                                    System.out.println(obj);
                                    runService.postConfirmDelivery(obj);
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    internetCheckTask.execute();

                }else{
                    dialogPopup = new DialogPopup(getContext(), getActivity());
                    dialogPopup.Alert("กรุณาระบุหมายเลขพัสดุ");
                }
            }
        });

        // Vertical linear layout, so rows appear in the order setDataOnlineOrder adds them.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_online_order.setLayoutManager(linearLayoutManager);
        rv_online_order.setAdapter(onlineOrderStatusShippingAdepter);
    }

    public void onClick() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the coming response replaces the list rather than appending to
                // it.
                count =0;
                loadorderList();
                onlineOrderStatusShippingAdepter.notifyDataSetChanged();
                // The spinner stops right away; the rows are redrawn later, when the response
                // reaches setDataOnlineOrder.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Same reset-and-reload as loadorderList_first; it is called after a tracking number is
     * accepted.
     */
    public void loadorderList_add_track() {
        count =0;
        loadorderList();
        onlineOrderStatusShippingAdepter.notifyDataSetChanged();
    }
    private void setupViewTheme() {
        // Applies ConfigTheme's icon color to the empty-state image; img_empty must already have
        // been set by setView.
        ConfigTheme.setColorIcon(img_empty);
    }
}

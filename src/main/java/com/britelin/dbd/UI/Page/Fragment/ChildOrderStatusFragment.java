/*
 * Shows the orders of one status, named by the "e_order_status_id" argument, as a paged list with
 * pull-to-refresh and endless scrolling. loadorderList runs a connectivity check, then requests
 * ten orders starting at count*10. The response callback merges each page into json_item and
 * parses the merged JSON with Gson. setDataHistory then turns every order into adapter rows. The
 * shared count field marks the page: zero means start over, and each successful page adds one.
 * onResume, swipe refresh, the first end-of-list callback and the adapter's refresh button all set
 * count to zero before loading.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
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
import com.britelin.dbd.UI.Adapter.ShoppingCartHistoryAdapter;
import com.britelin.dbd.UI.Manager.CartConvertor;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Model.ShoppingCartHistory;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildOrderStatusFragment extends Fragment{
    private View myViewCart;
    private RecyclerView rv_shoppingCart_history;
    LinearLayoutManager linearLayoutManager;
    private Fonts fonts;
    private ImageView img_empty;
    private TextView txt_empty;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShoppingCartHistoryAdapter shoppingCartHistoryAdapter;
    private ArrayList<BaseShoppingCartHistory> baseShoppingCarts;
    private CenterParam shareData;
    /**
     * Holds the whole first response under "order"; later pages append their Orderlist entries
     * into it, so it grows to hold every page loaded so far.
     */
    JSONObject json_item;
    /**
     * True until the first end-of-list callback after onCreateView, which then reloads from page
     * zero instead of fetching the next page.
     */
    private boolean firstCreateView;
    private EndlessRecyclerViewScrollListener scrollListener;
    private LinearLayout ll_cart_empty;
    /**
     * Number of pages merged so far, also used as the offset multiplier in the request; a response
     * is treated as the first page only while it is zero.
     */
    private int count = 0;

    public ChildOrderStatusFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreateView, so returning to the
        // screen always reloads from the first page and clears the adapter.
        loadorderList_first();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewCart = inflater.inflate(R.layout.fragment_pending, container, false);
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        rv_shoppingCart_history = (RecyclerView) myViewCart.findViewById(R.id.rv_shoppingCart_history);

        //init scroolview when first creatView
        firstCreateView = true;
        scrollListener = new EndlessRecyclerViewScrollListener(rv_shoppingCart_history);

        scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                // The first end-of-list event restarts from page zero with clearing; later events
                // fetch the next page without clearing.
                if (firstCreateView) {
                    count = 0;
                    loadorderList(true);
                    firstCreateView = false;
                } else {
                    loadorderList(false);
                }
            }
        });
        rv_shoppingCart_history.addOnScrollListener(scrollListener);

        setView();
        onClick();
        setupViewTheme();
        // getArguments() must be non-null and carry "e_order_status_id"; setDataHistory also
        // parses it as an int.
        Log.d("e_order_status_id",""+getArguments().getString("e_order_status_id"));
        return myViewCart;
    }

    public void onClick() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // count must be zero before loadorderList(true) so the response replaces json_item
                // instead of appending to it.
                count = 0;
                loadorderList(true);
                // These two calls run right after the request is started, not in the response
                // callback; the new rows arrive later through setDataHistory.
                shoppingCartHistoryAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadorderList_first() {
        count = 0;
        loadorderList(true);
    }

    public void loadorderList(final Boolean clearItem){

        InternetCheckTaskNondialog mTaskInternet = new InternetCheckTaskNondialog(getContext(), getActivity());
        mTaskInternet.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService mService = new runService(getContext(), getActivity());
                    mService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            Log.d("Val", "Response" + jsonObject);
                            try {
                                if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    if (!jsonObject.isNull("Data")) {
                                        // The first page keeps the full response object, so
                                        // fetchJSon can later map its Data.Orderlist directly.
                                        if (count == 0) {
                                            ll_cart_empty.setVisibility(View.GONE);
                                            rv_shoppingCart_history.setVisibility(View.VISIBLE);
                                            json_item = new JSONObject();
                                            json_item.put("order", jsonObject);
                                            count++;
                                        } else {
                                            ll_cart_empty.setVisibility(View.GONE);
                                            rv_shoppingCart_history.setVisibility(View.VISIBLE);
                                            // Each later page's orders are appended to the first
                                            // page's Orderlist. After page 2 the merged list has
                                            // up to 20 orders, and all of them are rebuilt into
                                            // rows.
                                            JSONArray jsonArray_orderlist = jsonObject.getJSONObject("Data").getJSONArray("Orderlist");
                                            for (int i = 0; i < jsonArray_orderlist.length(); i++) {
                                                JSONObject item_obj = new JSONObject();
                                                item_obj.put("obj_item", jsonArray_orderlist.get(i));
                                                json_item.getJSONObject("order").getJSONObject("Data").getJSONArray("Orderlist").put(item_obj.getJSONObject("obj_item"));

                                            }
                                            count++;
                                        }
                                        JSONObject order_data = json_item.getJSONObject("order");
                                        ShoppingCartHistory shoppingCartHistory = fetchJSon(order_data);
                                        setDataHistory(shoppingCartHistory, clearItem);
                                        scrollListener.updateRecyclerView(rv_shoppingCart_history);
                                    } else {
                                        // An empty Data only shows the empty view when nothing has
                                        // been loaded yet; an empty later page leaves the current
                                        // list on screen.
                                        if (count == 0) {
                                            ll_cart_empty.setVisibility(View.VISIBLE);
                                            rv_shoppingCart_history.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (count == 0) {
                                    ll_cart_empty.setVisibility(View.VISIBLE);
                                    rv_shoppingCart_history.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        // Paging uses offset count*10 and page size 10. For example, count 2
                        // requests orders 20 to 29. The user and outlet ids come from the
                        // Application object; a missing key throws JSONException and no request is
                        // sent.
                        mService.postorderList(shareData.getUserInfo().getInt("user_id"), shareData.getOutletInfo().getInt("outlet_id"), getArguments().getString("e_order_status_id"),"300130",count*10, 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mTaskInternet.execute();
    }

    /**
     * Serializes the JSONObject back to text and lets Gson map it onto ShoppingCartHistory. The
     * object passed in must have the response shape, with Data.Orderlist.
     */
    private ShoppingCartHistory fetchJSon(JSONObject obj) {
        String response = obj.toString();
        Gson gson = new Gson();
        ShoppingCartHistory shoppingCartHistory = gson.fromJson(response, ShoppingCartHistory.class);
        return shoppingCartHistory;
    }

    /**
     * Rows are built per order in a fixed order: one header row, one detail row per item entity,
     * one summary row, then a button row for statuses 2, 3 or 4. For example, an order with three
     * items at status 2 gives six rows.
     */
    public void setDataHistory(ShoppingCartHistory shoppingCartHistory, Boolean clearItem) {
        int e_order_status_id = Integer.parseInt(getArguments().getString("e_order_status_id"));
        baseShoppingCarts = new ArrayList<>();

        for(int i = 0; i < shoppingCartHistory.getData().getOrderlist().size(); i++) {
            baseShoppingCarts.add(CartConvertor.createItemHistoryByStatus(shoppingCartHistory.getData().getOrderlist().get(i)));
            for(int j = 0; j < shoppingCartHistory.getData().getOrderlist().get(i).getItem_entity().size(); j++) {
                baseShoppingCarts.add(CartConvertor.createDetailItemHistoryByStatus(shoppingCartHistory.getData().getOrderlist().get(i).getItem_entity().get(j)));
            }
            baseShoppingCarts.add(CartConvertor.createSummaryDetailItemHistoryByStatus(shoppingCartHistory.getData().getOrderlist().get(i), e_order_status_id));

            //ถ้าเป็นสถานะ ที่จะต้อง update สถานะ
            if (e_order_status_id == 2 || e_order_status_id == 3 || e_order_status_id == 4) {
                baseShoppingCarts.add(CartConvertor.createButtonHistoryByStatus(shoppingCartHistory.getData().getOrderlist().get(i),e_order_status_id, shoppingCartHistory.getData().getOrderlist().get(i).getE_order_id(),shoppingCartHistory.getData().getOrderlist().get(i).getDoc_type()));
            }
        }
        // clearItem true empties the adapter before the rebuilt list is set; false skips the
        // clear.
        if (clearItem) shoppingCartHistoryAdapter.clearItemList();
        shoppingCartHistoryAdapter.setOrderItemList(baseShoppingCarts);
        shoppingCartHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before onClick and before any load, because it finds swipeRefreshLayout and creates
     * the adapter that those methods use.
     */
    public void setView() {
        img_empty = (ImageView) myViewCart.findViewById(R.id.img_empty);
        txt_empty = (TextView) myViewCart.findViewById(R.id.txt_empty);
        ll_cart_empty = (LinearLayout) myViewCart.findViewById(R.id.ll_cart_empty);
        swipeRefreshLayout = (SwipeRefreshLayout) myViewCart.findViewById(R.id.swiperefreshlayout);

        txt_empty.setTypeface(fonts.getFontContent());

        shoppingCartHistoryAdapter = new ShoppingCartHistoryAdapter(getContext(), getActivity());
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shoppingCart_history.setLayoutManager(linearLayoutManager);
        rv_shoppingCart_history.setAdapter(shoppingCartHistoryAdapter);
        // Called by the adapter's status buttons; when refresh is true, the list reloads from page
        // zero.
        shoppingCartHistoryAdapter.setOnItemClickListener(new ShoppingCartHistoryAdapter.OnItemClickListener() {
            @Override
            public void onOrderStatusButtonClick(boolean refresh) {
                if (refresh) {
                    loadorderList_first();
                }
            }
        });
    }

    private void setupViewTheme() {
        ConfigTheme.setColorIcon(img_empty);
    }
}

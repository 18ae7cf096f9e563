/*
 * A fragment that shows one outlet's online orders in a paged, scroll-to-load list that can be
 * swiped to refresh. onCreateView builds the views and the adapter, then loads the first page.
 * loadorderList checks for a connection, posts a paged request, and merges each successful page
 * into the stored response in json_item; count tracks how many pages have been merged. After each
 * merge, setDataOrder rebuilds the whole adapter list from the stored response. Tapping an order
 * head or item opens OnlineOrderInfoFragment, and both the back key and the back view remove this
 * fragment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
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
import com.britelin.dbd.UI.Adapter.OnlineOrderAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.OnlineOrderConvertor;
import com.britelin.dbd.UI.Model.OnlineOrderHead;
import com.britelin.dbd.UI.Model.OnlineOrderItem;
import com.britelin.dbd.UI.Model.OnlineOrderStatusShipping;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOrderFragment extends Fragment {
    private View myOnlineOrder;
    private Fonts fonts;
    private TextView tv_online_order;
    private ImageView img_empty;
    private View back;
    private LinearLayout ll_online_order_empty;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CenterParam shareData;
    private RecyclerView rv_order;
    OnlineOrderAdapter onlineOrderAdapter;
    LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Number of pages merged so far, which sets the request offset. A value of 0 means the next
     * response replaces the stored list instead of extending it.
     */
    private int count = 0;
    /**
     * Holds the whole merged service response under the key "order". Later pages are appended to
     * its Data.Orderlist array.
     */
    JSONObject json_item = new JSONObject();

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or it would not receive the hardware back key
        // through the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is acted on, so one press closes the fragment once. The
                // back-stack entry named "ONLINEORDER" is popped inclusively, the fragment with
                // that tag is removed with a slide-right animation, and true consumes the event.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    getActivity().getSupportFragmentManager().popBackStack("ONLINEORDER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDER")).commit();
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());

        // The fonts object is created here because setView needs it, so it must exist before
        // setView is called.
        myOnlineOrder = inflater.inflate(R.layout.fragment_online_order, container, false);
        fonts = new Fonts(getActivity());

        swipeRefreshLayout = myOnlineOrder.findViewById(R.id.swiperefreshlayout);
        rv_order = (RecyclerView) myOnlineOrder.findViewById(R.id.rv_order);

        tv_online_order = myOnlineOrder.findViewById(R.id.tv_online_order);

        tv_online_order.setTypeface(fonts.getFontContent());
        tv_online_order.setText("คำสั่งซื้อสินค้าออนไลน์");

        // When the last row becomes visible, the listener asks for the next page. The offset for
        // that page comes from count.
        scrollListener = new EndlessRecyclerViewScrollListener(rv_order);
        scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                loadorderList();
            }
        });
        rv_order.addOnScrollListener(scrollListener);

        // setView must run before the first loadorderList, because the response handler uses the
        // adapter and the empty-state layout that setView assigns.
        setView();
        // set API Online Order
        loadorderList();
        shareData = (CenterParam) getActivity().getApplication();
        setupViewTheme();
        onClick();

        return myOnlineOrder;
    }

    /**
     * Runs an internet check, then posts the page request, and handles the reply asynchronously.
     * When there is no connection, nothing is requested and the screen is left as it is.
     */
    public void loadorderList() {

        final InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());

        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean Check_Internet) {
                if (Check_Internet) {
                    final runService run_service = new runService(getContext(), getActivity());
                    run_service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject return_val_obj) {
                            try {
                                // load data จาก Service
                                if (return_val_obj.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // If Have Data
                                    if (!(return_val_obj.isNull("Data")) == true) {
                                        // The first page is stored whole, which also replaces any
                                        // list kept from before a refresh or reset. Later pages
                                        // only append their orders.
                                        if (count == 0) {
                                            ll_online_order_empty.setVisibility(View.GONE);
                                            rv_order.setVisibility(View.VISIBLE);
                                            json_item.put("order", return_val_obj);
                                            count += 1;
                                        } else {
                                            ll_online_order_empty.setVisibility(View.GONE);
                                            rv_order.setVisibility(View.VISIBLE);
                                            // append the next page to the stored order list
                                            JSONArray jsonArray = return_val_obj.getJSONObject("Data").getJSONArray("Orderlist");
                                            JSONObject json_order;
                                            // Each order of the new page is appended to the stored
                                            // Orderlist. If an element is not a JSON object,
                                            // getJSONObject throws, and the catch below drops the
                                            // rest of that page.
                                            for (int i=0; i < jsonArray.length(); i++) {
                                                json_order = new JSONObject();
                                                json_order.put("obj_item",jsonArray.get(i));
                                                json_item.getJSONObject("order").getJSONObject("Data").getJSONArray("Orderlist").put(json_order.getJSONObject("obj_item"));
                                            }
                                            count += 1;
                                        }

                                        // The adapter is rebuilt from the full merged list rather
                                        // than just the new page. updateRecyclerView then lets the
                                        // scroll listener react to the new end of the list.
                                        JSONObject jsonObject = (JSONObject) json_item.get("order");
                                        setDataOrder(fetchJSon(jsonObject));
                                        scrollListener.updateRecyclerView(rv_order);

                                    } else {
                                        // An empty Data shows the empty-state view only when
                                        // nothing has been loaded yet. An empty later page just
                                        // leaves the existing rows in place.
                                        if (count == 0) {
                                            ll_online_order_empty.setVisibility(View.VISIBLE);
                                            rv_order.setVisibility(View.GONE);
                                        }

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    try {
                        JSONObject input_obj = new JSONObject();
                        input_obj.put("user_id", 0);
                        input_obj.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                        input_obj.put("order_status", 2);
                        input_obj.put("doc_type", 300120);
                        // The page size is 10 and start_item is the offset. For example, after two
                        // pages count is 2, so the request asks for 10 orders starting at 20.
                        input_obj.put("start_item", count * 10);
                        input_obj.put("end_item", 10);
                        run_service.postGetOnlineOrderStatus(input_obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }
    /**
     * Turns the org.json object back into text and parses it with Gson into the typed model that
     * setDataOrder walks.
     */
    private OnlineOrderStatusShipping fetchJSon(JSONObject response){
        String jsonString = response.toString();
        Gson gson = new Gson();
        OnlineOrderStatusShipping post = gson.fromJson(jsonString, OnlineOrderStatusShipping.class);
        return post;
    }
    /**
     * Flattens the orders into one row list: each order's head row, followed by that order's item
     * rows. Every item row also carries the order's id and the order itself. For example, orders
     * with 3 and 1 items give 6 rows: head, item, item, item, head, item.
     */
    public void setDataOrder(OnlineOrderStatusShipping post) {
        List<BaseOnlineOrder> orderList = new ArrayList<>();
        OnlineOrderStatusShipping.DataBean.OrderlistBean order;

        for (int i = 0; i < post.getData().getOrderlist().size(); i++) {
            order = post.getData().getOrderlist().get(i);
            // add only head order
            orderList.add(OnlineOrderConvertor.onlineOrderHead(order));
            for (int j = 0; j < post.getData().getOrderlist().get(i).getItem_entity().size(); j++) {
                // add only item
                orderList.add(OnlineOrderConvertor.onlineOrderItem(
                        post.getData().getOrderlist().get(i).getItem_entity().get(j),
                        post.getData().getOrderlist().get(i).getE_order_id(),
                        post.getData().getOrderlist().get(i)
                        )
                );
            }
        }
        // The whole list is replaced, so notifyDataSetChanged redraws every row.
        onlineOrderAdapter.setOrderItemList(orderList);
        onlineOrderAdapter.notifyDataSetChanged();
    }
    public void setView(){
        img_empty = myOnlineOrder.findViewById(R.id.img_empty);
        tv_online_order = myOnlineOrder.findViewById(R.id.tv_online_order);
        back = myOnlineOrder.findViewById(R.id.bac_order);
        ll_online_order_empty = myOnlineOrder.findViewById(R.id.ll_cart_empty);
        swipeRefreshLayout = myOnlineOrder.findViewById(R.id.swiperefreshlayout);

        tv_online_order.setTypeface(fonts.getFontContent());

        onlineOrderAdapter = new OnlineOrderAdapter(getContext());
        onlineOrderAdapter.setOnItemHeadClickListener(new OnlineOrderAdapter.OnItemHeadClickListener() {
            // Click on Order head
            @Override
            public void onItemHeadClick(OnlineOrderHead orderHead) {
                OnlineOrderInfoFragment onlineOrderInfoFragment;

                // The tag check stops a second info fragment from being added while one tagged
                // "ONLINEORDERINFO" already exists, for example after a quick double tap.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDERINFO") == null) {
                    onlineOrderInfoFragment = new OnlineOrderInfoFragment();

                    String ITEM_LIST;
                    String ORDER;

                    // The info fragment receives two strings in its arguments. "order" is a JSON
                    // object with id, number, outlet, quantity and amount. "item_list" is the Gson
                    // JSON of the head's item list.
                    JSONObject json_order = new JSONObject();

                    try {
                        json_order.put("e_order_id",orderHead.getE_order_id());
                        json_order.put("e_order_no",orderHead.getE_order_no());
                        json_order.put("reg_outlet_id",orderHead.getReg_outlet_id());
                        json_order.put("qty",orderHead.getQty());
                        json_order.put("amount",orderHead.getAmount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    ITEM_LIST = gson.toJson(orderHead.getItem_list());
                    ORDER = json_order.toString();


                    Log.d("order",""+ORDER);
                    Log.d("item_list",""+ITEM_LIST);

                    Bundle bundle = new Bundle();
                    bundle.putString("order", ORDER);
                    bundle.putString("item_list", ITEM_LIST);


                    onlineOrderInfoFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The info fragment is added on top of this one in frameadditem, not used as a
                    // replacement. Its back-stack entry lets the back key return here with the
                    // slide-right animations.
                    fragmentTransaction.add(R.id.frameadditem, onlineOrderInfoFragment, "ONLINEORDERINFO");
                    fragmentTransaction.addToBackStack("ONLINEORDERINFO");
                    fragmentTransaction.commit();

                }
            }
        });
        // Click on item
        onlineOrderAdapter.setOnItemClickListener(new OnlineOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OnlineOrderItem orderItem) {
                OnlineOrderInfoFragment onlineOrderInfoFragment;

                // This handler is the same as the head click above, except that the order fields
                // are read from the item row's copied order data.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDERINFO") == null) {
                    onlineOrderInfoFragment = new OnlineOrderInfoFragment();

                    String ITEM_LIST;
                    String ORDER;

                    JSONObject json_order = new JSONObject();

                    try {
                        json_order.put("e_order_id",orderItem.getIn_fo_e_order_id());
                        json_order.put("e_order_no",orderItem.getIn_fo_e_order_no());
                        json_order.put("reg_outlet_id",orderItem.getIn_fo_reg_outlet_id());
                        json_order.put("qty",orderItem.getIn_fo_qty());
                        json_order.put("amount",orderItem.getIn_fo_amount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    ITEM_LIST = gson.toJson(orderItem.getItem_list());
                    ORDER = json_order.toString();


                    Bundle bundle = new Bundle();
                    bundle.putString("order", ORDER);
                    bundle.putString("item_list", ITEM_LIST);


                    onlineOrderInfoFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    fragmentTransaction.add(R.id.frameadditem, onlineOrderInfoFragment, "ONLINEORDERINFO");
                    fragmentTransaction.addToBackStack("ONLINEORDERINFO");
                    fragmentTransaction.commit();

                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order.setLayoutManager(linearLayoutManager);
        rv_order.setAdapter(onlineOrderAdapter);


    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(tv_online_order);

        ConfigTheme.setColorIcon(img_empty);

    }

    //update from outside
    public void loadorderList_confrim_order(){
        count = 0;
        loadorderList();
        // This notifies the adapter with the list it already holds. The reloaded rows reach the
        // adapter through setDataOrder once the reply has been handled.
        onlineOrderAdapter.notifyDataSetChanged();

    }


    public void onClick(){


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view does the same as the back key in onResume: it pops "ONLINEORDER"
                // inclusively and removes the fragment with that tag.
                getActivity().getSupportFragmentManager().popBackStack("ONLINEORDER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDER")).commit();

            }
        });

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh resets the offset so the reply replaces the stored orders. The
                        // spinner is turned off right away instead of waiting for the reply.
                        count = 0;
                        loadorderList();
                        onlineOrderAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }
}

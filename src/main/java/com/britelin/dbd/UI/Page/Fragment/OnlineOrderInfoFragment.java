/*
 * Shows one online order's details as a list and lets the user confirm the order or open the
 * contact page of a registering member. The caller passes the order and its items as JSON strings
 * in the arguments "order" and "item_list". loadOnlineOrderInfo copies each known field into a new
 * org.json tree, filling in defaults for absent keys, and Gson maps that tree onto
 * OnlineOrderInfo. setDataOrderInfo then turns the result into head, item and footer rows for
 * OnlineOrderInfoAdapter. Confirming posts to the server through runService after a connectivity
 * check; on success it refreshes the fragment tagged "ONLINEORDER" and closes this page, as the
 * back key and back view also do.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineOrderInfoAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.OnlineOrderConvertor;
import com.britelin.dbd.UI.Model.OnlineOrderInfo;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Added by its caller under the tag "ONLINEORDERINFO"; each closing path below pops and removes
 * the fragment by that tag.
 */
public class OnlineOrderInfoFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; setView and the lookups in onCreateView search inside
     * it, so it must be set before they run.
     */
    private View myOnlineOrderInfo;
    private Fonts fonts;
    private DialogPopup dialogPopup;
    private DialogPopup dialogPopup_err;
    /**
     * The Application object cast to CenterParam; the confirm request reads the outlet id from its
     * getOutletInfo().
     */
    private CenterParam shareData;

    private TextView tv_online_order_info;
    private View back;
    private RecyclerView rv_order_info;
    LinearLayoutManager linearLayoutManager;
    OnlineOrderInfoAdapter onlineOrderInfoAdapter;

    /**
     * Raw JSON strings from the arguments; they start empty and are overwritten in
     * loadOnlineOrderInfo.
     */
    String str_order = "";
    String str_item_list = "";

    @Override
    public void onResume() {
        super.onResume();

        //Back Key
        getView().setFocusableInTouchMode(true);
        // The view must hold focus to receive key events, so the listener below sees the back key
        // only while this fragment's view is focused.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each back press once rather than on both key
                // down and key up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //Back key pressed

                    getActivity().getSupportFragmentManager().popBackStack("ONLINEORDERINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    // After the back stack is popped up to and including the "ONLINEORDERINFO"
                    // entry, the fragment with that tag is also removed explicitly with a
                    // slide-out animation. Returning true keeps the activity from handling the
                    // same press.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDERINFO")).commit();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The theme is applied before inflating, so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());

        myOnlineOrderInfo = inflater.inflate(R.layout.fragment_online_order_info, container, false);
        // Fonts must exist before setView, which applies fonts.getFontContent() to the title
        // again.
        fonts = new Fonts(getActivity());

        tv_online_order_info = (TextView) myOnlineOrderInfo.findViewById(R.id.tv_online_order_info);
        tv_online_order_info.setTypeface(fonts.getFontContent());
        tv_online_order_info.setText("คำสั่งซื้อสินค้าออนไลน์");

        // The Application object is cast to CenterParam.
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(), getActivity());

        // setView builds the adapter, so it has to run before loadOnlineOrderInfo, whose
        // setDataOrderInfo call hands rows to that adapter.
        setView();

        loadOnlineOrderInfo();
        setupViewTheme();
        onClick();

        return myOnlineOrderInfo;
    }

    public void loadOnlineOrderInfo() {
        // Both arguments are required: getArguments() must be non-null, "order" must parse as a
        // JSON object and "item_list" as a JSON array. A missing or malformed string fails in the
        // parse calls below, which only catch JSONException.
        str_order = getArguments().getString("order");
        str_item_list = getArguments().getString("item_list");

        // order_info
        JsonObject jsonObject = new JsonParser().parse(str_order).getAsJsonObject();
        // Elements are fetched up front, but each one is used only after has() confirms its key,
        // so an absent key takes the default in the else branch instead of dereferencing a null
        // element.
        JsonElement e_order_id = jsonObject.get("e_order_id");
        JsonElement e_order_no = jsonObject.get("e_order_no");
        JsonElement reg_outlet_id = jsonObject.get("reg_outlet_id");
        JsonElement qty = jsonObject.get("qty");
        JsonElement amount = jsonObject.get("amount");

        // The order is rebuilt so every field is present: ids and qty default to 0, the order
        // number to an empty string and amount to 0.
        JSONObject order_json = new JSONObject();
        try {
            if (jsonObject.has("e_order_id")) {
                order_json.put("e_order_id", e_order_id.getAsInt());
            } else {
                order_json.put("e_order_id", 0);
            }
            if (jsonObject.has("e_order_no")) {
                order_json.put("e_order_no", e_order_no.getAsString());
            } else {
                order_json.put("e_order_no", "");
            }
            if (jsonObject.has("reg_outlet_id")) {
                order_json.put("reg_outlet_id", reg_outlet_id.getAsInt());
            } else {
                order_json.put("reg_outlet_id", 0);
            }
            if (jsonObject.has("qty")) {
                order_json.put("qty", qty.getAsInt());
            } else {
                order_json.put("qty", 0);
            }
            if (jsonObject.has("amount")) {
                // amount keeps its satang (37.5).
                order_json.put("amount", amount.getAsDouble());
            } else {
                order_json.put("amount", 0);
            }

        } catch (JSONException e) {
            // A JSONException here leaves order_json with only the fields put before it, and the
            // method carries on with that partial object.
            e.printStackTrace();
        }

        // item_array
        JsonArray jsonArray = new JsonParser().parse(str_item_list).getAsJsonArray();
        JSONArray itemArray = new JSONArray();
        // Each input item becomes one output object in the same order, so an array of 3 items
        // yields 3 entries in itemArray.
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject obj = jsonArray.get(i).getAsJsonObject();
            JsonElement outlet_item_id = obj.get("outlet_item_id");
            JsonElement item_id = obj.get("item_id");
            JsonElement item_code = obj.get("item_code");
            JsonElement item_name = obj.get("item_name");
            JsonElement item_desc = obj.get("item_desc");
            JsonElement price = obj.get("price");
            JsonElement q_seq = obj.get("q_seq");
            JsonElement item_qty = obj.get("qty");
            JsonElement qty_ship = obj.get("qty_ship");
            JsonElement item_amount = obj.get("amount");
            JsonElement pic_url = obj.get("pic_url");
            JsonElement item_reg_outlet_id = obj.get("reg_outlet_id");
            JsonElement reg_outlet_name = obj.get("reg_outlet_name");
            JsonElement reg_member_id = obj.get("reg_member_id");
            JsonElement reg_member_name = obj.get("reg_member_name");
            JsonElement reg_member_phone = obj.get("reg_member_phone");
            JsonElement ref_os_doc_no = obj.get("ref_os_doc_no");
            JsonElement tpl_detail = obj.get("tpl_detail");
            JsonElement ct_detail = obj.get("ct_detail");

            // A new object per item, so fields from one item never carry over to the next.
            JSONObject json = new JSONObject();
            try {
                if (obj.has("outlet_item_id")) {
                    json.put("outlet_item_id", outlet_item_id.getAsInt());
                } else {
                    json.put("outlet_item_id", 0);
                }
                if (obj.has("item_id")) {
                    json.put("item_id", item_id.getAsInt());
                } else {
                    json.put("item_id", 0);
                }
                if (obj.has("item_code")) {
                    json.put("item_code", item_code.getAsString());
                } else {
                    json.put("item_code", "");
                }
                if (obj.has("item_name")) {
                    json.put("item_name", item_name.getAsString());
                } else {
                    json.put("item_name", "");
                }
                if (obj.has("item_desc")) {
                    json.put("item_desc", item_desc.getAsString());
                } else {
                    json.put("item_desc", "");
                }
                if (obj.has("price")) {
                    json.put("price", price.getAsDouble());
                } else {
                    json.put("price", 0);
                }
                if (obj.has("q_seq")) {
                    json.put("q_seq", q_seq.getAsInt());
                } else {
                    json.put("q_seq", 0);
                }
                // The item's "qty", "amount" and "reg_outlet_id" are written as item_qty,
                // item_amount and item_reg_outlet_id, keeping them apart from the order-level
                // fields that share those input names.
                if (obj.has("qty")) {
                    json.put("item_qty", item_qty.getAsInt());
                } else {
                    json.put("item_qty", 0);
                }
                if (obj.has("qty_ship")) {
                    json.put("qty_ship", qty_ship.getAsInt());
                } else {
                    json.put("qty_ship", 0);
                }
                if (obj.has("amount")) {
                    // Unlike the order amount, the item amount is copied as a string, with an
                    // empty string when absent.
                    json.put("item_amount", item_amount.getAsString());
                } else {
                    json.put("item_amount", "");
                }
                if (obj.has("pic_url")) {
                    json.put("pic_url", pic_url.getAsString());
                } else {
                    json.put("pic_url", "");
                }
                if (obj.has("reg_outlet_id")) {
                    json.put("item_reg_outlet_id", item_reg_outlet_id.getAsInt());
                } else {
                    json.put("item_reg_outlet_id", 0);
                }
                if (obj.has("reg_outlet_name")) {
                    json.put("reg_outlet_name", reg_outlet_name.getAsString());
                } else {
                    json.put("reg_outlet_name", "");
                }
                if (obj.has("reg_member_id")) {
                    json.put("reg_member_id", reg_member_id.getAsInt());
                } else {
                    json.put("reg_member_id", 0);
                }
                if (obj.has("reg_member_name")) {
                    json.put("reg_member_name", reg_member_name.getAsString());
                } else {
                    json.put("reg_member_name", "");
                }
                if (obj.has("reg_member_phone")) {
                    json.put("reg_member_phone", reg_member_phone.getAsString());
                } else {
                    json.put("reg_member_phone", "");
                }
                if (obj.has("ref_os_doc_no")) {
                    json.put("ref_os_doc_no", ref_os_doc_no.getAsString());
                } else {
                    json.put("ref_os_doc_no", "");
                }
                if (obj.has("tpl_detail")) {
                    json.put("tpl_detail", tpl_detail.getAsString());
                } else {
                    json.put("tpl_detail", "");
                }
                if (obj.has("ct_detail")) {
                    json.put("ct_detail", ct_detail.getAsString());
                } else {
                    json.put("ct_detail", "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The item is appended even if a JSONException cut its field copying short, which
            // keeps one entry per input item.
            itemArray.put(json);
        }

        // Root JsonObject
        JSONObject orderInfo = new JSONObject();
        try {
            // The root carries the order under "OrderInfo" and the items under "ItemArray" for the
            // Gson mapping in fetchJSon.
            orderInfo.put("OrderInfo", order_json);
            orderInfo.put("ItemArray", itemArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Prints the combined JSON to standard output.
        System.out.println(orderInfo);

        // save order_info , [ item_order ] to object
        OnlineOrderInfo onlineOrderInfo = fetchJSon(orderInfo);

        // set online order_info
        setDataOrderInfo(onlineOrderInfo);
    }

    /**
     * Converts the org.json tree back to text so Gson can bind it to OnlineOrderInfo by field
     * name. Gson ignores JSON keys that have no matching field.
     */
    private OnlineOrderInfo fetchJSon(JSONObject response) {
        Gson gson = new Gson();
        OnlineOrderInfo onlineOrderInfo = gson.fromJson(response.toString(), OnlineOrderInfo.class);
        return onlineOrderInfo;
    }

    /**
     * Rows go in a fixed order: one head row from the order, one row per item, then one footer row
     * from the order again. An order with 3 items gives 5 rows. The adapter's list is replaced as
     * a whole and redrawn.
     */
    private void setDataOrderInfo(OnlineOrderInfo obj) {
        List<BaseOnlineOrderInfo> baseOnlineOrderInfoList = new ArrayList<>();

        baseOnlineOrderInfoList.add(OnlineOrderConvertor.onlineOrderInfoHead(obj.getOrderInfo()));

        for (int i = 0; i < obj.getItemArray().size(); i++) {
            baseOnlineOrderInfoList.add(OnlineOrderConvertor.onlineOrderInfoItem(obj.getItemArray().get(i)));
        }

        baseOnlineOrderInfoList.add(OnlineOrderConvertor.onlineOrderInfoFooter(obj.getOrderInfo()));

        onlineOrderInfoAdapter.setOrderItemInfoList(baseOnlineOrderInfoList);
        onlineOrderInfoAdapter.notifyDataSetChanged();
    }


    public void setView() {
        // The title view is looked up again, on the same root view onCreateView used.
        tv_online_order_info = (TextView) myOnlineOrderInfo.findViewById(R.id.tv_online_order_info);
        back = myOnlineOrderInfo.findViewById(R.id.bac_order_info);
        rv_order_info = (RecyclerView) myOnlineOrderInfo.findViewById(R.id.rv_order_info);

        tv_online_order_info.setTypeface(fonts.getFontContent());

        // setup RecycleView
        onlineOrderInfoAdapter = new OnlineOrderInfoAdapter(getContext());

        // set Adapter Listener
        onlineOrderInfoAdapter.setOnItemInfoClickListener(new OnlineOrderInfoAdapter.OnItemInfoClickListener() {
            @Override
            public void onItemClick(String f_name, String l_name, String tel) {
                // Fragment Reg Member
                if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDERREGMEMBER") == null) {

                    // The name and phone from the tapped row travel as the arguments f_name,
                    // l_name and phone, the keys OnlineOrderREGMemberFragment reads.
                    Fragment fragment = new OnlineOrderREGMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("f_name", f_name);
                    bundle.putString("l_name", l_name);
                    bundle.putString("phone", tel);
                    fragment.setArguments(bundle);

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(
                            R.animator.anim_slide_in_left,  // enter
                            R.animator.anim_slide_out_left, // exit
                            R.animator.anim_slide_in_right,  // popEnter
                            R.animator.anim_slide_out_right  // popExit
                    );
                    // Added on top of this page rather than replacing it, and recorded on the back
                    // stack under the same tag the member page pops when it closes.
                    ft.add(R.id.frameadditem, fragment, "ONLINEORDERREGMEMBER");
                    ft.addToBackStack("ONLINEORDERREGMEMBER");
                    ft.commit();
                }
            }
        });

        onlineOrderInfoAdapter.setConfirmOrderClickListener(new OnlineOrderInfoAdapter.OnConfirmOrderClickListener() {
            @Override

            public void OnConfirmOrderClickListener(final int e_order_id) {
                // บันทึกข้อมูล ยืนยันคำสั่งซื้อ
                InternetCheckTaskNondialog checkTask = new InternetCheckTaskNondialog(getContext(), getActivity());
                // Only a positive connectivity result leads to the request. When the check reports
                // no connection, nothing is sent and this code shows no message.
                checkTask.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
                    public void returnVal(Boolean isHasInternet) {
                        if (isHasInternet) {
                            // When has Internet
                            runService srv = new runService(getContext(), getActivity());
                            // The response listener is registered before postConfirmOrder is
                            // called below, so the reply is handled here.
                            srv.setOnServiceListener(new runService.CallBackListener() {
                                public void returnVal(JSONObject obj) {
                                    try {
                                        // An ErrorCode equal to ErrorCode.SUCCESS counts as
                                        // success; any other code shows the server's ErrorMesg. A
                                        // missing key throws, and the exception is caught below
                                        // and only printed.
                                        if (obj.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                                            //Success !!
                                            dialogPopup.Alert("ยืนยันคำสั่งซื้อเรียบร้อยแล้ว");
                                            // Once the user acknowledges the success dialog, the
                                            // fragment tagged "ONLINEORDER" reloads its confirmed
                                            // orders and this page closes. That fragment must
                                            // exist under that tag, because the lookup result is
                                            // cast and used directly.
                                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int which) {
                                                    // reload confirm order
                                                    ((OnlineOrderFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDER")).loadorderList_confrim_order();

                                                    getActivity().getSupportFragmentManager().popBackStack("ONLINEORDERINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction()
                                                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                                            .remove(getActivity().getSupportFragmentManager()
                                                                    .findFragmentByTag("ONLINEORDERINFO"))
                                                            .commit();
                                                }
                                            });
                                        } else {

                                            //Show Error Dialog
                                            String errorMesg = obj.getString("ErrorMesg");
                                            dialogPopup.Alert(errorMesg);
                                        }
                                    } catch (Exception er) {
                                        er.printStackTrace();
                                    }
                                }
                            });

                            //Prepare Data Sent To Server
                            try {
                                // The request carries the order id from the tapped row, an empty
                                // order number, the outlet id from the shared outlet info and a
                                // fixed doc_type code.
                                JSONObject sendJson = new JSONObject();
                                sendJson.put("e_order_id", e_order_id);
                                sendJson.put("e_order_no", "");
                                // If the outlet info has no outlet_id, getInt throws
                                // JSONException, and postConfirmOrder below is skipped.
                                sendJson.put("outlet_id", shareData.getOutletInfo().getInt("outlet_id"));
                                sendJson.put("doc_type", 300120);

                                System.out.println(shareData.getOutletInfo());

                                srv.postConfirmOrder(sendJson);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                // Starts the check; the callbacks above run later when it reports back.
                checkTask.execute();
            }
        });

        // A vertical linear layout shows the head, items and footer as one scrolling column.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_order_info.setLayoutManager(linearLayoutManager);
        rv_order_info.setAdapter(onlineOrderInfoAdapter);
    }

    private void setupViewTheme() {
        // Styles the title view as the themed title bar.
        ConfigTheme.setBGViewTitle(tv_online_order_info);
    }

    public void onClick() {
        // Performs the same closing steps as the back key handler in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("ONLINEORDERINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager()
                                .findFragmentByTag("ONLINEORDERINFO"))
                        .commit();
            }
        });

    }
}

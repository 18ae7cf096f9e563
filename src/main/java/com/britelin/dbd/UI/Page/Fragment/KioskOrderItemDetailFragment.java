/*
 * Shows one kiosk booking, passed in as a JSON string, as a list of its items with a total to pay,
 * and on pay copies each booked item into the current sale order. onCreateView runs setView,
 * setupViewTheme, initView and loadDataDetail in that order. These find the views, build the list
 * adapter over the parallel lists and then fill those lists from the booking. The pay handler
 * sends one item at a time to addItemOS, which calls TakeOrderManager and stores each returned
 * order JSON in the shared CenterParam, so the next item is added to the same order. After the
 * last item succeeds, closePage removes the kiosk and hotkey fragments and asks RetailSaleActivity
 * to refresh its bill.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchItemListViewCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Model.AddItemOSModel;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KioskOrderItemDetailFragment extends Fragment {

    private View myViewKioskOrderDetail;

    // View //
    private View backView;
    private TextView textHeaderOrderNumber;
    private TextView textViewQtyOrder;
    private TextView textViewSumPrice;
    private LinearLayout buttonPay;
    private TextView textViewHeaderPage;
    private TextView textShowPay;
    private View search_bg;

    private ListView listViewDetail;

    /**
     * The lists from here to mjsonObjects are parallel: index i in each one describes booking item
     * i. loadDataDetail appends exactly one entry to every list per item, so they always keep the
     * same length.
     */
    private ArrayList<String> mName = new ArrayList<>();
    private ArrayList<String> mBitmap = new ArrayList<>();
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mStock = new ArrayList<>();
    private ArrayList<String> strOrderType = new ArrayList<>();
    private SearchItemListViewCustom adapterListView;
    /**
     * Holds the image content path of each item; mBitmap gets only an empty placeholder at the
     * same index.
     */
    private ArrayList<String> bmpicpathItem = new ArrayList<>();
    private ArrayList<JSONObject> mjsonObjects = new ArrayList<>();

    /**
     * The parsed booking. The pay handler also writes booking_id, booking_no and c_date into its
     * item objects, so those values are still in place if pay is tapped again.
     */
    private JSONObject jsonObjectDetail;
    /**
     * Index of the first booking item not yet added to the order. It is never reset, so a second
     * tap on pay resumes from this index instead of adding earlier items twice.
     */
    private int itemsAdded = 0;

    private Fonts fonts;
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    /**
     * The order of calls matters: fonts must exist before setView uses it, and setView must set
     * the view fields before setupViewTheme, initView and onClick use them. shareData and
     * sqlHelper are kept for addItemOS.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewKioskOrderDetail = inflater.inflate(R.layout.fragment_kioskorderitem, container, false);
        shareData = ((CenterParam) getActivity().getApplication());
        fonts = new Fonts(getActivity());
        sqlHelper = new SQLHelper(getContext());
        setView();
        setupViewTheme();
        initView();
        onClick();
        return myViewKioskOrderDetail;
    }


    /**
     * Expects a "DETAIL" argument holding booking JSON with an items array and booking_no. With no
     * arguments the lists stay empty and the labels keep their layout text. If parsing fails
     * partway, items appended before the failure stay in the lists and a toast shows the
     * exception.
     */
    public void loadDataDetail() {
        try {
            if (getArguments() != null) {
                jsonObjectDetail = new JSONObject(getArguments().getString("DETAIL"));
                // The count is the number of entries in items, not the sum of their quantities;
                // two entries with qty 2 and 3 show 2.
                textViewQtyOrder.setText("รวม " + jsonObjectDetail.getJSONArray("items").length() + " รายการ");
                Double sumPrice = 0.0;
                textHeaderOrderNumber.setText("รหัสการจอง " + jsonObjectDetail.getString("booking_no"));

                JSONArray mItems = jsonObjectDetail.getJSONArray("items");

                for (int i = 0; i < mItems.length(); i++) {
                    bmpicpathItem.add(mItems.getJSONObject(i).getJSONObject("item").getJSONObject("item_pic_path").getString("content_path"));
                    mBitmap.add("");
                    mName.add(mItems.getJSONObject(i).getJSONObject("item").getString("item_name"));
                    mPrice.add(mItems.getJSONObject(i).getJSONObject("item").getString("sale_price"));
                    // This column shows the booked quantity plus a unit suffix, not a stock level.
                    mStock.add(mItems.getJSONObject(i).getString("qty") + " ชิ้น");
                    mjsonObjects.add(null);
                    strOrderType.add("0");
                    // Total is sale_price times qty summed over all items. For example, 25.5 x 2 +
                    // 10 x 3 = 81.0, which is then formatted as the string "81.0".
                    sumPrice += mItems.getJSONObject(i).getJSONObject("item").getDouble("sale_price") * mItems.getJSONObject(i).getInt("qty");
                }
                // Called once, after all parallel lists have been filled for every item.
                adapterListView.notifyDataSetChanged();
                textViewSumPrice.setText("ยอดที่ต้องชำระ " + PriceFormat.setPriceFormat(sumPrice.toString()));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "Error Message :" + ex, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the adapter over the still-empty lists in "Kiosk" mode first. loadDataDetail then
     * fills those same list objects and notifies the adapter.
     */
    public void initView() {
        textViewHeaderPage.setText("รายละเอียดการสั่งจอง");
        textShowPay.setText("ชำระเงิน");
        adapterListView = new SearchItemListViewCustom(getContext(), getActivity(), bmpicpathItem, mBitmap, mName, mPrice, mStock, mjsonObjects, "Kiosk", strOrderType);
        listViewDetail.setAdapter(adapterListView);
        adapterListView.notifyDataSetChanged();

        loadDataDetail();
    }

    /**
     * The root view must be focusable and focused, or its key listener will not receive the back
     * key.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press closes the page once. Returning
                // true stops the host from also handling the key.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Pops the back stack entry named KIOSKDETAIL, then also removes the fragment
                    // tagged KIOSKDETAIL with slide animations. This is the same pair of steps the
                    // back view uses.
                    getActivity().getSupportFragmentManager().popBackStack("KIOSKDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKDETAIL"))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(textViewHeaderPage);
    }

    public void setView() {
        textHeaderOrderNumber = (TextView) myViewKioskOrderDetail.findViewById(R.id.textView_kioskdetail_orderNumber);
        textViewHeaderPage = (TextView) myViewKioskOrderDetail.findViewById(R.id.textView_kioskdetail_header);
        backView = (View) myViewKioskOrderDetail.findViewById(R.id.view_fragment_kioskdetail_back);
        listViewDetail = (ListView) myViewKioskOrderDetail.findViewById(R.id.listView_searchitem_showitem);
        buttonPay = (LinearLayout) myViewKioskOrderDetail.findViewById(R.id.linearView_kioskdetail_payment);
        textViewQtyOrder = (TextView) myViewKioskOrderDetail.findViewById(R.id.textView_kioskdetail_qtyOrder);
        textViewSumPrice = (TextView) myViewKioskOrderDetail.findViewById(R.id.textView_kioskdetail_sumPrice);
        textShowPay = (TextView) myViewKioskOrderDetail.findViewById(R.id.textView_kioskdetail_textShow_payment);
        fonts.setHeaderTextSize(textViewHeaderPage);
        fonts.setTextSizeDynamic(textHeaderOrderNumber);
        fonts.setTextSizeDynamic(textViewQtyOrder);
        fonts.setTextSizeDynamic(textViewSumPrice);
        fonts.setTextSizeDynamic(textShowPay);
    }

    public void onClick() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("KIOSKDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKDETAIL"))
                        .commit();
            }
        });

        // Adds every booking item from itemsAdded onward to the current order. On full success the
        // page closes. An empty items array, or a tap after every item was already added, runs no
        // loop pass, so closePage is not called.
        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    /*Batch add item*/
                    JSONArray jsonItems = jsonObjectDetail.getJSONArray("items");
                    for (int i = itemsAdded; i < jsonItems.length(); i++) {
                        JSONObject jsonItem = jsonItems.getJSONObject(i);
                        // Booking-level fields are copied into an item only when the item lacks
                        // the key and the header has a non-null value. addItemOS reads these keys
                        // from the item alone.
                        if (!jsonItem.has("booking_id")) {
                            if (jsonObjectDetail.has("booking_id") && !jsonObjectDetail.isNull("booking_id")) {
                                jsonItem.put("booking_id", jsonObjectDetail.getLong("booking_id"));
                            }
                        }
                        if (!jsonItem.has("booking_no")) {
                            if (jsonObjectDetail.has("booking_no") && !jsonObjectDetail.isNull("booking_no")) {
                                jsonItem.put("booking_no", jsonObjectDetail.getString("booking_no"));
                            }
                        }
                        if (!jsonItem.has("c_date")) {
                            if (jsonObjectDetail.has("c_date") && !jsonObjectDetail.isNull("c_date")) {
                                jsonItem.put("c_date", jsonObjectDetail.getString("c_date"));
                            }
                        }
                        //INSERT ITEM
                        if (!addItemOS(jsonItem)) {
                            // The loop stops at the first item that fails, and the page stays
                            // open. Items added before it are already in the order, and a second
                            // tap on pay starts again from the item that failed.
                            return;
                        }
                        // Progress is saved before the last-item check, so whatever happens after,
                        // this item is not sent again.
                        itemsAdded = i + 1;
                        // closePage runs only after the last item has been added successfully.
                        if (i == jsonItems.length() - 1) {
                            closePage();
                        }
                    }
                } catch (JSONException ex) {
                    // A JSON error here is only logged; the page stays open and itemsAdded keeps
                    // the progress made so far.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an AddItemOSModel from one booking item plus the session's order, outlet and user,
     * then sends it to TakeOrderManager. It returns true only when the call reports SUCCESS. It
     * returns false on any JSONException or error code, and an error code also shows its message.
     */
    private boolean addItemOS(JSONObject item) {
        AddItemOSModel addItemOSModel = new AddItemOSModel();
        try {
            if (CenterParam.DEBUG_MODE) {
                Log.d("getOrderInfo", shareData.getOrderInfo() + "");
            }
            // With no current order info the model goes out with a null order_id. Once an add
            // succeeds, the stored result supplies order_id from DATA.Order for the following
            // items.
            if (shareData.getOrderInfo() != null) {
                if (CenterParam.DEBUG_MODE) {
                    Log.d("order_id", Long.parseLong(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id")) + "");
                }
                addItemOSModel.order_id = Long.parseLong(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"));
            } else {
                addItemOSModel.order_id = null;
            }
            // Outlet and user info must be present; a missing outlet_id or user_id key throws and
            // fails the add.
            addItemOSModel.outlet_id = shareData.getOutletInfo().getLong("outlet_id");
            addItemOSModel.user_id = shareData.getUserInfo().getLong("user_id");
            addItemOSModel.ws_id = 1L;//default

            //+++++++ITEM.ORDER_REF_DOC_ID+++++++
            if (item.has("booking_id") && !item.isNull("booking_id") && item.getString("booking_id").trim().length() > 0) {
                addItemOSModel.order_ref_doc_id = item.getString("booking_id");
            }
            //+++++++ITEM.ORDER_REF_DOC_NO+++++++
            if (item.has("booking_no") && !item.isNull("booking_no") && item.getString("booking_no").trim().length() > 0) {
                addItemOSModel.order_ref_doc_no = item.getString("booking_no");
                addItemOSModel.ref_book_no = item.getString("booking_no");
            }
            //+++++++ITEM.ORDER_REF_DOC_DATE+++++++
            if (item.has("c_date") && !item.isNull("c_date") && item.getString("c_date").trim().length() > 0) {
                addItemOSModel.order_ref_doc_date = item.getString("c_date");
            }

            // These five fields are required. A missing one throws before TakeOrderManager is
            // called, so nothing is added for this item.
            addItemOSModel.outlet_item_id = item.getJSONObject("item").getLong("outlet_item_id");
            addItemOSModel.item_id = item.getJSONObject("item").getLong("item_id");
            addItemOSModel.item_name = item.getJSONObject("item").getString("item_name");
            addItemOSModel.qty = item.getDouble("qty");
            addItemOSModel.price = item.getJSONObject("item").getDouble("sale_price");

            // The remaining fields are optional. Any that are absent or JSON null keep the model's
            // default value.
            if (item.has("shop_id") && !item.isNull("shop_id")) {
                addItemOSModel.os_shop_id = item.getLong("shop_id");
            }
            if (item.has("shop_name") && !item.isNull("shop_name")) {
                addItemOSModel.os_shop_name = item.getString("shop_name");
            }
            if (item.has("s_delivery_day") && !item.isNull("s_delivery_day")) {
                addItemOSModel.os_dv_sday = item.getLong("s_delivery_day");
            }
            if (item.has("e_delivery_day") && !item.isNull("e_delivery_day")) {
                addItemOSModel.os_dv_eday = item.getLong("e_delivery_day");
            }

            // The item's sale_cost becomes the model's cost.
            if (item.getJSONObject("item").has("sale_cost") && !item.getJSONObject("item").isNull("sale_cost")) {
                addItemOSModel.cost = item.getJSONObject("item").getDouble("sale_cost");
            }
            // The qo_doc fields of the item map to the model's ref_doc fields, which are separate
            // from the booking fields set above.
            if (item.has("qo_doc_id") && !item.isNull("qo_doc_id")) {
                addItemOSModel.ref_doc_id = item.getLong("qo_doc_id");
            }
            if (item.has("qo_doc_no") && !item.isNull("qo_doc_no")) {
                addItemOSModel.ref_doc_no = item.getString("qo_doc_no");
            }
            if (item.has("qo_doc_type") && !item.isNull("qo_doc_type")) {
                addItemOSModel.ref_doc_type = item.getLong("qo_doc_type");
            }
            if (item.getJSONObject("item").has("ic_id") && !item.getJSONObject("item").isNull("ic_id")) {
                addItemOSModel.ic_id = item.getJSONObject("item").getLong("ic_id");
            }
            if (item.getJSONObject("item").has("ic_name") && !item.getJSONObject("item").isNull("ic_name")) {
                addItemOSModel.ic_name = item.getJSONObject("item").getString("ic_name");
            }
            if (item.getJSONObject("item").has("ig_id") && !item.getJSONObject("item").isNull("ig_id")) {
                addItemOSModel.ig_id = item.getJSONObject("item").getLong("ig_id");
            }
            if (item.getJSONObject("item").has("ig_name") && !item.getJSONObject("item").isNull("ig_name")) {
                addItemOSModel.ig_name = item.getJSONObject("item").getString("ig_name");
            }
            if (item.getJSONObject("item").has("isg_id") && !item.getJSONObject("item").isNull("isg_id")) {
                addItemOSModel.isg_id = item.getJSONObject("item").getLong("isg_id");
            }
            if (item.getJSONObject("item").has("isg_name") && !item.getJSONObject("item").isNull("isg_name")) {
                addItemOSModel.isg_name = item.getJSONObject("item").getString("isg_name");
            }
            if (item.getJSONObject("item").has("unit_id") && !item.getJSONObject("item").isNull("unit_id")) {
                addItemOSModel.unit_id = item.getJSONObject("item").getLong("unit_id");
            }
            if (item.getJSONObject("item").has("unit_name") && !item.getJSONObject("item").isNull("unit_name")) {
                addItemOSModel.unit_name = item.getJSONObject("item").getString("unit_name");
            }
            if (item.getJSONObject("item").has("min_sale_qty") && !item.getJSONObject("item").isNull("min_sale_qty")) {
                addItemOSModel.min_sale_qty = item.getJSONObject("item").getDouble("min_sale_qty");
            }
            if (item.getJSONObject("item").has("max_sale_qty") && !item.getJSONObject("item").isNull("max_sale_qty")) {
                addItemOSModel.max_sale_qty = item.getJSONObject("item").getDouble("max_sale_qty");
            }
            if (item.getJSONObject("item").has("barcode") && !item.getJSONObject("item").isNull("barcode")) {
                addItemOSModel.item_barcode = item.getJSONObject("item").getString("barcode");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        try {
            // The returned JSON carries ERRORCODE, ERRORMESSAGE on failure, and the new order info
            // on success.
            JSONObject jsonObject = TakeOrderManager.I().AddItemOS(getContext(), sqlHelper, addItemOSModel);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                // Stores the returned JSON as the shared order info, which the next addItemOS call
                // reads for its order_id.
                shareData.setOrderInfo(jsonObject);
            } else {
                Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Closes the detail, list and hotkey menu fragments, each only if one with that tag exists,
     * using the same pop-then-remove pair as the back handling. It then refreshes the bill. The
     * cast requires the host activity to be a RetailSaleActivity, or a ClassCastException is
     * thrown.
     */
    public void closePage() {
        if (getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKDETAIL") != null) {
            getActivity().getSupportFragmentManager().popBackStack("KIOSKDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKDETAIL"))
                    .commit();
        }
        if (getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKLIST") != null) {
            getActivity().getSupportFragmentManager().popBackStack("KIOSKLIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKLIST"))
                    .commit();
        }
        // The hotkey menu slides vertically and passes only enter and exit animations.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("HOTKEYMENU") != null) {
            getActivity().getSupportFragmentManager().popBackStack("HOTKEYMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below)
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("HOTKEYMENU"))
                    .commit();
        }

        ((RetailSaleActivity) getActivity()).refreshBill();
    }
}

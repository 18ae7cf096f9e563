/*
 * Shows an order history as one flat RecyclerView list whose rows are supplier headers, product
 * lines, totals, delivery notes and status buttons. Each item's getType value picks its row kind.
 * getItemViewType passes that value to onCreateViewHolder, which inflates the matching layout and
 * holder. onBindViewHolder then casts the same item to its model class and hands it to one setup
 * method per row kind. Most setup methods first scale text by the font-size preference, then fill
 * in text, prices and images. The status-button row can post an order confirmation through
 * runService after an internet check, and reports success to the registered OnItemClickListener.
 */
package com.britelin.dbd.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CartHistoryType;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Model.SPButtonHistoryByStatus;
import com.britelin.dbd.UI.Model.SPDetailItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPHeaderItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPInfo;
import com.britelin.dbd.UI.Model.SPStatusDeliveryDetailItemHistoryByStatus;
import com.britelin.dbd.UI.Model.SPSummaryDetailItemHistoryByStatus;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCartHistory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's model class must match the holder class chosen for its type, because onBindViewHolder
 * casts the item by holder type without checking it.
 */
public class ShoppingCartHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Rows in display order. getItemViewType and onBindViewHolder index straight into this list,
     * so the RecyclerView must be notified whenever it is replaced or edited.
     */
    private List<BaseShoppingCartHistory> baseShoppingCartHistories;
    /**
     * Used for the font preference, dimensions and colors, and passed on to the internet check,
     * runService and DialogPopup.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Its Application is cast to CenterParam, and it is handed to InternetCheckTask, runService
     * and DialogPopup as the owning screen.
     */
    private Activity activity;
    SPInfo mSp_info;
    /**
     * Assigned each time a holder is created. The confirm button reads the outlet id from it,
     * which works because a holder is always created before it is bound and clicked.
     */
    private CenterParam shareData;
    /**
     * Receives true only after a confirmation request succeeds and its alert reports onSuccess;
     * this adapter makes no other call to it.
     */
    public interface OnItemClickListener {
        void onOrderStatusButtonClick(boolean success);
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until setOrderItemList is called.
     */
    public ShoppingCartHistoryAdapter(final Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        baseShoppingCartHistories = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy and does not notify the RecyclerView,
     * so the caller must call a notify method afterwards. Later edits the caller makes to that
     * list show up on the next bind.
     */
    public void setOrderItemList(List<BaseShoppingCartHistory> baseShoppingCartHistories) {
        this.baseShoppingCartHistories = baseShoppingCartHistories;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list passed earlier to
     * setOrderItemList stays intact for its owner. A notify call is still needed for the screen to
     * update.
     */
    public void clearItemList() {
        this.baseShoppingCartHistories = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every holder creation; the cast requires the app's Application class to be
        // CenterParam.
        shareData = (CenterParam)activity.getApplication();
        // Stays null if viewType matches none of the five CartHistoryType constants, so every
        // item's getType must return one of them.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == CartHistoryType.TYPE_SP_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_history_cart, parent, false);
            viewHolder = new SPHeaderViewHolder(view);
        } else if (viewType == CartHistoryType.TYPE_SP_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_cart, parent, false);
            viewHolder = new SPDetailViewHolder(view);
        }else if (viewType == CartHistoryType.TYPE_SUM_QTY_PRICE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_cart_summary_item, parent, false);
            viewHolder = new SPSummaryDetailViewHolder(view);
        }else if (viewType == CartHistoryType.TYPE_STATUS_DELIVERY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_cart_status_delivery, parent, false);
            viewHolder = new SPStatusDeliveryDetailViewHolder(view);
        }else if (viewType == CartHistoryType.TYPE_STATUS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_cart_button_status, parent, false);
            viewHolder = new SPButtonDetailViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch's cast holds only because getItemViewType and onCreateViewHolder pair every
        // type with one holder class. An item whose type and class disagree throws
        // ClassCastException here.
        BaseShoppingCartHistory baseShoppingCartHistory = baseShoppingCartHistories.get(position);
        if (holder instanceof SPHeaderViewHolder) {
            setupSPHeader((SPHeaderViewHolder) holder, (SPHeaderItemHistoryByStatus) baseShoppingCartHistory);
        } else if (holder instanceof SPDetailViewHolder){
            setupSPDetail((SPDetailViewHolder) holder, (SPDetailItemHistoryByStatus) baseShoppingCartHistory);
        }  else if (holder instanceof SPSummaryDetailViewHolder){
            SPSummaryDetailViewHolder spSummaryDetailViewHolder = (SPSummaryDetailViewHolder) holder;
            SPSummaryDetailItemHistoryByStatus spProcessStatusByStatus = (SPSummaryDetailItemHistoryByStatus) baseShoppingCartHistory;
            // The order status id is read from the item and passed separately so the setup method
            // can change the layout for particular statuses.
            setupSPSummaryDetail(spSummaryDetailViewHolder, spProcessStatusByStatus,spProcessStatusByStatus.getE_order_status_id());
        }else if (holder instanceof SPStatusDeliveryDetailViewHolder){
            SPStatusDeliveryDetailViewHolder spStatusDeliveryDetailViewHolder = (SPStatusDeliveryDetailViewHolder) holder;
            SPStatusDeliveryDetailItemHistoryByStatus spStatusDeliveryDetailItemHistoryByStatus = (SPStatusDeliveryDetailItemHistoryByStatus) baseShoppingCartHistory;
            setupSPStatusDeliveryDetail(spStatusDeliveryDetailViewHolder,spStatusDeliveryDetailItemHistoryByStatus,spStatusDeliveryDetailItemHistoryByStatus.getE_order_status_id());
        }else if (holder instanceof SPButtonDetailViewHolder){
            SPButtonDetailViewHolder spButtonDetailViewHolder = (SPButtonDetailViewHolder) holder;
            SPButtonHistoryByStatus spButtonHistoryByStatus = (SPButtonHistoryByStatus) baseShoppingCartHistory;
            setupSPButtonDetail(spButtonDetailViewHolder,spButtonHistoryByStatus,spButtonHistoryByStatus.getE_order_status_id());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType onCreateViewHolder receives, which ties each
        // row's data to its layout.
        return baseShoppingCartHistories.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return baseShoppingCartHistories.size();
    }

    /**
     * Fills the supplier header row with the outlet picture, the status name and the outlet name.
     */
    private void setupSPHeader(SPHeaderViewHolder spHeaderViewHolder, SPHeaderItemHistoryByStatus spHeaderItemHistoryByStatus) {
        //------- Set Pic Supplier -------
        String reg_outlet_pic_url = spHeaderItemHistoryByStatus.getReg_outlet_pic_url() == null ? "" : spHeaderItemHistoryByStatus.getReg_outlet_pic_url();
        if (!reg_outlet_pic_url.equals("")) {
            // Spaces become %20 so the path is valid inside a URL. For example, "outlet a.jpg" is
            // loaded as ConfigHTTP.URLimage + "outlet%20a.jpg".
            reg_outlet_pic_url = reg_outlet_pic_url.replaceAll(" ", "%20");
            Picasso.get().load(ConfigHTTP.URLimage + reg_outlet_pic_url).into(spHeaderViewHolder.imageViewHeader);
        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(spHeaderViewHolder.imageViewHeader);
        }

        //------- Set Font Size -------
        if(AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)){
            spHeaderViewHolder.textView_supplier_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spHeaderViewHolder.textView_supplier_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
        }else if(AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)){
            spHeaderViewHolder.textView_supplier_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
            spHeaderViewHolder.textView_supplier_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim_large));
        }

        // getStatus_entity must be non-null, or this line throws.
        spHeaderViewHolder.textView_supplier_status.setText(spHeaderItemHistoryByStatus.getStatus_entity().getValue_name());
        spHeaderViewHolder.textView_supplier_name.setText(spHeaderItemHistoryByStatus.getReg_outlet_name());
    }

    /**
     * Fills one product line with picture, name, unit price, quantity and line amount, using the
     * same null-to-default image rule as the header.
     */
    private void setupSPDetail(SPDetailViewHolder spDetailViewHolder, SPDetailItemHistoryByStatus spDetailItemHistoryByStatus) {
        //------- Set Pic Product -------
        String pic_url = spDetailItemHistoryByStatus.getPic_url() == null ? "" : spDetailItemHistoryByStatus.getPic_url();
        if (!pic_url.equals("")) {
            pic_url = pic_url.replaceAll(" ", "%20");
            Picasso.get().load(ConfigHTTP.URLimage + pic_url).into(spDetailViewHolder.imageViewChild);
        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(spDetailViewHolder.imageViewChild);
        }

        //------- Set Font Size -------
        if(AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)){
            // The small preference uses font_meduim and the large preference uses font_large for
            // all four texts.
            spDetailViewHolder.textView_product_cart_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spDetailViewHolder.text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spDetailViewHolder.text_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spDetailViewHolder.text_price_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)){
            spDetailViewHolder.textView_product_cart_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spDetailViewHolder.text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spDetailViewHolder.text_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spDetailViewHolder.text_price_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
        }

        spDetailViewHolder.textView_product_cart_name.setText(spDetailItemHistoryByStatus.getItem_name());
        // Unit price and line amount both go through String.valueOf and PriceFormat behind a baht
        // sign. Quantity is shown after "X ", so a quantity of 3 reads "X 3".
        spDetailViewHolder.text_price_item.setText("฿ "+ PriceFormat.setPriceFormat(String.valueOf(spDetailItemHistoryByStatus.getPrice())));
        spDetailViewHolder.text_qty.setText("X " +spDetailItemHistoryByStatus.getQty());
        spDetailViewHolder.text_price.setText("฿ "+PriceFormat.setPriceFormat(String.valueOf(spDetailItemHistoryByStatus.getAmount())));
        // Only the line amount gets the theme color; the unit price keeps its layout color.
        ConfigTheme.setTextColor(spDetailViewHolder.text_price);
    }

    /**
     * Fills the totals row: item amount, the amount from getLg_entity, piece count and grand
     * total.
     */
    private void setupSPSummaryDetail(SPSummaryDetailViewHolder spSummaryDetailViewHolder, SPSummaryDetailItemHistoryByStatus spSummaryDetailItemHistoryByStatus, int e_order_status_id) {

        //------- Set Font Size -------
        if(AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)){
            spSummaryDetailViewHolder.text_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_price_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_lg_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_lg_price_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_item_total_price_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
            spSummaryDetailViewHolder.text_item_total_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)){
            spSummaryDetailViewHolder.text_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_price_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_lg_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_lg_price_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_item_total_price_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
            spSummaryDetailViewHolder.text_item_total_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
        }

        spSummaryDetailViewHolder.text_item_total_price_result1.setText("฿ "+ PriceFormat.setPriceFormat(String.valueOf(spSummaryDetailItemHistoryByStatus.getAmount())));
        // getLg_entity must be non-null, or binding this row throws.
        spSummaryDetailViewHolder.text_lg_price_result1.setText("฿ "+ PriceFormat.setPriceFormat(String.valueOf(spSummaryDetailItemHistoryByStatus.getLg_entity().getAmount())));
        // Quantity is followed by a fixed Thai unit word, for example "5 ชิ้น".
        spSummaryDetailViewHolder.text_qty.setText(spSummaryDetailItemHistoryByStatus.getQty() + " ชิ้น");
        spSummaryDetailViewHolder.text_price_result.setText("฿ "+PriceFormat.setPriceFormat(String.valueOf(spSummaryDetailItemHistoryByStatus.getTotal())));
        // For status 50, the spacer view3 is made foot_bottom tall by changing its existing
        // LayoutParams object in place.
        if(e_order_status_id==50){
            spSummaryDetailViewHolder.view3.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.foot_bottom);
        }
        // The three money totals take the theme text color; the quantity text does not.
        ConfigTheme.setTextColor(spSummaryDetailViewHolder.text_item_total_price_result1);
        ConfigTheme.setTextColor(spSummaryDetailViewHolder.text_price_result);
        ConfigTheme.setTextColor(spSummaryDetailViewHolder.text_lg_price_result1);
    }

    /**
     * Fills the delivery-status row with fixed labels. The only input it reads from the item is
     * the status id passed in.
     */
    private void setupSPStatusDeliveryDetail(SPStatusDeliveryDetailViewHolder spStatusDeliveryDetailViewHolder, SPStatusDeliveryDetailItemHistoryByStatus spStatusDeliveryDetailItemHistoryByStatus, int e_order_status_id) {
        spStatusDeliveryDetailViewHolder.text_status_labal.setTextColor(ContextCompat.getColor(context, R.color.colorDeliveryTruck));
        // SRC_IN tints the image with colorDeliveryTruck. The filter stays on the ImageView, so
        // the truck drawable loaded at the end of this method is drawn in that color.
        spStatusDeliveryDetailViewHolder.imageView_point.setColorFilter(ContextCompat.getColor(context, R.color.colorDeliveryTruck), android.graphics.PorterDuff.Mode.SRC_IN);
        spStatusDeliveryDetailViewHolder.text_status_labal.setText(" สถานะการจัดส่ง");
        // Status 50 gets a fixed receipt text and the taller spacer; every other status gets a
        // fixed delivery-time text.
        if(e_order_status_id == 50) {
            spStatusDeliveryDetailViewHolder.text_date_of_receipt.setText("รับสินค้าวันที่ 10-5-2018");
            spStatusDeliveryDetailViewHolder.view3.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.foot_bottom);
        } else {
            spStatusDeliveryDetailViewHolder.text_date_of_receipt.setText("ได้รับสินค้าใน 12-18 วัน");
        }
        Picasso.get().load(R.drawable.delivery_truck).into(spStatusDeliveryDetailViewHolder.imageView_point);
    }

    /**
     * Sets the status button and shipment-date texts according to the order status; only status 4
     * attaches a click action.
     */
    private void setupSPButtonDetail(SPButtonDetailViewHolder spButtonDetailViewHolder, SPButtonHistoryByStatus spButtonHistoryByStatus, int e_order_status_id) {
        //------- Set Font Size -------
        if(AppPreference.getFontSize(context).equals(Fonts.FONT_SMALL)){
            spButtonDetailViewHolder.btn_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(context).equals(Fonts.FONT_LARGE)){
            spButtonDetailViewHolder.btn_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_large));
        }

        // Statuses 2 and 3 use the shape_payment_btn_cancel background, hide the shipment-date
        // pair and disable the button. A disabled button ignores taps, so a listener left from an
        // earlier binding of this recycled holder cannot fire.
        if(e_order_status_id == 2) { // รอดำเนินการ
            spButtonDetailViewHolder.text_shipment_date.setVisibility(View.GONE);
            spButtonDetailViewHolder.text_shipment_date_result.setVisibility(View.GONE);
            spButtonDetailViewHolder.btn_status.setBackgroundResource(R.drawable.shape_payment_btn_cancel);
            spButtonDetailViewHolder.btn_status.setText("รอดำเนินการ");
            spButtonDetailViewHolder.btn_status.setEnabled(false);
        } else if(e_order_status_id == 3) { // กำลังดำเนินการ
            spButtonDetailViewHolder.text_shipment_date.setVisibility(View.GONE);
            spButtonDetailViewHolder.text_shipment_date_result.setVisibility(View.GONE);
            spButtonDetailViewHolder.btn_status.setBackgroundResource(R.drawable.shape_payment_btn_cancel);
            spButtonDetailViewHolder.btn_status.setText("กำลังดำเนินการ");
            spButtonDetailViewHolder.btn_status.setEnabled(false);
        } else if(e_order_status_id == 4) {
            spButtonDetailViewHolder.text_shipment_date.setVisibility(View.GONE);
            spButtonDetailViewHolder.text_shipment_date_result.setVisibility(View.GONE);
            ConfigTheme.setBGButton(spButtonDetailViewHolder.btn_status);
            spButtonDetailViewHolder.btn_status.setText("รอตรวจสอบและยอมรับสินค้า");
            spButtonDetailViewHolder.btn_status.setEnabled(true);
            // These shipment texts are filled in but stay hidden, because their visibility was set
            // to GONE just above.
            spButtonDetailViewHolder.text_shipment_date.setText("ได้รับสินค้าภายใน");
            spButtonDetailViewHolder.text_shipment_date_result.setText("10-5-2018");
            spButtonDetailViewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new check task. Its callback chooses between sending the
                    // request and showing a no-connection alert.
                    InternetCheckTask task = new InternetCheckTask(context, activity);
                    task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean isConnected) {
                            if (isConnected) {
                                runService service = new runService(context, activity);

                                //------- CallBackListener -------
                                service.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject json) throws JSONException {
                                        Log.d("Valbtn_status",""+json);
                                        // A SUCCESS code shows a confirmation alert whose
                                        // onSuccess notifies the screen. Any other code shows the
                                        // server's ErrorMesg text in an alert with an empty
                                        // callback.
                                        if (json.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                            DialogPopup dp1 = new DialogPopup(context,activity);
                                            dp1.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int i) {
                                                    // The listener is optional; without one, closing the
                                                    // alert does nothing more.
                                                    if (onItemClickListener != null) {
                                                        onItemClickListener.onOrderStatusButtonClick(true);
                                                    }
                                                }
                                            });
                                            dp1.Alert("ตรวจสอบและยอมรับสินค้าเรียบร้อย");
                                        } else {
                                            DialogPopup dp = new DialogPopup(context,activity);
                                            dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int i) {

                                                }
                                            });
                                            dp.Alert(json.getString("ErrorMesg"));
                                        }
                                    }
                                });
                                try {
                                    // The invoice time is sent as an empty string. The order id
                                    // and doc type come from the item bound to this row when the
                                    // listener was attached.
                                    String mInvoiceTime = "";
                                    // getInt throws JSONException if outlet_id is missing or not
                                    // numeric. The catch below then only prints the trace, so no
                                    // request is sent and no alert is shown.
                                    int mOutletId = shareData.getOutletInfo().getInt("outlet_id");
                                    service.postConfirmPaymentFullFillment(spButtonHistoryByStatus.getE_order_id(),mInvoiceTime,mOutletId,spButtonHistoryByStatus.getDoc_type());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                DialogPopup dp = new DialogPopup(context,activity);
                                dp.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int i) {

                                    }
                                });
                                dp.Alert("ไม่สามารถติดต่ออินเทอร์เน็ตได้");
                            }
                        }
                    });
                    // Starts the check; its result arrives later in returnVal above.
                    task.execute();
                }
            });
        } else if(e_order_status_id == 50) {
            spButtonDetailViewHolder.text_shipment_date.setVisibility(View.VISIBLE);
            spButtonDetailViewHolder.text_shipment_date_result.setVisibility(View.VISIBLE);
            ConfigTheme.setBGButton(spButtonDetailViewHolder.btn_status);
            spButtonDetailViewHolder.btn_status.setText("ฉันได้ตรวจสอบและยอมรับสินค้า");
            // Clears any listener left from a status-4 binding of this recycled holder, so tapping
            // the enabled button does nothing.
            spButtonDetailViewHolder.btn_status.setOnClickListener(null);
            spButtonDetailViewHolder.btn_status.setEnabled(true);
            spButtonDetailViewHolder.text_shipment_date.setText("ได้รับสินค้าภายใน");
            spButtonDetailViewHolder.text_shipment_date_result.setText("10-5-2018");
        }
        // Runs after every branch, so the button text is white whatever the status.
        spButtonDetailViewHolder.btn_status.setTextColor(ContextCompat.getColor(context, R.color.white));
    }
}

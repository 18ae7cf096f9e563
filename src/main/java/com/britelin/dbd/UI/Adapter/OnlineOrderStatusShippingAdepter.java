/*
 * Renders an online order's shipping status as a RecyclerView list with several row kinds, one per
 * model class. Each item's getType() feeds getItemViewType, and that value picks the layout and
 * holder class in onCreateViewHolder. onBindViewHolder dispatches on the holder's class, casts the
 * item to the matching model, and hands both to a setup method that sets fonts and text. The
 * shared fonts field is built in onCreateViewHolder, and every setup method reads it. The
 * add-track row sends the order and the typed barcode to a listener registered with
 * setOnAddTrackClickListener.
 */
package com.britelin.dbd.UI.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.OnlineOrderStatusShipping;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListAddress;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListAddtrack;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListCancel;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListHead;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListItem;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListQTYPrice;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListReceive;
import com.britelin.dbd.UI.Model.OnlineOrderStatusListTrack;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderStatusShippingAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order; position i in this list is adapter position i for getItemViewType,
     * onBindViewHolder and getItemCount.
     */
    private List<BaseOnlineOrderStatus> OnlineOrderStatusList;
    /**
     * Assigned in onCreateViewHolder and read by every setup method, so binding depends on at
     * least one holder having been created first.
     */
    private Fonts fonts;
    int status_id = 0;
    /**
     * Stays null until setOnAddTrackClickListener is called; while it is null, the confirm button
     * in add-track rows does nothing.
     */
    private OnAddTrackClickListener onAddTrackClickListener;

    public void setOnAddTrackClickListener(OnAddTrackClickListener onAddTrackClickListener) {
        this.onAddTrackClickListener = onAddTrackClickListener;
    }

    public OnlineOrderStatusShippingAdepter(Context PContext) {
        this.context = PContext;
        // Starts empty, so getItemCount returns 0 until setOrderItemList supplies rows.
        OnlineOrderStatusList = new ArrayList<>();
    }


    public void setOrderItemList(List<BaseOnlineOrderStatus> OnlineOrderStatusList) {
        // Keeps the caller's list reference and does not notify observers, so the caller must
        // trigger a refresh after setting it.
        this.OnlineOrderStatusList = OnlineOrderStatusList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType that matches none of the constants below leaves this null, and it is returned
        // as is.
        RecyclerView.ViewHolder holder = null;
        // A new Fonts is built on every holder creation, replacing the shared instance the setup
        // methods use.
        fonts = new Fonts(context);
        if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_header, parent, false);
            holder = new OnlineOrderShippingHead(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_item, parent, false);
            holder = new OnlineOrderShippingItem(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_QTYPRICE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_qtyprice, parent, false);
            holder = new OnlineOrderShippingQTYPrice(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ADDRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_address, parent, false);
            holder = new OnlineOrderShippingAddress(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_ADDTRACK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_addtrack, parent, false);
            holder = new OnlineOrderShippingAddtrack(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_TRACK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_track, parent, false);
            holder = new OnlineOrderShippingShowtrack(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_RECEIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_receive, parent, false);
            holder = new OnlineOrderShippingReceive(view);
        } else if (viewType == OnlineOrderStatusShipping.ONLINE_ORDER_SHIPPING_CANCEL) {
            // Cancel rows inflate the same layout as receive rows; setupOnlineOrderShippingCancel
            // then resizes the label container and sets different text.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_status_shipping_receive, parent, false);
            holder = new OnlineOrderShippingCancel(view);
        }
        return holder;
    }

    /**
     * Called from the add-track row's confirm button with the row's order id, its order number in
     * upper case, and the barcode text exactly as typed.
     */
    public interface OnAddTrackClickListener {
        void onAddTrack(int e_order_id, String e_order_no, String barcode);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast below assumes the item's model class matches the holder's class. That holds
        // while every model's getType returns the constant that creates its holder; otherwise the
        // cast throws ClassCastException.
        BaseOnlineOrderStatus baseOnlineOrderStatus = OnlineOrderStatusList.get(position);
        if (holder instanceof OnlineOrderShippingHead) {
            OnlineOrderShippingHead onlineOrderShippingHead = (OnlineOrderShippingHead) holder;
            OnlineOrderStatusListHead onlineOrderStatusListHead = (OnlineOrderStatusListHead) baseOnlineOrderStatus;
            setupOnlineOrderShippingHead(onlineOrderShippingHead, onlineOrderStatusListHead, position, onlineOrderStatusListHead.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingItem) {
            OnlineOrderShippingItem onlineOrderShippingItem = (OnlineOrderShippingItem) holder;
            OnlineOrderStatusListItem onlineOrderStatusListItem = (OnlineOrderStatusListItem) baseOnlineOrderStatus;
            setupOnlineOrderShippingItem(onlineOrderShippingItem, onlineOrderStatusListItem, position, onlineOrderStatusListItem.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingQTYPrice) {
            OnlineOrderShippingQTYPrice onlineOrderShippingQTYPrice = (OnlineOrderShippingQTYPrice) holder;
            OnlineOrderStatusListQTYPrice onlineOrderStatusListQTYPrice = (OnlineOrderStatusListQTYPrice) baseOnlineOrderStatus;
            setupOnlineOrderShippingQTYPrice(onlineOrderShippingQTYPrice, onlineOrderStatusListQTYPrice, position, onlineOrderStatusListQTYPrice.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingAddress) {
            OnlineOrderShippingAddress onlineOrderShippingAddress = (OnlineOrderShippingAddress) holder;
            OnlineOrderStatusListAddress onlineOrderStatusListAddress = (OnlineOrderStatusListAddress) baseOnlineOrderStatus;
            setupOnlineOrderShippingAddress(onlineOrderShippingAddress, onlineOrderStatusListAddress, position, onlineOrderStatusListAddress.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingAddtrack) {
            OnlineOrderShippingAddtrack onlineOrderShippingAddtrack = (OnlineOrderShippingAddtrack) holder;
            OnlineOrderStatusListAddtrack onlineOrderStatusListAddtrack = (OnlineOrderStatusListAddtrack) baseOnlineOrderStatus;
            setupOnlineOrderShippingAddtrack(onlineOrderShippingAddtrack, onlineOrderStatusListAddtrack, position, onlineOrderStatusListAddtrack.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingShowtrack) {
            OnlineOrderShippingShowtrack onlineOrderShippingShowtrack = (OnlineOrderShippingShowtrack) holder;
            OnlineOrderStatusListTrack onlineOrderStatusListTrack = (OnlineOrderStatusListTrack) baseOnlineOrderStatus;
            setupOnlineOrderShippingTrack(onlineOrderShippingShowtrack, onlineOrderStatusListTrack, position, onlineOrderStatusListTrack.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingReceive) {
            OnlineOrderShippingReceive onlineOrderShippingReceive = (OnlineOrderShippingReceive) holder;
            OnlineOrderStatusListReceive onlineOrderStatusListReceive = (OnlineOrderStatusListReceive) baseOnlineOrderStatus;
            setupOnlineOrderShippingReceive(onlineOrderShippingReceive, onlineOrderStatusListReceive, position, onlineOrderStatusListReceive.getE_order_status_id());
        } else if (holder instanceof OnlineOrderShippingCancel) {
            OnlineOrderShippingCancel onlineOrderShippingCancel = (OnlineOrderShippingCancel) holder;
            OnlineOrderStatusListCancel onlineOrderStatusListCancel = (OnlineOrderStatusListCancel) baseOnlineOrderStatus;
            setupOnlineOrderShippingCancel(onlineOrderShippingCancel, onlineOrderStatusListCancel, position, onlineOrderStatusListCancel.getE_order_status_id());
        }
    }

    private void setupOnlineOrderShippingHead(OnlineOrderShippingHead onlineOrderShippingHead, OnlineOrderStatusListHead onlineOrderStatusListHead, int position, int get_status_id) {
        // Every row type takes its typeface from the shared fonts field before its text is set.
        onlineOrderShippingHead.order_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingHead.order_number.setTypeface(fonts.getFontContent());
        onlineOrderShippingHead.order_labal.setText("หมายเลขคำสั่งซื้อ : ");
        // The label is a fixed literal; only the order number comes from the model.
        onlineOrderShippingHead.order_number.setText(onlineOrderStatusListHead.getE_order_no());
    }

    private void setupOnlineOrderShippingItem(OnlineOrderShippingItem onlineOrderShippingItem, OnlineOrderStatusListItem onlineOrderStatusListItem, int position, int get_status_id) {
        onlineOrderShippingItem.item_name.setTypeface(fonts.getFontContent());
        onlineOrderShippingItem.qty.setTypeface(fonts.getFontContent());
        onlineOrderShippingItem.price.setTypeface(fonts.getFontContent());
        // The image URL is the ConfigHTTP.URLimage prefix joined directly to the item's pic_url;
        // Picasso loads it into the image view.
        Picasso.get().load(ConfigHTTP.URLimage + onlineOrderStatusListItem.getPic_url()).into(onlineOrderShippingItem.pic_url);
        onlineOrderShippingItem.item_name.setText(onlineOrderStatusListItem.getItem_name());
        // Status id 100 hides quantity and price. Their text is still set below, and no other
        // branch sets them back to visible.
        if (get_status_id == 100) {
            onlineOrderShippingItem.qty.setVisibility(View.GONE);
            onlineOrderShippingItem.price.setVisibility(View.GONE);
        }
        // With a quantity of 3, this shows "x 3".
        onlineOrderShippingItem.qty.setText(String.valueOf("x " + onlineOrderStatusListItem.getQty()));
        // The price is converted to a string, formatted by PriceFormat.setPriceFormat, and given a
        // "฿ " prefix.
        onlineOrderShippingItem.price.setText("฿ " + PriceFormat.setPriceFormat(String.valueOf(onlineOrderStatusListItem.getPrice())));
    }

    /**
     * Fills the summary row: the order's total amount from the model, plus a fixed
     * shipping-channel label and price.
     */
    private void setupOnlineOrderShippingQTYPrice(OnlineOrderShippingQTYPrice onlineOrderShippingQTYPrice, OnlineOrderStatusListQTYPrice onlineOrderStatusListQTYPrice, int position, int get_status_id) {
        onlineOrderShippingQTYPrice.order_amount_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingQTYPrice.shipping_channel_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingQTYPrice.order_amount.setTypeface(fonts.getFontContent());
        onlineOrderShippingQTYPrice.shipping_channel_price.setTypeface(fonts.getFontContent());
        onlineOrderShippingQTYPrice.order_amount_labal.setText("ยอดชำระเงินทั้งหมด : ");
        onlineOrderShippingQTYPrice.shipping_channel_labal.setText("ThaiPost-EME : ");
        onlineOrderShippingQTYPrice.order_amount.setText("฿ " + PriceFormat.setPriceFormat(String.valueOf(onlineOrderStatusListQTYPrice.getAmount())));
        // The shipping price is the literal "50" passed through the same formatter, not a value
        // read from the model.
        onlineOrderShippingQTYPrice.shipping_channel_price.setText("฿ " + PriceFormat.setPriceFormat("50"));
    }

    private void setupOnlineOrderShippingAddress(OnlineOrderShippingAddress onlineOrderShippingAddress, OnlineOrderStatusListAddress onlineOrderStatusListAddress, int position, int get_status_id) {
        onlineOrderShippingAddress.address_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddress.receive_name.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddress.receive_address.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddress.receive_address1.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddress.address_labal.setText("ที่อยู่จัดส่งสินค้า");
        onlineOrderShippingAddress.receive_name.setText(onlineOrderStatusListAddress.getName());
        // The first address line is the street address, a space, then the postcode.
        onlineOrderShippingAddress.receive_address.setText(onlineOrderStatusListAddress.getAddress() + " " + onlineOrderStatusListAddress.getPostcode());
        // The second line joins the district, border and province entity value names and the phone
        // number, separated by spaces. Each entity getter must return non-null here, or binding
        // throws NullPointerException.
        onlineOrderShippingAddress.receive_address1.setText(onlineOrderStatusListAddress.getDistrict_entity().getValue_name() + " " + onlineOrderStatusListAddress.getBorder_entity().getValue_name() + " " + onlineOrderStatusListAddress.getProvince_entity().getValue_name() + " " + onlineOrderStatusListAddress.getTel());
    }

    /**
     * The parameters are final because the click listener below captures them.
     */
    private void setupOnlineOrderShippingAddtrack(final OnlineOrderShippingAddtrack onlineOrderShippingAddtrack,
                                                  final OnlineOrderStatusListAddtrack onlineOrderStatusListAddtrack,
                                                  int position, int get_status_id) {
        onlineOrderShippingAddtrack.input_track_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddtrack.input_track.setTypeface(fonts.getFontContent());
        onlineOrderShippingAddtrack.btnconfirm_addtrack.setTypeface(fonts.getFontContent());
        // The button background comes from ConfigTheme, so it follows the app's theme rather than
        // the layout file.
        ConfigTheme.setBGButton(onlineOrderShippingAddtrack.btnconfirm_addtrack);
        onlineOrderShippingAddtrack.btnconfirm_addtrack.setText("✓ ยืนยันการจัดส่ง");
        onlineOrderShippingAddtrack.input_track_labal.setText("ระบุหมายเลขพัสดุ ");
        // A new listener is set on every bind and replaces the previous one, so a recycled holder
        // always reports the item it is currently bound to.
        onlineOrderShippingAddtrack.btnconfirm_addtrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is checked at click time, not at bind time, so one registered after
                // binding still receives clicks.
                if (onAddTrackClickListener != null) {
                    int e_order_id = onlineOrderStatusListAddtrack.getE_order_id();
                    // The order number is upper-cased before it is passed on; the order id is
                    // passed unchanged.
                    String e_order_no = onlineOrderStatusListAddtrack.getE_order_no().toUpperCase();
                    // The barcode is read when the button is clicked and is passed without
                    // validation, so an empty field gives an empty string.
                    String barcode = onlineOrderShippingAddtrack.input_track.getText().toString();
                    Log.d("adddddd", e_order_id + ">>>>" + e_order_no);
                    onAddTrackClickListener.onAddTrack(e_order_id, e_order_no, barcode);
                    // The input is cleared only after the listener returns. If the listener is
                    // null, the typed text stays.
                    onlineOrderShippingAddtrack.input_track.setText("");
                }

            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void setupOnlineOrderShippingTrack(OnlineOrderShippingShowtrack onlineOrderShippingTrack, OnlineOrderStatusListTrack onlineOrderStatusListTrack, int position, int get_status_id) {
        // Status id 4 sets padding of 15, 2, 15 and 5 pixels (left, top, right, bottom). Other
        // status ids keep whatever padding the view already has.
        if (get_status_id == 4) {
            onlineOrderShippingTrack.linearLayout_track.setPadding(15, 2, 15, 5);
        }
        onlineOrderShippingTrack.show_track_labal.setTypeface(fonts.getFontContent());
        onlineOrderShippingTrack.show_track_labal.setText("หมายเลขพัสดุ :");
        onlineOrderShippingTrack.show_input_track.setTypeface(fonts.getFontContent());
        // The barcode shown is the one stored in the track model, not anything typed into an
        // add-track row.
        onlineOrderShippingTrack.show_input_track.setText(onlineOrderStatusListTrack.getBarcode());
    }

    private void setupOnlineOrderShippingReceive(OnlineOrderShippingReceive onlineOrderShippingReceive, OnlineOrderStatusListReceive onlineOrderStatusListReceive, int position, int get_status_id) {
        onlineOrderShippingReceive.labal_receive.setTypeface(fonts.getFontContent());
        onlineOrderShippingReceive.name_receive.setTypeface(fonts.getFontContent());
        onlineOrderShippingReceive.labal_receive.setText("ผู้รับยืนยันรับสินค้า : ");
        // The text beside the label is a fixed literal and does not come from
        // onlineOrderStatusListReceive.
        onlineOrderShippingReceive.name_receive.setText("15-06-2561");

    }

    private void setupOnlineOrderShippingCancel(OnlineOrderShippingCancel onlineOrderShippingCancel, OnlineOrderStatusListCancel onlineOrderStatusListCancel, int position, int get_status_id) {
        // Before the text is set, the label container gets fixed layout params: 100 pixels wide
        // and wrap-content high.
        onlineOrderShippingCancel.linearLayout_labal_receive.setLayoutParams(new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT));
        onlineOrderShippingCancel.labal_receive.setTypeface(fonts.getFontContent());
        onlineOrderShippingCancel.name_receive.setTypeface(fonts.getFontContent());
        onlineOrderShippingCancel.labal_receive.setText("สถานะ : ");
        onlineOrderShippingCancel.name_receive.setText("ไม่มีผู้รับ ส่งคืนผู้ขาย");

    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder compares against the
        // OnlineOrderStatusShipping constants.
        return OnlineOrderStatusList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return OnlineOrderStatusList.size();
    }
}

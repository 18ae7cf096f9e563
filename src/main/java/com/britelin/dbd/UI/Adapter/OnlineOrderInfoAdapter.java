/*
 * Renders an online order as a RecyclerView list with three row kinds: a head showing the order
 * number, item rows, and a footer with the total and a confirm button. getItemViewType reads each
 * model's getType value. onCreateViewHolder uses it to inflate the matching layout and holder, and
 * onBindViewHolder casts the holder and the model to the matching pair and fills them. Item rows
 * get alternating backgrounds by position. Taps leave through two listener interfaces registered
 * with the setters, and both are read at tap time, so they may be set after binding.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.OnlineOrderInfoType;
import com.britelin.dbd.UI.Model.OnlineOrderInfoFooter;
import com.britelin.dbd.UI.Model.OnlineOrderInfoHead;
import com.britelin.dbd.UI.Model.OnlineOrderInfoItem;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrderInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View view;
    private Context context;
    /**
     * Created anew in each onCreateViewHolder call. The setup methods read it during binding,
     * which works because a holder is always created before it can be bound.
     */
    private Fonts fonts;
    /**
     * Rows in display order. The adapter keeps the caller's own list rather than a copy, so later
     * edits by the caller affect what is shown once the RecyclerView is refreshed.
     */
    private List<BaseOnlineOrderInfo> baseOnlineOrdersInfo;
    int view_type;
    private OnItemInfoClickListener onItemInfoClickListener;
    private OnConfirmOrderClickListener onConfirmOrderClickListener;

    public OnlineOrderInfoAdapter(Context context) {
        this.context = context;
        baseOnlineOrdersInfo = new ArrayList<>();
    }

    /**
     * Replaces the row list by reference. No notify call is made here, so new rows appear only
     * when the RecyclerView is told of the change elsewhere.
     */
    public void setOrderItemInfoList(List<BaseOnlineOrderInfo> baseOnlineOrdersInfo) {
        this.baseOnlineOrdersInfo = baseOnlineOrdersInfo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        fonts = new Fonts(context);
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the row model's getType value, passed on by getItemViewType. Each branch
        // pairs a layout with the holder class that looks up that layout's views.
        if (viewType == OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_HEADER) {
            // Inflated against the parent so layout params apply, but not attached, because
            // RecyclerView attaches the holder's view itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_order_header, viewGroup, false);
            viewHolder = new OnlineOrderInfoViewHoder(view);
            view_type = viewType;
        } else if (viewType == OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_ITEM) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_order_info_detail, viewGroup, false);
            viewHolder = new OnlineOrderInfoDetailViewHoder(view);
            view_type = viewType;
        } else if (viewType == OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_FOOTER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_order_info_footer, viewGroup, false);
            viewHolder = new OnlineOrderInfoFooterViewHoder(view);
            view_type = viewType;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class decides which cast is made. The model at a position must therefore be
        // the class that matches its getType value (head, item or footer), or the cast throws
        // ClassCastException.
        final BaseOnlineOrderInfo baseOnlineOrderInfo = baseOnlineOrdersInfo.get(position);
        if (viewHolder instanceof OnlineOrderInfoViewHoder) {
            setupOnlineInfoOrderHeader(((OnlineOrderInfoViewHoder) viewHolder), ((OnlineOrderInfoHead) baseOnlineOrderInfo));

        } else if (viewHolder instanceof OnlineOrderInfoDetailViewHoder) {
            setupOnlineOrderDetailInfo(((OnlineOrderInfoDetailViewHoder) viewHolder), ((OnlineOrderInfoItem) baseOnlineOrderInfo));

        } else if (viewHolder instanceof OnlineOrderInfoFooterViewHoder) {
            setupOnlineOrderFooterInfo(((OnlineOrderInfoFooterViewHoder) viewHolder), ((OnlineOrderInfoFooter) baseOnlineOrderInfo));

        }
        // Called for every row type; setBGrow itself leaves non-item rows alone.
        setBGrow(viewHolder.itemView, position, viewHolder.getItemViewType());
    }

    /**
     * Colors only item rows: odd adapter positions get dark_grey and even ones get grey. The
     * position counts every row, head included. With the head at 0, the item at 1 is dark_grey and
     * the item at 2 is grey.
     */
    private void setBGrow(View v, int position, int view_Type) {
        if (position % 2 == 1) {
            // Set item View Background color.
            if (view_Type == OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_ITEM) {
                v.setBackgroundResource(R.color.dark_grey);
            }
        } else {
            // Set alternate item View Background color.
            if (view_Type == OnlineOrderInfoType.TYPE_ONLINE_ORDER_INFO_ITEM) {
                v.setBackgroundResource(R.color.grey);
            }
        }
    }

    private void setupOnlineInfoOrderHeader(OnlineOrderInfoViewHoder hoder, OnlineOrderInfoHead head) {
        hoder.e_order_no.setTypeface(fonts.getFontContent());
        hoder.order_labal.setTypeface(fonts.getFontContent());
        // The label is fixed text; only the order number comes from the model.
        hoder.order_labal.setText("หมายเลขคำสั่งซื้อ : ");
        hoder.e_order_no.setText(head.getE_order_no());
    }

    private void setupOnlineOrderDetailInfo(OnlineOrderInfoDetailViewHoder hoder, final OnlineOrderInfoItem onlineOrderInfoItem) {
        hoder.order_labal.setTypeface(fonts.getFontContent());
        hoder.reg_member_name.setTypeface(fonts.getFontContent());
        hoder.item_name.setTypeface(fonts.getFontContent());
        hoder.qty.setTypeface(fonts.getFontContent());
        hoder.price.setTypeface(fonts.getFontContent());

        hoder.order_labal.setText("ชื่อผู้ผลิต : ");
        hoder.reg_member_name.setText(onlineOrderInfoItem.getReg_member_name());
        hoder.item_name.setText(onlineOrderInfoItem.getItem_name());
        // Quantity gets an "x " prefix, so 3 is shown as "x 3".
        hoder.qty.setText("x " + String.valueOf(onlineOrderInfoItem.getItem_qty()));
        // The price is turned into a string, passed through PriceFormat.setPriceFormat and
        // prefixed with the baht sign.
        hoder.price.setText("฿ " + PriceFormat.setPriceFormat(String.valueOf(onlineOrderInfoItem.getPrice())));
        // The image URL is the ConfigHTTP.URLimage base with the item's pic_url appended. Picasso
        // loads it asynchronously into the row's image view.
        Picasso.get().load(ConfigHTTP.URLimage + onlineOrderInfoItem.getPic_url()).into(hoder.pic_url);
        // The whole detail panel is the tap target. A new handler capturing this row's model is
        // set on each bind, so a recycled holder reports its current item.
        hoder.panal_detail_online_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when tapped; with none set, the tap does nothing.
                if (onItemInfoClickListener != null) {
                    String phone = "";
                    String name = "";
                    String last_name = "";
                    // The phone gates everything. A null, empty or literal "null" phone leaves all
                    // three values empty, and the listener gets three empty strings. The name must
                    // pass the same three checks or it stays empty.
                    if (onlineOrderInfoItem.getReg_member_phone() != null && !TextUtils.equals(onlineOrderInfoItem.getReg_member_phone(),"null") && !TextUtils.isEmpty(onlineOrderInfoItem.getReg_member_phone())) {
                        phone = onlineOrderInfoItem.getReg_member_phone();
                        if (onlineOrderInfoItem.getReg_member_name() != null && !TextUtils.equals(onlineOrderInfoItem.getReg_member_name(),"null") && !TextUtils.isEmpty(onlineOrderInfoItem.getReg_member_name())) {
                            name = onlineOrderInfoItem.getReg_member_name().trim();
                        }

                        // Split the last word off as the last name when the name has more than one part
                        if(name.split("\\s+").length>1 && name.lastIndexOf(' ') != -1){
                            last_name = name.substring(name.lastIndexOf(" ")+1);
                            name = name.substring(0,name.lastIndexOf(' '));
                        }else{
                            last_name = "-";
                        }
                    }
                    // Values are trimmed again because a run of spaces before the last word leaves
                    // a trailing space. For example, "A  B" yields name "A ", which reaches the
                    // listener as "A".
                    onItemInfoClickListener.onItemClick(name.trim(),last_name.trim(),phone.trim());

                }
            }
        });


    }

    /**
     * Fills the footer with the model's amount as the total. It also shows a fixed shipping
     * channel text and a fixed shipping price of 50, formatted like the item prices.
     */
    private void setupOnlineOrderFooterInfo(OnlineOrderInfoFooterViewHoder hoder, final OnlineOrderInfoFooter onlineOrderInfoFooter) {
        hoder.order_amount_labal.setTypeface(fonts.getFontContent());
        hoder.order_amount.setTypeface(fonts.getFontContent());
        hoder.button_confirm_order.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGButton(hoder.button_confirm_order);
        hoder.shipping_channel.setTypeface(fonts.getFontContent());
        hoder.shipping_channel_price.setTypeface(fonts.getFontContent());


        hoder.order_amount_labal.setText("ยอดชำระเงินทั้งหมด");
        hoder.order_amount.setText("฿ " + PriceFormat.setPriceFormat(String.valueOf(onlineOrderInfoFooter.getAmount())));
        hoder.button_confirm_order.setText("✓ ยืนยันคำสั่งซื้อ");
        hoder.shipping_channel.setText("ThaiPost-EMS");
        hoder.shipping_channel_price.setText("฿ " + PriceFormat.setPriceFormat(String.valueOf(50)));

        // The confirm tap passes the footer model's e_order_id, captured at bind time, to the
        // confirm listener registered at that moment.
        hoder.button_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmOrderClickListener != null) {
                    onConfirmOrderClickListener.OnConfirmOrderClickListener(onlineOrderInfoFooter.getE_order_id());
                }
            }
        });

    }

    /**
     * Can be called before or after rows are bound, because the item click handlers read this
     * field when tapped.
     */
    public void setOnItemInfoClickListener(OnItemInfoClickListener onItemInfoClickListener) {
        this.onItemInfoClickListener = onItemInfoClickListener;
    }

    /**
     * Works the same way as setOnItemInfoClickListener: the confirm button reads this field on
     * each tap.
     */
    public void setConfirmOrderClickListener(OnConfirmOrderClickListener onConfirmOrderClickListener) {
        this.onConfirmOrderClickListener = onConfirmOrderClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own type code selects the layout in onCreateViewHolder and the cast in
        // onBindViewHolder.
        return baseOnlineOrdersInfo.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no holder is created or bound.
        return baseOnlineOrdersInfo.size();
    }

    /**
     * Receives the tapped item's member name split into the leading part and the last word (or
     * "-"), plus the phone. All three are trimmed, and all are empty when the phone is missing.
     */
    public interface OnItemInfoClickListener {
        void onItemClick(String reg_member_name, String last_name,String reg_member_phone);
    }

    /**
     * Receives the order id from the footer row when its confirm button is tapped.
     */
    public interface OnConfirmOrderClickListener {
        void OnConfirmOrderClickListener(int e_order_id);
    }
}

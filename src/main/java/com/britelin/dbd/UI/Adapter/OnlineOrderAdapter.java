/*
 * Shows online orders as one flat RecyclerView list that mixes header rows and item rows, each
 * entry carrying its own type. getItemViewType returns that type and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then checks the holder class and casts the
 * entry to OnlineOrderHead or OnlineOrderItem, so an entry's getType must agree with its class.
 * Header taps and item taps go to two separate optional listeners, each of which receives the
 * tapped model object.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.OnlineOrderType;
import com.britelin.dbd.UI.Model.OnlineOrderHead;
import com.britelin.dbd.UI.Model.OnlineOrderItem;
import com.britelin.dbd.UI.ViewHolder.BaseOnlineOrder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context ;
    private List<BaseOnlineOrder> baseOnlineOrders ;
    private Fonts fonts ;
    private OnItemClickListener onItemClickListener;
    private OnItemHeadClickListener onItemHeadClickListener;

    public OnlineOrderAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount is 0 until setOrderItemList is called.
        baseOnlineOrders = new ArrayList<>();

    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setOrderItemList(List<BaseOnlineOrder> data){
        this.baseOnlineOrders = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fonts is built here rather than in the constructor, and both setup methods read it.
        // Binding therefore relies on a holder having been created first, which RecyclerView does
        // before it binds that holder.
        fonts = new Fonts(context);
        RecyclerView.ViewHolder viewHolder = null ;
        // 0: order header, 1: order detail
        if (viewType == OnlineOrderType.TYPE_ONLINE_ORDER_HEADER){
            // Inflates with the parent's context and without attaching, leaving attachment to
            // RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_header,parent,false);
            viewHolder = new OnlineOrderViewHolder(view);
        }else if (viewType == OnlineOrderType.TYPE_ONLINE_ORDER_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_order_detail,parent,false);
            viewHolder = new OnlineOrderDetailViewHoder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseOnlineOrder baseOnlineOrder = baseOnlineOrders.get(position);

        // Dispatch goes by holder class. The cast of the entry assumes getItemViewType mapped this
        // position to the matching model class.
        if (holder instanceof OnlineOrderViewHolder){
            setupOnlineOrderHeader((OnlineOrderViewHolder)holder ,(OnlineOrderHead)baseOnlineOrder);

        }else if (holder instanceof OnlineOrderDetailViewHoder){
            setupOnlineOrderDetail((OnlineOrderDetailViewHoder)holder ,(OnlineOrderItem) baseOnlineOrder);

        }
    }

    private void setupOnlineOrderHeader(OnlineOrderViewHolder hoder, OnlineOrderHead onlineOrderHead){
        hoder.order_labal.setTypeface(fonts.getFontContent());
        hoder.order_no.setTypeface(fonts.getFontContent());
        // The label is a fixed string, and the order number comes from the header model.
        hoder.order_labal.setText("หมายเลขคำสั่งซื้อ : ");
        hoder.order_no.setText(onlineOrderHead.getE_order_no());

        // The listener gets the whole header object instead of a position, so the receiver doesn't
        // need the adapter's indexes.
        hoder.panal_detail_online_order_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemHeadClickListener != null) {
                    onItemHeadClickListener.onItemHeadClick(onlineOrderHead);
                }
            }
        });
    }

    private void setupOnlineOrderDetail(OnlineOrderDetailViewHoder hoder,OnlineOrderItem onlineOrderItem){
        hoder.manufacturer_name.setTypeface(fonts.getFontContent());
        hoder.product_name.setTypeface(fonts.getFontContent());
        hoder.order_qty.setTypeface(fonts.getFontContent());
        hoder.manufacturer_name_labal.setTypeface(fonts.getFontContent());

        // A fixed label, written as Unicode escapes, shown in front of the member name.
        hoder.manufacturer_name_labal.setText("\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15 : ");
        hoder.manufacturer_name.setText(onlineOrderItem.getReg_member_name());
        hoder.product_name.setText(onlineOrderItem.getItem_name());
        // The quantity is shown after an "x " prefix, so a qty of 3 becomes "x 3".
        hoder.order_qty.setText("x "+onlineOrderItem.getQty());
        // pic_url is a path relative to ConfigHTTP.URLimage.
        Picasso.get().load(ConfigHTTP.URLimage + onlineOrderItem.getPic_url()).into(hoder.img_list);

        // Item taps pass the OnlineOrderItem itself, the same way header taps pass their head
        // object.
        hoder.panal_detail_online_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(onlineOrderItem);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type picks the layout, so it must be one of the two OnlineOrderType
        // values handled in onCreateViewHolder.
        return baseOnlineOrders.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return baseOnlineOrders.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemHeadClickListener(OnItemHeadClickListener onItemHeadClickListener) {
        this.onItemHeadClickListener = onItemHeadClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(OnlineOrderItem onlineOrderItem);
    }

    /**
     * Receives the tapped OnlineOrderHead object.
     */
    public interface OnItemHeadClickListener {
        void onItemHeadClick(OnlineOrderHead position);
    }
}

/*
 * Lists one RecyclerView row per supplier, showing the supplier name and a formatted total amount
 * on a background that alternates between two greys. The supplier-name list sets the row count,
 * and arrTotalAmount is read at the same position, so it must be at least as long. Each bind
 * applies the saved font-size preference and a shared typeface from one Fonts instance. A tap on a
 * row's panel is forwarded to the registered OnItemClickListener with that row's position.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class ListFullFillmentAdapter extends RecyclerView.Adapter<ListFullFillmentAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<String> arrShopID = new ArrayList<String>();
    private ArrayList<String> arrSupplierName = new ArrayList<String>();
    private ArrayList<String> arrTotalAmount = new ArrayList<String>();

    /**
     * Built once in the constructor from the adapter's context and reused for every bind rather
     * than rebuilt per row.
     */
    Fonts fonts;

    public ListFullFillmentAdapter(Context mContext, ArrayList<String> arrShopID, ArrayList<String> arrSupplierName, ArrayList<String> arrTotalAmount) {
        this.mContext = mContext;
        this.arrShopID = arrShopID;
        this.arrSupplierName = arrSupplierName;
        this.arrTotalAmount = arrTotalAmount;
        this.fonts = new Fonts(this.mContext);
    }

    @NonNull
    @Override
    public ListFullFillmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_payment_status,parent,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Small maps to font_meduim and large to font_meduim_meduim. Any other preference leaves
        // the three sizes as the layout or an earlier bind set them.
        if(AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            holder.textViewSupplierName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewSupplierNameResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            holder.textViewSupplierName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewSupplierNameResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        //set fonts
        holder.textViewSupplierName.setTypeface(this.fonts.getFontContent());
        holder.textViewSupplierNameResult.setTypeface(this.fonts.getFontContent());
        holder.textViewPrice.setTypeface(this.fonts.getFontContent());

        // textViewSupplierName only receives size and typeface here; its text is not set by this
        // adapter.
        holder.textViewSupplierNameResult.setText(arrSupplierName.get(position));
        // The raw amount string passes through PriceFormat.setPriceFormat before display.
        holder.textViewPrice.setText(PriceFormat.setPriceFormat(arrTotalAmount.get(position)));

        // The listener is replaced on every bind, so a recycled panel reports the position of its
        // current row, captured at bind time.
        holder.panal_full_fillment_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // Colour is set on every bind, because a recycled panel would otherwise keep the shade of
        // its previous position.
        setBGrow(holder.panal_full_fillment_list,position);
    }

    @Override
    public int getItemCount() {
        // arrShopID is not consulted; only the supplier-name list decides how many rows exist.
        return arrSupplierName.size();
    }

    /**
     * Null until setOnItemClickListener is called, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Alternates by parity: position 3 gives 3 % 2 == 1 and so dark_grey, while position 0 or 4
     * gives grey.
     */
    private void setBGrow(View view, int position){
        if(position %2==1){
            view.setBackgroundResource(R.color.dark_grey);
        }else{
            view.setBackgroundResource(R.color.grey);
        }
    }

    /**
     * Static, so holders keep no reference to the adapter; the outer class can still read its
     * private fields directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSupplierName;
        private TextView textViewSupplierNameResult;
        private TextView textViewPrice;
        private ConstraintLayout panal_full_fillment_list;


        public ViewHolder(View v){
            super(v);
            textViewSupplierName = (TextView)v.findViewById(R.id.textViewSupplierName);
            textViewSupplierNameResult = (TextView) v.findViewById(R.id.textViewSupplierNameResult);
            textViewPrice = (TextView)v.findViewById(R.id.textViewPrice);
            panal_full_fillment_list = (ConstraintLayout)v.findViewById(R.id.panal_full_fillment_list);
        }
    }
}

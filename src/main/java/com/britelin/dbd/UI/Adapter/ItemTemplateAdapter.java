/*
 * Shows one RecyclerView row per entry of four parallel lists (checked flags, barcodes, names,
 * prices), each row a checkbox beside the barcode, name and formatted price. Every list is read at
 * the same position, so each must hold at least as many entries as arrBarcode, which sets the row
 * count. Each bind sets the text size from the saved font preference and the checkbox from
 * arrChecked. A user toggle is handed to the registered OnItemClickListener with its row position.
 * The adapter never writes arrChecked itself, so a tick survives recycling only if the listener
 * updates that list.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class ItemTemplateAdapter extends RecyclerView.Adapter<ItemTemplateAdapter.ViewHolder> {

    /**
     * Looks up the five child views of item_loaditem_tem once per holder, so later binds only set
     * values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewBarcode;
        public TextView textViewItemName;
        public TextView textViewItemPrice;
        public TextView textViewItemPriceResult;
        public CheckBox checkBoxSelectItem;


        public ViewHolder(View view) {
            super(view);
            checkBoxSelectItem = (CheckBox)view.findViewById(R.id.checkBoxSelectItem);
            textViewBarcode = (TextView)view.findViewById(R.id.textViewBarcode);
            textViewItemName = (TextView)view.findViewById(R.id.textViewItemName);
            textViewItemPrice = (TextView)view.findViewById(R.id.textViewItemPrice);
            textViewItemPriceResult = (TextView)view.findViewById(R.id.textViewItemPriceResult);

        }

    }

    private Context mContext;
    /**
     * The constructor replaces these empty lists with the caller's own list objects, so the
     * caller's later edits to them appear once the adapter is told to refresh.
     */
    private ArrayList<Boolean> arrChecked = new ArrayList<Boolean>();
    private ArrayList<String> arrBarcode = new ArrayList<String>();
    private ArrayList<String> arrItemName = new ArrayList<String>();
    private ArrayList<String> arrItemPrice = new ArrayList<String>();

    public ItemTemplateAdapter(Context mContext, ArrayList<Boolean> arrChecked, ArrayList<String> arrBarcode, ArrayList<String> arrName, ArrayList<String> arrPrice) {
        this.mContext = mContext;
        this.arrChecked = arrChecked;
        this.arrBarcode = arrBarcode;
        this.arrItemName = arrName;
        this.arrItemPrice = arrPrice;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_loaditem_tem,parent,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The recycled checkbox may still carry the previous row's listener, and setChecked would
        // fire it with that row's old position; detaching it first stops a bind from reporting a
        // change the user never made.
        holder.checkBoxSelectItem.setOnCheckedChangeListener(null);
        holder.checkBoxSelectItem.setChecked(arrChecked.get(position));

        // Only the small and large preferences change the size. Small maps to font_meduim and
        // large to font_meduim_meduim. Any other value leaves the sizes the layout or an earlier
        // bind gave them.
        if(AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            holder.textViewBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewItemPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            holder.textViewBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewItemPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        holder.textViewBarcode.setText(arrBarcode.get(position));
        holder.textViewItemName.setText(arrItemName.get(position));

        // The raw price string goes through PriceFormat.setPriceFormat into the result view.
        // textViewItemPrice gets no text here.
        holder.textViewItemPriceResult.setText(PriceFormat.setPriceFormat(arrItemPrice.get(position)));


        // The listener captures the position as it was at bind time and reports that value with
        // the new checked state.
        holder.checkBoxSelectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemChecked(position,isChecked);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from the barcode list alone; a shorter arrChecked, arrItemName or
        // arrItemPrice makes the matching get() throw during bind.
        return arrBarcode.size();
    }

    /**
     * Stays null until setOnItemClickListener is called; toggles made before then are not
     * reported.
     */
    private ItemTemplateAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemChecked(int pos, boolean checked);
    }
    public void setOnItemClickListener(ItemTemplateAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}

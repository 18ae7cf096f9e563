/*
 * Lists one RecyclerView row per reservation document number, showing the number behind a fixed
 * label and the formatted total amount on an alternating grey background. arrOs_doc_no sets the
 * row count, and arrTotal_amount is read at the same position. All binding steps sit inside one
 * try block, so a failing row is shown blank and cannot be tapped, and it does not crash the list.
 * The saved font-size preference and one shared Fonts typeface are applied on each bind. Taps on a
 * row's panel go to the registered OnItemClickListener with the row position.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class ListFullFillmentReservationAdapter extends RecyclerView.Adapter<ListFullFillmentReservationAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<String> arrTotal_amount = new ArrayList<String>();
    private ArrayList<String> arrShop_id = new ArrayList<String>();
    private ArrayList<String> arrOs_doc_no = new ArrayList<String>();
    private ArrayList<String> arrSupplier_name = new ArrayList<String>();

    /**
     * Created once in the constructor and reused by every bind for the typeface.
     */
    Fonts fonts;

    public ListFullFillmentReservationAdapter(Context mContext,
                                              ArrayList<String> arrTotal_amount,
                                              ArrayList<String> arrShop_id,
                                              ArrayList<String> arrOs_doc_no,
                                              ArrayList<String> arrSupplier_name) {
        this.mContext = mContext;
        this.arrTotal_amount = arrTotal_amount;
        this.arrShop_id = arrShop_id;
        this.arrOs_doc_no = arrOs_doc_no;
        this.arrSupplier_name = arrSupplier_name;
        this.fonts = new Fonts(this.mContext);
    }

    @NonNull
    @Override
    public ListFullFillmentReservationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fullfillment_reservation,parent,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed. An example is arrTotal_amount
        // being shorter than arrOs_doc_no. The row's texts and click listener are then cleared so
        // a recycled holder keeps nothing from an earlier row.
        try {
            // Small maps to font_meduim and large to font_meduim_meduim. Any other preference
            // value leaves the three sizes unchanged from the layout or the holder's previous
            // bind.
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                holder.textViewReservationNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
                holder.textViewReservationPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
                holder.textViewReservationPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                holder.textViewReservationNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                holder.textViewReservationPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                holder.textViewReservationPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            }

            //set fonts
            holder.textViewReservationNumber.setTypeface(this.fonts.getFontContent());
            // textViewReservationPrice is only sized and styled here and never given text by this
            // adapter.
            holder.textViewReservationPriceResult.setTypeface(this.fonts.getFontContent());
            holder.textViewReservationPrice.setTypeface(this.fonts.getFontContent());

            // The document number is appended to a fixed label; a null entry would show as the
            // text "null" rather than throwing.
            holder.textViewReservationNumber.setText("เลขที่จอง : " + arrOs_doc_no.get(position));
            // Here arrTotal_amount.get throws if that list is shorter than arrOs_doc_no, and
            // control jumps to the catch block below.
            holder.textViewReservationPriceResult.setText(PriceFormat.setPriceFormat(arrTotal_amount.get(position)));

            // Rebound on every call so the panel reports the position captured for its current
            // row, not one from before recycling.
            holder.panalReservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // Runs last in the try block, so a row whose binding failed keeps whatever background
            // its holder had before.
            setBGrow(holder.panalReservation, position);
        }catch (Exception e){
            e.printStackTrace();
            holder.textViewReservationNumber.setText("");
            holder.textViewReservationPriceResult.setText("");
            holder.panalReservation.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // arrShop_id and arrSupplier_name are not read anywhere in binding; only the
        // document-number list sets how many rows exist.
        return arrOs_doc_no.size();
    }

    /**
     * While this is null, panel taps are ignored.
     */
    private ListFullFillmentReservationAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setOnItemClickListener(ListFullFillmentReservationAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Odd positions get dark_grey and even ones grey: position 5 gives 5 % 2 == 1 and so
     * dark_grey, position 2 gives grey.
     */
    private void setBGrow(View view, int position){
        if(position %2==1){
            view.setBackgroundResource(R.color.dark_grey);
        }else{
            view.setBackgroundResource(R.color.grey);
        }
    }

    /**
     * Caches the three text views and the clickable LinearLayout panel of
     * item_fullfillment_reservation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewReservationNumber;
        private TextView textViewReservationPriceResult;
        private TextView textViewReservationPrice;
        private LinearLayout panalReservation;


        public ViewHolder(View v){
            super(v);
            textViewReservationNumber = (TextView)v.findViewById(R.id.textViewReservationNumber);
            textViewReservationPriceResult = (TextView) v.findViewById(R.id.textViewReservationPriceResult);
            textViewReservationPrice = (TextView)v.findViewById(R.id.textViewReservationPrice);
            panalReservation = (LinearLayout)v.findViewById(R.id.panalReservation);
        }
    }
}

/*
 * Shows rows of header and detail text in a RecyclerView, reading both strings at the row's
 * position from two parallel lists. onCreateViewHolder inflates each row, and the ViewHolder
 * constructor applies the content typeface once for that row view. onBindViewHolder then sets the
 * text for the bound position. A tap on a row goes to the listener set through setClickListener
 * along with the adapter position, and getItem returns the header string at that index. The count
 * follows the header list, so the detail list needs at least as many entries.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;

public class RecycleViewAddItemOnlineAdapter extends RecyclerView.Adapter<RecycleViewAddItemOnlineAdapter.ViewHolder> {
    private ArrayList<String> mitemSpec = new ArrayList<>();
    private  ArrayList<String> mitemSpecSelect = new ArrayList<>();
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context mContext;



    /**
     * Keeps the caller's lists by reference, and their contents are read at bind time.
     */
    public RecycleViewAddItemOnlineAdapter(Context context, ArrayList<String> mitemHeader, ArrayList<String> mitemDetail) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mitemSpec = mitemHeader;
        this.mitemSpecSelect = mitemDetail;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycleview_additemonline, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String textHeader = mitemSpec.get(position);
        String textdetail = mitemSpecSelect.get(position);
        // An empty header hides the header view with GONE so that it takes no space. Visibility is
        // set in both branches because a recycled holder keeps the state of the row it showed
        // before.
        if(textHeader.equals("")){
            holder.txtviewHeader.setVisibility(View.GONE);
        }else{
            holder.txtviewHeader.setVisibility(View.VISIBLE);
        }
        holder.txtviewDetail.setText(textdetail);
        holder.txtviewHeader.setText(textHeader);

    }

    @Override
    public int getItemCount() {
        return mitemSpec.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtviewHeader;
        public TextView txtviewDetail;
        /**
         * Field initialisers run before the constructor body, so fonts is ready when the typefaces
         * are set below. mContext is read from the enclosing adapter instance.
         */
        private Fonts fonts = new Fonts(mContext);

        public ViewHolder(View itemView) {
            super(itemView);
            txtviewHeader = itemView.findViewById(R.id.textView_recycle_header);
            txtviewDetail = itemView.findViewById(R.id.textView_recycle_detail);

            txtviewHeader.setTypeface(fonts.getFontContent());
            txtviewDetail.setTypeface(fonts.getFontContent());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
            // pending, and the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return mitemSpec.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by listeners to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

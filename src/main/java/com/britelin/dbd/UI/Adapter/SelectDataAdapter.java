/*
 * Shows a RecyclerView list of names and reports a tap with the matching ID from a parallel list.
 * arrName sets the item count, and arrID must hold a numeric string at each of those indexes. A
 * click parses the ID with Integer.parseInt, and a non-numeric value throws NumberFormatException.
 * Each bind sets the content font and name, and attaches a fresh click handler to the row panel.
 */
package com.britelin.dbd.UI.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;

public class SelectDataAdapter extends RecyclerView.Adapter<SelectDataAdapter.ViewHolder> {

    ArrayList<String> arrID = new ArrayList<String>();
    ArrayList<String> arrName = new ArrayList<String>();
    private Context mContext;

    Fonts fonts;

    /**
     * Both lists are stored by reference, so the caller's later edits apply once the adapter
     * rebinds.
     */
    public SelectDataAdapter(Context mContext, ArrayList<String> pArrID, ArrayList<String> pArrName) {
        this.mContext = mContext;
        this.arrID = pArrID;
        this.arrName = pArrName;

        fonts = new Fonts(mContext);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }

    /**
     * With no listener set, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_name, parent, false);
        SelectDataAdapter.ViewHolder vh = new SelectDataAdapter.ViewHolder(view);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textViewName.setTypeface(fonts.getFontContent());
        holder.textViewName.setText(arrName.get(position));

        holder.panal_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    // The listener gets the parsed ID, not the adapter position. For example,
                    // arrID "17" at position 2 reports 17 together with that row's name.
                    onItemClickListener.onItemClick(Integer.parseInt(arrID.get(position)), arrName.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrName.size();
    }

    /**
     * Finds the name text and the clickable panel once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewName;
        public ConstraintLayout panal_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            panal_item = itemView.findViewById(R.id.panal_item);
        }

    }
}

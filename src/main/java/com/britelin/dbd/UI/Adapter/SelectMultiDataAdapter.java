/*
 * Lists names as checkboxes in a RecyclerView, pre-checks those found in arrChecked, and reports
 * check changes and info-icon taps to one listener. onBindViewHolder detaches the old change
 * listener, clears the box and restores the checked state before attaching a new listener, so the
 * restore does not reach the new handler. Restored items are reported to the listener directly
 * with true, which means the same item is reported again on every rebind.
 */
package com.britelin.dbd.UI.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class SelectMultiDataAdapter extends RecyclerView.Adapter<SelectMultiDataAdapter.ViewHolder> {

    ArrayList<String> arrName = new ArrayList<String>();
    ArrayList<String> arrChecked = new ArrayList<String>();
    private Context mContext;

    Fonts fonts;

    /**
     * arrChecked is matched by name text, not by position, against arrName.
     */
    public SelectMultiDataAdapter(Context mContext, ArrayList<String> pArrName, ArrayList<String> pArrChecked) {
        this.mContext = mContext;
        this.arrName = pArrName;
        this.arrChecked = pArrChecked;

        fonts = new Fonts(mContext);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(boolean isChecked, int position, String name);

        void onItemInfoClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_checkbox_logistic, parent, false);
        SelectMultiDataAdapter.ViewHolder vh = new SelectMultiDataAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.checkBox_item_logistic_name.setTypeface(fonts.getFontContent());
        // Detaching first keeps the reset and restore below from reaching the handler of the
        // position this recycled holder showed before.
        holder.checkBox_item_logistic_name.setOnCheckedChangeListener(null);

        // A recycled holder starts unchecked before any restore, because the toggle below depends
        // on this starting state.
        holder.checkBox_item_logistic_name.setChecked(false);
        ConfigTheme.setColorIcon(holder.imageView_item_logistic_info);

        // Each match toggles the box with performClick and reports true. One match leaves the box
        // checked. A name listed twice in arrChecked toggles the box back to unchecked while still
        // being reported as checked twice.
        for (int i = 0; i < arrChecked.size(); i++) {
            if (arrChecked.get(i).equals(arrName.get(position))) {
                holder.checkBox_item_logistic_name.performClick();
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(true, position, arrName.get(position));
                }
            }
        }

        holder.checkBox_item_logistic_name.setText(arrName.get(position));

        // Attached after the restore, so only changes made after binding reach onItemClick, with
        // the final position captured for the callback.
        holder.checkBox_item_logistic_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(isChecked, position, arrName.get(position));
                }
            }
        });

        // Info taps pass only the position, not the name or checked state.
        holder.imageView_item_logistic_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemInfoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // arrName alone sets the row count, and arrChecked may be any length.
        return arrName.size();
    }

    /**
     * Finds the checkbox, which carries the name text, and the info icon once for each inflated
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox_item_logistic_name;
        public ImageView imageView_item_logistic_info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox_item_logistic_name = itemView.findViewById(R.id.checkBox_item_logistic_name);
            imageView_item_logistic_info = itemView.findViewById(R.id.imageView_item_logistic_info);
        }

    }
}

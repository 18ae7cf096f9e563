/*
 * Holds a footer row and exposes its view3 child for binding code to use.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britelin.dbd.R;

public class ItemFooterViewHolder extends RecyclerView.ViewHolder {
    public View view3;

    public ItemFooterViewHolder(@NonNull View itemView) {
        super(itemView);
        view3 = itemView.findViewById(R.id.view3);
    }
}

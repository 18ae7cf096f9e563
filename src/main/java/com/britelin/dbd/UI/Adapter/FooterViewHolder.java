/*
 * Holds a footer row and exposes its view3 child, found once by id when the holder is created.
 */
package com.britelin.dbd.UI.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britelin.dbd.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public View view3;

    public FooterViewHolder(View itemView) {
        super(itemView);

        view3 = (View)itemView.findViewById(R.id.view3);

    }
}

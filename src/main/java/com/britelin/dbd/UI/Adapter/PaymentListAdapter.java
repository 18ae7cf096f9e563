/*
 * Feeds a list view with one row per payment method, pairing a name and a bitmap taken from the
 * same index of two parallel lists. getView inflates a row only when no recycled view is offered.
 * It caches the row's two child views in a ViewHolder stored as the view's tag, then sets the
 * text, image, typeface and a striped background for that position. The row count comes from the
 * name list alone, so the image list must hold at least as many entries.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * changes to that list are read when rows are built.
     */
    private ArrayList<String> arr_payment_name = new ArrayList<>();
    private ArrayList<Bitmap> arr_payment_img = new ArrayList<>();
    private Fonts fonts;

    public PaymentListAdapter(Context context, ArrayList<String> arr_name, ArrayList<Bitmap> arr_img) {
        this.mContext = context;
        this.arr_payment_name = arr_name;
        this.arr_payment_img = arr_img;
        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return arr_payment_name.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the id lookups run only
        // when a fresh row is inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.row_lv_payment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        setBGrow(view, position);
        fonts.setTextViewAll(Arrays.asList(holder.tv_payment_name));

        holder.tv_payment_name.setTypeface(fonts.getFontContent());
        holder.tv_payment_name.setText(arr_payment_name.get(position));
        // The position indexes both lists, so a shorter image list throws
        // IndexOutOfBoundsException here.
        holder.payment_img.setImageBitmap(arr_payment_img.get(position));

        return view;
    }

    private class ViewHolder {
        TextView tv_payment_name;
        ImageView payment_img;

        public ViewHolder(View row) {
            tv_payment_name = (TextView) row.findViewById(R.id.tv_payment_name);
            payment_img = (ImageView) row.findViewById(R.id.payment_img);
        }
    }

    /**
     * Alternates row colours by parity: position 0 is grey, 1 is dark_grey, 2 is grey again. Both
     * branches set a colour because a recycled view still has the background of the row it last
     * showed.
     */
    private void setBGrow(View view, int position) {
        if (position % 2 == 1) {
            view.setBackgroundResource(R.color.dark_grey);
        } else {
            view.setBackgroundResource(R.color.grey);
        }
    }
}

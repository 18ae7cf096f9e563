/*
 * Lists orders, each with a reference number and a formatted total drawn from two parallel string
 * lists. The row count is set by rowSize, so both lists need at least rowSize entries. getView
 * reuses or inflates the row and stores its two text views in adapter fields. It then styles them,
 * fills them for the position and alternates the background by row parity.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RevenueOrderListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> guestChkNo = new ArrayList<>();
    private ArrayList<String> totals = new ArrayList<>();
    /**
     * Each getView call overwrites these, so they only point at the row built last.
     */
    private TextView tv_guest_chk_no, tv_amt;
    private Fonts fonts;
    private int rowSize = 0;

    public RevenueOrderListAdapter(Context context, ArrayList<String> guestChkNo, ArrayList<String> totals, int rowSize) {
        this.mContext = context;
        this.guestChkNo = guestChkNo;
        this.totals = totals;
        this.fonts = new Fonts(mContext);
        this.rowSize = rowSize;
    }

    @Override
    public int getCount() {
        return rowSize;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_listview_stat_retail,
                    parent, false);
        }

        tv_guest_chk_no = convertView.findViewById(R.id.tv_guest_chk_no);
        tv_amt = convertView.findViewById(R.id.tv_amt);

        fonts.setTextViewAll(Arrays.asList(
                tv_guest_chk_no
                , tv_amt
        ));

        tv_guest_chk_no.setTypeface(fonts.getFontContent());
        tv_amt.setTypeface(fonts.getFontContent());

        // Both lists are indexed by position without bounds checks, so a rowSize larger than
        // either list throws IndexOutOfBoundsException.
        tv_guest_chk_no.setText("เลขที่สั่งจอง : " + guestChkNo.get(position).toString());
        tv_amt.setText(PriceFormat.setPriceFormat(totals.get(position)));

        setBGrow(convertView, position);

        return convertView;
    }

    /**
     * Odd positions get dark_grey and even positions get grey, so position 0 is grey and 1 is
     * dark_grey. Both branches set a colour so a recycled view never keeps its old stripe.
     */
    private void setBGrow(View view, int position) {
        if (position % 2 == 1) {
            view.setBackgroundResource(R.color.dark_grey);
        } else {
            view.setBackgroundResource(R.color.grey);
        }
    }
}

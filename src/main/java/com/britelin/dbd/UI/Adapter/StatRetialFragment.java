/*
 * Lists bills with their totals, one row per index, from two parallel lists of bill numbers and
 * amounts. The row count is the rowSize passed in, not the size of either list. getView reads both
 * lists at the row's index, so each list must hold at least rowSize entries or binding throws.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;

import java.util.ArrayList;

public class StatRetialFragment extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> guestChkNo = new ArrayList<>();
    private ArrayList<String> totals = new ArrayList<>();
    private TextView tv_guest_chk_no, tv_amt;
    /**
     * Built once in the constructor and reused for every row's typeface.
     */
    private Fonts fonts;
    private int rowSize = 0;

    public StatRetialFragment(Context mContext, ArrayList<String> gcn, ArrayList<String> t, int rowSize) {
        this.mContext = mContext;
        guestChkNo = gcn;
        totals = t;
        fonts = new Fonts(mContext);
        this.rowSize = rowSize;
    }

    @Override
    public int getCount() {
        return rowSize;
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is provided: getItem returns null and getItemId returns 0
        // for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only when no recycled view is given. Every field below is then set again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_listview_stat_retail, viewGroup, false);
        }
        tv_guest_chk_no = (TextView) convertView.findViewById(R.id.tv_guest_chk_no);
        tv_amt = (TextView) convertView.findViewById(R.id.tv_amt);
        // The small and large preferences pick pixel sizes from dimension resources. Other values
        // leave the sizes as they are.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
            tv_guest_chk_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            tv_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            tv_guest_chk_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        tv_guest_chk_no.setTypeface(fonts.getFontContent());
        tv_amt.setTypeface(fonts.getFontContent());
        // The bill number goes through the guest-check formatter after a label, and the amount
        // goes through the price formatter. Nothing is caught here, so an index past the end of
        // either list propagates out of getView.
        tv_guest_chk_no.setText("หมายเลขบิล : " + PriceFormat.setGuestChkFormat(guestChkNo.get(i).toString()));
        tv_amt.setText(PriceFormat.setPriceFormat(totals.get(i)));
        return convertView;
    }
}

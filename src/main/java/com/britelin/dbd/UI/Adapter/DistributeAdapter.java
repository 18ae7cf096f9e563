/*
 * Shows a ListView of delivery bills from four parallel string lists: bill number, sent date,
 * orderer name and item count. Rows reuse a holder stored in the view's tag, alternate background
 * shades by position, and prefix each value with a fixed label. The sent date passes through
 * parseDateToddMMyyyy, which turns a yyyy-MM-dd value into day, short month name and year.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DistributeAdapter extends BaseAdapter{

    Context mContext;
    private Fonts fonts;

    private ArrayList<String> arr_bill = new ArrayList<>();
    private ArrayList<String> arr_date = new ArrayList<>();
    private ArrayList<String> arr_order = new ArrayList<>();
    private ArrayList<String> arr_list = new ArrayList<>();


    /**
     * Order names are the third argument and dates the fourth.
     */
    public DistributeAdapter(Context mContext, ArrayList<String> arr_bill, ArrayList<String> arr_order,
                             ArrayList<String> arr_date, ArrayList<String> arr_list) {
        this.mContext = mContext;
        this.arr_bill = arr_bill;
        this.arr_order= arr_order;
        this.arr_date = arr_date;
        this.arr_list = arr_list;
        fonts = new Fonts(mContext);
    }

    public Object getItem(int position) {

        return null;
    }
    public long getItemId(int position) {

        return 0;
    }

    public int getCount() {
        // The row count follows the bill list. The other three lists are read at the same index
        // and must be at least as long.
        return arr_bill.size();
    }

    public View getView(int pos, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A new row is inflated without a parent and its holder is stored in the tag. A recycled
        // row returns that holder, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.row_lv_distribution, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        setBGrow(view, pos);

        holder.tv_data_bill_no.setTypeface(fonts.getFontContent());
        holder.tv_data_bill_no.setText("เลขที่บิล : " + arr_bill.get(pos));

        holder.tv_data_sent_date.setTypeface(fonts.getFontContent());
        holder.tv_data_sent_date.setText("วันที่ส่ง : " + parseDateToddMMyyyy(arr_date.get(pos)));

        holder.tv_data_order.setTypeface(fonts.getFontContent());
        holder.tv_data_order.setText("ชื่อผู้สั่ง : " + arr_order.get(pos));

        holder.tv_data_list.setTypeface(fonts.getFontContent());
        // The count string has ".0" removed, so "5.0" shows as 5 followed by the suffix.
        holder.tv_data_list.setText(arr_list.get(pos).replace(".0","") + " รายการ");

        return view;
    }

    private void setBGrow(View convertView, int position) {
        if (position % 2 == 1) {
            convertView.setBackgroundResource(R.color.dark_grey);
        } else {
            convertView.setBackgroundResource(R.color.grey);
        }

    }

    /**
     * A trailing "00:00:00.000" is removed before parsing. DateFormat.parse reads from the start
     * and ignores leftover text, so the space left behind, or any other time part, does not stop
     * the date from parsing. Month names follow the default locale.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;

        try {
            date = inputFormat.parse(time.replace("00:00:00.000", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // unparseable dates are shown as received
        if (date == null) {
            return time;
        }

        return outputFormat.format(date);
    }
    /**
     * Caches the four text views of one row so rebinding skips the id lookups.
     */
    private class ViewHolder{
        public ViewHolder(View itemView) {
            super();
            tv_data_bill_no = (TextView)itemView.findViewById(R.id.tv_data_bill_no);
            tv_data_sent_date = (TextView)itemView.findViewById(R.id.tv_data_sent_date);
            tv_data_order = (TextView)itemView.findViewById(R.id.tv_data_order);
            tv_data_list = (TextView)itemView.findViewById(R.id.tv_data_list);
        }
        TextView tv_data_bill_no, tv_data_sent_date , tv_data_order , tv_data_list;
    }
}

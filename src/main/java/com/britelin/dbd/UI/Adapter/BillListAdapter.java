/*
 * Lists closed bills with a bill number, price and date per row, taking the values from parallel
 * lists that share one index per bill. getView reuses recycled rows, alternates the row shade,
 * formats the bill id and price through PriceFormat, and writes fixed captions beside each value.
 * Dates arrive as yyyy-MM-dd strings, and convertDateformat turns them into the day, a short Thai
 * month name and the Buddhist-era year.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BillListAdapter extends BaseAdapter {

    private ArrayList<String> mBill_id = new ArrayList<>();
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mDate = new ArrayList<>();
    private ArrayList<String> mList = new ArrayList<>();

    Context mContext;
    private Fonts fonts;

    /**
     * The row count follows bill_id, so the price and date lists need at least as many entries.
     */
    public BillListAdapter(Context c, ArrayList<String> bill_id,
                           ArrayList<String> price, ArrayList<String> date,
                           ArrayList<String> mList) {
        mContext = c;
        mBill_id = bill_id;
        mPrice = price;
        mDate = date;
        this.mList = mList;
        fonts = new Fonts(mContext);
    }

    public int getCount() {
        return mBill_id.size();
    }

    public Object getItem(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_closebilllist, parent, false);
        }
        setBGrow(convertView, position);
        TextView result_bill = (TextView) convertView.findViewById(R.id.result_bill);
        result_bill.setText(PriceFormat.setGuestChkFormat(mBill_id.get(position)));
        result_bill.setTypeface(fonts.getFontContent());

        TextView result_table = (TextView) convertView.findViewById(R.id.result_price);
        result_table.setText(PriceFormat.setPriceFormat(mPrice.get(position)));
        result_table.setTypeface(fonts.getFontContent());

        TextView text_bill = (TextView) convertView.findViewById(R.id.text_bill);
        text_bill.setText("เลขที่บิล");
        text_bill.setTypeface(fonts.getFontContent());

        TextView text_price = (TextView) convertView.findViewById(R.id.text_price);
        text_price.setText("ราคา");
        text_price.setTypeface(fonts.getFontContent());

        TextView result_date = (TextView) convertView.findViewById(R.id.result_date);
        result_date.setText(convertDateformat(mDate.get(position)));
        result_date.setTypeface(fonts.getFontContent());

        TextView text_date = (TextView) convertView.findViewById(R.id.text_date);
        text_date.setText("วันที่บิล");
        text_date.setTypeface(fonts.getFontContent());
        return convertView;
    }

    /**
     * Parses strDate as yyyy-MM-dd and reads the day, month and year from a Calendar in the
     * default time zone. Calendar.MONTH is zero-based, so it indexes the twelve-entry month array
     * directly: month 03 with day 05 gives index 2, which picks the third name, and the day prints
     * as 5 without padding. The year prints as Y + 543. Text after the date, such as a time part,
     * is ignored because parse reads only from the start of the string. If parsing fails, all
     * three values are zero, giving day 0, the first month name and year 543.
     */
    public String convertDateformat(String strDate){

        //แปลงวันที่
        String[] thaiMonthName = {"ม.ค", "ก.พ", "มี.ค",
                "เม.ย", "พ.ค", "มิ.ย", "ก.ค",
                "ส.ค", "ก.ย", "ต.ค",
                "พ.ย", "ธ.ค"};
        int thaiYear,thaiMounth,thaiDay;
    Log.d("strDate",strDate+"");
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {

            Date d = sourceFormat.parse(strDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            thaiYear = cal.get(Calendar.YEAR);
            thaiMounth = cal.get(Calendar.MONTH);
            thaiDay = cal.get(Calendar.DATE);

        } catch (ParseException e) {
            e.printStackTrace();
            thaiYear = 0;
            thaiMounth = 0;
            thaiDay = 0;
        }

        // Buddhist era year = Gregorian year + 543
        return String.format("%s / %s / %s", thaiDay,thaiMonthName[thaiMounth],(thaiYear+543));
    }

    /**
     * Odd positions get dark_grey and even ones grey, so neighbouring rows alternate.
     */
    private void setBGrow(View v, int position) {
        if (position % 2 == 1) {
            v.setBackgroundResource(R.color.dark_grey);
        } else {
            v.setBackgroundResource(R.color.grey);
        }
    }

}

/*
 * Renders one list row per transaction from two parallel lists of JSON objects. Order date, bill
 * number and total come from jsonList, and the payment name comes from jsonPay at the same
 * position. stringToDate parses the order date, and dateToString rewrites it as day, month
 * abbreviation and year. Each value is joined to a fixed label before it is shown. The count is
 * jsonList's size, so jsonPay must be at least as long.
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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RestoreTransactionAdapter extends BaseAdapter {

    Context mContext;
    private ArrayList<JSONObject> jsonList;
    private ArrayList<JSONObject> jsonPay;
    private Fonts fonts;
    /**
     * Twelve month abbreviations in order, where index i belongs to month i + 1. dateToString uses
     * arrayMonth[i] when it finds month i + 1.
     */
    private String [] arrayMonth = {

            "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.", "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."
    };


    public RestoreTransactionAdapter(Context context, ArrayList<JSONObject> jsonList, ArrayList<JSONObject> jsonPay){
        super();
        this.mContext = context;
        this.jsonList = jsonList;
        this.jsonPay = jsonPay;
        fonts = new Fonts(mContext);

    }

    @Override
    public int getCount() {
        return jsonList.size();

    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.adapter_restoretransaction, parent, false);

        }

        TextView textView_adapter_restoretran_Date = (TextView) convertView.findViewById(R.id.textView_adapter_restoretran_Date);
        TextView textView_adapter_restoretran_payment = (TextView) convertView.findViewById(R.id.textView_adapter_restoretran_payment);
        TextView textView_adapter_restoretran_billNo = (TextView) convertView.findViewById(R.id.textView_adapter_restoretran_billNo);
        TextView textView_adapter_restoretran_price = (TextView) convertView.findViewById(R.id.textView_adapter_restoretran_price);

        // getString throws JSONException when a key is absent. The catch below prints it, and the
        // row's text views keep their earlier contents.
        try {

            JSONObject jsonObject = jsonList.get(position);
            JSONObject jsonObjectPay = jsonPay.get(position);

            // order_date must match yyyy-MM-dd'T'HH:mm:ss. A null from stringToDate makes
            // dateToString return an empty string.
            String Date = "วันที่ "+dateToString(stringToDate(jsonObject.getString("order_date"), "yyyy-MM-dd\'T\'HH:mm:ss"));
            String Payment = "วิธีการชำระ "+jsonObjectPay.getString("Payname");
            String BillNo = "เลขที่บิล "+PriceFormat.setGuestChkFormat(jsonObject.getString("guest_chk_no"));
            String Price = PriceFormat.setPriceFormat(jsonObject.getString("total"))+" บาท";

            textView_adapter_restoretran_Date.setText(Date);
            textView_adapter_restoretran_payment.setText(Payment);
            textView_adapter_restoretran_billNo.setText(BillNo);
            textView_adapter_restoretran_price.setText(Price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Builds a SimpleDateFormat with the given pattern on each call, using the default locale and
     * time zone. On a ParseException it prints the trace and returns null, which dateToString
     * turns into an empty string.
     */
    private Date stringToDate(String aDate, String aFormat) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(aFormat);

        Date stringDate = null;
        try {
            stringDate = simpledateformat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringDate;

    }

    /**
     * Formats the date as dd/MM/yyyy and then swaps the month field for its abbreviation. For
     * example "05/03/yyyy" becomes "05 " + arrayMonth[2] + " yyyy".
     */
    private String dateToString(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String newDate = dateFormat.format(date);
        // The month is matched with both slashes around it, so day or year digits never match. For
        // example "/03/" becomes " " + arrayMonth[2] + " ". The method returns "" only when the
        // date is null or no month matches.
        for (int i = 0; i < 12; i++) {
            if (newDate.contains("/" + setGuestChkFormat(String.valueOf(i + 1)) + "/")) {
                return newDate.replace("/" + setGuestChkFormat(String.valueOf(i + 1)) + "/", " " + arrayMonth[i] + " ");
            }
        }
        return "";
    }

    /**
     * Left-pads an integer string to at least two digits: "3" gives "03" and "12" stays "12".
     * dateToString relies on this so its keys match the MM field. Integer.parseInt throws
     * NumberFormatException on non-numeric input. Each result is also logged under the tag
     * "result".
     */
    public static String setGuestChkFormat(String number) {
        String pattern = "00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        int i = Integer.parseInt(number);
        String result = decimalFormat.format(i);
        Log.d("result", "" + result);
        return result;

    }



}

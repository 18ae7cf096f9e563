/*
 * Binds sales-summary rows to a list, with one row per index across six parallel lists passed in
 * by the caller. getCount uses the size of mPrice, and getView reads the other lists at the same
 * position, so each list needs at least as many entries as mPrice. For every row, getView first
 * calls setTvVariable, which finds the text views and sets their size and typeface. It then
 * chooses labels and an icon from the row's type code and writes them through setCartText. The
 * three TextView fields and the icon field are shared by these methods and are pointed at the
 * current row's views on every bind.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class StatListView extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mQty = new ArrayList<>();
    private ArrayList<String> cashAmts = new ArrayList<>();
    private ArrayList<String> creditAmts = new ArrayList<>();
    /**
     * Type code for each row. Only 1, 2 and 3 are handled in getView; any other value sets no text
     * and no icon.
     */
    private ArrayList<Integer> mType = new ArrayList<>();
    ImageView img_type;
    TextView tvDetail, tvLeft, tvRight;

    public StatListView(Context mContext, ArrayList<String> mPrice, ArrayList<String> mQty,
                        ArrayList<Integer> mType, ArrayList<String> cashAmts, ArrayList<String> creditAmts) {
        this.mContext = mContext;
        this.mPrice = mPrice;
        this.mQty = mQty;
        this.mType = mType;
        this.cashAmts = cashAmts;
        this.creditAmts = creditAmts;
    }

    @Override
    public int getCount() {
        return mPrice.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than any row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled view is given. The code below sets the fields again on
        // every bind, because a reused view still holds an earlier row's content.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_listview_stat, parent, false);
        }
        // Both background panels are restyled through ConfigTheme on each bind.
        ConfigTheme.setBGViewTop((LinearLayout) convertView.findViewById(R.id.ll_stat_top));
        ConfigTheme.setBGViewBottom((LinearLayout)convertView.findViewById(R.id.ll_stat_bottom));
        img_type = convertView.findViewById(R.id.img_type);
        // Any failure while binding, including an index past the end of a list, is printed and
        // swallowed, and the view is still returned.
        try {
            setTvVariable(convertView);
            // Type 1 passes mQty through the number formatter and mPrice through the price
            // formatter. Type 2 uses the credit and cash amounts. Type 3 puts mQty, unformatted,
            // on the right and leaves the left text empty.
            if (mType.get(position) == 1) {
                setCartText("จำนวนบิล " + PriceFormat.setNumberFormat(mQty.get(position))
                        , "รวม " + PriceFormat.setPriceFormat(mPrice.get(position)), "สรุปการขาย");
                img_type.setBackgroundResource(R.drawable.ic_money_white);
            } else if (mType.get(position) == 2) {
                setCartText("บัตรเครดิต " + PriceFormat.setPriceFormat(creditAmts.get(position)),
                        "เงินสด " + PriceFormat.setPriceFormat(cashAmts.get(position)), "สรุปการขายประเภทรับชำระ");
                img_type.setBackgroundResource(R.drawable.credit_card24x24);
            } else if (mType.get(position) == 3) {
                setCartText("", "จำนวน " + mQty.get(position) + " ชิ้น", "สรุปการตัดสินค้า");
                img_type.setBackgroundResource(R.drawable.money_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Finds the three text views in the given row again and stores them in the shared fields, so
     * setCartText must run after this for the same view.
     */
    private void setTvVariable(View view) throws Exception {
        try {
            tvDetail = view.findViewById(R.id.tv_detail);
            tvLeft = view.findViewById(R.id.tv_left);
            tvRight = view.findViewById(R.id.tv_right);
            // Only the small and large preferences change sizes, given in pixels from dimension
            // resources. Any other value keeps the sizes from the layout or from an earlier bind
            // of a reused view.
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_header_size_24));
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_header_size_24));
                tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            // A new Fonts object is created for each of the three views, and each view gets the
            // content typeface.
            tvDetail.setTypeface(new Fonts(mContext).getFontContent());
            tvRight.setTypeface(new Fonts(mContext).getFontContent());
            tvLeft.setTypeface(new Fonts(mContext).getFontContent());
        } catch (Exception e) {
            // Wraps any failure in a plain Exception that carries only the message. The caller's
            // catch sees that message but not the original type or stack.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Writes into whichever views setTvVariable stored last. If those fields were never set, the
     * resulting NullPointerException comes back as a plain Exception.
     */
    private void setCartText(String left, String right, String detail) throws Exception {
        try {
            tvLeft.setText(left);
            tvRight.setText(right);
            tvDetail.setText(detail);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }
}

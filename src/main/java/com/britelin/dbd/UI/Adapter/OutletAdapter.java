/*
 * Lists outlet names as ListView rows, one name per position. Each row gets an alternating
 * background, the theme's default icon, a typeface from Fonts and a text size taken from the
 * font-size preference.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class OutletAdapter extends BaseAdapter{


    /**
     * These view fields are shared by all rows and overwritten on each getView call, so they only
     * ever point at the last row bound.
     */
    TextView txtName,txtPrice,txtStock;

    ImageView btn_edit,imgShow;

    private String mflag;

    private ArrayList<String> mName = new ArrayList<>();

    private Context mContext;


    public FragmentActivity mSupportFragmentManager;

    public OutletAdapter(Context c, ArrayList<String> mName) {
        mContext = c;
        // The caller's list reference is kept, and its size sets the row count.
        this.mName = mName;
    }

    @Override
    public int getCount() {
        return this.mName.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both the item and the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_outlet, parent, false);
        }

        // The background is set before any content, on every call, so a recycled row takes the
        // shade for its new position.
        setBGrow(view, position);

        imgShow = (ImageView) view.findViewById(R.id.imageView);
        txtName = (TextView) view.findViewById(R.id.textView_outletname);

        // The small setting uses font_meduim and the large setting uses font_meduim_meduim. Any
        // other value keeps the current size, which may be left over from a recycled row.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // Every row shows the same default icon from ConfigTheme, whatever the outlet name.
        imgShow.setImageResource(ConfigTheme.setIconDefault());

        // customize font
        Fonts fc = new Fonts(mContext);
        txtName.setTypeface(fc.getFontContent());

        txtName.setText(mName.get(position));



        return view;
    }


    private void setBGrow(View view, int position) {
        // Odd positions get dark_grey and even ones grey, so positions 0, 1 and 2 show grey,
        // dark_grey and grey.
        if (position % 2 == 1) {
            view.setBackgroundResource(R.color.dark_grey);
        } else {
            view.setBackgroundResource(R.color.grey);
        }
    }
}

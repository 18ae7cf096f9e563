/*
 * Lists items in a ListView from five parallel string lists: name, price, quantity, shipped
 * quantity and image URL. The row count comes from the name list, so the other lists must hold at
 * least as many entries, and each row reads index i from all of them. Rows alternate background
 * shades, and the price is formatted and given a fixed suffix. The image is loaded with Picasso,
 * with the default theme icon as fallback.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DistPickAdapter extends BaseAdapter {

    Context mContext;
    private Fonts fonts;

    /**
     * The constructor replaces these empty lists with the caller's lists, kept by reference.
     */
    private ArrayList<String> mItem_name = new ArrayList<>();
    private ArrayList<String> mPrice = new ArrayList<>();
    private ArrayList<String> mQty = new ArrayList<>();
    private ArrayList<String> mShipment = new ArrayList<>();
    private ArrayList<String> mImage_url = new ArrayList<>();

    public DistPickAdapter(Context mContext, ArrayList<String> mItem_name,
                           ArrayList<String> mPrice, ArrayList<String> mQty,
                           ArrayList<String> mShipment, ArrayList<String> mImage_url) {
        this.mContext = mContext;
        this.mItem_name = mItem_name;
        this.mPrice = mPrice;
        this.mQty = mQty;
        this.mShipment = mShipment;
        this.mImage_url = mImage_url;
        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return mItem_name.size();
    }

    @Override
    public Object getItem(int i) {
        // Item and id are a constant 0 for every row, so callers locate data by position in the
        // lists.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is. Every text and the image in it are set again below,
        // so no stale values stay visible.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_dist_picker, viewGroup, false);
        }
        setBGrow(view, i);

        ImageView imgNews = (ImageView) view.findViewById(R.id.img_list);
        String imageUrl = mImage_url.get(i);
        // A non-null URL that is blank shows the default icon as placeholder. Any other value,
        // null included, is requested, and on error it falls back to the default icon.
        if (imageUrl != null && imageUrl.trim().isEmpty()) {
            Picasso.get().load((String) null).placeholder(ConfigTheme.setIconDefault()).into(imgNews);
        } else {
            Picasso.get().load(imageUrl).error(ConfigTheme.setIconDefault()).into(imgNews);
        }


        TextView tv_d_name = (TextView) view.findViewById(R.id.dist_item_name);
        tv_d_name.setText(mItem_name.get(i).trim());
        tv_d_name.setTypeface(fonts.getFontContent());

        TextView tv_dp = (TextView) view.findViewById(R.id.tv_dist_item_price);
        tv_dp.setTypeface(fonts.getFontContent());

        TextView tv_d_price = (TextView) view.findViewById(R.id.dist_item_price);
        tv_d_price.setText((PriceFormat.setPriceFormat(mPrice.get(i))) + " บาท");
        tv_d_price.setTypeface(fonts.getFontContent());

        TextView tv_dq = (TextView) view.findViewById(R.id.tv_dist_item_qty);
        tv_dq.setTypeface(fonts.getFontContent());

        TextView tv_d_qty = (TextView) view.findViewById(R.id.dist_item_qty);
        tv_d_qty.setText(mQty.get(i));
        tv_d_qty.setTypeface(fonts.getFontContent());

        TextView tv_dqt = (TextView) view.findViewById(R.id.tv_dist_item_qty_sender);
        tv_dqt.setTypeface(fonts.getFontContent());

        TextView tv_d_shipment = (TextView) view.findViewById(R.id.dist_item_qty_sender);
        tv_d_shipment.setText(mShipment.get(i));
        tv_d_shipment.setTypeface(fonts.getFontContent());

        return view;
    }

    private void setBGrow(View convertView, int position) {
        // Odd positions get dark grey and even ones grey, so positions 0, 1, 2 come out grey, dark
        // grey, grey.
        if (position % 2 == 1) {
            convertView.setBackgroundResource(R.color.dark_grey);
        } else {
            convertView.setBackgroundResource(R.color.grey);
        }

    }
}

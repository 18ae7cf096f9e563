/*
 * Lists stock items held as JSON objects and lets the list be narrowed by a search on item name.
 * Two arrays are kept: mDataOrigin holds the full list and mData holds the rows shown, and both
 * start as the same array given to the constructor. The Filter from getFilter matches against
 * mDataOrigin off the UI thread. publishResults then swaps the result into mData, refreshes the
 * list and reports the new count through the listener. getView reads the row at its position from
 * mData to pick an image, fill the name, price and stock texts, and pass taps to the listener.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockItemListViewCustom extends BaseAdapter implements Filterable {
    private Context mContext;
    private JSONArray mDataOrigin = new JSONArray();
    private JSONArray mData = new JSONArray();
    /**
     * Optional. Every call on it is null-checked, so rows and filtering still work without a
     * listener.
     */
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {

        /**
         * Receives the number of rows left after each filter pass.
         */
        void onMaxItem(int maxItem);

        /**
         * Receives the tapped row's JSON object.
         */
        void onClickItem(JSONObject mData);

    }

    public StockItemListViewCustom(Context context, JSONArray data) {
        this.mContext = context;
        // mData and mDataOrigin share one array until the first filter result replaces mData.
        mData = data;
        this.mDataOrigin = data;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the UI thread with the result of performFiltering. Afterwards mData is
            // either mDataOrigin itself or a new array holding the same objects.
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mData = (JSONArray) results.values;
                notifyDataSetChanged();
                Log.e("mData", mData.length() + "");
                if (onCallBackListener != null)
                    onCallBackListener.onMaxItem(mData.length());
            }

            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                JSONArray tempArray = new JSONArray();

                // Only when the constructor got a null array does this try to rebuild the origin
                // from mData. A JSONException here is only printed.
                if (null == mDataOrigin) {
                    try {
                        mDataOrigin = new JSONArray(mData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A null or empty query returns the full origin array itself, not a copy.
                if (null == constraint || constraint.length() == 0) {  // No search text
                    filterResults.count = mDataOrigin.length();
                    filterResults.values = mDataOrigin;
                } else {
                    // Matching is a case-insensitive substring test. For example, the query "Cola"
                    // becomes "cola" and keeps a row whose item_name is "Coca-Cola 330ml".
                    String searchStr = constraint.toString().toLowerCase();

                    // Start Searching
                    for (int i = 0; i < mDataOrigin.length(); i++) {
                        // For a row without item_name, getString throws. The exception is printed,
                        // mROW_NAME stays null and the row is left out.
                        String mROW_NAME = null;
                        try {
                            mROW_NAME = mDataOrigin.getJSONObject(i).getString("item_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mROW_NAME != null && mROW_NAME.toLowerCase().contains(searchStr)) {  // Check List item has Search Text
                            try {
                                tempArray.put(mDataOrigin.getJSONObject(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Return Filter Result
                    filterResults.count = tempArray.length();
                    filterResults.values = tempArray;
                }
                return filterResults;
            }
        };
    }

    @Override
    public int getCount() {
        return mData.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the JSON row. Clicks deliver the row through onClickItem
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only when no recycled view is given. The background, image, texts and click
        // listener are set again below for the current row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_listview_searchitem, parent, false);
        }
        // Row shades alternate by position.
        setBGrow(convertView, position);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        TextView textItemName = convertView.findViewById(R.id.textView_itemname);
        ImageView btnEdit = convertView.findViewById(R.id.btn_edit);
        TextView textPrice = convertView.findViewById(R.id.textView_PriceShow);
        TextView textStock = convertView.findViewById(R.id.textView_Stock);
        // The edit button is hidden in every row.
        btnEdit.setVisibility(View.GONE);
        try {
            // Cancels any Picasso load still pending for this recycled ImageView, so an earlier
            // row's image cannot arrive after this row's image is set.
            Picasso.get().cancelRequest(imageView);
            // Image order: a usable pic_path_local (present, not empty and not the text "null") is
            // shown from internal storage when Utility's check on it passes. Otherwise a usable
            // pic_path is loaded with Picasso from ConfigHTTP.URLimage plus that path. Failing
            // both, the drawable that Utility picks for the local path is used.
            if (mData.getJSONObject(position).has("pic_path_local") && !mData.getJSONObject(position).getString("pic_path_local").equals("")
                    && !mData.getJSONObject(position).getString("pic_path_local").equals("null")) {
                if (Utility.checketImagePathFromInternal(mContext, mData.getJSONObject(position).getString("pic_path_local")))
                    imageView.setImageBitmap(Utility.split_image_path(mContext, mData.getJSONObject(position).getString("pic_path_local")));
                else {
                    if (mData.getJSONObject(position).has("pic_path") && !mData.getJSONObject(position).getString("pic_path").equals("")
                            && !mData.getJSONObject(position).getString("pic_path").equals("null"))
                        Picasso.get().load(ConfigHTTP.URLimage + mData.getJSONObject(position).getString("pic_path"))
                                .into(imageView);
                    else
                        imageView.setImageResource(Utility.getImageFromDrawable(mContext, mData.getJSONObject(position).getString("pic_path_local")));
                }
            } else if (mData.getJSONObject(position).has("pic_path") && !mData.getJSONObject(position).getString("pic_path").equals("")
                    && !mData.getJSONObject(position).getString("pic_path").equals("null")) {
                // Without a usable local path, a usable remote path is loaded the same way. With
                // neither, the theme's default icon is shown.
                Picasso.get().load(ConfigHTTP.URLimage + mData.getJSONObject(position).getString("pic_path"))
                        .into(imageView);
            } else
                imageView.setImageResource(ConfigTheme.setDrawerIconDefault());
            // The small and large preferences set pixel sizes from dimension resources. Any other
            // value leaves the sizes as they are.
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                textItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
                textPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
                textStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                textItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                textPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                textStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            // item_name, price, chk_qty and for_sale are read with getString, so a row missing any
            // of them throws here. The exception is printed and the rest of this bind, including
            // the click listener, is skipped.
            textItemName.setText(mData.getJSONObject(position).getString("item_name"));
            textPrice.setText("ราคา " + PriceFormat.setPriceFormat(mData.getJSONObject(position).getString("price")));
            // Stock is shown only when chk_qty is "1" and for_sale is not empty. The pattern
            // strips a trailing dot followed by zeros, so "12.00" becomes "12" while "12.50" stays
            // as it is.
            if (mData.getJSONObject(position).getString("chk_qty").equals("1") && !mData.getJSONObject(position).getString("for_sale").equals("")) {
                textStock.setText("คงคลัง " + mData.getJSONObject(position).getString("for_sale").replaceAll("\\.0+$", ""));
            } else {
                textStock.setText("");
            }
            // The click reads mData when tapped, not when bound, so after a filter pass it
            // delivers whichever row now sits at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallBackListener != null) {
                        try {
                            onCallBackListener.onClickItem(mData.getJSONObject(position));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Odd positions get dark_grey and even ones grey, so position 0 is grey and position 1 is dark
     * grey. The colour is set on every bind because views are recycled.
     */
    private void setBGrow(View convertView, int pos) {
        if (pos % 2 == 1) {
            convertView.setBackgroundResource(R.color.dark_grey);
        } else {
            convertView.setBackgroundResource(R.color.grey);
        }
    }

}

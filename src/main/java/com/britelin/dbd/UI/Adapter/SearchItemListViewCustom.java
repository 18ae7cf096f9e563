/*
 * Backs a search-result ListView of items, building each row from parallel lists indexed by
 * position: names, image paths, prices, stock, order types and the item's raw JSON. getView picks
 * an image source, sizes the text from the saved font preference, formats price and stock, and
 * shows an edit button only in the default mode when the order type is "0". Tapping edit opens
 * EditItemFragmentV2 over frame_item with the row's JSON, and its result is passed on to the
 * listener set with setOnCallBackListener. Every list must be at least as long as mName, which
 * sets the row count.
 */
package com.britelin.dbd.UI.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.BitmapTransform;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Fragment.EditItemFragmentV2;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class SearchItemListViewCustom extends BaseAdapter {

    private ArrayList<String> mName = new ArrayList<String>();
    private ArrayList<String> mPicpathBitmap = new ArrayList<String>();
    private ArrayList<String> mBitmap = new ArrayList<String>();
    private ArrayList<String> mPrice = new ArrayList<String>();
    private ArrayList<String> mStock = new ArrayList<String>();
    private ArrayList<JSONObject> mjsonObjects = new ArrayList<JSONObject>();
    private Context mContext;

    /**
     * These fields are overwritten on each getView call and hold whichever row was bound last. The
     * click handler below does not read them.
     */
    TextView txtName;
    TextView txtPrice;
    ImageView btn_edit;
    TextView txtStock;
    ImageView imgShow;

    private ArrayList<String> strOrderType = new ArrayList<>();

    /**
     * The hosting activity, whose support fragment manager opens the edit screen.
     */
    public FragmentActivity mSupportFragmentManager;
    /**
     * Row mode, compared case-insensitively. "Stock" hides the edit button, "Kiosk" hides it and
     * shows a count instead of stock, and any other value shows the button.
     */
    private String mflag;

    public SearchItemListViewCustom(Context c, FragmentActivity supportFragmentManager,
                                    ArrayList<String> mPicpathBitmap,
                                    ArrayList<String> mBitmap,
                                    ArrayList<String> Name,
                                    ArrayList<String> Price,
                                    ArrayList<String> Stock,
                                    ArrayList<JSONObject> jsonObjects,
                                    String flag,
                                    ArrayList<String> pOrderType) {
        this.mContext = c;
        this.mPicpathBitmap = mPicpathBitmap;
        this.mBitmap = mBitmap;
        this.mName = Name;
        this.mPrice = Price;
        this.mStock = Stock;
        this.mjsonObjects = jsonObjects;
        this.mSupportFragmentManager = supportFragmentManager;
        this.mflag = flag;
        this.strOrderType = pOrderType;
    }

    /**
     * Receives the edit screen's success flag. When it is null, results are dropped.
     */
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onCallback(boolean isSuccess);
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public int getCount() {
        return mName.size();
    }

    @Override
    public Object getItem(int arg0) {
        // The position itself serves as both the item and the id.
        return arg0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_listview_searchitem, parent, false);
        }

        // The alternating background is set before binding; see setBGrow.
        setBGrow(view, position);

        imgShow = view.findViewById(R.id.imageView);
        txtName = view.findViewById(R.id.textView_itemname);
        btn_edit = view.findViewById(R.id.btn_edit);
        txtPrice = view.findViewById(R.id.textView_PriceShow);
        txtStock = view.findViewById(R.id.textView_Stock);
        // Cancels any Picasso load still pending on a recycled ImageView, so a late image from an
        // earlier row does not land on this one.
        Picasso.get().cancelRequest(imgShow);

        // When there is a bitmap name (not empty and not the text "null"), the image comes from a
        // stored internal file first, then the remote picture path, then a drawable looked up by
        // that name. Without a bitmap name, the remote path is tried, and otherwise the theme's
        // default icon is used. Remote images load from ConfigHTTP.URLimage plus the path, through
        // BitmapTransform(800, 800).
        if (!mBitmap.get(position).equals("") && !mBitmap.get(position).equals("null")) {
            if (Utility.checketImagePathFromInternal(mContext, mBitmap.get(position))) {
                imgShow.setImageBitmap(Utility.split_image_path(mContext, mBitmap.get(position)));
            } else {
                if (!mPicpathBitmap.get(position).equals("") && !mPicpathBitmap.get(position).equals("null")) {
                    Picasso.get().load(ConfigHTTP.URLimage + mPicpathBitmap.get(position))
                            .transform(new BitmapTransform(800, 800)).into(imgShow);
                } else {
                    int resID = Utility.getImageFromDrawable(mContext, mBitmap.get(position));
                    imgShow.setImageResource(resID);
                }
            }
        } else {
            if (!mPicpathBitmap.get(position).equals("") && !mPicpathBitmap.get(position).equals("null")) {
                Picasso.get().load(ConfigHTTP.URLimage + mPicpathBitmap.get(position))
                        .transform(new BitmapTransform(800, 800)).into(imgShow);
            } else {
                imgShow.setImageResource(ConfigTheme.setDrawerIconDefault());
            }
        }

        // Only FONT_SMALL and FONT_LARGE change the sizes here. Any other setting keeps the sizes
        // from the layout, or from an earlier bind of a recycled row.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            txtStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            txtStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        txtName.setText(mName.get(position));

        String strPrice;
        // A non-empty price is parsed as a Double and printed with BigDecimal.toPlainString to
        // avoid exponent notation. For example, "12345678" gives Double text "1.2345678E7", which
        // prints as "12345678". An empty price falls back to "0.00", and a non-numeric string
        // throws NumberFormatException. PriceFormat then shapes the text behind a fixed label.
        if (!mPrice.get(position).equals("")) {
            Double dPrice = Double.valueOf(mPrice.get(position));
            strPrice = BigDecimal.valueOf(dPrice).toPlainString();
        } else {
            strPrice = "0.00";
        }
        txtPrice.setText("ราคา " + PriceFormat.setPriceFormat(strPrice));

        // Stock text is shown when present, except in Kiosk mode. The regex strips a trailing
        // point and zeros: "12.0" becomes "12", while "2.5" stays unchanged.
        if (!mStock.get(position).equals("") && !mflag.equalsIgnoreCase("Kiosk")) {
            Double strStock = Double.valueOf(mStock.get(position));
            txtStock.setText("คงคลัง " + BigDecimal.valueOf(strStock).toPlainString().replaceAll("\\.0+$", ""));
        } else {
            txtStock.setText("");
        }

        if (mflag.equalsIgnoreCase("Stock")) {
            btn_edit.setVisibility(View.GONE);
        } else if (mflag.equalsIgnoreCase("Kiosk")) {
            btn_edit.setVisibility(View.GONE);
            // Kiosk mode overwrites the stock line with the raw stock string after "X", trimmed
            // the same way but not parsed. An empty stock therefore shows only the prefix.
            txtStock.setText("X  " + mStock.get(position).replaceAll("\\.0+$", ""));
        } else {
            btn_edit.setVisibility(View.VISIBLE);
        }

        // Any order type other than "0" hides the button whatever the mode. Because every branch
        // above sets visibility, a recycled row never keeps an old state.
        if (!strOrderType.get(position).equals("0")) {
            btn_edit.setVisibility(View.GONE);
        }

        // A new handler replaces the row's previous one on each bind, and it captures this call's
        // final position.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds nothing while a fragment tagged EDITITEM is already in the fragment
                // manager.
                if (mSupportFragmentManager.getSupportFragmentManager().findFragmentByTag("EDITITEM") == null) {
                    EditItemFragmentV2 mEditItemFragment = new EditItemFragmentV2();

                    Bundle bundle = new Bundle();
                    // The row's JSON goes to the edit screen as a string under the key "DataEdit".
                    bundle.putString("DataEdit", mjsonObjects.get(position).toString());
                    mEditItemFragment.setArguments(bundle);

                    FragmentTransaction ft = mSupportFragmentManager.getSupportFragmentManager().beginTransaction();
                    // The fragment is added on top of frame_item rather than replacing its
                    // content. It is also put on the back stack, so Back removes it with the
                    // reverse animations.
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.frame_item, mEditItemFragment, "EDITITEM");
                    ft.addToBackStack("EDITITEM");
                    ft.commit();

                    // Edit results are relayed to this adapter's own listener only if one has been
                    // set.
                    mEditItemFragment.setOnCallBackListener(new EditItemFragmentV2.OnCallBackListener() {
                        @Override
                        public void onEditSuccess(boolean isSuccess) {
                            if (null != onCallBackListener) {
                                onCallBackListener.onCallback(isSuccess);
                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Odd positions get dark_grey and even positions grey, so rows 0, 1 and 2 show grey, dark_grey
     * and grey.
     */
    private void setBGrow(View view, int position) {
        if (position % 2 == 1) {
            view.setBackgroundResource(R.color.dark_grey);
        } else {
            view.setBackgroundResource(R.color.grey);
        }
    }

}

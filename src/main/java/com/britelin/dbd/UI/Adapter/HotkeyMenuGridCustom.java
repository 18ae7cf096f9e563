/*
 * Fills an Android grid from three lists read at the same index: an image reference, a label and a
 * price. The grid's size comes from the image list alone. getView reuses or inflates the hotkey
 * cell, sizes both texts from the font-size preference, blanks empty labels, hides empty prices
 * and picks the image source. The image is a bundled resource, a file in internal storage read
 * through split_image_path, or the theme's default icon. An exception while binding is printed,
 * and the view is returned as far as it got bound.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;

public class HotkeyMenuGridCustom extends BaseAdapter {
    /**
     * The three lists run in parallel. getCount uses mBitmap's size, so a shorter mMessage or
     * mPrice makes getView throw, and its catch leaves that cell partly bound.
     */
    private ArrayList<String> mMessage = new ArrayList<String>();
    private ArrayList<String> mBitmap = new ArrayList<String>();
    private ArrayList<String> mPrice = new ArrayList<String>();
    private Context mContext;
    private static String IMG_PATH = "/data/data/com.britelin.dbd/app_";

    /**
     * Keeps references to the caller's lists, not copies, so later changes to those lists show up
     * on the next redraw.
     */
    public HotkeyMenuGridCustom(Context c, ArrayList<String> bitmap, ArrayList<String> message, ArrayList<String> price) {
        mContext = c;
        this.mBitmap = bitmap;
        this.mMessage = message;
        this.mPrice = price;
    }

    @Override
    public int getCount() {
        return mBitmap.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the row's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View grid = null;
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null convertView means nothing can be recycled, so a fresh cell is inflated;
            // otherwise the old cell is rebound in place.
            if (view == null) {
                grid = inflater.inflate(R.layout.adapter_gridview_hotkey, null);
            } else {
                grid = view;
            }
            TextView textView = (TextView) grid.findViewById(R.id.textView_gridview_workspace);
            TextView textView_hk_price = (TextView) grid.findViewById(R.id.textView_gridview_hk_price);
            // Small maps to font_meduim and large to font_meduim_meduim. For any other preference
            // value the size is not set, so a recycled cell keeps whatever size it had.
            if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
                textView_hk_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
                textView_hk_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            // A null or whitespace-only label, such as "  ", shows as empty text.
            if (mMessage.get(i) == null || mMessage.get(i).trim().length() == 0) {
                textView.setText("");
            } else {
                textView.setText(mMessage.get(i));
            }
            // INVISIBLE rather than GONE keeps the price's space, so cells with and without a
            // price keep the same layout.
            if (mPrice.get(i) == null || mPrice.get(i).trim().length() == 0) {
                textView_hk_price.setVisibility(View.INVISIBLE);
                textView_hk_price.setText("");
            } else {
                textView_hk_price.setVisibility(View.VISIBLE);
                textView_hk_price.setText(mPrice.get(i));
            }
            ImageView img = (ImageView) grid.findViewById(R.id.imageView_gridview_workspace_Hotkey);
            // A null or blank image reference falls back to the theme's default icon.
            if (mBitmap.get(i) == null || mBitmap.get(i).trim().length() == 0) {
                img.setImageResource(ConfigTheme.setIconDefault());
            } else {
                // a value without "/" names a bundled resource, otherwise it is "directory/file" in internal storage
                if (!(mBitmap.get(i).toString().contains("/"))) {
                    img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                            Utility.getResourceByFilename(mContext, mBitmap.get(i).toString())));
                } else {
                    img.setImageBitmap(split_image_path(mBitmap.get(i).toString()));
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return grid;
    }

    /**
     * Reads a "directory/file" reference from internal storage. It splits on "/" and uses only the
     * first two parts. For example, "pics/a.png" gives directory "pics" and file "a.png".
     * "a/b/c.png" gives directory "a" and file "b". "pics/" splits into one part, so split[1]
     * throws, and getView's catch absorbs it.
     */
    public Bitmap split_image_path(String plu) {
        final String[] split = plu.split("/");
        String fname = split[1];
        String  path = split[0];
        ImageSaver imageSaver = new ImageSaver(mContext);
        imageSaver.setFileName(fname).
                setDirectoryName(path);
        Bitmap b = imageSaver.load();
        return  b;
    }

}

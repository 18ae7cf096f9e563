/*
 * Builds a grid of icon-and-caption cells from two parallel lists: the bitmap at each position and
 * the caption string at the same index. The bitmap list sets the count, so the caption list must
 * be at least as long or getView throws an index error. Each cell view is inflated once and then
 * reused, and every bind sets its typeface, caption, image and icon tint again.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class MenuGridCustom extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mMessage = new ArrayList<>();
    private ArrayList<Bitmap> mBitmap = new ArrayList<>();
    private Fonts fonts;

    /**
     * Keeps the caller's list references rather than copies, so changes the caller makes to them
     * show once the grid is refreshed.
     */
    public MenuGridCustom(Context context, ArrayList<Bitmap> mBitmap, ArrayList<String> mMessage) {
        this.mContext = context;
        this.mBitmap = mBitmap;
        this.mMessage = mMessage;
        this.fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return mBitmap.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {

            final LayoutInflater layoutInflaterAndroid = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout attributes on the XML root are not turned into
            // grid layout params.
            view = layoutInflaterAndroid.inflate(R.layout.adapter_gridview_menu, null);

        }

        TextView listItemText = view.findViewById(R.id.textView_gridview_workspace);
        listItemText.setTypeface(fonts.getFontContent());
        listItemText.setText(mMessage.get(i));
        // Only FONT_SMALL and FONT_LARGE change the size, to the font_meduim and
        // font_meduim_meduim dimensions read in pixels. Any other preference leaves the size the
        // view already has.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
            listItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            listItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        ImageView listItemImages = view.findViewById(R.id.imageView_gridview_workspace);
        listItemImages.setImageBitmap(mBitmap.get(i));
        // Tints the icon through ConfigTheme on each bind, after the new bitmap is in place.
        ConfigTheme.setColorIcon(listItemImages);

        return view;
    }

}

/*
 * Builds a grid of image-and-caption cells using the same cell layout as the bitmap grid, but the
 * images are fetched by Picasso. Each image URL is ConfigHTTP.URLimage followed by the mTitle
 * entry at that position, and the caption comes from mMessage at the same index. The mTitle list
 * sets the count, so mMessage must be at least as long.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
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
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MenuTextGridCustom extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mMessage = new ArrayList<>();
    private ArrayList<String> mTitle = new ArrayList<>();
    private Fonts fonts;

    /**
     * Stores the caller's list references; nothing is copied.
     */
    public MenuTextGridCustom(Context context, ArrayList<String> mTitle, ArrayList<String> mMessage) {
        this.mContext = context;
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        // Counts entries in mTitle, the list of image paths, not the captions.
        return mTitle.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item.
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
            view = layoutInflaterAndroid.inflate(R.layout.adapter_gridview_menu, null);

        }

        TextView listItemText = view.findViewById(R.id.textView_gridview_workspace);
        // Only FONT_SMALL and FONT_LARGE change the text size, in pixels from dimension resources.
        // Any other preference leaves the size the view already has.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)) {
            listItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)) {
            listItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        listItemText.setTypeface(fonts.getFontContent());
        listItemText.setText(mMessage.get(i));
        ImageView listItemImages = view.findViewById(R.id.imageView_gridview_workspace);
        // Builds the URL by plain concatenation: a title entry "a.png" loads URLimage + "a.png".
        // Picasso loads it asynchronously, and a new load on a reused ImageView replaces that
        // view's earlier request.
        Picasso.get().load(ConfigHTTP.URLimage + mTitle.get(i)).into(listItemImages);

        return view;
    }

}

/*
 * GridView adapter that pairs a bitmap list with a message list by index, one cell per bitmap.
 * Each cell shows the message in the Fonts content typeface, with a size picked from the
 * AppPreference font setting, and the bitmap scaled CENTER_INSIDE and tinted through
 * ConfigTheme.setColorIcon.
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

/**
 * <h>WorkSpaceGridCustom</h>
 * <p> WorkSpaceGrid Custom </p>
 **/
public class WorkSpaceGridCustom extends BaseAdapter{

    private Context mContext;
    /**
     * These empty lists are replaced by the constructor's arguments.
     */
    private ArrayList<String> mMessage = new ArrayList<>();
    private ArrayList<Bitmap> mBitmap = new ArrayList<>();

    public WorkSpaceGridCustom(Context c, ArrayList<Bitmap> Bitmap , ArrayList<String> Message) {
        this.mContext = c;
        this.mBitmap = Bitmap;
        this.mMessage = Message;
    }

    @Override
    public int getCount() {
        // The count comes from the bitmap list, so getView's mMessage.get(position) needs at least
        // as many messages as bitmaps.
        return mBitmap.size();
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both just the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout params are not applied.
            convertView = inflater.inflate(R.layout.adapter_gridview_workspace,null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.textView_gridview_workspace);

        // FONT_SMALL uses font_meduim and FONT_LARGE uses font_meduim_meduim; any other setting
        // keeps the current size.
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // A new Fonts is built on every getView call.
        text.setTypeface(new Fonts(mContext).getFontContent());
        text.setText(mMessage.get(position));

        ImageView image = (ImageView) convertView.findViewById(R.id.imageView_gridview_workspace);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageBitmap(mBitmap.get(position));
        // The tint is applied after the bitmap is set on the view.
        ConfigTheme.setColorIcon(image);

        return convertView;
    }
}

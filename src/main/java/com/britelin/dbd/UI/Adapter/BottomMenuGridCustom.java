/*
 * Fills a bottom-menu grid with icon and label cells, taking drawable resource ids and label
 * strings from two lists at the same position. The cell count follows the icon list. A missing
 * label is caught and leaves the text the cell already had. Icons are loaded through Picasso with
 * a placeholder, and the label's typeface and size are set on every bind.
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
import com.britelin.dbd.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BottomMenuGridCustom extends BaseAdapter {
    private Context mContext;

    private ArrayList<String> mMessage = new ArrayList<>();
    private ArrayList<Integer> mBitmap = new ArrayList<>();


    public BottomMenuGridCustom(Context c, ArrayList<Integer> b, ArrayList<String> mes) {
        mContext = c;
        mBitmap = b;
        mMessage = mes;
    }

    public int getCount() {
        return mBitmap.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){
            // Inflating with a null parent means layout parameters from the cell layout's root
            // element are not applied to cells created here.
            convertView = inflater.inflate(R.layout.adapter_gridview_bottommenu, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView_gridview_bottommenu);
        textView.setTypeface(new Fonts(mContext).getFontContent());
        new Fonts(mContext).setTextSizeDynamic(textView);
        try{
            textView.setText(mMessage.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView_gridview_bottommenu);
        Picasso.get().load(mBitmap.get(position)).placeholder(R.drawable.ic_replay_white_24dp).into(imageView);

        // This runs after setTextSizeDynamic, so the label ends at 12 scaled pixels, the unit that
        // setTextSize(float) uses.
        textView.setTextSize(12);

        return convertView;
    }
}

/*
 * Feeds a ListView with single-line text rows taken from mMessage by position. Each bind reuses or
 * inflates a row, applies the content font and size, sets the text and paints the divider from the
 * theme.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {


    private ArrayList<String> mMessage = new ArrayList<String>();
    Context mContext;
    private Fonts fonts;


    public SearchAdapter(Context c, ArrayList<String> mMessage) {
        this.mContext = c;
        this.mMessage = mMessage;
        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return mMessage.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Item lookups return null and id 0, so callers read row text from the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when the ListView has no recycled view to give.
        if (view == null) {
            view = inflater.inflate(R.layout.listview_row, parent, false);
        }
        TextView txtName = view.findViewById(R.id.textView1);
        fonts.setTextSizeDynamic(txtName);
        txtName.setTypeface(fonts.getFontContent());

        txtName.setText(mMessage.get(position));
        View viewliner = view.findViewById(R.id.view_liner);
        ConfigTheme.setBGViewTitle(viewliner);
        return view;
    }

}

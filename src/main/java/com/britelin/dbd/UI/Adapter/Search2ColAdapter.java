/*
 * Feeds a ListView with two-column text rows, pairing mMessage and mMessage2 by index. getCount
 * follows only the first list, so getView reads the same position from the second list and needs
 * it to be at least as long. Each row gets the shared content font, a size from Fonts and a themed
 * divider.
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

public class Search2ColAdapter extends BaseAdapter {


    private ArrayList<String> mMessage = new ArrayList<String>();
    private ArrayList<String> mMessage2 = new ArrayList<String>();
    Context mContext;
    private Fonts fonts;


    /**
     * Both lists are stored by reference, so later changes the caller makes to them show when the
     * list is redrawn.
     */
    public Search2ColAdapter(Context c, ArrayList<String> mMessage, ArrayList<String> mMessage2) {
        this.mContext = c;
        this.mMessage = mMessage;
        this.mMessage2 = mMessage2;
        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        return mMessage.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Every row gives null as its item and 0 as its id, so row data can only be read from the
        // two lists.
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
        // A recycled row is reused when the ListView passes one, and a new row is inflated only
        // when it is null. The text views are still found again on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.listview_2col_row, parent, false);
        }
        TextView txtName = view.findViewById(R.id.textView1);
        TextView txtName2 = view.findViewById(R.id.textView2);

        // Font size and typeface are applied on each bind, so recycled rows pick up the current
        // settings.
        fonts.setTextSizeDynamic(txtName);
        fonts.setTextSizeDynamic(txtName2);
        txtName.setTypeface(fonts.getFontContent());
        txtName2.setTypeface(fonts.getFontContent());

        txtName.setText(mMessage.get(position));
        txtName2.setText(mMessage2.get(position));

        View viewliner = view.findViewById(R.id.view_liner);
        // The divider background is reapplied from the theme on every bind, including for recycled
        // rows.
        ConfigTheme.setBGViewTitle(viewliner);

        return view;
    }

}

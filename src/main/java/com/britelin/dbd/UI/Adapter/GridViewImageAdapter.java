/*
 * Feeds a grid of thumbnails from a list of image sources and decides, entry by entry, how Picasso
 * loads each one. getItem and getItemId both return the position. Recycled cells are reused with
 * only their image replaced.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.britelin.dbd.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GridViewImageAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<String> Imageid = new ArrayList<>();

    public GridViewImageAdapter(Context mContext, ArrayList<String> Imageid) {
        this.mContext = mContext;
        this.Imageid = Imageid;
    }

    public Object getItem(int position) {

        return position;
    }
    public long getItemId(int position) {

        return position;
    }

    public int getCount() {
        return Imageid.size();
    }

    public View getView(int pos, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.gridview_image_adapter, viewGroup, false);
        }

        ImageView imageViewGridList = (ImageView)view.findViewById(R.id.imageView_gridview);
        // Entries starting with "http" load as URLs and other non-empty entries as local file
        // paths, both resized to 100 by 100. An empty entry shows the bundled photo drawable at 80
        // by 80.
        if (!Imageid.get(pos).equals("") && Imageid.get(pos).startsWith("http")) {
            Picasso.get().load(Imageid.get(pos)).resize(100, 100).into(imageViewGridList);
        } else if (!Imageid.get(pos).equals("")){
            Picasso.get().load(new File(Imageid.get(pos))).resize(100, 100).into(imageViewGridList);
        } else {
            Picasso.get().load(R.drawable.photo).resize(80, 80).into(imageViewGridList);
        }

        return view;
    }
}

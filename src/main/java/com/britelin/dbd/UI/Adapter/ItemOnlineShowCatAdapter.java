/*
 * Fills a grid of category cells, each with a caption and an image. The image comes from a
 * drawable resource when its path has no slash, and from a stored file when it does. The cell
 * count follows the image list, and the caption list is read at the same positions.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;

public class ItemOnlineShowCatAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mMessage = new ArrayList<>();
    private ArrayList<String> mBitmap = new ArrayList<>();
    private Fonts fonts;

    public ItemOnlineShowCatAdapter(Context c, ArrayList<String> bitmap, ArrayList<String> message) {
        mContext = c;
        mBitmap = bitmap;
        mMessage = message;
        fonts = new Fonts(mContext);
    }

    @Override
    public int getCount() {
        // Only the image list sets the count, so the caption list must hold at least as many
        // entries.
        return mBitmap.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View gridView = null;
        // Any exception while binding is printed and the cell is returned as far as it was filled,
        // or null if inflation itself failed.
        try{
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                gridView = inflater.inflate(R.layout.adapter_item_online_cat, null);
            } else {
                gridView = (View) view;
            }

            TextView textView = (TextView) gridView.findViewById(R.id.textView_gridview_cat);

            fonts.setTextSizeDynamic(textView);
            // The fixed 16 sp size comes after setTextSizeDynamic, so any size that call sets is
            // replaced.
            textView.setTextSize(16);
            textView.setTypeface(fonts.getFontContent());

            // Null or blank captions become empty text, so a recycled cell does not keep the
            // previous caption.
            if(mMessage.get(position) != null && mMessage.get(position).trim().length() != 0){
                textView.setText(mMessage.get(position));
            }else{
                textView.setText("");
            }

            ImageView imageView = (ImageView)gridView.findViewById(R.id.imageView_gridview_cat);

            if(mBitmap.get(position)!= null && mBitmap.get(position).trim().length() != 0) {
                 // A path without a slash is taken as a drawable name and resolved through
                 // Utility.getResourceByFilename.
                 if(!mBitmap.get(position).contains("/")){
                     imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), Utility.getResourceByFilename(mContext, mBitmap.get(position))));
                 }else {
                     imageView.setImageBitmap(split_image_path(mBitmap.get(position)));
                 }
            }else{
               imageView.setImageResource(ConfigTheme.setIconDefault());
            }


        }catch (Exception e){
            e.printStackTrace();
        }


        return gridView;
    }
    public  Bitmap split_image_path(String fileName){
        // Splits on slashes and uses only the first two parts, for example "cats/shoe.png" gives
        // directory "cats" and file "shoe.png"; with "a/b/c" only "a" and "b" are used, and a path
        // with nothing after its first slash throws.
        String []images = fileName.split("/");
        fileName = images[1];
        String  Path = images[0];

        ImageSaver imageSaver = new ImageSaver(mContext);
        Bitmap bitmap = imageSaver.setFileName(fileName)
                .setDirectoryName(Path)
                .load();
        return bitmap;
    }

}

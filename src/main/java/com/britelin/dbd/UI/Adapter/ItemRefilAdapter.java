/*
 * Lists refill items in a RecyclerView, reading all rows from the static list
 * RefilItemActivity.itemmodelArrayList rather than from a list it owns. Each row shows an image,
 * the item name, a fixed label and the remaining quantity, with text sized from the font size
 * preference. A tap on a row is passed to an optional ItemClickListener with the row's adapter
 * position. The static list must be filled before the adapter is attached, and changes to it are
 * shown only after the adapter is notified.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;

public class ItemRefilAdapter extends RecyclerView.Adapter<ItemRefilAdapter.MyViewHolder>  {

    /**
     * Returned by getItemViewType for non-null and null entries; onCreateViewHolder ignores the
     * type and inflates the same layout for both.
     */
    private final int ITEM_VIEW_TYPE_BASIC = 0;
    private final int ITEM_VIEW_TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private ItemClickListener mClickListener;
    private Context ctx;
    private Fonts fonts;
    public ItemRefilAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.ctx  = context;
        fonts = new Fonts(ctx);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item, parent, false);
        MyViewHolder myviewHolder = new MyViewHolder(view);
        return myviewHolder;

    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // An empty path, or a path with no slash, shows the default icon; only a "directory/file"
        // path is loaded from storage through split_image_path.
        if(RefilItemActivity.itemmodelArrayList.get(position).getPic_path().equals("")){
            holder.img_list.setImageResource(ConfigTheme.setIconDefault());
        }else{
            if(RefilItemActivity.itemmodelArrayList.get(position).getPic_path().indexOf("/") != -1){
                holder.img_list.setImageBitmap(split_image_path(RefilItemActivity.itemmodelArrayList.get(position).getPic_path()));
            }
            else{
                holder.img_list.setImageResource(ConfigTheme.setIconDefault());
            }

        }

        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX; a preference that is
        // neither small nor large leaves the size unchanged.
        if(AppPreference.getFontSize(ctx).equals(Fonts.FONT_SMALL)){
            holder.item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));
            holder.item_qty_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));
            holder.item_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_meduim));

        }else if(AppPreference.getFontSize(ctx).equals(Fonts.FONT_LARGE)){
            holder.item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_large));
            holder.item_qty_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_large));
            holder.item_qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.font_large));

        }
        holder.item_name.setText(RefilItemActivity.itemmodelArrayList.get(position).getItemName());
        holder.item_qty_text.setText("คงเหลือ : ");
        // getItemTotal's value goes straight to setText.
        holder.item_qty.setText(RefilItemActivity.itemmodelArrayList.get(position).getItemTotal());


    }
    /**
     * Splits "directory/file" into its first two parts for ImageSaver, e.g. "refill/a.png" loads
     * a.png from directory refill; any further parts are ignored.
     */
    public  Bitmap split_image_path(String fileName){
        String []images = fileName.split("/");

        String  Path = images[0];
        fileName = images[1];

        ImageSaver imageSaver = new ImageSaver(ctx);
        Bitmap bitmap = imageSaver.setFileName(fileName)
                .setDirectoryName(Path)
                .load();
        return bitmap;
    }
    @Override
    public int getItemCount() {
        return RefilItemActivity.itemmodelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the shared list is reported as the footer type.
        return  RefilItemActivity.itemmodelArrayList.get(position) != null ? ITEM_VIEW_TYPE_BASIC: ITEM_VIEW_TYPE_FOOTER;
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {


        private ImageView img_list;
        private TextView item_name;
        private TextView item_qty_text;
        private TextView item_qty;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_list =   itemView.findViewById(R.id.img_list);
            item_name =   itemView.findViewById(R.id.item_name);
            item_qty_text =   itemView.findViewById(R.id.item_qty_text);
            item_qty =   itemView.findViewById(R.id.item_qty);

            // Typefaces are set once per holder because they are the same for every row.
            item_qty_text.setTypeface(fonts.getFontContent());
            item_qty.setTypeface(fonts.getFontContent());
            item_name.setTypeface(fonts.getFontContent());


            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it matches the current list even after
            // rows have moved; with no listener set, taps are ignored.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }
    public void setClickListener(ItemClickListener itemClickListener) {
        Log.d("mClickListener",""+itemClickListener);
        this.mClickListener = itemClickListener;
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}

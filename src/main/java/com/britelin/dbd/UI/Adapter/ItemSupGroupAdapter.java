/*
 * Shows sub-groups of a catalog category in a RecyclerView, taking every row from the static list
 * CatalogCategoryFragment.subGroupModels. Each row loads its image from the network with Picasso
 * and shows the sub-group name. Taps are passed to an optional ItemClickListener together with the
 * row's adapter position. The static list must be filled before the adapter is attached.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Page.Fragment.CatalogCategoryFragment;
import com.squareup.picasso.Picasso;

public class ItemSupGroupAdapter extends RecyclerView.Adapter<ItemSupGroupAdapter.MyViewHolder> {


    /**
     * These types are returned by getItemViewType for non-null and null entries, but
     * onCreateViewHolder inflates the same layout whatever the type.
     */
    private final int ITEM_VIEW_TYPE_BASIC = 0;
    private final int ITEM_VIEW_TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private ItemClickListener mClickListener;
    private Context ctx;
    public ItemSupGroupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.ctx  = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_gridview_category, parent, false);
        MyViewHolder myviewHolder = new MyViewHolder(view);
        return myviewHolder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image URL is ConfigHTTP.URLimage with the model's pic_path appended as is, so
        // pic_path must be relative to that base; no placeholder or error image is set.
        Picasso.get().load(ConfigHTTP.URLimage+CatalogCategoryFragment.subGroupModels.get(position).getPic_path()).into(holder.imageView_gridview_category);
        holder.textView_gridview_category.setText(CatalogCategoryFragment.subGroupModels.get(position).getSubGroupName());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared static list, so any change to it needs a notify call on
        // this adapter to show.
        return CatalogCategoryFragment.subGroupModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return CatalogCategoryFragment.subGroupModels.get(position) != null ? ITEM_VIEW_TYPE_BASIC: ITEM_VIEW_TYPE_FOOTER;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView textView_gridview_category;
        private ImageView imageView_gridview_category;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_gridview_category =(ImageView) itemView.findViewById(R.id.imageView_gridview_category);
            textView_gridview_category =(TextView) itemView.findViewById(R.id.textView_gridview_category);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The position is taken when the tap happens; with no listener set, the tap does
            // nothing.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Registering a new listener replaces the previous one, since only one is kept.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        Log.d("mClickListener",""+itemClickListener);
        this.mClickListener = itemClickListener;
    }



    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}

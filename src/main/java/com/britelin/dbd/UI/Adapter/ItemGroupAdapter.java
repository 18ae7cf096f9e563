/*
 * Shows groups from the static list CatalogCategoryFragment.groupModels using the same category
 * cell layout as the category adapter. Picasso loads each image from ConfigHTTP.URLimage plus the
 * model's picture path, and the cell shows the group name. A click goes from the holder to an
 * optional ItemClickListener with the adapter position.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class ItemGroupAdapter extends RecyclerView.Adapter<ItemGroupAdapter.MyViewHolder> {
    /////////inner class////////
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView_gridview_category;
        private TextView textView_gridview_category;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView_gridview_category = itemView.findViewById(R.id.imageView_gridview_category);
            textView_gridview_category = itemView.findViewById(R.id.textView_gridview_category);

            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row changed before the
            // click was handled.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());


        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    //////////////////////////////////
    private LayoutInflater inflater;
    private Context ctx;

    public ItemGroupAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    final private int ITEM_VIEW_TYPE_BASIC = 0;
    final private int ITEM_VIEW_TYPE_FOOTER = 1;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false so the parent's layout params apply while
        // RecyclerView attaches the view.
        View view = inflater.inflate(R.layout.adapter_gridview_category, parent, false);
        MyViewHolder vh = new MyViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The picture path is appended to the base URL unchanged.
        Picasso.get().load(ConfigHTTP.URLimage + CatalogCategoryFragment.groupModels .get(position).getPic_path()).into(holder.imageView_gridview_category);
        holder.textView_gridview_category.setText(CatalogCategoryFragment.groupModels .get(position).getGroupName());

    }

    @Override
    public int getItemCount() {
        // The size is read live from the static groupModels list on each call.
        return CatalogCategoryFragment.groupModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports type 1 and any other entry type 0; onCreateViewHolder ignores the
        // type.
        return (CatalogCategoryFragment.groupModels.get(position) != null ? ITEM_VIEW_TYPE_BASIC : ITEM_VIEW_TYPE_FOOTER);
    }

    ///////////////
    private ItemClickListener mClickListener;

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Until this is called, clicks are ignored because mClickListener stays null.
        Log.d("mClickListener", "" + itemClickListener);
        this.mClickListener = itemClickListener;
    }
}

/*
 * Shows catalog items from the static list CatalogFragment.itemmodelArrayList. The adapter holds
 * no data of its own, so the list's current contents drive the count and every bind. Each row
 * reuses the hotkey grid cell. Picasso loads the picture from the image base URL or the theme
 * default icon. The text shows the item name and a min–max price range. A click goes from the
 * holder to an optional ItemClickListener with the adapter position.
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

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Fragment.CatalogFragment;
import com.squareup.picasso.Picasso;

public class ItemCatalogRefilAdapter extends RecyclerView.Adapter<ItemCatalogRefilAdapter.MyViewHolder> {
    /////////inner class////////
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView_gridview_workspace_Hotkey;
        private TextView textView_gridview_workspace;
        private TextView textView_gridview_hk_price;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView_gridview_workspace_Hotkey = itemView.findViewById(R.id.imageView_gridview_workspace_Hotkey);
            textView_gridview_workspace = itemView.findViewById(R.id.textView_gridview_workspace);
            textView_gridview_hk_price = itemView.findViewById(R.id.textView_gridview_hk_price);
            textView_gridview_workspace.setTypeface(fonts.getFontContent());
            textView_gridview_hk_price.setTypeface(fonts.getFontContent());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row changed before
            // the click was handled; the listener receives it unchecked.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());


        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    //////////////////////////////////
    private LayoutInflater inflater;
    private Context ctx;
    private Fonts fonts;

    /**
     * The inflater and Fonts are built once here and shared by every holder. Holders read fonts,
     * so it must be set before any row is created.
     */
    public ItemCatalogRefilAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        fonts = new Fonts(ctx);
    }

    final private int ITEM_VIEW_TYPE_BASIC = 0;
    final private int ITEM_VIEW_TYPE_FOOTER = 1;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false, so the parent's layout params apply while
        // RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.adapter_gridview_hotkey, parent, false);
        ItemCatalogRefilAdapter.MyViewHolder vh = new ItemCatalogRefilAdapter.MyViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        if (CatalogFragment.itemmodelArrayList.get(position).getPic_path() != null) {
            // Spaces become %20 so that file names with spaces form a URL. For example, "red
            // cup.jpg" becomes "red%20cup.jpg", which is appended to ConfigHTTP.URLimage.
            String path = CatalogFragment.itemmodelArrayList.get(position).getPic_path().toString().replaceAll(" ", "%20");
            String URLimage = ConfigHTTP.URLimage + path;
            // An empty path loads the default icon instead of requesting the bare base URL.
            if(!path.equals("")){
                Picasso.get().load(URLimage).into(holder.imageView_gridview_workspace_Hotkey);
            }
            else{
                Picasso.get().load(ConfigTheme.setIconDefault()).into(holder.imageView_gridview_workspace_Hotkey);
            }
        } else {
            Picasso.get().load(ConfigTheme.setIconDefault()).into(holder.imageView_gridview_workspace_Hotkey);
        }
        holder.textView_gridview_workspace.setText(CatalogFragment.itemmodelArrayList.get(position).getItemName());

        // Builds "฿ " + formatted min price + " - " + formatted max price. Both values go through
        // PriceFormat.setPriceFormat.
        holder.textView_gridview_hk_price.setText("฿ "+PriceFormat.setPriceFormat(CatalogFragment.itemmodelArrayList.get(position).getMin_Price())+
                " - "+PriceFormat.setPriceFormat(CatalogFragment.itemmodelArrayList.get(position).getMax_Price()));

    }

    @Override
    public int getItemCount() {
        return CatalogFragment.itemmodelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports type 1 and any other entry type 0. onCreateViewHolder inflates the
        // same layout for both.
        return (CatalogFragment.itemmodelArrayList.get(position) != null ? ITEM_VIEW_TYPE_BASIC : ITEM_VIEW_TYPE_FOOTER);
    }

    ///////////////
    private ItemCatalogRefilAdapter.ItemClickListener mClickListener;

    // allows clicks events to be caught
    public void setClickListener(ItemCatalogRefilAdapter.ItemClickListener itemClickListener) {
        // The listener can be swapped at any time; clicks before the first call are ignored.
        Log.d("mClickListener", "" + itemClickListener);
        this.mClickListener = itemClickListener;
    }
}

/*
 * Shows a scrolling set of catalog images from a list of path strings. Each image is loaded by
 * Picasso from ConfigHTTP.URLimage plus the path, and a tap on an image reports its position to an
 * optional listener. It reuses the item_image layout with its img_product view.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OnlineCatalogDetailImageAdapter extends RecyclerView.Adapter<OnlineCatalogDetailImageAdapter.ViewHolder> {
    private Context mContext;

    ArrayList<String> arrImage = new ArrayList<>();

    Fonts fonts;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_product;

        public ViewHolder(View itemView) {
            super(itemView);

            img_product = (ImageView) itemView.findViewById(R.id.img_product);
        }
    }

    /**
     * Keeps the caller's path list by reference; the list size is the item count.
     */
    public OnlineCatalogDetailImageAdapter(Context context, ArrayList<String> imgCatalog) {
        mContext = context;
        this.arrImage = imgCatalog;
        this.fonts = new Fonts(mContext);
    }

    /**
     * Checked when a tap happens, so it can be set before or after the images are bound.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onImageClick(int position);
    }
    /**
     * Replaces any earlier listener; null disables tap reports.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Concatenates the base URL and the stored path. Picasso replaces any earlier pending load
        // on a recycled view.
        Picasso.get().load(ConfigHTTP.URLimage + arrImage.get(position)).into(holder.img_product);
        //Image onClick
        holder.img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onImageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrImage.size();
    }
}

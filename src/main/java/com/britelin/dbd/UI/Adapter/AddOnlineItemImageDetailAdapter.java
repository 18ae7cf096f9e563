/*
 * Shows a row of product image slots in a RecyclerView. An empty string marks a slot without an
 * image, and any other string is an image path on the server. Empty slots show a local add-image
 * placeholder, while filled slots are loaded with Picasso from ConfigHTTP.URLimage plus the path
 * and scaled through BitmapTransform. Both kinds of slot report taps with their position through
 * OnItemClickListener, leaving the caller to decide between adding and replacing an image.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.BitmapTransform;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddOnlineItemImageDetailAdapter extends RecyclerView.Adapter<AddOnlineItemImageDetailAdapter.ViewHolder> {

    private Context mContext;
    ArrayList<String> arrImage = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    Fonts fonts;
    public AddOnlineItemImageDetailAdapter(Context mContext, ArrayList<String> arrImage) {
        this.mContext = mContext;
        this.arrImage = arrImage;
        this.fonts = new Fonts(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AddOnlineItemImageDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AddOnlineItemImageDetailAdapter.ViewHolder holder, final int position) {
        fonts = new Fonts(mContext);
        holder.textViewAddImage.setTypeface(fonts.getFontContent());
        // Cancelling first matters because holders are recycled: without it, a load still running
        // for the slot's previous image could finish later and cover the placeholder.
        if (arrImage.get(position).equals("")){
            Picasso.get().cancelRequest(holder.img_product);
            holder.img_product.setImageResource(R.drawable.addimage128);
            holder.img_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and taps do nothing until setOnItemClickListener
                    // has been called.
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(position);
                    }
                }
            });
        }else {
            // The full URL is the base with the stored path appended directly, with no separator
            // added here, so the path or the base must supply it.
            Picasso.get().load(ConfigHTTP.URLimage+arrImage.get(position)).transform(new BitmapTransform(800,800)).into(holder.img_product);
            holder.img_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(position);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_product;
        public TextView textViewAddImage;

        public ViewHolder(@NonNull View view) {
            super(view);
            img_product = (ImageView) view.findViewById(R.id.img_product);
            textViewAddImage = (TextView) view.findViewById(R.id.textViewAddImage);
        }
    }

    @Override
    public int getItemCount() {
        return arrImage.size();
    }

    /**
     * Called with the adapter position of the tapped slot, for empty and filled slots alike.
     */
    public interface OnItemClickListener {
        void onImageClick(int pos);
    }
}

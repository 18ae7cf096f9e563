/*
 * Turns three parallel string lists (image paths, names and prices) into catalog cards. The name
 * list sets the count, so the other two must be at least as long. Each bind sets the text sizes
 * from the font preference, tints the cart icon and starts a Picasso image load. It also attaches
 * two click handlers that report to one optional listener: a tap on the card calls onItemClick and
 * a tap on the cart icon calls onAddToCartItemClick.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OnlineCatalogAdapter extends RecyclerView.Adapter<OnlineCatalogAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Package-visible lists; the constructor replaces these empty defaults with the caller's
     * references.
     */
    ArrayList<String> arrImage = new ArrayList<>();
    ArrayList<String> arrName = new ArrayList<>();
    ArrayList<String> arrPrice = new ArrayList<>();

    /**
     * Looks up each child view once per created row so binds need no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageViewCatalogOnline;
        public TextView textViewCatalogName;
        public TextView textViewPrice;
        public ConstraintLayout panal_catalog_online;
        public ImageView imageViewAddToCart;
        public TextView textViewSalePrice;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewCatalogOnline = (ImageView) itemView.findViewById(R.id.imageViewCatalogOnline);
            textViewCatalogName = (TextView) itemView.findViewById(R.id.textViewCatalogName);
            textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            textViewSalePrice = (TextView) itemView.findViewById(R.id.textViewSalePrice);
            panal_catalog_online = (ConstraintLayout) itemView.findViewById(R.id.panal_catalog_online);
            imageViewAddToCart = (ImageView) itemView.findViewById(R.id.imageViewAddToCart);
        }
    }

    public OnlineCatalogAdapter(Context context, ArrayList<String> imgCatalog, ArrayList<String> catalogName, ArrayList<String> price) {
        mContext = context;

        this.arrImage = imgCatalog;
        this.arrName = catalogName;
        this.arrPrice = price;

    }

    /**
     * The handlers read this field when the tap happens, so a listener set after binding still
     * receives events.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        /**
         * Called with the position that was passed to onBindViewHolder when the handler was
         * attached.
         */
        void onItemClick(int position);

        void onAddToCartItemClick(int position);
    }
    /**
     * Replaces any earlier listener; null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached; RecyclerView adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_online_catalog, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //change text size
        if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_SMALL)){
            holder.textViewCatalogName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
            holder.textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim));
        }else if (AppPreference.getFontSize(mContext).equals(Fonts.FONT_LARGE)){
            holder.textViewCatalogName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
            holder.textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // Runs on every bind, so a recycled row always gets the current theme tint.
        ConfigTheme.setColorIcon(holder.imageViewAddToCart);

        // The image URL is ConfigHTTP.URLimage plus the path at this position. Picasso replaces
        // any load still pending on a reused view.
        Picasso.get().load(ConfigHTTP.URLimage + arrImage.get(position)).into(holder.imageViewCatalogOnline);

        holder.textViewCatalogName.setText(arrName.get(position));
        // Prefixes the price string with the baht sign and a space, so "120" is shown as "฿ 120".
        holder.textViewPrice.setText("฿ " + arrPrice.get(position));

        //Item detail
        holder.panal_catalog_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        //Add to cart onClick
        holder.imageViewAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddToCartItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the name list only.
        return arrName.size();
    }
}

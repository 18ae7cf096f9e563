/*
 * Binds three parallel string lists (image path, name, price) to RecyclerView cards, one card per
 * index. The item count comes from the name list alone, so the image and price lists must be at
 * least as long. Taps on a card and on its edit icon are passed on by index to one optional
 * OnItemClickListener, set after construction.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OnlineItemshowAdapter extends RecyclerView.Adapter<OnlineItemshowAdapter.ViewHolder> {

    ArrayList<String> arrImage = new ArrayList<>();
    ArrayList<String> arrName = new ArrayList<>();
    ArrayList<String> arrPrice = new ArrayList<>();

    private Context mContext;
    Fonts fonts ;
    private OnItemClickListener onItemClickListener;

    public OnlineItemshowAdapter(Context context, ArrayList<String> image, ArrayList<String> name, ArrayList<String> price) {
        this.mContext = context;
        // The caller's lists are stored by reference, not copied, so later changes to them show up
        // at the next bind.
        arrImage = image;
        arrName = name;
        arrPrice = price;
        fonts = new Fonts(mContext);
    }

    public void setOnItemClickListener(OnlineItemshowAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.online_item_show, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.textViewItemName.setTypeface(fonts.getFontContent());
        holder.textViewPrice.setTypeface(fonts.getFontContent());
        // The theme tint is applied to the edit icon on every bind, since holders are reused
        // across positions.
        ConfigTheme.setColorIcon(holder.imageViewEdit);

        // Image entries are paths relative to ConfigHTTP.URLimage, and Picasso loads them into the
        // reused ImageView asynchronously.
        Picasso.get().load(ConfigHTTP.URLimage+arrImage.get(position)).into(holder.imageViewOnlineItem);
        holder.textViewItemName.setText(arrName.get(position));
        // The price string is shown as given after a baht sign and a space, so "120" becomes "฿
        // 120".
        holder.textViewPrice.setText("฿ "+arrPrice.get(position));

        // Both listeners report the position this holder was bound with. They do nothing until
        // setOnItemClickListener has been called.
        holder.panal_online_item_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.imageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null name list yields zero rows. The image and price lists are not checked.
        if(arrName!=null){
            return arrName.size() ;
        }
        return 0;
    }

    /**
     * Looks up the card's views once per inflated layout, so binding doesn't search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewItemName ;
        public TextView textViewPrice;
        public ImageView imageViewOnlineItem ;
        public ConstraintLayout panal_online_item_show;
        public ImageView imageViewEdit ;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewOnlineItem = (ImageView)itemView.findViewById(R.id.imageViewOnlineItem);
            textViewItemName = (TextView)itemView.findViewById(R.id.textViewItemName);
            textViewPrice = (TextView)itemView.findViewById(R.id.textViewPrice);
            panal_online_item_show = itemView.findViewById(R.id.panal_online_item_show);
            imageViewEdit = (ImageView)itemView.findViewById(R.id.imageViewEdit);

        }
    }

    /**
     * onItemClick fires for taps on the card panel and onClickEdit for taps on the edit icon. Both
     * receive the adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onClickEdit(int position);
    }
}

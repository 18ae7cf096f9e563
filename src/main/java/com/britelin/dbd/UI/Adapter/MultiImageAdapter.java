/*
 * Shows one image slot per entry of the static list AddItemOnOutletFragment.imageModels. The
 * adapter keeps no copy of that list and reads it on every count and bind. An entry whose image is
 * null shows a plus icon. Taps and long presses on a slot pass its adapter position to listeners
 * the caller sets. Because the data lives in the fragment, whoever changes that list must notify
 * this adapter so the count and the bound views stay in step.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Page.Fragment.AddItemOnOutletFragment;

public class MultiImageAdapter extends RecyclerView.Adapter<MultiImageAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context ctx;

    private ItemClickListener mClickListener;
    private ItemLongClickListener mLongClickListener;

    private Fonts fonts;

    public MultiImageAdapter(Context ctx){
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;

        fonts = new Fonts(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView applies the row's
        // layout params itself.
        View view = inflater.inflate(R.layout.item_image, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null image marks an empty slot, which gets the plus drawable. Otherwise the stored
        // bitmap is shown.
        if (AddItemOnOutletFragment.imageModels.get(position).getImage() == null){
            holder.img_product.setImageResource(R.drawable.plus16x16);
        }else {
            holder.img_product.setImageBitmap(AddItemOnOutletFragment.imageModels.get(position).getImage());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared static list at call time.
        return AddItemOnOutletFragment.imageModels.size();
    }

    /**
     * Holds the image view and acts as both listeners, so each created row needs only one object.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView img_product;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            // Click and long-click listeners are attached to the item view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the row is being removed or a data
            // change has not yet been laid out. The value is passed on unchecked.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) mLongClickListener.onLongItemClick(view, getAdapterPosition());
            // Returning false leaves the long press unconsumed, so the click listener can also
            // fire when the finger lifts.
            return false;
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null turns click callbacks off. The log tag is
        // shared with the long-click setter.
        Log.d("mClickListener",""+itemClickListener);
        this.mClickListener = itemClickListener;
    }

    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        Log.d("mClickListener",""+itemLongClickListener);
        this.mLongClickListener = itemLongClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped item view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onLongItemClick(View view, int position);
    }

}

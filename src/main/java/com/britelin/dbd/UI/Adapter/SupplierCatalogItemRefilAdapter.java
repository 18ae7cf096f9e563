/*
 * Shows a scrolling list of refill catalogue items, each with an owner image, owner name, item
 * name, price and an editable quantity. The list itself lives in the static
 * CatalogFragment.supplierCatalogItemRefilModelArrayList, so binding, counting and click handling
 * all index that one shared list by adapter position. Each row's plus and minus buttons change the
 * quantity in place, and the sale button writes the quantity, owner and comma-free price back into
 * that list entry. It then tells the registered ItemOnClickListener, so setOnItemClickListener
 * must be called before any sale click.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.BitmapTransform;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Fragment.CatalogFragment;
import com.squareup.picasso.Picasso;

public class SupplierCatalogItemRefilAdapter extends RecyclerView.Adapter<SupplierCatalogItemRefilAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private ItemOnClickListener mClickListener;
    private Context ctx;
    /**
     * Built once per adapter and reached by every view holder through the enclosing instance, so
     * all rows share the same typefaces.
     */
    private Fonts fonts;

    public SupplierCatalogItemRefilAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.ctx = context;
        this.fonts = new Fonts(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_refil, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d("getMin","JANE" + CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getMin());
        // An image request is made only for a non-empty path. The full URL is ConfigHTTP.URLimage
        // followed by the stored path, scaled through BitmapTransform(100,100).
        if(!CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getImg_path().equals(""))
        {
            Picasso.get().load(ConfigHTTP.URLimage+CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getImg_path()).transform(new BitmapTransform(100,100)).into(holder.img_owner);
        }
        holder.textViewownerResult.setText(CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getOwner());
        holder.textViewminmaxResult.setText(String.valueOf(CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getitemName()));
        holder.textViewproductpriceResult.setText(PriceFormat.setPriceFormat(String.valueOf(CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getPrice())));
        // The quantity field starts at the item's minimum, so a row rebound after scrolling shows
        // the minimum again and drops any edits not saved by a sale click.
        holder.editTextcount.setText(String.valueOf(CatalogFragment.supplierCatalogItemRefilModelArrayList.get(position).getMin()));
        setBGrow(holder.item_row, position);
    }

    /**
     * Stripes rows by position parity: 0 and 2 get grey, 1 and 3 get dark_grey.
     */
    private void setBGrow(View linearLayout,int position){
        if(position%2==1) {
            linearLayout.setBackgroundResource(R.color.dark_grey);
        } else {
            linearLayout.setBackgroundResource(R.color.grey);
        }
    }

    @Override
    public int getItemCount() {
        // The size of the shared static list, so that list must change before the adapter is
        // notified of new or removed rows.
        return CatalogFragment.supplierCatalogItemRefilModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewownerResult, textViewminmaxResult, textViewproductpriceResult;
        private TextView textViewowner, textViewminmax, textViewproductprice;
        private EditText editTextcount;
        private Button btn_plus, btn_minus;
        private LinearLayout item_row;
        private ImageView img_owner;
        private TextView text_qty;
        private Button buttonSale;
        /**
         * Set on a sale click to the displayed unit price times the quantity read at the start of
         * that click.
         */
        double sumprice;


        public MyViewHolder(final View itemView) {
            super(itemView);

            textViewownerResult = (TextView) itemView.findViewById(R.id.textViewownerResult);
            textViewminmaxResult = (TextView) itemView.findViewById(R.id.textViewminmaxResult);
            textViewproductpriceResult = (TextView) itemView.findViewById(R.id.textViewproductpriceResult);
            textViewowner = (TextView) itemView.findViewById(R.id.textViewowner);
            textViewminmax = (TextView) itemView.findViewById(R.id.textViewminmax);
            textViewproductprice = (TextView) itemView.findViewById(R.id.textViewproductprice);
            editTextcount = (EditText) itemView.findViewById(R.id.editTextcount);
            btn_plus = (Button) itemView.findViewById(R.id.buttonplus);
            btn_minus = (Button) itemView.findViewById(R.id.buttonminus);
            item_row = (LinearLayout) itemView.findViewById(R.id.item_row);
            img_owner = (ImageView) itemView.findViewById(R.id.img_owner);
            text_qty = (TextView) itemView.findViewById(R.id.text_qty);
            buttonSale = (Button) itemView.findViewById(R.id.buttonSale);

            //Assign custom TypeFace
            textViewowner.setTypeface(fonts.getFontContentBold());
            textViewminmax.setTypeface(fonts.getFontContentBold());
            textViewproductprice.setTypeface(fonts.getFontContentBold());
            textViewownerResult.setTypeface(fonts.getFontContent());
            textViewminmaxResult.setTypeface(fonts.getFontContent());
            textViewproductpriceResult.setTypeface(fonts.getFontContent());
            editTextcount.setTypeface(fonts.getFontContent());
            btn_plus.setTypeface(fonts.getFontContent());
            btn_minus.setTypeface(fonts.getFontContent());
            text_qty.setTypeface(fonts.getFontContent());
            buttonSale.setTypeface(fonts.getFontContent());
            //Update Theme

            ConfigTheme.setBGButton(btn_plus);
            ConfigTheme.setBGButton(btn_minus);
            ConfigTheme.setBGButton(buttonSale);

            // Each button keeps the whole row view as a tag under its own resource key, so a
            // handler given only the button can reach the row.
            btn_plus.setTag(R.integer.btn_plus_view, itemView);
            btn_minus.setTag(R.integer.btn_minus_view, itemView);
            btn_plus.setOnClickListener(this);
            btn_minus.setOnClickListener(this);
            buttonSale.setOnClickListener(this);
            editTextcount.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Keep the quantity field from ever being empty
                    if (editTextcount.getText().length() <= 0) {
                        editTextcount.setText("0");
                        editTextcount.setSelection(1);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Read before any branch runs, so for a sale click this is the quantity shown when the
            // button was pressed. Integer.parseInt throws if the field holds anything but an
            // integer.
            int qty = Integer.parseInt(editTextcount.getText().toString());

            if (v.getId() == btn_plus.getId()) {
                // Increments the displayed value, for example 3 becomes 4. There is no upper
                // bound.
                int count = Integer.parseInt(editTextcount.getText().toString()) + 1;
                editTextcount.setText(String.valueOf(count));

            }
            else if (v.getId() == btn_minus.getId()) {
                // Decrements unless the text is exactly "0", so the count stops at zero: 3 becomes
                // 2, and 0 stays 0.
                int count = editTextcount.getText().toString().equals("0") ? Integer.parseInt(editTextcount.getText().toString()) :  Integer.parseInt(editTextcount.getText().toString()) - 1;
                editTextcount.setText(String.valueOf(count));
            }
            else if (v.getId() == buttonSale.getId()) {
                // Commas are stripped before parsing, so a displayed price of "1,250" with qty 2
                // gives 2500.0.
                sumprice = Double.parseDouble(textViewproductpriceResult.getText().toString().replace(",", "")) * qty;
                // getAdapterPosition() picks the list entry currently behind this holder, so the
                // write lands on the item the row shows now, not on the one it was created for.
                CatalogFragment.supplierCatalogItemRefilModelArrayList.get(getAdapterPosition()).setCountTextValue(Integer.parseInt(editTextcount.getText().toString()));
                CatalogFragment.supplierCatalogItemRefilModelArrayList.get(getAdapterPosition()).setOwner(textViewownerResult.getText().toString());
                // The stored price stays the unit price; CatalogFragment multiplies it by the count
                // for the cart's amount.
                CatalogFragment.supplierCatalogItemRefilModelArrayList.get(getAdapterPosition()).setPrice(textViewproductpriceResult.getText().toString().replace(",", ""));

                // Always passes true. A listener must already be registered, because
                // mClickListener is used without a null check.
                mClickListener.onItemClick(true);
            }


        }

    }

    /**
     * The callback through which a sale click leaves this adapter. The shared list entry has
     * already been updated by the time it fires.
     */
    public interface ItemOnClickListener {

        void onItemClick(boolean sold);

    }

    public void setOnItemClickListener(ItemOnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}

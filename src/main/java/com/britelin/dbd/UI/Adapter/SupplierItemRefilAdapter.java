/*
 * Adapter that shows one supplier row per entry of the static list
 * RefilItemActivity.suppliermodelArrayList. getItemCount and onBindViewHolder read that list, and
 * the save button in MyViewHolder writes back into it. Binding loads the supplier image with
 * Picasso, fills in the owner, minimum and unit price, and starts the count editor at the minimum.
 * The plus and minus buttons change only the editor text. Save copies the count and the shown
 * fields into the list entry at the holder's position, then reports true to the listener set
 * through setOnItemClickListener.
 */
package com.britelin.dbd.UI.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.BitmapTransform;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;
import com.squareup.picasso.Picasso;

public class SupplierItemRefilAdapter extends RecyclerView.Adapter<SupplierItemRefilAdapter.MyViewHolder> {

    private LayoutInflater inflater;

    private Context ctx;
    /**
     * Listener set by setOnItemClickListener and called only from the save branch of
     * MyViewHolder.onClick, always with true.
     */
    private ItemOnClickListener mClickListener;
    /**
     * Built once here and read by every MyViewHolder, since the holder is an inner class of this
     * adapter.
     */
    private Fonts fonts;

    public interface ItemOnClickListener {
        void onItemClick(boolean isClicked);
    }

    public SupplierItemRefilAdapter(Context ctx){
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        fonts = new Fonts(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are kept.
        View view = inflater.inflate(R.layout.adapter_item_refil, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The image URL is ConfigHTTP.URLimage with the item's image path appended, and
        // BitmapTransform(100, 100) is applied before the bitmap reaches img_owner.
        Picasso.get().load(ConfigHTTP.URLimage+RefilItemActivity.suppliermodelArrayList.get(position).getImg_path())
                .transform(new BitmapTransform(100, 100))
                .into(holder.img_owner);

        holder.textViewownerResult.setText(RefilItemActivity.suppliermodelArrayList.get(position).getOwner());
        holder.textViewminmaxResult.setText(String.valueOf(RefilItemActivity.suppliermodelArrayList.get(position).getMin()));
        holder.textViewproductpriceResult.setText(
                String.valueOf(RefilItemActivity.suppliermodelArrayList.get(position).getPrice()));

        // The minimum is stored as a string, so it is parsed as a double and truncated to an int
        // for the editor; for example "5.0" becomes 5.0 and then "5". Each bind resets the count
        // to the minimum, so a count that was not saved is lost when the row is rebound. A value
        // that does not parse throws NumberFormatException, and this method does not catch it.
        double countvalueArray = Double.parseDouble(RefilItemActivity.suppliermodelArrayList.get(position).getMin());
        holder.editTextcount.setText(String.valueOf((int) countvalueArray));

        // Alternates the row background by position, see setBGrow.
        setBGrow(holder.item_row, position);
    }

    @Override
    public int getItemCount() {
        // Size comes straight from the shared static list, so the row count follows whatever
        // RefilItemActivity holds in it.
        return RefilItemActivity.suppliermodelArrayList.size();
    }

    /**
     * Non-static so it can use the adapter's fonts and mClickListener; the same listener handles
     * plus, minus and save, told apart by view id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewownerResult;
        private TextView textViewminmaxResult; //สั่งขั้นต่ำ
        private TextView textViewproductpriceResult; //ราคาต่อหน่วย

        private TextView textViewowner;
        private TextView textViewminmax;
        private TextView textViewproductprice;
        private EditText editTextcount; //เพิ่มสินค้า
        private Button btn_plus;
        private Button btn_minus;
        private LinearLayout item_row;
        private ImageView img_owner;

        private TextView text_qty;

        private Button buttonSale; //บันทึก

        /**
         * Unit price times the count, set on each save; it stays in this holder and is not written
         * to the list.
         */
        double sumprice = 0.0;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewownerResult = itemView.findViewById(R.id.textViewownerResult);
            textViewminmaxResult = itemView.findViewById(R.id.textViewminmaxResult);
            textViewproductpriceResult = itemView.findViewById(R.id.textViewproductpriceResult);
            textViewowner = itemView.findViewById(R.id.textViewowner);
            textViewminmax = itemView.findViewById(R.id.textViewminmax);
            textViewproductprice = itemView.findViewById(R.id.textViewproductprice);
            editTextcount = itemView.findViewById(R.id.editTextcount);

            btn_plus = itemView.findViewById(R.id.buttonplus);
            btn_minus = itemView.findViewById(R.id.buttonminus);

            item_row = itemView.findViewById(R.id.item_row);
            img_owner = itemView.findViewById(R.id.img_owner);
            text_qty = itemView.findViewById(R.id.text_qty);
            buttonSale = itemView.findViewById(R.id.buttonSale);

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

            ConfigTheme.setBGButton(btn_plus);
            ConfigTheme.setBGButton(btn_minus);
            ConfigTheme.setBGButton(buttonSale);

            // Each button carries the row's root view under a resource-id key, as View.setTag(int,
            // Object) requires.
            btn_plus.setTag(R.integer.btn_plus_view, itemView);
            btn_minus.setTag(R.integer.btn_minus_view, itemView);

            btn_plus.setOnClickListener(this);
            btn_minus.setOnClickListener(this);
            buttonSale.setOnClickListener(this);

            editTextcount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // never leave the count empty
                    if(editTextcount.getText().length() <= 0) {
                        editTextcount.setText("0");
                        editTextcount.setSelection(1);
                    }
                }
                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }

        @Override
        public void onClick(View v) {
            try {
                // Parsed before the branch test, so text that is not a number makes all three
                // buttons fall through to the catch and do nothing.
                double amount = Double.parseDouble(editTextcount.getText().toString());
                if(v.getId() == btn_plus.getId()) {
                    // The value is read again, raised by one and written as an int, for example
                    // "3" gives 4.0 and then "4".
                    double callvalue = Double.parseDouble(editTextcount.getText().toString());
                    callvalue = callvalue + 1.0;
                    editTextcount.setText(String.valueOf((int) callvalue));
                } else if (v.getId() == btn_minus.getId()) {
                    // When the text is exactly "0" it is parsed and written back unchanged, so the
                    // minus button stops there; "1" becomes "0".
                    double callvalue = 0.0;
                    if (!editTextcount.getText().toString().equals("0")) {
                        callvalue = Double.parseDouble(editTextcount.getText().toString());
                        callvalue = callvalue - 1.0;
                    } else {
                        callvalue = Double.parseDouble(editTextcount.getText().toString());
                    }
                    editTextcount.setText(String.valueOf((int) callvalue));
                } else if (v.getId() == buttonSale.getId()) {
                    // Uses the unit price shown in the row and the count parsed at the start of
                    // this click.
                    sumprice = Double.parseDouble(textViewproductpriceResult.getText().toString()) * amount;
                    // The count is truncated to an int before it is stored in the shared list
                    // entry at this holder's adapter position.
                    RefilItemActivity.suppliermodelArrayList.get(getAdapterPosition()).setCountTextValue((int) Double.parseDouble(editTextcount.getText().toString()));
                    RefilItemActivity.suppliermodelArrayList.get(getAdapterPosition()).setOwner(textViewownerResult.getText().toString());
                    RefilItemActivity.suppliermodelArrayList.get(getAdapterPosition()).setMin(textViewminmaxResult.getText().toString());
                    // The price field keeps the unit price; RefilItemActivity multiplies it by the
                    // count for the cart's amount.
                    RefilItemActivity.suppliermodelArrayList.get(getAdapterPosition()).setPrice(textViewproductpriceResult.getText().toString());
                    // Called after the entry is updated, so the listener already sees the saved
                    // count and fields.
                    mClickListener.onItemClick(true);
                }
            } catch (Exception e) {
                // Any parse failure or other exception is printed and the click is dropped,
                // leaving the editor and the list as they were.
                e.printStackTrace();
            }
        }
    }

    private void setBGrow(View v, int pos){
        // Even positions get grey and odd positions get dark_grey: position 0 is grey and position
        // 1 is dark_grey.
        if(pos%2 == 1) {
            v.setBackgroundResource(R.color.dark_grey);
        } else {
            v.setBackgroundResource(R.color.grey);
        }
    }
    /**
     * Needs to be called before a save click, because onClick calls mClickListener directly.
     */
    public void setOnItemClickListener(ItemOnClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

}
